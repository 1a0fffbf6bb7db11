/*
 * Event naming which game dialog to show, chosen by one of the four TYPE constants (default 0),
 * plus a URL that starts empty.
 */
package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class ShowFarmGameDialogEvent implements BaseEvent {

    public static final int TYPE_FARM = 0;
    public static final int TYPE_COW = 1;
    public static final int TYPE_bottle = 2;
    public static final int TYPE_SLOT_MACHINE = 3;

    public int type = 0;
    public String url = "";
}
