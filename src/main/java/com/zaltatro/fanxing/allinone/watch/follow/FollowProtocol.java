/*
 * Sends follow, unfollow and follow-notification requests for an anchor and times each one with an
 * APM record. Each request method fills the request parameters through put, builds an ApmRecord in
 * the shared apmRecord field, starts it, then calls request with a config key and its config
 * value. The anonymous SongSourceCallback later ends that record as a success or a failure. It
 * then passes the outcome to the optional FollowCallback and, on success, posts a FollowEvents
 * notice. Because the callbacks read apmRecord when they run, each one ends whatever record the
 * field holds at that moment.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.apm.record.ApmRecord;
import com.zaltatro.fanxing.allinone.common.helper.AutoFollowManager;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowParam;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.event.FollowEvents;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.SongSourceCallback;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class FollowProtocol extends BaseProtocol {
    /**
     * Tag used by AppLog.debug when a follow or follow-by-account request fails.
     */
    private static String logTag = "FollowProtocal";
    /**
     * Both values are read once, when the class loads; the FOLLOW_BY_KUGOU_ID config is instead
     * read fresh on every call.
     */
    private static final String followConfig = ConfigManager.getInstance().getConfig(FxConfigKeys.FOLLOW);
    private static final String followNotifyConfig = ConfigManager.getInstance().getConfig(FxConfigKeys.FOLLOW_NOTIFY);
    /**
     * Replaced by every request method and read later by that request's callbacks, which skip all
     * APM work while it is null.
     */
    private ApmRecord apmRecord;
    /**
     * Source label for the APM record; when it is null or empty, requests record
     * String.valueOf(99) instead. It is read when the record is built, so set it before calling a
     * request method.
     */
    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    public FollowProtocol(Context context) {
        super(context);
        setEnableSSA(true);
    }

    /**
     * Same as the five-argument follow with no FollowParam, so p1 to p3 come from a fresh
     * FollowParam.
     */
    public void follow(long roomId, long userId, final int isFollow, FollowCallback callback) {
        follow(roomId, userId, isFollow, null, callback);
    }

    public void follow(long roomId, long userId, final int isFollow, FollowParam param, final FollowCallback callback) {
        // A null param is replaced so that the p1, p2 and p3 getters below never run on null.
        if (param == null) {
            param = new FollowParam();
        }
        put("userId", userId);
        put("isFollow", String.valueOf(isFollow));
        put("p1", param.getSource());
        put("p2", param.getRoomRecomJson());
        put("p3", param.getBiP3());

        // Only isFollow == 1 is timed as a follow; every other value, not just 0, is timed as a
        // cancel.
        if (isFollow == 1) {
            apmRecord = new ApmRecord(ApmDataEnum.APM_DO_FOLLOW_TIME, ApmDataEnum.APM_DO_FOLLOW_RATE);
        } else {
            apmRecord = new ApmRecord(ApmDataEnum.APM_DO_CANCEL_FOLLOW_TIME, ApmDataEnum.APM_DO_CANCEL_FOLLOW_RATE);
        }
        // TextUtils.isEmpty covers both null and the empty string, so either case records 99.
        if (TextUtils.isEmpty(source)) {
            apmRecord.setSource(String.valueOf(99));
        } else {
            apmRecord.setSource(source);
        }
        apmRecord.start();

        super.request(FxConfigKeys.FOLLOW, followConfig, new SongSourceCallback<Boolean>(Boolean.class) {

            @Override
            public void success(Object result, long responseTime) {
                // The result is cast to Boolean before onResult, but its value does not change
                // what onResult does.
                onResult((Boolean) result, responseTime);
            }


            public void onResult(Boolean data, long responseTime) {
                if (apmRecord != null) {
                    apmRecord.setSuccess(true);
                    apmRecord.end();
                }
                if (callback != null) {
                    callback.onSuccess();
                }

                // Events track isFollow exactly: 1 posts onFollowed, 0 posts onUnfollowed, and any
                // other value, such as 2, posts nothing even though it was timed as a cancel.
                if (isFollow == 1) {
                    FollowEvents.onFollowed();
                } else if (isFollow == 0) {
                    FollowEvents.onUnfollowed();
                }
            }

            @Override
            public void fail(int errorCode, String errorMessage, ProtocolError apiError) {
                if (apmRecord != null) {
                    apmRecord.setSuccess(false);
                    // Error code 600001 and a NO_NETWORK error are both recorded as 100000, so
                    // they count as one case; any other code, such as 500, is recorded as it
                    // arrived.
                    if (errorCode == 600001 || apiError == ProtocolError.NO_NETWORK) {
                        apmRecord.setError(BaseProtocol.getErrorType(apiError), "01", 100000);
                    } else {
                        apmRecord.setError(BaseProtocol.getErrorType(apiError), "01", errorCode);
                    }
                    apmRecord.end();
                }

                // The debug log sits inside the null check, so a failure with no callback leaves
                // no log line.
                if (callback != null) {
                    callback.onFail(errorCode, errorMessage, apiError);
                    AppLog.debug(logTag, "fail,code:" + errorCode + "," + errorMessage);
                }
            }
        });
    }

    /**
     * 根据账号关注/取消关注主播
     *
     * @param roomId   当前直播房间号
     * @param kugouId  关注的账号
     * @param isFollow 1、关注 0、取消关注
     * @param callback 回调
     */
    public void followByKugouId(long roomId, long kugouId, final int isFollow, FollowCallback callback) {
        followByKugouId(roomId, kugouId, isFollow, null, callback);
    }

    /**
     * 根据账号关注/取消关注主播
     *
     * @param roomId   当前直播房间号
     * @param kugouId  关注的账号
     * @param isFollow 1、关注 0、取消关注
     * @param param    附加参数
     * @param callback 回调
     */
    public void followByKugouId(long roomId, long kugouId, final int isFollow, FollowParam param, final FollowCallback callback) {
        // Mirrors follow step by step, but sends the id under kugouId and uses the
        // FOLLOW_BY_KUGOU_ID config instead of the static followConfig.
        if (param == null) {
            param = new FollowParam();
        }
        put("kugouId", kugouId);
        put("isFollow", String.valueOf(isFollow));
        put("p1", param.getSource());
        put("p2", param.getRoomRecomJson());
        put("p3", param.getBiP3());

        if (isFollow == 1) {
            apmRecord = new ApmRecord(ApmDataEnum.APM_DO_FOLLOW_TIME, ApmDataEnum.APM_DO_FOLLOW_RATE);
        } else {
            apmRecord = new ApmRecord(ApmDataEnum.APM_DO_CANCEL_FOLLOW_TIME, ApmDataEnum.APM_DO_CANCEL_FOLLOW_RATE);
        }
        if (TextUtils.isEmpty(source)) {
            apmRecord.setSource(String.valueOf(99));
        } else {
            apmRecord.setSource(source);
        }
        apmRecord.start();

        super.request(FxConfigKeys.FOLLOW_BY_KUGOU_ID, ConfigManager.getInstance().getConfig(FxConfigKeys.FOLLOW_BY_KUGOU_ID), new SongSourceCallback<Boolean>(Boolean.class) {

            @Override
            public void success(Object result, long responseTime) {
                onResult((Boolean) result, responseTime);
            }


            public void onResult(Boolean data, long responseTime) {
                if (apmRecord != null) {
                    apmRecord.setSuccess(true);
                    apmRecord.end();
                }
                if (callback != null) {
                    callback.onSuccess();
                }

                if (isFollow == 1) {
                    FollowEvents.onFollowed();
                } else if (isFollow == 0) {
                    FollowEvents.onUnfollowed();
                }
            }

            @Override
            public void fail(int errorCode, String errorMessage, ProtocolError apiError) {
                if (apmRecord != null) {
                    apmRecord.setSuccess(false);
                    if (errorCode == 600001 || apiError == ProtocolError.NO_NETWORK) {
                        apmRecord.setError(BaseProtocol.getErrorType(apiError), "01", 100000);
                    } else {
                        apmRecord.setError(BaseProtocol.getErrorType(apiError), "01", errorCode);
                    }
                    apmRecord.end();
                }

                if (callback != null) {
                    callback.onFail(errorCode, errorMessage, apiError);
                    AppLog.debug(logTag, "fail,code:" + errorCode + "," + errorMessage);
                }
            }
        });
    }

    // 关注/取消关注主播通知
    public void followNotify(long userId, final int isNotify, final FollowParam param, final FollowCallback callback) {
        // Copied to a local so that the final followParam captured by the callback can hold the
        // substitute when param is null.
        FollowParam extra = param;
        if (extra == null) {
            extra = new FollowParam();
        }
        put("userId", userId);
        // isNotify is passed as the int itself, not turned into a String the way isFollow is in
        // the other two methods.
        put("isNotify", isNotify);
        put("p1", extra.getSource());
        put("p2", extra.getRoomRecomJson());
        put("p3", extra.getBiP3());

        // Timed with the follow metrics whatever isNotify is, and success likewise always posts
        // onFollowed.
        apmRecord = new ApmRecord(ApmDataEnum.APM_DO_FOLLOW_TIME, ApmDataEnum.APM_DO_FOLLOW_RATE);
        if (TextUtils.isEmpty(source)) {
            apmRecord.setSource(String.valueOf(99));
        } else {
            apmRecord.setSource(source);
        }
        apmRecord.start();

        final FollowParam followParam = extra;
        super.request(FxConfigKeys.FOLLOW_NOTIFY, followNotifyConfig, new SongSourceCallback<Boolean>(Boolean.class) {

            @Override
            public void success(Object result, long responseTime) {
                onResult((Boolean) result, responseTime);
            }


            public void onResult(Boolean data, long responseTime) {
                if (apmRecord != null) {
                    apmRecord.setSuccess(true);
                    apmRecord.end();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                // followParam is either param or its fresh substitute, so the delayed report gets
                // the source, auto-follow flag and BI P3 entity of whichever one was sent.
                if (followParam != null) {
                    AutoFollowManager.reportFollowDelayed(followParam.getSource(), followParam.isAutoFollow(), followParam.getFxFollowBiP3Entity());
                }

                FollowEvents.onFollowed();
            }

            @Override
            public void fail(int errorCode, String errorMessage, ProtocolError apiError) {
                if (apmRecord != null) {
                    apmRecord.setSuccess(false);
                    if (errorCode == 600001 || apiError == ProtocolError.NO_NETWORK) {
                        apmRecord.setError(BaseProtocol.getErrorType(apiError), "01", 100000);
                    } else {
                        apmRecord.setError(BaseProtocol.getErrorType(apiError), "01", errorCode);
                    }
                    apmRecord.end();
                }

                // Unlike the other two methods, failures here write no debug log.
                if (callback != null) {
                    callback.onFail(errorCode, errorMessage, apiError);
                }
            }
        });
    }

    /**
     * Result listener for all three request methods, each of which accepts null and then skips
     * these calls. onFail receives the raw error code, not the 100000 mapping used for APM.
     */
    public interface FollowCallback {
        void onSuccess();

        void onFail(int errorCode, String errorMessage, ProtocolError apiError);
    }
}
