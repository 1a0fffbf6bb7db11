/*
 * A list adapter that keeps its own copy of the rank rows and binds each row through a tagged
 * ViewHolder, showing the row's position plus one as its place. setData swaps the whole list and
 * refreshes the view. getView inflates a row only when no recycled view is given; otherwise it
 * reuses the holder stored in that view's tag.
 */
package com.zaltatro.fanxing.livehall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.pro.imp.rank.RankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The album rank rows: place, star avatar and name, album and score. The holder also binds the
 * album rank's header row (the given star's own place).
 */
public class AlbumRankAdapter extends BaseAdapter {

    private final Context context;
    private final List<RankInfo> list = new ArrayList<>();

    public AlbumRankAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RankInfo> data) {
        // Copies the rows in, so later changes to the caller's list do not show until the next
        // setData; a null list simply empties the adapter.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.album_rank_item, parent, false);
            holder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind((RankInfo) getItem(position));
        // The place comes from the position, not from RankInfo: the first row shows 1 and the
        // tenth shows 10.
        holder.setRank(position + 1);
        return convertView;
    }

    public static class ViewHolder {
        final TextView rankText;
        final ImageView avatar;
        final TextView nickName;
        final TextView albumName;
        final TextView score;

        public ViewHolder(View view) {
            rankText = (TextView) view.findViewById(R.id.rank_index);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            nickName = (TextView) view.findViewById(R.id.nick_name);
            albumName = (TextView) view.findViewById(R.id.hot_label);
            score = (TextView) view.findViewById(R.id.hot_value);
        }

        public void setRankColor(int color) {
            rankText.setTextColor(color);
        }

        public void setRank(int rank) {
            rankText.setText(String.valueOf(rank));
        }

        public void setRankText(String text) {
            rankText.setText(text);
        }

        public void bind(RankInfo info) {
            nickName.setText(info.nickName);
            albumName.setText(info.albumName);
            score.setText(String.valueOf(info.score));
            // Loads the avatar with the image view's own context and shows the placeholder until
            // userLogo has loaded.
            Glide.with(avatar.getContext()).load(info.userLogo).placeholder(R.drawable.avatar_placeholder).into(avatar);
        }
    }
}
