/*
 * Checks the API level that recording needs, and opens the record page through FragmentLauncher,
 * which picks the page from the EXTRA_CLASS entry of the bundle. The song, topic, video and source
 * values go in under fixed keys.
 */
package com.zaltatro.fanxing.util;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.zaltatro.fanxing.livelist.FragmentLauncher;
import com.zaltatro.fanxing.shortvideo.RecordLauncher;

/**
 * 短视频拍摄：设备能否拍摄，打开拍摄页
 */
public class ShortVideoUtil {

    /** 拍摄要用到 MediaCodec 编码和 MediaMuxer（API 18） */
    public static boolean isRecordSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** 打开拍摄页，带上要拍同款的歌曲；话题和视频参数可为 null */
    public static void startRecordPage(Activity activity, String songId, String songName, String songHash,
                                       String topicId, String topicName, String videoId, String source) {
        if (activity == null) {
            return;
        }
        // Null values are stored as they are, so the page reads null for an omitted topic or
        // video.
        Bundle bundle = new Bundle();
        bundle.putString(FragmentLauncher.EXTRA_CLASS, RecordLauncher.RECORD_PAGE);
        bundle.putString("songId", songId);
        bundle.putString("songName", songName);
        bundle.putString("songHash", songHash);
        bundle.putString("topicId", topicId);
        bundle.putString("topicName", topicName);
        bundle.putString("videoId", videoId);
        bundle.putString("source", source);
        FragmentLauncher.start(activity, bundle);
    }
}
