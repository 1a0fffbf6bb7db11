package com.zaltatro.fanxing.pro.protocol;

import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * Details of a failed request: the kind of error.
 */
public class FailInfo {
    /**
     * The error kind exactly as the constructor got it.
     */
    public final ProtocolError error;

    public FailInfo(ProtocolError error) {
        this.error = error;
    }
}
