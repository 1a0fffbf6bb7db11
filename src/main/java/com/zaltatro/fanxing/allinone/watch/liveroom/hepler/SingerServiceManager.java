/*
 * Singleton that holds the singer rank configuration: a list of hot-value thresholds per level
 * plus a live duration limit. initAndUpdate first fills the in-memory copy synchronously from JSON
 * kept in local storage through SpUtils. It then starts a network fetch; a successful, non-null
 * result replaces the copy and is written back. Until something is loaded, getSingerService
 * supplies built-in defaults. checkLevelCondition applies the level and duration rule that
 * SingerLevelHelper relies on.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.RankStatisticProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerServiceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播等级服务管理类，提供等级数据的内部服务
 *
 */
public class SingerServiceManager {

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private volatile static SingerServiceManager instance;

    public static SingerServiceManager getInstance() {
        if (instance == null) {
            synchronized (SingerServiceManager.class) {
                if (instance == null) {
                    instance = new SingerServiceManager();
                }
            }
        }
        return instance;
    }

    private SingerServiceEntity singerService;
    /**
     * Set true only after a successful fetch, after which requestFromServer returns at once.
     * requesting blocks a second request while one is in flight.
     */
    private boolean netInitialized;
    private boolean requesting;
    Gson gson = new Gson();

    private SingerServiceManager() {
    }

    public void initAndUpdate() {
        // Local data is loaded only when nothing is in memory, so a fetched or default entity is
        // not replaced by stored data.
        if (this.singerService == null) {
            AppLog.debug("SingerLevel", "SingerServiceManager: initAndUpdate: local init");
            // 同步查询
            this.singerService = loadFromLocal();
        }
        // The request is made whether or not local data was found.
        requestFromServer();
    }

    private void requestFromServer() {
        AppLog.debug("SingerLevel", "SingerServiceManager: request: mNetInit=" + netInitialized + " ,mReqesting=" + requesting);
        if (netInitialized) {
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        new RankStatisticProtocol(AppFacade.getApplication()).fetchRankStatistic(new NetworkCallbacks.DataCallback<SingerServiceEntity>() {
            @Override
            public void onSuccess(SingerServiceEntity entity) {
                // requesting is cleared before the null check, so a null response leaves
                // netInitialized false and a later call can retry.
                requesting = false;
                if (entity == null) {
                    return;
                }
                netInitialized = true;
                singerService = entity;
                saveToLocal(entity);
            }

            @Override
            public void onNetworkError() {
                requesting = false;
                // The current data is kept on failure, and both flags end up false so the next
                // initAndUpdate retries.
                netInitialized = false;
            }

            @Override
            public void onFail(Integer errorCode, String msg) {
                requesting = false;
                netInitialized = false;
            }
        });
    }

    private void saveToLocal(SingerServiceEntity singerService) {
        // Written as JSON under the same key that loadFromLocal reads.
        SpUtils.putValue(AppFacade.getApplication(), "key_singer_service_info", gson.toJson(singerService));
    }

    private SingerServiceEntity loadFromLocal() {
        String localInfo = (String) SpUtils.getValue(AppFacade.getApplication(), "key_singer_service_info", "");
        // An empty value means nothing was ever saved. Returning null lets getSingerService supply
        // the defaults.
        if (!TextUtils.isEmpty(localInfo)) {
            return gson.<SingerServiceEntity>fromJson(localInfo, new TypeToken<SingerServiceEntity>() {
            }.getType());
        }
        return null;
    }


    /**
     * 获取本地存储的主播等级数据，内部不会有网络请求，没有数据时使用默认值
     *
     * @return 主播服务实体
     */
    SingerServiceEntity getSingerService() {
        // Defaults are stored in the field, so they persist until a successful fetch replaces
        // them. Because the field is then non-null, a later initAndUpdate skips loading local
        // data.
        if (singerService == null) {
            // 设置默认值
            singerService = new SingerServiceEntity();
            // The 11 default thresholds cover levels 0 to 10, matching the length of the icon
            // arrays.
            singerService.setDuration(90);
            List<Integer> integers = new ArrayList<Integer>();
            integers.add(0);
            integers.add(1000);
            integers.add(2000);
            integers.add(5000);
            integers.add(10000);
            integers.add(15000);
            integers.add(25000);
            integers.add(50000);
            integers.add(100000);
            integers.add(200000);
            integers.add(400000);
            singerService.setRankData(integers);
        }
        return singerService;
    }


    /**
     * 是否满足等级条件
     *
     * @param mNeedLevelAuth 是否需要等级
     * @param level          等级id
     * @param liveTime       时长
     */
    boolean checkLevelCondition(boolean mNeedLevelAuth, int level, int liveTime) {
        // Examples with a duration of 90: level 3 returns true; level 0 with liveTime 60 returns
        // true; level 0 with liveTime 120 returns false; level -1 returns true; mNeedLevelAuth
        // false always returns false. A level such as -3 is valid but not positive, so it falls
        // through to the time check.
        if (mNeedLevelAuth) {
            if (SingerLevelHelper.isValidLevel(level)) {
                boolean hasPositiveLevel = level > 0;
                int time = liveTime;
                return hasPositiveLevel || time <= getSingerService().getDuration();
            }
            // 等级值无效时，默认满足条件
            return true;
        }
        return false;
    }

}
