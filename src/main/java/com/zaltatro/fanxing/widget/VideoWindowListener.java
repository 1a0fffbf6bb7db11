package com.zaltatro.fanxing.widget;

/**
 * A room's scroll window: a view that turns drags into window scrolls in the enabled directions
 * (mode bits 1 up, 16 down, 256 left, 4096 right) and tells its listeners.
 */
public interface VideoWindowListener {

    interface ScrollListener {
        /** A drag moved far enough and locked to this direction. */
        void onDirectionLocked(int direction);

        void onScroll(int mode, float offsetX, float offsetY);

        void onScrollEnd(int mode, float velocityX, float velocityY);
    }

    /** A scroll listener told the locked direction as the mode of the scroll in progress. */
    interface OnScrollListener extends ScrollListener {
        void onModeChanged(int mode);

        /**
         * Implementers of OnScrollListener get the locked direction through onModeChanged and need
         * not override this.
         */
        @Override
        default void onDirectionLocked(int direction) {
            onModeChanged(direction);
        }
    }

    void addScrollListener(ScrollListener listener);

    int getMode();

    /**
     * Mode is a set of the direction bits listed above.
     */
    void setMode(int mode);

    void setForbit(boolean forbidden);
}
