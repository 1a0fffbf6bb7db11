/*
 * Stand-in for the host's call that opened the room-manager page: starts RoomManagerActivity
 * for a star (extra "star" true: the star's managers) or a viewer (the rooms the viewer manages).
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.HostLauncher;

public class RoomManagerEntry implements HostLauncher.Entry {
    @Override
    public String name() {
        return "room-manager";
    }

    @Override
    public void open(Activity host) {
        Intent intent = new Intent().setClassName(host, "com.zaltatro.fanxing.livehall.activity.RoomManagerActivity");
        intent.putExtra("key_is_star", host.getIntent().getBooleanExtra("star", false));
        host.startActivity(intent);
    }
}
