/*
 * Stand-in for the host's call that opened a live-hall category room list: starts
 * LiveHallCommonSwipeActivity with ClassifyDetailFragment, the category "全部" (all rooms of
 * category id 1, extra "type" to change it), its sub-categories for the drop-down and a title.
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.livehall.bean.LiveClassifyItem;

import java.util.ArrayList;

public class LiveHallClassifyEntry implements HostLauncher.Entry {
    @Override
    public String name() {
        return "livehall-classify";
    }

    @Override
    public void open(Activity host) {
        Intent intent = new Intent().setClassName(host, "com.zaltatro.fanxing.livehall.activity.LiveHallCommonSwipeActivity");
        intent.putExtra("EXTRA_CLASS", "com.zaltatro.fanxing.livehall.fragment.ClassifyDetailFragment");
        ArrayList<Parcelable> items = new ArrayList<>();
        items.add(new LiveClassifyItem.ItemName(1, "Music", null));
        items.add(new LiveClassifyItem.ItemName(2, "Talk", null));
        items.add(new LiveClassifyItem.ItemName(3, "Dance", null));
        intent.putParcelableArrayListExtra("EXTRA_LIST_DATA", items);
        intent.putExtra("EXTRA_TYPE_NAME", "全部");
        intent.putExtra("EXTRA_TYPE_ID", host.getIntent().getIntExtra("type", 1));
        intent.putExtra("EXTRA_TITLE", "Music");
        intent.putExtra("EXTRA_HAVE_FILTER", true);
        host.startActivity(intent);
    }
}
