/*
 * Gives the flow dialog's size in pixels: 410dp wide, and 65% of the screen height, truncated.
 */
package com.zaltatro.fanxing.allinone.watch.common.flowdialog;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

public class FlowDialogSizes {
    public static int getDialogWidth() { return UiUtils.dipToPx(AppFacade.getApplication(), 410.0f); }
    public static int getDialogHeight() { return (int) (UiUtils.getScreenHeight(AppFacade.getApplication()) * 0.65d); }
}
