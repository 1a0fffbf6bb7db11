/*
 * Stand-in for the host app's hardware-decode support check (also reached as
 * HardwareSupportCheck and HWGLRenderSupport), answered from the device's MediaCodec list.
 * After a decode error hardware decoding is no longer offered.
 */
package com.zaltatro.common.player.fxplayer.hardware;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class HwDecodeSupport {
    private static volatile boolean decodeFailed;

    private static MediaCodecInfo.VideoCapabilities decoder(String mime) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mime)) {
                        return info.getCapabilitiesForType(type).getVideoCapabilities();
                    }
                }
            }
        } catch (RuntimeException e) {
            // no codec list on this device
        }
        return null;
    }

    public static boolean supportHwH264Decoder() {
        return decoder("video/avc") != null;
    }

    public static boolean canUseHwH264Decoder() {
        return !decodeFailed && supportHwH264Decoder();
    }

    public static void decodeError() {
        decodeFailed = true;
    }

    public static boolean isSupport(String mime, boolean encoder) {
        return !encoder && decoder(mime) != null;
    }

    public static int getSupportWidth(boolean hardware, String mime) {
        MediaCodecInfo.VideoCapabilities caps = decoder(mime);
        return caps == null ? 0 : caps.getSupportedWidths().getUpper();
    }

    public static int getSupportHeight(boolean hardware, String mime) {
        MediaCodecInfo.VideoCapabilities caps = decoder(mime);
        return caps == null ? 0 : caps.getSupportedHeights().getUpper();
    }

    public static boolean canUseGLRender() {
        return canUseHwH264Decoder();
    }
}
