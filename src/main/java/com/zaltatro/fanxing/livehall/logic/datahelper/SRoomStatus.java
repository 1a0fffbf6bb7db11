/*
 * Plain data holder for a list of entries, each pairing an integer room id with an integer status,
 * read only through getters.
 */
package com.zaltatro.fanxing.livehall.logic.datahelper;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

public class SRoomStatus implements BaseEntity {
	List<RoomStatus> roomStatus;

	public List<RoomStatus> getRoomStatus() {
		return roomStatus;
    }

	public static class RoomStatus implements BaseEntity{
		public int roomId;
		public int status;

		public int getRoomId() {
			return roomId;
		}

		public int getStatus() {
			return status;
		}
	}

}
