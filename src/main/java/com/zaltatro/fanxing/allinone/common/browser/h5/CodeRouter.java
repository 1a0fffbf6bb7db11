package com.zaltatro.fanxing.allinone.common.browser.h5;

import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

/**
 * Maps integer message codes to handlers and hands each message to the handler registered for its
 * code. When no handler matches, it goes to a single fallback handler instead. Registering with no
 * codes sets or replaces the fallback. Registering a code that already has a handler logs a notice
 * and then replaces that handler.
 */
final class CodeRouter {
    private final SparseArray<MessageHandler> handlers;

    private MessageHandler fallbackHandler;

    CodeRouter() {
        handlers = new SparseArray<MessageHandler>();
    }

    public void register(MessageHandler handler, int... code) {
        if (code == null || code.length == 0)
            this.fallbackHandler = handler;
        else {
            for (int value : code) {
                if (handlers.indexOfKey(value) >= 0) {
                    final String msg = "Code:" + value + " is added once again!";
                    AppLog.verbose(msg);
                }
                handlers.put(value, handler);
            }
        }
    }

    /**
     * Returns true when a specific or fallback handler received the message. It returns false only
     * when neither exists.
     */
    public boolean route(H5Message message) {
        boolean handled = false;
        MessageHandler handler = handlers.get(message.getCode());
        if (handler != null) {
            handler.handle(message);
            handled = true;
        } else if (fallbackHandler != null) {
            fallbackHandler.handle(message);
            handled = true;
        }
        return handled;
    }
}
