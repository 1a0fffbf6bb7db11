package com.zaltatro.fanxing.pro.imp;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * The server's system config: the stream protocol of PC and of mobile rooms.
 */
public class FxSystemConfigEntity implements BaseEntity {
    /**
     * Field names are the answer's keys, snake case included, so renaming one stops it being
     * filled.
     */
    public String live_stream_protocol_pc;
    public String live_stream_protocol_mobile;
}
