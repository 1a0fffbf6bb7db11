/*
 * Holds counts and parallel timestamp arrays for the pull, decode and render stages of playback,
 * plus a packet-size array and a system timestamp.
 */
package com.zaltatro.fanxing.media.mobilelive.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class RenderInfo implements BaseEntity {
	public int pullCount = 0;
	public int decodeCount = 0;
	public int renderCount = 0;
	/**
	 * Each array starts empty instead of null, so a reader can check its length before any data
	 * arrives.
	 */
	public long[] pullPts = new long[0];
	public long[] pullLocalPts = new long[0];
	public long[] pullPacketSizes = new long[0];
	public long[] decodePts = new long[0];
	public long[] decodeLocalPts = new long[0];
	public long[] renderPts = new long[0];
	public long[] renderLocalPts = new long[0];
	public long systemTimestamp = 0;
}
