/*
 * Delivers integer codes to a listener after per-code delays read from ServerConfig, all through
 * one Handler; after release every schedule or cancel call does nothing and no further codes reach
 * the listener.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.os.Handler;
import android.os.Message;

import com.zaltatro.fanxing.allinone.common.config.ServerConfig;

/**
 * 消息时序管理器。
 * 统一管理消息，并延迟一段（时长取自服务器端配置）时间后触发执行。
 */
public class MessageDelayer {
    private MessageListener listener;
    private DelayHandler handler;

    public MessageDelayer(MessageListener listener) {
        this.listener = listener;
        // Handler() without a Looper argument binds to the creating thread's Looper, so the
        // constructor must run on a thread that has one, and onMessage is called on that thread.
        this.handler = new DelayHandler();
    }

    /**
     * 启动消息调度（按时间顺序）
     */
    public void scheduleAll() {
        // Codes fire in the order of their configured delays, not the order of these calls; codes
        // with equal delays fire in the order sent.
        sendMessageDelayed(1, ServerConfig.getDelayHistoryMessageMs());
        sendMessageDelayed(2, ServerConfig.getDelayStarIntroduceMs());
        sendMessageDelayed(3, ServerConfig.getDelayRoomNoticeMs());
        sendMessageDelayed(4, ServerConfig.getDelayTitleSongGuideMs());
        sendMessageDelayed(5, ServerConfig.getDelayPlatformNoticeMs());
        sendMessageDelayed(6, ServerConfig.getDelayChatGuideMs());
        sendMessageDelayed(7, ServerConfig.getDelayStarInterationMs());
    }

    /**
     * 重新调度歌手信息消息
     */
    public void scheduleRefresh() {
        // A code 2 message still pending is not removed first, so calling this twice queues two
        // deliveries of code 2.
        sendMessageDelayed(2, ServerConfig.getDelayStarIntroduceMs());
    }

    /**
     * With a delay of -300 the message is sent with a delay of 0 and runs as soon as the Looper
     * reaches it.
     */
    public void sendMessageDelayed(int code, long delayMs) {
        if (handler != null) {
            // 不应该延迟为负数
            handler.sendEmptyMessageDelayed(code, delayMs < 0 ? 0 : delayMs);
        }
    }

    public void cancelMessages(int code) {
        if (handler != null) {
            handler.removeMessages(code);
        }
    }

    public void cancelAll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void release() {
        if (handler != null) {
            listener = null;
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private class DelayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // listener is null after release, so a message dispatched at that point is dropped.
            if (listener != null && msg != null) {
                listener.onMessage(msg.what);
            }
        }
    }

    public interface MessageListener {
        void onMessage(int code);
    }
}
