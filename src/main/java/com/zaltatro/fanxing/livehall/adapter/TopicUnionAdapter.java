/*
 * Shows one row per topic: the topic name, a more button, and up to MAX_ROOMS room cards laid out
 * two per line. Taps are reported to an OnItemListener as topic-more or room clicks. Each bind
 * empties and rebuilds the row's card area, so a recycled row never keeps another topic's cards.
 * PK states are kept as a set of room ids. getRoomPosition walks the same first-MAX_ROOMS slices
 * in the same order as the cards, which gives a room's place across all topics.
 */
package com.zaltatro.fanxing.livehall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.livehall.bean.TopicListBean;
import com.zaltatro.fanxing.livehall.widget.FxRoomItemView;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The topics of a topic union, one row each: the topic's name with a "more" button and its
 * first rooms as cards, two to a line.
 */
public class TopicUnionAdapter extends BaseAdapter {

    /**
     * Caps the cards per topic in both getView and getRoomPosition, which keeps the two counts in
     * step.
     */
    public static final int MAX_ROOMS = 4;

    public interface OnItemListener {
        void onTopicMore(TopicListBean.TopicListItem item);

        void onRoomClick(TopicListBean.TopicListItem item, RoomInfo info);
    }

    private final Context context;
    /**
     * Kept as given. setTopicItems does not notify, so callers must call notifyDataSetChanged
     * after it.
     */
    private List<TopicListBean.TopicListItem> topicItems = new ArrayList<>();
    private OnItemListener listener;
    private final Set<Integer> pkRooms = new HashSet<>();

    public TopicUnionAdapter(Context context, OnItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setTopicItems(List<TopicListBean.TopicListItem> items) {
        this.topicItems = items != null ? items : new ArrayList<TopicListBean.TopicListItem>();
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    public void updatePkStates(List<PKStateEntity> states) {
        // Replaces the whole set instead of adding to it, so rooms that left PK are dropped. Null
        // entries and rooms not in PK are skipped.
        pkRooms.clear();
        if (states != null) {
            for (PKStateEntity state : states) {
                if (state != null && state.isInPk()) {
                    pkRooms.add(state.roomId);
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isInPk(int roomId) {
        return pkRooms.contains(roomId);
    }

    /** The room's index among all shown rooms, topic after topic; -1 when it is not shown. */
    public int getRoomPosition(int roomId) {
        int index = 0;
        for (TopicListBean.TopicListItem item : topicItems) {
            // Only each topic's first MAX_ROOMS rooms count. With 3 rooms in topic A and 6 in
            // topic B, B's second room gets index 3 + 1 = 4.
            for (RoomInfo room : item.starList.subList(0, Math.min(item.starList.size(), MAX_ROOMS))) {
                if (room.getRoomId() == roomId) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return topicItems.size();
    }

    @Override
    public TopicListBean.TopicListItem getItem(int position) {
        return topicItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return topicItems.get(position).topicId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = convertView != null ? convertView : inflater.inflate(R.layout.fx_topic_union_item, parent, false);
        final TopicListBean.TopicListItem item = topicItems.get(position);
        ((TextView) row.findViewById(R.id.fx_topic_union_name)).setText(item.topicName);
        // The listener is set again on every bind, so a recycled row reports the topic it now
        // shows.
        row.findViewById(R.id.fx_topic_union_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopicMore(item);
                }
            }
        });
        LinearLayout rooms = row.findViewById(R.id.fx_topic_union_rooms);
        // Clears the cards of whatever topic this recycled row showed before.
        rooms.removeAllViews();
        LinearLayout line = null;
        for (int i = 0; i < item.starList.size() && i < MAX_ROOMS; i++) {
            // Each even index starts a new line, so rooms 0 and 1 share the first line and rooms 2
            // and 3 the second. With 3 rooms, the third sits alone on the second line.
            if (i % 2 == 0) {
                line = new LinearLayout(context);
                rooms.addView(line);
            }
            final RoomInfo info = item.starList.get(i);
            FxRoomItemView card = (FxRoomItemView) inflater.inflate(R.layout.fx_room_item, line, false);
            // The second argument is true only for the topic's first card.
            card.setRoomInfo(info, i == 0);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRoomClick(item, info);
                    }
                }
            });
            // Zero width with weight 1 splits each line evenly among its cards.
            line.addView(card, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
