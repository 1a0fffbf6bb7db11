/*
 * Enters an official-channel room. When the current room info has type 3, it fetches the channel's
 * room info and then, from that fetch's success callback, the channel's current star info. It
 * merges the star's fields into the shared room info and hands that info to the host. Results are
 * shared through LiveRoomState and the static OfficialChannelManager setters. Every callback path
 * ends in next(), so the step finishes once the request chain settles. enter() returns false when
 * it starts that chain and true when there is nothing to do.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.DataCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.OcLiveRoomInfoProtocol;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.OcLiveStarInfoProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.GetRoomInfoEvent;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.LiveRoomInfoGetFail;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelRoomInfo;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelRoomInfo.OfficialChannelStarInfo;
import com.zaltatro.fanxing.liveroom.helper.LiveRoomStat;

public class OfficialChannelEnterStep extends EnterStep {

	public OfficialChannelEnterStep(RoomEnterHost host) {
		super(host);
	}

	@Override
	protected boolean enter() {

		// A missing room info, or one without normal room info, makes this step a no-op that
		// reports it can go on at once.
		LiveRoomInOneEnterRoomInfo enterRoomInfo = LiveRoomState.getRoomInfo();
		if (enterRoomInfo == null || enterRoomInfo.getNormalRoomInfo() == null)
			return true;

		// Only room type 3 is an official channel; any other type goes straight on.
		if (enterRoomInfo.roomType == 3) {
			// The channel id passed on is the current room id from LiveRoomState; returning false
			// leaves completion to the callbacks below, each of which calls next().
			enterOfficialChannel(LiveRoomState.getRoomId());
			return false;
		}

		return true;
	}

	/**
	 * Chains two requests, room info and then star info, for the channel; any outcome of either
	 * request ends the step by calling next().
	 */
	private void enterOfficialChannel(final int channelId) {

		// enter() checked just before this call that the room info and its normal room info are
		// non-null.
		final LiveRoomInOneEnterRoomInfo roomInfo = LiveRoomState.getRoomInfo();
		// Reads the kugou id before any star data is merged into this same room info object
		// further down.
		OfficialChannelManager.setLastSwitchTime(roomInfo.getNormalRoomInfo().getKugouId());
		OcLiveRoomInfoProtocol protocol = new OcLiveRoomInfoProtocol(host.getContext());
		protocol.fetchOcLiveRoomInfo(channelId, new DataCallback<OfficialChannelRoomInfo>() {

			@Override
			public void onSuccess(final OfficialChannelRoomInfo channelRoomInfo) {
				// Stores the channel room info before the star request starts, so it is set
				// whichever way the star request ends.
				OfficialChannelManager.setChannelRoomInfo(channelRoomInfo);
				OcLiveStarInfoProtocol ocStartProtocol = new OcLiveStarInfoProtocol(host.getContext());
				ocStartProtocol.fetchOcLiveStarInfo(channelId, new DataCallback<OfficialChannelStarInfo>() {

					@Override
					public void onNetworkError() {
						// A network error on the star request falls back to running the room with
						// no star: auto-play on, the room info left unmerged, and the room
						// refreshed.
						LiveRoomStat.reportStep(6);
						OfficialChannelManager.setAutoPlay(true);
						OfficialChannelManager.setStarInfo((OfficialChannelStarInfo)null);
						host.setRoomInfo(roomInfo);
						// Rank index and start time take the fansCount and userId of the unmerged
						// room info.
						OfficialChannelManager.setRankIndex(roomInfo.normalRoomInfo.fansCount);
						OfficialChannelManager.setChannelStartTime(roomInfo.normalRoomInfo.userId);
						OfficialChannelManager.fetchFollowState(host.getContext(), LiveRoomState.getRoomId());
						host.refreshRoom();
						next();
					}

					@Override
					public void onSuccess(final OfficialChannelStarInfo starInfo) {
						// Clears the star id before either branch, so no earlier star id survives
						// this callback.
						LiveRoomState.setStarId(0L);
						// A null star, or one whose user id is 0, is treated like a failed
						// request; unlike the failure paths, this branch also caches the room
						// info.
						if (starInfo == null || starInfo.getUserId() == 0) {
							LiveRoomStat.reportStep(6);
							OfficialChannelManager.setAutoPlay(true);
							OfficialChannelManager.setStarInfo((OfficialChannelStarInfo)null);
							OfficialChannelManager.setRankIndex(roomInfo.normalRoomInfo.fansCount);
							OfficialChannelManager.setChannelStartTime(roomInfo.normalRoomInfo.userId);
							OfficialChannelManager.fetchFollowState(host.getContext(), LiveRoomState.getRoomId());
							OfficialChannelManager.cacheRoomInfo(roomInfo);
							host.setRoomInfo(roomInfo);
							host.refreshRoom();
							next();
							return;
						}

						// These setters must run before the merge below; moved after it, they
						// would read the star's userId and fansCount instead of the room's.
						OfficialChannelManager.setChannelStartTime(roomInfo.normalRoomInfo.userId);
						OfficialChannelManager.setRankIndex(roomInfo.normalRoomInfo.fansCount);
						// Auto-play is off only on this path, where a real star was returned.
						OfficialChannelManager.setAutoPlay(false);
						OfficialChannelManager.fetchFollowState(host.getContext(), LiveRoomState.getRoomId());
						// The room info is cached before the star fields overwrite it below.
						OfficialChannelManager.cacheRoomInfo(roomInfo);

						// Copies the star's profile fields in place into the shared room info that
						// the host receives next.
						roomInfo.normalRoomInfo.singerInfo = starInfo.singerInfo;
						roomInfo.normalRoomInfo.fansCount = starInfo.fansCount;
						roomInfo.normalRoomInfo.privateMesg = starInfo.privateMesg;
						roomInfo.normalRoomInfo.userId = starInfo.getUserId();
						roomInfo.normalRoomInfo.kugouId = starInfo.getKugouId();
						roomInfo.normalRoomInfo.userLogo = starInfo.getUserLogo();
						roomInfo.normalRoomInfo.nickName = starInfo.getNickName();
						roomInfo.normalRoomInfo.starLevel = starInfo.starLevel;

						OfficialChannelManager.setStarInfo(starInfo);
						// Unlike the fallback paths, this path does not call host.refreshRoom()
						// before next().
						host.setRoomInfo(roomInfo);
						next();
					}

					@Override
					public void onFail(Integer code, String errorMsg) {
						// Same fallback as the network error on the star request: the host gets
						// the unmerged room info and the room is refreshed.
						LiveRoomStat.reportStep(6);
						OfficialChannelManager.setAutoPlay(true);
						OfficialChannelManager.setStarInfo((OfficialChannelStarInfo)null);
						host.setRoomInfo(roomInfo);
						OfficialChannelManager.setRankIndex(roomInfo.normalRoomInfo.fansCount);
						OfficialChannelManager.setChannelStartTime(roomInfo.normalRoomInfo.userId);
						OfficialChannelManager.fetchFollowState(host.getContext(), LiveRoomState.getRoomId());
						host.refreshRoom();
						next();
					}
				});
			}

			@Override
			public void onNetworkError() {
				// If the room info request fails, the star request never starts; the failure
				// events are posted and the step still ends through next().
				LiveRoomStat.reportStep(6);
				EventBusHelper.getInstance().post(new GetRoomInfoEvent(-1));
				EventBusHelper.getInstance().post(new LiveRoomInfoGetFail());
				host.onRoomInfoFailed();
				next();
			}

			@Override
			public void onFail(Integer code, String errorMsg) {
				LiveRoomStat.reportStep(6);
				EventBusHelper.getInstance().post(new GetRoomInfoEvent(-1));
				EventBusHelper.getInstance().post(new LiveRoomInfoGetFail());
				// Server failures pass their code and message to onEnterError, while network
				// errors go to onRoomInfoFailed.
				host.onEnterError(code, errorMsg);
				next();
			}
		});

	}

}
