package com.zaltatro.fanxing.base.entity;

/**
 * Posted on the host's bus once the host account has logged in (the module's own login may
 * still be missing).
 */
public class KGLoginSuccessEvent {
}
