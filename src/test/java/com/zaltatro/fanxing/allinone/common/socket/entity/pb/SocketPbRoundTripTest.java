/*
 * Serializes socket protobuf messages to bytes, parses them back, and checks that each set field
 * survives. The chat message test also covers a nested message merged in, an unset nested message
 * reported absent, and whole-message equality. The enter request travels as bytes inside a
 * CodecProto envelope and is parsed from its content. The last test writes an Ext by hand with
 * CodedOutputStream to check that MobileExtProtos reads standard wire format.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.a.f;

import org.junit.Test;

/** Each socket pb message, written and parsed back, keeps its fields. */
public class SocketPbRoundTripTest {

    @Test
    public void chatMessageWithRoomInfoRoundTrips() throws Exception {
        // ExtraTwo is negative to check that signed values survive the encoding.
        RoomInfoProto2.RoomInfo2 info = RoomInfoProto2.RoomInfo2.newBuilder().setLight(3).setSvipl(2).setExtraTwo(-7).build();
        // 1L << 40 is beyond the int range, so the sender id must round-trip as a 64-bit value.
        ChatMessageProto.ChatMessage sent = ChatMessageProto.ChatMessage.newBuilder().setCmd(501)
                .setContent(f.a("{\"k\":\"v\"}")).setRoomId(1001).setSenderKugouId(1L << 40).setTime(123456789L)
                .mergeSinfo(info).setCodecValue(CodecProto.Codec.M_PROTOBUF.a()).build();

        ChatMessageProto.ChatMessage got = ChatMessageProto.ChatMessage.parseFromBytes(sent.toByteArray());

        assertEquals(501, got.getCmd());
        assertEquals("{\"k\":\"v\"}", got.getContent().d());
        assertEquals(1001, got.getRoomId());
        assertEquals(1L << 40, got.getSenderKugouId());
        assertEquals(123456789L, got.getTime());
        assertEquals(CodecProto.Codec.M_PROTOBUF, got.getCodec());
        assertTrue(got.hasSinfo());
        assertEquals(3, got.getSinfo().getLight());
        assertEquals(2, got.getSinfo().getSvipl());
        assertEquals(-7, got.getSinfo().getExtraTwo());
        // Risk was never set, so it reports absent.
        assertFalse(got.hasRisk());
        // Whole-message equality catches any field the checks above miss.
        assertEquals(sent, got);
    }

    @Test
    public void enterRoomRequestInEnvelopeRoundTrips() throws Exception {
        RoomSocketProto.EnterRoomRequest enter = RoomSocketProto.EnterRoomRequest.newBuilder()
                .setRoomId(1001).setKugouId(88L).setToken("tok").setOffset("42").build();
        // The enter request is serialized and stored as the envelope's byte content.
        CodecProto.Envelope envelope = CodecProto.Envelope.newBuilder().setSequence(9).setTraceId("t")
                .setCodec(CodecProto.Codec.M_PROTOBUF).setCompressionType(CodecProto.CompressionType.M_NONE)
                .setContent(com.google.protobuf.ByteString.copyFrom(enter.toByteArray())).build();

        CodecProto.Envelope gotEnvelope = CodecProto.Envelope.parseFromBytes(envelope.toByteArray());
        // The inner message is parsed from the envelope content through its type's parser.
        RoomSocketProto.EnterRoomRequest got = RoomSocketProto.EnterRoomRequest.getDefaultInstance()
                .getParserForType().parseFrom(gotEnvelope.getContent());

        assertEquals(9, gotEnvelope.getSequence());
        assertEquals("t", gotEnvelope.getTraceId());
        assertEquals(CodecProto.Codec.M_PROTOBUF, gotEnvelope.getCodec());
        assertEquals(1001, got.getRoomId());
        assertEquals(88L, got.getKugouId());
        assertEquals("tok", got.getToken());
        assertEquals("42", got.getOffset());
    }

    @Test
    public void historyRequestRoundTrips() throws Exception {
        // Offset is a string field here, as in the enter request, while the other ids are numbers.
        HistoryProto.Request sent = HistoryProto.Request.newBuilder().setCmd(211).setKugouId(5L)
                .setOffset("17").setRoomId(1001).setMsgId("m1").setRpt(1).build();

        HistoryProto.Request got = HistoryProto.Request.parseFromBytes(sent.toByteArray());

        assertEquals(211, got.getCmd());
        assertEquals(5L, got.getKugouId());
        assertEquals("17", got.getOffset());
        assertEquals(1001, got.getRoomId());
        assertEquals("m1", got.getMsgId());
        assertEquals(1, got.getRpt());
    }

    @Test
    public void mobileExtParsesWhatProtobufWrote() throws Exception {
        // First builds the nested stli bytes: field 1 = 5 and field 3 = 1, which are read back as
        // st and isAdmin.
        java.io.ByteArrayOutputStream stli = new java.io.ByteArrayOutputStream();
        com.google.protobuf.CodedOutputStream out = com.google.protobuf.CodedOutputStream.newInstance(stli);
        out.writeInt32(1, 5);
        out.writeInt32(3, 1);
        out.flush();
        // Then builds the outer Ext: field 1 is ui, field 3 holds the nested bytes, field 20 is
        // the token, and field 21 is the 64-bit id. Field 60 = 1 is also written, though no
        // assertion reads it.
        java.io.ByteArrayOutputStream ext = new java.io.ByteArrayOutputStream();
        out = com.google.protobuf.CodedOutputStream.newInstance(ext);
        out.writeInt64(1, 7L);
        out.writeByteArray(3, stli.toByteArray());
        out.writeString(20, "tk");
        out.writeInt64(21, 99L);
        out.writeInt32(60, 1);
        out.flush();

        MobileExtProtos.Ext got = MobileExtProtos.Ext.parseFrom(f.a(ext.toByteArray()));

        assertEquals(7L, got.getUi());
        assertTrue(got.hasStli());
        assertEquals(5, got.getStli().getSt());
        assertEquals(1, got.getStli().getIsAdmin());
        assertEquals("tk", got.getToken());
        assertEquals(99L, got.getKugouId());
        // Bubble was never written, so hasBubble is false and its getter returns a default
        // instance whose bg is empty.
        assertFalse(got.hasBubble());
        assertEquals("", got.getBubble().getBg());
    }
}
