/*
 * Stand-in for the host's calls that opened the viewer's own room lists: starts
 * ListAboutMeActivity with EXTRA_TYPE "follow" (the entry "livehall-follow"), "history" or
 * "manager", and the list's title.
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.HostLauncher;

public class ListAboutMeEntry implements HostLauncher.Entry {
    private final String type;

    public ListAboutMeEntry() {
        this("follow");
    }

    protected ListAboutMeEntry(String type) {
        this.type = type;
    }

    @Override
    public String name() {
        return "livehall-" + type;
    }

    @Override
    public void open(Activity host) {
        Intent intent = new Intent().setClassName(host, "com.zaltatro.fanxing.livehall.activity.ListAboutMeActivity");
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_TITLE", type);
        host.startActivity(intent);
    }

    /** The watched-rooms list. */
    public static class History extends ListAboutMeEntry {
        public History() {
            super("history");
        }
    }

    /** The rooms the viewer manages. */
    public static class Manager extends ListAboutMeEntry {
        public Manager() {
            super("manager");
        }
    }
}
