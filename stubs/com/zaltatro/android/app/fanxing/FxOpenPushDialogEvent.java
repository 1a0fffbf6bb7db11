/*
 * Stand-in for the host app's FxOpenPushDialogEvent: asks the host to offer turning on push
 * notices (after a follow).
 */
package com.zaltatro.android.app.fanxing;

public class FxOpenPushDialogEvent {
}
