/*
 * Chooses the socket servers to connect to. The override path applies when a logged-in user has
 * the test flag set and a host:port value is configured; it returns a one-entry list for that
 * address. Otherwise the comma-separated domain list from config is parsed into SocketKeys on the
 * first call and cached. Later calls return the cached list after setting each entry's priority to
 * 1. The two flag checks are also exposed on their own, and getTestSocketServers returns only the
 * override list.
 */
package com.zaltatro.fanxing.allinone.common.base.server;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.ConfigReader;
import com.zaltatro.fanxing.allinone.common.socket.SocketKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Socket服务器列表获取
 */
public class SocketServerList {
	/**
	 * Holds the list built from the domain list on the first non-test call, and later non-test
	 * calls reuse it. The test path neither reads nor writes it.
	 */
	private static List<SocketKey> cachedServers;

	public static List<SocketKey> getSocketServers() {
		// If the test flag is on but no address is configured, this branch falls through to return
		// null rather than using the domain list.
		if (AppFacade.isLoggedIn() && AppFacade.hasFlag("enable_socket_test_key")) {
			String socketAddr = AppFacade.getConfigValue("socket_server_host_key", (String) null);
			if (!TextUtils.isEmpty(socketAddr)) {
				String[] values = socketAddr.split(":");
				String ip = values.length > 0 ? values[0] : null;
				int port = 4321;
				if (values.length > 1) {
					try {
						port = Integer.parseInt(values[1]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				if (ip != null) {
					List<SocketKey> servers = new ArrayList<SocketKey>(1);
					servers.add(new SocketKey(ip, port));
					return servers;
				}
			}
		} else {
			// Priorities are reset to 1 only when the cached list is reused; the first call
			// returns the entries as constructed.
			if (cachedServers != null) {
				for (SocketKey item : cachedServers) {
					item.priority = 1;
				}
				return cachedServers;
			}

			// The second argument is the default list passed to ConfigReader for when the key
			// yields no value.
			String domain = ConfigReader.getString("socket_domain_list", "chat3.service.example:8080,chatmob.service.example:8080");
			String[] domalist = domain.split(",");
			if (domalist.length > 0) {
				List<SocketKey> servers = new ArrayList<SocketKey>(domalist.length);
				for (String socketAddr : domalist) {
					// Empty entries are skipped, so "a:1,,b:2" yields two servers.
					if (TextUtils.isEmpty(socketAddr)) {
						continue;
					}
					// "chat3.service.example:8080" parses to that host and port 8080. An entry
					// with no colon or a bad port also gets 8080.
					String[] values = socketAddr.split(":");
					String ip = values.length > 0 ? values[0] : null;
					int port = 8080;
					if (values.length > 1) {
						try {
							port = Integer.parseInt(values[1]);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					if (ip != null) {
						servers.add(new SocketKey(ip, port, true));
					}
				}
				// The list is cached even when every entry was skipped, for example from ":,", so
				// an empty list is returned on every later call.
				cachedServers = servers;
				return cachedServers;
			}
		}
		// Reached when the override address is empty or unusable, or when the domain string is
		// only commas and splits into no entries.
		return null;
	}

	public static boolean isSocketTestEnabled() {
		return AppFacade.isLoggedIn() && AppFacade.hasFlag("enable_socket_test_key");
	}

	public static boolean isAcksocketEnabled() {
		return AppFacade.isLoggedIn() && AppFacade.hasFlag("enable_acksocket");
	}

	/**
	 * Parses the override address the same way as getSocketServers but never consults the domain
	 * list. It returns null whenever login, the flag or a usable address is missing.
	 */
	public static List<SocketKey> getTestSocketServers() {
		if (AppFacade.isLoggedIn() && AppFacade.hasFlag("enable_socket_test_key")) {
			String socketAddr = AppFacade.getConfigValue("socket_server_host_key", (String) null);
			if (!TextUtils.isEmpty(socketAddr)) {
				String[] values = socketAddr.split(":");
				String ip = values.length > 0 ? values[0] : null;
				int port = 4321;
				if (values.length > 1) {
					try {
						port = Integer.parseInt(values[1]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				if (ip != null) {
					List<SocketKey> servers = new ArrayList<SocketKey>(1);
					servers.add(new SocketKey(ip, port));
					return servers;
				}
			}
		}
		return null;
	}
}
