package com.zaltatro.fanxing.allinone.adapter.network.entity;

/**
 * The JSON envelope every JSON request answers with: code 0 is success, data holds the payload,
 * times the server time.
 */
public class ResponseEntity<T> {
    /**
     * Any nonzero code is a failure; msg then tells why.
     */
    public int code;
    public String msg;
    public T data;
    public long times;
    public String errorType;
}
