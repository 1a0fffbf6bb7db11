/*
 * Stand-in for the host plug-in loader's handle on the second module plug-in.
 */
package com.zaltatro.fanxing.delegate;

public interface IFanxing2TargetWrapperManager {
}
