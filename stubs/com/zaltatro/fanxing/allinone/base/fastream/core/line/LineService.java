package com.zaltatro.fanxing.allinone.base.fastream.core.line;

import android.os.Handler;
import android.os.Looper;

/* Stand-in for the maker's FAStream player SDK: the second-line (backup CDN) request. The
 * stand-in serves a single line, so every request answers an error on the main thread. */
public class LineService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void requestLine(final long roomId, boolean isSwitch, int line, final LineCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(roomId, -1, null);
                }
            }
        });
    }

    public interface LineCallback {
        void onLineResult(long roomId, int sid, int rate, boolean isKbit);

        void onCancel(long roomId);

        void onError(long roomId, Integer errorCode, String msg);
    }
}
