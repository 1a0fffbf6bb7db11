/*
 * Stand-in for the host app's CsccServiceUtil: hands a batch of events to the host's statistics
 * collector (see StatisticsSender).
 */
package com.zaltatro.framework.service.ipc.core.statistics.cscc;

import com.zaltatro.common.statistics.StatisticsSender;
import com.zaltatro.common.statistics.cscc.entity.CsccEntity;

import java.util.List;

public class CsccServiceUtil {
    public static boolean sendBatch(List<?> entities) {
        for (Object entity : entities) {
            StatisticsSender.send((CsccEntity) entity, false);
        }
        return true;
    }
}
