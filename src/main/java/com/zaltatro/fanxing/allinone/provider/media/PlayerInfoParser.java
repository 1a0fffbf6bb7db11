/*
 * Turns raw byte messages from the native player into usable form, routing on msg.arg1. For the
 * codes listed in parseWithTimestamp, the byte payload is decoded as UTF-8 and returned. Code 8
 * carries a JSON body followed by an 8-byte timestamp trailer. Codes 9 and 10 are posted on the
 * EventBus and consumed, and code 28 is a binary SEI record that becomes face data or text.
 * Methods change the Message in place and return it when the caller should handle it, or return
 * null when it was consumed or dropped; every method is static and nothing is kept between calls.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.os.Message;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.face.detect.data.FaceInfo;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.share.SoCaptureEvent;
import com.zaltatro.fanxing.pro.util.JsonHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.FaceRecognitionPlayerInfoEvent;
import com.zaltatro.fanxing.allinone.watch.playermanager.ServiceLowCodeRateEvent;
import com.zaltatro.fanxing.entity.ArtPkGuessEntity;
import com.zaltatro.fanxing.entity.ArtPkRealSingVoteEntity;
import com.zaltatro.fanxing.event.ArtPkRealSingVoteEvent;
import com.zaltatro.fanxing.event.ArtPkStreamEndEvent;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.ArtPkStreamStartEvent;
import com.zaltatro.fanxing.event.LyricSyncNativeEvent;
import com.zaltatro.fanxing.event.PitchNativeEvent;
import com.zaltatro.fanxing.event.PkGuessSongEvent;
import com.zaltatro.fanxing.pro.util.JsonHelper;

import de.greenrobot.event.EventBus;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于解析源于底层的消息数据
 */

public class PlayerInfoParser {

    /**
     * Uses a timestamp of 0, which a type-8 "enterRep" stage message then carries in
     * ArtPkStreamStartEvent.
     */
    public static Message parse(Message msg) {
        return parseWithTimestamp(0,msg);
    }

    /**
     * ts reaches only parsePlayerInfo for code 8. Any code not listed falls through to return
     * null, as do 9 and 10 after posting their events.
     */
    public static Message parseWithTimestamp(long ts, Message msg) {
        if (msg.arg1 == 0 || msg.arg1 == 1 || msg.arg1 == 2
                || msg.arg1 == 3 || msg.arg1 == 4 || msg.arg1 == 5
                || msg.arg1 == 6 || msg.arg1 == 7 || msg.arg1 == 14
                || msg.arg1 == 15 || msg.arg1 == 16 || msg.arg1 == 20
                || msg.arg1 == 18 || msg.arg1 == 21 || msg.arg1 == 22
                || msg.arg1 == 23 || msg.arg1 == 27) {
            if (msg.obj != null) {
                // Replaces the byte[] obj with its UTF-8 string in place, so callers get a String
                // in msg.obj for these codes; a null obj is left as it is.
                msg.obj = new String((byte[])msg.obj, Charset.forName("UTF-8"));
            }
            return msg;
        } else if (msg.arg1 == 8) {
            return parsePlayerInfo(ts, msg);
        } else if (msg.arg1 == 9) {
            parseLyricSync(msg);
        } else if (msg.arg1 == 10){
            dispatchSoCapture(msg);
        } else if (msg.arg1 == 28) {
            return parseSeiCustomMsg(msg);
        }
        return null;
    }


