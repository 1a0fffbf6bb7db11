/*
 * Keeps the latest heart score for each user id in a process-wide singleton map. The map is filled
 * in bulk from a JSON message through parseScores and updateScores, or one entry at a time through
 * putEntity and removeEntity. LinkedMicAdapter reads it through getEntity when binding a seat. A
 * bulk update replaces the whole map, so ids absent from the newest message lose their score.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 麦位分数缓存管理类
 */
public class MicScoreCache {
    private static volatile MicScoreCache instance;
    /**
     * Keyed by user id; a missing key means no score is known and the adapter shows 0.
     */
    private Map<Long, MicHeartScoreEntity> scores = new HashMap<>();

    private MicScoreCache() {
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; the map itself is
     * not locked.
     */
    public static MicScoreCache getInstance() {
        if (instance == null) {
            synchronized (MicScoreCache.class) {
                if (instance == null) {
                    instance = new MicScoreCache();
                }
            }
        }

        return instance;
    }

    /**
     * 更新麦位分数
     */
    public void updateScores(List<MicHeartScoreEntity> _scores) {
        if (_scores != null) {
            // A non-null list replaces everything: an empty list clears the cache, while null
            // leaves it untouched. Null elements are skipped, and a repeated id keeps the later
            // entry.
            scores.clear();

            for (int i = 0; i < _scores.size(); i++) {
                MicHeartScoreEntity scoreEntity = _scores.get(i);
                if (scoreEntity != null) {
                    scores.put(scoreEntity.getKugouId(), scoreEntity);
                }
            }
        }
    }


    public MicHeartScoreEntity getEntity(long kugouId) {
        return scores.get(kugouId);
    }


    public void removeEntity(long kugouId) {
        scores.remove(kugouId);
    }


    public void putEntity(MicHeartScoreEntity entity) {
        if (entity != null) {
            scores.put(entity.getKugouId(), entity);
        }
    }

    /**
     * 清空缓存
     */
    public void clear() {
        scores.clear();
    }

    /**
     * 解析麦位分数信息，并更新缓存
     */
    public static void parseScores(String linkMicFirstString) {
        // Expects {"content":{"scores":[{"kid":...,"score":...}]}}; an empty string, or a missing
        // content or scores key, leaves the cache unchanged.
        if (!TextUtils.isEmpty(linkMicFirstString)) {
            try {
                JSONObject jsonObj = new JSONObject(linkMicFirstString);
                JSONObject contentJson = jsonObj.optJSONObject("content");
                if (contentJson != null) {
                    JSONArray scoreJson = contentJson.optJSONArray("scores");
                    if (scoreJson != null) {
                        List<MicHeartScoreEntity> scores = new ArrayList<>();
                        for (int i = 0; i < scoreJson.length(); i++) {
                            JSONObject scoreObj = (JSONObject) scoreJson.get(i);
                            long kugouId = scoreObj.getLong("kid");
                            long score = scoreObj.getLong("score");
                            MicHeartScoreEntity scoreEntity = new MicHeartScoreEntity(kugouId, score);
                            scores.add(scoreEntity);
                        }

                        // Reached only after every element has parsed, so a JSONException from a
                        // missing kid or score aborts the whole update and the old scores stay.
                        MicScoreCache.getInstance().updateScores(scores);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
