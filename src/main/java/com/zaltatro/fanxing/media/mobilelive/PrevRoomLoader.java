/*
 * Loads rooms that come before the current one and adds them to the host list, one 20-item page at
 * a time. load checks canLoad and then requestPage sends a RoomListRequest with next set to false,
 * guarded by loading. A page holding at least one new room advances pageIndex and goes to
 * appendItems, which routes it to the preload cache, the front of the list, or the end. hasMore
 * follows the server's next flag, and a non-network failure clears it.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks.PagedCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.room.RoomListRequest;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list.RoomListUtils;
import com.zaltatro.fanxing.allinone.watch.promote.entity.SlideRoomListEntity;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entity.RoomListLoadArgs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 加载上一个
 */
public class PrevRoomLoader extends RoomListLoader {

	private boolean loading;
	/**
	 * The last page loaded, starting at 0, so the first request asks for page 1.
	 */
	private int pageIndex;

	public PrevRoomLoader(RoomListHost host) {
		super(host);
		sourceType = 3;
	}

	public void load(final RoomListLoadArgs request) {

		if (canLoad(request)) {
			requestPage(request);
		} else {
			host.onDataRequestFail(sourceType, request);
		}
	}

	@Override
	public boolean canLoad(RoomListLoadArgs args) {
		// Beyond the base check, this needs an entry list of exactly one room or the server's
		// tail-data flag.
		return super.canLoad(args) && (host.getEnterRoomListSize() == 1 || ServerConfig.isSlideRoomTailDataEnabled());
	}

	private void requestPage(final RoomListLoadArgs request) {
		// A second call while a request is in flight returns without notifying the host.
		if (loading) {
			return;
		}
		loading = true;
		new RoomListRequest(AppFacade.getApplication()).execute(
				RoomListRequest.Builder.create().setNext(false).setPage(pageIndex + 1).setPageSize(20).setRequestSourceId(requestSourceId).
						setCurrentId(host.getCurrent().getRoomId()).setCurrentSource(host.getCurrent().getSource()).
						setRecommendType(host.getRecommendType()).setEnterRoomSource(host.getEnterRoomSource()).setSongName(host.getSongName()).
						setSongHash(host.getSongHash()).setSingerName(host.getSingerName()),
				new PagedCallback<SlideRoomListEntity>() {

					@Override
					public void onPageResult(boolean next, List<SlideRoomListEntity> dataList) {

						// Taken from the server before validation; a rejected page then goes to
						// onFailure2 with a non-network code, which clears it again.
						hasMore = next;
						if (null == dataList || dataList.isEmpty()) {
							onFailure2(Integer.valueOf(200002), "\u6570\u636e\u5f02\u5e38");
							return;
						}

						// 变为直播项
						List<MobileLiveRoomListItemEntity> itemList = RoomListUtils.slideToItems(dataList, false);
						// 至少要有一个当前列表中没有的直播间
						if (itemList ==null || itemList.isEmpty() || !hasNewItems(itemList)) {
							onFailure2(Integer.valueOf(200002), "\u6570\u636e\u5f02\u5e38");
							return;
						}
						// Reversed and then inserted at index 0, so server order [a, b, c] ends up
						// at the front as [c, b, a].
						if (request.isPrepend()) {
							Collections.reverse(itemList);
						}

						pageIndex++;
						hasMore = next;
						loading = false;
						appendItems(itemList,request);
					}

					@Override
					public void onNetworkError() {
						onFailure2(Integer.valueOf(100000), "\u5f53\u524d\u6ca1\u6709\u7f51\u7edc,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
					}

					@Override
					public void onFailure2(Integer errorCode, String errorMsg) {
						// Code 100000 marks a network error and keeps hasMore so the load can be
						// retried.
						if (errorCode.intValue() != 100000) {
							hasMore = false;
						}
						loading = false;
						host.onDataRequestFail(sourceType, request);
					}
				});
	}
	
	private void appendItems(final List<MobileLiveRoomListItemEntity> itemList,final RoomListLoadArgs args) {
		
		// Preload results go to the host's next-page cache without an onDataChange call.
		if (args.isPreload()) {
			host.addListToNextPageCache(itemList);
		} else {
			if (args.isPrepend()) {
				host.getCurrentList().addAll(0, itemList);
			} else {
				// The copy is needed because the host list is cleared before refilling it through
				// insertRecommendData.
				List<MobileLiveRoomListItemEntity> newList = new ArrayList<>(host.getCurrentList());
				newList.addAll(itemList);
				host.getCurrentList().clear();
				host.getCurrentList().addAll(host.insertRecommendData(newList));
			}
			host.onDataChange(sourceType,false);
		}
	}
}
