/*
 * Stand-in for the host app's HardwareSupportCheck: one of the names of the host's hardware-decode support check
 * (see HwDecodeSupport).
 */
package com.zaltatro.common.player.fxplayer.hardware;

public class HardwareSupportCheck extends HwDecodeSupport {
}
