package com.zaltatro.fanxing.pro.imp.classify;

/**
 * A page of rooms of one live-hall list kind (see {@link RoomInfoList}).
 */
public class SGroupRoomList extends RoomInfoList {
}
