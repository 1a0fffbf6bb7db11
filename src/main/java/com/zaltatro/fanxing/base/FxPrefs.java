package com.zaltatro.fanxing.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The module's own preferences.
 */
public class FxPrefs {
    private static FxPrefs instance;
    private final SharedPreferences prefs;

    private FxPrefs(Context context) {
        prefs = context.getSharedPreferences("fx_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized FxPrefs getInstance() {
        if (instance == null) {
            instance = new FxPrefs(KGCommonApplication.getContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
