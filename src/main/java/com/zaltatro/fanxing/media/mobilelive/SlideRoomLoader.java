/*
 * Pages non-top sidebar rooms into the host list under source type 3. Loading is allowed only when
 * the base checks pass and either the entered room list holds exactly one room or a config flag
 * forces slide loading. Each response must hold rooms, and at least one must be new, or it is
 * treated as a failure. Accepted pages go to the next-page cache for preloads, are prepended in
 * reverse for previous loads, and are otherwise appended and passed through insertRecommendData.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.network.callback.ListCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.room.SidebarListRequest;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.RoomListFactory;
import com.zaltatro.fanxing.allinone.watch.promote.entity.SlideRoomListEntity;
import com.zaltatro.fanxing.entity.DataRequest;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlideRoomLoader extends AbstractRoomLoader {
    /**
     * Counts the pages that were accepted. The request asks for page2 + 1.
     */
    private int page2;

    private boolean requesting;

    public SlideRoomLoader(RoomLoaderHost host) {
        super(host);
        sourceType = 3;
    }

    @Override
    public boolean canLoad(DataRequest request) {
        // Sliding is limited to an entry list of one room unless the always-enabled flag is set.
        boolean roomSizeIsOne = host.getEnterRoomListSize() == 1;
        boolean slideEnabled = FeatureConfig.isSlideRoomAlwaysEnabled();
        boolean slideAt2ndRoom = roomSizeIsOne || slideEnabled;
        return super.canLoad(request) && slideAt2ndRoom;
    }

    @Override
    public void load(final DataRequest request) {
        if (canLoad(request)) {
            requestSlideRooms(request);
        } else {
            host.onDataRequestFail(sourceType, request);
        }
    }

    private void requestSlideRooms(final DataRequest request) {
        // A call made while a request is in flight returns without any failure callback for that
        // request.
        if (requesting){
            return;
        }
        requesting = true;
        new SidebarListRequest(AppFacade.getApplication()).requestSidebar(SidebarListRequest.SidebarParams.create()
                        .setTop(false)
                        .setPage(page2 + 1)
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
                        // hasMore follows the server's next-page flag before the checks. A data
                        // failure below then clears it in onFail.
                        hasMore = hasNextPage;
                        int errorCode = 200002;
                        String errorMsg = "数据异常";
                        if (data == null || data.isEmpty()) {
                            onFail(errorCode, errorMsg);
                            return;
                        }
                        List<MobileLiveRoomListItemEntity> formatData = RoomListFactory.slideRoomsToItems(data, false);
                        if (formatData == null || formatData.isEmpty() || !hasNewRooms(formatData)) {
                            onFail(errorCode, errorMsg);
                            return;
                        }

                        // After the reverse, prepending at index 0 puts the first fetched room
                        // directly before the old first item.
                        if (request.isLoadPrevious()){
                            Collections.reverse(formatData);
                        }
                        // The counter advances only after the page passes the checks, so a
                        // rejected page is asked for again.
                        SlideRoomLoader.this.page2++;
                        hasMore = hasNextPage;
                        requesting = false;
                        appendRooms(formatData, request);
                    }

                    @Override
                    public void onNetworkError() {
                        String errorMsg = "当前没有网络,请检查网络设置";
                        int errorCode = 100000;
                        onFail(errorCode, errorMsg);
                    }

                    @Override
                    public void onFail(Integer errorCode, String errorMsg) {
                        // Network errors (100000) keep hasMore so a retry can load. Every other
                        // code stops loading.
                        if (errorCode != 100000) {
                            hasMore = false;
                        }
                        requesting = false;
                        host.onDataRequestFail(sourceType, request);
                    }
                });
    }

    private void appendRooms(List<MobileLiveRoomListItemEntity> formatData, DataRequest request) {
        if (request.isPreload()) {
            host.addListToNextPageCache(formatData);
            return;
        }
        if (request.isLoadPrevious()) {
            host.getCurrentList().addAll(0, formatData);
        } else {
            // The list is copied and then cleared because insertRecommendData rebuilds the full
            // list from the copy. The host's list object stays the same.
            ArrayList<MobileLiveRoomListItemEntity> temp = new ArrayList<>(host.getCurrentList());
            temp.addAll(formatData);
            host.getCurrentList().clear();
            host.getCurrentList().addAll(host.insertRecommendData(temp));
        }
        host.onDataChange(sourceType, false);
    }
}
