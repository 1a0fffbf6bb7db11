/*
 * Holds a highlight entry and its list of detail items as plain public-field data objects, with
 * nested types for the summary, each detail, the video payload, comments and the star's info. Each
 * DetailEntity points at a HighDetail, and that HighDetail's vlogEventType decides isMvVideo.
 * HighDetail is the only type here that can be sent through an Android Parcel, and it writes and
 * reads its fields in one fixed order. Nothing in these types checks or fills a field beyond its
 * default.
 */
package com.zaltatro.fanxing.allinone.watch.guard.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 高光时刻列表
 *
 */
public class HighLightDetailEntity implements BaseEntity {
    public HighDetailAbstract high;
    /**
     * 添加的时间
     */
    public long addTime;
    public String contentTitle;
    public int contentType;

    public String id;
    public StarInfo starInfo;
    /**
     * Null unless set, since no default list is created here, unlike topics and atInfo in
     * DetailEntity.
     */
    public List<DetailEntity> detailList;

    public static class HighDetailAbstract implements BaseEntity {

        public String vlogBgImgUrl;
        public String vlogTitle;
        public String vlogTime;
    }

    public static class DetailEntity implements BaseEntity {

        public String id;
        public int contentType;
        public String contentTitle;
        public long addTime;
        public int isLike;
        public long commentCnt;
        public long viewCnt;
        public int likeCnt;
        public HighDetail highDetail;
        public DynamicsComments replyDynamicsComments;
        public List<DynamicsComments> latestComments;
        public int sourceType;
        /**
         * topics and atInfo start as empty lists, so callers can iterate them without a null check
         * unless a null is later assigned.
         */
        public List<com.zaltatro.fanxing.dynamics.entity.DynamicsDetailEntity.DynamicsTopic> topics = new ArrayList<>();
        public List<com.zaltatro.fanxing.dynamics.entity.DynamicsDetailEntity.DynamicAtInfo> atInfo = new ArrayList<>();

        /**
         * True only when highDetail exists and its vlogEventType is 4, the value that field's own
         * comment gives for an MV short video; a null highDetail gives false rather than throwing.
         */
        public boolean isMvVideo() {
            return highDetail != null && highDetail.vlogEventType == 4;
        }
    }

    /**
     * Parcelable so instances can be passed between Android components; the four size fields stay
     * 0 when never set.
     */
    public static class HighDetail implements Parcelable, BaseEntity {

        public int horizontalWidth = 0;
        public int horizontalHeight = 0;
        public int verticalWidth = 0;
        public int verticalHeight = 0;

        /**
         * The Android framework uses this to rebuild instances from a Parcel and to size arrays of
         * them.
         */
        public static final Creator<HighDetail> CREATOR = new Creator<HighDetail>() {
            @Override
            public HighDetail createFromParcel(Parcel in) {
                return new HighDetail(in);
            }

            @Override
            public HighDetail[] newArray(int size) {
                return new HighDetail[size];
            }
        };

        /**
         * Prefers the horizontal image and falls back to the vertical one when the horizontal URL
         * is null or empty, e.g. horizontal "" and vertical "b" gives "b"; returns null if neither
         * is set.
         */
        public String getCoverImgUrl() {
            return TextUtils.isEmpty(horizontalImageUrl) ? verticalImageUrl : horizontalImageUrl;
        }

        public HighDetail() {
        }

        public String vlogVideoId;
        /**
         * 短视频类型，4：MV短视频
         */
        public int vlogEventType;

        public String videoTitle;
        public String horizontalImageUrl;
        public String verticalImageUrl;
        public String horizontalVideoUrl;
        public String verticalVideoUrl;

        public long mvOriginId;

        public String songHash;

        public String songName;

        /**
         * Reads fields in exactly the order writeToParcel writes them: seven id, type, title and
         * URL values, then four size ints, two song strings and the long. A new field must go at
         * the same position in both methods, or every later value is read from the wrong slot.
         */
        protected HighDetail(Parcel in) {
            vlogVideoId = in.readString();
            vlogEventType = in.readInt();
            videoTitle = in.readString();
            horizontalImageUrl = in.readString();
            verticalImageUrl = in.readString();
            horizontalVideoUrl = in.readString();
            verticalVideoUrl = in.readString();

            horizontalWidth = in.readInt();
            horizontalHeight = in.readInt();
            verticalWidth = in.readInt();
            verticalHeight = in.readInt();
            songHash = in.readString();
            songName = in.readString();
            mvOriginId = in.readLong();
        }

        /**
         * The write order must mirror the Parcel constructor, with mvOriginId written last as a
         * long.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vlogVideoId);
            dest.writeInt(vlogEventType);
            dest.writeString(videoTitle);
            dest.writeString(horizontalImageUrl);
            dest.writeString(verticalImageUrl);
            dest.writeString(horizontalVideoUrl);
            dest.writeString(verticalVideoUrl);
            dest.writeInt(horizontalWidth);
            dest.writeInt(horizontalHeight);
            dest.writeInt(verticalWidth);
            dest.writeInt(verticalHeight);
            dest.writeString(songHash);
            dest.writeString(songName);
            dest.writeLong(mvOriginId);
        }

        /**
         * Returning 0 means the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    //一级评论
    public static class DynamicsComments implements BaseEntity {
        public String id;
        public String atId;
        public long kugouId;
        public long userId;
        public String nickName;
        public String content;
        public long addTime;

        public long followKugouId;
        public String followNickName;
        public String followContent;
        public long followAddTime;

        /**
         * userId comes first in the argument list, ahead of id, which differs from the field
         * order, so positional callers must match it; all eleven values are stored as given, with
         * no null checks.
         */
        public DynamicsComments(long userId, String id, String atId, long kugouId, String nickName, String content, long addTime, long followKugouId, String followNickName, String followContent, long followAddTime) {
            this.id = id;
            this.atId = atId;
            this.kugouId = kugouId;
            this.userId = userId;
            this.nickName = nickName;
            this.content = content;
            this.addTime = addTime;
            this.followKugouId = followKugouId;
            this.followNickName = followNickName;
            this.followContent = followContent;
            this.followAddTime = followAddTime;
        }
    }

    /**
     * Identifiers, nickname and avatar URL for the star linked to the highlight, carried as data
     * only.
     */
    public static class StarInfo implements BaseEntity {

        public long kugouId;
        public long roomId;
        public long userId;
        public long singerId;
        public String nickName;
        public String userLogo;

    }
}
