/*
 * Generic PagerAdapter whose pages come from a caller-supplied factory and which can scroll
 * without end. In loop mode it reports Integer.MAX_VALUE pages and maps each pager position onto
 * the data list by modulo. Created views are cached by pager position and dropped in destroyItem.
 * Each page's ItemView holder is kept in the view's tag, so a cached view can be bound again.
 * Clicks are reported to the listener as data indices, not pager positions.
 */
package com.zaltatro.fanxing.modul.mainframe.adapter;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.util.HashMap;
import java.util.List;

/**
 * 抽象的 viewpager适配器
 * 用法：实现 ItemViewFactory 接口，创建 ItemView。
 */
public class CommonViewPagerAdapter<T> extends PagerAdapter {

    private List<T> items;
    private ItemViewFactory viewFactory;
    /**
     * Keyed by pager position, not data index, so in loop mode positions 1 and 4 over three items
     * are separate entries.
     */
    private HashMap<Integer, View> viewCache;
    private boolean loop;
    private OnItemClickListener listener;

    public CommonViewPagerAdapter(List<T> items, ItemViewFactory viewFactory, boolean loop) {
        this.items = items;
        this.viewFactory = viewFactory;
        this.loop = loop;
        this.viewCache = new HashMap<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** 获取真实数据的数量 */
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * In loop mode, with 3 items, position 7 maps to 7 % 3 = 1. With loop off, or with an empty
     * list, the position is returned unchanged.
     */
    public int getRealPosition(int position) {
        int count = getDataCount();
        if (loop && count > 0) {
            // 取模
            return position % count;
        }
        return position;
    }

    @Override
    public int getCount() {
        // 无限循环
        if (loop) {
            return Integer.MAX_VALUE;
        }
        return getDataCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 新建翻页卡片
        View convertView = viewCache.get(position);
        View pageView = createPageView(position, convertView, container);
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View pageView = (View) object;
        container.removeView(pageView);
        // 从缓存中去掉
        viewCache.remove(position);
        AppLog.debug("CommonViewPagerAdapter", ">>>>>>destroyItem position=" + position);
    }

    /** 创建卡片视图 */
    private View createPageView(int position, View convertView, ViewGroup parent) {
        AppLog.debug("CommonViewPagerAdapter", ">>>>>>getView position=" + position);
        View itemView;
        ItemView holder;
        // A new view gets its holder stored in a tag and is cached. A cached view gets its holder
        // back from that tag, so each view must carry one.
        if (convertView == null) {
            holder = viewFactory.createItemView();
            itemView = holder.createView(parent.getContext());
            itemView.setTag(R.id.view_pager_item_tag, holder);
            viewCache.put(position, itemView);
        } else {
            holder = (ItemView) convertView.getTag(R.id.view_pager_item_tag);
            itemView = convertView;
        }
        // Binding is skipped when the list is null or empty. This matters in loop mode, where
        // getCount stays Integer.MAX_VALUE and getRealPosition would return the raw position.
        if (holder != null && items != null && items.size() > 0) {
            final int realPosition = getRealPosition(position);
            holder.bindData(parent.getContext(), realPosition, items.get(realPosition));
            // bindClick gets the pager position, but the listener is given the data index captured
            // in realPosition.
            holder.bindClick(position, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(realPosition);
                    }
                }
            });
        }
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check: instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    // 返回 POSITION_NONE，刷新数据时重新创建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** 翻页卡片：创建视图、绑定数据与点击 */
    public interface ItemView<T> {

        View createView(Context context);

        void bindData(Context context, int position, T data);

        void bindClick(int position, View.OnClickListener listener);
    }

    public interface ItemViewFactory {

        ItemView createItemView();
    }

    public interface OnItemClickListener{

        void onItemClick(int position);
    }
}
