/*
 * Keeps the ordered list of live rooms that a player steps through, and loads more rooms from
 * several sources as the viewer nears the end. mLiveRoomLists is the display list, and
 * LiveRoomShowQueue mirrors it to track the current room and its neighbours. Switching and
 * removing go through the queue, and mCurrentPosition is then recomputed as the list index of the
 * queue's current item. getRelevanceInfo answers with the previous and next rooms and may start a
 * load: the paged default source, then the extension list, then a hot list (mobile or PC). Every
 * load merges through addDatas and re-enters getRelevanceInfo with any callback parked there.
 */
package com.zaltatro.fanxing.media.mobilelive.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.base.paging.CheckerHolder;
import com.zaltatro.fanxing.media.protocol.RequestProtocol;
import com.zaltatro.fanxing.media.mobilelive.cache.LiveRoomCache;
import com.zaltatro.fanxing.media.mobilelive.helper.RoomListConverter;
import com.zaltatro.fanxing.media.network.entity.mobilelive.MobileLiveList;
import com.zaltatro.fanxing.media.network.pro.mobilelive.ExtensionListProtocol;
import com.zaltatro.fanxing.media.network.pro.mobilelive.MobileLiveListProtocol;
import com.zaltatro.fanxing.media.util.ListUtils;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;
import com.zaltatro.fanxing.pro.imp.classify.SRoomTypeList;
import com.zaltatro.fanxing.pro.imp.PcRoomListProtocol;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.util.LocationHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MobileLiveRoomListEntity implements Parcelable, BaseEntity, ILiveRoomListEntity {
    /**
     * Used as the starting page size for both the default source (mPageSize) and the hot source
     * (mHotPageSize).
     */
    private static final int DEFAULT_PAGE_SIZE = 20;//默认每页请求的房间数
    //当前页 (起始的当前页为0，意即还没有请求过)
    private int mCurrentPage = 0;
    //每页的个数
    private int mPageSize = DEFAULT_PAGE_SIZE;
    //是否有下一页
    private boolean mHasNextPage = true;
    //热门是否有下一页
    private boolean mHotHasNextPage = true;
    //当前热门页
    private int mHotCurrentPage = 0;//与当前页一样(起始的当前页为0，意即还没有请求过)
    //热门每页请求的个数，用于下次请求
    private int mHotPageSize = DEFAULT_PAGE_SIZE;

    /**
     * Notified after every wholesale list replacement, removal of the current room, or merge in
     * addDatas.
     */
    private ILiveRoomListEntity.OnDataSetChangedListener mDataSetChangedListener;

    //用于显示的的列表
    private ArrayList<MobileLiveRoomListItemEntity> mLiveRoomLists = new ArrayList<MobileLiveRoomListItemEntity>();
    /**
     * 队列结构，辅助播放器切换房间使用
     */
    private LiveRoomShowQueue mLiveRoomShowQueue = new LiveRoomShowQueue();
    //请求下一页数据的协议
    private RequestProtocol mRequest;

    /**
     * 插入推秀数据时暂存的前后两部分列表
     */
    private List<MobileLiveRoomListItemEntity> mHeadList = new ArrayList<MobileLiveRoomListItemEntity>();
    /**
     * Filled by addDatas when it merges extension rooms: the rooms before the kept slice go to
     * mHeadList and the rooms after it go to mFootList. They are spliced back and cleared later,
     * either in getRelevanceInfo or in the extension success path.
     */
    private List<MobileLiveRoomListItemEntity> mFootList = new ArrayList<MobileLiveRoomListItemEntity>();
    /**
     * Set by addDatas once an extension merge leaves new rooms or a non-empty head or foot list.
     * getRelevanceInfo clears it when it splices the head and foot lists back.
     */
    private boolean hasAudienceBuying = false;

    public void setDataSetChangedListener(ILiveRoomListEntity.OnDataSetChangedListener listener) {
        this.mDataSetChangedListener = listener;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    @Override
    public void setHasNextPage(boolean hasNextPage) {
        mHasNextPage = hasNextPage;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public ArrayList<MobileLiveRoomListItemEntity> getmLiveRoomLists() {
        return mLiveRoomLists;
    }

    public void setLiveRoomLists(ArrayList<MobileLiveRoomListItemEntity> mLiveRoomLists) {
        // The list is cleared and refilled in place, so the field keeps the same ArrayList
        // instance here. The queue is rebuilt only after listeners have been told.
        this.mLiveRoomLists.clear();
        //避免一些情况下列表读到一样的数据
        this.mLiveRoomLists.addAll(ListUtils.deduplicate(mLiveRoomLists));
        //通知通知列表数据更新了
        if (mDataSetChangedListener != null)
            mDataSetChangedListener.onDataSetChanged();

        mLiveRoomShowQueue.updateDataList(this.mLiveRoomLists, true);
    }

    //当前播放的位置
    private int mCurrentPosition = 0;

    public void setCurrentPosition(int currentPosition) {
        // The raw value is stored even when out of range, but the queue is switched only for an
        // index from 0 to size-1. Passing -1 or size therefore leaves the queue's current room
        // unchanged.
        mCurrentPosition = currentPosition;
        if (currentPosition < mLiveRoomLists.size() && currentPosition > -1) {
            mLiveRoomShowQueue.switchCurrentItem(mLiveRoomLists.get(currentPosition));
        }
    }

    @Override
    public void setCurrentPositionRoom(long roomId) {
        // A linear scan by room id; the first match wins. If no room matches, neither the position
        // nor the queue changes.
        for (int i = 0; i < mLiveRoomLists.size(); i++) {
            if (mLiveRoomLists.get(i).getRoomId() == roomId) {
                setCurrentPosition(i);
                return;
            }
        }
    }

    @Override
    public void switchPosition(boolean isNextItem) {
        // The queue decides which room is next or previous. mCurrentPosition is then derived by
        // indexOf and becomes -1 if the queue's current item is not in the list.
        if (isNextItem) {
            this.mLiveRoomShowQueue.next();
        } else {
            this.mLiveRoomShowQueue.previous();
        }
        final MobileLiveRoomListItemEntity current = (MobileLiveRoomListItemEntity) this.mLiveRoomShowQueue.getCurrent();
        this.mCurrentPosition = this.mLiveRoomLists.indexOf(current);
        AppLog.verbose("switchPosition:" + this.mCurrentPosition + "," + this.mLiveRoomLists.size());
    }


    @Override
    public MobileLiveRoomListItemEntity getCurrent() {
        return (MobileLiveRoomListItemEntity) this.mLiveRoomShowQueue.getCurrent();
    }

    @Override
    public void setRequestProtocol(RequestProtocol requestProtocol) {
        // A null protocol is ignored and any earlier mRequest is kept. prepare() runs before the
        // protocol is stored.
        if (requestProtocol != null) {
            requestProtocol.prepare();
            AppLog.debug("ILiveRoomListEntity", "set IRequestProtocol ->" + requestProtocol.toString());
            this.mRequest = requestProtocol;
        }
    }

    @Override
    public int getCount() {
        return mLiveRoomLists != null ? mLiveRoomLists.size() : 0;
    }

    @Override
    public void removeCurrent(boolean isNextItem) {
        // The room is removed from both the list and the queue, so the two stay aligned. If the
        // queue has no current room afterwards, mCurrentPosition keeps its old value.
        final MobileLiveRoomListItemEntity current = (MobileLiveRoomListItemEntity) mLiveRoomShowQueue.getCurrent();
        if (current != null) {
            mLiveRoomLists.remove(current);//移除列表
            mLiveRoomShowQueue.removeCurrent(isNextItem);//同步移除列表
            //通知通知列表数据更新了
            if (mDataSetChangedListener != null)
                mDataSetChangedListener.onDataSetChanged();
            MobileLiveRoomListItemEntity queueCurrent = (MobileLiveRoomListItemEntity) mLiveRoomShowQueue.getCurrent();
            AppLog.info("LiveRoomList", "mobilelive removeCurrent --> current after remove:" + queueCurrent);

            if (queueCurrent != null) {
                mCurrentPosition = mLiveRoomLists.indexOf(queueCurrent);
            }
        }
    }

    @Override
    public MobileLiveRoomListItemEntity retrieveCurrent() {
        return (MobileLiveRoomListItemEntity) mLiveRoomShowQueue.getCurrent();
    }

    /**
     * Holds a listener whose answer was deferred because the current room was last and more data
     * might still arrive. Every load success or failure path calls getRelevanceInfo with it again,
     * and it is cleared once answered.
     */
    private ILiveRoomListEntity.RelevanceCallback mLiveRoomListCallback = null;

    @Override
    public void getRelevanceInfo(ILiveRoomListEntity.RelevanceCallback listener) {
        if (listener != null) {
            //拷贝一份队列，保证在处理过程中被切换引起错乱
            final List<MobileLiveRoomListItemEntity> recordList = (List<MobileLiveRoomListItemEntity>) mLiveRoomLists.clone();
            int recordListSize = recordList.size();
            int recordPosition = mCurrentPosition;
            AppLog.info("LiveRoomList", "getRelevanceInfo --> currentPosition:" + mCurrentPosition + "   current:" + mLiveRoomShowQueue.getCurrent());
            // An empty list or an out-of-range position answers at once with no neighbours.
            if (recordList == null || recordList.size() == 0 || recordPosition < 0 || recordPosition >= recordList.size()) {
                listener.onRelevanceInfo(null, null);
                return;
            }
            // Loads start only when no callback is parked. A re-entry with the parked callback
            // skips this block and falls through to an immediate answer below.
            if (mLiveRoomListCallback == null) {
                // Branch order: a paged request that still has pages asks the checker; otherwise
                // the extension list is fetched once; then, with pending extension splits, the
                // head and foot are merged back; finally default or hot pages are requested.
                if (mRequest != null && mRequest instanceof com.zaltatro.fanxing.media.request.impl.PagedRoomListRequest && mHasNextPage) {
                    //按当前位置判断是否需要请求下一页
                    if (CheckerHolder.INSTANCE.getChecker().check(recordPosition, recordList.size(), this.mHasNextPage)) {
                        requestNextPage();
                    }
                } else if (!mIsRequestExtension) { //先请求推秀列表
                    requestExtensionList();
                } else if (hasAudienceBuying && recordPosition >= recordListSize - 2) {
                    hasAudienceBuying = false;
                    if (!mHeadList.isEmpty() || !mFootList.isEmpty()) {
                        // The head rooms go in front of the kept slice (insertHead) and the foot
                        // rooms go after it. Each list is cleared after it is merged.
                        addDatas(mHeadList, false, true);
                        mHeadList.clear();
                        addDatas(mFootList, false);
                        mFootList.clear();
                    }
                    // 合并后位置可能变化，重新读取
                    recordPosition = mCurrentPosition;
                    // If the merge left nothing, a hot page is requested. The mobile hot list is
                    // used when there is no mRequest and the room type is not PC; otherwise the PC
                    // list is used.
                    if (mLiveRoomLists == null || mLiveRoomLists.isEmpty()) {
                        if (mRequest == null && LiveRoomCache.INSTANCE.getLiveRoomType() != LiveRoomType.PC) {
                            requestHotNextPage();
                        } else {
                            requestPcHotNextPage();
                        }
                        return;
                    }
                    // Size and position are re-read from the live list because the merge changed
                    // both. The default source is tried first, and the hot source only after the
                    // default one reports no next page.
                    recordListSize = mLiveRoomLists.size();
                    if (CheckerHolder.INSTANCE.getChecker().check(recordPosition, recordListSize, this.mHasNextPage)) {
                        requestNextPage();
                    } else if (!this.mHasNextPage && CheckerHolder.INSTANCE.getChecker().check(recordPosition, recordListSize, this.mHotHasNextPage)) {
                        if (mRequest == null && LiveRoomCache.INSTANCE.getLiveRoomType() != LiveRoomType.PC) {
                            requestHotNextPage();
                        } else {
                            requestPcHotNextPage();
                        }
                    }
                } else if (!this.hasAudienceBuying && CheckerHolder.INSTANCE.getChecker().check(recordPosition, recordList.size(), this.mHasNextPage)) {
                    requestNextPage();
                } else if (!this.hasAudienceBuying && !this.mHasNextPage && CheckerHolder.INSTANCE.getChecker().check(recordPosition, recordList.size(), this.mHotHasNextPage)) {
                    if (mRequest == null && LiveRoomCache.INSTANCE.getLiveRoomType() != LiveRoomType.PC) {
                        requestHotNextPage();
                    } else {
                        requestPcHotNextPage();
                    }
                }
            }
            // Uses the possibly updated size. For example, 5 rooms at position 4 with either
            // source still open parks the listener instead of answering.
            int pageTailIndex = recordListSize - 1;
            // 位于队尾且还有数据时，等数据返回后再回调
            if (recordPosition == pageTailIndex && (this.mHasNextPage || this.mHotHasNextPage) && mLiveRoomListCallback == null) {
                // Only the first deferred listener is kept. Because a parked callback makes this
                // condition false, the re-entry from a load callback always reaches the else
                // branch and answers.
                mLiveRoomListCallback = listener;
            } else {
                // The neighbours come from the queue rather than from the snapshot, so they
                // reflect any merge done above. The indices are computed only for logging.
                final MobileLiveRoomListItemEntity prevItem = (MobileLiveRoomListItemEntity) this.mLiveRoomShowQueue.getPrevious();
                final MobileLiveRoomListItemEntity nextItem = (MobileLiveRoomListItemEntity) this.mLiveRoomShowQueue.getNext();
                final int prevIndex = prevItem == null ? -1 : this.mLiveRoomLists.indexOf(prevItem);
                final int nextIndex = nextItem == null ? -1 : this.mLiveRoomLists.indexOf(nextItem);
                listener.onRelevanceInfo(prevItem, nextItem);
                AppLog.info("LiveRoomList", "getRelevanceInfo --> previousIndex:" + prevIndex + "    previous:" + prevItem);
                AppLog.info("LiveRoomList", "getRelevanceInfo --> nextIndex:" + nextIndex + "   next:" + nextItem);
                mLiveRoomListCallback = null;
            }
        }
    }

    /**
     * Set once by requestExtensionList and not cleared anywhere in this class, so the extension
     * list is fetched at most once per instance.
     */
    private boolean mIsRequestExtension = false;//是否已请求推秀列表

    /** 是否开始请求下一页的默认数据的标志位 */
    private boolean mIsRequestNexting = false;
    /**
     * Both hot sources share this guard, so a mobile hot request and a PC hot request cannot be in
     * flight together.
     */
    private boolean mIsHotRequestNexting = false;

    public MobileLiveRoomListEntity() {
        mIsRequestNexting = false;
        mIsHotRequestNexting = false;
        // Binds the queue to the initially empty list. Until a current room exists, addDatas
        // merges nothing.
        mLiveRoomShowQueue.updateDataList(mLiveRoomLists, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two page sizes and the current room are written. Page counters, flags, the
        // request protocol and listeners are not carried across the parcel.
        dest.writeInt(mPageSize);
        dest.writeInt(mHotPageSize);
        dest.writeParcelable((Parcelable) this.mLiveRoomShowQueue.getCurrent(), flags);
    }

    private MobileLiveRoomListEntity(Parcel in) {
        this.mPageSize = in.readInt();
        this.mHotPageSize = in.readInt();
        // Read in the same order as writeToParcel: the two ints first, then the room.
        MobileLiveRoomListItemEntity roomItem = in.readParcelable(MobileLiveRoomListItemEntity.class.getClassLoader());
        if (roomItem != null) {
            // The restored list holds this single room, or nothing if none was written.
            mLiveRoomLists.add(roomItem);
            //通知通知列表数据更新了
            if (mDataSetChangedListener != null)
                mDataSetChangedListener.onDataSetChanged();
        }
        mLiveRoomShowQueue.updateDataList(mLiveRoomLists, true);
    }

    public static final Creator<MobileLiveRoomListEntity> CREATOR = new Creator<MobileLiveRoomListEntity>() {
        @Override
        public MobileLiveRoomListEntity createFromParcel(Parcel source) {
            return new MobileLiveRoomListEntity(source);
        }

        @Override
        public MobileLiveRoomListEntity[] newArray(int size) {
            return new MobileLiveRoomListEntity[size];
        }
    };

    /**
     * 请求推秀列表
     */
    private void requestExtensionList() {
        // The guard flips before the network call, so later calls return without requesting again,
        // even after a failure.
        if (!mIsRequestExtension) {
            mIsRequestExtension = true;
            new ExtensionListProtocol(KGCommonApplication.getContext()).getExtensionList(0, 1, new com.zaltatro.fanxing.livehall.logic.DataCallback<List<RoomInfo>>() {

                @Override
                public void onSuccess(List<RoomInfo> response) {
                    // An empty response or an empty conversion is routed through onFail, so the
                    // fallback logic lives in one place.
                    if (response == null || response.isEmpty()) {
                        onFail(-1, null);
                        return;
                    }
                    ArrayList<MobileLiveRoomListItemEntity> list = RoomListConverter.fromRooms(response);
                    if (list == null || list.size() == 0) {
                        onFail(-1, null);
                        return;
                    }
                    AppLog.info("pager", "requestExtensionList success get");
                    AppLog.info("LiveRoomList", "Source:" + LiveRoomCache.INSTANCE.getSource().toString());
                    // Merges with typeExtra, which splits the current list around the current room
                    // into head, kept slice and foot.
                    addDatas(list, true);
                    // If that merge left at most one room, the split-off head and foot are spliced
                    // straight back so the player still has neighbours.
                    if (mLiveRoomLists.size() <= 1 && (!mHeadList.isEmpty() || !mFootList.isEmpty())) {
                        addDatas(mHeadList, false, true);
                        mHeadList.clear();
                        addDatas(mFootList, false);
                        mFootList.clear();
                    }
                    // Fewer than two rooms counts as a failure, so another source is tried.
                    // Otherwise the parked callback is answered.
                    if (mLiveRoomLists.size() < 2) {
                        onFail(-1, "");
                    } else {
                        if (mLiveRoomListCallback != null) {
                            getRelevanceInfo(mLiveRoomListCallback);
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    AppLog.info("pager", "requestExtensionList fail");
                    // Releases the default-page guard before possibly requesting a default page.
                    // Default pages are tried only for a DefaultRoomListRequest with pages left;
                    // otherwise the hot source is used.
                    mIsRequestNexting = false;
                    if (mRequest != null && mRequest instanceof com.zaltatro.fanxing.media.request.impl.DefaultRoomListRequest && mHasNextPage) {
                        //请求下一页默认数据源
                        requestNextPage();
                    } else {
                        if (mRequest == null && LiveRoomCache.INSTANCE.getLiveRoomType() != LiveRoomType.PC) {
                            requestHotNextPage();
                        } else {
                            requestPcHotNextPage();
                        }
                    }
                }

            });
        }
    }


    /**
     * 请求下一页的默认数据源
     */
    private void requestNextPage() {
        // Prevents overlapping default-page requests. The guard is released on failure or when a
        // page adds new rooms.
        if (!mIsRequestNexting) {
            mIsRequestNexting = true;
            AppLog.info("pager", "requestNextPage:" + (mCurrentPage + 1) + "," + mPageSize + " mRequest:" + mRequest);
            // The page number is one past the last loaded page, so the first request asks for page
            // 1.
            requestNextPage(mCurrentPage + 1, mPageSize, new NextPageCallback() {

                @Override
                public void onFail(Integer errorCode, String message) {
                    AppLog.info("pager", "requestNextPage fail");
                    // Any failure closes the default source. If the extension list has not been
                    // fetched and the request is a PagedRoomListRequest, it goes next; otherwise a
                    // hot page is requested.
                    mHasNextPage = false;
                    mIsRequestNexting = false;
                    if (!mIsRequestExtension && mRequest instanceof com.zaltatro.fanxing.media.request.impl.PagedRoomListRequest) {
                        //拉取推秀列表
                        requestExtensionList();
                    } else {
                        //拉取热门列表
                        if (mRequest == null && LiveRoomCache.INSTANCE.getLiveRoomType() != LiveRoomType.PC) {
                            requestHotNextPage();
                        } else {
                            requestPcHotNextPage();
                        }
                    }
                }

                public void onSuccess(boolean hasNextPage, List<MobileLiveRoomListItemEntity> list) {
                    if (list == null || list.size() == 0) {
                        onFail(null, null);
                        return;
                    }
                    AppLog.info("pager", "requestNextPage success get");
                    mHasNextPage = hasNextPage;
                    // The page counter advances before the merge and is rolled back if nothing new
                    // arrived.
                    mCurrentPage++;
                    final int newSize = mLiveRoomLists.size();

                    addDatas(list, false);
                    // The size is compared with the count before the merge. For example, 20 rooms
                    // and a page whose rooms are all already present leave 20, so the page is
                    // undone and treated as a failure, which closes the default source. The same
                    // happens when addDatas skips because there is no current room.
                    if (mLiveRoomLists.isEmpty() || mLiveRoomLists.size() == newSize) {
                        mCurrentPage--;
                        onFail(null, null);
                    } else {
                        mIsRequestNexting = false;
                        if (mLiveRoomListCallback != null) {
                            getRelevanceInfo(mLiveRoomListCallback);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置请求下一页的默认数据源的回调处理
     */
    public void requestNextPage(int nextPage, int pageSize, NextPageCallback callback) {
        //请求协议为空时直接按失败回调
        if (this.mRequest != null) {
            // With no protocol the failure callback runs synchronously, so the caller's fallback
            // happens at once.
            this.mRequest.requestPage(nextPage, pageSize, callback);
        } else {
            callback.onFail(null, null);
        }
    }

    private void requestHotNextPage() {
        if (!mIsHotRequestNexting) {
            mIsHotRequestNexting = true;
            AppLog.info("pager", "requestHotNextPage start");
            // The position is passed along with the page request to the mobile list protocol.
            final double latitude = LocationHelper.getLatitude();//计算距离需要经纬度
            final double longitude = LocationHelper.getLongitude();
            // Hot pages start at mHotCurrentPage itself (0 the first time), unlike default pages,
            // which start at the next page.
            new MobileLiveListProtocol(KGCommonApplication.getContext()).getMobileLiveList(mHotCurrentPage, mHotPageSize, longitude, latitude, new com.zaltatro.fanxing.livehall.logic.DataCallback<MobileLiveList>() {
                @Override
                public void onSuccess(MobileLiveList response) {
                    if (response.getMobileLiveList() == null || response.getMobileLiveList().size() <= 0) {
                        onFail(0, null);
                        return;
                    }
                    List<MobileLiveRoomListItemEntity> list = RoomListConverter.fromMobileLives(response.getMobileLiveList());
                    if (list == null || list.size() == 0) {
                        onFail(0, null);
                        return;
                    }
                    AppLog.info("pager", "requestHotNextPage success get");
                    // Any non-empty converted page keeps the hot source open; only a failure
                    // closes it.
                    mHotHasNextPage = list.size() > 0;
                    mHotCurrentPage++;
                    addDatas(list, false);
                    mIsHotRequestNexting = false;
                    if (mLiveRoomListCallback != null) {
                        getRelevanceInfo(mLiveRoomListCallback);
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // Closing the hot source and then answering the parked callback ensures a
                    // waiting listener gets the current neighbours instead of waiting forever.
                    mHotHasNextPage = false;
                    mIsHotRequestNexting = false;
                    if (mLiveRoomListCallback != null) {
                        getRelevanceInfo(mLiveRoomListCallback);
                    }
                    AppLog.info("pager", "requestHotNextPage fail");
                }
            });
        }
    }

    private void requestPcHotNextPage() {
        if (!mIsHotRequestNexting) {
            mIsHotRequestNexting = true;

            // Same flow as requestHotNextPage, but it uses the PC room list without location and
            // shares the same page counter, page size and guard.
            new PcRoomListProtocol(KGCommonApplication.getContext()).getRoomList(mHotCurrentPage, mHotPageSize, new com.zaltatro.fanxing.livehall.logic.DataCallback<SRoomTypeList>() {

                @Override
                public void onSuccess(SRoomTypeList response) {
                    if (response.getRoomInfoList() == null || response.getRoomInfoList().size() <= 0) {
                        onFail(0, null);
                        return;
                    }
                    List<MobileLiveRoomListItemEntity> list = RoomListConverter.fromPcRooms(response.getRoomInfoList());
                    if (list == null || list.size() == 0) {
                        onFail(0, null);
                        return;
                    }
                    AppLog.info("pager", "requestHotNextPage success get");
                    // As with the mobile hot list, a successful non-empty page leaves the hot
                    // source open.
                    mHotHasNextPage = list.size() > 0;
                    mHotCurrentPage++;
                    addDatas(list, false);
                    mIsHotRequestNexting = false;
                    if (mLiveRoomListCallback != null) {
                        getRelevanceInfo(mLiveRoomListCallback);
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    mHotHasNextPage = false;
                    mIsHotRequestNexting = false;
                    if (mLiveRoomListCallback != null) {
                        getRelevanceInfo(mLiveRoomListCallback);
                    }
                    AppLog.info("pager", "requestHotNextPage fail");
                }

            });

        }
    }

    private void addDatas(List<MobileLiveRoomListItemEntity> list, boolean typeExtra) {
        // Appends the new rooms after the existing ones.
        addDatas(list, typeExtra, false);
    }

    /**
     * 向当前对象添加数据
     *
     * @param list       要添加的数据
     * @param typeExtra  是否推秀类型的数据
     * @param insertHead 是否插到开头
     */
    private void addDatas(List<MobileLiveRoomListItemEntity> list,
                          boolean typeExtra, boolean insertHead) {
        // Nothing merges while the queue has no current room or the input is empty. Callers that
        // compare sizes see this as no change.
        if (getCurrent() == null || list == null || list.isEmpty()) return;
        List<MobileLiveRoomListItemEntity> recordList = new ArrayList<>(mLiveRoomLists);
        // For extension rooms, only a slice around the current room is kept. Rooms before it are
        // appended to mHeadList and rooms after it to mFootList, without clearing either list
        // first.
        if (typeExtra) {
            List<MobileLiveRoomListItemEntity> recordList2 = new ArrayList<>(mLiveRoomLists);
            List<MobileLiveRoomListItemEntity> list2 = new ArrayList<>();

            int result1 = -1;
            int result2 = -1;
            MobileLiveRoomListItemEntity currentItem = getCurrent();

            // For example, extension rooms at indices 1 and 3 of five give result1=1 and
            // result2=3. Index 0 then goes to the head, indices 1 to 3 are kept, and index 4 goes
            // to the foot.
            if (currentItem.isExtensionRoom()) { // 当前为推秀类别时,需要将所有推秀房间分开保存
                for (int i = 0; i < recordList2.size(); i++) {
                    MobileLiveRoomListItemEntity item = recordList2.get(i);
                    if (item != null && item.isExtensionRoom()) {
                        if (result1 == -1) {
                            result1 = i;
                            result2 = result1;
                        }
                        if (i > result2) {
                            result2 = i;
                        }
                    }
                }
            } else {
                // For a normal current room the slice is just that room. For example, A,B,C,D,E
                // with C at 2 gives head A,B, kept C and foot D,E. If mCurrentPosition is -1,
                // every room goes to the foot.
                result2 = mCurrentPosition;
                result1 = mCurrentPosition;
            }

            for (int i = 0; i < recordList2.size(); i++) {
                MobileLiveRoomListItemEntity item = recordList2.get(i);
                if (i < result1) {
                    mHeadList.add(item);
                } else if (i != result1 && i > result2) {
                    mFootList.add(item);
                } else {
                    list2.add(item);
                }
            }

            // From here on, the kept slice stands in for the existing list, so new extension rooms
            // land right next to it.
            recordList = new ArrayList<>(list2);
        }
        // 校验需要添加的数据是否在当前列表已存在
        ArrayMap<Object, MobileLiveRoomListItemEntity> tempMap = new ArrayMap<>();
        for (MobileLiveRoomListItemEntity item : recordList) {
            if (item != null) {
                tempMap.put(item.getRoomId(), item);
            }
        }
        for (Iterator<MobileLiveRoomListItemEntity> it = list.iterator(); it.hasNext(); ) {
            MobileLiveRoomListItemEntity item = it.next();
            if (item != null) {
                MobileLiveRoomListItemEntity item2 = tempMap.get(item.getRoomId());
                if (item2 != null && recordList.indexOf(item2) != -1) {
                    if (typeExtra) { // 列表中已存在的推秀房间需要新增标记
                        item2.setAudienceBuying(true);
                    }
                    it.remove();
                }
            }
        }
        // Marks a pending split so getRelevanceInfo later merges the head and foot back near the
        // end of the list.
        if (typeExtra && (!list.isEmpty() || !mHeadList.isEmpty() || !mFootList.isEmpty())) {
            this.hasAudienceBuying = true;
        }
        // 将数据添加到当前列表
        mLiveRoomLists.clear();
        // insertHead places the new rooms before the kept ones. This is how a split-off head list
        // is restored in front.
        if (insertHead) {
            mLiveRoomLists.addAll(list);
            mLiveRoomLists.addAll(recordList);
        } else {
            mLiveRoomLists.addAll(recordList);
            mLiveRoomLists.addAll(list);
        }
        // If the extension merge left at most one room, the head and foot are put back around it
        // here as well. Their contents stay in the lists.
        if (typeExtra && mLiveRoomLists.size() <= 1) {
            if (!mHeadList.isEmpty()) {
                mLiveRoomLists.addAll(0, mHeadList);
            }
            if (!mFootList.isEmpty()) {
                mLiveRoomLists.addAll(mFootList);
            }
        }
        //避免一些情况下列表读到一样的数据
        mLiveRoomLists = (ArrayList<MobileLiveRoomListItemEntity>) ListUtils.deduplicate(mLiveRoomLists);
        //通知通知列表数据更新了
        if (mDataSetChangedListener != null)
            mDataSetChangedListener.onDataSetChanged();

        // Re-points the queue at the room with the same id in the rebuilt list before the queue is
        // refreshed.
        MobileLiveRoomListItemEntity current = getCurrent();
        for (MobileLiveRoomListItemEntity item : mLiveRoomLists) {
            if (current != null && current.getRoomId() == item.getRoomId()) {
                mLiveRoomShowQueue.switchCurrentItem(item);
                break;
            }
        }
        //刷新播放队列
        mLiveRoomShowQueue.updateDataList(mLiveRoomLists, false);
        //重置位置
        if (getCurrent() != null) {
            // The position is found by room id and user id; it falls back to 0 when there is no
            // current room.
            mCurrentPosition = RoomListConverter.indexOfRoom(mLiveRoomLists, getCurrent().getRoomId(), getCurrent().getUserId());
        } else {
            mCurrentPosition = 0;
        }
    }

    public int getCurrentIndex() {
        // Returns -1 when the queue's current room is not in the list.
        return getmLiveRoomLists().indexOf(this.mLiveRoomShowQueue.getCurrent());
    }


}
