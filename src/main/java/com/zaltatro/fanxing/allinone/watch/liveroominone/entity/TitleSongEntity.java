/*
 * Holds data about a room's title song. The getters normalise what they return: null strings
 * become "", and a negative rank or comment count becomes 0. isTitleSong checks whether a given
 * song name and singer match this song, comparing names after removing bracketed parts and
 * whitespace.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class TitleSongEntity implements BaseEntity {

    /**
     * songName : 歌名
     * singer : 歌手
     * kgIndex : 酷狗榜排名
     * commentCount : 点评数
     */

    private String songName;
    private String singer;
    private int kgIndex;
    private int kgRankIndex;
    private String kgRankName;
    private int commentCount;
    private String webUrl;
    private String hash;//评论hash，同audioid+albumid组合一个意思
    private int nextCommentCount;
    private long kgId;
    private long audioId;
    private long albumId;
    private long albumAudioId;
    private long timeLen;
    private int hasSetSong;
    private String mainPushTips;
	private int bootLamp; // 推荐标记1：高亮，2：普通

    public boolean hasSetSong(){
        return hasSetSong==1;
    }

    public String getSongName() {
        return songName == null ? "" : songName;
    }

    public String getSinger() {
        return singer == null ? "" : singer;
    }

    /**
     * Clamps negative values to 0, so a stored -1 is returned as 0.
     */
    public int getKugouIndex() {
        return kgIndex < 0 ? 0 : kgIndex;
    }

    /**
     * Clamps the same way: a stored -5 is returned as 0.
     */
    public int getCommentCount() {
        return commentCount < 0 ? 0 : commentCount;
    }

    public String getWebUrl() {
        return webUrl == null ? "" : webUrl;
    }

    public String getHash() {
        return hash == null ? "" : hash;
    }

    /**
     * Any value of 1 or more counts as highlighted, so both 1 and 2 return true and 0 returns
     * false.
     */
    public boolean isHighlight(){
    	return bootLamp >= 1;
	}

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getAlbumAudioId() {
        return albumAudioId;
    }

    public long getAudioId() {
        return audioId;
    }

    public long getAlbumId() {
        return albumId;
    }

    /**
     * The singer check passes when either singer is empty or when they are equal. The song names
     * must match after cleaning. For example, a stored "Song (Live)" by "A" matches ("Song", "").
     * A null songName argument never matches, because getSongName yields "" and "" is not equal to
     * null.
     */
    public boolean isTitleSong(String songName,String singerName){
        return (TextUtils.isEmpty(getSinger()) || TextUtils.isEmpty(singerName) || TextUtils.equals(getSinger(),singerName)) && TextUtils.equals(getRealSongName(getSongName()),getRealSongName(songName));
    }

    // 去掉半角、全角括号内容及空白
    private static String getRealSongName(String songName){
        // Each of the three groups is optional. At every position, replaceAll removes a half-width
        // bracketed part, a full-width bracketed part and any whitespace. So "My Song (Live)"
        // becomes "MySong", and whitespace between words is removed too. A null or empty input is
        // returned as it is.
        return !TextUtils.isEmpty(songName)?songName.replaceAll("(\\(.*?\\))?(\\\uff08.*?\\\uff09)?(\\s*)?",""):songName;
    }

    public long getTimeLen() {
        return timeLen;
    }
}
