package com.zaltatro.fanxing.allinone.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartKGHelper {
    public static String shiquAction = "com.zaltatro.android.action.invoke_for_shiqu_app";

    /**
     * hash and filename are required; if either is empty, a toast is shown and nothing is
     * launched. Optional ids are added only when greater than 0.
     */
    public static void openPlayer(Context context, String str, long j, String str2, long j2, long j3, long j4, long j5) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            ToastUtils.show(context, "数据有误，请刷新列表后重新播放");
            return;
        }
        JSONObject jSONObject2 = new JSONObject();
        JSONObject jSONObject3 = new JSONObject();
        // Any failure, including an ActivityNotFoundException from startActivity, is caught and
        // only printed.
        try {
            jSONObject2.put("cmd", 301);
            jSONObject3.put("isplay", 1);
            jSONObject3.put("hash", str);
            jSONObject3.put("album_id", j);
            jSONObject3.put("filename", str2);
            if (j2 > 0) {
                jSONObject3.put("album_audio_id", j2);
            }
            if (j3 > 0) {
                jSONObject3.put("roomId", j3);
            }
            if (j4 > 0) {
                jSONObject3.put("kugouId", j4);
            }
            if (j5 > 0) {
                jSONObject3.put("userId", j5);
            }
            jSONObject2.put("jsonStr", jSONObject3);
            startKugouScheme(context, "kugou://start.weixin?" + jSONObject2.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openCommentSimple(Context context, String str, long j, String str2, String str3) {
        openComment(context, str, j, str2, str3, 0L, 0L, 0L);
    }

    /**
     * Commenting needs a hash and a childrenId that parses to a number greater than 0. For
     * example, "0" or "abc" parse to 0 and are rejected.
     */
    public static void openComment(Context context, String str, long j, String str2, String str3, long j2, long j3, long j4) {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || NumberUtils.parseLong(str2, 0) <= 0) {
                ToastUtils.show(context, "这首歌暂不支持评论哟~");
                return;
            }
            jSONObject.put("cmd", 399);
            jSONObject2.put("pageType", 1);
            jSONObject2.put("commentType", 1);
            jSONObject2.put("hash", str);
            jSONObject2.put("childrenId", NumberUtils.parseLong(str2, 0));
            jSONObject2.put("childrenName", str3);
            if (j > 0) {
                jSONObject2.put("mixsongid", j);
            }
            if (j2 > 0) {
                jSONObject2.put("roomId", j2);
            }
            if (j3 > 0) {
                jSONObject2.put("kugouId", j3);
            }
            if (j4 > 0) {
                jSONObject2.put("userId", j4);
            }
            jSONObject.put("jsonStr", jSONObject2);
            startKugouScheme(context, "kugou://start.weixin?" + jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the scheme string to the Kugou app, skipping its splash screen.
    private static void startKugouScheme(Context context, String str) {
        // Uses only an implicit action and catches nothing, so callers must handle the case where
        // no app can receive it.
        Intent intent = new Intent("com.zaltatro.android.action.callup_for_scheme");
        intent.putExtra("data", str);
        intent.putExtra("key_open_app_without_splash", true);
        context.startActivity(intent);
    }

    /**
     * No checks are made on the ids here; empty or null strings are passed into the JSON as they
     * are.
     */
    public static void openSpecialCollection(Context context, String str, String str2, String str3, long j, long j2) {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject.put("cmd", 319);
            jSONObject2.put("specialId", str);
            jSONObject2.put("globalCollectionId", str2);
            jSONObject2.put("sourcePage", str3);
            if (j > 0) {
                jSONObject2.put("roomId", j);
            }
            if (j2 > 0) {
                jSONObject2.put("kugouId", j2);
            }
            jSONObject.put("jsonStr", jSONObject2);
            startKugouScheme(context, "kugou://start.weixin?" + jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The statistics event is recorded even when no activity was found to start.
     */
    public static void openDownload(Context context, DownloadParamVo downloadParamVo) {
        Intent intent = new Intent();
        String buildShiquData = buildShiquData(downloadParamVo);
        if (TextUtils.isEmpty(buildShiquData)) {
            ToastUtils.show(context, "下载出错，请稍后再试", 0);
            return;
        }
        intent.setAction(shiquAction);
        intent.putExtra("shiqu_data", buildShiquData);
        intent.putExtra("dataType", 1);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        FxStats.trackEvent(context, "fx_userinfo_song_down_jump_kugou");
    }

    // Builds the JSON array describing the song to download; empty for a null parameter.
    private static String buildShiquData(DownloadParamVo downloadParamVo) {
        if (downloadParamVo == null) {
            return "";
        }
        JSONArray jSONArray = new JSONArray();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("albumId", downloadParamVo.albumId);
            jSONObject.put("albumName", downloadParamVo.songName);
            jSONObject.put("artistName", downloadParamVo.singer);
            jSONObject.put("displayName", (downloadParamVo.singer.isEmpty() ? "未知歌手" : downloadParamVo.singer) + " - " + downloadParamVo.songName);
            jSONObject.put("hashValue", downloadParamVo.hashValue);
            jSONObject.put("hash_320", downloadParamVo.hashHigh);
            jSONObject.put("m4aSize", downloadParamVo.sizeSmooth);
            jSONObject.put("size", downloadParamVo.sizeStandard);
            jSONObject.put("size_320", downloadParamVo.sizeHigh);
            jSONObject.put("sqHash", downloadParamVo.hashLossless);
            jSONObject.put("sqSize", downloadParamVo.sizeLossless);
            jSONObject.put("mHashType", 300);
            jSONObject.put("bitrate", 128);
            jSONObject.put("source", "酷狗直播");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is added to the array even if a put call above failed, so the array can hold
        // a partly filled entry.
        jSONArray.put(jSONObject);
        return jSONArray.toString();
    }

    public static class DownloadParamVo implements BaseEntity {
        public String albumId = "";
        public String songId = "";
        public String singer = "";
        public String albumName = "";
        public String songName = "";
        public String hashValue = "";
        public String albumCoverUrl = "";
        public long sizeSmooth = 0;
        public long sizeStandard = 0;
        public long sizeHigh = 0;
        public long sizeLossless = 0;
        public String hashSmooth = "";
        public String hashStandard = "";
        public String hashHigh = "";
        public String hashLossless = "";
    }
}
