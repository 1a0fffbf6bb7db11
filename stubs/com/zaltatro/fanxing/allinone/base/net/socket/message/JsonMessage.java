/*
 * Stand-in for the maker's socket SDK: a message whose text body has been parsed as JSON.
 */
package com.zaltatro.fanxing.allinone.base.net.socket.message;

import org.json.JSONObject;

public class JsonMessage extends SocketMessage {
    private JSONObject json;

    public JsonMessage(String body, long time) {
        super(body, time);
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
