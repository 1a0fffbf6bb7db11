/*
 * Stand-in for the host app's DialogClickListener: one of the names of
 * DialogCallbacks.OnDialogClickListener.
 */
package com.zaltatro.common.base.dialog;

import com.zaltatro.common.base.DialogCallbacks;

public interface DialogClickListener extends DialogCallbacks.OnDialogClickListener {
}
