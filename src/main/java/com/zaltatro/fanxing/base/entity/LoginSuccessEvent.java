package com.zaltatro.fanxing.base.entity;

/**
 * Posted on the host's bus once a user has logged in.
 */
public class LoginSuccessEvent {
}
