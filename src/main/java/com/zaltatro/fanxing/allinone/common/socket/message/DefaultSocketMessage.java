/*
 * A socket message that sends its content as a text packet and treats a response as its reply when
 * the response content equals its key. The key starts out equal to the content.
 */
package com.zaltatro.fanxing.allinone.common.socket.message;

import com.zaltatro.fanxing.allinone.common.socket.core.packet.Packet;
import com.zaltatro.fanxing.allinone.common.socket.core.packet.TextPacket;
import com.zaltatro.fanxing.allinone.common.socket.core.response.Response;

public class DefaultSocketMessage implements SocketMessage {

    private String content;
    private long expireTime;

    /**
     * The value that matches compares against the response content. Since setContent leaves it
     * alone, the matching text can differ from the sent text.
     */
    private String key;

    public DefaultSocketMessage(String content, long expireTime) {
        this.content = content;
        this.key = content;
        this.expireTime = expireTime;
    }

    /**
     * Only changes what toPacket sends; the key set at construction or by setKey is kept.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public Packet toPacket() {
        return new TextPacket(content);
    }

    @Override
    public boolean matches(Response response) {
        // A null key or null response never matches.
        if (key != null && response != null) {
            return key.equals(response.getContent());
        }
        return false;
    }
}
