/*
 * Event with no fields, so only its type carries meaning to the code that receives it.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 直播间房间信息获取失败事件
 */
public class LiveRoomInfoGetFail implements BaseEvent {

    public LiveRoomInfoGetFail() {
    }
}
