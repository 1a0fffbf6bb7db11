/*
 * Acknowledges and de-duplicates socket messages for one socket type. Outgoing requests get the
 * socket type as their encoding, and offset requests also get the last processed offset, which is
 * read once from preferences. Incoming JSON or protobuf envelopes are unwrapped into a JSON or
 * message response. When the envelope asks for an ack, a history request carrying the highest
 * offset seen is sent back through SocketApi. A message whose id was seen within about 20 seconds
 * is then dropped. Acks addressed to the current user are queued for reply-rate APM data; the
 * queue is resolved when the request is sent, or flushed on any session state change, which also
 * saves the offset.
 */
package com.zaltatro.fanxing.allinone.common.socket.protocol;

import com.google.a.f;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.base.socket.api.SocketApi;
import com.zaltatro.fanxing.allinone.base.socket.core.filter.strategy.AbsProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.socket.core.filter.strategy.holder.FilterHolder;
import com.zaltatro.fanxing.allinone.base.socket.core.request.EncodingRequest;
import com.zaltatro.fanxing.allinone.base.socket.core.request.Request;
import com.zaltatro.fanxing.allinone.base.socket.core.response.JsonResponse;
import com.zaltatro.fanxing.allinone.base.socket.core.response.PbResponse;
import com.zaltatro.fanxing.allinone.base.socket.core.response.Response;
import com.zaltatro.fanxing.allinone.base.socket.core.response.StringResponse;
import com.zaltatro.fanxing.allinone.base.socket.core.session.Session;
import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.socket.request.BaseRequest;
import com.zaltatro.fanxing.allinone.common.socket.request.HistoryRequest;
import com.zaltatro.fanxing.allinone.common.socket.request.OffsetRequest;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.ChatMessageProto.ChatMessage;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.CodecProto.Codec;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.CodecProto.CompressionType;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.CodecProto.Envelope;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.CodecProto.ErrorResponse;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.utils.GzipUtils;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.pro.util.JsonHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ACK协议策略
 */
public class AckProtocolStrategy extends AbsProtocolStrategy {
    /**
     * 当前已处理到的位置偏移量
     */
    private long lastOffset = -1;
    /**
     * Recently seen message ids. Records compare by id only, so the stored expiry never affects
     * lookups, and entries leave only through pruneExpired.
     */
    private Set<AckRecord> pendingMsgIds = new HashSet<>(100);
    /**
     * Time of the last expiry sweep; starting at 0 makes the first isDuplicate call sweep.
     */
    private long lastCleanTime;
    /**
     * Ack requests for the current user that were logged as APM step 3 but have not yet been seen
     * in onRequestSent.
     */
    private Queue<HistoryRequest> pendingAckReports = new ConcurrentLinkedQueue<>();
    private int socketType;

    public AckProtocolStrategy(int socketType) {
        this.socketType = socketType;
    }

    @Override
    public void onSendRequest(FilterHolder iEncodeFilterHolder, Session session, Request packet) {
        // The offset is loaded lazily: the first call reads the persisted value, and later calls
        // reuse lastOffset.
        if (packet instanceof OffsetRequest) {
            ((OffsetRequest) packet).setOffset(loadOffset());
        }
        // Only one setter runs; a request that is a BaseRequest takes the first branch even if it
        // is also an EncodingRequest.
        if (packet instanceof BaseRequest) {
            ((BaseRequest) packet).setEncoding(socketType);
        } else if (packet instanceof EncodingRequest) {
            ((EncodingRequest) packet).setEncoding(socketType);
        }
        super.onSendRequest(iEncodeFilterHolder, session, packet);
    }

    @Override
    public void onRequestSent(FilterHolder iDecodeFilterHolder, Session session, Request packet) {
        // Only requests still queued by recordAck are reported here, as step 4 with reset, and
        // each is removed so it is not reported again at the next state change.
        if (packet instanceof HistoryRequest && FeatureConfig.isAckEnabled()) {
            HistoryRequest helloReportRequest = (HistoryRequest) packet;
            if (pendingAckReports.contains(helloReportRequest)) {
                pendingAckReports.remove(helloReportRequest);
                reportAckReplyApm(helloReportRequest.getMsgId(), 4, true);
            }
        }
        super.onRequestSent(iDecodeFilterHolder, session, packet);
    }

