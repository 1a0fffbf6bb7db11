/*
 * Holds one page of a user-activity feed: the post list, the author's profile, a paging flag,
 * purchased-post ids and a recommended official account. Each post (DynamicsItem) bundles its
 * text, photos, counters, audit state and one attachment per content kind (song, radio, MV, short
 * video, highlight, red packet and others). Most nested types implement Parcelable, so a post and
 * its attachments can travel in an Android Parcel. Each pair of Parcel constructor and
 * writeToParcel reads and writes fields in the same order, and that pairing must be kept when a
 * field changes. DynamicsShortVideo also keeps an ordered list of fallback play URLs for retrying
 * playback.
 */
package com.zaltatro.fanxing.allinone.watch.guard.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.utils.ListUtil;
import com.zaltatro.fanxing.allinone.common.utils.SafeList;
import com.zaltatro.fanxing.allinone.watch.category.entity.PartyRoomStatus;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;
import com.zaltatro.fanxing.shortvideo.player.config.PlayerConfig;
import com.zaltatro.fanxing.shortvideo.player.entity.H265FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response object; it is not Parcelable itself, only its nested item types are, so the
 * page as a whole is not passed through a Parcel by this code.
 */
public class DynamicsDetailEntity implements BaseEntity {

    /**
     * Posts of this page, in display order; starts empty rather than null, so callers can iterate
     * without a null check.
     */
    public SafeList<DynamicsItem> list = new SafeList<>();
    /**
     * Profile of the feed's author at page level; each DynamicsItem also carries its own starInfo,
     * which canJumpToFullScreen compares against the logged-in user.
     */
    public StarInfo starInfo = new StarInfo();
    public int isIdolFans;
    /**
     * Ids of posts the viewer has bought, kept as a single string; defaults to the empty string,
     * not null.
     */
    public String hasBuyDynamicIds = "";

    /**
     * Paging flag for loading the next page; no code here reads it, so its values are decided by
     * the code that fills it.
     */
    public int hasNext;

    /**
     * Official account suggested to the viewer; created eagerly, so its follow flag defaults to 1
     * (already followed) when nothing fills it.
     */
    public OfficialInfo officialInfo = new OfficialInfo();

    /**
     * One feed post. contentType selects which attachment field matters: 1 is treated as a text
     * post, 3 as a short video and 5 as a highlight video by the helpers below. Fields holding UI
     * state (followStateChanged, isExpand, isCache, isRealLike) and the audit fields are not
     * written to the Parcel, so a copy rebuilt from a Parcel has them at their initial values.
     */
    public static class DynamicsItem implements Parcelable, BaseEntity {
        public boolean followStateChanged;
        public boolean isExpand;
        public int contentType;//数据动态类型
        public String contentTypeDesc = "";//数据动态描述
        public long kugouId;
        public long likeCnt;
        public long giftCnt;
        public String id = "";//动态id
        public long commentCnt;
        public String contentTitle = "";//动态文字内容
        public int isPrivate;//是否是私密动态0:公开；1:隐私
        public int hasPriority;//是否有特殊权限
        /**
         * Set apart from isPrivate; isPrivate() reads only the isPrivate int, not this flag.
         */
        public boolean isRealPrivate;//是否实际上的私密动态
        public int intimacyLevel;
        public long addTime;//用户动态添加时间
        public List<DynamicsPhoto> imgs = new ArrayList<>();
        public int isLike;//是否已经赞过该条动态0:否；1:是
        public int isIdolFans;
        public boolean followed; //该条动态是否已经关注

        public int sourceType;//动态来源
        public int status;
        public long viewCnt;
        public long heat;//热度
        public int isTop; // 0-否；1-是
        public int isHot; // 0-否；1-是
        /**
         * 是否从推送进入
         */
        public int isFromPush = 0;
        /**
         * One-shot value: getPlayProgress returns it and resets it to 0, so a second read gives 0.
         */
        public float playProgress = 0;
        public String attachedDynamicId = "";
        public long attachedDynamicTime;
        /**
         * Not parceled; after crossing a Parcel this is false again.
         */
        public boolean isCache;//标记数据是否来自缓存

        public StarInfo starInfo = new StarInfo();

        /**
         * True only when more was explicitly nulled or arrived as null from a Parcel; the default
         * MoreEntity instance means more videos exist.
         */
        public boolean noMoreVideos() {
            return more == null;
        }

        public HighLightDetailEntity.HighDetail highDetail = new HighLightDetailEntity.HighDetail();

        public List<RelateStarInfo> relateStarInfos = new ArrayList<>();
        public DynamicsComments replyDynamicsComments = new DynamicsComments();
        public List<DynamicsComments> latestComments = new ArrayList<>();
        public boolean isRealLike;

        public DynamicsSong song = new DynamicsSong();
        /**
         * Null by default, unlike most sibling attachments, so readers must check it before use; a
         * null value survives a Parcel round trip as null.
         */
        public DynamicsSongSheet songSheet = null;
        /**
         * Also null by default; writeParcelable writes a null marker and readParcelable gives null
         * back for it.
         */
        public MessageEntranceEntity messageEntrance = null;
        public DynamicsRadio radio = new DynamicsRadio();
        public RedPacketEntity redPacket = new RedPacketEntity();
        public DynamicsComments tempComment = new DynamicsComments();//临时构造的评论数据
        public DynamicsMv mv = new DynamicsMv();
        public DynamicsShortVideo shortVideoEntity = new DynamicsShortVideo();
        public DynamicsHigh high = new DynamicsHigh();
        /**
         * Null here is meaningful: noMoreVideos() returns true exactly when this field is null.
         */
        public MoreEntity more = new MoreEntity();//短视频的尾部more实体，more为空表示没有更多短视频

