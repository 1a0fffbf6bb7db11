/*
 * Loads rooms that follow the current one and splices them into the host list. load sends one
 * RoomListRequest for the next 20-item page, guarded by requesting. Returned rooms join
 * queuedItems, and mergeQueued places each queued room at its insert offset measured from an
 * anchor after the current position; rooms it cannot place yet stay queued for flushQueued. Any
 * page reply clears hasMore, and canLoad checks only hasMore, so later loads are refused; a
 * network failure leaves hasMore set. flushPending merges headItems and tailItems around the list
 * once hasMore is false.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.ListUtils;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks.PagedCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.room.RoomListRequest;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list.RoomListUtils;
import com.zaltatro.fanxing.allinone.watch.promote.entity.SlideRoomListEntity;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entity.RoomListLoadArgs;
import com.zaltatro.fanxing.event.ShowRightTabEvent;
import com.zaltatro.fanxing.event.SlideRoomAddHeadEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 加载下一个
 */
public class NextRoomLoader extends RoomListLoader {

	private boolean requesting;
	/**
	 * Count of accepted pages; the request asks for pageCount + 1, and reaching 1 triggers
	 * ShowRightTabEvent.
	 */
	private int pageCount = 0;
	private List<MobileLiveRoomListItemEntity> headItems = new ArrayList<>();
	private List<MobileLiveRoomListItemEntity> tailItems = new ArrayList<>();
	/**
	 * Rooms waiting for placement, consumed from the front by peek and poll in mergeQueued.
	 */
	private LinkedList<MobileLiveRoomListItemEntity> queuedItems = new LinkedList<>();

	public NextRoomLoader(RoomListHost host) {
		super(host);
		sourceType = 1;
	}

