/*
 * Drives a room chat socket through SocketManager against a local ChatServer, which records the
 * enter requests and acks it receives. The first test pushes messages, then checks the acks the
 * client sends back and the JSON its listener receives. The second test connects twice with a
 * stored offset and checks that each enter request carries it. Delivery happens off the test
 * thread, so await polls a condition for up to 5000 ms. Each test stops the server in finally, so
 * a failed assert does not leave it running.
 */
package com.zaltatro.fanxing.allinone.common.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.chatserver.ChatServer;
import com.zaltatro.fanxing.allinone.base.net.core.SocketManager;
import com.zaltatro.fanxing.allinone.base.net.socket.connection.SocketConnection;
import com.zaltatro.fanxing.allinone.base.net.socket.message.JsonMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.message.SocketMessage;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.socket.config.SocketConfig;
import com.zaltatro.fanxing.allinone.common.socket.request.OffsetRequest;
import com.zaltatro.fanxing.allinone.common.socket.strategy.DispatchStrategy;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A room's chat socket on the ack protocol (type 2) against the chat server stand-in: the enter
 * request goes out as a protobuf frame, a message with ack=1 is acked with its msgId and offset,
 * a repeated msgId is acked again but not passed on, and listeners get the inner content.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketAckTest {

    @Test
    public void acksDropsRepeatAndPassesContentOn() throws Exception {
        // Boots the module before any socket use; the returned service is not needed here.
        ModuleHolder.getService();
        final ChatServer server = ChatServer.start();
        // The listener may add items from a thread other than the test's, so a thread-safe list is
        // used.
        final List<JSONObject> delivered = new CopyOnWriteArrayList<>();
        try {
            // Connects to the first configured socket address, using its name and code.
            SocketKey address = ServerConfig.getSocketAddresses().get(0);
            SocketConfig config = new SocketConfig();
            config.protocolType = 2;
            SocketConnection connection = SocketManager.getInstance().connect(address.name, address.code, config,
                    new DispatchStrategy(), new SocketManager.Listener() {
                        @Override
                        public void onMessage(SocketConnection c, SocketMessage message) {
                            delivered.add(((JsonMessage) message).getJson());
                        }

                        @Override
                        public void onDisconnect(SocketConnection c, int reason) {
                        }
                    });
            OffsetRequest enter = new OffsetRequest();
            enter.setEncoding(5);
            SocketManager.getInstance().sendRequest(connection.getId(), enter);
            assertTrue(server.await(() -> server.getEnterRequests().size() == 1, 5000));
            // No offset has been stored in this test, so the enter request reports "0".
            assertEquals("0", server.getEnterRequests().get(0).getOffset());

            JSONObject chat = new JSONObject().put("cmd", 501).put("roomid", 1001)
                    .put("content", new JSONObject().put("msg", "hi"));
            // Pushes message m1 with ack flag 1 and offset 7, carrying the chat JSON.
            server.push("m1", 1, 0, 7, chat);
            // Waits until both effects have happened, because delivery and acking are
            // asynchronous.
            assertTrue(server.await(() -> delivered.size() == 1 && server.getAcks().size() == 1, 5000));
            JSONObject ack = server.getAcks().get(0);
            // The ack is cmd 211 and echoes the message's msgId, offset and room id.
            assertEquals(211, ack.getInt("cmd"));
            assertEquals("m1", ack.getString("msgId"));
            assertEquals(7, ack.getLong("offset"));
            assertEquals(1001, ack.getInt("roomid"));
            // The listener receives the chat JSON itself, with its cmd and content, not the frame
            // around it.
            assertEquals(501, delivered.get(0).getInt("cmd"));
            assertEquals("hi", delivered.get(0).getJSONObject("content").getString("msg"));

            // Pushes m1 again, this time with 1 as the third argument. Per the checks below, it is
            // acked a second time with rpt 1 but not delivered. Message m2 has ack flag 0, so it
            // is delivered without an ack. Both counts therefore end at 2.
            server.push("m1", 1, 1, 7, chat);
            server.push("m2", 0, 0, 8, new JSONObject().put("cmd", 502).put("roomid", 1001));
            assertTrue(server.await(() -> delivered.size() == 2 && server.getAcks().size() == 2, 5000));
            assertEquals(502, delivered.get(1).getInt("cmd"));
            assertEquals(1, server.getAcks().get(1).getInt("rpt"));
            SocketManager.getInstance().disconnect(connection.getId());
            // The counts are still 2 after disconnect, so the repeat added only its ack.
            assertEquals(2, delivered.size());
            assertEquals(2, server.getAcks().size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aReconnectBeforeAnyAckResumesFromTheStoredOffset() throws Exception {
        ModuleHolder.getService();
        // Offset 500 is stored under socket_offset before connecting, so each enter request should
        // resume from it.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "socket_offset", 500L);
        final ChatServer server = ChatServer.start();
        try {
            SocketKey address = ServerConfig.getSocketAddresses().get(0);
            SocketConfig config = new SocketConfig();
            config.protocolType = 2;
            // Both connections share one strategy instance, so any state it keeps carries across
            // the reconnect.
            DispatchStrategy strategy = new DispatchStrategy();
            // Two rounds of connect, enter and disconnect. No message is pushed, so nothing is
            // acked in between.
            for (int i = 1; i <= 2; i++) {
                SocketConnection connection = SocketManager.getInstance().connect(address.name, address.code, config,
                        strategy, new SocketManager.Listener() {
                            @Override
                            public void onMessage(SocketConnection c, SocketMessage message) {
                            }

                            @Override
                            public void onDisconnect(SocketConnection c, int reason) {
                            }
                        });
                OffsetRequest enter = new OffsetRequest();
                enter.setEncoding(5);
                SocketManager.getInstance().sendRequest(connection.getId(), enter);
                // Copies i into an effectively final local so the lambda can capture it.
                final int sent = i;
                assertTrue(server.await(() -> server.getEnterRequests().size() == sent, 5000));
                // The request from round i sits at index i - 1, and both rounds carry the stored
                // 500.
                assertEquals("500", server.getEnterRequests().get(i - 1).getOffset());
                SocketManager.getInstance().disconnect(connection.getId());
            }
            // With no ack in either round, the stored offset is left at 500.
            assertEquals(500L, SpUtils.getValue(RuntimeEnvironment.getApplication(), "socket_offset", 0L));
        } finally {
            server.stop();
        }
    }
}
