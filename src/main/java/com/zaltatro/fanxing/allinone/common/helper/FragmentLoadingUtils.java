/*
 * Drives a LoadingController or LoadStateHelper from a fragment's visibility or a caller's flag,
 * and finds direct children by view id. A fragment counts as visible only when it is added, its
 * direct parent, if any, has a true user-visible hint, and its own hint is true. In most helpers a
 * hidden fragment or a true flag cancels the controller first, and the failure, text or toast is
 * then shown regardless.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.zaltatro.common.loading.LoadingController;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 加载状态工具类
 */
public class FragmentLoadingUtils {

    /**
     * 根据 Fragment 可见性更新加载状态
     */
    public static void updateLoadingByVisibility(Fragment fragment, LoadingController controller) {
        // A null controller is ignored; a hidden fragment cancels, a visible one dismisses.
        if (controller == null) return;
        boolean visible = isFragmentVisible(fragment);
        if (!visible) {
            controller.cancel();
        } else {
            controller.dismiss();
        }
    }

    /**
     * 根据标志位应用加载控制
     */
    public static void applyLoadingFlag(LoadingController controller, boolean shouldHide) {
        if (controller == null) return;
        if (shouldHide) {
            controller.cancel();
        } else {
            controller.dismiss();
        }
    }

    /**
     * 检查并隐藏加载状态
     */
    public static void hideLoadingIfInvisible(Fragment fragment, LoadingController controller) {
        if (controller == null) return;
        // The failure view is shown whether or not the fragment is visible; visibility only
        // decides whether cancel runs first.
        if (!isFragmentVisible(fragment)) {
            controller.cancel();
        }
        controller.showFailure();
    }

    /**
     * 隐藏加载状态
     */
    public static void hideLoadingByFlag(LoadingController controller, boolean shouldHide) {
        if (controller == null) return;
        if (shouldHide) {
            controller.cancel();
        }
        controller.showFailure();
    }

    /**
     * 更新加载状态与文字
     */
    public static void updateLoadingWithText(Fragment fragment, LoadingController controller, String text) {
        if (controller == null) return;
        if (!isFragmentVisible(fragment)) {
            controller.cancel();
        }
        controller.showFailure(text);
    }

    /**
     * 更新加载状态与图标、文字
     */
    public static void updateLoadingWithCode(Fragment fragment, LoadingController controller, int iconResId, String text) {
        if (controller == null) return;
        if (!isFragmentVisible(fragment)) {
            controller.cancel();
        }
        controller.showFailure(iconResId, text);
    }

    /**
     * 根据标志位应用加载状态与文字
     */
    public static void applyLoadingWithCode(LoadingController controller, int iconResId, String text, boolean shouldReset) {
        if (controller == null) return;
        if (shouldReset) {
            controller.cancel();
        }
        controller.showFailure(iconResId, text);
    }

    /**
     * 隐藏加载状态并显示提示文字
     */
    public static void hideLoadingWithText(Fragment fragment, LoadingController controller, String text) {
        if (controller == null) return;
        if (!isFragmentVisible(fragment)) {
            controller.cancel();
        }
        controller.showToast(text);
    }

    /**
     * 更新加载状态视图
     */
    public static void updateLoadingView(Fragment fragment, LoadStateHelper manager) {
        // The choice between full-page error and toast is made by showErrorHint from the helper's
        // data list.
        if (manager == null) return;
        boolean visible = isFragmentVisible(fragment);
        if (!visible) {
            manager.cancelLastController();
        }
        manager.showErrorHint();
    }

    /**
     * 隐藏加载视图
     */
    public static void hideLoadingView(Fragment fragment, LoadStateHelper manager) {
        if (manager == null) return;
        boolean visible = isFragmentVisible(fragment);
        // Passes true to updateState when hidden, which cancels rather than dismisses the helper's
        // controller before the state views are refreshed.
        manager.updateState(!visible);
    }

    /**
     * 检查 Fragment 是否可见
     */
    public static boolean isFragmentVisible(Fragment fragment) {
        // Only the immediate parent's hint is checked; a hidden grandparent does not make this
        // return false.
        if (fragment == null || !fragment.isAdded()) return false;
        Fragment parent = fragment.getParentFragment();
        if (parent != null && !parent.getUserVisibleHint()) {
            return false;
        }
        return fragment.getUserVisibleHint();
    }

    /**
     * 在 ViewGroup 中查找所有指定 ID 的子 View
     */
    public static android.view.View[] findChildrenById(ViewGroup parent, int targetId) {
        // Scans direct children only. Example: children with ids [5, 7, 5] and target 5 give an
        // array of the first and third child in order; a null parent or no match returns null,
        // never an empty array.
        if (parent == null) return null;
        int childCount = parent.getChildCount();
        List<android.view.View> result = null;
        for (int i = 0; i < childCount; i++) {
            android.view.View child = parent.getChildAt(i);
            if (child.getId() == targetId) {
                if (result == null) {
                    result = new ArrayList<>(0);
                }
                result.add(child);
            }
        }
        if (result != null && !result.isEmpty()) {
            return result.toArray(new android.view.View[result.size()]);
        }
        return null;
    }
}
