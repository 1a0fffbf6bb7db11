/*
 * Holds the state that the room loaders share: the host, the request source id sent with requests,
 * the sourceType each subclass passes to host callbacks, and hasMore, which starts true.
 * Subclasses build their own canLoad on the base check and use hasNewItems to reject pages that
 * add no new room.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.allinone.common.slide.SlideLoadManager;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entity.RoomListLoadArgs;

import java.util.List;

/**
 * 直播间列表加载
 */
public abstract class RoomListLoader {

	protected RoomListHost host;
	protected int requestSourceId;
	protected int sourceType;
	protected boolean hasMore = true;

	public RoomListLoader(RoomListHost host) {
		this.host = host;
	}

	public boolean canLoad(RoomListLoadArgs args) {
		// hasMore is required; after that, the slide policy's verdict for the current position and
		// list size, a non-null extra, or a preload request is enough.
		return hasMore && (SlideLoadManager.INSTANCE.getPolicy().shouldLoadMore(host.getCurrentPosition(),host.getCurrentList().size(),hasMore) || args.getExtra() != null || args.isPreload());
	}

	/**
	 * Returns true as soon as one room is not in the host list, going by its contains; a null or
	 * empty list gives false.
	 */
	protected boolean hasNewItems(List<MobileLiveRoomListItemEntity> itemList) {
		if (host.getCurrentList() == null || itemList == null) {
			return false;
		}
		for (MobileLiveRoomListItemEntity item : itemList) {
			if (!host.getCurrentList().contains(item)) {
				return true;
			}
		}
		return false;
	}

	public void setRequestSourceId(int requestSourceId) {
		this.requestSourceId = requestSourceId;
	}
}
