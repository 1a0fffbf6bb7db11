/*
 * Defines how a list supplies sticky headers: create a header holder, bind it for a position, and
 * give each position a header id.
 */
package com.zaltatro.fanxing.modul.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    /**
     * 创建吸顶头
     */
    T createViewHolder(ViewGroup viewGroup);

    /**
     * 绑定数据
     */
    void bindViewHolder(T viewHolder, int position);

    long getHeaderId(int position);
}
