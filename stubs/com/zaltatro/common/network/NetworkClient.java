/*
 * Stand-in for the host app's NetworkClient: one of the names of the host's HTTP client
 * (see NetworkManager).
 */
package com.zaltatro.common.network;

public class NetworkClient extends NetworkManager {
    private static final NetworkClient INSTANCE = new NetworkClient();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }
}
