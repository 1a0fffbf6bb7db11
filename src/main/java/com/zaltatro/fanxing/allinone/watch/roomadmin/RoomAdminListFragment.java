/*
 * Shows a list of room-manager users fetched by a subclass, with one action button on each row.
 * onViewCreated builds an adapter over the shared users list and starts load, which asks for page
 * 1 and keeps asking for the next page while each page comes back full. A sequence number carried
 * by each load makes answers from an older load drop out, so the reload that follows a successful
 * removal replaces a run still in progress instead of mixing with it. Subclasses supply the page
 * request, the removal request and the button text.
 */
package com.zaltatro.fanxing.allinone.watch.roomadmin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A room-manager list (see RoomManagerApi): loads the users page by page and removes one with
 * its row button, then loads again.
 */
public abstract class RoomAdminListFragment extends Fragment {

    /**
     * Page size that subclasses send; a page with at least this many entries makes the next page
     * load.
     */
    public static final int PAGE_SIZE = 20;

    /** One user of the list. */
    public static class AdminUser {
        public long userId;
        public long kugouId;
        public String nickName;

        @Override
        public String toString() {
            return nickName;
        }
    }

    /**
     * The adapter's backing list, so clearing or adding here changes the rows shown once
     * notifyDataSetChanged runs.
     */
    protected final List<AdminUser> users = new ArrayList<>();
    private ArrayAdapter<AdminUser> adapter;
    private TextView emptyView;
    /**
     * Raised by each load; callbacks carrying an older value are ignored.
     */
    private int loadSeq;

    protected abstract void requestPage(int page, ResponseCallback<String> callback);

    protected abstract void requestRemove(AdminUser user, ResponseCallback<String> callback);

    /**
     * A string resource id, set as the text of every row's button.
     */
    protected abstract int getActionText();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fa_room_admin_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(R.id.fa_room_admin_list);
        emptyView = view.findViewById(R.id.fa_room_admin_empty);
        list.setEmptyView(emptyView);
        adapter = new ArrayAdapter<AdminUser>(view.getContext(), R.layout.fa_room_admin_item,
                R.id.fa_room_admin_name, users) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                final AdminUser user = getItem(position);
                TextView action = row.findViewById(R.id.fa_room_admin_action);
                action.setText(getActionText());
                // A new listener is set on every bind, because a recycled row would otherwise keep
                // the user of its earlier position.
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeUser(user);
                    }
                });
                return row;
            }
        };
        list.setAdapter(adapter);
        load();
    }

    public List<AdminUser> getUsers() {
        return users;
    }

    /** Loads the pages again, starting from the first. */
    public void load() {
        loadPage(1, ++loadSeq);
    }

    private void loadPage(final int page, final int seq) {
        requestPage(page, new ResponseCallback<String>() {
            @Override
            public void onSuccess(NetResult<String> result) {
                // Drops answers after the fragment is detached or once a newer load has started;
                // e.g. a removal during page 2 of load 1 starts load 2, and page 2 of load 1 then
                // returns with seq 1 against loadSeq 2 and is ignored.
                if (!isAdded() || seq != loadSeq) {
                    return;
                }
                // Clearing waits for the first page's answer, so the old rows stay on screen until
                // it arrives.
                if (page == 1) {
                    users.clear();
                }
                try {
                    // Expects a data object holding a list array; a missing data or list adds no
                    // users and ends the paging.
                    JSONObject data = new JSONObject(result.data).optJSONObject("data");
                    JSONArray list = data != null ? data.optJSONArray("list") : null;
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject o = list.getJSONObject(i);
                        AdminUser user = new AdminUser();
                        user.userId = o.optLong("userId");
                        user.kugouId = o.optLong("kugouId");
                        user.nickName = o.optString("nickName");
                        users.add(user);
                    }
                    // With PAGE_SIZE 20, a page of 20 fetches the next page and a page of 7 stops;
                    // a total that is a multiple of 20 costs one more request that returns an
                    // empty list.
                    if (list != null && list.length() >= PAGE_SIZE) {
                        loadPage(page + 1, seq);
                    }
                } catch (Exception e) {
                    // Users parsed before the error stay in the list.
                    emptyView.setText(R.string.fx_load_failed);
                }
                // Also runs after a parse failure, so the rows added so far are shown.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(NetResult<String> result) {
                if (isAdded()) {
                    // The failure text is on the empty view, which the list shows only while it
                    // has no rows.
                    emptyView.setText(R.string.fx_load_failed);
                }
            }
        });
    }

    private void removeUser(AdminUser user) {
        requestRemove(user, new ResponseCallback<String>() {
            @Override
            public void onSuccess(NetResult<String> result) {
                if (isAdded()) {
                    // A successful removal reloads from page 1 instead of dropping the row
                    // locally.
                    load();
                }
            }

            @Override
            public void onFailure(NetResult<String> result) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), R.string.fx_load_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
