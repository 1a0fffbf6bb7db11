package com.zaltatro.fanxing.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.fanxing.slide.FragmentSwipeBackActivity;

/**
 * The module's page fragment: keeps its activity in mActivity, tells whether it is still alive,
 * and passes resume/pause and the user-visible state on to onFragmentResume/Pause and
 * onUserVisibleChanged.
 */
public class BaseFragment extends AbsFrameworkFragment {

    protected Activity mActivity;
    private boolean userVisible = false;
    private boolean visibleChangePending;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visibleChangePending) {
            visibleChangePending = false;
            onUserVisibleChanged(userVisible);
        }
        if (getUserVisibleHint()) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onFragmentPause();
        }
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    /**
     * Set by a parent pager when this page is shown or hidden; a page told before its view exists
     * hears it on resume.
     */
    public void setUserVisible(boolean visible) {
        if (userVisible != visible) {
            userVisible = visible;
            if (getView() == null) {
                visibleChangePending = true;
                return;
            }
            onUserVisibleChanged(visible);
        }
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    public Activity getHostActivity() {
        return mActivity != null ? mActivity : getActivity();
    }

    public Context getHostContext() {
        return getHostActivity();
    }

    public boolean isAlive() {
        Activity activity = getActivity();
        return isAdded() && !isDetached() && activity != null && !activity.isFinishing();
    }

    public boolean isHostInvalid() {
        return !isAlive();
    }

    public boolean isPageInvalid() {
        return !isAlive();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    public String getStringFromBundle(Bundle bundle, String key, String def) {
        if (bundle == null) {
            return def;
        }
        String value = bundle.getString(key);
        return value == null ? def : value;
    }

    /** Opens another page fragment in its own swipe-back page. */
    public void startFragment(Class<? extends android.support.v4.app.Fragment> cls, Bundle args) {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FragmentSwipeBackActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra(FragmentSwipeBackActivity.EXTRA_CLASS, cls.getName());
        activity.startActivity(intent);
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Whether the host's menu card must leave this page's touches alone. */
    public boolean getDisallowMenuCardIntercept() {
        return false;
    }

    /** The screen was turned off (1) or locked (2), or back on (0). */
    public void onScreenStateChanged(int state) {
    }

    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return false;
    }

    /** Lets the page handle a key first; true when it did. */
    public boolean handleKeyEvent(int keyCode, android.view.KeyEvent event) {
        return false;
    }
}
