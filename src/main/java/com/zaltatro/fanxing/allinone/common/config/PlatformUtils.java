package com.zaltatro.fanxing.allinone.common.config;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

/**
 * What this device and the remote config allow for playback.
 */
public class PlatformUtils {
    private static Boolean hevcDecodeSupported;

    /** H.265 streams are asked for only when the remote config switches them on. */
    public static boolean isHevcEnabled() {
        // Only exactly 1 turns H.265 on. A missing key (default 0) or any other value leaves it
        // off.
        return ConfigReader.getInt("fx_stream_hevc_enabled", 0) == 1;
    }

    /** Whether the device has an H.265 decoder (looked up once). */
    public static synchronized boolean isHevcDecodeSupported() {
        // The answer is cached in the field. Because the method is synchronized, the codec list is
        // read only once, even with concurrent callers.
        if (hevcDecodeSupported == null) {
            boolean found = false;
            try {
                for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                    // Only decoders count. A device with just an H.265 encoder gives false.
                    if (info.isEncoder()) {
                        continue;
                    }
                    for (String type : info.getSupportedTypes()) {
                        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(type)) {
                            found = true;
                        }
                    }
                }
            } catch (RuntimeException e) {
                found = false;
            }
            hevcDecodeSupported = found;
        }
        return hevcDecodeSupported;
    }
}
