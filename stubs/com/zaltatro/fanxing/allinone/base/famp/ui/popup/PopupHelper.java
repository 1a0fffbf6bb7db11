package com.zaltatro.fanxing.allinone.base.famp.ui.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.app.Activity;
import android.widget.PopupWindow;

/* Stand-in for the maker's popup helper: a PopupWindow built in steps and shown beside an anchor
 * view, optionally dimming the window behind it. */
public class PopupHelper {
    private final PopupWindow window = new PopupWindow();
    private View contentView;
    private boolean dimEnabled;
    private PopupWindow.OnDismissListener dismissListener;

    public static PopupHelper create() {
        return new PopupHelper();
    }

    public PopupHelper setContentView(View view) {
        contentView = view;
        return this;
    }

    public PopupHelper setWidth(int width) {
        window.setWidth(width);
        return this;
    }

    public PopupHelper setHeight(int height) {
        window.setHeight(height);
        return this;
    }

    public PopupHelper setFocusable(boolean focusable) {
        window.setFocusable(focusable);
        window.setOutsideTouchable(focusable);
        return this;
    }

    public PopupHelper setBackgroundColor(int color) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public PopupHelper setDimEnabled(boolean enabled) {
        dimEnabled = enabled;
        return this;
    }

    public PopupHelper apply() {
        window.setContentView(contentView);
        if (window.getWidth() == 0) {
            window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (window.getHeight() == 0) {
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDim(1f);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * Shows the popup beside the anchor: vertical 0 above, 1 below (else centred); horizontal
     * 0 left-aligned, 4 right-aligned to the anchor (else centred); then moved by x, y.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = window.getWidth() > 0 ? window.getWidth() : contentView.getMeasuredWidth();
        int height = window.getHeight() > 0 ? window.getHeight() : contentView.getMeasuredHeight();
        int offsetX = horizontal == 0 ? 0 : horizontal == 4 ? anchor.getWidth() - width : (anchor.getWidth() - width) / 2;
        int offsetY = vertical == 0 ? -anchor.getHeight() - height : vertical == 1 ? 0 : -(anchor.getHeight() + height) / 2;
        window.showAsDropDown(anchor, offsetX + x, offsetY + y, Gravity.NO_GRAVITY);
        if (dimEnabled) {
            setDim(0.6f);
        }
    }

    private void setDim(float alpha) {
        if (contentView != null && contentView.getContext() instanceof Activity) {
            Window w = ((Activity) contentView.getContext()).getWindow();
            android.view.WindowManager.LayoutParams params = w.getAttributes();
            params.alpha = alpha;
            w.setAttributes(params);
        }
    }
}