    /**
     * 处理收到的JSON消息或PB消息
     */
    @Override
    public void onResponse(FilterHolder iRespFilterHolder, Session session, Response response) {
        if (response instanceof StringResponse) {//接收的是JSON数据
            String respJson = (String) ((StringResponse) response).getData();
            try {
                JSONObject jsonObject = new JSONObject(respJson);
                // Missing keys give 0, so a message without ack is passed on without being
                // acknowledged; a missing offset makes Long.valueOf in recordAck throw, and the
                // catch drops the message.
                int ack = jsonObject.optInt("ack");
                int rpt = jsonObject.optInt("rpt");
                String msgId = jsonObject.optString("msgId");
                String offset = jsonObject.optString("offset");
                JSONObject content = jsonObject.optJSONObject("content");

                // If "content" is missing, optJSONObject returns null and this call throws a
                // NullPointerException. The catch below handles it and drops the message.
                int roomId = content.optInt("roomid");

                // Acking happens before the duplicate check, so a resent message is acknowledged
                // again but not delivered twice.
                if (ack == 1) {
                    JSONObject contentContent = content.optJSONObject("content");
                    // The receiver ids sit one level deeper than roomid, inside content.content;
                    // missing values default to 0, which never matches a logged-in user in
                    // recordAck.
                    long receiverKuGouId = JsonHelper.optLong(contentContent, "receiverkgid", 0L);
                    long receiverKuGouUId = JsonHelper.optLong(contentContent, "receiverkugouid", 0L);
                    recordAck(session, offset, roomId, msgId, rpt, receiverKuGouId, receiverKuGouUId);
                }

                if (isDuplicate(msgId, response.getTime())) {
                    return;
                }

                // The response passed downstream carries only the inner content object, not the
                // ack fields around it.
                JsonResponse httpResponse = new JsonResponse(content.toString(), response.getTime());
                httpResponse.setJson(content);
                response = httpResponse;
            } catch (JSONException | RuntimeException e) {
                AppLog.error("AckProtocolStrategy", "onResponse is error, it will filter this response, exception is:" + e);
                LogHelper.info("socket", "AckProtocolStrategy", "OnResponse, fail to parse JSON: " + e);
                return;
            }
        } else if (response instanceof PbResponse) {//Protobuf协议接收的是Message对象
            try {
                int cmd = ((PbResponse) response).getCmd();
                // The body is an envelope holding the ack fields plus a payload whose codec and
                // compression are declared separately.
                Envelope envelope = Envelope.parseFromBytes(((PbResponse) response).getBody());
                AppLog.debug("xyz-AckProtocolStrategy", "receive protob: cmd = " + cmd);

                int ack = envelope.getAck();
                int rpt = envelope.getRpt();
                String msgId = envelope.getMsgId();
                String offset = envelope.getOffset();

                Codec codec = envelope.getCodec();
                CompressionType compressionType = envelope.getCompressionType();
                f contentBytes = envelope.getContent();

                byte[] content = null;
                if (contentBytes != null) {
                    content = contentBytes.i();
                }
                if (content == null) {
                    LogHelper.info("socket", "AckProtocolStrategy", "OnResponse, content is null: " + (contentBytes == null));
                    return;
                }
                // Decompression must come before decoding; a payload with any other compression
                // type is used as is.
                if (compressionType == CompressionType.M_GZIP) {
                    content = GzipUtils.decompress(content);
                }
                long receiverKugouId = 0;
                long receiverKugouIdNew = 0;
                int roomId = 0;
                // A JSON payload replaces the response with a JsonResponse, the same shape the
                // string path produces.
                if (codec == Codec.M_JSON) {
                    String kugouContent = new String(content, "utf-8");
                    JSONObject jsonObject = new JSONObject(kugouContent);
                    roomId = jsonObject.optInt("roomid");
                    receiverKugouId = jsonObject.optLong("receiverkugouid");
                    receiverKugouIdNew = jsonObject.optLong("receiverkugouid");
                    JsonResponse pbToHttpResponse = new JsonResponse(kugouContent, response.getTime());
                    pbToHttpResponse.setJson(jsonObject);
                    response = pbToHttpResponse;
                } else if (codec == Codec.M_PROTOBUF) {
                    // 901为错误消息
                    if (cmd != 901) {
                        // Any command other than 901 is decoded as a chat message; the response
                        // stays a PbResponse with the parsed message attached instead of being
                        // converted to JSON.
                        ChatMessage chatMessage = ChatMessage.parseFromBytes(content);
                        if (chatMessage == null) {
                            LogHelper.info("socket", "AckProtocolStrategy", "OnResponse, kugouContent is null");
                            return;
                        }
                        roomId = chatMessage.getRoomId();
                        receiverKugouId = chatMessage.getReceiverKugouId();
                        receiverKugouIdNew = chatMessage.getReceiverKugouId();
                        response.setTime(response.getTime());
                        ((PbResponse) response).setMessage(chatMessage);
                    } else {
                        // For error responses roomId and both receiver ids stay 0, so an ack sent
                        // for them is never queued for APM.
                        ErrorResponse errorResponse = ErrorResponse.parseFromBytes(content);
                        if (errorResponse == null) {
                            LogHelper.info("socket", "AckProtocolStrategy", "OnResponse, errorResponse is null");
                            return;
                        }

                        response.setTime(response.getTime());
                        ((PbResponse) response).setMessage(errorResponse);
                    }
                } else {
                    // Codecs other than JSON and protobuf drop the message without acking.
                    LogHelper.info("socket", "AckProtocolStrategy", "OnResponse, invalid codec: " + codec);
                    return;
                }

                if (ack == 1) {
                    recordAck(session, offset, roomId, msgId, rpt, receiverKugouId, receiverKugouIdNew);
                }

                if (isDuplicate(msgId, response.getTime())) {
                    return;
                }
            } catch (Throwable e) {
                // Any failure, including decompression, charset or parse errors, drops the
                // message, and if it happens before recordAck no ack is sent.
                AppLog.error("AckProtocolStrategy", "PBResponse onResponse is error, it will filter this response, exception is:" + e);
                LogHelper.info("socket", "AckProtocolStrategy", "OnResponse, fail to parse PB: " + e);
                return;
            }
        }
        super.onResponse(iRespFilterHolder, session, response);
    }

