/*
 * Declares an empty public class with no fields or methods.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

public class ViewerEventHolder {
}
