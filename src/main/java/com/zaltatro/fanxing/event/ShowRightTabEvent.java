/*
 * Has no fields; a receiver learns everything from its type alone.
 */
package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * Description: 显示右侧tab
 */

public class ShowRightTabEvent implements BaseEvent {

    public ShowRightTabEvent() {
    }

}
