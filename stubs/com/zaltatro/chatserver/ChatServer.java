/*
 * Stand-in for the live room's chat-socket server. A small TCP server on loopback and a free
 * port; start() sets the system property "fx.chat.socket" to 127.0.0.1:PORT, and while it is
 * set the socket SDK stand-in (base.net.core.SocketManager) connects there whatever host the
 * module names. Blocks on the wire are an int32 length and the bytes, as the SDK writes them.
 *
 * It accepts the enter-room request (cmd 201: a binary frame holding a CodecProto.Envelope with
 * a RoomSocketProto.EnterRoomRequest, or the JSON {"offset":...}), pushes messages in the ack
 * envelope {ack, rpt, msgId, offset, content} with push(...), and records every ack (JSON
 * cmd 211) the client sends back.
 */
package com.zaltatro.chatserver;

import com.zaltatro.fanxing.allinone.base.net.core.SocketManager;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.frame.Frame;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.CodecProto;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.RoomSocketProto;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer {
    private final ServerSocket serverSocket;
    private final List<DataOutputStream> clients = new CopyOnWriteArrayList<>();
    private final List<RoomSocketProto.EnterRoomRequest> enterRequests = new CopyOnWriteArrayList<>();
    private final List<JSONObject> acks = new CopyOnWriteArrayList<>();

    private ChatServer() throws IOException {
        serverSocket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
    }

    public static ChatServer start() throws IOException {
        final ChatServer server = new ChatServer();
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                server.acceptLoop();
            }
        }, "chat-server");
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty(SocketManager.ADDRESS_PROPERTY, "127.0.0.1:" + server.getPort());
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public List<RoomSocketProto.EnterRoomRequest> getEnterRequests() {
        return enterRequests;
    }

    public List<JSONObject> getAcks() {
        return acks;
    }

    /** Sends one message in the ack envelope to every connected client. */
    public void push(String msgId, int ack, int rpt, long offset, JSONObject content) throws IOException, JSONException {
        JSONObject envelope = new JSONObject();
        envelope.put("ack", ack);
        envelope.put("rpt", rpt);
        envelope.put("msgId", msgId);
        envelope.put("offset", String.valueOf(offset));
        envelope.put("content", content);
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        for (DataOutputStream out : clients) {
            synchronized (out) {
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            }
        }
    }

    /** Waits until the condition holds or the time is up; true if it holds. */
    public boolean await(Condition condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
        return true;
    }

    public interface Condition {
        boolean holds();
    }

    public void stop() {
        System.clearProperty(SocketManager.ADDRESS_PROPERTY);
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                clients.add(new DataOutputStream(socket.getOutputStream()));
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        readLoop(socket);
                    }
                }, "chat-server-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                byte[] block = new byte[in.readInt()];
                in.readFully(block);
                Frame frame = Frame.decode(ByteBuffer.wrap(block));
                if (frame != null) {
                    if (frame.getCmd() == 201) {
                        CodecProto.Envelope envelope = CodecProto.Envelope.parseFromBytes(frame.getBody());
                        enterRequests.add(RoomSocketProto.EnterRoomRequest.getDefaultInstance().getParserForType()
                                .parseFrom(envelope.getContent().e()));
                    }
                    continue;
                }
                JSONObject json = new JSONObject(new String(block, StandardCharsets.UTF_8));
                if (json.optInt("cmd") == 211) {
                    acks.add(json);
                } else if (json.has("offset")) {
                    enterRequests.add(RoomSocketProto.EnterRoomRequest.newBuilder().setOffset(json.getString("offset")).build());
                }
            }
        } catch (IOException | JSONException e) {
            // the client went away or sent something this stand-in does not read
        }
    }
}
