/*
 * Enters a PK room inside this app, launching PkLiveRoomActivity instead of the viewer activity.
 * Otherwise it follows the PC entry: it forwards any song name asynchronously, builds a one-room
 * list when the bundle had none and applies request-protocol paging. It then returns false for an
 * in-app entry. It never assigns a live room type to the argument, so the argument keeps whatever
 * type it already held.
 */
package com.zaltatro.fanxing.media.enterproxy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.protocol.RequestProtocol;
import com.zaltatro.fanxing.media.protocol.RequestProtocolManager;
import com.zaltatro.fanxing.media.mobilelive.helper.RoomListConverter;
import com.zaltatro.fanxing.media.pkroom.PkLiveRoomActivity;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import rx.functions.Action1;

public class EnterKugouPkLiveRoom extends AbsEnterLiveRoom {

    EnterKugouPkLiveRoom(Context context, Bundle data) {
        super(context, data);
    }

    @Override
    public boolean enter() {
        final EnterArgument argument = getArgument();

        if (!TextUtils.isEmpty(argument.getSongName())) {
            // The activity is started without waiting for the module to load, and any load error
            // is ignored.
            FanxingModule.getInstanceAsynchronous().subscribe(
                    new Action1<IFanxingTargetWrapperManager>() {
                        @Override
                        public void call(IFanxingTargetWrapperManager
                                fanxingTargetWrapperManager) {
                            fanxingTargetWrapperManager.getFanxingTargetWrapper().setSongName
                                    (argument.getSongName());
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // errors are ignored
                        }
                    }
            );
        }

        if (argument.getRoomListEntity() == null) {
            // The fallback single room is typed PC, the same as in the PC entry.
            argument.setRoomListEntity(RoomListConverter.createSingleRoom(
                    argument.getKugouId(),
                    argument.getRoomId(),
                    argument.getImgPath(),
                    LiveRoomType.PC
            ));
        }

        // Protocol 1 advances paging only when the count divides evenly: 12 rooms at page size 6
        // give page 2. Protocol 2 resets to page 0. Both then mark a next page.
        int protocolId = getData().getInt("requestProtocolId", -1);
        if (protocolId != -1) {
            RequestProtocol protocol = RequestProtocolManager.getInstance().getProtocol(protocolId);
            AppLog.debug("IEnterRoom", "Current Source is ->" + getArgument().getSource() + ".set "
                    + "RequestProtocol ->" + protocol);
            argument.getRoomListEntity().setRequestProtocol(protocol);

            int count = argument.getRoomListEntity().getCount();
            if (protocolId == 1 && count % protocol.getPageSize() == 0) {
                argument.getRoomListEntity().setCurrentPage(count / protocol.getPageSize());
                argument.getRoomListEntity().setHasNextPage(true);
            } else if (protocolId == 2) {
                argument.getRoomListEntity().setCurrentPage(0);
                argument.getRoomListEntity().setHasNextPage(true);
            }
        }

        //Viewer enter
        PkLiveRoomActivity.start(getContext(), argument);
        // Returning false tells callers the room opened in this app.
        return false;
    }

}
