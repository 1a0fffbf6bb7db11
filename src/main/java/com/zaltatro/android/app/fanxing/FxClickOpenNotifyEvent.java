/*
 * Carries one int request code, fixed by the sole constructor and read back through
 * getRequestCode; the -1 field default is always overwritten.
 */
package com.zaltatro.android.app.fanxing;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class FxClickOpenNotifyEvent implements BaseEvent {

    private int requestCode = -1;

    public FxClickOpenNotifyEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
