/*
 * Puts plain text on the system clipboard, picking the clipboard API by the device's platform
 * level.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * 剪贴板辅助类
 */
public final class ClipboardUtils {
    
    /**
     * 拷贝文本到剪贴板
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyToClipboard(Context context, String text) {
        // From API 11 the content clipboard takes a ClipData with a null label; older levels only
        // have the text clipboard, which takes the string directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData  clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }
}
