/*
 * Stand-in for the maker's socket SDK: a request whose body is a JSON object (getParams()).
 */
package com.zaltatro.fanxing.allinone.base.net.socket.request;

import org.json.JSONObject;

public class JsonRequest extends SocketRequest<JSONObject> {
    public JsonRequest() {
        super(new JSONObject());
    }

    public JSONObject getParams() {
        return getData();
    }
}
