package com.zaltatro.fanxing.pro.imp;

import com.zaltatro.fanxing.pro.imp.classify.RoomInfoList;

/**
 * A page of the viewer's followed or managed rooms (see {@link RoomInfoList}).
 */
public class SRoomAboutMeList extends RoomInfoList {
}
