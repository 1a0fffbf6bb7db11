package com.zaltatro.fanxing.allinone.common.apm.record;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;

/**
 * One request measured twice: its duration (a time constant) and its success rate (a rate
 * constant), both tagged with the caller's source; an error adds its type, place and code.
 */
public class ApmRecord {
    private final ApmDataEnum timeData;
    private final ApmDataEnum rateData;
    private String source;
    /**
     * Starts false, so end() without setSuccess(true) counts a failure.
     */
    private boolean success;
    private String errorType;
    private String errorPosition;
    private int errorCode;

    public ApmRecord(ApmDataEnum timeData, ApmDataEnum rateData) {
        this.timeData = timeData;
        this.rateData = rateData;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The source is attached now, so setSource must come before start.
     */
    public void start() {
        timeData.startTiming();
        timeData.addParam("para", source);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setError(String errorType, String errorPosition, int errorCode) {
        this.errorType = errorType;
        this.errorPosition = errorPosition;
        this.errorCode = errorCode;
    }

    /**
     * A failed request's timing is cancelled, not sent, so durations cover successes only; the
     * rate records both outcomes.
     */
    public void end() {
        if (success) {
            timeData.end();
            rateData.startRate(true);
            rateData.addParam("para", source);
            rateData.end();
        } else {
            timeData.cancelTiming();
            rateData.startRate(false);
            rateData.putBaseParams(errorType, errorPosition, errorCode);
            rateData.addParam("para", source);
            rateData.end();
        }
    }
}
