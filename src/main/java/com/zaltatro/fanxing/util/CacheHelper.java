package com.zaltatro.fanxing.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Keeps list pages for a quick first show: text encoded with encode() is saved under a key and
 * read back with read().
 */
public class CacheHelper {
    private static CacheHelper instance;
    private final SharedPreferences prefs;

    private CacheHelper(Context context) {
        // The application context is kept, so the singleton holds no activity. All list pages
        // share one private preferences file.
        prefs = context.getApplicationContext().getSharedPreferences("fx_list_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheHelper(context);
        }
        return instance;
    }

    public String encode(String content) {
        // NO_WRAP keeps the text on one line, and decode() must use the same flag. Null passes
        // through as null.
        return content == null ? null : Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decode(String content) {
        return content == null ? null : new String(Base64.decode(content, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * Stores the text as given. Callers pass the output of encode(), since read() always decodes.
     */
    public void save(String content, String key) {
        // A null key is ignored. apply() writes in the background, but a read right after already
        // sees the new value.
        if (key != null) {
            prefs.edit().putString(key, content).apply();
        }
    }

    /** The text saved under the key, decoded; null when none. */
    public String read(String key) {
        return decode(prefs.getString(key, null));
    }
}
