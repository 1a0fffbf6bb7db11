/*
 * Reads an integer Android system property through reflection on
 * android.os.SystemProperties.getInt and caches the looked-up Method. Any failure, including a
 * missing class, returns the given default.
 */
package com.zaltatro.fanxing.media.player;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static Method getIntMethod = null;

    public static int getSystemPropertyInt(String key, int defaultValue) {
        try {
            if (getIntMethod == null) {
                Class sysPropertiesClass = Class.forName("android.os.SystemProperties");
                getIntMethod = sysPropertiesClass.getMethod("getInt",String.class, int.class);
            }
            defaultValue = (Integer) getIntMethod.invoke(null, key, defaultValue);
        } catch (Exception e) {}

        return defaultValue;
    }
}