	public void load(final RoomListLoadArgs request) {

		if (canLoad(request)) {
			if (requesting) {
				// 正在请求中
				return;
			}
			// Set before the request is sent and cleared on every callback path, so one request is
			// in flight at a time.
			requesting = true;

			new RoomListRequest(AppFacade.getApplication()).execute(RoomListRequest.Builder.create().setNext(true).setPage(pageCount + 1).setPageSize(20).
					setRequestSourceId(requestSourceId).
					setCurrentId(host.getCurrent().getRoomId()).setCurrentSource(host.getCurrent().getSource()).
					setRecommendType(host.getRecommendType()).setEnterRoomSource(host.getEnterRoomSource()).setSongName(host.getSongName()).
					setSongHash(host.getSongHash()).setSingerName(host.getSingerName()),
					new PagedCallback<SlideRoomListEntity>() {
						@Override
						public void onPageResult(boolean next, List<SlideRoomListEntity> dataList) {

							requesting = false;
							// Cleared before the data is checked, so even an accepted page ends
							// further next-loading.
							hasMore = false;
							if (null == dataList || dataList.isEmpty()) {
								onFailure2(Integer.valueOf(200002), "\u6570\u636e\u5f02\u5e38");
								return;
							}

							// 变为直播项
							List<MobileLiveRoomListItemEntity> itemList = RoomListUtils.slideToItems(dataList, true);
							// 至少要有一个当前列表中没有的直播间
							if (itemList == null || itemList.size() == 0 || !hasNewItems(itemList)) {
								onFailure2(Integer.valueOf(200002), "\u6570\u636e\u5f02\u5e38");
								return;
							}
							// Counted only after at least one new room is found, so a rejected
							// page never posts the first-page event.
							pageCount++;
							appendItems(itemList,request);
							if (pageCount == 1) {
								EventBusHelper.getInstance().post(new ShowRightTabEvent());
							}
						}

						@Override
						public void onNetworkError() {
							onFailure2(Integer.valueOf(100000), "\u5f53\u524d\u6ca1\u6709\u7f51\u7edc,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
						}

						@Override
						public void onFailure2(Integer errorCode, String errorMsg) {
							requesting = false;
							// Code 100000 marks a network error and keeps hasMore, so load can be
							// retried; the code is unboxed here, and both callers in this class
							// pass a non-null value.
							if (errorCode.intValue() != 100000) {
								hasMore = false;
							}
							// Once a page has been accepted, pending head and tail rooms are
							// merged in, and the host is told only if something was actually
							// added.
							if (pageCount >= 1 && flushPending()) {
								host.onDataChange(sourceType,false);
							}

							// While no page has been accepted, each failure posts
							// ShowRightTabEvent.
							if (pageCount == 0) {
								EventBusHelper.getInstance().post(new ShowRightTabEvent());
							}
							host.onDataRequestFail(sourceType,request);
						}
					});
		} else {
			host.onDataRequestFail(sourceType,request);
		}
	}

	/**
	 * 加载下个已结束
	 * @return 有新数据项添加
	 */
	public boolean flushPending() {
		boolean added = false;
		// Acts only after loading has ended and something is pending; the list becomes headItems,
		// then the old list, then tailItems, each side filtered by ListUtils.removeDuplicates
		// against a snapshot of the old list.
		if (!hasMore && (!tailItems.isEmpty() || !headItems.isEmpty())) {
			List<MobileLiveRoomListItemEntity> currentList = new ArrayList<>();
			// A snapshot is taken because the host list is cleared next and refilled from it.
			currentList.addAll(host.getCurrentList());
			headItems = ListUtils.removeDuplicates(headItems, currentList);
			host.getCurrentList().clear();
			if (!headItems.isEmpty()) {
				host.getCurrentList().addAll(headItems);
				// The event carries the number of rooms placed ahead of the old list.
				EventBusHelper.getInstance().post(new SlideRoomAddHeadEvent(headItems.size()));
				headItems.clear();
				added = true;
			}
			host.getCurrentList().addAll(currentList);
			tailItems = ListUtils.removeDuplicates(tailItems, currentList);
			if (!tailItems.isEmpty()) {
				host.getCurrentList().addAll(tailItems);
				tailItems.clear();
				added = true;
			}
		}
		return added;
	}

	private void appendItems(final List<MobileLiveRoomListItemEntity> itemList,final RoomListLoadArgs args) {

		// Queued first so mergeQueued can place them; anything it cannot place yet remains in
		// queuedItems.
		queuedItems.addAll(itemList);
		// 合并到当前列表中
		List<MobileLiveRoomListItemEntity> newList = new ArrayList<>();
		newList.addAll(host.getCurrentList());
		host.getCurrentList().clear();
		// The copy is needed because the host list is cleared before refilling.
		host.getCurrentList().addAll(mergeQueued(newList));
		host.onDataChange(sourceType,false);
	}
	
	public boolean flushQueued() {
		boolean added = false;
		
		if (!queuedItems.isEmpty()) {
			// Appends queued rooms to the end after ListUtils.removeDuplicates against the host
			// list; queuedItems itself is left unchanged here.
			List<MobileLiveRoomListItemEntity> newList = ListUtils.removeDuplicates(queuedItems, host.getCurrentList());
			if (newList != null && !newList.isEmpty()) {
				host.getCurrentList().addAll(newList);
				added = true;
			}
		}
		return added;
	}

	/**
	 * 合并后续请求的数据
	 * @return 新版本的列表
	 */
	public List<MobileLiveRoomListItemEntity> mergeQueued(List<MobileLiveRoomListItemEntity> currentList) {
		// With nothing queued or an empty list, the same list object is returned unchanged.
		if (queuedItems.isEmpty() || currentList.isEmpty()) {
			return currentList;
		}
		// 按各项的插入偏移把队列中的直播间插入到当前列表中
		List<MobileLiveRoomListItemEntity> newList = new ArrayList<>();
		int startPosition = host.getCurrentPosition();
		// 起点
		int handleIndex = startPosition;
		// 当前位置之后连续推荐数据的最后位置
		int lastRecommendIndex = startPosition;

		// 当前位置的下一个直播间是推荐数据时，插入位置可以放到连续推荐数据之后
		boolean hasMoreRecommendData = false;
		// The anchor may move past recommended rooms only when the server flag is on, the
		// recommend type is not 2, and a room exists after the current one.
		if (ServerConfig.isSlideTopDataBehindFollow() &&
				host.getRecommendType() != 2 &&
				startPosition + 1 < currentList.size()) {
			hasMoreRecommendData = currentList.get(startPosition + 1).isRecommend();
		}

		// lastRecommendIndex grows only across recommended rooms that directly follow the current
		// one; handleIndex ends at the last room after the current one whose insertOffset is at
		// least 0.
		for (int i = startPosition + 1; i < currentList.size(); i++) {
			if (currentList.get(i).isRecommend() && lastRecommendIndex == i - 1) {
				lastRecommendIndex = i;
			}
			if (currentList.get(i).getInsertOffset() >= 0){
				handleIndex = i;
			}
		}
		if (hasMoreRecommendData && lastRecommendIndex > handleIndex) {
			handleIndex = lastRecommendIndex;
		}

		// Example: current position 2, six rooms, none with offsets or recommended, so the anchor
		// is 2; queued offsets 0 and 1 give room A before index 3 (since 0 + 2 < 3), and room B
		// before index 4 (since 1 + 3 < 4).
		for (int i = 0; i < currentList.size(); i++) {
			// 插入已到达位置的队列项
			while (!queuedItems.isEmpty() && queuedItems.peek().getInsertOffset() >= 0 && queuedItems.peek().getInsertOffset() + handleIndex < i) {
				MobileLiveRoomListItemEntity item = queuedItems.poll();
				// A polled room already in the result is dropped rather than re-queued, and the
				// anchor does not move.
				if (!newList.contains(item)) {
					newList.add(item);
					handleIndex = i - 1;
				}
			}
			// 追加原有项
			newList.add(currentList.get(i));
		}
		return newList;
	}

	@Override
	public boolean canLoad(RoomListLoadArgs args) {
		// Unlike the base class, the scroll policy and request args are not consulted.
		return hasMore;
	}
}
