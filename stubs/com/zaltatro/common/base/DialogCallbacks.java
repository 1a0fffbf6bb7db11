/*
 * Stand-in for the host app's DialogCallbacks: the host dialog's button callbacks.
 */
package com.zaltatro.common.base;

public class DialogCallbacks {
    public interface OnDialogClickListener {
        void onOKClick();

        void onOptionClick(int type);

        void onCancelClick();
    }
}
