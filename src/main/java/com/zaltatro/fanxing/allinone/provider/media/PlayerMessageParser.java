/*
 * Decodes raw native player messages according to arg1 and returns the message the caller should
 * handle, or null when there is nothing to deliver. Listed text codes have their byte payload
 * turned into a UTF-8 String in place. Code 8 carries JSON followed by an 8-byte stream timestamp
 * and is either posted to EventBus by type or, for type 6, returned enriched. Codes 9 and 10 are
 * posted to EventBus, and every other code is dropped.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.os.Message;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.share.SoCaptureEvent;
import com.zaltatro.fanxing.pro.util.JsonHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.FaceRecognitionPlayerInfoEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.playermanager.ServiceLowCodeRateEvent;
import com.zaltatro.fanxing.entity.ArtPkGuessEntity;
import com.zaltatro.fanxing.entity.ArtPkRealSingVoteEntity;
import com.zaltatro.fanxing.event.ArtPkRealSingVoteEvent;
import com.zaltatro.fanxing.event.ArtPkStreamEndEvent;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.ArtPkStreamStartEvent;
import com.zaltatro.fanxing.event.LyricSyncNativeEvent;
import com.zaltatro.fanxing.event.PitchNativeEvent;
import com.zaltatro.fanxing.event.PkGuessSongEvent;

import de.greenrobot.event.EventBus;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息解析器
 */
public class PlayerMessageParser {
	public static Message parseMessage(Message msg) {
		Message retMsg = null;
		// Codes outside this list and 8 to 10, for example 11 or 17, fall through and return null.
		if (msg.arg1 == 0
				|| msg.arg1 == 1
				|| msg.arg1 == 2
				|| msg.arg1 == 3
				|| msg.arg1 == 4
				|| msg.arg1 == 5
				|| msg.arg1 == 6
				|| msg.arg1 == 7
				|| msg.arg1 == 14
				|| msg.arg1 == 15
				|| msg.arg1 == 16
				|| msg.arg1 == 20
				|| msg.arg1 == 18
				|| msg.arg1 == 21
				|| msg.arg1 == 22) {
			// A null payload is left null. A non-null payload must be a byte array, or the cast
			// throws.
			if (msg.obj != null)
				msg.obj = new String((byte[]) msg.obj, Charset.forName("UTF-8"));
			retMsg = msg;
		} else if (msg.arg1 == 8) { // arg1为8时，obj为byte数组，数组的最后8个字节为stream pts
			retMsg = parsePlayerInfo(msg);
		} else if (msg.arg1 == 9) {
			// Codes 9 and 10 leave retMsg null, because their results go out only as events.
			parseLyricSync(msg);
		} else if(msg.arg1 == 10){
			parseSoCapture(msg);
		}
		return retMsg;
	}