        public List<DynamicsTopic> topics = new ArrayList<>();//动态话题
        public List<DynamicAtInfo> atInfo = new ArrayList<>(); // 动态文案@信息

        /**
         * Parceled as the last int, after atInfo; a new field must be added at the same position
         * in both the constructor and writeToParcel.
         */
        public int gameType;                    /*< 推荐游戏类型 * */

        /**
         * The only public constructor; it fixes the content kind, while every other field keeps
         * its initializer value until filled in.
         */
        public DynamicsItem(int contentType) {
            this.contentType = contentType;
        }

        /**
         * Compares with 1 only; any other value, including unexpected ones such as 2, counts as
         * public.
         */
        public boolean isPrivate() {
            return this.isPrivate == 1;
        }//判断是否是私密动态

        /**
         * Same rule as isPrivate(): only the value 1 grants the special permission.
         */
        public boolean ishasPriority() {
            return this.hasPriority == 1;
        }//判断是否拥有特殊权限

        /**
         * Returns the audit description only while showStatus is positive; after clearAuditStatus
         * (showStatus -1) or with the default 0 it returns the empty string, even if showDesc
         * still holds text.
         */
        public String getDynamicAuditInfo() {
            if (this.showStatus > 0) {
                return this.showDesc;
            }

            return "";
        }

        /**
         * Besides the type code 5, requires highDetail to be non-null, which can fail after a
         * Parcel round trip if a null was written.
         */
        public boolean isHighLightVideo() {
            return this.contentType == 5 && this.highDetail != null;//用于区分高光视频
        }

        /**
         * Type code 3 plus a non-null shortVideoEntity; the entity is created eagerly, so null
         * arises only from explicit assignment or a parcel that carried null.
         */
        public boolean isShortVideo() {
            return this.contentType == 3 && this.shortVideoEntity != null;//用于区分短视频
        }

        /**
         * 动态是视频(短视频、高光视频)
         */
        public boolean isVideo() {
            // Unlike the two checks above, this tests only the type code and does not guard
            // against null attachments.
            return this.contentType == 3 || this.contentType == 5;
        }

        /**
         * Decides whether tapping the post opens the full-screen page. Short videos always
         * qualify; highlight videos qualify unless highDetail.vlogEventType is 4.
         */
        public boolean canJumpToFullScreen() {
            boolean isPublicFullScreenVideo = isShortVideo() ||
                    (contentType == 5 && highDetail != null && highDetail.vlogEventType != 4);//视频播放跳转下面的全屏页
            // Text posts (type 1) qualify when the post is public, when the viewer has the special
            // permission, or when the logged-in user id equals starInfo.kugouId. Example: a
            // private text post with hasPriority 0 viewed by a logged-in user whose id differs
            // from the author's gives false; logging in as the author makes it true.
            isPublicFullScreenVideo = isPublicFullScreenVideo ||//文字动态：公开、主播自己查看或有权限时也跳转全屏页
                    (contentType == 1 && ((GlobalUserFacade.isLogin() && starInfo != null && GlobalUserFacade.getUserId() == starInfo.kugouId) || !isPrivate() || ishasPriority()));
            return isPublicFullScreenVideo;
        }

        /**
         * 主播动态审核状态，1=审核中，2=部分文字违规，3=部分图片违规，4=图片及文字违规，5=短视频审核失败
         */
        private int showStatus;
        /**
         * Text shown by getDynamicAuditInfo while showStatus is positive; not parceled.
         */
        private String showDesc = ""; //主播动态审核描述

        /**
         * Raw audit code: 1 to 5 as listed above, 0 or -1 for none.
         */
        public int getAuditStatus() {
            return showStatus;
        }

        /**
         * Uses -1 rather than 0; both read as no audit state through hasNoAuditStatus and
         * getDynamicAuditInfo.
         */
        public void clearAuditStatus() {
            showStatus = -1;
        }

        /**
         * True for 0 and -1 and any other non-positive value.
         */
        public boolean hasNoAuditStatus() {
            return showStatus <= 0;
        }

        /**
         * Codes 4 and 5 (both images and text violating, or a short video failing audit) are the
         * cases where the post should be removed from the list.
         */
        public boolean shouldDeleteAfterAudit() {
            return showStatus == 4 || showStatus == 5;
        }

        /**
         * Narrower than shouldDeleteAfterAudit: only code 5.
         */
        public boolean isAuditFailedShortVideo() {
            return showStatus == 5;
        }

        /**
         * 动态状态描述
         */
        public String getDynamicExamineInfoOld() {
            // Maps each audit code 1 to 5 to a fixed description string; any other code, including
            // 0 and -1, yields the empty string through the default branch.
            String sb = "";
            switch (showStatus)
            {
                case 1:
                    sb = "动态审核中，他\u2f08\u2f46法查看";
                    break;
                case 2:
                    sb = "部分\u2f42字涉及违规，已删除";
                    break;
                case 3:
                    sb = "部分图\u2f5a涉及违规，已删除";
                    break;
                case 4:
                    sb = "图片及文字涉及违规，已删除";
                    break;
                case 5:
                    sb = "动态未通过审核，已删除";
                    break;
                default:
                    sb = "";

            }

            return sb;
        }

