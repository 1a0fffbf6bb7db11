/*
 * Mutable record with public fields that ties a room id to a position and an int type.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

public class RoomIndexEntry {
	public long roomId;
	public int position;
	public int type;

	public RoomIndexEntry(long roomId, int position, int type) {
		this.roomId = roomId;
		this.position = position;
		this.type = type;
	}
}
