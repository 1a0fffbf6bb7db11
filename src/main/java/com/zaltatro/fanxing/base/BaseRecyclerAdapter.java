/*
 * Generic RecyclerView adapter base that keeps rows in a list and tells the RecyclerView about
 * each change. Subclasses supply view holders whose bindData takes one item of type T. The adapter
 * and each holder store their own click listener. This class stores those listeners but never
 * calls them.
 */
package com.zaltatro.fanxing.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, S extends BaseRecyclerAdapter.BaseViewHolder<T>> extends RecyclerView.Adapter<S> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    protected List<T> items = new ArrayList<T>();

    private OnItemClickListener clickListener;

    // 设置数据
    public void setItems(List<T> data) {
        // Clears and notifies first, then refills and reports rows 0 to count minus 1 as changed.
        // For example, 3 new items give notifyItemRangeChanged(0, 3).
        items.clear();
        notifyDataSetChanged();
        if (data != null) {
            // Items are copied one by one, so later changes to the caller's list do not reach the
            // adapter.
            for (T d : data) {
                items.add(d);
            }
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    // 增加数据
    public void appendItems(List<T> data) {
        int size = getItemCount();
        // Null or empty input changes nothing and sends no notification.
        if (data != null && data.size() > 0) {
            items.addAll(data);
            // The new rows are reported as inserted after the old ones. For example, 5 old items
            // and 3 new ones notify rows 5 to 7.
            notifyItemRangeInserted(size, data.size());
        }
    }

    // 清除数据
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    // 获取列表的数据
    public List<T> getItems() {
        // Returns the live list; editing it directly skips every adapter notification.
        return this.items;
    }

    public boolean isEmpty() {
        return items == null ? true : items.isEmpty();
    }

    public T getItem(int pos) {
        // An index out of range gives null instead of throwing.
        if (pos >= 0 && pos < items.size()) {
            return items.get(pos);
        } else {
            return null;
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return clickListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        private OnItemClickListener clickListener;

        public OnItemClickListener getClickListener() {
            return clickListener;
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public abstract void bindData(D data);

    }
}
