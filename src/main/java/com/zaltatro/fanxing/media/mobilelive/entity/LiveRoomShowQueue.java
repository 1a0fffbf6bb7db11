/*
 * Keeps a scrollable sequence of rooms as three pieces of state: the full data list, a cache of
 * visited items in display order, and a current item. next and previous walk the cache first. At
 * either end of the cache they scan the data list for a neighbour not yet cached, wrapping between
 * the list ends, and add it at the matching end of the cache. updateDataList, switchCurrentItem
 * and removeCurrent reshape the cache while keeping a current item, and the whole state can be
 * written to and read from a Parcel.
 */
package com.zaltatro.fanxing.media.mobilelive.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveRoomShowQueue implements Parcelable, BaseEntity {

    private List mDataList = new CopyOnWriteArrayList();
    /**
     * addFirst and addLast reject null and already cached items, so each item appears here at most
     * once.
     */
    private List mCacheList = new CopyOnWriteArrayList();
    private Object mCurrentItem;

    public LiveRoomShowQueue(){}

    /**
     * Reads back in the order writeToParcel writes: data, cache, current. readList appends into
     * the field lists, which already exist because field initialisers run before this body.
     */
    protected LiveRoomShowQueue(Parcel in) {
        ClassLoader classLoader = LiveRoomShowQueue.class.getClassLoader();
        in.readList(mDataList, classLoader);
        in.readList(mCacheList, classLoader);
        mCurrentItem = in.readParcelable(classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mDataList);
        dest.writeList(mCacheList);
        // The cast requires the current item to be Parcelable or null; any other type throws
        // ClassCastException here.
        dest.writeParcelable((Parcelable) mCurrentItem, flags);
    }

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
     * A null list changes nothing. With clearCache the next getCurrent restarts at the new first
     * item; otherwise the cache is pruned against the new list before the data is replaced.
     */
    public void updateDataList(List list, boolean clearCache) {
        if (list != null) {
            if (clearCache) {
                clearCache();
            } else {
                checkCache(list);
            }
            mDataList.clear();
            mDataList.addAll(list);
        }
    }

    private void clearCache() {
        mCacheList.clear();
        setCurrent(null);
    }

    /**
     * Drops cached items missing from the new list. If the current item is dropped, current moves
     * to the item after it in the cache, or to the item before it when it already sits at the
     * end.
     */
    private void checkCache(List list) {
        List removes = new ArrayList();
        for (Object item : mCacheList) {
            if (!list.contains(item)) {
                Object current = getCurrent();
                if (item.equals(current)) {
                    int index = mCacheList.indexOf(current);
                    Object temp;
                    if (index + 1 < mCacheList.size()) {
                        temp = mCacheList.get(index + 1);
                    } else {
                        // 当前位置已经是缓存中的最后一位，采取就近原则
                        temp = index > 0 ? mCacheList.get(index - 1) : null;
                    }
                    safeSwitchCurrent(temp);
                }
                removes.add(item);
            }
        }
        // Removal waits until after the loop so the indexOf lookups above still see every cached
        // item.
        mCacheList.removeAll(removes);
    }

    private void setCurrent(Object item) {
        mCurrentItem = item;
    }

    private Object getPrevious(Object item) {
        Object target = null;
        if (null != item && isExist(item)) {
            int index = mCacheList.indexOf(item);
            if (index == 0) {
                target = getPreviousWithoutCache(item);
            } else {
                target = mCacheList.get(index - 1);
            }
        }
        return target;
    }

    private Object getPreviousWithoutCache(Object item) {
        int index = mDataList.indexOf(item);
        if (index < 0) {
            return null;
        } else if (index == 0) {
            return mDataList.get(mDataList.size() - 1);
        }
        // When no earlier item qualifies, this wraps to the last data item, unlike the forward
        // scan, which returns null. Once the cache is as large as the data list, cached items are
        // accepted too, so the nearest earlier item wins.
        index -= 1;
        for (int i = index; i >= 0; i--) {
            Object temp = mDataList.get(i);
            if (!isExist(temp) || mCacheList.size() >= mDataList.size()) {
                return temp;
            }
        }
        return mDataList.get(mDataList.size() - 1);
    }

    private Object getNext(Object item) {
        Object next = null;
        // A null or uncached item gives null. Example: data [A,B,C], cache [B], current B; B is
        // last in the cache, so the data scan returns C.
        if (null != item && isExist(item)) {
            int index = mCacheList.indexOf(item);
            if (index + 1 < mCacheList.size()) {
                next = mCacheList.get(index + 1);
            } else {
                next = getNextWithoutCache(item);
            }
        }
        return next;
    }

    /**
     * Scans forward for an uncached item. It wraps to the first item only when the given item is last, and
     * returns null when every later item is already cached.
     */
    private Object getNextWithoutCache(Object item) {
        int index = mDataList.indexOf(item);
        int length = mDataList.size();
        if (index < 0) {
            return null;
        } else if (index + 1 < length) {
            for (int i = index + 1; i < length; i++) {
                Object temp = mDataList.get(i);
                if (!isExist(temp) || mCacheList.size() >= length) {
                    return temp;
                }
            }
            return null;
        } else {
            return mDataList.get(0);
        }
    }

    private boolean isExist(Object item) {
        return mCacheList.contains(item);
    }

    /**
     * Reading back through getCurrent makes a null target fall back to the first data item, which
     * also gets cached at the front. Example: data [A,B,C], cache [C,B], current B; the forward
     * scan finds only the cached C, so next() gets null and lands on A, leaving cache [A,C,B].
     */
    private Object safeSwitchCurrent(Object item) {
        setCurrent(item);
        return getCurrent();
    }

    private void addFirst(Object item) {
        if (null != item && !isExist(item)) {
            mCacheList.add(0, item);
        }
    }

    private void addLast(Object item) {
        if (null != item && !isExist(item)) {
            mCacheList.add(item);
        }
    }

    public Object getCurrent() {
        // Lazily picks the first data item when nothing is current, so navigation on a fresh queue
        // starts there; with empty data the result stays null.
        if (null == mCurrentItem && mDataList.size() > 0) {
            Object first = mDataList.get(0);
            setCurrent(first);
            addFirst(first);
        }
        return mCurrentItem;
    }

    /**
     * Moves to the neighbour in the chosen direction, caches it, then deletes the old item from
     * both lists. Current then steps to the opposite neighbour, cached as well, so the scroll that
     * follows the removal lands on the new item.
     */
    public void removeCurrent(boolean isAddLast) {
        Object current = getCurrent();
        if (null != current) {
            Object next;
            if (isAddLast) {
                next = getNext();
            } else {
                next = getPrevious();
            }
            safeSwitchCurrent(next);
            if (isAddLast) {
                addLast(next);
            } else {
                addFirst(next);
            }
            // The neighbour is looked up before deleting, because getNext and getPrevious locate
            // current in both lists.
            mCacheList.remove(current);
            mDataList.remove(current);
            if (isAddLast) {
                previous();
            } else {
                next();
            }
        }
    }

    public void switchCurrentItem(Object item) {
        // An item outside the cache starts a new cache holding only that item; an item already
        // cached keeps the existing order.
        if (mCacheList.indexOf(item) < 0) {
            clearCache();
            addLast(item);
        }
        setCurrent(item);
    }

    public Object getNext() {
        return getNext(getCurrent());
    }

    public Object getPrevious() {
        return getPrevious(getCurrent());
    }

    public Object next() {
        Object next = getNext();
        // Caching before switching keeps the new current inside the cache, since getNext and
        // getPrevious return null for an uncached item.
        addLast(next);
        return safeSwitchCurrent(next);
    }

    public Object previous() {
        Object previous = getPrevious();
        addFirst(previous);
        return safeSwitchCurrent(previous);
    }
}
