/*
 * Stand-in for the host app's SkinProfileUtils: one of the names of the host's skin profile
 * (see skinpro.util.SkinUtil).
 */
package com.zaltatro.common.skinpro.utils;

public class SkinProfileUtils extends com.zaltatro.common.skinpro.util.SkinUtil {
}
