/*
 * Loads slide-list rooms under source type 9 using a first-load and edge-of-list scheme. The first
 * load is always allowed: its response trims the host list to normal rooms and sends the fetched
 * rooms only to the host's next-page cache. Later loads need that first response to have arrived.
 * Forward loads also need hasMore and a position within the last two items, and previous loads
 * need a position below 3. Preloads are held off for one second after each success.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.utils.ListUtils;
import com.zaltatro.fanxing.allinone.network.callback.ListCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.room.RoomSlideListRequest;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.RoomListFactory;
import com.zaltatro.fanxing.allinone.watch.promote.entity.SlideRoomListEntity;
import com.zaltatro.fanxing.entity.DataRequest;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThrottledRoomLoader extends AbstractRoomLoader {
    private int page5;

    private boolean requesting;
    /**
     * Set on the first success and never cleared. After the first call, canLoad refuses all loads
     * until this is true, including after a failed first request.
     */
    private boolean finished;
    private boolean initialLoad = true;
    /**
     * Holds the earliest time for the next preload: the success time plus 1000 ms. It starts at 0,
     * so the first preload passes.
     */
    private long lastRequestTime;

    public ThrottledRoomLoader(RoomLoaderHost host) {
        super(host);
        sourceType = 9;
    }

    @Override
    public boolean canLoad(DataRequest request) {
        // Once the first call has been made, nothing loads until a response has succeeded.
        if (!initialLoad && !isFinished()) return false;
        // Forward needs position > size - 3. For example, with 10 items, position 8 loads and
        // position 7 does not. Previous loads check only position < 3, without hasMore.
        return initialLoad || hasMore && !request.isLoadPrevious() && host.getCurrentPosition() > host.getCurrentList().size() - 3
                || request.isLoadPrevious() && host.getCurrentPosition() < 3;
    }

    @Override
    public void load(final DataRequest request) {
        if (canLoad(request)) {
            if (requesting) return;
            // Only preloads are throttled. A throttled preload returns without a failure callback.
            if (request.isPreload() && System.currentTimeMillis() < lastRequestTime) {
                return;
            }
            requesting = true;
            // initialLoad is captured for the callback and cleared before the request, so later
            // calls are never treated as the first.
            final boolean finalInitialLoad = initialLoad;
            initialLoad = false;
            new RoomSlideListRequest(AppFacade.getApplication()).requestSlideList(RoomSlideListRequest.SlideListParams.create()
                            .setEnabled(true)
                            .setPage(page5 + 1)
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
                            finished = true;
                            requesting = false;
                            hasMore = hasNextPage;
                            // 1s间隔
                            lastRequestTime = System.currentTimeMillis() + 1000;
                            if (finalInitialLoad) {
                                List<MobileLiveRoomListItemEntity> normalRooms = new ArrayList<>();
                                // A single item is marked as a normal room and kept. Otherwise
                                // only items already marked normal survive the trim.
                                if (host.getCurrentList().size() == 1) {
                                    MobileLiveRoomListItemEntity entity = host.getCurrentList().get(0);
                                    entity.setNormalRoom(true);
                                    normalRooms.add(entity);
                                } else {
                                    for (MobileLiveRoomListItemEntity item : host.getCurrentList()) {
                                        if (item.isNormalRoom()) {
                                            normalRooms.add(item);
                                        }
                                    }
                                }
                                host.getCurrentList().clear();
                                host.getCurrentList().addAll(normalRooms);
                                // The first page goes only to onlyAddListToNextPageCache, not into
                                // the list. The counter advances only when the page has rooms.
                                if (!data.isEmpty()) {
                                    page5++;
                                    host.onlyAddListToNextPageCache(RoomListFactory.slideRoomsToItems(data, false));
                                }
                                host.onDataChange(sourceType, false);
                                return;
                            }
                            // A later empty page returns with no change or failure callback.
                            // hasMore already follows the server flag.
                            if (data.isEmpty()) return;
                            page5++;
                            List<MobileLiveRoomListItemEntity> formatData = RoomListFactory.slideRoomsToItems(data, false);
                            // Rooms already in the host list are removed before they are placed.
                            formatData = ListUtils.excludeExisting(formatData, host.getCurrentList());
                            if (request.isPreload()) {
                                host.addListToNextPageCache(formatData);
                                return;
                            } else if (request.isLoadPrevious()) {
                                Collections.reverse(formatData);
                                host.getCurrentList().addAll(0, formatData);
                            } else {
                                host.getCurrentList().addAll(formatData);
                            }
                            // Later pages report an animated change, unlike the first load.
                            host.onDataChange(sourceType, true);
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
                            // Every failure, including a network error, stops further loading.
                            hasMore = false;
                            host.onDataRequestFail(sourceType, request);
                        }
                    });
        } else {
            host.onDataRequestFail(sourceType, request);
        }
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}
