/*
 * Requests a user's gift collection summary and lit-gift count by GET with a kugouId parameter,
 * passing the responses to the caller's callback, and reorders a summary's collections so lit
 * gifts come first.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.user.entity.GiftAppreciateEntity;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;

import java.util.ArrayList;
import java.util.List;

public class GiftCollectionApi {
    /**
     * 获取礼物鉴赏数据
     */
    public static void loadGiftSummary(long kugouId, NetworkCallbacks.DataCallback<GiftAppreciateEntity> callback) {
        HttpRequestFactory.create()
                .setUrl("https://api.host.example/wonderland/activity/gift_collection/summary")
                .setConfigKey(HttpConfigKeys.GIFT_SUMMARY)
                .addParam("kugouId", kugouId)
                .setMethod("GET")
                .execute(callback);
    }

    /**
     * 获取亮点礼物数量
     */
    public static void loadLightNum(long kugouId, NetworkCallbacks.LightNumCallback callback) {
        // The callback is cast to ResponseCallback, so the object passed must implement it or the
        // call throws ClassCastException.
        HttpRequestFactory.create().setUrl("https://api.host.example/wonderland/activity/gift_collection/light_num")
                .setConfigKey(HttpConfigKeys.GIFT_LIGHT_NUM)
                .addParam("kugouId", kugouId).setMethod("GET").execute((ResponseCallback) callback);
    }

    /**
     * A stable partition: lit gifts keep their relative order, unlit ones follow in theirs, and
     * null entries are dropped. Example: [A unlit, B lit, null, C lit] becomes [B, C, A]. The list
     * from getCollections is cleared and refilled, and a null entity or a null or empty list is
     * left alone.
     */
    public static void sortCollections(GiftAppreciateEntity entity) {
        if (!hasCollections(entity)) return;

        List<GiftAppreciateEntity.GiftEntity> collections = entity.getCollections();
        List<GiftAppreciateEntity.GiftEntity> lightGifts = new ArrayList<>();
        List<GiftAppreciateEntity.GiftEntity> darkGifts = new ArrayList<>();
        for (GiftAppreciateEntity.GiftEntity collection : collections) {
            if (collection == null) continue;

            if (collection.isLighted()) {
                lightGifts.add(collection);
            } else {
                darkGifts.add(collection);
            }
        }
        collections.clear();
        collections.addAll(lightGifts);
        collections.addAll(darkGifts);
    }

    private static boolean hasCollections(GiftAppreciateEntity entity) {
        return entity != null && entity.getCollections() != null && entity.getCollections().size() > 0;
    }
}
