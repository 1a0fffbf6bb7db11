/*
 * Implements the acknowledged message protocol. It stamps outgoing offset requests with the last
 * known server offset and answers each incoming message flagged ack=1 with an AckRequest on the
 * same connection. It drops messages whose msgId was seen within the last 20 seconds and forwards
 * only the inner content object as a JSON message. The offset is held in memory, loaded lazily
 * from persistent storage and written back on disconnect. When APM reporting is on, acks for
 * messages addressed to the current user are queued at step 3 and reported at step 4, either when
 * sent or as failures on disconnect.
 */
package com.zaltatro.fanxing.allinone.common.socket.strategy.impl;

import com.zaltatro.fanxing.allinone.base.net.core.SocketManager;
import com.zaltatro.fanxing.allinone.base.net.socket.connection.SocketConnection;
import com.zaltatro.fanxing.allinone.base.net.socket.message.JsonMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.message.SocketMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.message.StringMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.BaseProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.ProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.net.socket.request.SocketRequest;
import com.zaltatro.fanxing.allinone.base.core.log.StatReporter;
import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.socket.request.AckRequest;
import com.zaltatro.fanxing.allinone.common.socket.request.OffsetRequest;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ACK协议操作
 */
public class AckProtocolStrategy extends BaseProtocolStrategy {
    /**
     * 记录最近服务下发的offset
     */
    private long lastOffset = -1;

    /**
     * 消息去重的缓存
     */
    private Set<PendingAck> pendingAcks = new HashSet<>(100);
    /**
     * 等待统计的apm队列
     */
    private Queue<AckRequest> pendingReports = new ConcurrentLinkedQueue<>();

    /**
     * Time of the last expiry scan, in the same units as message times; it starts at 0, so the
     * first scan runs once a message time reaches 5000.
     */
    private long lastPurgeTime;

    @Override
    public void onSendRequest(ProtocolStrategy.Chain chain, SocketConnection connection, SocketRequest request) {
        // Only OffsetRequest is touched. It carries the highest offset seen so far, or the stored
        // one on first use.
        if (request instanceof OffsetRequest) {
            ((OffsetRequest) request).setOffset(loadOffset());
        }
        super.onSendRequest(chain, connection, request);
    }

    @Override
    public void onRequestSent(ProtocolStrategy.Chain chain, SocketConnection connection, SocketRequest request) {
        if (request instanceof AckRequest && ServerConfig.isAckApplyReportApm()) {
            AckRequest req = (AckRequest) request;
            // The ack is reported as finished only if it was queued at step 3, meaning it was
            // addressed to the current user. Removing it here keeps flushPendingReports from
            // reporting it again as a failure.
            if (pendingReports.contains(req)) {
                pendingReports.remove(req);
                reportApm(req.getMsgId(), 4, true);
            }
        }
        super.onRequestSent(chain, connection, request);
    }

    @Override
    public void onResponse(ProtocolStrategy.Chain chain, SocketConnection connection, SocketMessage message) {
        if (message instanceof StringMessage) {
            StringMessage jsonMessage = (StringMessage) message;
            String body = (String) jsonMessage.getBody();
            JSONObject json = null;
            try {
                json = new JSONObject(body);
                int ack = json.optInt("ack");
                int rpt = json.optInt("rpt");
                String msgId = json.optString("msgId");
                String offset = json.optString("offset");
                JSONObject content = json.getJSONObject("content");
                // When "content" is absent, getJSONObject throws a JSONException and the
                // response is filtered by the handler below.
                int roomid = content.optInt("roomid");
                // Messages without ack=1 skip acknowledgement but still go through dedupe and
                // content unwrapping below.
                if (ack == 1) {
                    // A missing offset becomes an empty string and Long.valueOf throws
                    // NumberFormatException, which the catch below handles by filtering.
                    long tai = Long.valueOf(offset);

                    // Keeps the highest offset seen: with lastOffset 100 and an incoming offset
                    // 90, the ack and any later OffsetRequest still carry 100.
                    if (tai > lastOffset) {
                        lastOffset = tai;
                    }
                    AckRequest ackRequest = new AckRequest(roomid, lastOffset, msgId, rpt);
                    if (ServerConfig.isAckApplyReportApm()) {
                        //消息接收者是当前用户时，上报到apm
                        try {
                            // optJSONObject gives null when the inner content is absent; the
                            // resulting NullPointerException lands in the catch below, and the ack
                            // is still sent.
                            JSONObject contentContent = content.optJSONObject("content");
                            int receiverKgid = contentContent.optInt("receiverkgid");
                            int receiverKugouid = contentContent.optInt("receiverkugouid");
                            // A user id of 0 or less never matches, so nothing is queued when
                            // there is no positive user id.
                            if (GlobalUserFacade.getUserId() > 0 && (receiverKgid == GlobalUserFacade.getUserId() || receiverKugouid == GlobalUserFacade.getUserId())) {
                                pendingReports.add(ackRequest);
                                reportApm(msgId, 3, true);
                            }
                        } catch (Exception e) {
                            StatReporter.log("AckProtocolStrategy", "report apply apm error:" + e);
                        }
                    }
                    // The ack goes out before the duplicate check, so a message delivered twice is
                    // acknowledged both times but passed on only once.
                    SocketManager.getInstance().sendRequest(connection.getId(), ackRequest);
                }
                if (isDuplicate(msgId, message.getTime())) {
                    return;
                }

                // Only the inner content object is forwarded, not the envelope holding ack, msgId
                // and offset.
                JsonMessage messageForNotify = new JsonMessage(content.toString(), message.getTime());
                messageForNotify.setJson(content);
                message = messageForNotify;
            } catch (JSONException | NumberFormatException e) {
                // Any parse failure drops the message after logging; super.onResponse is not
                // called for it.
                AppLog.error("AckProtocolStrategy", "onResponse is error, it will filter this response, exception is:" + e);
                return;
            }
        }
        super.onResponse(chain, connection, message);
    }

