/*
 * Times an event with two ApmDataEnum records: start() begins timing on the primary record, and
 * finish() either ends that timing (fast mode) or cancels it and reports a rate through the
 * secondary record. The rate report uses the page name, event code and level from setConfig. The
 * started flag pairs the two calls, so only the first start() before a finish() takes effect.
 * setExtraParam, setFastMode and setConfig must be called before finish() to be used.
 */
package com.zaltatro.fanxing.allinone.common.apm.roomtab;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;

public class ApmTracker {

    private ApmDataEnum primaryData;
    private ApmDataEnum secondaryData;
    private boolean started;
    private String extraParam = "";
    private boolean fastMode;
    private String pageName = "";
    private String eventCode = "01";
    private int level = 1;


    public ApmTracker(ApmDataEnum primaryData, ApmDataEnum secondaryData) {
        this.primaryData = primaryData;
        this.secondaryData = secondaryData;
    }


    /**
     * Repeated calls keep the first start time, because the flag blocks a restart until finish()
     * clears it.
     */
    public void start() {
        if (!started) {
            started = true;
            primaryData.startTiming();
        }
    }


    public void setConfig(String pageName,String eventCode,int level){
        this.pageName = pageName;
        this.eventCode = eventCode;
        this.level = level;
    }

    /**
     * Without a prior start() this does nothing.
     */
    public void finish() {
        if (started) {
            if (fastMode) {
                if (!TextUtils.isEmpty(extraParam)) {
                    primaryData.addParam("para", extraParam);
                }
                primaryData.end();
            } else {
                // The primary timing is cancelled, not ended, so only the secondary record reports
                // for this run.
                primaryData.cancelTiming();
                secondaryData.startRate(false);
                if (TextUtils.isEmpty(pageName)) {
                    pageName = "";
                }
                if (!TextUtils.isEmpty(extraParam)) {
                    secondaryData.addParam("para", extraParam);
                }
                secondaryData.reportRate(pageName, eventCode, level);
                secondaryData.end();
            }
            // Clearing the flag lets the next start() begin a new timing.
            started = false;
        }
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }


    public void setFastMode(boolean fastMode) {
        this.fastMode = fastMode;
    }
}
