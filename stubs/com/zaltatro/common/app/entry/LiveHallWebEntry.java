/*
 * Stand-in for the host's call that opened a live-hall web page: starts LiveHallWebActivity
 * with its URL (extra "url") and title.
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.HostLauncher;

public class LiveHallWebEntry implements HostLauncher.Entry {
    @Override
    public String name() {
        return "livehall-web";
    }

    @Override
    public void open(Activity host) {
        String url = host.getIntent().getStringExtra("url");
        Intent intent = new Intent().setClassName(host, "com.zaltatro.fanxing.livehall.activity.LiveHallWebActivity");
        intent.putExtra("URL", url != null ? url : "http://h5.example/cterm/livehall/index.html");
        intent.putExtra("TITLE", "Live hall");
        host.startActivity(intent);
    }
}
