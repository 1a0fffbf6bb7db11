package com.zaltatro.fanxing.util;

/**
 * The confirm dialog under the name the list pages use (see {@link DialogUtil}).
 */
public class FxDialogUtil extends DialogUtil {
}
