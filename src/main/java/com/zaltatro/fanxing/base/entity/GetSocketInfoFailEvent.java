package com.zaltatro.fanxing.base.entity;

/**
 * Getting the room's chat socket address failed with the given code.
 */
public class GetSocketInfoFailEvent {
    public int errCode;

    public GetSocketInfoFailEvent(int errCode) {
        this.errCode = errCode;
    }
}
