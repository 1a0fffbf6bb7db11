/*
 * Stand-in for the host plug-in loader's handle on the loaded module plug-in.
 */
package com.zaltatro.fanxing.delegate;

public interface IFanxingTargetWrapperManager {
    IFanxingTargetWrapper getFanxingTargetWrapper();
}
