/*
 * Backs an hour-rank list with two row kinds: one row per user in userList, then at most one extra
 * row that shows the whole lastHourList. setData replaces both lists and drops the last-hour list
 * when isLast. The extra row exists only when that list is non-empty. setScrolling lets binds skip
 * the level-icon refresh while the list scrolls; such a row keeps its old icon until it is bound
 * again.
 */
package com.zaltatro.fanxing.livehall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltatro.fanxing.allinone.watch.starlight.entity.HourRankListEntity.UserEntity;
import com.zaltatro.fanxing.livehall.bean.view.BaseRankDetailLastItemView;
import com.zaltatro.fanxing.livehall.bean.view.RankHourDetailItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The hour rank rows: this hour's stars, then (on the current-hour page) one row with the top of
 * the last hour, which opens the last-hour rank. The last-hour page (isLast) shows its stars only.
 */
public class RankAdapter extends BaseAdapter {

    private static final int TYPE_USER = 0;
    private static final int TYPE_LAST_HOUR = 1;

    private final Context context;
    private final boolean isLast;
    /**
     * Both lists belong to the adapter: setData copies the caller's entries into them, so later
     * changes to the caller's lists are not seen.
     */
    private final List<UserEntity> userList = new ArrayList<>();
    private final List<UserEntity> lastHourList = new ArrayList<>();
    private boolean scrolling;

    public RankAdapter(Context context, boolean isLast) {
        this.context = context;
        this.isLast = isLast;
    }

    public void setData(List<UserEntity> users, List<UserEntity> lastHour) {
        userList.clear();
        lastHourList.clear();
        if (users != null) {
            userList.addAll(users);
        }
        // On the last-hour page the extra row is never built, whatever is passed in.
        if (lastHour != null && !isLast) {
            lastHourList.addAll(lastHour);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        setData(null, null);
    }

    public List<UserEntity> getData() {
        // Returns the adapter's own list, not a copy; edits to it change the rows after the next
        // notifyDataSetChanged.
        return userList;
    }

    public List<UserEntity> getUserList() {
        return getData();
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public int getCount() {
        // With 10 users and a non-empty last-hour list this gives 11, and the extra row is at
        // position 10.
        return userList.size() + (lastHourList.isEmpty() ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        // The extra row's item is the whole last-hour list, not a single user.
        return position < userList.size() ? userList.get(position) : lastHourList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types mean the list only passes each getView a convertView of the same kind,
        // which the casts below rely on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < userList.size() ? TYPE_USER : TYPE_LAST_HOUR;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_LAST_HOUR) {
            BaseRankDetailLastItemView view = convertView != null ? (BaseRankDetailLastItemView) convertView
                    : new BaseRankDetailLastItemView((Activity) context);
            view.setData(lastHourList);
            return view;
        }
        RankHourDetailItemView view = convertView != null ? (RankHourDetailItemView) convertView
                : new RankHourDetailItemView(context);
        UserEntity user = userList.get(position);
        view.setStar(true);
        // setRank gets the 0-based position and setIndex gets position + 1. The first row gets 0
        // and 1.
        view.setRank(position);
        view.setIndex(position + 1);
        view.roomId = user.roomId;
        view.setFollowStatus(user.followState);
        view.bindData(user, true);
        // While scrolling, the level icon is not refreshed here; it is refreshed when the row is
        // next bound outside a scroll.
        if (!scrolling) {
            view.refreshLevelIcon();
        }
        return view;
    }
}