        /**
         * Reads and resets in one call so a saved playback position is applied once. Example:
         * playProgress 0.4 returns 0.4 and leaves 0, so the next call returns 0.
         */
        public float getPlayProgress() {
            float playProgress = this.playProgress;
            this.playProgress = 0;
            return playProgress;
        }



        /**
         * True only when the text is null or empty and the related-streamer list is null or empty;
         * photos and attachments are not considered.
         */
        public boolean isContentEmpty()//动态文字与关联主播均为空
        {
            return TextUtils.isEmpty(contentTitle) && ListUtil.isEmpty(relateStarInfos);
        }

        /**
         * Rebuilds a post from a Parcel. Fields are read in exactly the order writeToParcel writes
         * them; reading one out of order shifts every later value. Fields not read here keep their
         * declared initializers, which run before this body.
         */
        protected DynamicsItem(Parcel in) {
            contentType = in.readInt();
            contentTypeDesc = in.readString();
            kugouId = in.readLong();
            likeCnt = in.readLong();
            giftCnt = in.readLong();
            id = in.readString();
            commentCnt = in.readLong();
            contentTitle = in.readString();
            isPrivate = in.readInt();
            hasPriority = in.readInt();
            intimacyLevel = in.readInt();
            addTime = in.readLong();
            imgs = in.createTypedArrayList(DynamicsPhoto.CREATOR);
            isLike = in.readInt();
            // Booleans travel as a single byte, 1 for true, and any non-zero byte reads back as
            // true.
            isRealPrivate = in.readByte() != 0;
            isIdolFans = in.readInt();
            followed = in.readByte() != 0;
            sourceType = in.readInt();
            status = in.readInt();
            viewCnt = in.readLong();
            heat = in.readLong();
            isTop = in.readInt();
            isHot = in.readInt();
            isFromPush = in.readInt();
            playProgress = in.readFloat();
            attachedDynamicId = in.readString();
            attachedDynamicTime = in.readLong();

            // Nested objects are read with their own class loaders; each may come back null if
            // null was written.
            starInfo = in.readParcelable(StarInfo.class.getClassLoader());
            highDetail = in.readParcelable(HighLightDetailEntity.HighDetail.class.getClassLoader());
            replyDynamicsComments = in.readParcelable(DynamicsComments.class.getClassLoader());
            song = in.readParcelable(DynamicsSong.class.getClassLoader());
            messageEntrance = in.readParcelable(MessageEntranceEntity.class.getClassLoader());
            radio = in.readParcelable(DynamicsRadio.class.getClassLoader());
            redPacket = in.readParcelable(RedPacketEntity.class.getClassLoader());
            songSheet = in.readParcelable(DynamicsSongSheet.class.getClassLoader());
            mv = in.readParcelable(DynamicsMv.class.getClassLoader());
            shortVideoEntity = in.readParcelable(DynamicsShortVideo.class.getClassLoader());
            high = in.readParcelable(DynamicsHigh.class.getClassLoader());
            more = in.readParcelable(MoreEntity.class.getClassLoader());

            // Lists are rebuilt through their element CREATOR; a list written as null reads back
            // as null, replacing the empty default.
            topics = in.createTypedArrayList(DynamicsTopic.CREATOR);
            atInfo = in.createTypedArrayList(DynamicAtInfo.CREATOR);

            gameType = in.readInt();
        }

        /**
         * Writes fields in the same order the Parcel constructor reads them. Audit state, UI
         * flags, relateStarInfos, latestComments and tempComment are not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(contentType);
            dest.writeString(contentTypeDesc);
            dest.writeLong(kugouId);
            dest.writeLong(likeCnt);
            dest.writeLong(giftCnt);
            dest.writeString(id);
            dest.writeLong(commentCnt);
            dest.writeString(contentTitle);
            dest.writeInt(isPrivate);
            dest.writeInt(hasPriority);
            dest.writeInt(intimacyLevel);
            dest.writeLong(addTime);
            dest.writeTypedList(imgs);
            dest.writeInt(isLike);
            // Pairs with readByte() != 0 in the constructor.
            dest.writeByte((byte) (isRealPrivate ? 1 : 0));
            dest.writeInt(isIdolFans);
            dest.writeByte((byte) (followed ? 1 : 0));
            dest.writeInt(sourceType);
            dest.writeInt(status);
            dest.writeLong(viewCnt);
            dest.writeLong(heat);
            dest.writeInt(isTop);
            dest.writeInt(isHot);
            dest.writeInt(isFromPush);
            dest.writeFloat(playProgress);
            dest.writeString(attachedDynamicId);
            dest.writeLong(attachedDynamicTime);

            // Parcelable children are written with the same flags so their own writeToParcel runs;
            // null children are written as a null marker.
            dest.writeParcelable(starInfo, flags);
            dest.writeParcelable(highDetail, flags);
            dest.writeParcelable(replyDynamicsComments, flags);
            dest.writeParcelable(song, flags);
            dest.writeParcelable(messageEntrance, flags);
            dest.writeParcelable(radio, flags);
            dest.writeParcelable(redPacket, flags);
            dest.writeParcelable(songSheet, flags);
            dest.writeParcelable(mv, flags);
            dest.writeParcelable(shortVideoEntity, flags);
            dest.writeParcelable(high, flags);
            dest.writeParcelable(more, flags);
            dest.writeTypedList(topics);
            dest.writeTypedList(atInfo);

            dest.writeInt(gameType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required static factory used by Android to recreate posts and arrays of posts from a
         * Parcel.
         */
        public static final Creator<DynamicsItem> CREATOR = new Creator<DynamicsItem>() {
            @Override
            public DynamicsItem createFromParcel(Parcel in) {
                return new DynamicsItem(in);
            }

            @Override
            public DynamicsItem[] newArray(int size) {
                return new DynamicsItem[size];
            }
        };
    }

