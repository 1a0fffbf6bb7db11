/*
 * Loads recommended rooms through a RequestProtocol that must be supplied with setFetcher. Without
 * it, load reports failure. Fetched pages are buffered in pendingRooms, and each load hands out at
 * most 20 rooms, taking from the buffer before requesting page3 + 1. Preloads go to the host's
 * next-page cache. Previous-direction loads are prepended in reverse. Forward loads are appended
 * and passed through the host's insertRecommendData.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.entity.DataRequest;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.event.IntValueEvent;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.protocol.RequestProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendRoomLoader extends AbstractRoomLoader {
    private RequestProtocol fetcher;
    /**
     * Starts at 1, so the first request asks for page 2 unless setPage2 changes it.
     */
    private int page3 = 1;
    private List<MobileLiveRoomListItemEntity> pendingRooms = new ArrayList<>();
    private int pageSize;
    private boolean requesting;

    public RecommendRoomLoader(RoomLoaderHost host) {
        super(host);
        sourceType = 2;
    }

    @Override
    public boolean canLoad(DataRequest request) {
        // Buffered rooms can be handed out while hasMore holds, even when the base policy check
        // says not yet.
        return super.canLoad(request) || (hasMore && !pendingRooms.isEmpty());
    }

    @Override
    public void load(final DataRequest request) {
        if (canLoad(request) && fetcher != null) {
            if (pendingRooms.isEmpty()) {
                requestRecommendRooms(request);
            } else {
                flushPendingRooms(request);
            }
        } else {
            host.onDataRequestFail(sourceType, request);
        }
    }

    private void flushPendingRooms(DataRequest request) {
        List<MobileLiveRoomListItemEntity> formatData = new ArrayList<>();
        // Hands out at most 20 per call. With 45 buffered, this call takes 20, the next takes 20,
        // and a third takes the last 5.
        if (pendingRooms.size() > 20) {
            ArrayList<MobileLiveRoomListItemEntity> mobileLiveRoomListItemEntities = new ArrayList<>(pendingRooms);
            formatData.addAll(mobileLiveRoomListItemEntities.subList(0, 20));
            pendingRooms.clear();
            pendingRooms.addAll(mobileLiveRoomListItemEntities.subList(20, mobileLiveRoomListItemEntities.size()));
        } else {
            formatData.addAll(pendingRooms);
            pendingRooms.clear();
        }

        // After the reverse, prepending at index 0 puts the first fetched room directly before the
        // old first item.
        if (request.isLoadPrevious()) {
            Collections.reverse(formatData);
        }
        appendRooms(formatData, request);
    }

    private void requestRecommendRooms(final DataRequest request) {
        if (requesting) return;
        // A value of 0 (unset) or above 20 becomes 20. For example, 50 becomes 20. Values from 1
        // to 20 pass unchanged.
        if (pageSize > 20 || pageSize == 0) {
            pageSize = 20;
        }
        requesting = true;
        fetcher.requestNextPage(page3 + 1, pageSize,
                new ILiveRoomListEntity.NextPageCallback() {

                    @Override
                    public void onFail(Integer errorCode, String errorMsg) {
                        // A null code becomes 200000, which is not the network code, so loading
                        // stops.
                        if (errorCode == null) errorCode = 200000;
                        if (errorCode != 100000){
                            hasMore = false;
                        }
                        // Network errors keep hasMore so loading can be retried. The requesting
                        // flag is reset on this path.
                        requesting = false;
                        host.onDataRequestFail(sourceType, request);
                    }

                    @Override
                    public void onNetworkError() {
                        String errorMsg = "当前没有网络,请检查网络设置";
                        int errorCode = 100000;
                        onFail(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(boolean isSuccess, List<MobileLiveRoomListItemEntity> list) {
                        requesting = false;
                        // The page counter advances on every success, including empty or duplicate
                        // pages that are then failed.
                        page3++;
                        reportKumaoCount(list);
                        if (list != null && !list.isEmpty()) {
                            if (!hasNewRooms(list)) {
                                onFail(200002, "数据异常");
                                return;
                            }
                            // The whole page is buffered, and flushPendingRooms releases the first
                            // 20 now.
                            pendingRooms.addAll(list);
                            flushPendingRooms(request);
                        } else {
                            onFail(200002, "数据异常");
                        }
                    }
                });
    }

    /**
     * Posts an IntValueEvent with the page size when the first item's source is "kumao" (any case)
     * and the size is above the configured threshold. For example, with a threshold of 10, a
     * 12-room page posts 12. A threshold of 0 turns the check off.
     */
    private void reportKumaoCount(List<MobileLiveRoomListItemEntity> list) {
        int count = 0;
        if (list != null && list.size() > 0) {
            MobileLiveRoomListItemEntity entity = list.get(0);
            if (entity != null && "kumao".equalsIgnoreCase(entity.getSource())) {
                count = list.size();
            }
        }
        if (FeatureConfig.getKumaoCountThreshold() == 0) return;
        if (count > FeatureConfig.getKumaoCountThreshold()) {
            EventBusHelper.getInstance().post(new IntValueEvent(count));
        }
    }

    private void appendRooms(List<MobileLiveRoomListItemEntity> formatData, DataRequest request) {
        // A preload only fills the host's next-page cache and does not call onDataChange.
        if (request.isPreload()) {
            host.addListToNextPageCache(formatData);
            return;
        }
        if (request.isLoadPrevious()) {
            host.getCurrentList().addAll(0, formatData);
        } else {
            // The list is copied because insertRecommendData rebuilds the full list from the copy,
            // and the result then replaces the host list's contents in place.
            ArrayList<MobileLiveRoomListItemEntity> temp = new ArrayList<>(host.getCurrentList());
            temp.addAll(formatData);
            host.getCurrentList().clear();
            host.getCurrentList().addAll(host.insertRecommendData(temp));
        }
        host.onDataChange(sourceType, false);
    }

    public void setFetcher(RequestProtocol fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Sets the page counter. The next request asks for this value plus one.
     */
    public void setPage2(int page2) {
        this.page3 = page2;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
