/*
 * Event whose only data is a countdown length in seconds.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.widget.floatball;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class ShowFloatBallEvent implements BaseEvent {
    public long remainSeconds;
}
