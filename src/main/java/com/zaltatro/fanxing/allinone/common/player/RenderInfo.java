/*
 * Collects player timing samples: counts for the pull, decode and render stages plus arrays of
 * stream and local timestamps per stage, and pulled packet sizes.
 */
package com.zaltatro.fanxing.allinone.common.player;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class RenderInfo implements BaseEntity{
	public int pullCount = 0;
	public int decodeCount = 0;
	public int renderCount = 0;
	public  long pullPts[] ;//毫秒
	public  long pullLocalPts[] ;
	public  long pullPacketSizes[] ;
	public  long decodePts[] ;
	public  long decodeLocalPts[] ;
	public  long renderPts[] ;
	public  long renderLocalPts[] ;
	public long systemTimestamp = 0;

	/**
	 * Zeroes every count and the system timestamp and gives each array length 0, so a fresh
	 * instance can be iterated without null checks.
	 */
	public RenderInfo(){
		pullCount = 0;
		decodeCount = 0;
		renderCount = 0;
		pullPts = new long[0];
		pullLocalPts = new long[0];
		pullPacketSizes = new long[0];
		decodePts = new long[0];
		decodeLocalPts = new long[0];
		renderPts = new long[0];
		renderLocalPts = new long[0];
		systemTimestamp = 0;
	}
}
