/*
 * Turns a stream JSON object into a config with top-level defaults and one stream profile,
 * assembled as formatted JSON text. buildStreamJson formats the top-level fields and embeds the
 * profile string from buildStreamProfile. buildStreamProfile joins the rtmp and httpflv URL arrays
 * through joinStreamUrls and derives a stream name from the last URL of the chosen protocol.
 */
package com.zaltatro.fanxing.allinone.watch.common.flow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamProfileBuilder {
    /**
     * type fills both defCodec and the profile's codec. Missing protocal, defaultRate and freeTag
     * default to 1, 2 and 0, and null is returned if the formatted text fails to parse.
     */
    public static JSONObject buildStreamJson(final int type, JSONObject stream) {
        JSONObject result = null;
        String profiles = buildStreamProfile(type, stream.optInt("layout"), stream.optInt("defaultRate", 2), stream.optInt("protocal", 1), stream);
        try {
            result = new JSONObject(String.format("{\"defCodec\":%d,\"defProtc\":%d,\"defRate\":%d,\"freeTag\":%d,\"sid\":%d,\"streamProfiles\":[%s]}", new Object[]{Integer.valueOf(type), Integer.valueOf(stream.optInt("protocal", 1)), Integer.valueOf(stream.optInt("defaultRate", 2)), Integer.valueOf(stream.optInt("freeTag", 0)), Integer.valueOf(stream.optInt("sid")), profiles}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildStreamProfile(int codec, int layout, int defaultRate, int protocol, JSONObject stream) {
        String rtmpUrls = joinStreamUrls(stream, "rtmp");
        String flvUrls = joinStreamUrls(stream, "httpflv");
        String streamName = "";
        try {
            if (protocol == 1) {
                streamName = rtmpUrls.substring(rtmpUrls.lastIndexOf(47) + 1, rtmpUrls.lastIndexOf(63) > -1 ? rtmpUrls.lastIndexOf(63) : rtmpUrls.length() - 1);
            } else if (protocol == 2) {
                streamName = flvUrls.substring(flvUrls.lastIndexOf(47) + 1, flvUrls.lastIndexOf(".flv"));
            }
        } catch (Exception e) {
            // Any failure, such as a missing .flv suffix or an empty URL list making the end index
            // -1, falls back to the stream field.
            streamName = stream.optString("stream", "");
        }
        return String.format("{\"codec\":%d,\"flv\":[%s],\"rtmp\":[%s],\"layout\":%d,\"rate\":%d,\"streamName\":\"%s\"}", new Object[]{Integer.valueOf(codec), flvUrls, rtmpUrls, Integer.valueOf(layout), Integer.valueOf(defaultRate), streamName});
    }

    /**
     * Returns the array items as quoted, comma-separated text meant to sit inside brackets, so [a,
     * b] gives "a","b". A missing or empty array gives an empty string, which the caller's format
     * turns into [].
     */
    public static String joinStreamUrls(JSONObject stream, String sname) {
        String result = "";
        if (stream.has(sname) && stream.optJSONArray(sname).length() > 0) {
            JSONArray jsonArray = stream.optJSONArray(sname);
            StringBuilder builder = new StringBuilder();
            builder.append('\"');
            for (int i = 0; i < jsonArray.length(); i++) {
                builder.append(jsonArray.optString(i));
                if (i == jsonArray.length() - 1) {
                    builder.append('\"');
                } else {
                    builder.append("\",\"");
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
