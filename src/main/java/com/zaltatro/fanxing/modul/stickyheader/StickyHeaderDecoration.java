package com.zaltatro.fanxing.modul.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过对每个headerId比较，只添加最初始的那个header的offset，后面的会被跳过
 * 只绘制headerId不是当前年份的吸顶头部
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
  
    private StickyHeaderAdapter adapter;
    /**
     * 由于在绘制和getItemOffsets会获取到同样的View，所以采用缓存方式，避免重复创建VH
     */
    private Map<Long, RecyclerView.ViewHolder> headerCache;
  
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        headerCache = new HashMap<>();
    }
  
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      
        int position = parent.getChildAdapterPosition(view);
      
        int left = 0, top = 0, right = 0, bottom = 0;
      
        // 是下一个新的HeaderId
        if (isHeaderPosition(position)) {
            View header = getHeaderView(parent, position).itemView;
            top = header.getHeight();
        }
      
        outRect.set(left, top, right, bottom);
    }

    private boolean isHeaderPosition(int position) {
        if (position == 0) {
            // The first item shows a header unless its id equals the current calendar year, so
            // this year's group is drawn without a header.
            return adapter.getHeaderId(position) != Calendar.getInstance().get(Calendar.YEAR);
        } else {
            long prevHeaderId = adapter.getHeaderId(position);
            long nextHeaderId = adapter.getHeaderId(position - 1);
            // A later item starts a new header only when its id differs from the previous item's
            // and is not the current year.
            return prevHeaderId != nextHeaderId && prevHeaderId != Calendar.getInstance().get(Calendar.YEAR);
        }
    }
  
    private RecyclerView.ViewHolder getHeaderView(RecyclerView parent, int position) {
      
        long headerId = adapter.getHeaderId(position);
      
        // A cached holder is returned as is, so a header bound for one position is reused for
        // every position with the same id.
        if (headerCache.containsKey(headerId))
            return headerCache.get(headerId);
      
        //Viewholder，用来填充数据的ViewHolder和RecyclerView的一样的
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent);
        //用来填充viewholder的view
        View header = holder.itemView;
      
        // Binding happens only on the first request for an id, so later data changes for that id
        // are not reflected.
        adapter.bindViewHolder(holder, position);
      
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Height is left unspecified so the header takes its natural height, which getItemOffsets
        // then reserves above the item.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
      
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
      
        header.measure(childWidth, childHeight);
      
        // Layout at the origin is required before draw; the canvas is translated to the real
        // position when drawing.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
      
        headerCache.put(headerId, holder);
      
        return holder;
    }
  
    /**
     * This is not the onDraw or onDrawOver override, so it only runs if something calls it with
     * the canvas.
     */
    public void b(Canvas c, RecyclerView parent, RecyclerView.State state) {
        try{
            final int childCount = parent.getChildCount();
            for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
                View child = parent.getChildAt(layoutPos);
                // adapter需要显示的view的位置
                int adapterPosition = parent.getChildAdapterPosition(child);
              
                // 不绘制今年的头部
                if (adapter.getHeaderId(adapterPosition) == Calendar.getInstance().get(Calendar.YEAR))
                    continue;
              
                // 是下一个新的HeaderId，这个可能是刷新替换了原子项的其他项
                if (layoutPos != 0 && !isHeaderPosition(adapterPosition))
                    continue;
              
                //获取此position对应的HeaderView（内容不固定，交给用户处理）
                View header = getHeaderView(parent, adapterPosition).itemView;
              
                // Draw Header
                c.save();
                final int left1 = child.getLeft();
                final int top1 = getHeaderOffset(parent, child, header, adapterPosition, layoutPos);
                c.translate(left1, top1);
                header.draw(c);
                c.restore();
            }
        }catch (Exception e){
            // 忽略绘制过程中的异常
        }
    }
  
    /**
     * 绘制下一个Header的时候，改变当前Header的偏移位置
     */
    private int getHeaderOffset(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
      
        // By default the header sits directly above its item, in the space reserved by
        // getItemOffsets.
        int offset = child.getTop() - header.getHeight();
      
        if (layoutPos == 0) {
            final int count = parent.getChildCount();
            //打上标记的headerId
            final long currentId = adapter.getHeaderId(adapterPos);
            // 第一个view可能是一个Header
            for (int i = 1; i < count; i++) {
                if (adapter.getHeaderId(adapterPos + i) != currentId) {
                    View next = parent.getChildAt(i);  //拿第一个与当前Id不一样的view
                  
                    // The next header is fetched by layout index i, not adapter position, so its
                    // id comes from adapterPos + i only when the first adapter position is 0.
                    int nextTranslationX = next.getTop() - (header.getHeight() + getHeaderView(parent, i).itemView.getHeight());
                    // A negative value means the next header would overlap the pinned one, so the
                    // pinned header is pushed up by that amount.
                    if (nextTranslationX < 0) {  //第一个头部还没完全移出，第二个头部就要顶上来了，getTop是负数
                        return nextTranslationX;
                    }
                    break;
                }
            }
            // 当前头部不超出列表顶部
            offset = Math.max(0, offset);
        }
        return offset;
    }
}