    private void recordAck(Session session, String offset, int roomId, String msgId, int rpt, long receiverKugouId, long receiverKugouIdNew) {
        // lastOffset only moves forward: with lastOffset 50 and an incoming offset 40 it stays 50,
        // and the ack reports 50.
        long newOffset = Long.valueOf(offset);
        if (newOffset > lastOffset) {
            lastOffset = newOffset;
        }

        HistoryRequest reportRequest = new HistoryRequest(roomId, lastOffset, msgId, rpt);

        if (FeatureConfig.isAckEnabled()) {
            //添加需要上报消息性能数据的记录
            try {
                //判断本次消息的接收人是否为本人
                long currentUserId = GlobalUserFacade.getUserId();
                // Only acks addressed to the logged-in user (id above 0) are tracked for the
                // reply-rate metric; the ack itself is sent either way.
                if (currentUserId > 0 && (receiverKugouId == currentUserId || receiverKugouIdNew == currentUserId)) {
                    pendingAckReports.add(reportRequest);
                    //记录待回复的ack消息
                    reportAckReplyApm(msgId, 3, true);
                }
            } catch (Exception e) {
                AppLog.debug("AckProtocolStrategy", "report apply apm error:" + e);
            }
        }
        //将ack消息发送给服务器
        SocketApi.getInstance().send(session.getId(), reportRequest);
    }

    @Override
    public void onSessionStateChanged(FilterHolder iStateFilterHolder, Session session, int sessionState) {
        // Every state change persists the offset and closes out the still-pending APM records
        // before the parent handles the change.
        saveOffset();
        reportPendingAcks();
        super.onSessionStateChanged(iStateFilterHolder, session, sessionState);
    }

    private void reportPendingAcks() {
        if (!FeatureConfig.isAckEnabled()) {
            return;
        }
        try {
            for (HistoryRequest historyRequest : pendingAckReports) {
                // Acks that never showed up in onRequestSent are reported as step 4 with reset
                // false, unlike the reset true used on a matched send.
                reportAckReplyApm(historyRequest.getMsgId(), 4, false);
            }
            pendingAckReports.clear();
        } catch (Exception ignored) {
        }
    }

