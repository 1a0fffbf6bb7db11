/*
 * Loads related room-list entries for the current room before entry goes on. When LiveRoomState
 * holds no room-list entity the step continues at once. Otherwise it asks the entity for relevance
 * info and stays open until the callback hands both items to a host that is not finishing and then
 * finishes.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

public class RelevanceInfoProcessor extends EnterStep {

    public RelevanceInfoProcessor(RoomEnterHost host) {
        super(host);
    }

    @Override
    protected boolean process() {
        ILiveRoomListEntity entity = LiveRoomState.getRoomListEntity();
        if (entity == null) return true; // 没有关联数据，直接继续

        entity.getRelevanceInfo(new ILiveRoomListEntity.RelevanceCallback() {
            @Override
            public void onRelevanceInfo(MobileLiveRoomListItemEntity item, MobileLiveRoomListItemEntity channelItem) {
                if (host != null && !host.isFinishing()) {
                    host.onRelevanceLoaded(item, channelItem);
                    finish();
                }
            }
        });
        return false; // 异步，等待回调
    }
}
