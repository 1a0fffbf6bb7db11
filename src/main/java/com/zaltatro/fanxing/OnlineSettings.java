/*
 * Keeps the latest online config in memory and mirrors it as a JSON string in the
 * "fx_online_settings" preferences, so getConfig can reload it lazily after a restart. Both
 * methods synchronize on the class.
 */
package com.zaltatro.fanxing;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The online config the host last fetched, kept across starts.
 */
public class OnlineSettings {
    private static JSONObject config;

    public static synchronized void setConfig(JSONObject json) {
        config = json;
        // apply() writes asynchronously. Passing null to putString removes the "config" key, so
        // later starts find nothing saved.
        KGCommonApplication.getContext().getSharedPreferences("fx_online_settings", Context.MODE_PRIVATE)
                .edit().putString("config", json == null ? null : json.toString()).apply();
    }

    /** Null until a config has been fetched once. */
    public static synchronized JSONObject getConfig() {
        // Preferences are reread only while the memory copy is null, so after setConfig(null)
        // every call reads them again.
        if (config == null) {
            String saved = KGCommonApplication.getContext().getSharedPreferences("fx_online_settings", Context.MODE_PRIVATE)
                    .getString("config", null);
            if (saved != null) {
                try {
                    config = new JSONObject(saved);
                } catch (JSONException e) {
                    config = null;
                }
            }
        }
        return config;
    }
}