    /**
     * 解析直播信息
     *
     * @param msg  类型为6时以{@link Message#arg2}作为类型字段返回
     */
    private static Message parsePlayerInfo(long ts,Message msg) {
        if (msg == null || msg.obj == null) {
            return null;
        }
        try {
            byte[] objBytes = (byte[]) msg.obj;
            // The payload is UTF-8 JSON text followed by an 8-byte timestamp; the last 8 bytes are
            // split off here and the rest is decoded as JSON.
            byte[] tsBytes = Arrays.copyOfRange(objBytes, objBytes.length - 8, objBytes.length);
            String json = new String(objBytes, (0), objBytes.length - 8, Charset.forName("UTF-8"));
            AppLog.debug("PlayerInfoParser", json);

            JSONObject jObj = new JSONObject(json);
            if (!jObj.has("type")) {
                return null;
            }
            int type = jObj.optInt("type");
            JSONObject data = jObj.optJSONObject("data");
            // The trailer is read little-endian, so the bytes 01 00 00 00 00 00 00 00 give a pts
            // of 1.
            long pts = ByteBuffer.wrap(tsBytes).order(ByteOrder.LITTLE_ENDIAN).asLongBuffer().get();

            // Every type needs a data object, including types 12, 14 and 15, which read the same
            // object again from jObj.
            if (data == null) {
                com.zaltatro.fanxing.allinone.common.log.LogHelper.info("stream", "PlayerInfoParser", "message data is null." );
                AppLog.error("PlayerInfoParser", "Data is null." );
                return null;
            }

            if (type == 5) {  //音高
                EventBus.getDefault().post(new PitchNativeEvent(data));
            } else if (type == 4) { //人脸识别
                EventBus.getDefault().post(new FaceRecognitionPlayerInfoEvent(msg.arg1, msg.arg2, data));
            } else if (type == 6) {
                data.put("ts", JsonHelper.optLong(jObj, "ts", 0L));
                data.put("pts", pts);
                msg.arg2 = type;
                msg.obj = data;
                return msg;
            } else if (type == 7) {

            } else if (type == 8) {
                // The exact text "commonPk-end" ends the stream. Any other string containing
                // "stage" is parsed as nested JSON, and its stage "end" or "enterRep" picks the
                // event; a missing msg reads as empty and matches neither.
                String msgStr = data.optString("msg");
                if ("commonPk-end".equals(msgStr)) {
                    EventBus.getDefault().post(new ArtPkStreamEndEvent());
                } else if (msgStr.contains("stage")) {
                    // Text that contains "stage" but is not valid JSON throws a JSONException
                    // here, which is caught below and leads to a null return.
                    JSONObject stageObj = new JSONObject(msgStr);
                    if ("end".equals(stageObj.optString("stage"))) {
                        EventBus.getDefault().post(new ArtPkStreamEndEvent());
                    } else if ("enterRep".equals(stageObj.optString("stage"))) {
                        EventBus.getDefault().post(new ArtPkStreamStartEvent(ts));
                    }
                }
            } else if (type == 12) {
                AppLog.debug("art-pk-realsing", "json: " + jObj.toString());
                JSONObject voteJson = jObj.optJSONObject("data");
                if (voteJson != null) {
                    // The vote payload is the same data object, converted through its JSON text
                    // into the entity.
                    ArtPkRealSingVoteEntity artPkRealSingVoteEntity = JsonHelper.fromJson(voteJson.toString(), ArtPkRealSingVoteEntity.class);
                    EventBus.getDefault().post(new ArtPkRealSingVoteEvent(artPkRealSingVoteEntity));
                }
            } else if (type == 14) {
                AppLog.debug("art-pk-guess", "json: " + jObj.toString());
                if (!FeatureConfig.isMobilePkGuessSwitch()) {
                    AppLog.debug("art-pk-guess", "猜歌加票开关未打开");
                    return null;
                }
                JSONObject voteJson = jObj.optJSONObject("data");
                if (voteJson != null) {
                    long nDStreamId = com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState.getKugouId();
                    ArtPkGuessEntity artPkGuessEntity = JsonHelper.fromJson(voteJson.toString(), ArtPkGuessEntity.class);
                    // The guess is posted only when the entity was parsed, the room's kugou id is
                    // positive, and its decimal form equals the entity's uId; for example, id 123
                    // matches uId "123".
                    if (artPkGuessEntity != null && nDStreamId > 0 && TextUtils.equals(String.valueOf(nDStreamId), artPkGuessEntity.uId)) {
                        EventBus.getDefault().post(new PkGuessSongEvent(artPkGuessEntity));
                    } else {
                        AppLog.debug("art-pk-guess", "非当前主播uid， 不处理");
                    }
                }
            } else if (type == 15) {
                AppLog.info("service-low-code-rate", "json: " + jObj.toString());
                JSONObject voteJson = jObj.optJSONObject("data");
                if (voteJson != null) {
                    // getInt throws if status is missing or not numeric; the JSONException is
                    // caught below and nothing is posted.
                    int status = voteJson.getInt("status");
                    EventBus.getDefault().post(new ServiceLowCodeRateEvent(status));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * If the object has a type field, only type 1 is forwarded, by posting its data object; if it
     * has none, the whole object is posted as the lyric payload.
     */
    private static void parseLyricSync(Message msg) {
        if (msg == null || msg.obj == null) {
            return;
        }
        try {
            String json = new String((byte[]) msg.obj, Charset.forName("UTF-8"));
            JSONObject jObj = new JSONObject(json);
            if (jObj.has("type")) {
                if (jObj.optInt("type") == 1) {
                    JSONObject data = jObj.optJSONObject("data");
                    if (data == null) {
                        com.zaltatro.fanxing.allinone.common.log.LogHelper.info("stream", "PlayerInfoParser", "Lyric sync info of PC is empty." );
                        AppLog.error("PlayerInfoParser", "Lyric sync info of PC is empty." );
                    } else {
                        EventBus.getDefault().post(new LyricSyncNativeEvent(data));
                    }
                }
            } else {
                EventBus.getDefault().post(new LyricSyncNativeEvent(jObj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 分发截图消息
     */
    private static void dispatchSoCapture(Message msg) {
        if (msg == null || msg.obj == null) {
            return;
        }
        // Posts the payload bytes as they are; nothing is returned to the caller.
        EventBus.getDefault().post(new SoCaptureEvent((byte[]) msg.obj));

    }

    /**
     * 解析sei数据（人脸识别使用）
     */
    private static Message parseSeiCustomMsg(Message msg) {
        byte[] objBytes = (byte[]) msg.obj;
        // 自定义sei数据格式：
        //2字节 类型type
        //N字节 数据实体data
        int type = ( objBytes[0] << 8 );
        type += ( objBytes[1] & 0xff );
        // Type 1 becomes arg1 29 with a FaceInfo obj, and type 3 becomes arg1 36 with decoded
        // text; for example, leading bytes 00 03 give type 3. Any other type is reported and null
        // is returned.
        switch(type){
            case 1:
                msg.arg1 = 29;
                msg.obj = parseSeiFaceInfo(objBytes);
                break;
            case 3:
                msg.arg1 = 36;
                msg.obj = decodeText(objBytes);
                break;
            default:
                com.zaltatro.fanxing.allinone.base.core.log.StatReporter.info( "PlayerInfoParser",
                        "parseSeiCustomMsg:  not define data!!!");
                msg = null;
                break;
        }
        return msg;
    }

    private static String decodeText(byte[] objBytes){
        String sei = null;
        try{

            // The bytes after the 2-byte type header form the text, decoded with the platform
            // default charset; a payload of 2 bytes or fewer yields null.
            if (objBytes != null && objBytes.length > 2){
                byte[] strByte = new byte[objBytes.length - 2];
                System.arraycopy(objBytes, 2, strByte, 0, objBytes.length - 2);
                sei = new String(strByte);
            }
        }catch(Exception e){
            sei = null;
        }
        return sei;
    }
    /**
     * 解析sei faceinfo数据
     */
    private static FaceInfo parseSeiFaceInfo(byte[] objBytes) {
        // After the 2-byte type comes an 8-byte big-endian key in bytes 2 to 9, then records of
        // one marker byte (1) and eight bytes holding four big-endian 16-bit values. Fewer than 10
        // bytes yields null.
        if (objBytes == null || objBytes.length < 10){
            return null;
        }
        FaceInfo faceInfo = new FaceInfo();
        int index = 2;
        faceInfo.key = 0L;
        long key = 0L;
        // Shifts each of bytes 2 to 9 into key, most significant first; masking with 0xff keeps
        // negative bytes from sign-extending.
        for(int i = index; i < 10; i++){
            key <<= 8;
            key |= (objBytes[i] & (long)0xff);
        }
        faceInfo.key = key;
        index += 8;
        while(index < objBytes.length){
            // A marker other than 1 stops parsing and keeps the records read so far.
            if(objBytes[index] != 1){
                break;
            }
            index += 1;
            // A record with fewer than 8 bytes left is skipped; the index step below then moves
            // past the end and ends the loop.
            if(objBytes.length - index >= 8){
                try {
                    // Each coordinate is two bytes, big-endian; the bytes 00 0A 00 14 give oralX
                    // 10 and oralY 20.
                    int oralX = (objBytes[index] << 8) & 0xff00;
                    oralX += (objBytes[index + 1] & 0xff);

                    int oralY = (objBytes[index + 2] << 8) & 0xff00;
                    oralY += (objBytes[index + 3] & 0xff);

                    int nosaleX = (objBytes[index + 4] << 8) & 0xff00;
                    nosaleX += (objBytes[index + 5] & 0xff);

                    int nosaleY = (objBytes[index + 6] << 8) & 0xff00;
                    nosaleY += (objBytes[index + 7] & 0xff);

                    faceInfo.addMouthData( oralX, oralY,
                            nosaleX, nosaleY);
                    com.zaltatro.fanxing.allinone.base.core.log.StatReporter.info( "PlayerInfoParser",
                            "parseSeiFaceinfo:" + faceInfo.key
                                    + "  mouth data:" + oralX + "," + oralY + "," + nosaleX + "," + nosaleY);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // Moves past the 8 data bytes; a 19-byte array holds exactly one record, with the
            // marker at 10 and data at 11 to 18, which leaves index at 19.
            index += 8;
        }

        return faceInfo;
    }

}
