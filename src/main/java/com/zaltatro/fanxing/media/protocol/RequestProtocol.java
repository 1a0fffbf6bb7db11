package com.zaltatro.fanxing.media.protocol;

import com.zaltatro.fanxing.media.ILiveRoomListEntity;

/**
 * Fetches further pages of the room list a room screen was entered with, so that swiping can go
 * on past the rooms the list page had loaded.
 */
public interface RequestProtocol {

    /** Called once when the protocol is attached to a room list. */
    void prepare();

    void requestPage(int page, int pageSize, ILiveRoomListEntity.NextPageCallback callback);

    /**
     * Rooms per page. PageRequestProtocol fixes this value for the life of the object.
     */
    int getPageSize();
}
