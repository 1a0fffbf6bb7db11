package com.zaltatro.fanxing.media;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.EnterRoomParams;

import java.util.List;

import rx.Observable;

/**
 * The media module as the host calls it: enter a room, follow a JSON deep link or a share URL,
 * fetch the stream addresses of the rooms a list shows, read the short-video decode blacklist.
 */
public interface IFanxingMediaModule {

    /** Emits true when the room was opened in the external app, false when it opened here. */
    Observable<Boolean> enterLiveRoomAsObservable(Context context, EnterRoomParams.EnterParams params);

    /**
     * The same enter without a result to observe.
     */
    void enterLiveRoom(Context context, EnterRoomParams.EnterParams params);

    Observable<Boolean> handleEnterJson(Context context, EnterRoomParams.Json params);

    Observable<Boolean> handleEnterUrl(Context context, EnterRoomParams.Share params);

    /**
     * Returns nothing; the stream addresses are not handed back through this call.
     */
    void getBatchStream(Context context, int position, List<Integer> roomIds);

    /** Reads the devices on which short videos must not use hardware HEVC decoding. */
    void requestHardDecodeBlackList();
}
