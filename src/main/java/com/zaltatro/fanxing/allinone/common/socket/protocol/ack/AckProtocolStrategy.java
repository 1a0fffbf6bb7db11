/*
 * A pipeline strategy that tracks a server message offset and filters incoming JSON messages
 * before passing them on. Outgoing offset-aware packets are stamped with the largest offset known.
 * Incoming JSON responses with ack=1 are answered with an AckPacket. Repeated msgIds are dropped
 * within a time window, and surviving messages are reduced to their "content" object. The offset
 * is held in lastOffset, read from SpUtils under "socket_offset" on first use and written back on
 * every channel event. The duplicate set and its sweep timer are instance state.
 */
package com.zaltatro.fanxing.allinone.common.socket.protocol.ack;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLogger;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.socket.core.SocketClient;
import com.zaltatro.fanxing.allinone.common.socket.core.channel.pipeline.ProtocolStrategy;
import com.zaltatro.fanxing.allinone.common.socket.core.channel.pipeline.context.ChannelContext;
import com.zaltatro.fanxing.allinone.common.socket.core.session.Session;
import com.zaltatro.fanxing.allinone.common.socket.core.packet.Packet;
import com.zaltatro.fanxing.allinone.common.socket.core.packet.ack.AckPacket;
import com.zaltatro.fanxing.allinone.common.socket.core.packet.ack.OffsetAwarePacket;
import com.zaltatro.fanxing.allinone.common.socket.core.response.JsonResponse;
import com.zaltatro.fanxing.allinone.common.socket.core.response.ParsedResponse;
import com.zaltatro.fanxing.allinone.common.socket.core.response.Response;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AckProtocolStrategy extends ProtocolStrategy {

    /**
     * -1 means nothing has been loaded or received yet. Otherwise this is the largest offset seen,
     * and it is used both in acks and on outgoing packets.
     */
    private long lastOffset = -1;
    /**
     * Server time of the last sweep of seenMessages. It starts at 0.
     */
    private long lastEvictTime;
    /**
     * Recently seen msgIds, each with an expiry in server time. Lookups match on msgId alone.
     */
    private Set<SeenMessage> seenMessages = new HashSet<>(100);

    @Override
    public void onSend(ChannelContext channelContext, Session session, Packet packet) {
        // Offset-aware packets carry the current offset, loading the stored one on first use.
        // Every other packet passes through unchanged.
        if (packet instanceof OffsetAwarePacket) {
            ((OffsetAwarePacket) packet).setOffset(loadOffset());
        }
        super.onSend(channelContext, session, packet);
    }

    @Override
    public void onResponse(ChannelContext channelContext, Session session, Response response) {
        // Responses that are not JSON skip parsing, acking and duplicate checks and go straight to
        // super.
        if (response instanceof JsonResponse) {
            String responseText = ((JsonResponse) response).getContent();
            try {
                JSONObject rootObject = new JSONObject(responseText);
                int ack = rootObject.optInt("ack");
                int rpt = rootObject.optInt("rpt");
                String msgId = rootObject.optString("msgId");
                String offset = rootObject.optString("offset");

                // A missing "content" object makes getJSONObject throw a JSONException, and the
                // handler below filters the response.
                JSONObject jsonContentObject = rootObject.getJSONObject("content");
                int fanxingRoomId = jsonContentObject.optInt("roomid");

                // optInt gives 0 when "ack" is absent, so only an explicit ack of 1 sends an
                // acknowledgement.
                if(ack == 1){//receive ack message, just response to server
                    // Long.valueOf throws NumberFormatException on an empty or non-numeric offset,
                    // and the handler below filters the response.
                    long offsetlong = Long.valueOf(offset);
                    // The offset only moves forward. For example, with lastOffset 50 and an
                    // incoming offset "40", lastOffset stays 50 and the ack reports 50.
                    if(offsetlong > lastOffset){
                        lastOffset = offsetlong;
                    }
                    // The ack goes out before the duplicate check, so a repeated message is still
                    // acknowledged.
                    SocketClient.getInstance().send(session.getId(), new AckPacket(fanxingRoomId, lastOffset, msgId, rpt));
                    LogHelper.info("gift", "AckProtocolStrategy", "ACK消息 " + "msgId:" + msgId + " offset:" + offset + " roomId:" + fanxingRoomId + " rpt:" + rpt);
                }

                if (isDuplicate(msgId, response.getServerTime())) {
                    //duplicated message, filter this message
                    AppLogger.info("AckProtocolStrategy", "onResponse --> it is duplicate messages, msgId:" + msgId);
                    return;
                }
                // Downstream handlers receive only the content object, stamped with the original
                // server time. The already parsed JSONObject is attached alongside its text.
                ParsedResponse parsedResponse = new ParsedResponse(jsonContentObject.toString(), response.getServerTime());
                parsedResponse.setJsonObject(jsonContentObject);
                response = parsedResponse;
            } catch (JSONException | NumberFormatException e) {
                AppLogger.error("AckProtocolStrategy", "onResponse is error, it will filter this response, exception is:" + e);
                return;
            }
        }
        super.onResponse(channelContext, session, response);
    }

    @Override
    public void onEvent(ChannelContext channelContext, Session session, int event) {
        // The offset is saved on every channel event, whatever the event value, before the event
        // is passed on.
        saveOffset();
        super.onEvent(channelContext, session, event);
    }

    /**
     * 根据serverTime,如果缓存中不包含消息i,则加入缓存,并返回false,如果缓存中已经存在,则返回true
     *
     * @param serverTime
     * @return boolean
     */
    private boolean isDuplicate(String msgId, long serverTime) {
        // SeenMessage equality only depends on msgId
        boolean result = seenMessages.contains(new SeenMessage(msgId, 0));
        if (!result) {//第一次返回,则放入set
            recordMessage(msgId, serverTime);
        }
        // The sweep runs after the lookup. So an id whose entry has expired but has not yet been
        // swept still counts as a duplicate: an id seen at 1000 (expiring 21000) and repeated at
        // 30000 returns true, then the sweep at 30000 removes it.
        evictExpired(serverTime);
        return result;
    }

    private void saveOffset(){
        // After loadOffset has run, lastOffset holds at least the stored value or its default of
        // 0, so that value is written back.
        if(lastOffset != -1){
            SpUtils.putValue(AppFacade.getApplication(), "socket_offset", Long.valueOf(lastOffset));
        }
    }

    private long loadOffset(){
        long offset;
        // The stored offset is read only once per instance; afterwards the in-memory value is
        // used, starting at the stored value if nothing arrives.
        if(lastOffset == -1){
            // Falls back to 0 when nothing is stored. The cast expects SpUtils to return a Long
            // for this key.
            lastOffset = (Long) SpUtils.getValue(AppFacade.getApplication(), "socket_offset", 0L);
            offset = lastOffset;
        } else {
            offset = lastOffset;
        }
        return offset;
    }

    // a seen message is kept for 20s after its server time
    private void recordMessage(String msgId, long serverTime) {
        // The expiry is server time plus 20000 ms. For example, a message at serverTime 1000 is
        // kept until 21000.
        seenMessages.add(new SeenMessage(msgId, serverTime + 20000L));
    }

    //cleanUp seenMessages at interval of 5s
    private void evictExpired(long serverTime) {
        // Because lastEvictTime starts at 0, the first sweep happens once a message's server time
        // reaches 5000. Later sweeps need 5000 ms of server time to pass since the last one.
        if (lastEvictTime + 5000 <= serverTime) {
            Iterator<SeenMessage> iterator = seenMessages.iterator();
            while (iterator.hasNext()) {
                SeenMessage next = iterator.next();
                // Strictly earlier: an entry expiring at 21000 survives a sweep at 21000 and is
                // removed by a later one.
                if (next.expireTime < serverTime) {
                    iterator.remove();
                }
            }
            lastEvictTime = serverTime;
        }
    }

    /**
     * A set entry pairing a msgId with the server time after which a sweep may drop it.
     */
    private static class SeenMessage {

        private String msgId;
        private long expireTime;

        public SeenMessage(String msgId, long expireTime) {
            this.msgId = msgId;
            this.expireTime = expireTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SeenMessage that = (SeenMessage) o;

            // Two null msgIds compare equal, and their hashCode is 0.
            if (msgId != null ? !msgId.equals(that.msgId) : that.msgId != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return msgId != null ? msgId.hashCode() : 0;
        }
    }
}
