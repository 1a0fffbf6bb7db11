package com.zaltatro.fanxing.livehall;

import com.zaltatro.fanxing.livehall.bean.HistoryRecordBean;

import java.util.List;

/**
 * What the watch-history presenter tells its page.
 */
public interface LiveHallCallback {

    /** A load begins. */
    void updateViewState();

    void onHistoryLoaded(boolean hasMore, List<HistoryRecordBean> list);

    void onLoadError(Integer errorCode, String errorMessage);

    /** Told whether the history holds rows. */
    interface HistoryStateListener {
        void onHistoryStateChanged(boolean hasHistory);
    }

    /** A page whose title controls follow the history state (the clear button shows with rows). */
    interface TitleListener extends HistoryStateListener {
        void setTitleVisible(boolean visible);

        @Override
        default void onHistoryStateChanged(boolean hasHistory) {
            // Visibility follows the state directly: the title controls show when there are rows
            // and hide when there are none.
            setTitleVisible(hasHistory);
        }
    }
}
