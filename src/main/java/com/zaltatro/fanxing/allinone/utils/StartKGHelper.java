/*
 * Static helpers that open screens in another app. openPlayer, openComment and
 * openSpecialCollection each build a request JSONObject with a numeric cmd and a nested jsonStr
 * object, append its text to a fixed scheme prefix, and start it through startKugouScheme.
 * openDownload instead sends the one-song JSON array from buildShiquData under shiquAction.
 * Optional ids are added only when positive, so 0 means absent. A failed validation shows a toast
 * and returns without starting anything.
 */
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
    /**
     * Action string that openDownload sets on its intent.
     */
    public static String shiquAction = "com.zaltatro.android.action.invoke_for_shiqu_app";

    /**
     * hash and fileName must both be non-empty. Example: albumAudioId 0 and roomId 12 give params
     * holding isplay, hash, album_id, filename and roomId, and the scheme is the prefix followed
     * by the text of {"cmd":301,"jsonStr":{...}}.
     */
    public static void openPlayer(Context context, String hash, long albumId, String fileName, long albumAudioId, long roomId, long kugouId, long userId) {
        if (TextUtils.isEmpty(hash) || TextUtils.isEmpty(fileName)) {
            ToastUtils.show(context, "数据有误，请刷新列表后重新播放");
            return;
        }
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            request.put("cmd", 301);
            params.put("isplay", 1);
            params.put("hash", hash);
            params.put("album_id", albumId);
            params.put("filename", fileName);
            // Each optional id is added only when it is greater than zero; 0 or a negative value
            // leaves the key out instead of sending it.
            if (albumAudioId > 0) {
                params.put("album_audio_id", albumAudioId);
            }
            if (roomId > 0) {
                params.put("roomId", roomId);
            }
            if (kugouId > 0) {
                params.put("kugouId", kugouId);
            }
            if (userId > 0) {
                params.put("userId", userId);
            }
            request.put("jsonStr", params);
            // Any exception from startActivity, such as ActivityNotFoundException, ends up in the
            // catch below and is only printed.
            startKugouScheme(context, "kugou://start.weixin?" + request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes 0 for roomId, kugouId and userId, and openComment's greater-than-zero checks then
     * leave all three keys out.
     */
    public static void openCommentSimple(Context context, String hash, long mixSongId, String childrenId, String childrenName) {
        openComment(context, hash, mixSongId, childrenId, childrenName, 0L, 0L, 0L);
    }

    public static void openComment(Context context, String hash, long mixSongId, String childrenId, String childrenName, long roomId, long kugouId, long userId) {
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // childrenId must be non-empty, and the value that NumberUtils.parseLong returns for
            // it, with 0 as the default, must be positive.
            if (TextUtils.isEmpty(hash) || TextUtils.isEmpty(childrenId) || NumberUtils.parseLong(childrenId, 0) <= 0) {
                ToastUtils.show(context, "这首歌暂不支持评论哟~");
                return;
            }
            request.put("cmd", 399);
            params.put("pageType", 1);
            params.put("commentType", 1);
            params.put("hash", hash);
            // The id is parsed again here, so the parameter carries a number rather than the
            // original string.
            params.put("childrenId", NumberUtils.parseLong(childrenId, 0));
            // JSONObject.put with a null value removes the key, so a null childrenName is simply
            // left out.
            params.put("childrenName", childrenName);
            if (mixSongId > 0) {
                params.put("mixsongid", mixSongId);
            }
            if (roomId > 0) {
                params.put("roomId", roomId);
            }
            if (kugouId > 0) {
                params.put("kugouId", kugouId);
            }
            if (userId > 0) {
                params.put("userId", userId);
            }
            request.put("jsonStr", params);
            startKugouScheme(context, "kugou://start.weixin?" + request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the scheme string to the Kugou app, skipping its splash screen.
    private static void startKugouScheme(Context context, String scheme) {
        Intent intent = new Intent("com.zaltatro.android.action.callup_for_scheme");
        intent.putExtra("data", scheme);
        intent.putExtra("key_open_app_without_splash", true);
        context.startActivity(intent);
    }

    /**
     * There is no validation here: specialId, globalCollectionId and sourcePage are put as given,
     * with a null value removing its key. Only roomId and kugouId are optional, and no userId is
     * sent.
     */
    public static void openSpecialCollection(Context context, String specialId, String globalCollectionId, String sourcePage, long roomId, long kugouId) {
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            request.put("cmd", 319);
            params.put("specialId", specialId);
            params.put("globalCollectionId", globalCollectionId);
            params.put("sourcePage", sourcePage);
            if (roomId > 0) {
                params.put("roomId", roomId);
            }
            if (kugouId > 0) {
                params.put("kugouId", kugouId);
            }
            request.put("jsonStr", params);
            startKugouScheme(context, "kugou://start.weixin?" + request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * buildShiquData returns an empty string for a null parameter, which leads to a toast, an
     * early return and no stats event. Otherwise the stats event is tracked after the launch
     * attempt, even when no activity was found.
     */
    public static void openDownload(Context context, DownloadParamVo downloadParamVo) {
        Intent intent = new Intent();
        String shiquData = buildShiquData(downloadParamVo);
        if (TextUtils.isEmpty(shiquData)) {
            ToastUtils.show(context, "下载出错，请稍后再试", 0);
            return;
        }
        intent.setAction(shiquAction);
        intent.putExtra("shiqu_data", shiquData);
        intent.putExtra("dataType", 1);
        // Only ActivityNotFoundException is caught here; any other exception from startActivity
        // propagates to the caller.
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
        JSONArray songs = new JSONArray();
        JSONObject song = new JSONObject();
        try {
            song.put("albumId", downloadParamVo.albumId);
            song.put("albumName", downloadParamVo.songName);
            song.put("artistName", downloadParamVo.singer);
            // Example: singer "Ann" and songName "Rain" give "Ann - Rain"; an empty singer puts a
            // fixed placeholder name before " - Rain".
            song.put("displayName", (downloadParamVo.singer.isEmpty() ? "未知歌手" : downloadParamVo.singer) + " - " + downloadParamVo.songName);
            song.put("hashValue", downloadParamVo.hashValue);
            song.put("hash_320", downloadParamVo.hashHigh);
            song.put("m4aSize", downloadParamVo.sizeSmooth);
            song.put("size", downloadParamVo.sizeStandard);
            song.put("size_320", downloadParamVo.sizeHigh);
            song.put("sqHash", downloadParamVo.hashLossless);
            song.put("sqSize", downloadParamVo.sizeLossless);
            // mHashType, bitrate and source are the same constants for every song.
            song.put("mHashType", 300);
            song.put("bitrate", 128);
            song.put("source", "酷狗直播");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        songs.put(song);
        return songs.toString();
    }

    /**
     * Fields default to "" and 0, so values that were never set reach the JSON as empty strings
     * and zeros; an empty singer also triggers the placeholder display name.
     */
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
