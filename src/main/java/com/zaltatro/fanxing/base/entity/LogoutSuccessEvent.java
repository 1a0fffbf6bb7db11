package com.zaltatro.fanxing.base.entity;

/**
 * Posted on the host's bus once the user has logged out.
 */
public class LogoutSuccessEvent {
}
