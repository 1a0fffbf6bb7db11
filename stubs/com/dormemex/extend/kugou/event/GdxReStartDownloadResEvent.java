/*
 * Stand-in for the host's game module event GdxReStartDownloadResEvent: asks the game module to
 * restart its resource download (the stand-in host has no game module listening).
 */
package com.dormemex.extend.kugou.event;

public class GdxReStartDownloadResEvent {
}
