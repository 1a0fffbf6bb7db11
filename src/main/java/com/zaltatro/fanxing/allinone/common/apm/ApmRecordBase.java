package com.zaltatro.fanxing.allinone.common.apm;

import java.util.HashMap;
import java.util.Map;

/**
 * One running APM measurement: its id and flags (copied from the ApmDataEnum constant), when it
 * started and ended, whether it succeeded, and the parameters added while it ran.
 */
public abstract class ApmRecordBase {
    public int typeCode;
    public boolean needStaticDelayTime;
    public boolean needStaticLoadTime;
    public boolean autoSendStatic;
    /**
     * 100 sends every record; lower values are sampled in ApmManager.send.
     */
    public float pickupPercent = 100;

    public long startTime;
    public long endTime;
    public boolean success = true;
    public final Map<String, String> params = new HashMap<>();

    /**
     * End minus start, in milliseconds; 0 while the record has not ended.
     */
    public long getDuration() {
        // Ends not yet set (0) or earlier than the start give 0: start 1000, end 1350 gives 350;
        // end 0 gives 0.
        return endTime > startTime ? endTime - startTime : 0;
    }

    protected abstract String getRecordName();
}
