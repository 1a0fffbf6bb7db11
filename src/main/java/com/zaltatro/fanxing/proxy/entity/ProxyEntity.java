/*
 * Public-field data holder for one proxy endpoint: host, port, extra HTTP headers, and two on/off
 * flags.
 */
package com.zaltatro.fanxing.proxy.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import org.apache.http.Header;

public class ProxyEntity implements BaseEntity {
    public static final String KEY_CAN_USE_PROXY = "canUseProxy";
    public static final String KEY_HEADERS = "headers";
    public static final String KEY_HOST = "host";
    public static final String KEY_IS_REVERSE = "is_reverse";
    public static final String KEY_PORT = "port";
    /**
     * Fields start as false, null and 0 until assigned; headers stays null rather than an empty
     * array.
     */
    public boolean canUseProxy;
    public Header[] headers;
    public String host;
    public boolean isRevertProxy;
    public int port;
}
