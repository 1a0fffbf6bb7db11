/*
 * Models a room as plain data. The outer class holds the room's ids, chatNum, chatSwitch and a
 * list of linked entries. The nested LinkedBean holds one entry per position: its ids, name, logo,
 * silent, locked, sex, talking and score values. No setter here validates or cross-checks its
 * field. getLinked is the only accessor with logic, because it creates the list the first time it
 * is read.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class VoiceMicRoomInfo implements BaseEntity {
    private int kugouId;

    private String roomId;

    /**
     * Created lazily by getLinked, so it may be null until it is read; setLinked can store null
     * again.
     */
    private List<LinkedBean> linked;

    private int chatNum;

    private int chatSwitch;

    private int userId;

    public int getKugouId() {
        return kugouId;
    }

    public void setKugouId(int kugouId) {
        this.kugouId = kugouId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getChatNum() {
        return chatNum;
    }

    /**
     * Returns chatNum, the same value getChatNum gives, since no separate room-type field exists.
     */
    public int getRoomType() {
        return chatNum;
    }

    public void setChatNum(int chatNum) {
        this.chatNum = chatNum;
    }

    public int getChatSwitch() {
        return chatSwitch;
    }

    public void setChatSwitch(int chatSwitch) {
        this.chatSwitch = chatSwitch;
    }

    /**
     * When the field is null, stores a new empty ArrayList, so callers never get null. Items a
     * caller adds go into this object's own list.
     */
    public List<LinkedBean> getLinked() {
        if (linked == null) {
            linked = new ArrayList<>();
        }
        return linked;
    }

    public void setLinked(List<LinkedBean> linked) {
        this.linked = linked;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * String fields start as empty strings rather than null unless a constructor or setter passes
     * null in.
     */
    public static class LinkedBean implements BaseEntity {
        private int userId, kugouId;
        private String nickname = "";
        private String userLogo = "";
        private int position;
        private int silent;
        private int locked;
        private int sex;
        private boolean isTalking;
        private long score;
        /**
         * Builds an entry from a position only: ids, silent, locked, sex and score stay 0,
         * isTalking stays false, and the names stay empty.
         */
        public LinkedBean(int position) {
            this.position = position;
        }

        /**
         * headUrl is stored as userLogo; userId, sex and score are not set here and stay 0.
         */
        public LinkedBean(int kugouId, String nickname, String headUrl,
                          int position, int silent, int locked, boolean isTalking) {
            this.kugouId = kugouId;
            this.nickname = nickname;
            this.userLogo = headUrl;
            this.position = position;
            this.silent = silent;
            this.locked = locked;
            this.isTalking = isTalking;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getKugouId() {
            return kugouId;
        }

        public void setKugouId(int kugouId) {
            this.kugouId = kugouId;
        }

        public String getNickName() {
            return nickname;
        }

        public void setNickName(String nickname) {
            this.nickname = nickname;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getSilent() {
            return silent;
        }

        public void setSilent(int silent) {
            this.silent = silent;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public boolean isTalking() {
            return isTalking;
        }

        public void setTalking(boolean talking) {
            isTalking = talking;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }
    }
}
