/*
 * Holds the state shared by every in-app and external room-entry strategy: the Context, the raw
 * Bundle, and a LiveRoomArgument filled from that Bundle once, at construction. Subclasses
 * implement enter() from IEnterRoom by reading the parsed argument. For keys not parsed here, such
 * as requestProtocolId, they read the raw Bundle.
 */
package com.zaltatro.fanxing.media.enterproxy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.fanxing.enterproxy.EnterType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.helper.RoomListConverter;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;

import java.util.List;

public abstract class AbsEnterLiveRoom implements IEnterRoom {

	public static final String KEY_SOURCE = "key_source";

	public static final String LIVEROOMTYPEKEY = "p1";

	/**
	 * context
	 */
	private Context context;

	/**
	 * bundle
	 */
	private Bundle data;

	/**
	 * enter argument
	 */
	private LiveRoomArgument argument;

	/**
	 * The argument is created before parseBundle because parsing writes into it. A null bundle
	 * leaves the argument untouched.
	 */
	AbsEnterLiveRoom(Context context, Bundle data) {
		this.context = context;
		this.data = data;
		this.argument = new LiveRoomArgument();
		parseBundle(data);
	}

	private void parseBundle(Bundle data) {
		if (data == null) {
			return;
		}
		// Zero, empty and null values count as absent, so the argument keeps its existing value
		// rather than being overwritten. The boolean flags instead default to false when their key
		// is missing.
		if (data.getLong("CallTimeStamp") != 0) {
			argument.setCallTimeStamp(data.getLong("CallTimeStamp"));
		}
		argument.setColdBoot(data.getBoolean("isColdBoot", false));
		argument.setOat(data.getBoolean("isOat", false));
		argument.setSwitchToNext(data.getBoolean("isSwitchToNext", false));
		argument.setSwitchEvent(data.getBoolean("isSwitchEvent", false));
		argument.setForbidAnim(data.getBoolean("isForbidAnim", false));
		argument.setHideLayout(data.getBoolean("isHideLayout", false));
		if (data.getLong("kugouId") != 0) {
			argument.setKugouId(data.getLong("kugouId"));
		}
		if (!TextUtils.isEmpty(data.getString("roomId"))) {
			// Integer.parseInt throws NumberFormatException on a non-numeric roomId, and that
			// exception escapes the constructor.
			argument.setRoomId(Integer.parseInt(data.getString("roomId")));
		}
		if (!TextUtils.isEmpty(data.getString("imgPath"))) {
			argument.setImgPath(data.getString("imgPath"));
		}
		if (data.getSerializable("source") != null) {
			argument.setSource((Source) data.getSerializable("source"));
		}
		if (data.getInt("flag") != 0) {
			argument.setFlag(data.getInt("flag"));
		}
		if (!TextUtils.isEmpty(data.getString("songName"))) {
			argument.setSongName(data.getString("songName"));
		}
		if (data.getSerializable("enterType") != null) {
			argument.setEnterType((EnterType) data.getSerializable("enterType"));
		}
		// A serialized room list becomes a single page with no next page. The current position is
		// looked up by roomId and kugouId only when roomId is nonzero; with roomId 0 the position
		// keeps the entity's default.
		if (data.getSerializable("roomInfos") != null) {
			List rooms = (List) data.getSerializable("roomInfos");
			if (rooms != null) {
				MobileLiveRoomListEntity entity = new MobileLiveRoomListEntity();
				entity.setLiveRoomLists(RoomListConverter.fromRooms(rooms));
				entity.setHasNextPage(false);
				if (argument.getRoomId() != 0) {
					entity.setCurrentPosition(RoomListConverter.indexOfRoom(entity
							.getmLiveRoomLists(), argument.getRoomId(),
							argument.getKugouId()));
				}
				argument.setRoomListEntity(entity);
			}
		}
		// This check runs after roomInfos, so when both keys are present the parcelable entity
		// replaces the converted list.
		if (data.getParcelable("MobileLiveRoomListItemEntity") != null) {
			ILiveRoomListEntity entity = (ILiveRoomListEntity) data
					.getParcelable("MobileLiveRoomListItemEntity");
			argument.setRoomListEntity(entity);
		}
		if (data.getInt("listLocation") != 0) {
			argument.setListLocation(data.getInt("listLocation"));
		}
	}

	/**
	 * get context
	 *
	 * @return context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * get bundle data
	 *
	 * @return bundle data
	 */
	public Bundle getData() {
		return data;
	}

	/**
	 * get argument
	 *
	 * @return argument
	 */
	public LiveRoomArgument getArgument() {
		return argument;
	}
}
