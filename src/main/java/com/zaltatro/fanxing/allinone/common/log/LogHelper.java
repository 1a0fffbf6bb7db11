/*
 * Static facade that forwards a log id, and tagged debug, info, warn, error and verbose messages
 * each carrying an extra string, unchanged to FALogAgent, so callers never reference the agent
 * class directly.
 */
package com.zaltatro.fanxing.allinone.common.log;

import com.zaltatro.fanxing.allinone.base.log.agent.FALogAgent;

public class LogHelper {
    public static void setLogId(long logId) {
        FALogAgent.setLogId(logId);
    }

    public static void debug(String tag, String msg, String extra) {
        FALogAgent.debug(tag, msg, extra);
    }

    public static void info(String tag, String msg, String extra) {
        FALogAgent.info(tag, msg, extra);
    }

    public static void warn(String tag, String msg, String extra) {
        FALogAgent.warn(tag, msg, extra);
    }

    public static void error(String tag, String msg, String extra) {
        FALogAgent.error(tag, msg, extra);
    }

    public static void verbose(String tag, String msg, String extra) {
        FALogAgent.verbose(tag, msg, extra);
    }
}
