/*
 * Interface with no methods, implemented by DefaultPlayer and FallbackPlayer.
 */
package com.zaltatro.fanxing.allinone.common.player;

public interface PlayerApi {
}
