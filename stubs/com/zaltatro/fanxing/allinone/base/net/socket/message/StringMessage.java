/*
 * Stand-in for the maker's socket SDK: a received text message (the body is the UTF-8 text).
 */
package com.zaltatro.fanxing.allinone.base.net.socket.message;

public class StringMessage extends SocketMessage {
    public StringMessage(String body, long time) {
        super(body, time);
    }
}
