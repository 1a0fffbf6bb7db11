package com.zaltatro.fanxing.allinone.common.base.platform;

/**
 * The platform's configuration, made once for the process when a room screen first asks for it.
 */
public class PlatformConfig {
    private static volatile PlatformConfig instance;

    private PlatformConfig() {
    }

    public static PlatformConfig getInstance() {
        // Double-checked creation. The second check stops two threads from both constructing. The
        // volatile field makes the finished object visible to threads that skip the lock.
        if (instance == null) {
            synchronized (PlatformConfig.class) {
                if (instance == null) {
                    instance = new PlatformConfig();
                }
            }
        }
        return instance;
    }
}
