/*
 * Turns calendar results into JavaScript calls on the web page. Each outcome sends
 * "callbackName(payload)" through KugouKanWebLogic, with the payload built by
 * getCalendarEventCallbackJs from a status and a code (SUCCESS 2, APP_ERR 1, AUTH_FAILED 3).
 * Nothing is sent when callbackName is empty.
 */
package com.zaltatro.fanxing.livehall.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.zaltatro.fanxing.util.CalendarHelper;

class KugouKanWebCallback implements CalendarHelper.CalendarCallback {

    final Activity activity;
    final KugouKanWebLogic outerLogic;
    final String callbackName;

    KugouKanWebCallback(KugouKanWebLogic outerLogic, String callbackName, Activity activity) {
        this.outerLogic = outerLogic;
        this.callbackName = callbackName;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (!TextUtils.isEmpty(callbackName)) {
            // With callbackName "onCal" the script is "onCal(" followed by the payload and ")".
            outerLogic.sendMessageToHtml(callbackName + "(" + outerLogic.getCalendarEventCallbackJs("SUCCESS", 2) + ")");
        }
        // Only success also calls CalendarHelper.notifySuccess, and only while the activity is
        // still alive.
        if (activity != null && !activity.isFinishing()) {
            CalendarHelper.notifySuccess(activity);
        }
    }

    @Override
    public void onAppError() {
        if (!TextUtils.isEmpty(callbackName)) {
            outerLogic.sendMessageToHtml(callbackName + "(" + outerLogic.getCalendarEventCallbackJs("APP_ERR", 1) + ")");
        }
    }

    @Override
    public void onAuthFailed() {
        if (!TextUtils.isEmpty(callbackName)) {
            outerLogic.sendMessageToHtml(callbackName + "(" + outerLogic.getCalendarEventCallbackJs("AUTH_FAILED", 3) + ")");
        }
    }
}
