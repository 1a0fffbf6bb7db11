/*
 * Stand-in for the host app's TitleQuickActionWindow: a popup list of menu items under the title
 * bar's button; a tapped item goes to the listener.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TitleQuickActionWindow extends PopupWindow {
    public interface TitleMenuItemClickListener {
        void onMenuItemClick(MenuItem item);
    }

    private final LinearLayout list;
    private final TitleMenuItemClickListener listener;

    public TitleQuickActionWindow(Context context, TitleMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void clearAllActionItems() {
        list.removeAllViews();
    }

    public void addActionItem(ActionItem item) {
        TextView view = new TextView(list.getContext());
        MenuItem menuItem = item.getMenuItem();
        view.setText(menuItem.getTitle());
        int pad = (int) (12 * list.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuItemClick(menuItem);
            }
        });
        list.addView(view);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
