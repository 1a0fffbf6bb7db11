/*
 * Fetches the top sidebar rooms and queues them, then splices the queued rooms into the host list
 * at offsets from the viewer's position, set by each room's insertIndex. A callback that reaches
 * onSuccess always sets hasMore to false, so after any response only a network error leaves
 * loading open. The first outcome posts ShowRightTabEvent, whether it is a success or a failure
 * before any page. drainCache appends queued rooms that are not yet in the list.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.ListUtils;
import com.zaltatro.fanxing.allinone.network.callback.ListCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.room.SidebarListRequest;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.RoomListFactory;
import com.zaltatro.fanxing.allinone.watch.promote.entity.SlideRoomListEntity;
import com.zaltatro.fanxing.entity.DataRequest;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.event.ShowRightTabEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class QueuedRoomLoader extends AbstractRoomLoader {
    /**
     * Counts the pages that were accepted. The request asks for page4 + 1.
     */
    private int page4 = 0;
    /**
     * Holds rooms waiting for a slot. mergeCachedRooms polls each room it places, and rooms that
     * find no slot stay here.
     */
    private LinkedList<MobileLiveRoomListItemEntity> cachedRooms = new LinkedList<>();
    private boolean requesting;

    public QueuedRoomLoader(RoomLoaderHost host) {
        super(host);
        sourceType = 1;
    }

    @Override
    public boolean canLoad(DataRequest request) {
        return hasMore;
    }

    @Override
    public void load(final DataRequest request) {
        if (canLoad(request)) {
            // A call made while a request is in flight returns silently, and the host gets no
            // failure callback for it.
            if (requesting) return;
            requesting = true;
            new SidebarListRequest(AppFacade.getApplication()).requestSidebar(SidebarListRequest.SidebarParams.create()
                            .setTop(true)
                            .setPage(page4 + 1)
                            .setPageSize(20)
                            .setExcludePk(page)
                            .setRoomId(host.getCurrent().getRoomId())
                            .setUserId(host.getCurrent().getUserId())
                            .setEntranceType(host.getRecommendType())
                            .setEnterRoomSource(host.getEnterRoomSource())
                            .setSongName(host.getSongName())
                            .setSongHash(host.getSongHash())
                            .setSingerName(host.getSingerName())
                            .setExtra(host.getCid()),
                    new ListCallback<SlideRoomListEntity>() {
                        @Override
                        public void onSuccess(boolean hasNextPage, List<SlideRoomListEntity> data) {
                            requesting = false;
                            // Any response ends further loading here, even a valid one, so at most
                            // one page is accepted.
                            hasMore = false;
                            int errorCode = 200002;
                            String errorMsg = "数据异常";
                            if (data == null || data.isEmpty()) {
                                onFail(errorCode, errorMsg);
                                return;
                            }
                            List<MobileLiveRoomListItemEntity> formatData = RoomListFactory.slideRoomsToItems(data, true);
                            // 过滤
                            if (formatData == null || formatData.size() == 0 || !hasNewRooms(formatData)) {
                                onFail(errorCode, errorMsg);
                                return;
                            }
                            page4++;

                            appendRooms(formatData, request);

                            // page4 is 1 only after the first accepted page, so the event fires
                            // once on success. onFail posts it when no page was accepted yet.
                            if (page4 == 1) {
                                EventBusHelper.getInstance().post(new ShowRightTabEvent());
                            }
                        }

                        @Override
                        public void onNetworkError() {
                            String errorMsg = "当前没有网络,请检查网络设置";
                            int errorCode = 100000;
                            onFail(errorCode, errorMsg);
                        }

                        @Override
                        public void onFail(Integer errorCode, String errorMsg) {
                            requesting = false;
                            // Code 100000 is the network-error path, which keeps hasMore so the
                            // load can be retried. Every other code stops loading.
                            if (errorCode != 100000) {
                                hasMore = false;
                            }
                            if (0 == page4) {
                                EventBusHelper.getInstance().post(new ShowRightTabEvent());
                            }
                            host.onDataRequestFail(sourceType, request);
                        }
                    });
        } else {
            host.onDataRequestFail(sourceType, request);
        }
    }

    private void appendRooms(List<MobileLiveRoomListItemEntity> formatData, DataRequest request) {
        cachedRooms.addAll(formatData);

        // The list is copied first because the host list is cleared before the merged result is
        // added back. The host keeps the same list object.
        ArrayList<MobileLiveRoomListItemEntity> temp = new ArrayList<>(host.getCurrentList());
        host.getCurrentList().clear();
        host.getCurrentList().addAll(mergeCachedRooms(temp));
        host.onDataChange(sourceType, false);
    }

    /**
     * Returns true only when at least one queued room not already in the host list was appended
     * and the host was notified.
     */
    public boolean drainCache() {
        if (!cachedRooms.isEmpty()) {
            List<MobileLiveRoomListItemEntity> merge = ListUtils.excludeExisting(cachedRooms, host.getCurrentList());
            if (merge != null && !merge.isEmpty()) {
                host.getCurrentList().addAll(merge);
                host.onDataChange(sourceType, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Finds an anchor index, then walks the current list. Before each item i, it inserts queued
     * rooms while anchor + insertIndex < i, and after each insert it moves the anchor to i - 1.
     * For example, take position 0, with later items neither normal rooms nor carrying insertIndex
     * >= 0, and no top recommend next: the anchor is 0. A queued room with insertIndex 1 goes in
     * before item 2, the anchor becomes 1, and a second queued room with insertIndex 1 goes in
     * before item 3.
     */
    public List<MobileLiveRoomListItemEntity> mergeCachedRooms(List<MobileLiveRoomListItemEntity> current) {
        // With nothing queued or an empty list, the same list object is returned unchanged.
        if (cachedRooms.isEmpty() || current.isEmpty()) {
            return current;
        }
        List<MobileLiveRoomListItemEntity> result = new ArrayList<>();
        int currentPosition = host.getCurrentPosition();
        int nextPosition = currentPosition + 1;
        // Starts at the current position and grows by one for each normal room after it, so it is
        // a count-based offset, not the index of a particular room.
        int lastRoomIndex = currentPosition;
        for (int i = nextPosition; i < current.size(); i++) {
            if (current.get(i).isNormalRoom()) {
                lastRoomIndex++;
            }
        }
        boolean autoInsertTopRecommendData = FeatureConfig.isAutoInsertTopRecommendData();
        boolean nextIsTopRecommend = autoInsertTopRecommendData
                && host.getRecommendType() != 2 && nextPosition < current.size()
                ? current.get(nextPosition).isTopRecommend() : false;
        // Consecutive top-recommend items right after the position push the position forward. Any
        // later item with insertIndex >= 0 moves lastRoomIndex to that item.
        for (int i = lastRoomIndex + 1; i < current.size(); i++) {
            // 当前位置后连续的推荐房间依次后移插入位置
            if (current.get(i).isTopRecommend() && currentPosition == i - 1) {
                currentPosition = i;
            }
            if (current.get(i).getInsertIndex() >= 0) {
                lastRoomIndex = i;
            }
        }
        // The pushed-forward position is kept only when the next item is a top recommend and that
        // position lies past lastRoomIndex. Otherwise the anchor is lastRoomIndex.
        if (!nextIsTopRecommend || currentPosition <= lastRoomIndex) {
            currentPosition = lastRoomIndex;
        }
        for (int i = 0; i < current.size(); i++) {
            MobileLiveRoomListItemEntity peek = cachedRooms.peek();
            // The loop stops at a head room that is null or has a negative insertIndex, and every
            // room behind it waits as well. Rooms whose offset never falls below the list size are
            // not polled.
            while (!cachedRooms.isEmpty()
                    && peek != null && peek.getInsertIndex() >= 0  // 队列房间的index一定要>=0
                    && currentPosition + peek.getInsertIndex() < i){
                cachedRooms.poll();
                // A room polled twice is dropped the second time, but still counts as consumed.
                if (!result.contains(peek)) {
                    currentPosition = i - 1;
                    result.add(peek);
                }
                peek = cachedRooms.peek();
            }
            result.add(current.get(i));
        }
        return result;
    }
}
