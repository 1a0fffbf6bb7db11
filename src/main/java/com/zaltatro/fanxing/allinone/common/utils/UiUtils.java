/*
 * Android view and display helpers: finding views, showing and hiding the soft keyboard,
 * dip-to-pixel conversion, screen and system-bar sizes, full-screen and lifecycle checks, address
 * trimming and string lookup through the app-wide context. There are two families of screen size.
 * getScreenWidth and getScreenHeight call Display.getSize by reflection, which may exclude system
 * decorations, and return 0 for a null context. getScreenSize and the methods built on it use
 * getRealSize and include system bars.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.text.TextUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;

import java.lang.reflect.Method;

public class UiUtils {

    public static <T extends View> T findView(final View container, final Integer viewID) {
        // Unchecked cast: the type the caller expects decides T, so a wrong type fails with
        // ClassCastException at the call site; a null container gives null.
        return container == null ? null : (T)container.findViewById(viewID);
    }

    public static void hideKeyboard(Context context, View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only asks for the keyboard when the view is already the input method's active target;
        // otherwise nothing happens.
        if (imm.isActive(view)) {
            imm.showSoftInput(view, 0);
        }
    }

    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 3dip at density 1.5 is 4.5 + 0.5 = 5.0,
        // giving 5 rather than 4.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    /** The kind of device for list requests: 1 a tablet (smallest width 600dp or more), 0 a phone. */
    public static int getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 1 : 0;
    }

    public static int getScreenWidth(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            try {
                // getSize is looked up by reflection; if the lookup or the call throws, the width
                // falls back to Display.getWidth.
                Method mGetSize = Display.class.getMethod("getSize", new Class[] { Point.class });
                Point realSize = new Point();
                mGetSize.invoke(display, new Object[] { realSize });
                return realSize.x;
            } catch (Exception ex) {
                return display.getWidth();
            }
        }
        return 0;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            try {
                // Same reflective getSize as for the width, with Display.getHeight as the
                // fallback.
                Method mGetSize = Display.class.getMethod("getSize", new Class[] { Point.class });
                Point realSize = new Point();
                mGetSize.invoke(display, new Object[] { realSize });
                return realSize.y;
            } catch (Exception ex) {
                return display.getHeight();
            }
        }
        return 0;
    }

    /**
     * Height of the status bar from the system dimen, 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        // Same lookup as for the status bar, using the system dimen navigation_bar_height; it
        // returns 0 when getIdentifier finds none.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The whole display including system bars, in pixels.
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static int getRealScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    public static int getRealScreenHeight(Context context) {
        return getScreenSize(context).y;
    }

    public static int getShortSide(Context context) {
        Point size = getScreenSize(context);
        // The smaller side, so portrait and landscape agree; a 1080 by 2340 display gives 1080.
        return Math.min(size.x, size.y);
    }

    public static boolean isFullScreen(Window window) {
        // Tests only the window's FLAG_FULLSCREEN bit; a null window counts as not full screen.
        return window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // Null counts as destroyed; isFinishing also catches an activity that is finishing but not
        // yet destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 判断View是否可见
     */
    public static Boolean isViewVisible(Context context, View v) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        Rect rect = new Rect(0, 0, width, height);// 获得可视范围
        int[] pos = new int[2];
        v.getLocationInWindow(pos);// 获得view的坐标
        // The answer comes only from getLocalVisibleRect, which is true when some part of the view
        // is visible; it writes the visible area into rect.
        if (!v.getLocalVisibleRect(rect)) {
            return false;
        }
        return true;
    }
    
    /**
     * 显示时去掉括号内的地址
     */
    public static String trimAddress(String address) {
        if (!TextUtils.isEmpty((CharSequence) address)) {
            // Cuts at the first ASCII "(", so "Nanshan(Shenzhen)" becomes "Nanshan"; a full-width
            // parenthesis is not matched.
            int index = address.indexOf("(");
            if (index >= 0) {
                address = address.substring(0, index);
            }
        } else {
            address = null;
        }
        // Empty input, or one starting with "(" that trims to empty, falls back to a fixed default
        // string.
        if (TextUtils.isEmpty((CharSequence) address)) {
            address = "\u5730\u533A";
        }
        return address;
    }

    public static String getStringWithArgs(int resId, Object... params) {
        // Both string helpers use AppContextHolder's context, so no caller Context is needed, but
        // the holder must already hold one.
        Context context = AppContextHolder.getContext();
        return context.getString(resId, params);
    }

    public static String getString2(int resId){
		Context context = AppContextHolder.getContext();
		return context.getString(resId);
	}

}
