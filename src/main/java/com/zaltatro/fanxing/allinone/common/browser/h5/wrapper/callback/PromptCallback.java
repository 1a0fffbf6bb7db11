/*
 * Lets a prompt dialog's handler send the page its entered text.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

public interface PromptCallback {
    void confirm(String result);
}
