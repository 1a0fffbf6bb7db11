/*
 * A process-wide singleton that resolves colors, color state lists and drawables for skin
 * attributes. When night mode is effective it substitutes the resource whose entry name has a
 * "_dark" suffix. The dark counterpart is looked for first in the app package, then in the package
 * that owns the original resource, then in each plugin package. If none is found, the original
 * resource is used. Dark ids that are found are cached per original id. The default and level
 * colors instead pick between fixed day and dark resources.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.skin;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.NightModeManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.skin.attr.SkinAttr;
import com.zaltatro.fanxing.media.R;

public class SkinResources {

    /**
     * Resources of the application context, so every lookup and package search below goes through
     * it.
     */
    private Resources resources;
    private final String packageName;
    private final String[] pluginPackages;
    /**
     * Maps an original resource id to its dark id; lookups that find nothing are not stored, so
     * they are repeated on every call.
     */
    private final SparseArray<Integer> colorIdCache = new SparseArray<>();

    /**
     * The holder builds the instance when getInstance first touches it, and the JVM runs that
     * class initialization once.
     */
    static class InstanceHolder {
        static SkinResources INSTANCE = new SkinResources();
    }

    /**
     * Needs AppFacade's application to be available by the first getInstance() call.
     */
    private SkinResources() {
        resources = AppFacade.getApplication().getResources();
        packageName = AppFacade.getApplication().getPackageName();
        // May be null or empty, and findPluginResId returns 0 in both cases.
        pluginPackages = AppFacade.getPluginPackageNames();
        Log.d("FASkin", "FASkinResource: "+ packageName + " " + AppFacade.getApplication()  + " " + resources);
    }

    public static SkinResources getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取对应Attr的资源Color值，优先获取夜间模式资源
     */
    public int colorOf(SkinAttr attr) {
        return resolveColor(attr.entryName, attr.typeName, attr.resId);
    }

    /**
     * Here nightId holds the attribute's own resource id and dayId its dark counterpart; the dark
     * id is used only while night mode is effective and only if it is positive.
     */
    private int resolveColor(String entryName, String typeName, int nightId) {
        if (NightModeManager.getInstance().isNightModeEffective()) {
            int dayId = resolveDarkResId(entryName, typeName, nightId);
            if (dayId > 0) {
                return resources.getColor(dayId);
            }
        }
        return resources.getColor(nightId);
    }

    /**
     * 获取对应Attr的资源ColorStateList值，优先获取夜间模式资源
     */
    public  ColorStateList colorStateListOf(SkinAttr attr) {
        return resolveColorStateList(attr.entryName, attr.typeName, attr.resId);
    }

    private ColorStateList resolveColorStateList(String entryName, String typeName, int nightId) {
        if (NightModeManager.getInstance().isNightModeEffective()) {
            int dayId = resolveDarkResId(entryName, typeName, nightId);
            if (dayId > 0) {
                return resources.getColorStateList(dayId);
            }
        }
        return resources.getColorStateList(nightId);
    }

    /**
     * 获取对应Attr的资源Drawable值，优先获取夜间模式资源
     */
    public Drawable drawableOf(SkinAttr attr) {
        return resolveDrawable(attr.entryName, attr.typeName, attr.resId);
    }

    private Drawable resolveDrawable(String entryName, String typeName, int nightId) {
        if (NightModeManager.getInstance().isNightModeEffective()) {
            int dayId = resolveDarkResId(entryName, typeName, nightId);
            if (dayId > 0) {
                return resources.getDrawable(dayId);
            }
        }
        return resources.getDrawable(nightId);
    }

    /**
     * 通过xml中存在的资源id获取对应的夜间(_dark)资源id
     */
    private int resolveDarkResId(String resEntryName, String typeName, int resId) {
        Integer darkResId = colorIdCache.get(resId);
        if (darkResId == null) {
            //资源后缀为约定的
            String darkResEntryName = resEntryName + "_dark";
            darkResId = resources.getIdentifier(darkResEntryName, typeName, packageName);
            if (darkResId == null || darkResId == 0) {
                // A resource from another package, such as a library or plugin package, gets a
                // second lookup in that owning package.
                String darkSourcePackageName =  resources.getResourcePackageName(resId);
                if (!TextUtils.equals( packageName, darkSourcePackageName)) {
                    darkResId = resources.getIdentifier(darkResEntryName, typeName, darkSourcePackageName);
                    Log.d("FASkin", "FASkinResource-getIdentifier: darkResId is invalid: "+ darkSourcePackageName +  "  "+ typeName + "  " + resEntryName + " " + resId);

                }

            }
            // If neither package had it, each plugin package is tried in turn.
            if (darkResId == null || darkResId == 0) {
                darkResId = findPluginResId(darkResEntryName, typeName);
            }
            // Only hits are cached; a miss returns 0 so the caller falls back to the original id.
            if (darkResId != null && darkResId > 0) {
                colorIdCache.put(resId, darkResId);
            }
            AppLog.debug("FASkin", "FASkinResource-getIdentifier:  " + darkResEntryName + "; darkResId = " + darkResId);
        }
        return  darkResId == null ? 0 : darkResId;
    }

    /**
     * 通过插件对应的包名查找资源id
     */
    private int findPluginResId(String darkResEntryName, String typeName) {
        if (pluginPackages == null || pluginPackages.length == 0) {
            return 0;
        }

        int darkResId = 0;
        // The first plugin, in array order, that has the entry wins.
        for (int i = 0; i < pluginPackages.length; i++) {
            String pluginPackageName = pluginPackages[i];
            darkResId = resources.getIdentifier(darkResEntryName, typeName, pluginPackageName);
            if (darkResId > 0) {
                Log.d("FASkin", "FASkinResource-getPluginResourceIdentifier: " + pluginPackageName + "  "+ typeName + "  " + darkResEntryName + " " + darkResId);
                return darkResId;
            }
        }

        // Returns the last lookup result, which is 0 when no plugin matched.
        return darkResId;
    }

    /**
     * 获取默认颜色
     */
    public int defaultColor() {
        if (NightModeManager.getInstance().isNightModeEffective()) {
            return resources.getColor(R.color.skin_default_color_dark);
        } else {
            return resources.getColor(R.color.skin_default_color);
        }
    }

    /**
     * Maps "1", "2" and "3" to their level colors, and any other string, for example "5", to the
     * level 1 color; a null level makes the String switch throw NullPointerException.
     */
    public int colorForLevel(String level) {
        boolean isNight = NightModeManager.getInstance().isNightModeEffective();
        int resourceId;
        switch (level) {
            case "1":
                resourceId = isNight ? R.color.skin_level1_color_dark : R.color.skin_level1_color;
                break;
            case "2":
                resourceId = isNight ? R.color.skin_level2_color_dark : R.color.skin_level2_color;
                break;
            case "3":
                resourceId = isNight ? R.color.skin_level3_color_dark : R.color.skin_level3_color;
                break;
            default:
                resourceId = isNight ? R.color.skin_level1_color_dark : R.color.skin_level1_color;
        }
        return resources.getColor(resourceId);
    }
}
