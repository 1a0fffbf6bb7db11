/*
 * Base for live-room modules. It holds the LiveRoomHost, exposes its player and message dispatch,
 * and offers 200 ms alpha fades on a view chosen by the subclass. It can also snapshot and restore
 * the visibility and text of a view tree: saveViewState walks the tree into two maps keyed by
 * View, and restoreViewState writes the recorded values back. onDestroy clears the maps and drops
 * the host, after which getPlayer returns null and dispatchMessage does nothing.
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
import com.zaltatro.fanxing.allinone.common.base.StateChangeListener;
import com.zaltatro.fanxing.allinone.common.player.PlayerWrapper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.LiveRoomHost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @Description 房间内模块的基类
 */
public abstract class MediaPresenterBase extends FxBaseHandler implements StateChangeListener {
    private AnimatorSet hideAnimator;
    private AnimatorSet showAnimator;
    protected LiveRoomHost host;
    /**
     * Keyed by view reference, not id, so a restore targets the same View objects that were saved;
     * entries are removed only in onDestroy.
     */
    private Map<View, Integer> visibilityStates;
    private Map<View, String> textStates;

    public MediaPresenterBase(Activity activity, LiveRoomHost host){
        super(activity);
        this.host = host;
    }

    /**
     * Returns null once host has been cleared in onDestroy.
     */
    protected PlayerWrapper getPlayer(){
        return host != null ? host.ensureContentInitialized() : null;
    }

    protected void dispatchMessage(Message message){
        if (host != null) {
            host.handleMessage(message);
        }
    }

    public void fadeOut() {
        View contentView = getAnimatedView();
        if (contentView != null) {
            // The animator is built once and bound to the view returned on the first call; a
            // different view returned later is not animated.
            if (hideAnimator == null) {
                hideAnimator = new AnimatorSet();
                // Runs from 1 to 0 whatever the current alpha is, so calling this mid-fade-in
                // makes the view jump to fully opaque first.
                ObjectAnimator hideAnim = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{1.0F, 0.0F});
                hideAnimator.setDuration(200);
                hideAnimator.play(hideAnim);
            }
            hideAnimator.start();
        }
    }

    public void fadeIn() {
        View contentView = getAnimatedView();
        if (contentView != null) {
            if (showAnimator == null) {
                showAnimator = new AnimatorSet();
                ObjectAnimator showAnim = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{0.0F, 1.0F});
                showAnimator.setDuration(200);
                showAnimator.play(showAnim);
            }
            showAnimator.start();
        }
    }

    /**
     * The base returns null, so fadeIn and fadeOut do nothing unless a subclass returns a view.
     */
    protected View getAnimatedView(){
        return null;
    }

    protected <T extends View> T findChildView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public abstract void onRefresh();

    @Override
    public void onStateChanged(boolean force) {

    }

    protected void saveViewState(View contentView) {
        if (visibilityStates == null) {
            visibilityStates = new HashMap<View, Integer>();
        }
        if (textStates == null) {
            textStates = new HashMap<View, String>();
        }
        View view = contentView;
        if (view != null) {
            // -1 is View.NO_ID, so views without an id are not recorded but their children are
            // still visited. For example, an id-less LinearLayout holding a TextView with an id
            // records only the TextView.
            if (view.getId() != -1) {
                visibilityStates.put(view, view.getVisibility());
                if (view instanceof TextView) {
                    // Text is stored as a plain String, so spans and styling are lost on restore.
                    textStates.put(view, ((TextView) view).getText().toString());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                // Recursion reaches every descendant; saving again overwrites the entries for the
                // same views.
                for (int i=0;i<vg.getChildCount();i++){
                    saveViewState(vg.getChildAt(i));
                }
            }
        }
    }

    protected void restoreViewState(View contentView) {
        if (visibilityStates != null && contentView != null) {
            // For a ViewGroup, every saved entry is restored, including views saved by earlier
            // calls outside this group, not only its descendants.
            if (contentView instanceof ViewGroup) {
                Iterator<Map.Entry<View, Integer>> iterator = visibilityStates.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<View, Integer> next = iterator.next();
                    View childView = next.getKey();
                    int value = next.getValue();
                    // Visibility and text are set only when they differ, which skips redundant
                    // updates.
                    if (childView != null && childView.getVisibility() != value) {
                        childView.setVisibility(value);
                    }
                    if (textStates != null && (childView instanceof TextView)) {
                        String text = textStates.get(childView);
                        if (text != null && !text.equals(((TextView) childView).getText().toString())) {
                            ((TextView) childView).setText(text);
                        }
                    }
                }
            } else if (contentView.getId() != -1) {
                // For a single view, only one that has an id and a recorded entry is restored.
                Integer integer = visibilityStates.get(contentView);
                if (integer != null) {
                    int intValue = visibilityStates.get(contentView);
                    if (contentView.getVisibility() != intValue) {
                        contentView.setVisibility(intValue);
                    }
                    if (contentView instanceof TextView && textStates != null) {
                        String text = textStates.get(contentView);
                        if (text != null && !text.equals(((TextView) contentView).getText().toString())) {
                            ((TextView) contentView).setText(text);
                        }
                    }
                }
            }
        }
    }

    protected void hideKeyboard() {
        // Needs a non-null activity and passes the activity's decor view.
        UiUtils.hideKeyboard(getActivity(), getActivity().getWindow().getDecorView());
    }

    @Override
    public void onDestroy() {
        if (visibilityStates != null) {
            visibilityStates.clear();
        }
        if (textStates != null) {
            textStates.clear();
        }
        super.onDestroy();
        // The host is nulled last, after super.onDestroy has run.
        host = null;
    }
}
