/*
 * RelativeLayout for a playlist item that keeps references to its video container, thumbnail and
 * room text, and stores the playlist id in a view tag. bindViews must be called before the getters
 * return anything but null. When the view leaves the window, any recorded video bounds are
 * emptied.
 */
package com.zaltatro.fanxing.modul.playlist.widget;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.modul.playlist.VideoLayout;

/**
 * 包装背景和视频容器
 */
public class ItemViewRelativeWrapper extends RelativeLayout {

    private VideoLayout videoLayout;
    private TextView roomText;
    private ImageView thumbnail;
    private ImageView redPacketIcon;

    private int orientation = 0;

    /** 视频区域的显示范围，从窗口脱离时会被清空 */
    private Rect bounds;

    public ItemViewRelativeWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewRelativeWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called after the child views are found, because getVideoLayout and getRoomText
     * return only what was passed in here.
     */
    public void bindViews(VideoLayout videoLayout, ImageView thumbnail, TextView roomText) {
        this.videoLayout = videoLayout;
        this.thumbnail = thumbnail;
        this.roomText = roomText;
    }

    /** 设定当前歌单的唯一标识 */
    public void setPlayListTag(long listId) {
        // The long is autoboxed to a Long, which is the type getItemId checks for when it reads
        // the tag back.
        setTag(R.id.play_list_tag, listId);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public VideoLayout getVideoLayout() {
        return videoLayout;
    }

    public TextView getRoomText() {
        return roomText;
    }

    public void setRedPacketIconVisible(boolean visibled) {
        // Does nothing while no icon view has been set on this wrapper.
        if (redPacketIcon == null) {
            return;
        }
        if (visibled) {
            redPacketIcon.setVisibility(View.VISIBLE);
        } else {
            redPacketIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前itemview绑定的唯一id
     */
    public long getItemId() {
        // Returns 0 when no playlist tag is set or the tag holds a value that is not a Long. A
        // real id of 0 cannot be told apart from a missing one.
        Object tag = getTag(R.id.play_list_tag);
        if (tag != null && tag instanceof Long) {
            return (long) tag;
        }
        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppLog.debug("ItemViewRelativeWrapper", "ItemViewRelativeWrapper#onAttachedToWindow()");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Empties the rectangle in place rather than dropping it. Code still holding the same Rect
        // then sees an empty area.
        if (bounds != null) {
            bounds.setEmpty();
        }
        AppLog.debug("ItemViewRelativeWrapper", "ItemViewRelativeWrapper#onDetachedFromWindow()");
    }
}
