/*
 * Stand-in for the host's calls that opened the topic pages: "livehall-topic" starts
 * LiveHallCommonSwipeActivity with TopicClassifyFragment (the rooms of topic 11, extra "topic"
 * to change it); "livehall-topic-union" with TopicUnionFragment (the topics of union 1).
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.HostLauncher;

public class TopicEntry implements HostLauncher.Entry {
    @Override
    public String name() {
        return "livehall-topic";
    }

    protected Intent container(Activity host, String fragment) {
        Intent intent = new Intent().setClassName(host, "com.zaltatro.fanxing.livehall.activity.LiveHallCommonSwipeActivity");
        return intent.putExtra("EXTRA_CLASS", "com.zaltatro.fanxing.livehall.fragment." + fragment);
    }

    @Override
    public void open(Activity host) {
        Intent intent = container(host, "TopicClassifyFragment");
        intent.putExtra("TOPIC_ID", host.getIntent().getIntExtra("topic", 11));
        intent.putExtra("TOPIC_TITLE", "Topic");
        host.startActivity(intent);
    }

    /** The topic union page. */
    public static class Union extends TopicEntry {
        @Override
        public String name() {
            return "livehall-topic-union";
        }

        @Override
        public void open(Activity host) {
            Intent intent = container(host, "TopicUnionFragment");
            intent.putExtra("UNION_ID", 1);
            intent.putExtra("UNION_TITLE", "Topics");
            host.startActivity(intent);
        }
    }
}
