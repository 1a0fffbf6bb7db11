package com.zaltatro.fanxing.allinone.provider.view;

/**
 * Marks a failure view drawn in the module's own style.
 */
public interface FALoadFailureView {
}
