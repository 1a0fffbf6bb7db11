/*
 * Holds one cached stream record. The room id and room type identify it, and it also keeps the
 * stream info and a wall-clock millisecond timestamp set when it is constructed.
 */
package com.zaltatro.fanxing.media.base.stream;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;

public class StreamCacheEntity implements BaseEntity {
	
	private long roomid; //房间id
	private int roomType; //房间类型
	private LiveStreamInfo mStreamInfo;
	private long updateTimes;
	
	public StreamCacheEntity() {
		// Defaults to room 0, type 0 and no stream info, but still records the current time.
		this(0,0,null);
	}
	
	public StreamCacheEntity(long roomid,int roomType, LiveStreamInfo info) {
		this.roomid = roomid;
		this.roomType = roomType;
		this.mStreamInfo = info;
		this.updateTimes = System.currentTimeMillis();
	}
	

	public long getRoomid() {
		return roomid;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomid(int roomid) {
		this.roomid = roomid;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public LiveStreamInfo getStreamInfo() {
		return mStreamInfo;
	}

	public void setStreamInfo(LiveStreamInfo mStreamInfo) {
		this.mStreamInfo = mStreamInfo;
	}


	public long getUpdateTimes() {
		return updateTimes;
	}


	public void setUpdateTimes(long updateTimes) {
		this.updateTimes = updateTimes;
	}
	
	/**
	 * Matches only when both room id and room type are equal; stream info and timestamp are
	 * ignored.
	 */
	public boolean isSameEntity(long roomId,int roomType) {
		if(this.roomid != roomId || this.roomType != roomType) {
			return false;
		}
		return true;
	}
	

}
