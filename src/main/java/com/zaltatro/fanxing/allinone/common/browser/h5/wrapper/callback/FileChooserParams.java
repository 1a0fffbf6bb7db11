package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

/**
 * What a page's file input asks for; an engine that does not tell reads as single, no capture.
 */
public abstract class FileChooserParams {
    public boolean isCaptureEnabled() {
        return false;
    }

    public boolean isMultiple() {
        return false;
    }
}
