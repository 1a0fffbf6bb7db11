/*
 * Stand-in for the host app's AudioTypeInfo: what kind of audio a data source is.
 */
package com.zaltatro.common.player.kugouplayer;

public class AudioTypeInfo {
    public int audioType;
}
