/*
 * Exposes a protocol version read once from the app id when this interface is first loaded.
 */
package com.zaltatro.fanxing.allinone.common.settings;

public interface NetworkSettings {
    public static final int protocolVersion = com.zaltatro.fanxing.allinone.common.base.AppFacade.getAppId();
}
