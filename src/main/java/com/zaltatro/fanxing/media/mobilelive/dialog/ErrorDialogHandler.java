/*
 * Contract the live room uses to show and dismiss its error dialog.
 */
package com.zaltatro.fanxing.media.mobilelive.dialog;

/**
 * 直播间弹出错误对话框
 */
public interface ErrorDialogHandler {

    void showErrorDialog(String errorStr);
    void dismissErrorDialog();
}
