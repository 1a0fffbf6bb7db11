/*
 * Stand-in for the maker's net SDK result holder (base.net): the parsed body of one HTTP call
 * with its status, cache flag and failure cause.
 */
package com.zaltatro.fanxing.allinone.base.net.result;

public class NetResult<T> {
    public int statusCode;
    public T data;
    public byte[] bytes;
    public boolean fromCache;
    public Throwable throwable;

    @Override
    public String toString() {
        return "NetResult{statusCode=" + statusCode + ", data=" + data + ", throwable=" + throwable + "}";
    }
}
