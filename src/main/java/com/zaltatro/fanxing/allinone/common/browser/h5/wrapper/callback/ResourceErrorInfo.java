/*
 * Engine-neutral view of a failed request's error code and description.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

public abstract class ResourceErrorInfo {

    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
