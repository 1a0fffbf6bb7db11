/*
 * Fetches the area list once, when the object is built, into a list that the drop-down adapter
 * shares. show() builds a PopupWindow on first use and reuses it afterwards, dropping it below the
 * tabs, or below the root view when there are no tabs. Picking a row marks that area as selected,
 * asks the hour fragment to switch to it, and closes the popup. release() closes the popup and
 * drops it, so the next show() builds a fresh one.
 */
package com.zaltatro.fanxing.livehall.logic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.livehall.adapter.ClassifyDropDownAdapter;
import com.zaltatro.fanxing.livehall.bean.LiveClassifyItem;
import com.zaltatro.fanxing.livehall.fragment.RankDetailFragment;
import com.zaltatro.fanxing.livehall.fragment.RankHourFragment;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

import java.util.ArrayList;
import java.util.List;

/**
 * The area picker of the hour rank: a drop-down under the tabs listing the areas; choosing one
 * reloads the area tab's rank for it.
 */
public class RankAreaDelegate {

    public static final String AREA_LIST_URL = "https://rank.example/biz/hourlyrank/api/hourlyrankArea/areaList";

    private final Activity activity;
    private final RankHourFragment hourFragment;
    private final View anchor;
    /**
     * Filled only by a successful area answer and empty until then, so an early show() lists no
     * rows.
     */
    private final List<LiveClassifyItem.ItemName> areas = new ArrayList<>();
    private final ClassifyDropDownAdapter adapter = new ClassifyDropDownAdapter(areas);
    private PopupWindow popupWindow;

    public RankAreaDelegate(Activity activity, RankDetailFragment owner, RankHourFragment hourFragment,
            View rootView, SwipeTabView tabs, ViewPager pager) {
        this.activity = activity;
        this.hourFragment = hourFragment;
        this.anchor = tabs != null ? tabs : rootView;
        // The request starts here, so the answer may arrive after the popup is already shown. The
        // adapter is notified when it does.
        loadAreas();
    }

    private void loadAreas() {
        BaseProtocol p = new BaseProtocol(activity);
        p.setGetMethod(true);
        p.request(null, AREA_LIST_URL, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                List<LiveClassifyItem.ItemName> list;
                try {
                    // The body is read as a JSON array of area names. If parsing fails, the
                    // previous areas are kept and nothing is reported.
                    list = new Gson().fromJson(data, new TypeToken<List<LiveClassifyItem.ItemName>>() {}.getType());
                } catch (RuntimeException e) {
                    return;
                }
                // Gson returns null for an empty body. In that case the current areas are left as
                // they are.
                if (list != null) {
                    areas.clear();
                    areas.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
            }
        });
    }

    public boolean isShowing() {
        // False before the first show() and after release().
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show() {
        // The content view and its click listener are built only once and reused on later shows.
        if (popupWindow == null) {
            View content = LayoutInflater.from(activity).inflate(R.layout.fx_classify_dropdown_list_layout, null);
            ListView listView = (ListView) content.findViewById(R.id.fx_classify_dropdown_list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectArea(position);
                }
            });
            // The final true makes the popup focusable.
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAsDropDown(anchor);
    }

    /** Picks the area at the given row: the area tab reloads for it and the picker closes. */
    public void selectArea(int position) {
        // position indexes the adapter's rows, so it has to fall within the areas loaded so far.
        LiveClassifyItem.ItemName area = adapter.getItemName(position);
        adapter.setSelectedId(area.id);
        hourFragment.switchArea(area.id);
        dismiss(true);
    }

    public void dismiss(boolean animate) {
        // The popup is dismissed only when it exists and is showing, so calling this before show()
        // or twice does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void release() {
        dismiss(false);
        // Dropping the reference makes isShowing() return false and makes the next show() inflate
        // a new popup.
        popupWindow = null;
    }
}
