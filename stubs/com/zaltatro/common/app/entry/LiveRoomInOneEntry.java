/*
 * Stand-in for the host's call that entered a live room by its id in the in-one room screen:
 * starts FALiveRoomInOneActivity with the room id (intent extra "room", default 1001) and the
 * source it was entered from.
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.HostLauncher;

public class LiveRoomInOneEntry implements HostLauncher.Entry {
    static final String ACTIVITY =
            "com.zaltatro.fanxing.allinone.watch.liveroominone.media.FALiveRoomInOneActivity";

    @Override
    public String name() {
        return "liveroom-inone";
    }

    @Override
    public void open(Activity host) {
        Intent intent = new Intent().setClassName(host, ACTIVITY);
        intent.putExtra("KEY_ROOM_ID", host.getIntent().getIntExtra("room", 1001));
        host.startActivity(intent);
    }
}
