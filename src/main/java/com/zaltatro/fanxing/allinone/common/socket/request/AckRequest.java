/*
 * Builds the acknowledgement sent back over the socket for a received message. The constructor
 * stores the room, offset, message id and rpt, then writes them into the request's JSON params
 * with command 211 and the current user id. It raises the send priority when server config asks
 * for it.
 */
package com.zaltatro.fanxing.allinone.common.socket.request;

import com.zaltatro.fanxing.allinone.base.net.socket.request.JsonRequest;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;

import org.json.JSONException;
import org.json.JSONObject;

public class AckRequest extends JsonRequest {
    private long offset;
    private long roomId;
    private String msgId;
    private int rpt;

    public AckRequest(int roomid, long offset, String msgId, int rpt) {
        this.offset = offset;
        this.roomId = roomid;
        this.msgId = msgId;
        this.rpt = rpt;
        // Must run after the fields are set, because buildJson reads them; putOpt leaves out a key
        // whose value is null, such as a null msgId.
        buildJson();
        if (ServerConfig.isIncreaseAckApplyPriority()) {
            setPriority(1);
        }
    }

    private void buildJson() {
        JSONObject jsonObject = getParams();
        try {
            jsonObject.putOpt("cmd", 211);
            jsonObject.putOpt("kugouId", GlobalUserFacade.getUserId());
            jsonObject.putOpt("offset", offset);
            jsonObject.putOpt("roomid", roomId);
            jsonObject.putOpt("msgId", msgId);
            jsonObject.putOpt("rpt", rpt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMsgId() {
        return msgId;
    }
}
