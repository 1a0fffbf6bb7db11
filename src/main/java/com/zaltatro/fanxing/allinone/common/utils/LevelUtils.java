package com.zaltatro.fanxing.allinone.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows the star and rich level icons of list rows. The icon's drawable level carries the level
 * (rich levels are offset by 1000 so the two kinds never share a level). Pages that show level
 * icons register while they are open (enter/exit), so rows know whether to animate them.
 */
public class LevelUtils {

    /**
     * Star levels keep their value and rich levels get 1000 added. Rich 5 is level 1005, so star
     * levels must stay below 1000.
     */
    private static final int RICH_LEVEL_OFFSET = 1000;
    /**
     * A set, not a count: entering twice and exiting once leaves the page inactive.
     */
    private static final Set<String> activePages = new HashSet<>();

    public static void showStarLevel(Context context, int level, ImageView view, boolean isStar) {
        setLevel(view, level);
    }

    public static void showRichLevel(Context context, int level, ImageView view, boolean isStar) {
        setLevel(view, RICH_LEVEL_OFFSET + level);
    }

    private static void setLevel(ImageView view, int level) {
        if (view == null) {
            return;
        }
        // Also makes the icon visible, so a recycled row that was hidden shows it again.
        view.setImageLevel(level);
        view.setVisibility(View.VISIBLE);
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void refresh(View view) {
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Synchronized with exit and isPageActive because the set is a plain HashSet.
     */
    public static synchronized void enter(String page) {
        activePages.add(page);
    }

    public static synchronized void exit(String page) {
        activePages.remove(page);
    }

    /**
     * Create/destroy and enter/exit share one set, so on a page that uses both, whichever removes
     * first ends it.
     */
    public static void onPageCreate(String page) {
        enter(page);
    }

    public static void onPageDestroy(String page) {
        exit(page);
    }

    public static void onPageEnter(String page) {
        enter(page);
    }

    public static void onPageExit(String page) {
        exit(page);
    }

    public static synchronized boolean isPageActive(String page) {
        return activePages.contains(page);
    }
}
