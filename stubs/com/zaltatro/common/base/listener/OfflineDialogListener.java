/*
 * Stand-in for the host app's OfflineDialogListener: one of the names of
 * DialogCallbacks.OnDialogClickListener.
 */
package com.zaltatro.common.base.listener;

import com.zaltatro.common.base.DialogCallbacks;

public interface OfflineDialogListener extends DialogCallbacks.OnDialogClickListener {
}
