/*
 * Stand-in for the host's call that opened the watch history ("最近看过"): starts
 * HistoryRecordActivity with the source suffix it was opened from.
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.HostLauncher;

public class HistoryRecordEntry implements HostLauncher.Entry {
    @Override
    public String name() {
        return "watch-history";
    }

    @Override
    public void open(Activity host) {
        Intent intent = new Intent().setClassName(host, "com.zaltatro.fanxing.livehall.activity.HistoryRecordActivity");
        intent.putExtra("SOURCE", "kan_main");
        host.startActivity(intent);
    }
}
