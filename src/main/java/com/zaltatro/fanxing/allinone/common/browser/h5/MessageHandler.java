/*
 * Callback that receives each H5 message a router delivers to it.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5;

public interface MessageHandler {
	public void handle(H5Message message);
}
