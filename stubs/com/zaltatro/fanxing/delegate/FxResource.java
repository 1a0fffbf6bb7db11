/*
 * Stand-in for the host plug-in loader's resource names: the fragments the host loads from the
 * module's plug-in.
 */
package com.zaltatro.fanxing.delegate;

public enum FxResource {
    LIVEROOM_FUNC_FRAGMENT,
    PK_LIVEROOM_FUNC_FRAGMENT,
    SHORTVIDEO_FOCUS_FRAGMENT,
    SHORTVIDEO_TOPIC_FRAGMENT
}
