package com.zaltatro.fanxing.allinone.watch.common.helper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the one line of a single-line (official channel) stream answer.
 */
public class StreamJsonHelper {
    /**
     * The line of "lines" whose default codec is the given one (else the first line); an answer
     * without "lines" that holds the profiles itself is its own line; null when there is none.
     */
    public static JSONObject getLineJson(int codec, JSONObject streams) {
        if (streams == null) {
            return null;
        }
        JSONArray lines = streams.optJSONArray("lines");
        if (lines != null && lines.length() > 0) {
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.optJSONObject(i);
                // Null entries are skipped. A missing defCodec reads as 0, so codec 0 matches a
                // line without it.
                if (line != null && line.optInt("defCodec") == codec) {
                    return line;
                }
            }
            // With no codec match the first entry is used, and that entry may itself be null.
            return lines.optJSONObject(0);
        }
        // With lines missing or empty, the answer counts only if it holds streamProfiles.
        return streams.has("streamProfiles") ? streams : null;
    }
}
