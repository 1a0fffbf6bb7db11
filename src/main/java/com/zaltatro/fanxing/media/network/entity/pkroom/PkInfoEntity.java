/*
 * Holds one PK record that pairs two sides, with plain fields for one side and guest-prefixed
 * fields for the other covering room, ids, logo, nickname, votes, score and result, plus fields
 * shared by both sides such as times, status, song, task and activity. switchMainStateEntity
 * builds a mirrored copy so the same record can be read from the other side. toString dumps every
 * field for logging.
 */
package com.zaltatro.fanxing.media.network.entity.pkroom;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class PkInfoEntity implements BaseEntity {
    /**
     * TYPE_PK and TYPE_ACT are the named values for actType; because actType starts as TYPE_PK,
     * any entity built with new reports 1 until a value is assigned, including the one
     * switchMainStateEntity returns for null.
     */
    public static final int TYPE_PK = 1;
    public static final int TYPE_ACT = 2;
    /**
     * Each field without a guest prefix has a guest-prefixed partner holding the same item for the
     * other side, and switchMainStateEntity depends on this pairing to exchange them.
     */
    public long pkId;
    public long actId;
    public long groupId;
    public long startTime;
    public long endTime;
    public int status;
    public String punish;
    public int pktime;
    public int isExit;
    public String songHash;
    public String songName;
    public long roomId;
    public long kugouId;
    public long userId;
    public String userLogo;
    public String nickName;
    public long votes;
    public long score;
    /**
     * result pairs with gusetResult; switchMainStateEntity exchanges the two, and toString prints
     * gusetResult under that same name.
     */
    public int result;
    public long guestRoomId;
    public long guestKugouId;
    public long guestUserId;
    public String guestUserLogo;
    public String guestNickName;
    public long guestVotes;
    public int gusetResult;
    public long guestScore;
    /**
     * switchMainStateEntity copies the reference, not the object, so the original and the switched
     * entity share one PkTask instance.
     */
    public PkTask pkTask;
    public String actName;
    public int actType = TYPE_PK;
    public int isHome;
    public String publicMesg;
    public int isPk;

    @Override
    public String toString() {
        // Strings are printed inside single quotes, and a null string shows as 'null'. isPk is
        // printed second although it is declared last. pkTask prints in Object's default
        // class-and-hash form because PkTask defines no toString.
        return "PkInfoEntity{" +
                "pkId=" + pkId +
                ", isPk=" + isPk +
                ", actId=" + actId +
                ", groupId=" + groupId +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", status=" + status +
                ", punish='" + punish + '\'' +
                ", pktime=" + pktime +
                ", isExit=" + isExit +
                ", songHash='" + songHash + '\'' +
                ", songName='" + songName + '\'' +
                ", roomId=" + roomId +
                ", kugouId=" + kugouId +
                ", userId=" + userId +
                ", userLogo='" + userLogo + '\'' +
                ", nickName='" + nickName + '\'' +
                ", votes=" + votes +
                ", score=" + score +
                ", result=" + result +
                ", guestRoomId=" + guestRoomId +
                ", guestKugouId=" + guestKugouId +
                ", guestUserId=" + guestUserId +
                ", guestUserLogo='" + guestUserLogo + '\'' +
                ", guestNickName='" + guestNickName + '\'' +
                ", guestVotes=" + guestVotes +
                ", gusetResult=" + gusetResult +
                ", guestScore=" + guestScore +
                ", pkTask=" + pkTask +
                ", actName='" + actName + '\'' +
                ", actType=" + actType +
                ", isHome=" + isHome +
                ", publicMesg='" + publicMesg + '\'' +
                '}';
    }

    /**
     * Nested entity held in pkTask. Since it does not override toString, it adds no readable
     * detail to PkInfoEntity's log output.
     */
    public static class PkTask implements BaseEntity {
        public String name;
        public String url;
        public String image;
    }

    /**
     * Builds a new entity seen from the guest's side: host and guest identity, votes, score and
     * result trade places, and isHome is flipped. A null input yields a fresh default entity, with
     * actType TYPE_PK and everything else zero or null, rather than null.
     */
    public static PkInfoEntity switchMainStateEntity(PkInfoEntity entity) {
        // The method always returns a new object and never modifies the input; for a null input
        // these defaults are returned unchanged.
        PkInfoEntity entity2 = new PkInfoEntity();
        if (entity != null) {
            entity2.roomId = entity.guestRoomId;
            entity2.kugouId = entity.guestKugouId;
            entity2.userId = entity.guestUserId;
            entity2.votes = entity.guestVotes;
            entity2.score = entity.guestScore;
            entity2.nickName = entity.guestNickName;
            entity2.userLogo = entity.guestUserLogo;
            entity2.guestRoomId = entity.roomId;
            entity2.guestKugouId = entity.kugouId;
            entity2.guestUserId = entity.userId;
            entity2.guestVotes = entity.votes;
            entity2.guestScore = entity.score;
            entity2.guestNickName = entity.nickName;
            entity2.guestUserLogo = entity.userLogo;
            // From here down, fields that belong to the PK as a whole are copied unchanged, except
            // result and isHome.
            entity2.isPk = entity.isPk;
            entity2.pkId = entity.pkId;
            entity2.actId = entity.actId;
            entity2.groupId = entity.groupId;
            entity2.startTime = entity.startTime;
            entity2.endTime = entity.endTime;
            entity2.status = entity.status;
            entity2.punish = entity.punish;
            entity2.pktime = entity.pktime;
            entity2.isExit = entity.isExit;
            entity2.songHash = entity.songHash;
            entity2.songName = entity.songName;
            // The results swap like the identity fields: an input with result 1 and gusetResult 2
            // gives result 2 and gusetResult 1.
            entity2.result = entity.gusetResult;
            entity2.gusetResult = entity.result;
            entity2.pkTask = entity.pkTask;
            entity2.actName = entity.actName;
            entity2.actType = entity.actType;
            // isHome becomes 0 only when it was exactly 1, and every other value becomes 1. So
            // switching an entity with isHome 2 twice gives 1, then 0, not 2 again.
            entity2.isHome = entity.isHome == 1 ? 0 : 1;
        }
        return entity2;
    }
}
