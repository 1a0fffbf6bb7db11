/*
 * Defines what the room loaders need from the owner of the list: the current room and position, a
 * mutable list that loaders edit in place, callbacks for data changes and failures, request
 * parameters, and hooks for the preload cache and for adding recommended rooms.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entity.RoomListLoadArgs;

import java.util.List;

/**
 * 直播间列表的拥有者
 */
public interface RoomListHost {

	/**
	 * 当前直播间数据
	 */
	MobileLiveRoomListItemEntity getCurrent();

	/**
	 * 提示数据改变
	 */
	void onDataChange(int sourceType, boolean ignorePosition);

	/**
	 * 当前直播间列表
	 */
	List<MobileLiveRoomListItemEntity> getCurrentList();

	/**
	 * 提示请求失败
	 * @param sourceType 来源
	 */
	void onDataRequestFail(int sourceType, RoomListLoadArgs args);

	/**
	 * 当前position
	 */
	int getCurrentPosition();

	/**
	 * 追加到预加载缓存List
	 */
	void addListToNextPageCache(List<MobileLiveRoomListItemEntity> list);

	int getRecommendType();

	String getEnterRoomSource();

	String getSongHash();

	String getSongName();

	String getSingerName();

	/**
	 * PrevRoomLoader.canLoad allows loading when this returns 1, even without the server flag.
	 */
	int getEnterRoomListSize();

	/**
	 * After appending a page, loaders replace the host list's contents with the list returned
	 * here.
	 */
	List<MobileLiveRoomListItemEntity> insertRecommendData(List<MobileLiveRoomListItemEntity> dataList);
}
