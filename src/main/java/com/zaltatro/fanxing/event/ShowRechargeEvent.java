/*
 * Has no fields, so a receiver learns everything from its type alone.
 */
package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * Description: 显示充值dialog
 */

public class ShowRechargeEvent implements BaseEvent {

    public ShowRechargeEvent() {
    }

}
