/*
 * Keeps a bounded, ordered list of ids as decimal strings. The list is cached in a static field
 * and stored in ConfigPrefs as one comma-joined string under "fx_have_seen_key". loadSeenIds
 * parses the stored string into the cache. markSeen moves or appends an id at the end, drops
 * entries from the front when the list is full, and writes the whole list back. The two join
 * methods render the cache in stored or reversed order, loading it on first use.
 */
package com.zaltatro.fanxing.allinone.common.config2;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

public class SeenHistory {

    private static List<String> seenIds;

    private static int maxSize;

    static {
        // Values above 100 or below 0 fall back to 20, so 150 becomes 20 while 50 stays 50.
        maxSize = FeatureConfig.getHaveSeenMaxCount();
        if (maxSize > 100 || maxSize < 0) {
            maxSize = 20;
        }
    }

    public static String joinSeenIds() {
        StringBuilder builder = new StringBuilder();
        if (null == seenIds) {
            loadSeenIds();
        }

        if (null != seenIds && seenIds.size() > 0) {
            builder.append(seenIds.get(0));
            for (int i = 1; i < seenIds.size(); i++) {
              builder.append(",");
              builder.append(seenIds.get(i));
            }
        }

        return builder.toString();
    }

    public static String joinSeenIdsReversed() {
        StringBuilder builder = new StringBuilder();
        if (null == seenIds) {
            loadSeenIds();
        }

        if (null != seenIds && seenIds.size() > 0) {
            builder.append(seenIds.get(seenIds.size() - 1));
            // Walks from the last entry back, so ["3","7","9"] gives "9,7,3".
            for (int i = seenIds.size() - 2; i >= 0; i--) {
                builder.append(",");
                builder.append(seenIds.get(i));
            }
        }

        return builder.toString();
    }

    public static List<String> loadSeenIds()
    {
        String key = ConfigPrefs.getString2("fx_have_seen_key", null);
        List<String> seenIdsRet = new ArrayList();
        if (TextUtils.isEmpty(key)) {
            seenIds = seenIdsRet;
            return seenIds;
        }
        try
        {
            String[] seens = key.split(",");

            int end = seens.length;
            // Keeps only the first maxSize entries, so with maxSize 20 and 25 stored ids the last
            // 5 are dropped.
            if (end > maxSize) end = maxSize;
            for (int i = 0; i < end; i++) {
                seenIdsRet.add(seens[i].trim());
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        seenIds = seenIdsRet;
        return seenIds;
    }

    public static void markSeen(int index)
    {
        // The int is stored as its decimal string, so index 42 is kept as "42".
        String id = index + "";
        if (null == seenIds || seenIds.size() == 0) {
            loadSeenIds();
        }

        // A repeated id is removed and re-added, so it moves to the end without growing the list.
        if (seenIds.contains(id)) {
            seenIds.remove(id);
        } else {
            // For a new id, removes entries from the front until there is room; with maxSize 20
            // and 20 ids, the first one goes.
            while (!seenIds.isEmpty() && seenIds.size() >= maxSize) {
                seenIds.remove(0);
            }
        }
        seenIds.add(id);
        // The whole list is rewritten on every call, oldest first, in the same format loadSeenIds
        // parses.
        String idsStr = joinSeenIds();
        ConfigPrefs.putString2("fx_have_seen_key", idsStr);
    }
}
