package com.zaltatro.fanxing.event;

/**
 * 宿主的远程配置已更新
 */
public class SystemConfigUpdateEvent {
}
