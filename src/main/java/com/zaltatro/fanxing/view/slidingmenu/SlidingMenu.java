/*
 * Stacks two full-size layers: a plain frame for the menu, and a CustomViewAbove for the content,
 * added second so it is drawn on top and sees touches first. Most methods pass straight through to
 * that upper layer, whose current item decides whether the menu shows. attachToActivity moves the
 * activity's existing view into the upper layer.
 */
package com.zaltatro.fanxing.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Slide-back container: the menu lies behind, the activity's content lies above and can be
 * dragged to the right to uncover it. Attached to an activity it takes the place of the window's
 * content.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout behind;
    private final CustomViewAbove above;
    private int mode;
    private int touchModeAbove;
    private boolean actionbarOverlay;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new CustomViewAbove(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        // Clears the previous menu, so only one menu view is held at a time.
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        above.setContent(view);
    }

    public View getContent() {
        return above.getContent();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setActionbarOverlay(boolean overlay) {
        this.actionbarOverlay = overlay;
    }

    public void setSlidingEnabled(boolean enabled) {
        above.setSlidingEnabled(enabled);
    }

    public boolean isSlidingEnabled() {
        return above.isSlidingEnabled();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        above.setOnOpenedListener(listener);
    }

    public void setOnClosedListener(OnClosedListener listener) {
        above.setOnClosedListener(listener);
    }

    public void setOnPageChangeListener(CustomViewAbove.OnPageChangeListener listener) {
        above.setOnPageChangeListener(listener);
    }

    public void addIgnoredView(View view) {
        above.addIgnoredView(view);
    }

    public void removeIgnoredView(View view) {
        above.removeIgnoredView(view);
    }

    /** Uncovers the menu, as a full drag to the right does. */
    public void showMenu() {
        // Jumps straight to the open position, with no animation, and calls the opened listener.
        above.setCurrentItem(0);
    }

    public void showContent() {
        above.setCurrentItem(1);
    }

    public boolean isMenuShowing() {
        return above.getCurrentItem() == 0;
    }

    /**
     * Moves the window's content (SLIDING_WINDOW: the decor's child) or the content view
     * (SLIDING_CONTENT) above the menu and puts this container in its place.
     */
    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        this.actionbarOverlay = actionbarOverlay;
        // Attaches only once; a second call still updates actionbarOverlay but moves nothing.
        if (getParent() != null) {
            return;
        }
        ViewGroup parent;
        if (slideStyle == SLIDING_WINDOW) {
            // The decor's child is the root of the whole window layout, including any title or
            // action bar; android.R.id.content holds only the layout set by setContentView.
            parent = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        // Takes the first child only, and removes it before handing it on, because a view that
        // still has a parent cannot be added to another.
        View content = parent.getChildAt(0);
        parent.removeView(content);
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Done last, so the old view ends up inside the upper layer, in the spot the parent now
        // gives this container.
        setContent(content);
    }
}
