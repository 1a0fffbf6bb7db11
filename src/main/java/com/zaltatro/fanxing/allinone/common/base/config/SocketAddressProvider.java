/*
 * Builds the list of socket server host-and-port keys. On an internal build with the
 * enable_socket_test_key flag, a single override from socket_server_host_key wins and is parsed
 * again on every call. Otherwise the comma-separated socket_domain_list config is parsed once and
 * cached in a static list. Both parsers accept host:port or a bracketed IPv6 form and fall back to
 * a default port.
 */
package com.zaltatro.fanxing.allinone.common.base.config;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.ConfigReader;
import com.zaltatro.fanxing.allinone.common.socket.SocketKey;

import java.util.ArrayList;
import java.util.List;

public class SocketAddressProvider {
    /**
     * Null until the first non-test getServers call parses the config; after that it is shared and
     * returned as it is.
     */
    private static List<SocketKey> sServers;

    public static List<SocketKey> getServers() {
        int offset;
        List<SocketKey> list;
        if (AppFacade.isInternalBuild() && AppFacade.hasFlag("enable_socket_test_key")) {
            String value = AppFacade.getConfigValue("socket_server_host_key", null);
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            String host;
            String[] segments;
            // A bracketed host is an IPv6 literal, e.g. "[::1]:4321"
            if (value.charAt(0) == '[' && (offset = value.indexOf(93)) > 1) {
                segments = value.substring(offset + 1).split(":");
                host = value.substring(1, offset);
            } else {
                // split drops trailing empty strings, so a value made only of colons gives no
                // segments, host stays null, and the method returns null.
                segments = value.split(":");
                if (segments.length > 0) {
                    host = segments[0];
                } else {
                    host = null;
                }
            }
            // A missing port, or one that fails to parse, leaves 4321; the exception is only
            // printed.
            int port = 4321;
            if (segments.length > 1) {
                try {
                    port = Integer.parseInt(segments[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (host == null) {
                return null;
            }
            list = new ArrayList(1);
            list.add(new SocketKey(host, port));
            return list;
        } else if (sServers != null) {
            // Later calls reset priority to 1 on each cached key in place and return the same list
            // object, so every caller shares that change.
            for (SocketKey key : sServers) {
                key.priority = 1;
            }
            return sServers;
        } else {
            String serverConfigStr = ConfigReader.getString("socket_domain_list", "chat-a.example:8080,chat-b.example:8080");
            String[] serverList = serverConfigStr.split(",");
            // Only a string made entirely of commas splits to zero parts; sServers is still null
            // here, so null is returned.
            if (serverList.length <= 0) {
                return sServers;
            }
            List<SocketKey> servers = new ArrayList(serverList.length);
            for (String item : serverList) {
                if (!TextUtils.isEmpty(item)) {
                    String[] portStrArray;
                    String host;
                    if (item.charAt(0) == '[' && (offset = item.indexOf(93)) > 1) {
                        portStrArray = item.substring(offset + 1).split(":");
                        host = item.substring(1, offset);
                    } else {
                        portStrArray = item.split(":");
                        if (portStrArray.length > 0) {
                            host = portStrArray[0];
                        } else {
                            host = null;
                        }
                    }
                    int port = 8080;
                    if (portStrArray.length > 1) {
                        try {
                            port = Integer.parseInt(portStrArray[1]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (host != null) {
                        // Empty entries between commas are skipped, and config keys get the extra
                        // true argument, which the test key does not.
                        servers.add(new SocketKey(host, port, true));
                    }
                }
            }
            sServers = servers;
            return sServers;
        }
    }

    public static boolean isSocketTestEnabled() {
        return AppFacade.isInternalBuild() && AppFacade.hasFlag("enable_socket_test_key");
    }

    public static boolean isAckSocketEnabled() {
        return AppFacade.isInternalBuild() && AppFacade.hasFlag("enable_acksocket");
    }

    /**
     * Returns only the override key, or null when the flag is off, the value is empty or no host
     * is found; nothing is cached.
     */
    public static List<SocketKey> getTestServers() {
        if (!AppFacade.isInternalBuild() || !AppFacade.hasFlag("enable_socket_test_key")) {
            return null;
        }
        int offset;
        String value = AppFacade.getConfigValue("socket_server_host_key", null);
        String host = null;
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] segments;
        if (value.charAt(0) == '[' && (offset = value.indexOf(93)) > 1) {
            segments = value.substring(offset + 1).split(":");
            host = value.substring(1, offset);
        } else {
            segments = value.split(":");
            if (segments.length > 0) {
                host = segments[0];
            }
        }
        int port = 4321;
        if (segments.length > 1) {
            try {
                port = Integer.parseInt(segments[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        List<SocketKey> list = null;
        if (host != null) {
            list = new ArrayList(1);
            list.add(new SocketKey(host, port));
        }
        return list;
    }
}
