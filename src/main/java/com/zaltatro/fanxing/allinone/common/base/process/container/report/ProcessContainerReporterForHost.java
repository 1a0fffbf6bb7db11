/*
 * Sends process-container telemetry to the APM layer. Create and crash events are both recorded on
 * the APM_PROCESS_CONTAINER_CRASH rate metric, told apart by the flag passed to startRate, while
 * memory totals go to a separate timing metric. The constructor registers the instance on the
 * event bus so onEventMainThread can track background state, and reportMemory drops samples while
 * the app is not in the foreground.
 */
package com.zaltatro.fanxing.allinone.common.base.process.container.report;

import com.zaltatro.android.app.event.AppBackgroundEvent;
import com.zaltatro.fanxing.allinone.base.facore.bean.NoProguard;
import com.zaltatro.fanxing.allinone.base.fawatchdog.memory.DeviceMemory;
import com.zaltatro.fanxing.allinone.base.process.container.report.IProcessContainerReporter;
import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.apm.ApmManager;

public class ProcessContainerReporterForHost implements NoProguard, IProcessContainerReporter {
    /**
     * Starts true, so memory is reported until the first background event arrives.
     */
    private boolean isForegound = true;

    @Override // com.zaltatro.fanxing.allinone.base.process.container.report.IProcessContainerReporter
    public void reportCreate(String tag) {
        ApmDataEnum.APM_PROCESS_CONTAINER_CRASH.startRate(true);
        ApmDataEnum.APM_PROCESS_CONTAINER_CRASH.addParam("sap", tag);
        ApmDataEnum.APM_PROCESS_CONTAINER_CRASH.end();
    }

    public ProcessContainerReporterForHost() {
        com.zaltatro.fanxing.allinone.common.event.EventBusHelper.getInstance().register(this);
    }

    @Override // com.zaltatro.fanxing.allinone.base.process.container.report.IProcessContainerReporter
    public void reportMemory(String tag, int totalMemory) {
        try {
            // The device total memory is divided by 1024 three times and formatted to one decimal,
            // so 4294967296 gives 4.0. Any exception here or below discards the sample silently.
            String machineMemory = String.format("%.1f", Float.valueOf((DeviceMemory.getTotalMemory() * 1.0f) / 1024.0f / 1024.0f / 1024.0f));
            com.zaltatro.fanxing.allinone.common.base.AppLog.debug("ProcessContainerManager", "ProcessContainerReporterForHost reportMemory tag:" + tag + "    totalMemory:" + totalMemory + "    machineMemory:" + machineMemory + "    isForegound:" + this.isForegound);
            if (!this.isForegound) {
                return;
            }
            ApmDataEnum.APM_PROCESS_CONTAINER_TOTAL_MEMORY.startTimeConsuming(0L);
            ApmDataEnum.APM_PROCESS_CONTAINER_TOTAL_MEMORY.addParam("sap", tag);
            ApmDataEnum.APM_PROCESS_CONTAINER_TOTAL_MEMORY.addParam("para", machineMemory);
            ApmManager.getInstance().endDataTime(ApmDataEnum.APM_PROCESS_CONTAINER_TOTAL_MEMORY, totalMemory);
        } catch (Exception ignored) {
        }
    }

    @Override // com.zaltatro.fanxing.allinone.base.process.container.report.IProcessContainerReporter
    public void reportCrash(String tag, int code) {
        ApmDataEnum.APM_PROCESS_CONTAINER_CRASH.startRate(false);
        ApmDataEnum.APM_PROCESS_CONTAINER_CRASH.addParam("sap", tag);
        ApmDataEnum.APM_PROCESS_CONTAINER_CRASH.addParam("para1", String.valueOf(code));
        int processIndex = 0;
        try {
            // the tag ends with "_<number>"
            String[] parts = tag.split("_");
            // A tag such as host_3 gives index 3. A tag without an underscore keeps 0, and a last
            // part that is not a number throws and also leaves 0.
            if (parts.length >= 2) {
                processIndex = Integer.valueOf(parts[parts.length - 1]).intValue();
            }
        } catch (Exception ignored) {
        }
        ApmDataEnum.APM_PROCESS_CONTAINER_CRASH.reportRate("E4", "1", processIndex);
        ApmDataEnum.APM_PROCESS_CONTAINER_CRASH.end();
    }

    public void onEventMainThread(AppBackgroundEvent event) {
        if (event == null) {
            return;
        }
        // Foreground is the inverse of the event's background flag.
        this.isForegound = !event.isBackground;
    }
}
