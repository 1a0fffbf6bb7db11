/*
 * Stand-in for the host's calls that opened the viewer live room and the PK room through the media
 * module (FanxingMediaModuleImpl.enterLiveRoom) from a list of rooms, for the user as they are:
 * where the room asks for sign-in, the host's sign-in page does it. "viewer-room" enters
 * mobile room 1002 of the list 1001, 1002, 1004 (a swipe goes to its neighbours); "pk-room"
 * enters the PK room 1004.
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.os.Bundle;

import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.delegate.FanxingMediaModuleImpl;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;

import java.util.ArrayList;

public class LiveRoomEntry implements HostLauncher.Entry {
    @Override
    public String name() {
        return "viewer-room";
    }

    @Override
    public void open(Activity host) {
        enter(host, LiveRoomType.MOBILE, 1, 1001, 1002, 1004);
    }

    static void enter(Activity host, LiveRoomType type, int position, long... roomIds) {
        ArrayList<MobileLiveRoomListItemEntity> items = new ArrayList<>();
        for (long id : roomIds) {
            MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
            item.setRoomId(id);
            item.setKugouId(id + 8000); // the stars of the backend stand-in's rooms
            item.setLiveType(type);
            items.add(item);
        }
        MobileLiveRoomListEntity list = new MobileLiveRoomListEntity();
        list.setLiveRoomLists(items);
        list.setCurrentPosition(position);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", String.valueOf(roomIds[position]));
        bundle.putLong("kugouId", roomIds[position] + 8000);
        bundle.putSerializable("liveStatus", type);
        bundle.putSerializable("source", Source.KAN_MAIN);
        bundle.putParcelable("MobileLiveRoomListItemEntity", list);
        bundle.putInt("listLocation", position);
        FanxingMediaModuleImpl.getInstance().enterLiveRoom(host, new EnterRoomParams.EnterParams(bundle));
    }

    public static class Pk implements HostLauncher.Entry {
        @Override
        public String name() {
            return "pk-room";
        }

        @Override
        public void open(Activity host) {
            enter(host, LiveRoomType.PK, 0, 1004);
        }
    }
}
