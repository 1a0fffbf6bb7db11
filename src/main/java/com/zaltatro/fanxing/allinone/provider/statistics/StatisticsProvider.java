/*
 * Implements StatisticsReporter. Only reportEvent and reportWithContext do any work; the other
 * overrides are empty. reportEvent adds os, uid, vip_type, gitversion, m_type and moontype to the
 * caller's map and wraps it in a CsccEntity. It then sends that entity through StatisticsSender on
 * a Handler bound to the APM manager's looper, so sending runs on that looper's thread.
 * reportWithContext forwards straight to UmsReporter.
 */
package com.zaltatro.fanxing.allinone.provider.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zaltatro.android.support.dexfail.DexFailHelper;
import com.zaltatro.common.apm.ApmManager;
import com.zaltatro.common.business.unicom.UnicomManager;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.statistics.StatisticsSender;
import com.zaltatro.common.statistics.cscc.entity.CsccEntity;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.utils.UserDataUtils;
import com.zaltatro.fanxing.allinone.core.stats.StatisticsReporter;
import com.zaltatro.fanxing.ums.UmsReporter;

import java.util.HashMap;
import java.util.Map;

public class StatisticsProvider implements StatisticsReporter {
    /**
     * Built during construction from getLooper, so ApmManager's looper has to be available when
     * the provider is created.
     */
    private Handler handler = new Handler(this.getLooper());

    @Override
    public void setStatsEnabled(boolean enabled) {
    }

    @Override
    public void reportCount(String code, int duration, boolean enable, int priority) {
    }

    @Override
    public void reportEvent(int businessType, HashMap<String, Object> params, boolean force, int priority, boolean record) {
        // known business ids map to themselves, any other id passes through unchanged
        int business = 20020;
        // For example, 13 yields 13 and 99 yields 99, so business ends up equal to businessType
        // for every input.
        if (businessType != 10) {
            if (businessType != 20028) {
                if (businessType != 13) {
                    if (businessType != 14) {
                        if (businessType != 20019) {
                            if (businessType != 20020) {
                                business = businessType;
                            }
                        } else {
                            business = 20019;
                        }
                    } else {
                        business = 14;
                    }
                } else {
                    business = 13;
                }
            } else {
                business = 20028;
            }
        } else {
            business = 10;
        }
        // Priority 0 gives 0, 1 gives 1, and any other value passes through unchanged, so 3 stays
        // 3.
        int client = priority != 0 ? priority != 1 ? priority : 1 : 0;
        // The caller's map is modified in place and must be non-null. pathid is removed before the
        // extra fields are added.
        params.remove("pathid");
        String channel = ConfigManager.getInstance().getString(ConfigKeys.STATISTICS_OS);
        params.put("os", channel);
        params.put("uid", EnvironmentConfig.getUserId());
        // VIP type 1 or 2 is reported as "1", 3 or 4 as "2", and anything else as "0".
        params.put("vip_type", (EnvironmentConfig.getVipType() == 1 || EnvironmentConfig.getVipType() == 2) ? "1" : (EnvironmentConfig.getVipType() == 3 || EnvironmentConfig.getVipType() == 4) ? "2" : "0");
        params.put("gitversion", DexFailHelper.getGitVersion());
        int type = EnvironmentConfig.getMemberType();
        // When the environment reports member type 0, the logged-in user's data is consulted. If
        // that is also 0 or missing, "0" is sent.
        if (type == 0) {
            UserData userData = UserDataUtils.getUserData();
            if (userData != null) {
                type = userData.getMemberType();
            }
        }
        if (type != 0) {
            params.put("m_type", String.valueOf(type));
        } else {
            params.put("m_type", "0");
        }
        params.put("moontype", UnicomManager.getMoonType() + "");
        // The entity is built on the calling thread, and only the send is posted to the handler.
        final CsccEntity entity = new CsccEntity(business, null, params, force, client);
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                Log.d("gift", "sendWithCscc :  " + entity.toString());
                StatisticsSender.send(entity, false);
            }
        });
    }

    public Looper getLooper() {
        return ApmManager.getInstance().getLooper();
    }

    @Override
    public void report(HashMap<String, Object> map) {
    }

    @Override
    public void reportWithContext(Context context, String event, String label, Map<String, String> attributes) {
        UmsReporter.report(context, event, label, attributes);
    }
}
