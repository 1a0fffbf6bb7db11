/*
 * Feeds a drop-down with sub-category rows and marks the chosen one by item id, not by position.
 * Each bind compares the row's id with selectedId, and setSelectedId redraws the rows.
 * setDisplayMode does not notify, so it applies only to rows bound after it.
 */
package com.zaltatro.fanxing.livehall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltatro.fanxing.livehall.bean.LiveClassifyItem;
import com.zaltatro.fanxing.livehall.bean.view.ClassifyDropItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a category drop-down: each label, the selected one marked. The display mode is
 * the label width in characters.
 */
public class ClassifyDropDownAdapter extends BaseAdapter {

    private final List<LiveClassifyItem.ItemName> items;
    /**
     * Stays -1 until setSelectedId is called, so no row is marked unless an item's id is -1.
     */
    private int selectedId = -1;
    private int displayMode;

    public ClassifyDropDownAdapter(List<LiveClassifyItem.ItemName> items) {
        // A null list becomes an empty private list, so getCount returns 0. A non-null list is
        // kept as given, so the caller's later edits show after notifyDataSetChanged.
        this.items = items != null ? items : new ArrayList<LiveClassifyItem.ItemName>();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public int getSelectedId() {
        return selectedId;
    }

    public LiveClassifyItem.ItemName getItemName(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The sub-category id doubles as the row id.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassifyDropItemView view = convertView instanceof ClassifyDropItemView
                ? (ClassifyDropItemView) convertView : new ClassifyDropItemView(parent.getContext());
        LiveClassifyItem.ItemName item = items.get(position);
        boolean selected = item.id == selectedId;
        view.setLabel(item.name);
        view.setSelVisibility(selected);
        view.setTextStatus(selected);
        // Zero (the default) or less leaves the label width as the row view sets it.
        if (displayMode > 0) {
            view.setTextEms(displayMode);
        }
        return view;
    }
}
