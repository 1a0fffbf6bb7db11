/*
 * Sends command 201 with a single offset field, written as decimal text in both the protobuf and
 * JSON bodies. Call setOffset before the body is first built, because the inherited cache makes
 * later calls have no effect.
 */
package com.zaltatro.fanxing.allinone.common.socket.request;

import com.zaltatro.fanxing.allinone.common.socket.entity.pb.RoomSocketProto;

import org.json.JSONException;
import org.json.JSONObject;

public class OffsetRequest extends BaseRequest {
    /**
     * Defaults to 0, sent as "0".
     */
    private long offset;

    public void setOffset(long offset){
        this.offset = offset;
    }

    /**
     * Returns the builder unbuilt so subclasses can add fields before buildProtoBytes finishes it.
     */
    protected RoomSocketProto.EnterRoomRequest.EnterRoomRequestBuilder buildProtoBuilder() {
        RoomSocketProto.EnterRoomRequest.EnterRoomRequestBuilder builder = RoomSocketProto.EnterRoomRequest.newBuilder();
        builder.setOffset(""+this.offset);
        return builder;
    }

    @Override
    protected byte[] buildProtoBytes() {
        return buildProtoBuilder().build().toByteArray();
    }

    protected JSONObject buildJsonBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", ""+this.offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    protected JSONObject buildJson() {
        return buildJsonBody();
    }

    @Override
    protected int getCommand() {
        return 201;
    }


}