	private static Message parsePlayerInfo(Message msg) {
		if (msg == null || msg.obj == null) {
			return null;
		}
		try {
			byte[] messageBytes = (byte[]) msg.obj;
			// The payload must be at least 8 bytes. A shorter array makes copyOfRange throw a
			// runtime exception that the JSONException handler below does not catch.
			byte[] ptsBytes = Arrays.copyOfRange(messageBytes, messageBytes.length - 8, messageBytes.length);
			// Everything before the trailer is JSON text. For a 20-byte payload, bytes 0 to 11 are
			// parsed as JSON and bytes 12 to 19 are the timestamp.
			String temp = new String(messageBytes, 0, messageBytes.length - 8, Charset.forName("UTF-8"));
			AppLog.debug("PlayerInfoParser", temp);
			JSONObject playerInfoJSONObject = new JSONObject(temp);
			if (playerInfoJSONObject.has("type")) {
				int type = playerInfoJSONObject.optInt("type");
				JSONObject messageData = playerInfoJSONObject.optJSONObject("data");
				ByteBuffer buffer = ByteBuffer.wrap(ptsBytes);
				// Little-endian, so the first trailer byte is the least significant: the bytes 01
				// followed by seven zero bytes read as 1.
				buffer.order(ByteOrder.LITTLE_ENDIAN);
				LongBuffer longBuffer = buffer.asLongBuffer();
				long streamPTS = longBuffer.get();
				// A missing data object is only logged, and null is returned whatever the type.
				if (messageData == null) {
					LogHelper.warn("stream", "PlayerInfoParser", "message data is null.");
					AppLog.error("PlayerInfoParser", "Data is null.");
				} else if (type == 5) {
					EventBus.getDefault().post(new PitchNativeEvent(messageData));
				} else if (type == 4) {
					EventBus.getDefault().post(new FaceRecognitionPlayerInfoEvent(msg.arg1, msg.arg2, messageData));
				} else if (type == 6) {
					// Adds "ts" (0 when absent) and the decoded pts to the data, sets arg2 to 6,
					// and replaces obj with the JSONObject. This is the only type whose message is
					// returned.
					messageData.put("ts", JsonHelper.optLong(playerInfoJSONObject, "ts", 0L));
					messageData.put("pts", streamPTS);
					msg.arg2 = type;
					msg.obj = messageData;
					return msg;
				} else if(type == 8) {
					// optString yields "" when "msg" is absent, which matches neither branch. A
					// value containing "stage" is parsed again as JSON, and if that parse fails it
					// ends in the catch below.
					String action = messageData.optString("msg");
					if("commonPk-end".equals(action)){
                        EventBus.getDefault().post(new ArtPkStreamEndEvent());
					}else if(action.contains("stage")){
                        JSONObject jsonObject = new JSONObject(action);
                        if("end".equals(jsonObject.optString("stage"))){
                            EventBus.getDefault().post(new ArtPkStreamEndEvent());
                        }else if("enterRep".equals(jsonObject.optString("stage"))) {
							EventBus.getDefault().post(new ArtPkStreamStartEvent());
						}
                    }

				} else if(type == 12){ // pk实时点赞
					AppLog.debug("art-pk-realsing", "json: "+playerInfoJSONObject.toString());
					JSONObject data = playerInfoJSONObject.optJSONObject("data");
					if (data != null){
						ArtPkRealSingVoteEntity artPkRealSingVoteEntity = (ArtPkRealSingVoteEntity) JsonHelper.fromJson(data.toString(), ArtPkRealSingVoteEntity.class);
						EventBus.getDefault().post(new ArtPkRealSingVoteEvent(artPkRealSingVoteEntity));
					}
				}else if(type == 14){ // 猜歌加票
					AppLog.debug("art-pk-guess", "json: "+playerInfoJSONObject.toString());
					// When the switch is off, this returns before parsing the entity, so no event
					// is posted.
					boolean guessSongEnabled = ServerConfig.isMobilePkGuessEnabled();
					if (!guessSongEnabled){
						AppLog.debug("art-pk-guess", "猜歌加票开关未打开");
						return null;
					}
					JSONObject data = playerInfoJSONObject.optJSONObject("data");
					if (data != null){
						long starFxId = LiveRoomState.getStarFxId();
						ArtPkGuessEntity artPkGuessEntity = (ArtPkGuessEntity) JsonHelper.fromJson(data.toString(), ArtPkGuessEntity.class);
						// Posts only when a positive star id, as a decimal string, equals the
						// entity's uId. For example, star id 123 matches uId "123".
						if (artPkGuessEntity != null && starFxId > 0 && TextUtils.equals(String.valueOf(starFxId), artPkGuessEntity.uId)){
							EventBus.getDefault().post(new PkGuessSongEvent(artPkGuessEntity));
						}else{
							AppLog.debug("art-pk-guess", "非当前主播uid， 不处理");
						}
					}
				}else if(type == 15){ // 服务端开启弱网自动降码率
					AppLog.info("service-low-code-rate", "json: "+playerInfoJSONObject.toString());
					JSONObject data = playerInfoJSONObject.optJSONObject("data");
					if (data != null){
						// A missing status makes getInt throw JSONException, so no event is
						// posted.
						int status = data.getInt("status");
						EventBus.getDefault().post(new ServiceLowCodeRateEvent(status));
					}
				}
			}
		} catch (JSONException e) {
			// Any JSON failure is printed and falls through to return null.
			e.printStackTrace();
		}
		return null;
	}

	private static void parseLyricSync(Message msg) {
		if (null == msg || null == msg.obj) {
			return;
		}
		try {
			String temp = new String((byte[]) msg.obj, Charset.forName("UTF-8"));
			JSONObject playerInfoJSONObject = new JSONObject(temp);
			// With a "type" field, only type 1 posts its "data" object. Without the field, the
			// whole object is posted.
			if (playerInfoJSONObject.has("type")) {
				int type = playerInfoJSONObject.optInt("type");
				if (type == 1) {
					JSONObject messageData = playerInfoJSONObject.optJSONObject("data");
					if (messageData == null) {
						LogHelper.warn("stream", "PlayerInfoParser", "Lyric sync info of PC is empty.");
						AppLog.error("PlayerInfoParser", "Lyric sync info of PC is empty.");
					} else {
						EventBus.getDefault().post(new LyricSyncNativeEvent(messageData));
					}
				}
			} else {
				EventBus.getDefault().post(new LyricSyncNativeEvent(playerInfoJSONObject));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void parseSoCapture(Message msg){
		if (null==msg|| null==msg.obj) {
			return;
		}
		EventBus.getDefault().post(new SoCaptureEvent((byte[]) msg.obj));
	}

}
