package com.zaltatro.fanxing.pro.imp.classify;

/**
 * A page of the rooms of one topic (see {@link RoomInfoList}).
 */
public class SRoomTopicList extends RoomInfoList {
}
