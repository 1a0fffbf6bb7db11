package com.zaltatro.fanxing.util;

/**
 * The confirm dialog under the name the web page uses (see {@link DialogUtil}).
 */
public class DialogUtils extends DialogUtil {

    public interface OnDialogClickListener extends ConfirmListener {
    }
}
