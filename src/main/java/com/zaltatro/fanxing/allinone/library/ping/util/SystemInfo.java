package com.zaltatro.fanxing.allinone.library.ping.util;

import android.content.Context;

public class SystemInfo {

	private SystemInfo() {

	}

	/**
	 * The MemInfo.
	 */
	public static class MemInfo {

		/**
		 * 应用程序已经获得总内存
		 */
		public final long mAppTotal;

		/**
		 * 应用程序已经获得的内存中未使用内存
		 */
		public final long mAppFree;

		/**
		 * 应用程序最大可获得的内存大小
		 */
		public final long mAppMax;

		/**
		 * The constructor.
		 * 
		 * @param appTotal
		 *            the total
		 * @param appFree
		 *            the free
		 * @param appMax
		 *            the max
		 */
		public MemInfo(long appTotal, long appFree, long appMax) {
			mAppTotal = appTotal;
			mAppFree = appFree;
			mAppMax = appMax;
		}

	}

	/**
	 * Get MemInfo.
	 * 
	 * @param context
	 *            the context
	 * @return MemInfo
	 */
	public static MemInfo getMemInfo(Context context) {
		// All three values are whole megabytes; mAppFree is the unused part of mAppTotal, not of
		// mAppMax.
		Runtime runtime = Runtime.getRuntime();
		long total = byteToMb(runtime.totalMemory());
		long free = byteToMb(runtime.freeMemory());
		long max = byteToMb(runtime.maxMemory());
		return new MemInfo(total, free, max);
	}

	/**
	 * Byte to mb.
	 * 
	 * @param total
	 *            the total
	 * @return the long
	 */
	private static long byteToMb(long total) {
		// Rounds to the nearest megabyte, halves up: 3,670,016 bytes is 3.5 MB and becomes 4;
		// 524,287 bytes becomes 0.
		return (long) (1.0f * total / 1024 / 1024 + 0.5f);
	}

}
