package com.zaltatro.fanxing.slide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.base.TitleDelegate;

/**
 * A page that closes with a swipe (the host's swipe-back activity); the swipe can be turned off.
 * After {@link #enableTitleDelegate()} (by the page or a fragment on it) the title bar stands in
 * the content's title_bar view, or on top of the content when it has none.
 */
public class SwipeBackActivity extends KGSwipeBackActivity {

    private TitleDelegate titleDelegate;
    private LinearLayout frame;
    private AbsListView listView;

    public void setSwipeBackEnabled(boolean enabled) {
        getSwipeBackLayout().setEnableGesture(enabled);
    }

    public Activity getActivity() {
        return this;
    }

    /** The list the page scrolls; the swipe gesture yields to it. */
    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    public AbsListView getListView() {
        return listView;
    }

    /**
     * Created once, on first use, as the real content; every later setContentView goes inside it.
     */
    private LinearLayout frame() {
        if (frame == null) {
            frame = new LinearLayout(this);
            frame.setOrientation(LinearLayout.VERTICAL);
            // Calls super, because this class's own setContentView would try to put the frame into
            // itself.
            super.setContentView(frame);
        }
        return frame;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated against the frame for its layout params but not attached; the next call adds
        // it.
        setContentView(getLayoutInflater().inflate(layoutResID, frame(), false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout f = frame();
        // This also removes a title bar placed on top, which is put back below.
        f.removeAllViews();
        // Height 0 with weight 1, so the content takes whatever space the title bar leaves.
        f.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (titleDelegate != null) {
            placeTitle();
        }
    }

    private void placeTitle() {
        View bar = titleDelegate.getView();
        // A view can have only one parent, so the bar is detached before it moves.
        if (bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        View slot = frame().findViewById(R.id.title_bar);
        // A title_bar view that is not a ViewGroup cannot hold the bar, so the bar goes on top
        // instead.
        if (slot instanceof ViewGroup) {
            ((ViewGroup) slot).addView(bar);
        } else {
            frame().addView(bar, 0);
        }
    }

    public void enableTitleDelegate() {
        // Only the first call creates and places the bar.
        if (titleDelegate == null) {
            titleDelegate = new TitleDelegate(this);
            placeTitle();
        }
    }

    public TitleDelegate getTitleDelegate() {
        return titleDelegate;
    }
}