    /**
     * Plain data for the recommended official account; not Parcelable, so it travels only as part
     * of the page object.
     */
    public static class OfficialInfo implements BaseEntity {
        /**
         * Default display name to use when no official nickname is supplied.
         */
        public static final String DEFAULT_NICK_NAME = "示例平台热门";
        /**
         * Default recommendation text paired with DEFAULT_NICK_NAME.
         */
        public static final String DEFAULT_RECOMMEND_CONTENT = "推荐你关注示例平台官方账号，每天推送好玩有趣的内容。";

        /**
         * Defaults to 1, so an account with no data reads as already followed and no follow prompt
         * would be driven by it.
         */
        public int hasFollow = 1;//0-未关注，1-已关注
        public long officialUserId;
        public long officialKugouId;
        public String officialNickName = "";
        public String officialUserLogo = "";
        public String recommendContent = "";

    }

    /**
     * Entrance to the message list: a count and one avatar. It is Parcelable and also a BaseEvent,
     * so the same object can be carried in a Parcel or posted as an event.
     */
    public static class MessageEntranceEntity implements Parcelable, BaseEvent, BaseEntity {
        public MessageEntranceEntity() {
        }

        /**
         * Builds the entrance directly; userLogo is stored as given, so passing null replaces the
         * empty-string default.
         */
        public MessageEntranceEntity(int amount, String userLogo) {
            this.amount = amount;
            this.userLogo = userLogo;
        }

        public int amount;//消息数量
        public String userLogo = "";//用户头像

