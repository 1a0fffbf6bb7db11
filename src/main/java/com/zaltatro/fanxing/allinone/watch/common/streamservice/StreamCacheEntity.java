/*
 * Holds one cached StreamInfo keyed by room id and room type, stamped with the time it was created
 * so callers can judge its age; isSameEntity matches an entry by both keys.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class StreamCacheEntity implements BaseEntity {

	private StreamInfo mStreamInfo;
	private long updateTimes; //缓存更新时间戳
	private long roomid;
	private int roomType;
	
	public StreamCacheEntity(){
		this(0, 0, null);
	}
	
	/**
	 * The timestamp is set only here and by setUpdateTimes; the other setters leave it unchanged.
	 */
	public StreamCacheEntity(long roomId, int type, StreamInfo info){
		this.roomid = roomId;
		this.roomType = type;
		this.mStreamInfo = info;
		this.updateTimes = System.currentTimeMillis();
	}

	public long getRoomid() {
		return roomid;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomid(int mRoomId) {
		this.roomid = mRoomId;
	}

	public void setRoomType(int mRoomLiveType) {
		this.roomType = mRoomLiveType;
	}

	public StreamInfo getStreamInfo() {
		return mStreamInfo;
	}

	public void setStreamInfo(StreamInfo streamInfo) {
		this.mStreamInfo = streamInfo;
	}

	public long getUpdateTimes() {
		return updateTimes;
	}

	public void setUpdateTimes(long updateTimes) {
		this.updateTimes = updateTimes;
	}
	
	/**
	 * Only the id and type are compared; the stream info and the timestamp are ignored.
	 */
	public boolean isSameEntity(long roomId, int type){
		return this.roomid == roomId && this.roomType == type;
	}

}
