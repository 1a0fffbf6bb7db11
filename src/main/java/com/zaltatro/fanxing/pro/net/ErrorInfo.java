package com.zaltatro.fanxing.pro.net;

import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * The kind of a failed list request.
 */
public class ErrorInfo {
    /**
     * The error kind exactly as the constructor got it.
     */
    public final ProtocolError error;

    public ErrorInfo(ProtocolError error) {
        this.error = error;
    }
}
