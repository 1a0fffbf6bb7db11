/*
 * Creates views by reflection from an XML tag name. Names without a dot are tried under the
 * android.widget., android.view. and android.webkit. prefixes in that order, and qualified names
 * are loaded as they are. Each class's (Context, AttributeSet) constructor is cached in a static
 * map by tag name. Every failure is logged and gives null.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.skin;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.lang.reflect.Constructor;
import java.util.Map;

class SkinViewCreator {
    /**
     * 缓存反射得到的View构造函数
     */
    private static final Map<String, Constructor<? extends View>> viewCtorCache = new ArrayMap<>();
    /**
     * 构造函数的参数类型
     */
    private static final Class<?>[] ctorArgTypes = new Class[]{Context.class, AttributeSet.class};
    /**
     * 基类寻找包前缀
     */
    private static final String[] viewPackagePrefixes = new String[]{
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    static View createView(Context context, String name, AttributeSet attrs) {
        // A "view" tag takes its class from the class attribute; if that attribute is missing,
        // name becomes null and the indexOf below throws into the catch, which returns null.
        if (name.equals("view")) {
            // view必须要指定class
            name = attrs.getAttributeValue(null, "class");
        }

        try {
            // "TextView" first tries android.widget.TextView; "View" fails there and then loads as
            // android.view.View.
            if (-1 == name.indexOf('.')) {
                for (int i = 0; i < viewPackagePrefixes.length; i++) {
                    final View view = createViewFromClass(context, name, viewPackagePrefixes[i], attrs);
                    // createViewFromClass returns null rather than throwing when a prefix does not
                    // match, so the loop goes on to the next prefix.
                    if (view != null) {
                        return view;
                    }
                }
            } else {
                // 直接创建
                return createViewFromClass(context, name, null, attrs);
            }
        } catch (Exception e) {
            AppLog.errorFormat("FASkin", e, new Object[0]);
        }
        return null;
    }

    /**
     * 创建view
     */
    private static View createViewFromClass(Context context, String name, String prefix, AttributeSet attrs) throws ClassNotFoundException, InflateException {
        // A cache hit skips loading the class, so the prefix argument is ignored for a name that
        // is already known.
        Constructor<? extends View> constructor = viewCtorCache.get(name);

        try {
            if (constructor == null) {
                Class<? extends View> clazz = context.getClassLoader().loadClass(
                        prefix != null ? (prefix + name) : name).asSubclass(View.class);
                constructor = clazz.getConstructor(ctorArgTypes);
                constructor.setAccessible(true);
                viewCtorCache.put(name, constructor);
                AppLog.debug("FASkin", "createView: " + clazz);
            }
            //构造函数创建view
            Object[] constructorArgs = new Object[2];
            constructorArgs[0] = context;
            constructorArgs[1] = attrs;
            // Each call builds a new view through the cached constructor.
            return constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            AppLog.errorFormat("FASkin", e, new Object[0]);
            return null;
        }
    }
}
