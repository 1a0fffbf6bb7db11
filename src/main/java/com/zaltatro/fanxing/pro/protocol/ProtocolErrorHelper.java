package com.zaltatro.fanxing.pro.protocol;

import com.zaltatro.fanxing.allinone.adapter.network.exception.NoNetworkException;
import com.zaltatro.fanxing.pro.base.ProtocolError;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Classifies the exception of a failed transport: no network (code 600001) or a request error
 * (the code as given).
 */
public class ProtocolErrorHelper {
    public static ProtocolError getErrorType(Exception e) {
        // A missing network, an unknown host and a refused connection count as no network. Any
        // other exception, or null, is a request error.
        if (e instanceof NoNetworkException || e instanceof UnknownHostException || e instanceof ConnectException) {
            return ProtocolError.NO_NETWORK;
        }
        return ProtocolError.REQUEST_ERROR;
    }

    public static int getErrorCode(Exception e, int code) {
        // For example, a ConnectException with code 500 gives 600001, while other errors keep 500.
        return getErrorType(e) == ProtocolError.NO_NETWORK ? 600001 : code;
    }
}
