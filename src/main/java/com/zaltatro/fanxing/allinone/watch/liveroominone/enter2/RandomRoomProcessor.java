/*
 * Decides whether room entry should first pick a random room and, if so, fetches one
 * asynchronously. process() reads the intent flags. A random entry starts one of two fetches and
 * keeps the step open, while any other entry lets the chain go on at once. The red-packet source
 * uses a typed protocol and every other source a JSON one. Both fetches hand a found room to the
 * host through onRandomRoomFound and then finish the step, report an empty answer through
 * onRandomRoomEmpty, and pass failures to onEnterFailed.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

import android.content.Intent;

import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.DataCallback;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.JsonCallback;
import com.zaltatro.fanxing.pro.util.JsonHelper;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.RandomRoomIdProtocol;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.RedPacketRandomRoomProtocol;
import com.zaltatro.fanxing.enterproxy.Source;

import org.json.JSONObject;

public class RandomRoomProcessor extends EnterStep {

    public RandomRoomProcessor(RoomEnterHost host) {
        super(host);
    }

    @Override
    protected boolean process() {
        // Without a host or intent nothing can be read, so this returns false, the same value as
        // the asynchronous path, and does not advance the chain from here.
        if (host == null || host.getIntent() == null) return false;

        Intent intent = host.getIntent();
        boolean isRandom = intent.getBooleanExtra("KEY_IS_RANDOM_LIVE", false);
        String type = intent.getStringExtra("KEY_IS_RANDOM_LIVE_TYPE");
        Source source = (Source) intent.getSerializableExtra("KEY_SOURCE_KEY");
        String recommendContent = intent.getStringExtra("recommendContent");

        if (isRandom) {
            enterRandomRoom(type, source, recommendContent);
            return false; // 随机进房间是异步的，等待回调
        } else {
            return true; // 不是随机进房间，直接继续
        }
    }

    /**
     * The source alone picks the protocol: only Source.RED_PACKET_RANDOM takes the first branch,
     * and a null source takes the general one.
     */
    private void enterRandomRoom(String type, Source source, String recommendContent) {
        // 处理红包随机进房间
        if (source == Source.RED_PACKET_RANDOM) {
            RedPacketRandomRoomProtocol protocol = new RedPacketRandomRoomProtocol(host.getContext());
            protocol.fetchRandomRoom(new DataCallback<RedPacketRandomRoomProtocol.RandomLiveRoom>() {
                @Override
                public void onSuccess(RedPacketRandomRoomProtocol.RandomLiveRoom data) {
                    // Every callback checks isFinishing() first, so nothing is handed to a host
                    // that is closing; a null answer is ignored here.
                    if (host != null && !host.isFinishing() && data != null) {
                        host.onRandomRoomFound(data.roomId, data.kugouId);
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    // isDone() keeps onFinish from reporting an empty result after onSuccess has
                    // already finished the step.
                    if (!isDone() && host != null && !host.isFinishing()) {
                        host.onRandomRoomEmpty();
                    }
                }

                @Override
                public void onNetworkError() {
                    // A network error is passed on as a failure with code 600001 and no message.
                    onFail(600001, null);
                }

                @Override
                public void onFail(Integer code, String msg) {
                    if (host != null && !host.isFinishing()) {
                        host.onEnterFailed(code, msg);
                    }
                }
            });
        } else {
            // 一般随机进房间
            RandomRoomIdProtocol protocol = new RandomRoomIdProtocol(host.getContext());
            // The second argument is fixed at 1, and recommendContent from the intent is forwarded
            // unchanged; type is null when the intent lacks that extra.
            protocol.fetchRandomRoomId(type, 1, recommendContent, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    if (host != null && !host.isFinishing() && data != null) {
                        int roomId = data.optInt("roomId");
                        // A missing kugouId falls back to 0, just as optInt gives roomId 0 for a
                        // missing key.
                        long kugouId = JsonHelper.optLong(data, "kugouId", 0L);
                        host.onRandomRoomFound(roomId, kugouId);
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    if (!isDone() && host != null && !host.isFinishing()) {
                        host.onRandomRoomEmpty();
                    }
                }

                @Override
                public void onFail(Integer code, String msg) {
                    if (host != null && !host.isFinishing()) {
                        host.onEnterFailed(code, msg);
                    }
                }
            });
        }
    }
}
