/*
 * Empty marker event with no fields or methods, so any meaning comes only from its type.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

public class ViewerStateEvent {
}
