/*
 * Keeps the watch-history rows in one list that the presenter's getters and its RecyclerView
 * adapter both read. loadPage sends a GET for one page of PAGE_SIZE rows, reads the "list" array
 * and the "hasNextPage" flag from the answer, updates the rows, and reports to the
 * LiveHallCallback through onHistoryLoaded or onLoadError. The adapter shows each row's name and
 * live state. A tap on a row enters that row's room, tagged with the Source given to setSource.
 */
package com.zaltatro.fanxing.livehall.logic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.livehall.LiveHallCallback;
import com.zaltatro.fanxing.livehall.bean.HistoryRecordBean;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the watch history page by page into its adapter and tells the page; a row tap enters
 * the room.
 */
public class HistoryRecordPresenter {

    public static final String LIST_URL = "http://show.example/mfx/history/list";
    public static final String LIST_PAGE_TYPE = "history";
    public static final String BI_PAGE = "history_record";
    /**
     * Sent as "pageSize" with every page request.
     */
    public static final int PAGE_SIZE = 20;

    private final LiveHallCallback view;
    /**
     * Shared by getCount, getItem and the adapter. Page 1 replaces its contents, later pages
     * append to it, and clear() empties it.
     */
    private final List<HistoryRecordBean> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    /**
     * OTHER until setSource is called. The click listener reads this field at tap time, so a later
     * setSource also applies to rows that were already bound.
     */
    private Source source = Source.OTHER;

    public HistoryRecordPresenter(LiveHallCallback view) {
        this.view = view;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public int getCount() {
        return items.size();
    }

    public HistoryRecordBean getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
    }

    /** Page 1 replaces the rows, later pages add to them. */
    public void loadPage(Context context, final int page) {
        // The view is told before the request goes out, not after the answer arrives.
        view.updateViewState();
        BaseProtocol protocol = new BaseProtocol(context);
        protocol.setGetMethod(true);
        protocol.put("page", page);
        protocol.put("pageSize", PAGE_SIZE);
        // The callback is typed to String so that the raw body can be parsed by hand below.
        protocol.request(null, LIST_URL, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                List<HistoryRecordBean> list = new ArrayList<>();
                boolean hasMore = false;
                try {
                    JSONObject json = new JSONObject(data);
                    JSONArray array = json.optJSONArray("list");
                    if (array != null) {
                        // If the answer has no "list" array, the list stays empty, so page 1 still
                        // clears the rows and reports an empty page.
                        list = new Gson().fromJson(array.toString(),
                                new TypeToken<List<HistoryRecordBean>>() { }.getType());
                    }
                    // A missing "hasNextPage" reads as 0, so more pages are assumed only when the
                    // value is exactly 1.
                    hasMore = json.optInt("hasNextPage") == 1;
                } catch (Exception e) {
                    // Any parse failure, from bad JSON or from Gson, reports code 200001 with the
                    // exception message and leaves the rows untouched.
                    view.onLoadError(200001, e.getMessage());
                    return;
                }
                // page is the captured final argument. For example, with 20 rows shown, a page-1
                // answer of 5 rows leaves 5 rows, while a page-2 answer of 5 rows leaves 25.
                if (page == 1) {
                    items.clear();
                }
                items.addAll(list);
                // Only this page's rows are passed on, not the whole list.
                view.onHistoryLoaded(hasMore, list);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // A protocol failure passes its code and message on unchanged, and the rows are
                // not touched.
                view.onLoadError(code, msg);
            }
        });
    }

    private class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.history_item_name);
            state = itemView.findViewById(R.id.history_item_state);
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_record_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Rows are read by position from the shared list, so the list has to match the count
            // the adapter last reported.
            final HistoryRecordBean bean = items.get(position);
            holder.name.setText(bean.nickName);
            holder.state.setText(bean.isLive() ? R.string.fx_live_state_on : R.string.fx_live_state_off);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is captured when the row is bound, so a tap enters the room shown at
                    // that moment, with the Source read from the field at tap time.
                    RoomEnterHelper.create().setRoomId(bean.roomId).setKugouId(bean.kugouId)
                            .setRoomType(LiveRoomType.from(bean.liveType)).setImagePath(bean.imgPath)
                            .setSource(source).enter(v.getContext());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
