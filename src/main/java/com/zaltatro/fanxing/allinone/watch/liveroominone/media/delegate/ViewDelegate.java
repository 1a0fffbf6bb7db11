/*
 * Base for view-level helpers that run on an FxBaseHandler bound to an activity and forward
 * messages to a MediaCallback. Subclasses expose their root through getRootView, which fadeIn and
 * fadeOut animate on alpha over 200 ms; each ends the opposite animation first so the two do not
 * overlap. saveViewState records the visibility and TextView text of a view tree into two maps
 * keyed by view, and restoreViewState writes them back. onDestroy clears both maps before the
 * parent teardown and then drops the callback.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.base.VisibilityListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewDelegate extends FxBaseHandler implements VisibilityListener {
    protected MediaCallback delegate;
    private AnimatorSet fadeInSet;
    private AnimatorSet fadeOutSet;
    private Map<View, String> textMap;
    private Map<View, Integer> visibilityMap;

    @Override // com.zaltatro.fanxing.allinone.common.base.VisibilityListener
    public void onVisibleChanged(boolean visible) {
    }

    public abstract void onRefresh();

    public ViewDelegate(Activity activity, MediaCallback delegate) {
        super(activity);
        this.delegate = delegate;
    }

    /**
     * The callback is nulled in onDestroy, so later messages are dropped instead of forwarded.
     */
    protected void forwardMessage(Message msg) {
        if (this.delegate != null) {
            this.delegate.handleMessage(msg);
        }
    }

    /**
     * The default null turns fadeIn and fadeOut into no-ops.
     */
    protected View getRootView() {
        return null;
    }

    public void fadeOut() {
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }
        // Built once on first use and bound to the root view of that moment, so if getRootView
        // later returns another view the cached animator still targets the first.
        if (this.fadeOutSet == null) {
            this.fadeOutSet = new AnimatorSet();
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(rootView, "alpha", new float[]{1.0f, 0.0f});
            this.fadeOutSet.setDuration(200L);
            this.fadeOutSet.play(fadeOut);
        }
        // Ending the fade-in jumps it to alpha 1 and stops it from writing alpha while the
        // fade-out runs from 1 to 0.
        if (this.fadeInSet != null && this.fadeInSet.isRunning()) {
            this.fadeInSet.end();
        }
        this.fadeOutSet.start();
    }

    public void fadeIn() {
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }
        if (this.fadeInSet == null) {
            this.fadeInSet = new AnimatorSet();
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rootView, "alpha", new float[]{0.0f, 1.0f});
            this.fadeInSet.setDuration(200L);
            this.fadeInSet.play(fadeIn);
        }
        // Same handling in reverse: a running fade-out is ended at alpha 0 before the fade-in
        // starts from 0.
        if (this.fadeOutSet != null && this.fadeOutSet.isRunning()) {
            this.fadeOutSet.end();
        }
        this.fadeInSet.start();
    }

    /**
     * The result type is chosen by the caller, so a mismatched type fails where the result is
     * assigned.
     */
    protected <T extends View> T findViewById2(View parent, int id) {
        return parent.findViewById(id);
    }

    /**
     * Walks the tree depth-first, recording visibility for each view with an id and text for each
     * such TextView. A later call overwrites entries for the same view. For example, a layout with
     * id -1 that holds a TextView with a real id records only the TextView's visibility and text.
     */
    protected void saveViewState(View parent) {
        if (this.visibilityMap == null) {
            this.visibilityMap = new HashMap<>();
        }
        if (this.textMap == null) {
            this.textMap = new HashMap<>();
        }
        if (parent != null) {
            // Views whose id is -1 are not recorded, but their children are still visited.
            if (parent.getId() != -1) {
                this.visibilityMap.put(parent, parent.getVisibility());
                if (parent instanceof TextView) {
                    this.textMap.put(parent, ((TextView) parent).getText().toString());
                }
            }
            if (parent instanceof ViewGroup) {
                ViewGroup parentGroup = (ViewGroup) parent;
                for (int i = 0; i < parentGroup.getChildCount(); i++) {
                    View child = parentGroup.getChildAt(i);
                    saveViewState(child);
                }
            }
        }
    }

    /**
     * Given a ViewGroup, it restores every recorded entry in the maps, whether or not that view
     * lies under the group. Given any other view, it restores only that view, and only if the view
     * has an id and a saved visibility. Visibility and text are set only when they differ from the
     * current values.
     */
    protected void restoreViewState(View parent) {
        if (this.visibilityMap != null && parent != null) {
            if (parent instanceof ViewGroup) {
                for (Map.Entry<View, Integer> entry : this.visibilityMap.entrySet()) {
                    View key = entry.getKey();
                    int visibility = entry.getValue().intValue();
                    if (key != null && key.getVisibility() != visibility) {
                        key.setVisibility(visibility);
                    }
                    // Text is restored only for TextView entries whose text was saved.
                    if (this.textMap != null && (key instanceof TextView)) {
                        String text = this.textMap.get(key);
                        if (text != null) {
                            TextView tv = (TextView) key;
                            if (!text.equals(tv.getText().toString())) {
                                tv.setText(text);
                            }
                        }
                    }
                }
            } else if (parent.getId() != -1 && this.visibilityMap.get(parent) != null) {
                int visibility2 = this.visibilityMap.get(parent).intValue();
                if (parent.getVisibility() != visibility2) {
                    parent.setVisibility(visibility2);
                }
                if (parent instanceof TextView) {
                    if (this.textMap != null) {
                        String text2 = this.textMap.get(parent);
                        if (text2 != null) {
                            TextView tv2 = (TextView) parent;
                            if (!text2.equals(tv2.getText().toString())) {
                                tv2.setText(text2);
                            }
                        }
                    }
                }
            }
        }
    }

    protected void hideSoftInput() {
        // Uses the handler's activity, so it needs a live activity with a window.
        UiUtils.hideKeyboard(getActivity(), getActivity().getWindow().getDecorView());
    }

    @Override // com.zaltatro.fanxing.allinone.common.base.FxBaseHandler
    public void onDestroy() {
        // The maps hold strong references to views, and clearing them releases those views before
        // the handler's own teardown.
        if (this.visibilityMap != null) {
            this.visibilityMap.clear();
        }
        if (this.textMap != null) {
            this.textMap.clear();
        }
        super.onDestroy();
        // Nulled last, so later forwardMessage calls become no-ops.
        this.delegate = null;
    }
}
