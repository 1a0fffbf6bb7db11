/*
 * Config sent while TLS loads, where a single flag picks the new video packet format;
 * getDefaultConfig returns an instance with that flag off.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity.multiroom;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 加载TLS的过程中，后台分发的配置信息
 */
public class TlsConfigEntity implements BaseEntity {
    /**
     * volumeControl : 1
     * 控制tls视频包是否发送自定义有媒体状态的数据包（1-发送新格式 0-兼容老格式 注：默认0）
     */
    public int volumeControl = 0;

    public static TlsConfigEntity getDefaultConfig(){
        return new TlsConfigEntity();
    }

    /**
     * Only 1 selects the new format; 0 or any other value keeps the old one.
     */
    public boolean isNewVideoPacketType() {
        return volumeControl == 1;
    }
}
