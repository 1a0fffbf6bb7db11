/*
 * Reads and writes single values in the app-private shared preferences file "st_model_share_data".
 * The runtime type of the value being written, or of the default being read, chooses the typed
 * setter or getter. Every write and removal goes through EditorApplier, which uses apply() when
 * reflection finds it and falls back to the blocking commit() when an immediate write is asked
 * for, when apply() is missing, or when calling it fails.
 */
package com.zaltatro.fanxing.modul.absdressup.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtils {

    /**
     * Writes without forcing an immediate commit, so apply() is used when available.
     */
    public static void putValue(Context context, String key, Object value) {
        putValueOption(context, key, value, false);
    }

    /**
     * Passing true for commitImd forces a synchronous commit() instead of apply().
     */
    public static void putValueOption(Context context, String key, Object value, boolean commitImd) {
        SharedPreferences pref = context.getSharedPreferences("st_model_share_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // A null value goes to putString, which Android treats as removing the key. Unlisted types
        // are stored as their toString() text; for example, Double 1.5 becomes the String "1.5"
        // and must be read back with a String default.
        if (value == null || value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else {
            editor.putString(key, value.toString());
        }

        EditorApplier.commitEditor(editor, commitImd);
    }

    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences pref = context.getSharedPreferences("st_model_share_data",
                Context.MODE_PRIVATE);

        // The type of defValue chooses the getter, so it has to match the stored type, or
        // SharedPreferences throws ClassCastException. A null default reads a String, and any
        // unlisted type returns null without reading anything.
        if (defValue == null || defValue instanceof String) {
            return pref.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return pref.getInt(key, ((Integer) defValue).intValue());
        } else if (defValue instanceof Boolean) {
            return pref.getBoolean(key, ((Boolean) defValue).booleanValue());
        } else if (defValue instanceof Float) {
            return pref.getFloat(key, ((Float) defValue).floatValue());
        } else if (defValue instanceof Long) {
            return pref.getLong(key, ((Long) defValue).longValue());
        } else {
            return null;
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("st_model_share_data",
                Context.MODE_PRIVATE);
        // Removal also uses the non-immediate write path.
        EditorApplier.commitEditor(pref.edit().remove(key), false);
    }

    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences("st_model_share_data", Context.MODE_PRIVATE).contains(key);
    }

    private static class EditorApplier {
        /**
         * Looked up once when the class loads; it is null when Editor has no apply() method.
         */
        private static final Method applyMethod = findApplyMethod();

        public static void commitEditor(SharedPreferences.Editor editor, boolean commitImd) {
            try {
                // An immediate request, or a missing apply method, uses the blocking commit().
                if (commitImd == true || applyMethod == null) {
                    editor.commit();
                    return;
                }

                applyMethod.invoke(editor);
                return;
            } catch (IllegalArgumentException e) {
                // pass
            } catch (IllegalAccessException e) {
                // pass
            } catch (InvocationTargetException e) {
                // pass
            }

            // Reached only when the reflective invoke throws; commit() still writes the edit in
            // that case.
            editor.commit();
        }

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }

            return null;
        }
    }
}
