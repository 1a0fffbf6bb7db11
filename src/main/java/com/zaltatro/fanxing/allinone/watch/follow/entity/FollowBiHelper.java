/*
 * Builds the BI string attached to follow requests from the room-entry record that
 * RoomListBiReporter currently holds. buildBiParam copies that record's fields into a
 * follow-specific type by a JSON round trip. It then adds the current anchor, room, follow flags,
 * art PK state, the stored first entrance and the fo value from FollowSourceHelper. With no
 * matching record it sends only first_entrance and fo. firstEntrance is static, so one
 * setFirstEntrance value applies to every later build until it is replaced.
 */
package com.zaltatro.fanxing.allinone.watch.follow.entity;

import com.google.gson.Gson;
import com.zaltatro.fanxing.allinone.common.stats.bi.follow.source.FollowSourceHelper;
import com.zaltatro.fanxing.allinone.common.utils.GsonUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.artpk.entity.ArtPkInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.stats.RoomListBiReporter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.BaseBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.EnterRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.SlideEnterRoomBiEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

public class FollowBiHelper {
    private static String firstEntrance;

    public static void setFirstEntrance(String entrance) {
        firstEntrance = entrance;
    }

    public static String getBiEntrance() {
        return RoomListBiReporter.lastEnterExtra;
    }

    /**
     * extend must be non-null whenever the current entity is an EnterRoomBiEntity or a
     * SlideEnterRoomBiEntity, because both branches read it; for any other entity, or none, it is
     * never touched.
     */
    public static String buildBiParam(FollowParamP3Extend extend) {
        BaseBiEntity entity = RoomListBiReporter.currentBiEntity;
        String json;
        Gson gson;
        if (entity != null) {
            if (entity instanceof EnterRoomBiEntity) {
                // Serializing the entity and parsing it back as EnterRoomBi4FollowParam copies
                // every field whose JSON name both types share, without listing them one by one.
                json = GsonUtils.toJsonString(entity);
                gson = new Gson();
                EnterRoomBi4FollowParam enterRoomBi4FollowParam = gson.fromJson(json, EnterRoomBi4FollowParam.class);
                // Flags are sent as ints, with true as 1 and false as 0; for example, an anchor
                // the user already follows gives room_isfollow 1.
                enterRoomBi4FollowParam.setIsPk(isInArtPk() ? 1 : 0);
                enterRoomBi4FollowParam.setAid(extend.getCurUserId());
                enterRoomBi4FollowParam.setRid(extend.getCurRoomId());
                enterRoomBi4FollowParam.setRoom_isfollow(extend.isCurIsFollow() ? 1 : 0);
                enterRoomBi4FollowParam.setChannel_isfollow(extend.isOcSingIsFollow() ? 1 : 0);
                enterRoomBi4FollowParam.setChannel_aid(extend.getOcSingUserId());
                enterRoomBi4FollowParam.setFirst_entrance(firstEntrance);
                enterRoomBi4FollowParam.setFo(FollowSourceHelper.getFo());
                return RoomListBiReporter.serializeParam("", enterRoomBi4FollowParam);
            } else if (entity instanceof SlideEnterRoomBiEntity) {
                json = GsonUtils.toJsonString(entity);
                gson = new Gson();
                SlideEnterRoomBi4FollowParam slideEnterRoomBi4FollowParam = gson.fromJson(json, SlideEnterRoomBi4FollowParam.class);
                slideEnterRoomBi4FollowParam.setIsPk(isInArtPk() ? 1 : 0);
                slideEnterRoomBi4FollowParam.setAid(extend.getCurUserId());
                slideEnterRoomBi4FollowParam.setRid(extend.getCurRoomId());
                slideEnterRoomBi4FollowParam.setRoom_isfollow(extend.isCurIsFollow() ? 1 : 0);
                slideEnterRoomBi4FollowParam.setChannel_isfollow(extend.isOcSingIsFollow() ? 1 : 0);
                slideEnterRoomBi4FollowParam.setChannel_aid(extend.getOcSingUserId());
                slideEnterRoomBi4FollowParam.setFirst_entrance(firstEntrance);
                slideEnterRoomBi4FollowParam.setFo(FollowSourceHelper.getFo());
                return RoomListBiReporter.serializeParam("", slideEnterRoomBi4FollowParam);
            }
        }
        // Fallback for a null entity or any other kind of entity: only first_entrance and fo are
        // set.
        FollowBiEntity followBiEntity = new FollowBiEntity();
        followBiEntity.setFirst_entrance(firstEntrance);
        followBiEntity.setFo(FollowSourceHelper.getFo());
        return RoomListBiReporter.serializeParam("", followBiEntity);
    }

    private static boolean isInArtPk() {
        // No PK info means the room is not in a PK; otherwise the stage decides through
        // isSpecialRoomType.
        ArtPkInfo artPkInfo = LiveRoomState.getArtPkInfo();
        if (artPkInfo != null) {
            return RoomListBiReporter.isSpecialRoomType(artPkInfo.stage);
        }
        return false;
    }
}
