/*
 * Converts server room data into lists of MobileLiveRoomListItemEntity. Each list converter
 * returns an empty list for null input and copies the room and kugou ids. Each also prefers a
 * non-empty photo path over the plain image path. indexOfRoom then finds an entry in such a list
 * by both ids.
 */
package com.zaltatro.fanxing.media.mobilelive.helper;

import android.text.TextUtils;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.media.network.entity.mobilelive.MobileLive;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomListConverter {

	/**
	 * Wraps one room in a list entity with a single page and no further pages.
	 */
	public static MobileLiveRoomListEntity createSingleRoom(long kugouId,
			long roomId, String imgPath, LiveRoomType liveType) {
		MobileLiveRoomListEntity entity = new MobileLiveRoomListEntity();
		ArrayList<MobileLiveRoomListItemEntity> liveRoomLists = new ArrayList<MobileLiveRoomListItemEntity>();
		MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
		item.setKugouId(kugouId);
		item.setRoomId(roomId);
		item.setImgPath(imgPath);
		item.setLiveType(liveType);
		liveRoomLists.add(item);
		entity.setLiveRoomLists(liveRoomLists);
		entity.setHasNextPage(false);
		return entity;
	}

	public static ArrayList<MobileLiveRoomListItemEntity> fromMobileLives(List<MobileLive> mobileLives) {
		ArrayList<MobileLiveRoomListItemEntity> list = new ArrayList<MobileLiveRoomListItemEntity>();
		if (mobileLives != null) {
			for (MobileLive live : mobileLives) {
				MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
				item.setRoomId(live.getRoomId());
				item.setKugouId(live.getKugouId());
				// Every entry here is tagged MOBILE, whatever the source data says.
				item.setLiveType(LiveRoomType.MOBILE);
				if (!TextUtils.isEmpty(live.getPhotoPath())) {
					item.setImgPath(live.getPhotoPath());
				} else {
					item.setImgPath(live.getImgPath());
				}
				list.add(item);
			}
		}
		return list;
	}

	public static ArrayList<MobileLiveRoomListItemEntity> fromPcRooms(List<RoomInfo> pcLives) {
		ArrayList<MobileLiveRoomListItemEntity> list = new ArrayList<MobileLiveRoomListItemEntity>();
		if (pcLives != null) {
			for (RoomInfo room : pcLives) {
				// Rooms that are not live on PC are dropped, so the result can be shorter than the
				// input.
				if (!room.isLivingPc()) {
					continue;
				}
				MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
				item.setRoomId(room.getRoomId());
				item.setKugouId(room.getKugouId());
				item.setLiveType(LiveRoomType.PC);
				item.setMyFocus(room.isMyFocus);
				if (!TextUtils.isEmpty(room.getPhotoPath())) {
					item.setImgPath(room.getPhotoPath());
				} else {
					item.setImgPath(room.getImgPath());
				}
				list.add(item);
			}
		}
		return list;
	}

	public static ArrayList<MobileLiveRoomListItemEntity> fromRooms(List<RoomInfo> rooms) {
		ArrayList<MobileLiveRoomListItemEntity> list = new ArrayList<MobileLiveRoomListItemEntity>();
		if (rooms != null) {
			for (RoomInfo room : rooms) {
				MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
				item.setRoomId(room.getRoomId());
				item.setKugouId(room.getKugouId());
				item.setMyFocus(room.isMyFocus);
				// Only a value of exactly 1 marks audience buying.
				item.setAudienceBuying(room.isAudienceBuying == 1);
				// A room that is live on neither PC nor mobile keeps whatever live type the entity
				// defaults to.
				if (room.isLivingPc()) {
					item.setLiveType(LiveRoomType.PC);
				} else if (room.isLivingMobile()) {
					item.setLiveType(LiveRoomType.MOBILE);
				}
				if (!TextUtils.isEmpty(room.getPhotoPath())) {
					item.setImgPath(room.getPhotoPath());
				} else {
					item.setImgPath(room.getImgPath());
				}
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * Both ids must match. A miss, like a null list, returns 0, which cannot be told apart from a
	 * match at the first position.
	 */
	public static int indexOfRoom(List<MobileLiveRoomListItemEntity> list, long roomId, long kugouId) {
		for (int i = 0; list != null && i < list.size(); i++) {
			MobileLiveRoomListItemEntity item = list.get(i);
			if (item.getKugouId() == kugouId && item.getRoomId() == roomId) {
				return i;
			}
		}
		return 0;
	}
}
