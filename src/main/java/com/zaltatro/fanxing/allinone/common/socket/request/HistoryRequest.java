/*
 * Requests room message history with command 211. It carries an offset, room id, message id and
 * rpt in either JSON or protobuf form. The user id is read from the global user state when the
 * body is first built, not when the request is constructed.
 */
package com.zaltatro.fanxing.allinone.common.socket.request;

import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.HistoryProto;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryRequest extends BaseRequest {
    private long offset;
    private long roomId;
    private String msgId;
    private int rpt;

    public HistoryRequest(int roomId, long offset, String msgId, int rpt) {
        this.offset = offset;
        this.roomId = roomId;
        this.msgId = msgId;
        this.rpt = rpt;
        // Mode 1 is set only when the history feature flag is on; otherwise the inherited default
        // mode stays.
        if (FeatureConfig.isHistoryModeEnabled()){
            setMode(1);
        }
    }

    /**
     * putOpt omits keys whose value is null, so a null msgId leaves msgId out of the JSON. A
     * JSONException is only printed, and the object comes back with whatever was added before it.
     */
    private JSONObject buildJson2() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("cmd", 211);

            {
                jsonObject.putOpt("kugouId", com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade.getUserId());
                jsonObject.putOpt("offset", offset);
                jsonObject.putOpt("roomid", roomId);
                jsonObject.putOpt("msgId", msgId);
                jsonObject.putOpt("rpt", rpt);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return jsonObject;
    }

    protected byte[] buildProtoBytes() {
        HistoryProto.Request.Builder builder = HistoryProto.Request.newBuilder();
        builder.setCmd(211);
        builder.setKugouId(com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade.getUserId());
        // The protobuf form carries the offset as decimal text, while the JSON form carries it as
        // a number.
        builder.setOffset(String.valueOf(offset));
        // roomId was widened from an int in the constructor, so the cast gives back the original
        // value.
        builder.setRoomId((int) roomId);
        // Protobuf builders reject null strings, so a missing msgId is sent as "".
        builder.setMsgId(msgId==null?"":msgId);
        builder.setRpt(rpt);
        return builder.build().toByteArray();
    }

    @Override
    protected JSONObject buildJson() {
        return buildJson2();
    }

    @Override
    protected int getCommand() {
        return 211;
    }

    public String getMsgId() {
        return msgId;
    }
}
