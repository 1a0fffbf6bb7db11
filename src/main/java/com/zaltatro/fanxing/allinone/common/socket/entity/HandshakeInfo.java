/*
 * Mutable holder of the user, client, device and room fields for a socket handshake, with every
 * field public and set directly by callers.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity;

public class HandshakeInfo {
	//user
	public long userId;

	//client
	public int platform;
	public int netType;
	public int appId;
	/**
	 * Only appVersion and protocolVersion have non-zero defaults; the other numbers start at zero
	 * and the strings at null.
	 */
	public int appVersion = 20180909;
	public int sdkVersion;
	public int osVersion;
	public int protocolVersion = 102;
	public int channel;
	public int clientType;
	public long roomId;
	public long deviceId;
	public String ipAddress;
	public String deviceModel;
	public String macAddress;
	public String osName;
	public String sessionToken;
	public String imei;
}
