package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

public abstract class FileChooserParams {
}
