/*
 * A callback that receives forwarded activity results and changes in visibility.
 */
package com.zaltatro.fanxing.allinone.core.callback;

import android.content.Intent;

/**
 * onActivityResult 回调接口
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onVisibilityChanged(boolean visible);
}
