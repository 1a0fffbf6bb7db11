/*
 * Stand-in for the host app's HWGLRenderSupport: one of the names of the host's hardware-decode support check
 * (see HwDecodeSupport).
 */
package com.zaltatro.common.player.fxplayer.hardware;

public class HWGLRenderSupport extends HwDecodeSupport {
}
