/*
 * Keeps the ordered list of live rooms a viewer moves through, the room now shown, and a next-page
 * cache that acts as a bridge when stepping past either end of the list. next and previous find a
 * neighbour through getNext or getPrevious, make it current and mark it visited. They then set a
 * flag telling the caller whether the move landed on a cached room that is not yet in the main
 * list. getCurrent fills the current room lazily, and only the main list and current room travel
 * through a Parcel.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomShowQueue implements Parcelable, BaseEntity {
    public static final Creator<LiveRoomShowQueue> CREATOR = new Creator<LiveRoomShowQueue>() {
        @Override
        public LiveRoomShowQueue createFromParcel(Parcel in) {
            return new LiveRoomShowQueue(in);
        }

        @Override
        public LiveRoomShowQueue[] newArray(int size) {
            return new LiveRoomShowQueue[size];
        }
    };
    /**
     * When false, stepping past either end returns null instead of wrapping around.
     */
    private boolean isRequeueEnable = true;
    private MobileLiveRoomListItemEntity mCurrentItem;
    private List<MobileLiveRoomListItemEntity> mDataList = new ArrayList();
    /**
     * Set by next() and previous() respectively; true only when the room switched to came from
     * nextPageCacheList and is not in mDataList.
     */
    private boolean needAddCacheDataAfterSwitchNext;
    private boolean needAddCacheDataAfterSwitchPrevious;
    /**
     * Only element 0 is ever used, either as the neighbour past an end or as the fallback current
     * room.
     */
    private List<MobileLiveRoomListItemEntity> nextPageCacheList = new ArrayList();

    public LiveRoomShowQueue() {
    }

    /**
     * Reads in writeToParcel's order. The cache, both flags and isRequeueEnable take their default
     * values after unparceling.
     */
    protected LiveRoomShowQueue(Parcel in) {
        ClassLoader classLoader = LiveRoomShowQueue.class.getClassLoader();
        in.readList(this.mDataList, classLoader);
        this.mCurrentItem = (MobileLiveRoomListItemEntity) in.readParcelable(classLoader);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.mDataList);
        dest.writeParcelable(this.mCurrentItem, flags);
    }

    /**
     * A null list changes nothing, not even the cache. The contents are copied into the existing
     * list, and the current room is kept even if it is no longer in the new list.
     */
    public void updateDataList(List list, boolean isClearCache) {
        if (list != null) {
            if (isClearCache && !this.nextPageCacheList.isEmpty()) {
                this.nextPageCacheList.clear();
            }
            this.mDataList.clear();
            this.mDataList.addAll(list);
        }
    }

    /**
     * Unlike setCurrent, this does not mark the room visited; getCurrent uses it for its lazy
     * default.
     */
    private void onlySetCurrent(MobileLiveRoomListItemEntity current) {
        this.mCurrentItem = current;
    }

    private void setCurrent(MobileLiveRoomListItemEntity current) {
        onlySetCurrent(current);
        if (this.mCurrentItem != null) {
            this.mCurrentItem.setVisited(true);
        }
    }

    private MobileLiveRoomListItemEntity getPrevious(MobileLiveRoomListItemEntity current) {
        if (current == null || this.mDataList.isEmpty()) {
            return null;
        }
        // indexOf uses equals. A current room that is not in the list, such as one taken from the
        // cache, gives -1 and never takes the cache branch.
        int index = this.mDataList.indexOf(current);
        if (index == 0 && !this.nextPageCacheList.isEmpty()) {
            return (MobileLiveRoomListItemEntity) this.nextPageCacheList.get(0);
        }
        // Example with 5 rooms and an empty cache: index 0 with requeue enabled gives (0+5-1)%5 =
        // 4, the last room; with requeue disabled the result is null.
        if (index <= 0 && !this.isRequeueEnable) {
            return null;
        }
        // wraps around to the end of the list
        return (MobileLiveRoomListItemEntity) this.mDataList.get(((index + this.mDataList.size()) - 1) % this.mDataList.size());
    }

    private MobileLiveRoomListItemEntity getNext(MobileLiveRoomListItemEntity current) {
        if (current == null || this.mDataList.isEmpty()) {
            return null;
        }
        // Example with 5 rooms and an empty cache: index 4 gives (4+1)%5 = 0 when requeue is
        // enabled and null otherwise; index 2 gives 3. A room not in the list gives -1, which maps
        // to index 0.
        int index = this.mDataList.indexOf(current);
        if (index == this.mDataList.size() - 1 && !this.nextPageCacheList.isEmpty()) {
            return (MobileLiveRoomListItemEntity) this.nextPageCacheList.get(0);
        }
        if (index >= this.mDataList.size() - 1 && !this.isRequeueEnable) {
            return null;
        }
        return (MobileLiveRoomListItemEntity) this.mDataList.get((index + 1) % this.mDataList.size());
    }

    /**
     * Goes through getCurrent, so a null argument still ends with the lazy default room.
     */
    private MobileLiveRoomListItemEntity safeSwitchCurrent(MobileLiveRoomListItemEntity current) {
        setCurrent(current);
        return getCurrent();
    }

    /**
     * Falls back to the first room of the main list, then to the first cached room, then to null.
     * The choice is stored but not marked visited.
     */
    public MobileLiveRoomListItemEntity getCurrent() {
        if (this.mCurrentItem == null) {
            MobileLiveRoomListItemEntity currentSpecial = this.nextPageCacheList.size() > 0 ? (MobileLiveRoomListItemEntity) this.nextPageCacheList.get(0) : null;
            if (this.mDataList.size() > 0) {
                currentSpecial = (MobileLiveRoomListItemEntity) this.mDataList.get(0);
            }
            onlySetCurrent(currentSpecial);
        }
        return this.mCurrentItem;
    }

    public void switchCurrentItem(MobileLiveRoomListItemEntity item) {
        setCurrent(item);
    }

    public MobileLiveRoomListItemEntity getNext() {
        return getNext(getCurrent());
    }

    public MobileLiveRoomListItemEntity getPrevious() {
        return getPrevious(getCurrent());
    }

    public MobileLiveRoomListItemEntity next() {
        // A null neighbour leaves the current room unchanged and only clears the flag.
        MobileLiveRoomListItemEntity next = getNext();
        if (next == null) {
            this.needAddCacheDataAfterSwitchNext = false;
            return null;
        }
        safeSwitchCurrent(next);
        if (this.mDataList.contains(next) || !this.nextPageCacheList.contains(next)) {
            this.needAddCacheDataAfterSwitchNext = false;
        } else {
            this.needAddCacheDataAfterSwitchNext = true;
        }
        return this.mCurrentItem;
    }

    public MobileLiveRoomListItemEntity previous() {
        MobileLiveRoomListItemEntity previous = getPrevious();
        // A null neighbour is still switched to; safeSwitchCurrent then lets getCurrent restore
        // the default room, and the flag ends false.
        safeSwitchCurrent(previous);
        if (this.mDataList.contains(previous) || !this.nextPageCacheList.contains(previous)) {
            this.needAddCacheDataAfterSwitchPrevious = false;
        } else {
            this.needAddCacheDataAfterSwitchPrevious = true;
        }
        return this.mCurrentItem;
    }

    public List<MobileLiveRoomListItemEntity> getNextPageCacheList() {
        return this.nextPageCacheList;
    }

    /**
     * Stores the caller's list object itself, so later changes made on either side are shared.
     */
    public void setNextPageCacheList(List<MobileLiveRoomListItemEntity> nextPageCacheList) {
        this.nextPageCacheList = nextPageCacheList;
    }

    public boolean isNeedAddCacheDataAfterSwitchNext() {
        return this.needAddCacheDataAfterSwitchNext;
    }

    public boolean isNeedAddCacheDataAfterSwitchPrevious() {
        return this.needAddCacheDataAfterSwitchPrevious;
    }

    public void setRequeueEnable(boolean requeueEnable) {
        this.isRequeueEnable = requeueEnable;
    }

    /**
     * Empties the list in place, which also empties a list handed in through setNextPageCacheList.
     */
    public void clearNextPageCacheList() {
        if (this.nextPageCacheList != null) {
            this.nextPageCacheList.clear();
        }
    }
}
