/*
 * Stand-in for the host's calls into the media module (FanxingMediaModuleImpl.getInstance()):
 * enter a room by id, follow a JSON deep link, follow a share URL, prefetch the stream addresses
 * of the rooms a list shows.
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.os.Bundle;

import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.delegate.FanxingMediaModuleImpl;

import java.util.Arrays;

import rx.functions.Action1;

public class MediaModuleEntry implements HostLauncher.Entry {
    @Override
    public String name() {
        return "enter-room";
    }

    /** A mobile room from a host list: the room, its star, its cover and where it was tapped. */
    @Override
    public void open(Activity host) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", "1002");
        bundle.putLong("kugouId", 9002);
        bundle.putString("imgPath", "http://img.example/r2.jpg");
        bundle.putSerializable("liveStatus", LiveRoomType.MOBILE);
        bundle.putSerializable("source", Source.KAN_MAIN);
        FanxingMediaModuleImpl.getInstance().enterLiveRoom(host, new EnterRoomParams.EnterParams(bundle));
    }

    private static final Action1<Boolean> IGNORE = new Action1<Boolean>() {
        @Override
        public void call(Boolean handled) {
        }
    };

    public static class Json implements HostLauncher.Entry {
        @Override
        public String name() {
            return "json-link";
        }

        @Override
        public void open(Activity host) {
            String json = "{\"extra\":{\"kanchangid\":1002,\"kanchangparams\":\"1001\",\"source\":1}}";
            FanxingMediaModuleImpl.getInstance().handleEnterJson(host, new EnterRoomParams.Json(json, null)).subscribe(IGNORE);
        }
    }

    public static class Url implements HostLauncher.Entry {
        @Override
        public String name() {
            return "share-url";
        }

        @Override
        public void open(Activity host) {
            String url = "kugou://start.fanxing?type=3&anchorKugouId=9004&roomId=1004&enterRoomSource=300";
            FanxingMediaModuleImpl.getInstance().handleEnterUrl(host, new EnterRoomParams.Share(url, null)).subscribe(IGNORE);
        }
    }

    public static class BatchStream implements HostLauncher.Entry {
        @Override
        public String name() {
            return "batch-stream";
        }

        @Override
        public void open(Activity host) {
            FanxingMediaModuleImpl.getInstance().getBatchStream(host, 0, Arrays.asList(1001, 1002, 1004));
        }
    }
}
