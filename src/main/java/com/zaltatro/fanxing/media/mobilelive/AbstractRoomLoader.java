/*
 * Pulls more live rooms into the host's shared room list and is the base each loader here extends.
 * It keeps the host, a source type code that subclasses set for host callbacks, a hasMore flag,
 * and a page value set through setPage. canLoad allows a load only while hasMore holds and the
 * shared load-more policy agrees, or the request carries an extra or is a preload.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.allinone.common.paging.LoadMoreManager;
import com.zaltatro.fanxing.entity.DataRequest;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;

import java.util.List;

public abstract class AbstractRoomLoader implements RoomLoader {
    protected int sourceType;
    protected boolean hasMore = true;
    protected RoomLoaderHost host;
    protected int page;

    public AbstractRoomLoader(RoomLoaderHost host) {
        this.host = host;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public boolean canLoad(DataRequest request) {
        return hasMore
                && (LoadMoreManager.INSTANCE.getPolicy().shouldLoadMore(host.getCurrentPosition(), host.getCurrentList().size(), hasMore)
                || request.getExtra() != null || request.isPreload());
    }

    /**
     * Returns true when at least one entity is absent from the host list, compared with contains
     * (equals). A null list or null input gives false, and so does an empty input.
     */
    protected boolean hasNewRooms(List<MobileLiveRoomListItemEntity> entities) {
        if (host.getCurrentList() == null || entities == null) {
            return false;
        }
        for (MobileLiveRoomListItemEntity entity : entities) {
            if (!host.getCurrentList().contains(entity)) {
                return true;
            }
        }
        return false;
    }

}
