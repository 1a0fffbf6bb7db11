/*
 * Holds a game room's owner ids, type, status, timestamps, its seated players and its focused
 * players. Player equality and hashing rest only on kugouId, so collections treat two records with
 * the same kugouId as one player even when their seat, ready state or selection differ. Apart from
 * isInteractGame, the room fields have no setters here. The lists are handed out as the live
 * objects, so callers that add or remove players change this entity.
 */
package com.zaltatro.fanxing.allinone.watch.game.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class GameRoomInfoEntity implements BaseEntity {

    private int liveType;
    private String topic;
    private long createTime;
    private int id;
    private int ownerKugouId;
    private int ownerRoomId;
    private int ownerUserId;
    private int roomSource;
    private int roomType;
    private int status;
    private long updateTime;
    /**
     * Starts empty instead of null, and getPlayer hands back this list itself, so changes made
     * through it show up here.
     */
    private List<Player> player = new ArrayList<>();
    /**
     * Like player, this starts empty and getFocusPlayer returns the list itself.
     */
    private List<FocusPlayer> focusPlayer = new ArrayList<>();
    private int isInteractGame;

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getOwnerKugouId() {
        return ownerKugouId;
    }

    public int getOwnerRoomId() {
        return ownerRoomId;
    }

    public int getOwnerUserId() {
        return ownerUserId;
    }

    public int getRoomSource() {
        return roomSource;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<Player> getPlayer() {
        return player;
    }

    public List<FocusPlayer> getFocusPlayer() {
        return focusPlayer;
    }

    public String getTopic() {
        return topic;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getIsInteractGame() {
        return isInteractGame;
    }

    public void setIsInteractGame(int isInteractGame) {
        this.isInteractGame = isInteractGame;
    }

    /**
     * One seat in the room; identity is kugouId alone (see equals), so location, isReady and
     * isSelected can change without changing which player a record is.
     */
    public static class Player implements BaseEntity {
        /**
         * Named values of sex; any other value, including the default 0, matches neither.
         */
        public static final int SEX_MALE = 1;
        public static final int SEX_FEMALE = 2;
        private String city;
        private long createTime;
        private int enterChannel;
        private int igRoomId;
        private String imgPath;
        /**
         * Stored as an int flag that isOwner() reads as a boolean.
         */
        private int isOwner;
        private int isReady;
        private long kugouId;
        private String nickName;
        private int richLevel;
        private int roomId;
        private int sex;
        private int starLevel;
        private int status;
        private long updateTime;
        private int location;
        private long userId;
        private String userLogo;
        private boolean isSelected = false;
        private int team;

        public void setIsReady(int isReady) {
            this.isReady = isReady;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public String getCity() {
            return city;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getEnterChannel() {
            return enterChannel;
        }

        public int getIgRoomId() {
            return igRoomId;
        }

        public String getImgPath() {
            return imgPath;
        }

        /**
         * True only when the flag is exactly 1; 0, 2 or any other value reads as not owner.
         */
        public boolean isOwner() {
            return isOwner == 1;
        }

        public int getIsReady() {
            return isReady;
        }

        public long getKugouId() {
            return kugouId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getSex() {
            return sex;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public int getStatus() {
            return status;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setKugouId(long kugouId) {
            this.kugouId = kugouId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getTeam() {
            return team;
        }

        @Override
        public boolean equals(Object obj) {
            // Accepts Player and its subclasses and compares only kugouId, so a list's contains or
            // remove finds a player by id whatever its other fields hold.
            if (obj instanceof Player) {
                Player other = (Player) obj;
                return this.kugouId == other.kugouId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits by XOR of its high and low halves, staying
            // consistent with equals; e.g. kugouId 4294967297 (high half 1, low half 1) hashes to
            // 0.
            long lid = kugouId;
            return (int) (lid ^ (lid >>> 32));
        }
    }

    /**
     * A focused player given as an id and nickname; unlike Player it defines no equals, so two
     * instances compare by reference.
     */
    public static class FocusPlayer implements BaseEntity {
        private long focusKugouId;
        private String focusNickName;

        public long getFocusKugouId() {
            return focusKugouId;
        }

        public String getFocusNickName() {
            return focusNickName;
        }

        public void setFocusNickName(String focusNickName) {
            this.focusNickName = focusNickName;
        }

        public void setFocusKugouId(long focusKugouId) {
            this.focusKugouId = focusKugouId;
        }
    }

}
