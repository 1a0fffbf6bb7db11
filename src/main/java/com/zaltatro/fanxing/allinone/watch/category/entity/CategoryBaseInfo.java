/*
 * Holds per-room listing flags and the current song or instrument display data, mostly as int
 * fields where 1 means on, read back through boolean is* checks. setSongName(ISong) fills the song
 * fields together, but only for a song whose room id is positive and matches this entry's roomId.
 * clearSongName empties the same fields. isShowInstrument, isShowSing and getEventP1 then read
 * them to decide what to show and which event code to report. clearPkState resets the activity
 * flags to 0, and the game-state entity is created lazily so getMPGameState never returns null.
 */
package com.zaltatro.fanxing.allinone.watch.category.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoryBaseInfo implements BaseEntity {
    private int insertStatus;
    private int pk;
    private int red;
    private int luckycoin;
    private int lottery;
    public int drawAndGuess;
    public int singAndGuess;
    private int danceStatus;
    public int guideFlowRedPacket;
    public int guideFlowRedPacketV2;
    public int hasCmdPacket = 0;
    /**
     * Starts as an empty list, so getIcons is non-null until setIcons replaces the reference;
     * setIcons stores the given list itself, not a copy.
     */
    private List<String> icons = new ArrayList();
    public int roomId;
    public long kugouId;
    public String songName;
    public String albumIconUrl;
    /**
     * These two URLs start as empty strings rather than null; clearSongName also resets them to
     * empty strings.
     */
    public String singIconUrl = "";
    public String playIconUrl = "";
    private MicTopicEntity mic;
    private LiveTitleEntity labelV2;
    public int isSing;
    public int isInstrument;
    public int isBand;
    public String instrumentUrl;
    public String instrumentName;
    /**
     * A separate public field from the private luckycoin; isLuckyCoin, getLuckycoin, setLuckycoin
     * and clearPkState all work on luckycoin only.
     */
    public int luckyCoin;
    private MPListGameStateItemEntity mpGame;

    public int getInsertStatus() {
        return this.insertStatus;
    }

    public void setInsertStatus(int insertStatus) {
        this.insertStatus = insertStatus;
    }

    public boolean isSingAndGuess() {
        return this.singAndGuess == 1;
    }

    public void setSingAndGuess(int singAndGuess) {
        this.singAndGuess = singAndGuess;
    }

    public boolean isDrawAndGuess() {
        return this.drawAndGuess == 1;
    }

    public void setDrawAndGuess(int drawAndGuess) {
        this.drawAndGuess = drawAndGuess;
    }

    public boolean isDanceStatus() {
        return this.danceStatus == 1;
    }

    public void setDanceStatus(int danceStatus) {
        this.danceStatus = danceStatus;
    }

    public MicTopicEntity getMicTopic() {
        return this.mic;
    }

    public void setMicTopic(MicTopicEntity topicEntity) {
        this.mic = topicEntity;
    }

    /**
     * True when the first flag is exactly 1 or the V2 value is any positive number, e.g. (0, 3)
     * gives true and (2, 0) gives false.
     */
    public boolean isGuideFlowRedPacket() {
        return this.guideFlowRedPacket == 1 || this.guideFlowRedPacketV2 > 0;
    }

    /**
     * Either the instrument flag or the band flag must be 1, and instrumentName must be non-empty;
     * the song name plays no part here.
     */
    public boolean isShowInstrument() {
        return (getIsInstrument() == 1 || this.isBand == 1) && !TextUtils.isEmpty(getInstrumentName());
    }

    /**
     * Requires both the instrument and band flags to differ from 1, so this and isShowInstrument
     * are never true together. isSing must also be 0 or 1, so isSing 2 gives false even with a
     * song name.
     */
    public boolean isShowSing() {
        return getIsInstrument() != 1 && this.isBand != 1 && (getIsSing() == 1 || getIsSing() == 0) && !TextUtils.isEmpty(getSongName());
    }

    /**
     * The instrument check comes first. For example, band 1 with an empty instrumentName and
     * isSing 1 fails isShowInstrument and yields "2"; isSing 0 with no instrument yields "0".
     */
    public String getEventP1() {
        if (isShowInstrument()) {
            return "1";
        }
        return getIsSing() == 1 ? "2" : "0";
    }

    public int getRoomId() {
        return this.roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getSongName() {
        return this.songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getAlbumIconUrl() {
        return this.albumIconUrl;
    }

    public void setAlbumIconUrl(String albumIconUrl) {
        this.albumIconUrl = albumIconUrl;
    }

    public int getIsSing() {
        return this.isSing;
    }

    public void setIsSing(int isSing) {
        this.isSing = isSing;
    }

    public int getIsInstrument() {
        return this.isInstrument;
    }

    public void setIsInstrument(int isInstrument) {
        this.isInstrument = isInstrument;
    }

    public int getIsBand() {
        return this.isBand;
    }

    public void setIsBand(int isBand) {
        this.isBand = isBand;
    }

    public String getInstrumentUrl() {
        return this.instrumentUrl;
    }

    public void setInstrumentUrl(String instrumentUrl) {
        this.instrumentUrl = instrumentUrl;
    }

    public String getInstrumentName() {
        return this.instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public void setLuckycoin(int luckycoin) {
        this.luckycoin = luckycoin;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }

    public String getSingIconUrl() {
        return this.singIconUrl;
    }

    public void setSingIconUrl(String singIconUrl) {
        this.singIconUrl = singIconUrl;
    }

    public String getPlayIconUrl() {
        return this.playIconUrl;
    }

    public void setPlayIconUrl(String playIconUrl) {
        this.playIconUrl = playIconUrl;
    }

    public int getPk() {
        return this.pk;
    }

    public int getRed() {
        return this.red;
    }

    public int getLuckycoin() {
        return this.luckycoin;
    }

    public int getLottery() {
        return this.lottery;
    }

    public int getDanceStatus() {
        return this.danceStatus;
    }

    public boolean isPK() {
        return this.pk == 1;
    }

    public boolean isRed() {
        return this.red == 1;
    }

    public boolean isLuckyCoin() {
        return this.luckycoin == 1;
    }

    public boolean isLottery() {
        return this.lottery == 1;
    }

    public List<String> getIcons() {
        return this.icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public LiveTitleEntity getLabelV2() {
        return this.labelV2;
    }

    public void setLabelV2(LiveTitleEntity labelV2) {
        this.labelV2 = labelV2;
    }

    /**
     * Zeroes pk, luckycoin, lottery, red and danceStatus only; the guessing-game and red-packet
     * fields keep their values.
     */
    public void clearPkState() {
        this.pk = 0;
        this.luckycoin = 0;
        this.lottery = 0;
        this.red = 0;
        this.danceStatus = 0;
    }

    /**
     * Copies nine fields from the song in one step, or none at all. A null song, a room id of 0 or
     * less, or a different room leaves the entry unchanged, so an entry whose roomId is 0 is never
     * updated. The setSongName(String) call dispatches to a subclass override such as HomeRoom's.
     */
    public void setSongName(ISong song) {
        if (song != null) {
            if (song.getRoomId() > 0 && getRoomId() == song.getRoomId()) {
                setSongName(song.getSongName());
                setInstrumentName(song.getInstrumentName());
                setInstrumentUrl(song.getInstrumentUrl());
                setIsBand(song.getIsBand());
                setIsInstrument(song.getIsInstrument());
                setIsSing(song.getIsSing());
                setAlbumIconUrl(song.getAlbumIconUrl());
                setPlayIconUrl(song.getPlayIconUrl());
                setSingIconUrl(song.getSingIconUrl());
            }
        }
    }

    /**
     * Resets exactly the fields setSongName(ISong) copies, using empty strings and 0. Afterwards
     * isShowSing and isShowInstrument both return false and getEventP1 returns "0".
     */
    public void clearSongName() {
        setSongName("");
        setInstrumentName("");
        setInstrumentUrl("");
        setIsBand(0);
        setIsInstrument(0);
        setIsSing(0);
        setAlbumIconUrl("");
        setPlayIconUrl("");
        setSingIconUrl("");
    }

    /**
     * After this call getLabelV2 returns null.
     */
    public void clearLableV2() {
        if (this.labelV2 != null) {
            this.labelV2 = null;
        }
    }

    /**
     * Needs both appTitle and appLogo to be non-empty. Going through getMPGameState means a
     * missing game state is replaced by a fresh entity instead of being dereferenced as null.
     */
    public boolean isShowMPGameState() {
        return (TextUtils.isEmpty(getMPGameState().appTitle) || TextUtils.isEmpty(getMPGameState().appLogo)) ? false : true;
    }

    public MPListGameStateItemEntity getMPGameState() {
        if (this.mpGame == null) {
            this.mpGame = new MPListGameStateItemEntity();
        }
        return this.mpGame;
    }

    /**
     * Passing null is allowed; the next getMPGameState call replaces it with a new entity.
     */
    public void setMPGameState(MPListGameStateItemEntity mpGame) {
        this.mpGame = mpGame;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing CategoryBaseInfo. It
     * holds a status code and topic text, reached through getMicTopic and setMicTopic.
     */
    public class MicTopicEntity implements BaseEntity {
        private int status;
        private String topic;

        public MicTopicEntity() {
        }

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTopic() {
            return this.topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
    }
}
