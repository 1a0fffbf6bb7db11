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

    /**
     * Parcelable so the list can travel in the bundle that opens the room screen.
     */
    MobileLiveRoomListItemEntity getCurrent();

    MobileLiveRoomListItemEntity retrieveCurrent();

    int getCurrentIndex();

    int getCount();

    /**
     * The answer arrives through the callback; either neighbour may be null.
     */
    void getRelevanceInfo(RelevanceCallback callback);

    /**
     * isNextItem picks the direction, true toward the next room.
     */
    void switchPosition(boolean isNextItem);

    void removeCurrent(boolean isNextItem);

    void setLiveRoomLists(ArrayList<MobileLiveRoomListItemEntity> list);

    void setCurrentPosition(int position);

    /*
     * The list page's statistics facts about how the room was entered (category, position, tags,
     * recommendation). A list that was not given them answers none: null, 0, false.
     */

    default String getBiCategoryId() {
        return null;
    }

    default String getBiSubCategoryId() {
        return null;
    }

    default String getListPageType() {
        return null;
    }

    default int getEnterRoomPosition() {
        return 0;
    }

    default int getRecommendIdx() {
        return 0;
    }

    default String getRecomJson() {
        return null;
    }

    default String getLeftBottomTag() {
        return null;
    }

    /**
     * These list defaults are null, not empty, so callers must check for null before iterating.
     */
    default List<String> getLeftTagNameList() {
        return null;
    }

    default List<String> getRightIconList() {
        return null;
    }

    default int getLiveCast() {
        return 0;
    }

    default int getRoomCast() {
        return 0;
    }

    default int getIsEnterGuide() {
        return 0;
    }

    default int getIsAuto() {
        return 0;
    }

    default boolean getIsFeatureItem() {
        return false;
    }

    default boolean isTimeMach() {
        return false;
    }

    default int getSlideSourceId() {
        return 0;
    }

    /**
     * A list without config answers null, so getEntryFrom() needs a null check first.
     */
    default ConfigExtra getConfigExtra() {
        return null;
    }

    /** Where the list's config says the entry came from. */
    interface ConfigExtra {
        String getEntryFrom();
    }

    /** Makes the room with this id the current one. */
    void setCurrentPositionRoom(long roomId);

    /**
     * The protocol loads further pages. setCurrentPage and setHasNextPage carry the paging over
     * from the list page.
     */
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
        /**
         * hasNextPage tells whether to ask again; list holds this page's rooms.
         */
        void onSuccess(boolean hasNextPage, List<MobileLiveRoomListItemEntity> list);

        void onFail(Integer errorCode, String message);
    }
}
