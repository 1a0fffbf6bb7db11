package com.zaltatro.fanxing.media;

import android.os.Parcelable;

import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.protocol.RequestProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of rooms a room screen was entered with: the current room, its neighbours for
 * swiping, and the paging of the list it came from.
 */
public interface ILiveRoomListEntity extends Parcelable {

    MobileLiveRoomListItemEntity getCurrent();

    MobileLiveRoomListItemEntity retrieveCurrent();

    int getCurrentIndex();

    int getCount();

    void getRelevanceInfo(RelevanceCallback callback);

    void switchPosition(boolean isNextItem);

    void removeCurrent(boolean isNextItem);

    void setLiveRoomLists(ArrayList<MobileLiveRoomListItemEntity> list);

    void setCurrentPosition(int position);

    /** Makes the room with this id the current one. */
    void setCurrentPositionRoom(long roomId);

    void setRequestProtocol(RequestProtocol requestProtocol);

    void setCurrentPage(int currentPage);

    void setHasNextPage(boolean hasNextPage);

    /** Answers the rooms before and after the current one (null where there is none). */
    interface RelevanceCallback {
        void onRelevanceInfo(MobileLiveRoomListItemEntity prevItem, MobileLiveRoomListItemEntity nextItem);
    }

    interface OnDataSetChangedListener {
        void onDataSetChanged();
    }

    /** Answer of a RequestProtocol page request. */
    interface NextPageCallback {
        void onSuccess(boolean hasNextPage, List<MobileLiveRoomListItemEntity> list);

        void onFail(Integer errorCode, String message);
    }
}
