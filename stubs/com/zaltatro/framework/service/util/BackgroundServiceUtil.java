/*
 * Stand-in for the host app's BackgroundServiceUtil: the host's background service. The
 * stand-in host runs it in-process, so it never disconnects or reconnects; listeners are kept.
 */
package com.zaltatro.framework.service.util;

import java.util.ArrayList;
import java.util.List;

public class BackgroundServiceUtil {
    public interface ServiceConnectedListener {
        void onServiceConnected();

        void onServiceDisconnected();
    }

    private static final List<ServiceConnectedListener> LISTENERS = new ArrayList<>();
    private static final List<Integer> OWNERS = new ArrayList<>();

    public static synchronized void addServiceConnectedListener(ServiceConnectedListener listener) {
        LISTENERS.add(listener);
    }

    public static synchronized void removeServiceConnectedListener(ServiceConnectedListener listener) {
        LISTENERS.remove(listener);
    }

    public static synchronized void PlayerOwner_addOwner(int ownerType) {
        OWNERS.add(ownerType);
    }

    public static synchronized void PlayerOwner_removeOwner(int ownerType) {
        OWNERS.remove(Integer.valueOf(ownerType));
    }
}
