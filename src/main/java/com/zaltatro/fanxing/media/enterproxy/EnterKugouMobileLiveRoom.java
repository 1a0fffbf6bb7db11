/*
 * Enters a mobile live room inside this app. It marks the argument as MOBILE, builds a one-room
 * list when the bundle supplied none and applies request-protocol paging as the PC entry does. It
 * then launches the viewer activity and returns false. Unlike the PC entry, it does not forward a
 * song name.
 */
package com.zaltatro.fanxing.media.enterproxy;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.protocol.RequestProtocol;
import com.zaltatro.fanxing.media.protocol.RequestProtocolManager;
import com.zaltatro.fanxing.media.mobilelive.ViewerMobileLiveRoomActivity;
import com.zaltatro.fanxing.media.mobilelive.helper.RoomListConverter;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

class EnterKugouMobileLiveRoom extends AbsEnterLiveRoom {

    EnterKugouMobileLiveRoom(Context context, Bundle data) {
        super(context, data);
    }

    @Override
    public boolean enter() {
        LiveRoomArgument argument = getArgument();
        argument.setLiveRoomType(LiveRoomType.MOBILE);
        // The list must be non-null before the protocol block below dereferences it.
        if (argument.getRoomListEntity() == null) {
            argument.setRoomListEntity(RoomListConverter.createSingleRoom(
                    argument.getKugouId(),
                    argument.getRoomId(),
                    argument.getImgPath(),
                    LiveRoomType.MOBILE
            ));
        }

        // A missing key yields -1, so no protocol is attached.
        int protocolId = getData().getInt("requestProtocolId", -1);
        if (protocolId != -1) {
            RequestProtocol protocol = RequestProtocolManager.getInstance().getProtocol(protocolId);
            AppLog.debug("IEnterRoom", "Current Source is ->" + getArgument().getSource() + ".set "
                    + "RequestProtocol ->" + protocol);
            argument.getRoomListEntity().setRequestProtocol(protocol);

            int count = argument.getRoomListEntity().getCount();
            // Protocol 1 sets the page only for a whole number of pages: 30 rooms at page size 15
            // give page 2. Protocol 2 starts from page 0. Both then allow loading more.
            if (protocolId == 1 && count % protocol.getPageSize() == 0) {
                argument.getRoomListEntity().setCurrentPage(count / protocol.getPageSize());
                argument.getRoomListEntity().setHasNextPage(true);
            } else if (protocolId == 2) {
                argument.getRoomListEntity().setCurrentPage(0);
                argument.getRoomListEntity().setHasNextPage(true);
            }
        }

        ViewerMobileLiveRoomActivity.launch(getContext(), argument);
        return false;
    }
}
