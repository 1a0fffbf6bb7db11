/*
 * Stand-in for the host's call that opened the rank hub: starts FragmentSwipeBackActivity with
 * RankFragment, the tab to show first (extra "index", default 0 the hour rank) and the tab's rank
 * type to select (extra "type", default -1 none). RankEntry$Star opens one star rank list
 * (RankDetailItemFragment, daily) in the same container; RankEntry$Hour the area hour rank
 * (RankHourFragment, area from the extra "area").
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.HostLauncher;

public class RankEntry implements HostLauncher.Entry {
    static final String CONTAINER = "com.zaltatro.fanxing.slide.FragmentSwipeBackActivity";

    @Override
    public String name() {
        return "rank";
    }

    @Override
    public void open(Activity host) {
        Intent intent = new Intent().setClassName(host, CONTAINER);
        intent.putExtra("EXTRA_CLASS", "com.zaltatro.fanxing.livehall.fragment.RankFragment");
        intent.putExtra("RANK_INDEX_EXTRA", host.getIntent().getIntExtra("index", 0));
        intent.putExtra("RANK_SELECT_TYPE_EXTRA", host.getIntent().getIntExtra("type", -1));
        intent.putExtra("EXTRA_FROM_ACTIVITY", true);
        host.startActivity(intent);
    }

    public static class Star implements HostLauncher.Entry {
        @Override
        public String name() {
            return "rank-star";
        }

        @Override
        public void open(Activity host) {
            Intent intent = new Intent().setClassName(host, CONTAINER);
            intent.putExtra("EXTRA_CLASS", "com.zaltatro.fanxing.livehall.fragment.RankDetailItemFragment");
            intent.putExtra("RANK_TYPE_EXTRA", 0);
            intent.putExtra("initdata", true);
            intent.putExtra("detailType", 0);
            intent.putExtra("requestRankType", 0);
            host.startActivity(intent);
        }
    }

    public static class Hour implements HostLauncher.Entry {
        @Override
        public String name() {
            return "rank-hour";
        }

        @Override
        public void open(Activity host) {
            Intent intent = new Intent().setClassName(host, CONTAINER);
            intent.putExtra("EXTRA_CLASS", "com.zaltatro.fanxing.livehall.fragment.RankHourFragment");
            intent.putExtra("index", 1);
            intent.putExtra("init_data", true);
            intent.putExtra("EXTRA_HOUR_RANK_AREA_ID", host.getIntent().getIntExtra("area", -1));
            host.startActivity(intent);
        }
    }
}
