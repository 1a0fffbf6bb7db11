/*
 * Parses one stream description from JSON into rtmp, httpflv, hls and p2p address lists, then
 * picks one list as the candidates using the stream type code passed in. Callers walk the
 * candidates with nextStreamSrc, which advances a shared index, and rewind resets it to the start.
 * Equality and hashing use only the sid and the first candidate. Expiry is judged against the
 * elapsed-realtime clock, using a deadline the caller sets.
 */
package com.zaltatro.fanxing.media.network.entity.stream;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播流信息, 包含rtmp/httpflv/hls/p2p等各类型的流地址
 */
public class LiveStreamInfo implements BaseEntity {
	/**
	 * 来源批量接口
	 */
	public static final int SOURCE_BATCH = 1;
	/**
	 * 单卡接口
	 */
	public static final int SOURCE_SINGLE = 0;

	private int status;
	private String stream;
	private List<String> rtmp;
	private List<String> httpflv;
	private List<String> hls;
	private List<String> p2p;
	private List<String> candidateSrc;
	private long expireTime;

	/**
	 * 流的类型
	 */
	private int streamType;
	/**
	 * Position of the next candidate nextStreamSrc will return; starts at 0.
	 */
	private int index;

	private int sid;
	private int roomId;
	/**
	 * 后台接口参数"psdi"
	 */
	private int psid;
	/**
	 * newInstance overwrites this default, giving 0 when the JSON key is absent.
	 */
	private long age = 60;
	/**
	 * 画面布局, 2 = 双流(PK)
	 */
	private int layout;

	public void setStatus(int status){
		this.status = status;
	}

	public int getStreamType() {
		return streamType;
	}

	public int getSid() {
		return sid;
	}

	public int getStatus(){
		return status;
	}

	public List<String> getStreamAddr(){
		return candidateSrc;
	}

	public int getRoomid() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public boolean isFlashStream(){
		return !TextUtils.isEmpty(stream);
	}

	public LiveStreamInfo() {
	}

	/**
	 * Returns null for a null object. Missing keys fall back to org.json defaults: an empty string
	 * for stream, 0 for numbers, and a null list for any absent address array.
	 */
	public static LiveStreamInfo newInstance(JSONObject jsonObject, int streamType,int source) {
		if (jsonObject == null) {
			return null;
		}
		LiveStreamInfo streamInfo = new LiveStreamInfo();
		streamInfo.streamType = streamType;
		streamInfo.stream = jsonObject.optString("stream");
		streamInfo.status = jsonObject.optInt("status");
		streamInfo.sid = jsonObject.optInt("sid");
		streamInfo.roomId = jsonObject.optInt("roomId",0);
		streamInfo.psid = jsonObject.optInt("psdi", 0);
		streamInfo.age = jsonObject.optLong("age");
		streamInfo.layout = jsonObject.optInt("layout");

		// Batch responses (source 1) give the lifetime under tokenAge, and any other source reads
		// age.
		streamInfo.age = jsonObject.optLong(source == SOURCE_BATCH ? "tokenAge" : "age");

		JSONArray rtmpObject = jsonObject.optJSONArray("rtmp");
		JSONArray httpflvObject = jsonObject.optJSONArray("httpflv");
		JSONArray hlsObject = jsonObject.optJSONArray("hls");
		JSONArray p2psArray = jsonObject.optJSONArray("p2p");

		if (rtmpObject != null) {
			streamInfo.rtmp = new ArrayList<>(rtmpObject.length());
			jsonArray2List(streamInfo.rtmp, rtmpObject);
		}
		if (httpflvObject != null) {
			streamInfo.httpflv = new ArrayList<>(httpflvObject.length());
			jsonArray2List(streamInfo.httpflv, httpflvObject);
		}
		if (hlsObject != null) {
			streamInfo.hls = new ArrayList<>(hlsObject.length());
			jsonArray2List(streamInfo.hls, hlsObject);
		}
		if (p2psArray != null) {
			streamInfo.p2p = new ArrayList<>(p2psArray.length());
			jsonArray2List(streamInfo.p2p, p2psArray);
		}

		// Codes 1 to 4 select rtmp, httpflv, hls or p2p; for example, type 2 makes the httpflv
		// list itself the candidates. Any other code leaves no candidates, so nextStreamSrc
		// returns null and isEmpty is true.
		if (streamType == 1) {
			// rtmp
			streamInfo.candidateSrc = streamInfo.rtmp;
		} else if (streamType == 2) {
			// httpflv
			streamInfo.candidateSrc = streamInfo.httpflv;
		} else if (streamType == 3) {
			// hls
			streamInfo.candidateSrc = streamInfo.hls;
		} else if (streamType == 4) {
			// p2p
			streamInfo.candidateSrc = streamInfo.p2p;
		} else {
			streamInfo.candidateSrc = null;
		}
		return streamInfo;
	}

