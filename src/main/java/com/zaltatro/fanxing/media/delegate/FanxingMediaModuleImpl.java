/*
 * Acts as the media module's single entry point, passing room entry, JSON and share-link entry,
 * batch stream prefetch and the HEVC black-list config on to other helpers. Room entry goes
 * through enterLiveRoomAsObservable, which asks EnterRoomHelper for an IEnterRoom and runs its
 * enter() in an Observable. enterLiveRoom subscribes to that Observable and ignores the result.
 * The JSON and share handlers wrap a synchronous handle call and invert its result. The only
 * shared state is the lazily created singleton.
 */
package com.zaltatro.fanxing.media.delegate;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.zaltatro.fanxing.FanxingAppHelper;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.delegate.EmptySubscriber;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.base.stream.StreamInfoCache;
import com.zaltatro.fanxing.media.enterproxy.EnterRoomHelper;
import com.zaltatro.fanxing.media.enterproxy.IEnterRoom;
import com.zaltatro.fanxing.media.entrance.JsonEntrance;
import com.zaltatro.fanxing.media.entrance.ShareEntrance;
import com.zaltatro.fanxing.shortvideo.ShortVideoConfig;
import com.zaltatro.fanxing.shortvideo.player.entity.HevcBlackListConfigEntity;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FanxingMediaModuleImpl implements IFanxingMediaModule {

    /**
     * Set once by getInstance; the constructor is private, so instances come only from there.
     */
    private static FanxingMediaModuleImpl mMediaModule;

    /**
     * 获取模块实例
     *
     * @return instance instance
     */
    public static IFanxingMediaModule getInstance() {
        // The outer null check skips locking once the instance exists. The inner check under the
        // class lock stops two threads that both saw null from each creating one.
        if (mMediaModule == null) {
            synchronized (FanxingMediaModuleImpl.class) {
                if (mMediaModule == null) {
                    mMediaModule = new FanxingMediaModuleImpl();
                }
            }
        }
        return mMediaModule;
    }

    private FanxingMediaModuleImpl() {
    }

    /**
     * 获取进入直播间的Observable
     *
     * @param context    Context
     * @param roomParams enter params, 进入房间的参数
     * @return observable
     */
    @Override
    public Observable<Boolean> enterLiveRoomAsObservable(final Context context, final EnterRoomParams.EnterParams roomParams) {
        // Starts the asynchronous FanxingModule load and discards its result; the entry below does
        // not wait for it.
        FanxingModule.getInstanceAsynchronous().subscribe(new EmptySubscriber());
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> k) {
                // EnterRoomHelper.create picks the entry strategy from the bundle. The enter()
                // result is emitted once: true when the room opened in the external app, false
                // when it opened in-app. Any exception from either step, such as a failed roomId
                // parse, goes to onError instead.
                try {
                    IEnterRoom target = EnterRoomHelper.create(context, roomParams.getBundle());
                    k.onNext(target.enter());
                    k.onCompleted();
                } catch (Exception e) {
                    k.onError(e);
                    k.onCompleted();
                }
            }
        }).subscribeOn(Looper.myLooper() == Looper.getMainLooper()
                ? Schedulers.immediate() : AndroidSchedulers.mainThread());
    }

    /**
     * 进入直播房间
     *
     * @param context Context
     * @param params  进入房间的参数
     */
    @Override
    public void enterLiveRoom(Context context, EnterRoomParams.EnterParams params) {
        // Subscribes at once so entry happens now. The emitted Boolean is ignored and errors go to
        // SimpleErrorAction1.
        enterLiveRoomAsObservable(context, params).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // do nothing
            }
        }, new SimpleErrorAction1());
    }

    /**
     * 处理进入Json
     *
     * @param context    context
     * @param roomParams room params
     * @return observable
     */
    @Override
    public Observable<Boolean> handleEnterJson(final Context context, final EnterRoomParams.Json roomParams) {
        // JsonEntrance.handle runs synchronously on the subscribing thread at each subscription,
        // and the map inverts its result: handle returning true makes this emit false.
        return Observable.create(
                new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> k) {
                        k.onNext(JsonEntrance.handle(context, roomParams));
                        k.onCompleted();
                    }
                }
        ).map(
                new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return !aBoolean;
                    }
                }
        );
    }

    /**
     * 处理分享Url
     *
     * @param context    context
     * @param roomParams room params
     * @return observable
     */
    @Override
    public Observable<Boolean> handleEnterUrl(final Context context, final EnterRoomParams.Share roomParams) {
        // Same shape as handleEnterJson but uses ShareEntrance; handle returning false gives true
        // downstream.
        return Observable.create(
                new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> k) {
                        k.onNext(ShareEntrance.handle(context, roomParams));
                        k.onCompleted();
                    }
                }
        ).map(
                new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return !aBoolean;
                    }
                }
        );
    }

    /**
     * 批量获取直播流
     *
     * @param context  context
     * @param position position
     * @param kugouIds 用户id列表
     */
    @Override
    public void getBatchStream(Context context, int position, List<Integer> kugouIds) {
        // Delegates to the shared StreamInfoCache, passing position and ids through unchanged.
        StreamInfoCache.getInstance().prefetch(context, position, kugouIds);
    }


    @Override
    public void requestHardDecodeBlackList() {
        // The stored config may be missing or malformed; both cases are handled below.
        String json = FanxingAppHelper.getString(HevcBlackListConfigEntity.HEVC_BLACK_LIST_FUN_KEY);
        HevcBlackListConfigEntity entity = null;
        try {
            // Gson returns null for null input and throws a RuntimeException subclass on malformed
            // JSON; both leave entity null.
            entity = new Gson().fromJson(json, HevcBlackListConfigEntity.class);
        } catch (RuntimeException e) {
            AppLog.error("FanxingMediaModule", "h265 black list", e);
        }
        // ShortVideoConfig always receives a non-null entity. It falls back to a
        // default-constructed one when the config was absent or unparseable.
        ShortVideoConfig.getInstance().setHevcBlackList(entity != null ? entity : new HevcBlackListConfigEntity());
    }
}
