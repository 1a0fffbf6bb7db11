/*
 * Turns each string message into a JSON message holding the whole parsed body before passing it
 * on; messages of other types pass through untouched.
 */
package com.zaltatro.fanxing.allinone.common.socket.strategy.impl;

import com.zaltatro.fanxing.allinone.base.net.socket.connection.SocketConnection;
import com.zaltatro.fanxing.allinone.base.net.socket.message.JsonMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.message.SocketMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.message.StringMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.BaseProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.ProtocolStrategy;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认的消息操作
 */
public class DefaultProtocolStrategy extends BaseProtocolStrategy {

    @Override
    public void onResponse(ProtocolStrategy.Chain chain, SocketConnection connection, SocketMessage message) {
        if (message instanceof StringMessage) {
            StringMessage jsonMessage = (StringMessage) message;
            String body = (String) jsonMessage.getBody();
            JSONObject json = null;
            try {
                // Parsing both checks the body and builds the object; the wrapper keeps the
                // original body string alongside the parsed JSON.
                json = new JSONObject(body);
                JsonMessage messageForNotify = new JsonMessage(body, message.getTime());
                messageForNotify.setJson(json);
                message = messageForNotify;
            } catch (JSONException e) {
                AppLog.error("DefaultProtocolStrategy", "onResponse is error, it will filter this response, exception is:" + e);
                // A body that is not a JSON object is dropped here after the error is logged;
                // super.onResponse is never called for it.
                return;
            }
        }
        super.onResponse(chain, connection, message);
    }
}