    /**
     * ACK回复率性能数据上报
     *
     * @param step 3:记录待回复的ack消息, 4:ack回复结果
     */
    private void reportAckReplyApm(String msgId, int step, boolean reset) {
        if (!FeatureConfig.isAckEnabled()) {
            return;
        }
        AppLog.debug("AckProtocolStrategy", "reportAckReplyApm msgId:" + msgId + "   step:" + step);
        // Each call runs a separate start, params and end cycle on the shared APM rate entry;
        // para2 holds the message id and para holds the step.
        ApmDataEnum.APM_ACK_REPLY_RATE.startRate(reset);
        ApmDataEnum.APM_ACK_REPLY_RATE.addParam("para2", msgId);
        ApmDataEnum.APM_ACK_REPLY_RATE.addParam("para", String.valueOf(step));
        ApmDataEnum.APM_ACK_REPLY_RATE.end();
    }

    /**
     * 检查是否重复的消息
     *
     * @param msgId 消息ID
     * @param time  接收时间
     * @return true:重复
     */
    private boolean isDuplicate(String msgId, long time) {
        // A hit depends only on msgId, because AckRecord equality ignores expireTime. Example: an
        // id first seen at 100000 expires at 120000; a repeat at 110000 is a duplicate, and after
        // a sweep past 120000 the same id passes again.
        boolean duplicate = this.pendingMsgIds.contains(new AckRecord(msgId, time));
        if (!duplicate) {
            // A duplicate does not refresh its record, so the 20-second window counts from the
            // first arrival.
            rememberMsgId(msgId, time);
        }
        // Pruning runs after the lookup, so a record that has just expired can still mark this
        // message as a duplicate.
        this.pruneExpired(time);
        return duplicate;
    }

    /**
     * 会话状态变化时持久化当前已处理到的位置偏移
     */
    private void saveOffset() {
        // -1 means this instance has neither loaded nor acked an offset, so the stored value is
        // left untouched.
        if (lastOffset == -1) {
            return;
        }
        SpUtils.putValue(AppFacade.getApplication(), "socket_offset", lastOffset);
    }

    /**
     * 发送请求前调用，获取上一次存储的位置偏移
     *
     * @return 当前偏移量
     */
    private long loadOffset() {
        long offsetLoaded = lastOffset;
        if (offsetLoaded == -1) {
            // lastOffset is set to the stored value, so later calls return it unless an ack has
            // raised lastOffset in the meantime.
            offsetLoaded = lastOffset = 0;
            offsetLoaded = lastOffset = (long) SpUtils.getValue(AppFacade.getApplication(), "socket_offset", 0L);
        }
        return offsetLoaded;
    }

    private void rememberMsgId(String msgId, long recTime) {
        pendingMsgIds.add(new AckRecord(msgId, recTime + 20000));//20秒后过期
    }

    private void pruneExpired(long now) {
        // Sweeps run at most once per 5000 ms of message time: with lastCleanTime 100000, a call
        // at 104999 returns early and a call at 105000 sweeps.
        if (lastCleanTime + 5000 > now) {
            return;
        }
        //每5秒扫描一次，清除掉超时的数据
        Iterator<AckRecord> iterator = this.pendingMsgIds.iterator();
        while (iterator.hasNext()) {
            AckRecord record = iterator.next();
            // A record whose expireTime equals now survives this sweep.
            if (record.expireTime < now) {
                iterator.remove();
            }
        }
        lastCleanTime = now;
    }

    /**
     * Set entry keyed by message id; expireTime is only read by pruneExpired.
     */
    private static class AckRecord {
        private String msgId;
        private long expireTime;

        public AckRecord(String msgId, long expireTime) {
            this.msgId = msgId;
            this.expireTime = expireTime;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;

            AckRecord ackRecord = (AckRecord) object;
            // Two records with null ids are equal, matching hashCode's 0 for null.
            return msgId != null ? msgId.equals(ackRecord.msgId) : ackRecord.msgId == null;
        }

        @Override
        public int hashCode() {
            return msgId != null ? msgId.hashCode() : 0;
        }
    }

}
