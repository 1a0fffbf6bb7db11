package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.entity.DataRequest;

/**
 * Contract the room loaders implement: a page value, a finished check, a load gate, and the load
 * step.
 */
public interface RoomLoader {
    void setPage(int page);

    boolean isFinished();
    boolean canLoad(DataRequest request);

    void load(DataRequest request);
}
