package com.zaltatro.fanxing.allinone.common.base.server;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.ConfigReader;
import com.zaltatro.fanxing.allinone.common.socket.SocketServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Socket服务器列表获取
 */
public class SocketServerList {
	private static List<SocketServerInfo> cachedServers;

	public static List<SocketServerInfo> getSocketServers() {
		if (AppFacade.isLoggedIn() && AppFacade.hasFeature("enable_socket_test_key")) {
			String socketAddr = AppFacade.getConfig("socket_server_host_key", null);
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
					List<SocketServerInfo> servers = new ArrayList<SocketServerInfo>(1);
					servers.add(new SocketServerInfo(ip, port));
					return servers;
				}
			}
		} else {
			if (cachedServers != null) {
				for (SocketServerInfo item : cachedServers) {
					item.status = 1;
				}
				return cachedServers;
			}

			String domain = ConfigReader.getString("socket_domain_list", "chat3.service.example:8080,chatmob.service.example:8080");
			String[] domalist = domain.split(",");
			if (domalist.length > 0) {
				List<SocketServerInfo> servers = new ArrayList<SocketServerInfo>(domalist.length);
				for (String socketAddr : domalist) {
					if (TextUtils.isEmpty(socketAddr)) {
						continue;
					}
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
						servers.add(new SocketServerInfo(ip, port, true));
					}
				}
				cachedServers = servers;
				return cachedServers;
			}
		}
		return null;
	}

	public static boolean isSocketTestEnabled() {
		return AppFacade.isLoggedIn() && AppFacade.hasFeature("enable_socket_test_key");
	}

	public static boolean isAcksocketEnabled() {
		return AppFacade.isLoggedIn() && AppFacade.hasFeature("enable_acksocket");
	}

	public static List<SocketServerInfo> getTestSocketServers() {
		if (AppFacade.isLoggedIn() && AppFacade.hasFeature("enable_socket_test_key")) {
			String socketAddr = AppFacade.getConfig("socket_server_host_key", null);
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
					List<SocketServerInfo> servers = new ArrayList<SocketServerInfo>(1);
					servers.add(new SocketServerInfo(ip, port));
					return servers;
				}
			}
		}
		return null;
	}
}
