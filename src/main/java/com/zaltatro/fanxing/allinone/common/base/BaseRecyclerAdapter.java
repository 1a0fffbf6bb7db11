/*
 * Generic RecyclerView adapter base that keeps its rows in its own ArrayList and exposes a
 * click-listener slot. Data enters through setItems or clearItems, and both notify that the whole
 * data set changed; item counts and lookups read the same list. Creating and binding holders is
 * left to subclasses, whose holders can extend BaseViewHolder and implement bind for one row.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter<T, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
  public interface OnItemClickListener {
    public void onItemClick(View v, int position);
  }
  
  private OnItemClickListener itemClickListener;
  
  /**
   * Owned list that starts non-null. setItems copies into it rather than keeping the caller's
   * list.
   */
  protected ArrayList<T> items = new ArrayList<T>();
  
  public OnItemClickListener getItemClickListener() {
    return itemClickListener;
  }
  
  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }
  
  public void setItems(List<T> newItems) {
    // A null argument works like clearItems: the list is emptied and the view is still notified.
    items.clear();
    if (newItems != null) {
      for (T item : newItems) {
        items.add(item);
      }
    }
    notifyDataSetChanged();
  }
  
  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }
  
  /**
   * Returns the live list, so edits made through it do not show on screen until a notify call.
   */
  public ArrayList<T> getItems() {
    return items;
  }
  
  public boolean isEmpty() {
    return items == null ? true : items.isEmpty();
  }
  
  public S onCreateViewHolder(ViewGroup parent, int viewType) {
    return null;
  }
  
  public void onBindViewHolder(S holder, int position) {
  }
  
  public T getItem(int position) {
    // Out-of-range positions, such as -1 or size(), return null instead of throwing.
    return position >= 0 && position < items.size() ? items.get(position) : null;
  }
  
  public int getItemCount() {
    return items.size();
  }
  
  public static abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {
    /**
     * Kept separately from the adapter's listener. Nothing here copies one into the other.
     */
    private OnItemClickListener listener;
    
    public BaseViewHolder(View itemView) {
      super(itemView);
    }
    
    public OnItemClickListener getListener() {
      return listener;
    }
    
    public void setListener(OnItemClickListener listener) {
      this.listener = listener;
    }
    
    public abstract void bind(D data);
  }
}