    @Override
    public void onDisconnect(ProtocolStrategy.Chain chain, SocketConnection connection, int reason) {
        // The offset is persisted before the chain continues, so a later strategy instance can
        // resume from it through loadOffset.
        saveOffset();
        flushPendingReports();
        super.onDisconnect(chain, connection, reason);
    }

    /**
     * 补齐所有没有正常上报结束的apm
     */
    private void flushPendingReports() {
        if (ServerConfig.isAckApplyReportApm()) {
            try {
                // Each ack still queued never reached onRequestSent, so it is closed out as a
                // failed step 4.
                for (AckRequest r : pendingReports) {
                    reportApm(r.getMsgId(), 4, false);
                }
                pendingReports.clear();
            } catch (Exception e) {
            }
        }
    }
    /**
     * 上报上麦申请成功率
     * @param step 埋点节点,3:申请上麦成功收到ack请求,4:申请上麦流程结束
     * @param isSuccess 流程是否成功
     */
    private void reportApm(String msgId, int step, boolean isSuccess) {
        if (ServerConfig.isAckApplyReportApm()) {
            StatReporter.log("AckProtocolStrategy", "reportAckReplyApm msgId:"+msgId+"   step:"+step);
            ApmDataEnum.APM_ACK_REPLY_RATE.startRate(isSuccess);//流程是否成功
            ApmDataEnum.APM_ACK_REPLY_RATE.addParam("para2", msgId);
            ApmDataEnum.APM_ACK_REPLY_RATE.addParam("para", String.valueOf(step));
            ApmDataEnum.APM_ACK_REPLY_RATE.end();
        }
    }
    /**
     * 判断消息是否是重复的
     *
     * @return true 表示消息重复
     */
    private boolean isDuplicate(String msgId, long msgTime) {
        // PendingAck equality uses only msgId, so a probe with any expiry finds the recorded entry.
        boolean isDup = pendingAcks.contains(new PendingAck(msgId, 0));
        // A first sighting records the id; a repeat does not extend the expiry, so the window runs
        // from the first arrival.
        if (!isDup) {
            recordAck(msgId, msgTime);
        }
        purgeExpired(msgTime);
        return isDup;
    }

    /**
     * 保存Offset到sp中
     */
    private void saveOffset() {
        if (lastOffset != -1) {
            SpUtils.putValue(AppFacade.getApplication(), "socket_offset", lastOffset);
        }
    }

    /**
     * 读取Offset
     */
    private long loadOffset() {
        // Storage is read only while lastOffset is -1; after the first load or any received
        // offset, the in-memory value is used.
        if (lastOffset == -1) {
            //默认值为0
            lastOffset = (long) SpUtils.getValue(AppFacade.getApplication(), "socket_offset", 0L);
        }
        return lastOffset;
    }

    /**
     * 记录进入的消息
     *
     * @param currentTime 当前时间
     */
    private void recordAck(String msgId, long currentTime) {
        // Example: a message at time 1000 gets expiry 21000. The same msgId at 15000 is a
        // duplicate, and it counts as new only after a later scan has removed the entry.
        pendingAcks.add(new PendingAck(msgId, currentTime + 20 * 1000));
    }

    /**
     * 扫描过期的记录并清除
     */
    private void purgeExpired(long currentTime) {
        // Full scans are spaced at least 5000 apart: with lastPurgeTime 10000, a message at 14000
        // skips the scan and one at 15000 runs it.
        if (lastPurgeTime + 5000 <= currentTime) {
            Iterator<PendingAck> iterator = pendingAcks.iterator();
            PendingAck next;
            while (iterator.hasNext()) {
                next = iterator.next();
                // Only entries strictly older than currentTime are removed; one expiring exactly
                // at currentTime survives this scan.
                if (next.expireTime < currentTime) {
                    iterator.remove();
                }
            }
            lastPurgeTime = currentTime;
        }
    }

    /**
     * Dedupe record whose identity is msgId alone; equals and hashCode ignore expireTime, so the
     * set holds at most one record per id.
     */
    private static class PendingAck {

        private String msgId;
        private long expireTime;

        public PendingAck(String msgId, long expireTime) {
            this.msgId = msgId;
            this.expireTime = expireTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PendingAck that = (PendingAck) o;

            return msgId != null ? msgId.equals(that.msgId) : that.msgId == null;

        }

        @Override
        public int hashCode() {
            return msgId != null ? msgId.hashCode() : 0;
        }
    }
}
