package com.zaltatro.fanxing.allinone.adapter.network.entity;

/**
 * The envelope of the SOA services: status 1 is success, error_code and msg tell the failure,
 * data holds the payload, times the server time.
 */
public class SoaResponseEntity<T> {
    /**
     * Success is 1 here, not 0 as in ResponseEntity.
     */
    public int status;
    public int error_code;
    public String msg;
    public T data;
    public long times;
}
