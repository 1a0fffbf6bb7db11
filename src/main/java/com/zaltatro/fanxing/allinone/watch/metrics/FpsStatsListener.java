/*
 * Collects Integer FPS samples from onRecord; fillStats writes their truncated average under fps,
 * and a JSON text with the comma-joined samples and their count under fps_array. fillStats never
 * clears the list, so each later call includes all earlier samples.
 */
package com.zaltatro.fanxing.allinone.watch.metrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FPS监控
 * @ClassName FpsStatsListener
 */
public class FpsStatsListener implements StatsListener {

    private List<Integer> fpsSamples = new ArrayList<Integer>();

    @Override
    public void onRecord(String key, Object value) {
        // Null or non-Integer values are ignored, so they never enter the average.
        if (value != null && (value instanceof Integer)) {
            Integer fps = (Integer) value;
            fpsSamples.add(fps);
        }
    }

    @Override
    public void fillStats(Map<String, Object> stats) {
        // With no samples nothing is written, which also keeps the division below from dividing by
        // zero.
        if (fpsSamples.isEmpty()) {
            return;
        } else {
            try {
                int fps = 0;
                StringBuffer sb = new StringBuffer();
                JSONObject jsonValue = new JSONObject();
                for (Integer item : fpsSamples) {
                    sb.append(item).append(",");
                    fps += item;
                }

                if (sb.length() > 0) {
                    // Drops the trailing comma, so samples 30, 60, 45 give "30,60,45".
                    sb.replace(sb.length() - 1, sb.length(), "");
                }

                jsonValue.put("fps", sb.toString());
                jsonValue.put("count", fpsSamples.size());

                // Truncating average: 30+60+45 = 135, divided by 3 gives 45; samples 30 and 31
                // give 30.
                fps /= fpsSamples.size();

                // 添加到统计结果中
                stats.put("fps", fps);
                stats.put("fps_array", jsonValue.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
