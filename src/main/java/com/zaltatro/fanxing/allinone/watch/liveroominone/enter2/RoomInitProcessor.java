/*
 * Runs the host's room initialisation synchronously, logging before and after, and always lets the
 * entry chain go on, even when there is no host.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

import com.zaltatro.fanxing.liveroom.helper.LiveRoomLogger;

public class RoomInitProcessor extends EnterStep {

    public RoomInitProcessor(RoomEnterHost host) {
        super(host);
    }

    @Override
    protected boolean process() {
        if (host != null) {
            LiveRoomLogger.log("房间初始化开始");
            host.initRoom();
            LiveRoomLogger.log("房间初始化完成");
        }

        return true;
    }
}