	/**
	 * Appends each entry read with optString and skips empty strings, so the list can be shorter
	 * than the array.
	 */
	private static void jsonArray2List(List<String> strList, JSONArray jsonArray) {
		if (strList == null || jsonArray == null) {
			return;
		}

		int length = jsonArray.length();
		String src;
		for (int i = 0; i < length; i++) {
			src = jsonArray.optString(i);

			if (!TextUtils.isEmpty(src)) {
				strList.add(src);
			}
		}
	}

	/**
	 * 返回下一个流的请求地址, 若为null, 表示已全部被请求过了, 超出界值了
	 */
	public String nextStreamSrc() {
		// With three candidates, successive calls return entries 0, 1 and 2, then null until
		// rewind; an absent or empty list always gives null.
		if (candidateSrc != null && !candidateSrc.isEmpty() && index >= 0 && index <= candidateSrc.size() - 1) {
			return candidateSrc.get(index++);
		} else {
			return null;
		}
	}

	public void rewind(){
		index = 0;
	}

	@Override public String toString() {
		final StringBuilder sb = new StringBuilder("LiveStreamInfo{");
		sb.append("status=").append(status);
		sb.append(", stream='").append(stream).append('\'');
		sb.append(", rtmp=").append(rtmp);
		sb.append(", httpflv=").append(httpflv);
		sb.append(", hls=").append(hls);
		sb.append(", p2p=").append(p2p);
		sb.append(", candidateSrc=").append(candidateSrc);
		sb.append(", streamType=").append(streamType);
		sb.append(", index=").append(index);
		sb.append(", sid=").append(sid);
		sb.append(", roomid=").append(roomId);
		sb.append(", psid=").append(psid);
		sb.append(", age=").append(age);
		sb.append(", expire=").append(expireTime);
		sb.append('}');
		return sb.toString();
	}

	@Override public boolean equals(Object o) {
		if (o instanceof LiveStreamInfo) {
			LiveStreamInfo another = (LiveStreamInfo) o;
			// Saves and restores each object's index, so reading the first candidate does not
			// disturb a walk already in progress.
			int tmp = index;
			rewind();
			String firstStream = nextStreamSrc();
			index = tmp;

			tmp = another.index;
			another.rewind();
			String secondStream = another.nextStreamSrc();
			another.index = tmp;

			// TextUtils.equals treats two null first candidates as a match.
			return sid == another.sid && TextUtils.equals(firstStream, secondStream);
		}
		return false;
	}

	@Override public int hashCode() {
		int tmp = index;
		rewind();
		String firstStream = nextStreamSrc();
		index = tmp;

		// Uses the same fields as equals, with 0 for an absent first candidate; for example, sid 5
		// with no candidates hashes to 5.
		return (firstStream != null ? firstStream.hashCode() : 0) * 31 + sid;
	}

	public int getLayout() {
		return layout;
	}

	public long getAge(){
		return age;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public boolean isExpire(){
		// While the expire time is left at 0 this is always true, since elapsed realtime is never
		// negative.
		return SystemClock.elapsedRealtime() >= expireTime;
	}

	public boolean isOffline() {
		// A status of 0, including a missing status key, counts as offline.
		return status == 0;
	}

	public boolean isEmpty() {
		return candidateSrc == null || candidateSrc.isEmpty();
	}
}