        /**
         * Reads amount then userLogo, matching writeToParcel.
         */
        protected MessageEntranceEntity(Parcel in) {
            amount = in.readInt();
            userLogo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(amount);
            dest.writeString(userLogo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MessageEntranceEntity> CREATOR = new Creator<MessageEntranceEntity>() {
            @Override
            public MessageEntranceEntity createFromParcel(Parcel in) {
                return new MessageEntranceEntity(in);
            }

            @Override
            public MessageEntranceEntity[] newArray(int size) {
                return new MessageEntranceEntity[size];
            }
        };
    }

    /**
     * Red packet attached to a post; the int flags use 0 and 1 as no and yes by their comments. It
     * is also a BaseEvent, so it can be posted as an event.
     */
    public static class RedPacketEntity implements Parcelable, BaseEntity, BaseEvent {

        public int isReceiver;      /**< 是否已领取 */
        public int finished;        /**< 是否已领完 */
        public int received;        /**< 当前红包成功领取数量 */
        public int type;            /**< 红包类型 */
        public int money;           /**< 总数 */
        public int fetchCnt;        /**< 领取数量 */
        public String packetId = "";/**< 红包ID */
        public String errorToast = "";
        public int expired;

        public RedPacketEntity() {
        }

        /**
         * Reads the nine fields in declaration order, matching writeToParcel.
         */
        protected RedPacketEntity(Parcel in) {
            isReceiver = in.readInt();
            finished = in.readInt();
            received = in.readInt();
            type = in.readInt();
            money = in.readInt();
            fetchCnt = in.readInt();
            packetId = in.readString();
            errorToast = in.readString();
            expired = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(isReceiver);
            dest.writeInt(finished);
            dest.writeInt(received);
            dest.writeInt(type);
            dest.writeInt(money);
            dest.writeInt(fetchCnt);
            dest.writeString(packetId);
            dest.writeString(errorToast);
            dest.writeInt(expired);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RedPacketEntity> CREATOR = new Creator<RedPacketEntity>() {
            @Override
            public RedPacketEntity createFromParcel(Parcel in) {
                return new RedPacketEntity(in);
            }

            @Override
            public RedPacketEntity[] newArray(int size) {
                return new RedPacketEntity[size];
            }
        };
    }

    /**
     * Streamer profile shared by the page and each post. followed is not parceled, so it reads
     * false after a Parcel round trip.
     */
    public static class StarInfo implements Parcelable, BaseEntity {
        public String userLogo = "";
        public long roomId;
        public double coinSpend;
        public String nickName = "";
        public int sex;
        public String userName = "";
        public long userId;
        public int starLevel;
        public int richLevel;
        public long kugouId;
        /**
         * 0 for resting, 1 for live.
         */
        public int liveStatus;//0/1休息/直播状态
        public long singerId;
        public boolean followed;
        /**
         * Created eagerly so callers can read it without a null check, though a parcel carrying
         * null replaces it with null.
         */
        public SingerExtEntity singerExt = new SingerExtEntity();
        public int officialStatus;
        public PartyRoomStatus partyRoom = new PartyRoomStatus();
        public String roomTitle = "";

        public StarInfo() {
        }

        /**
         * Reads singerId before singerExt and liveStatus after it; this order differs from
         * declaration order and must stay matched with writeToParcel.
         */
        protected StarInfo(Parcel in) {
            userLogo = in.readString();
            roomId = in.readLong();
            coinSpend = in.readDouble();
            nickName = in.readString();
            sex = in.readInt();
            userName = in.readString();
            userId = in.readLong();
            starLevel = in.readInt();
            richLevel = in.readInt();
            kugouId = in.readLong();
            singerId = in.readLong();
            singerExt = in.readParcelable(SingerExtEntity.class.getClassLoader());
            liveStatus = in.readInt();
            officialStatus = in.readInt();
            partyRoom = in.readParcelable(PartyRoomStatus.class.getClassLoader());
            roomTitle = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userLogo);
            dest.writeLong(roomId);
            dest.writeDouble(coinSpend);
            dest.writeString(nickName);
            dest.writeInt(sex);
            dest.writeString(userName);
            dest.writeLong(userId);
            dest.writeInt(starLevel);
            dest.writeInt(richLevel);
            dest.writeLong(kugouId);
            dest.writeLong(singerId);
            dest.writeParcelable(singerExt, flags);
            dest.writeInt(liveStatus);
            dest.writeInt(officialStatus);
            dest.writeParcelable(partyRoom, flags);
            dest.writeString(roomTitle);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StarInfo> CREATOR = new Creator<StarInfo>() {
            @Override
            public StarInfo createFromParcel(Parcel in) {
                return new StarInfo(in);
            }

            @Override
            public StarInfo[] newArray(int size) {
                return new StarInfo[size];
            }
        };

    }

    /**
     * Streamer linked to a post by name and id; not Parcelable, and DynamicsItem does not parcel
     * its list of these.
     */
    public static class RelateStarInfo implements BaseEntity {
        public String relateNickName = "";
        public long relateKugouId;
    }

    /**
     * Comment on a post, with optional fields describing the comment it follows up.
     */
    public static class DynamicsComments implements Parcelable, BaseEntity {
        public String id = "";
        public String atId = "";
        public long kugouId;
        public long userId;
        public String nickName = "";
        public String content = "";
        public long addTime;
        public long followKugouId;
        public String followNickName = "";
        public String followContent = "";
        public long followAddTime;

        /**
         * Private, so only code inside DynamicsDetailEntity, such as DynamicsItem's field
         * initializers, can create an empty comment.
         */
        private DynamicsComments() {
        }

        /**
         * userId comes first, before id, even though the fields are declared in another order;
         * arguments are stored as given, with no null replacement.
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

        /**
         * Reads the eleven fields in declaration order, matching writeToParcel.
         */
        protected DynamicsComments(Parcel in) {
            id = in.readString();
            atId = in.readString();
            kugouId = in.readLong();
            userId = in.readLong();
            nickName = in.readString();
            content = in.readString();
            addTime = in.readLong();
            followKugouId = in.readLong();
            followNickName = in.readString();
            followContent = in.readString();
            followAddTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(atId);
            dest.writeLong(kugouId);
            dest.writeLong(userId);
            dest.writeString(nickName);
            dest.writeString(content);
            dest.writeLong(addTime);
            dest.writeLong(followKugouId);
            dest.writeString(followNickName);
            dest.writeString(followContent);
            dest.writeLong(followAddTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicsComments> CREATOR = new Creator<DynamicsComments>() {
            @Override
            public DynamicsComments createFromParcel(Parcel in) {
                return new DynamicsComments(in);
            }

            @Override
            public DynamicsComments[] newArray(int size) {
                return new DynamicsComments[size];
            }
        };
    }

    /**
     * Song attached to a post.
     */
    public static class DynamicsSong implements Parcelable, BaseEntity {
        public int status;
        public String albumId = "";
        public String hash = "";
        public String cover = "";
        public String albumAudioId = "";
        public String songName = "";
        public int privilege;
        public int original;
        public String singerName = "";
        public String audioId = "";
        /**
         * -1 marks unknown collection state, so code can tell it apart from a known 0 (not
         * collected) or 1 (collected).
         */
        public int isCollected = -1;//0:否，1:是，默认值置为-1

        public DynamicsSong() {
        }

        /**
         * Reads fields in declaration order, ending with isCollected, matching writeToParcel.
         */
        protected DynamicsSong(Parcel in) {
            status = in.readInt();
            albumId = in.readString();
            hash = in.readString();
            cover = in.readString();
            albumAudioId = in.readString();
            songName = in.readString();
            privilege = in.readInt();
            original = in.readInt();
            singerName = in.readString();
            audioId = in.readString();
            isCollected = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(albumId);
            dest.writeString(hash);
            dest.writeString(cover);
            dest.writeString(albumAudioId);
            dest.writeString(songName);
            dest.writeInt(privilege);
            dest.writeInt(original);
            dest.writeString(singerName);
            dest.writeString(audioId);
            dest.writeInt(isCollected);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicsSong> CREATOR = new Creator<DynamicsSong>() {
            @Override
            public DynamicsSong createFromParcel(Parcel in) {
                return new DynamicsSong(in);
            }

            @Override
            public DynamicsSong[] newArray(int size) {
                return new DynamicsSong[size];
            }
        };
    }

    /**
     * Radio attached to a post.
     */
    public static class DynamicsRadio implements Parcelable, BaseEntity {
        public String radioId = "";
        public String radioName = "";
        public String name = "";
        public String pic = "";

        /**
         * Private: only code inside DynamicsDetailEntity can create an empty radio, as
         * DynamicsItem does for its default.
         */
        private DynamicsRadio() {
        }

        protected DynamicsRadio(Parcel in) {
            radioId = in.readString();
            radioName = in.readString();
            name = in.readString();
            pic = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(radioId);
            dest.writeString(radioName);
            dest.writeString(name);
            dest.writeString(pic);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicsRadio> CREATOR = new Creator<DynamicsRadio>() {
            @Override
            public DynamicsRadio createFromParcel(Parcel in) {
                return new DynamicsRadio(in);
            }

            @Override
            public DynamicsRadio[] newArray(int size) {
                return new DynamicsRadio[size];
            }
        };
    }

    /**
     * Song list attached to a post; its only constructor takes a Parcel, and DynamicsItem keeps
     * this field null by default.
     */
    public static class DynamicsSongSheet implements Parcelable, BaseEntity {

        public String listId = "";
        public String name = "";
        public int count;
        public String pic = "";
        public String intro = "";

        /**
         * Reads fields in declaration order, matching writeToParcel.
         */
        protected DynamicsSongSheet(Parcel in) {
            listId = in.readString();
            name = in.readString();
            count = in.readInt();
            pic = in.readString();
            intro = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(listId);
            dest.writeString(name);
            dest.writeInt(count);
            dest.writeString(pic);
            dest.writeString(intro);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicsSongSheet> CREATOR = new Creator<DynamicsSongSheet>() {
            @Override
            public DynamicsSongSheet createFromParcel(Parcel in) {
                return new DynamicsSongSheet(in);
            }

            @Override
            public DynamicsSongSheet[] newArray(int size) {
                return new DynamicsSongSheet[size];
            }
        };
    }

    /**
     * Music video attached to a post.
     */
    public static class DynamicsMv implements Parcelable, BaseEntity {
        public String mvId = "";
        public String title = "";
        public long playCnt;
        public String playUrl = "";
        public String coverUrl = "";
        public String description = "";
        public String directorName = "";

        public DynamicsMv() {
        }

        /**
         * Reads fields in declaration order, matching writeToParcel.
         */
        protected DynamicsMv(Parcel in) {
            mvId = in.readString();
            title = in.readString();
            playCnt = in.readLong();
            playUrl = in.readString();
            coverUrl = in.readString();
            description = in.readString();
            directorName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mvId);
            dest.writeString(title);
            dest.writeLong(playCnt);
            dest.writeString(playUrl);
            dest.writeString(coverUrl);
            dest.writeString(description);
            dest.writeString(directorName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicsMv> CREATOR = new Creator<DynamicsMv>() {
            @Override
            public DynamicsMv createFromParcel(Parcel in) {
                return new DynamicsMv(in);
            }

            @Override
            public DynamicsMv[] newArray(int size) {
                return new DynamicsMv[size];
            }
        };
    }

    /**
     * Short-video attachment. Several fields use snake_case names, and both kugou_id and kugouId
     * exist as separate fields; both are parceled independently.
     */
    public static class DynamicsShortVideo implements Parcelable, BaseEntity {

        public String gifCover = "";
        public long playCnt;
        public String img = "";
        /**
         * Relative age text, such as 21 hours ago.
         */
        public String distance = ""; //离现在的时间，例如21小时前
        public String gif = "";
        public String link = "";
        public int label_type;
        public String title = "";
        public String audio_id = "";
        public String id = "";
        public long kugou_id;
        public String topic_id = "";
        public String list_cover = "";
        public String song_cover = "";
        public int views;
        public String b_link = ""; //大尺寸
        public String ori_size_link = ""; //原始尺寸
        public long kugouId;
        public int likes;
        public int allow_heyan;
        public String topic_mark = "";
        public String song = "";
        public int heyan_count;
        public String view_id = ""; //视频ID
        public int fans;
        public String b_filename = "";//大尺寸文件名
        public String filename = "";//原始尺寸文件名
        public long user_id;
        public String topic_title = "";
        public String user_audio_id = "";
        public String nick_name = ""; //作者昵称
        /**
         * Not parceled and may be null; get_h265_link handles the null case.
         */
        public H265FileEntity h265_file;
        public int star_status;

        public String hash = "";
        public int is_heyan;
        /**
         * -1 marks an unknown status until a real value is assigned.
         */
        public int status = -1; //短视频状态

        /**
         * Reads in a fixed order that differs from declaration order (playCnt before gifCover,
         * star_status after label_type, is_heyan before allow_heyan); writeToParcel uses the same
         * order. h265_file and retryPlayUrls are not read, so the H.265 link is lost after a
         * Parcel round trip.
         */
        protected DynamicsShortVideo(Parcel in) {
            playCnt = in.readLong();
            gifCover = in.readString();
            img = in.readString();
            distance = in.readString();
            gif = in.readString();
            link = in.readString();
            label_type = in.readInt();
            star_status = in.readInt();
            title = in.readString();
            audio_id = in.readString();
            id = in.readString();
            kugou_id = in.readLong();
            topic_id = in.readString();
            list_cover = in.readString();
            song_cover = in.readString();
            views = in.readInt();
            b_link = in.readString();
            ori_size_link = in.readString();
            kugouId = in.readLong();
            likes = in.readInt();
            topic_mark = in.readString();
            song = in.readString();
            heyan_count = in.readInt();
            view_id = in.readString();
            fans = in.readInt();
            b_filename = in.readString();
            filename = in.readString();
            user_id = in.readLong();
            topic_title = in.readString();
            user_audio_id = in.readString();
            nick_name = in.readString();
            is_heyan = in.readInt();
            allow_heyan = in.readInt();
            hash = in.readString();
            status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(playCnt);
            dest.writeString(gifCover);
            dest.writeString(img);
            dest.writeString(distance);
            dest.writeString(gif);
            dest.writeString(link);
            dest.writeInt(label_type);
            dest.writeInt(star_status);
            dest.writeString(title);
            dest.writeString(audio_id);
            dest.writeString(id);
            dest.writeLong(kugou_id);
            dest.writeString(topic_id);
            dest.writeString(list_cover);
            dest.writeString(song_cover);
            dest.writeInt(views);
            dest.writeString(b_link);
            dest.writeString(ori_size_link);
            dest.writeLong(kugouId);
            dest.writeInt(likes);
            dest.writeString(topic_mark);
            dest.writeString(song);
            dest.writeInt(heyan_count);
            dest.writeString(view_id);
            dest.writeInt(fans);
            dest.writeString(b_filename);
            dest.writeString(filename);
            dest.writeLong(user_id);
            dest.writeString(topic_title);
            dest.writeString(user_audio_id);
            dest.writeString(nick_name);
            dest.writeInt(is_heyan);
            dest.writeInt(allow_heyan);
            dest.writeString(hash);
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicsShortVideo> CREATOR = new Creator<DynamicsShortVideo>() {
            @Override
            public DynamicsShortVideo createFromParcel(Parcel in) {
                return new DynamicsShortVideo(in);
            }

            @Override
            public DynamicsShortVideo[] newArray(int size) {
                return new DynamicsShortVideo[size];
            }
        };

        /**
         * Ordered fallback URLs for retries, rebuilt by getSVPlayerLink when called with an index
         * of 0 or below.
         */
        public List<String> retryPlayUrls = new ArrayList<>();//用于全屏页播放重试的urls

        /**
         * Empty constructor; all fields keep their declared defaults, including status -1.
         */
        public DynamicsShortVideo()
        {

        }

        /**
         * 按重试序号取播放地址，序号<=0时重建重试列表，
         * 顺序为b_link、ori_size_link、link、h265_file.getLinkX()
         * @param sIndex 重试序号
         * @return 播放地址
         * */
        public String getSVPlayerLink(int sIndex)
        {
            // Callers start playback with index 0 to rebuild the list from the current links, then
            // pass 1, 2 and so on for each retry against the same list.
            if(sIndex <= 0)
            {
                initRetryPlayUrls(retryPlayUrls);
            }

            // Positive indexes reuse the list as last built; if it was never built it is empty and
            // getRetryUrl falls back to getLink.
            return getRetryUrl(retryPlayUrls,sIndex);
        }

        /**
         * Fills the list in retry order: large size, original size, plain link, then the H.265
         * link. Empty links are skipped, so the list holds between 0 and 4 entries.
         */
        private void initRetryPlayUrls(List<String> list) {//短视频播放重试次序
            if(list == null) {
                list = new ArrayList<>();
            }
            list.clear();

            // Duplicate URLs are not removed, so equal links appear once per field that holds
            // them.
            if(!TextUtils.isEmpty(b_link)) {
                list.add(b_link);
            }

            if(!TextUtils.isEmpty(ori_size_link)) {
                list.add(ori_size_link);
            }

            if(!TextUtils.isEmpty(link)) {
                list.add(link);
            }

            // The H.265 link is added last and only when the player configuration enables H.265,
            // so devices without it never retry with that format.
            String h265_link = get_h265_link();
            if(!TextUtils.isEmpty(h265_link) && PlayerConfig.isH265Enabled()){//h265地址放在最后
                list.add(h265_link);
            }
        }

        /**
         * Picks a URL by index, wrapping around the list. An empty list falls back to getLink,
         * which may itself return an empty string when both large and original links are empty.
         */
        private String getRetryUrl(List<String> list, int sIndex) {
            String url;
            if(list == null || list.isEmpty()) {
                url = getLink();
            } else {
                int length = list.size();
                // Negative indexes are clamped to the first entry.
                if(sIndex < 0) {
                    sIndex = 0;
                }
                // Wraps indexes past the end. Example: list [b_link, ori_size_link, link] and
                // index 4 gives 4 % 3 = 1, so ori_size_link.
                sIndex = (sIndex >= length ? sIndex % length : sIndex);
                url = list.get(sIndex);
            }
            return url;
        }

        /**
         * Returns the H.265 link, or the empty string when h265_file is null or its link is empty,
         * so callers never receive null from here.
         */
        public String get_h265_link() {
            return h265_file != null && !TextUtils.isEmpty(h265_file.getLinkX()) ? h265_file.getLinkX() : "";
        }

        /**
         * Prefers b_link; when it is empty, returns ori_size_link, which may also be empty.
         */
        public String getLink() {
            return TextUtils.isEmpty(b_link) ? ori_size_link : b_link;
        }

    }

    /**
     * Trailing more entry shown after a post's videos; type selects the scene through the two
     * constants below.
     */
    public static class MoreEntity implements Parcelable, BaseEntity {

        public static final int MORE_TYPE_HIGH_LIGHT = 1;//高光视频
        public static final int MORE_TYPE_SHORT_VIDEO = 2;//短视频

        public int type;//露出场景
        public String showDesc = "";
        public int count;
        /**
         * isSelected and hasBeenSelected are UI state and are not parceled, so they read false
         * after a round trip.
         */
        public boolean isSelected;
        public boolean hasBeenSelected; // 是否已经被选中过

        public MoreEntity() {
        }

        /**
         * Reads type, showDesc and count only, matching writeToParcel.
         */
        protected MoreEntity(Parcel in) {
            type = in.readInt();
            showDesc = in.readString();
            count = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(showDesc);
            dest.writeInt(count);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MoreEntity> CREATOR = new Creator<MoreEntity>() {
            @Override
            public MoreEntity createFromParcel(Parcel in) {
                return new MoreEntity(in);
            }

            @Override
            public MoreEntity[] newArray(int size) {
                return new MoreEntity[size];
            }
        };
    }

    /**
     * Highlight-video attachment of a post.
     */
    public static class DynamicsHigh implements Parcelable, BaseEntity {
        public String vlogId = "";
        public String vlogTitle = "";
        public String vlogTime = "";
        public long vlogItemsCount;
        public String horizontalImageUrl = "";
        public String verticalImageUrl = "";

        public DynamicsHigh() {
        }

        /**
         * Reads fields in declaration order, matching writeToParcel.
         */
        protected DynamicsHigh(Parcel in) {
            vlogId = in.readString();
            vlogTitle = in.readString();
            vlogTime = in.readString();
            vlogItemsCount = in.readLong();
            horizontalImageUrl = in.readString();
            verticalImageUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vlogId);
            dest.writeString(vlogTitle);
            dest.writeString(vlogTime);
            dest.writeLong(vlogItemsCount);
            dest.writeString(horizontalImageUrl);
            dest.writeString(verticalImageUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicsHigh> CREATOR = new Creator<DynamicsHigh>() {
            @Override
            public DynamicsHigh createFromParcel(Parcel in) {
                return new DynamicsHigh(in);
            }

            @Override
            public DynamicsHigh[] newArray(int size) {
                return new DynamicsHigh[size];
            }
        };
    }

    /**
     * Topic tag on a post; its only constructor takes a Parcel.
     */
    public static class DynamicsTopic implements Parcelable, BaseEntity {
        public String id = "";
        public String content = "";

        protected DynamicsTopic(Parcel in) {
            id = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicsTopic> CREATOR = new Creator<DynamicsTopic>() {
            @Override
            public DynamicsTopic createFromParcel(Parcel in) {
                return new DynamicsTopic(in);
            }

            @Override
            public DynamicsTopic[] newArray(int size) {
                return new DynamicsTopic[size];
            }
        };
    }

    /**
     * One image of a post; scale may be null, and isSizeValid on it should be used only after a
     * null check.
     */
    public static class DynamicsPhoto implements Parcelable, BaseEntity {
        public String photoId = "";
        public String url = "";
        public DynamicImgScale scale;

        /**
         * Reads photoId, url and then scale, matching writeToParcel.
         */
        protected DynamicsPhoto(Parcel in) {
            photoId = in.readString();
            url = in.readString();
            scale = in.readParcelable(DynamicImgScale.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(photoId);
            dest.writeString(url);
            dest.writeParcelable(scale, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicsPhoto> CREATOR = new Creator<DynamicsPhoto>() {
            @Override
            public DynamicsPhoto createFromParcel(Parcel in) {
                return new DynamicsPhoto(in);
            }

            @Override
            public DynamicsPhoto[] newArray(int size) {
                return new DynamicsPhoto[size];
            }
        };

        /**
         * Lists photoId and url only; scale is left out of the text.
         */
        @Override
        public String toString() {
            return "DynamicsPhoto{" +
                    "photoId='" + photoId + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Image dimensions used with DynamicsPhoto.
     */
    public static class DynamicImgScale implements Parcelable, BaseEntity {
        public int height;
        public int width;

        protected DynamicImgScale(Parcel in) {
            height = in.readInt();
            width = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(height);
            dest.writeInt(width);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DynamicImgScale> CREATOR = new Creator<DynamicImgScale>() {
            @Override
            public DynamicImgScale createFromParcel(Parcel in) {
                return new DynamicImgScale(in);
            }

            @Override
            public DynamicImgScale[] newArray(int size) {
                return new DynamicImgScale[size];
            }
        };

        /**
         * True only when both sides are positive. Example: height 0 with width 300 gives false, so
         * such a size should not be used for layout.
         */
        public boolean isSizeValid() {
            return height > 0 && width > 0;
        }
    }

    /**
     * A user mentioned in the post text.
     */
    public static class DynamicAtInfo implements Parcelable, BaseEntity {
        public long kugouId;
        public long userId;
        public int roomId; // 直播间id
        public String nickname = "";
        /**
         * source is not parceled, so it reads 0 after a Parcel round trip.
         */
        public int source; // 在动态中的来源位置
        public int liveStatus; // 直播状态，1:直播中

        public DynamicAtInfo() {
        }

        /**
         * Reads kugouId, userId, roomId, nickname and liveStatus, matching writeToParcel; source
         * is left at its default.
         */
        protected DynamicAtInfo(Parcel in) {
            kugouId = in.readLong();
            userId = in.readLong();
            roomId = in.readInt();
            nickname = in.readString();
            liveStatus = in.readInt();
        }

        public static final Creator<DynamicAtInfo> CREATOR = new Creator<DynamicAtInfo>() {
            @Override
            public DynamicAtInfo createFromParcel(Parcel in) {
                return new DynamicAtInfo(in);
            }

            @Override
            public DynamicAtInfo[] newArray(int size) {
                return new DynamicAtInfo[size];
            }
        };

        /**
         * Live only when liveStatus is 1 and a positive room id exists. Example: liveStatus 1 with
         * roomId 0 gives false.
         */
        public boolean isLiving() {
            return liveStatus == 1 && roomId > 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same five fields in the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(kugouId);
            dest.writeLong(userId);
            dest.writeInt(roomId);
            dest.writeString(nickname);
            dest.writeInt(liveStatus);
        }
    }

}
