package com.zaltatro.fanxing;

import com.zaltatro.fanxing.pro.imp.FxSystemConfigEntity;

/**
 * The module's system config as last fetched from the server; null until then.
 */
public class FxGlobalConfig {
    /**
     * Volatile so a config stored from another thread is seen by every reader.
     */
    public static volatile FxSystemConfigEntity systemConfig;
}
