/*
 * Builds the card battle H5 URL. The base comes from ConfigManager, or from ServerConfig in mode
 * one, with a built-in default when that is empty. The entry is always appended and each other
 * argument only when it is set.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list;

import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;

public class CardBattleUrlBuilder {

    public static String cachedUrl;

    public static String buildCardBattleUrl(String entry, String kugouId, long cardId, String gameId, String cardFrom) {
        String baseUrl = ConfigManager.getInstance().getString(HttpConfigKeys.cardBattleUrl);
        // In mode one, the ServerConfig value replaces the ConfigManager value even when it is
        // empty, and the emptiness check below then picks the built-in default.
        if (LiveModuleFactory.isModeOne()) {
            baseUrl = ServerConfig.getStarCardGameH5Url();
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://h5.example/cterm/card_battle/m/views/index.html?overlay=0&type=half&gravity=bottom&width=100&height=90";
        }

        String url = appendQuery(baseUrl, "entry", entry);

        if (!TextUtils.isEmpty(kugouId)) {
            url = appendQuery(url, "kugouId", kugouId);
        }
        // A cardId of 0 counts as absent, and gameId and cardFrom are skipped when null or empty.
        if (cardId != 0) {
            url = appendQuery(url, "cardId", String.valueOf(cardId));
        }
        if (!TextUtils.isEmpty(gameId)) {
            url = appendQuery(url, "gameId", gameId);
        }
        if (!TextUtils.isEmpty(cardFrom)) {
            url = appendQuery(url, "cardFrom", cardFrom);
        }
        return url;
    }

    /**
     * Picks "&" when any "?" is already present, else starts the query. The built-in base already
     * has one, so entry is added as "&entry=...".
     */
    private static String appendQuery(String url, String key, String value) {
        if (url.contains("?")) {
            return url + "&" + key + "=" + value;
        }
        return url + "?" + key + "=" + value;
    }

    /**
     * Passes the entry type straight to the server switch.
     */
    public static boolean isFeatureEnabled(int entryType) {
        return ServerConfig.isStarCardEntranceEnabled(entryType);
    }
}
