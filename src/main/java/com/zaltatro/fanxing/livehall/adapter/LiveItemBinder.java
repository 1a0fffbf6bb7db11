package com.zaltatro.fanxing.livehall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.pro.imp.classify.Room;

/**
 * Binds one room cell of the grid: cover, name, song or viewers, live tag and, in multi-select,
 * the check mark.
 */
public class LiveItemBinder {

    /** A tap on a cell: the kind of tap and the room's index in the room list. */
    public interface OnItemClickListener {
        void onItemClick(int clickType, int position);
    }

    /**
     * The only tap kind the grid sends.
     */
    public static final int CLICK_ITEM = 0;

    public static void bind(View cell, Room room, boolean multiChoice, boolean checked) {
        ImageView cover = cell.findViewById(R.id.live_item_cover);
        TextView name = cell.findViewById(R.id.live_item_name);
        TextView subtitle = cell.findViewById(R.id.live_item_subtitle);
        View liveTag = cell.findViewById(R.id.live_item_live_tag);
        ImageView check = cell.findViewById(R.id.live_item_check);
        name.setText(room.getNickName());
        // A song name takes the place of the viewer count. isSing 1 picks the first prefix, any
        // other value the second.
        if (!TextUtils.isEmpty(room.getSongName())) {
            subtitle.setText((room.getIsSing() == 1 ? "在唱:" : "在播:") + room.getSongName());
        } else {
            subtitle.setText(String.valueOf(room.getViewerNum()));
        }
        // Only status 1 shows the live tag.
        liveTag.setVisibility(room.getStatus() == 1 ? View.VISIBLE : View.GONE);
        check.setVisibility(multiChoice ? View.VISIBLE : View.GONE);
        check.setSelected(checked);
        // The check state is set on every bind, even while hidden, since cells are recycled.
        check.setImageResource(checked ? R.drawable.fx_item_checked : R.drawable.fx_item_unchecked);
        // Without an image path the default cover is set directly, so a recycled cell drops the
        // previous room's cover.
        if (!TextUtils.isEmpty(room.getImgPath())) {
            Glide.with(cell.getContext()).load(room.getImgPath()).placeholder(R.drawable.room_cover_default).into(cover);
        } else {
            cover.setImageResource(R.drawable.room_cover_default);
        }
    }
}
