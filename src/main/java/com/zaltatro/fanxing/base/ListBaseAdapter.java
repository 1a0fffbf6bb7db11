/*
 * Base for ListView-style adapters that keep their items in an ArrayList. No mutator calls
 * notifyDataSetChanged, so callers must do that after changing the items. Each item's id is simply
 * its position.
 */
package com.zaltatro.fanxing.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {
	protected ArrayList<T> items = new ArrayList<T>();

	public ListBaseAdapter() {
		super();
	}

	public ListBaseAdapter(List<T> data) {
		// Builds through setItems, so a null list gives an empty adapter.
		setItems(data);
	}

	public void setItems(List<T> data) {
		items.clear();
		if (data != null)
			items.addAll(data);
	}

	public void appendItems(List<T> data) {
		if (data != null && data.size() > 0)
			items.addAll(data);
	}

	public void addItem(T data) {
		if (data != null)
			items.add(data);
	}

	public void prependItem(T data) {
		if (data != null)
			items.add(0, data);
	}
	
	public void prependItems(List<T> data) {
		if (data != null)
			items.addAll(0, data);
	}

	public void removeItem(T data) {
		// Removes only the first element equal to data.
		if (data != null)
			items.remove(data);
	}
	
	public void removeItemAt(int index) {
		if (index >= 0 && index < items.size()) {
			items.remove(index);
		}
	}

	public void clearItems() {
		items.clear();
	}

	public ArrayList<T> getItems() {
		return this.items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public T getFirstItem() {
		T p = null;
		try {
			// On an empty list get(0) throws, and the catch turns that into null.
			p = items.get(0);
		} catch (Exception e) {
			p = null;
		}
		return p;
	}

	@Override
	public T getItem(int position) {
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// Ids follow positions, so they shift when items are added or removed before them.
		return position;
	}
}
