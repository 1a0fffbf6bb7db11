/*
 * Sends the module's statistics events through the host's CSCC statistics pipeline. reportEvent
 * adds common user and build fields to the caller's map and sends one entity on the ApmWorker
 * thread through a Handler. uploadBatch converts a JSON array into entities, remapping event ids
 * and channel types, and sends them together through the batch service. Of the remaining interface
 * methods, reportWithContext forwards to EventReporter and the others do nothing.
 */
package com.zaltatro.fanxing.allinone.provider.statistics;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zaltatro.android.support.dexfail.DexFailUtils;
import com.zaltatro.common.apm.ApmWorker;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.statistics.cscc.entity.CsccEntity;
import com.zaltatro.common.statistics.StatisticsSender;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.utils.UserDataUtils;
import com.zaltatro.fanxing.allinone.common.utils.JsonUtils;
import com.zaltatro.fanxing.allinone.core.stats.StatsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class CsccReporter implements StatsReporter {
    /**
     * The handler is bound to the ApmWorker looper when the reporter is constructed, so every
     * single-event send from reportEvent runs on that worker thread, in posting order.
     */
    private Handler handler = new Handler(getLooper());

    @Override
    public void reportEvent(int i, HashMap<String, Object> hashMap, boolean z, int i2, boolean z2) {
        // Every case assigns the value the variable already holds, so i and i2 reach the entity
        // unchanged. Unlike uploadBatch, this path does not remap event id 60023 or channel type
        // 2.
        switch (i) {
            case 10:
                i = 10;
                break;
            case 13:
                i = 13;
                break;
            case 14:
                i = 14;
                break;
            case 20019:
                i = 20019;
                break;
            case 20020:
                i = 20020;
                break;
            case 20028:
                i = 20028;
                break;
            default:
                break;
        }
        switch (i2) {
            case 0:
                i2 = 0;
                break;
            case 1:
                i2 = 1;
                break;
            default:
                break;
        }
        // The caller's map is changed in place: pathid is removed, and the fields below overwrite
        // any existing entries with the same keys.
        hashMap.remove("pathid");
        hashMap.put("os", ConfigManager.getInstance().getConfig(com.zaltatro.common.config.ConfigKeys.CLIENT_OS_ID));
        hashMap.put("uid", com.zaltatro.common.environment.CommonEnv.getUserId());
        // vip_type groups the VIP level: 1 or 2 becomes "1", 3 or 4 becomes "2", and anything else
        // becomes "0".
        hashMap.put("vip_type", (com.zaltatro.common.environment.CommonEnv.getVipType() == 1 || com.zaltatro.common.environment.CommonEnv.getVipType() == 2) ? "1" : (com.zaltatro.common.environment.CommonEnv.getVipType() == 3 || com.zaltatro.common.environment.CommonEnv.getVipType() == 4) ? "2" : "0");
        hashMap.put("gitversion", DexFailUtils.getGitVersion());
        // A member type of 0 from the environment falls back to the stored user data; if that data
        // is missing or its type is also 0, m_type is "0".
        int memberType = com.zaltatro.common.environment.CommonEnv.getMemberType();
        if (memberType == 0) {
            UserData userData = UserDataUtils.getUserData();
            if (userData != null) {
                memberType = userData.getMemberType();
            }
        }
        if (memberType != 0) {
            hashMap.put("m_type", String.valueOf(memberType));
        } else {
            hashMap.put("m_type", "0");
        }
        hashMap.put("moontype", "" + com.zaltatro.common.business.unicom.UnicomProxy.getMoonType());
        CsccEntity csccEntity = new CsccEntity(i, null, hashMap, z, i2);
        // Sending is deferred to the worker thread, so reportEvent returns before the entity is
        // sent.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("gift", "sendWithCscc :  " + csccEntity.toString());
                StatisticsSender.send(csccEntity, false);
            }
        });
    }

    public Looper getLooper() {
        return ApmWorker.getInstance().getLooper();
    }

    @Override
    public void reportCount(String str, int i, boolean z, int i2) {
    }

    @Override
    public void reportWithContext(Context context, String str, String str2, Map<String, String> map) {
        EventReporter.reportEventWithMap(context, str, str2, null, map);
    }

    @Override
    public void setEnabled(boolean z) {
    }

    @Override
    public boolean uploadBatch(JSONArray jSONArray, int i, int i2, boolean z) {
        // A null or empty array counts as success and never reaches the batch service.
        if (jSONArray == null || jSONArray.length() == 0) {
            return true;
        }
        int mapEventId = mapEventId(i);
        int mapChannelType = mapChannelType(i2);
        List arrayList = new ArrayList();
        // An element that is not a JSON object is logged and skipped while the others are still
        // converted. For example, with three elements and a bad second one, two entities are sent.
        for (int i3 = 0; i3 < jSONArray.length(); i3++) {
            try {
                arrayList.add(new CsccEntity(mapEventId, null, JsonUtils.toHashMap(jSONArray.getJSONObject(i3)), z, mapChannelType));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The return value is whatever the batch service reports for the collected entities, even
        // when some elements were skipped.
        return com.zaltatro.framework.service.ipc.core.statistics.cscc.CsccServiceUtil.sendBatch(arrayList);
    }

    // Event ids pass through unchanged except 60023, which is sent as 60026
    private int mapEventId(int i) {
        switch (i) {
            case 10:
                i = 10;
                break;
            case 13:
                i = 13;
                break;
            case 14:
                i = 14;
                break;
            case 20019:
                i = 20019;
                break;
            case 20020:
                i = 20020;
                break;
            case 20028:
                i = 20028;
                break;
            case 60023:
                i = 60026;
                break;
            default:
                break;
        }
        return i;
    }

    /**
     * Channel type 2 is sent as 3; every other value, for example 0, 1 or 5, passes through
     * unchanged.
     */
    private int mapChannelType(int i) {
        switch (i) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 3;
            default:
                return i;
        }
    }
}
