/*
 * Serves live-room items from a local buffer filled by a RoomListFetcher and hands them to the
 * host at most twenty at a time. load drains the buffer when it holds items, and asks the fetcher
 * for the next page only when the buffer is empty. A fetched page is added to the buffer and
 * drained once straight away. The requesting flag allows one fetch in flight, pageIndex counts
 * pages already fetched, and the inherited hasMore is cleared by any non-network failure. Until
 * setFetcher is called, every load is reported to the host as a failure.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entity.RoomListLoadArgs;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.source.RoomListFetcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 加载下n个的预加载直播间列表
 */
public class CachedRoomLoader extends RoomListLoader {

	// 分页序号（从1开始）
	private int pageSize, pageIndex = 1;
	/**
	 * True while a fetch is outstanding; a load arriving during that time returns without any host
	 * callback.
	 */
	private boolean requesting;
	/**
	 * Fetched items not yet handed to the host, kept in the order they were received.
	 */
	private List<MobileLiveRoomListItemEntity> cachedItems = new ArrayList<>();
	private RoomListFetcher fetcher;

	public CachedRoomLoader(RoomListHost host) {
		super(host);
		sourceType = 2;
	}

	public void load(final RoomListLoadArgs arg) {

		// A refused canLoad or a missing fetcher both end in onDataRequestFail, so the host always
		// hears back on these paths.
		if (canLoad(arg) && fetcher != null) {
			if (cachedItems.isEmpty()) {
				requestFromServer(arg);
			} else {
				loadFromCache(arg);
			}
		} else {
			host.onDataRequestFail(sourceType,arg);
		}

	}

	private void loadFromCache(final RoomListLoadArgs args) {
		List<MobileLiveRoomListItemEntity> itemList = new ArrayList<>();
		
		// 每次最多取出20个
		if (cachedItems.size() > 20) {
			// Works from a copy because cachedItems is cleared before its tail is read back; e.g.
			// 45 buffered items give 20 now and leave 25, then 20 more, then the last 5.
			List<MobileLiveRoomListItemEntity> newList = new  ArrayList<>(cachedItems);
			itemList.addAll(newList.subList(0, 20));
			cachedItems.clear();
			cachedItems.addAll(newList.subList(20, newList.size()));
		} else {
			itemList.addAll(cachedItems);
			cachedItems.clear();
		}

		// Prepended items are inserted at index 0 as a block, so reversing here puts the last
		// received item at the very front.
		if (args.isPrepend()) {
			Collections.reverse(itemList);
		}
		appendItems(itemList,args);
	}

	private void requestFromServer(final RoomListLoadArgs request) {

		if (requesting) {
			return;
		}
		// A size never set, or set to 0, falls back to 20 at request time.
		if (pageSize == 0) {
			pageSize = 20;
		}
		requesting = true;
		// pageIndex is the last page already loaded and starts at 1, so the first fetch asks for
		// page 2 unless setPageIndex changed it.
		fetcher.fetch(pageIndex+1, pageSize,new ILiveRoomListEntity.Callback() {
			@Override
			public void onPageResult(boolean next, List<MobileLiveRoomListItemEntity> dataList) {

				requesting = false;
				// The counter advances even when the page is then rejected, so the next fetch asks
				// for the following page.
				pageIndex++;
				// A page counts as bad when it is null, empty or holds only rooms already in the
				// host list; it is routed through onFailure with a non-network code, which clears
				// hasMore.
				if (dataList == null || dataList.isEmpty() || !hasNewItems(dataList)) {
					onFailure(Integer.valueOf(200002), "\u6570\u636e\u5f02\u5e38");
					return ;
				}

				cachedItems.addAll(dataList);
				loadFromCache(request);
			}

			@Override
			public void onFailure(Integer errorCode, String errorMsg) {

				// Network errors (100000) keep hasMore so loading can be retried.
				if ((errorCode == null ? Integer.valueOf(200000) : errorCode).intValue() != 100000) {
					hasMore = false;
				}

				requesting = false;
				host.onDataRequestFail(sourceType,request);
			}

			public void onNetworkError() {
				onFailure(Integer.valueOf(100000), "\u5f53\u524d\u6ca1\u6709\u7f51\u7edc,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
			}
		});
	}

	@Override
	public boolean canLoad(RoomListLoadArgs args) {
		// Buffered items let a load go ahead even when the base check refuses it, as long as
		// hasMore still holds.
		return super.canLoad(args) || (hasMore && !cachedItems.isEmpty());
	}

	private void appendItems(final List<MobileLiveRoomListItemEntity> list,final RoomListLoadArgs args) {

		// Preload results go to the host's next-page cache without an onDataChange call.
		if (args.isPreload()) {
			host.addListToNextPageCache(list);
		} else {
			if (args.isPrepend()) {
				host.getCurrentList().addAll(0, list);
			} else {
				// The copy is needed because the host list is cleared before refilling; the
				// appended list is refilled through insertRecommendData.
				List<MobileLiveRoomListItemEntity> newList = new ArrayList<>(host.getCurrentList());
				newList.addAll(list);
				host.getCurrentList().clear();
				host.getCurrentList().addAll(host.insertRecommendData(newList));
			}
			host.onDataChange(sourceType,false);
		}
	}

	/**
	 * Without a fetcher, load reports failure instead of requesting.
	 */
	public void setFetcher(RoomListFetcher fetcher) {
		this.fetcher = fetcher;
	}

	/**
	 * 设置已加载到的页码
	 * @param pageIndex 已加载到的页码
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * 当前数据是否还有更多
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * 设置每页的大小
	 */
	public void setPageSize(int size) {
		this.pageSize = size;
	}
}
