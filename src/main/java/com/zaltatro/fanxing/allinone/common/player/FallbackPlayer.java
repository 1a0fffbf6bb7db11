/*
 * Empty class implementing PlayerApi; it declares no fields or methods.
 */
package com.zaltatro.fanxing.allinone.common.player;

public class FallbackPlayer implements PlayerApi {
}
