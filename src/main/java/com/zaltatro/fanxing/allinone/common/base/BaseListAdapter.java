/*
 * Backs a RecyclerView with one ArrayList of items that subclasses bind to their holders.
 * replaceItems, appendItems and clearItems change the list and then call notifyDataSetChanged, so
 * the whole list is redrawn. One OnItemClickListener is stored on the adapter and another on each
 * BaseViewHolder. Subclasses pass it along themselves.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
	protected ArrayList<T> items = new ArrayList<T>();

	/**
	 * The elements are copied into the adapter's own list, so later changes to the caller's list
	 * are not seen. A null list just empties the adapter.
	 */
	public void replaceItems(List<T> items) {
		this.items.clear();
		if (items != null) {
			for (T item : items) {
				this.items.add(item);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input changes nothing and triggers no redraw.
	 */
	public void appendItems(List<T> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public void clearItems() {
		this.items.clear();
		notifyDataSetChanged();
	}

	/**
	 * The live list is returned; changing it directly needs a manual notify call.
	 */
	public ArrayList<T> getItems() {
		return items;
	}

	public boolean isEmpty(){
		return items==null?true:items.isEmpty();
	}

	@Override
	public S onCreateViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public void onBindViewHolder(S holder, int position) {
	}

	/**
	 * An out-of-range position returns null instead of throwing.
	 */
	public T getItem(int position) {
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Subclasses implement bindData to fill their views from one item of type D.
	 */
	public static abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {
		private OnItemClickListener listener;
		public BaseViewHolder(View itemView) {
			super(itemView);
		}

		public abstract void bindData(D data);

		public OnItemClickListener getListener() {
			return listener;
		}

		public void setListener(OnItemClickListener listener) {
			this.listener=listener;
		}
	}

	private OnItemClickListener itemClickListener;

	public OnItemClickListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public interface OnItemClickListener{
		void onItemClick(View view, int position);
	}
}
