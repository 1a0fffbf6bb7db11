/*
 * Holds default endpoint addresses as static volatile strings. uploadUrl, mpsUrl and mfxUrl are
 * built from mobileHost during class initialisation. Only the V3 song URL and the klv log URL have
 * getters.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

public class HttpUrlConfig {
	private static volatile String mobileHost = "http://mo.live.example";
	private static volatile String serviceHost = "http://service.live.example";
	/**
	 * Concatenated once during static initialisation, so a later change to mobileHost would not
	 * update this value.
	 */
	private static volatile String uploadUrl = mobileHost+"/upload";
	private static volatile String shareUrl = "http://m.live.example/staticPub/mobile/sharePage/mobileLiveRoom/views/index.html";
	private static volatile String masHost = "http://mas.live.example";
	private static volatile String songHost = "http://song.live.example/mobilesong";
	private static volatile String songV3Url = "https://songs.live.example/mobilesongV3";

	private static volatile String mpsUrl =mobileHost+"/mfx/mps";
	private static volatile String mfxUrl =mobileHost+"/mfx";
	private static volatile String logPteUrl = "http://log.web.example/pte";
	private static volatile String logKlvUrl = "http://log.web.example/klv";
	private static volatile String logFxahUrl = "http://log.web.example/fxah";
	private static volatile String songAndroidUrl="http://service1.live.example/v/song/android";
	private static volatile String mfanxingHost = "http://m.live.example";
	/**
	 * Format pattern that takes one integer through %d; String.format with 2 puts s2 in place of
	 * s%d.
	 */
	private static volatile String imageUrlFormat = "http://s%d.img.example/";
	private static volatile boolean httpsEnabled = true;
	public static String getSongV3Url() {
		return songV3Url;
	}

	public static String getLogKlvUrl() {
		return logKlvUrl;
	}
}
