/*
 * Static logging facade: each logX call formats its message, passes it to the matching method of i
 * and, once native setup has finished, to the matching native method. The static initializer reads
 * levels, switches and timings from b, builds the login observer and calls initLog. When
 * sIsLoadLirbrary is true, initLog resets the log directories after a version change, passes the
 * write level, paths and app info to native code, and schedules one automatic report.
 * sCanNativeLog gates the native output and is set only when that setup completes. Error and fatal
 * entries also carry Java call frames from FAStackFormatter.
 */
package com.zaltatro.fanxing.allinone.library.falogger;

import android.os.Build;

import com.zaltatro.fanxing.allinone.common.base.i;
import com.zaltatro.fanxing.allinone.common.base.k;
import com.zaltatro.fanxing.allinone.common.d.b;
import com.zaltatro.fanxing.allinone.common.event.a;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;
import com.zaltatro.fanxing.allinone.common.utils.a.c;
import com.zaltatro.fanxing.allinone.common.utils.u;
import com.zaltatro.fanxing.allinone.common.utils.v;

import java.util.Timer;
import java.util.TimerTask;

public class FALogger {

    private static final String TAG = "FALogger";
    public static final int VERBOSE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;
    public static final int FATAL = 5;
    /**
     * Volatile so that logX calls on any thread see the value written at the end of initLog; it
     * stays false until then.
     */
    private static volatile boolean sCanNativeLog = false;

    static {
        i.b(TAG, "FALogger static init");

        boolean sIsDebugEnv = b.b();
        boolean sReportEnable = b.c();
        boolean sWriteEnable = b.d();
        sFuseTime = b.f();
        sWriteLevel = b.g();
        sReportLevel = b.e();
        sCacheNumOfDay = b.h();
        sCallStackNum = b.i();
        sObserver = new FALoggerEventObserver();
        initLibrary();
        // In the debug environment the report level is forced to INFO whatever b.e returned, and
        // the two disable checks below are skipped.
        if (sIsDebugEnv) {
            sReportLevel = INFO;
        }
        // a level above FATAL switches the output off
        if (!sIsDebugEnv && !sReportEnable) {
            sReportLevel = 100;
        }
        if (!sIsDebugEnv && !sWriteEnable) {
            sWriteLevel = 100;
        }
        // initLog runs last so native_init and native_reportLv receive the levels after these
        // overrides.
        initLog();
    }

    /**
     * initLog does nothing unless this is true.
     */
    private static volatile boolean sIsLoadLirbrary = false;

    public static void initLibrary() {
    }

    private static void initLog() {
        try {
            if (sIsLoadLirbrary) {
                String familyPath = v.a(k.b(), false).getAbsolutePath() + "/fx_log";
                String workPath = v.a(k.b(), "/fx_log").getAbsolutePath();

                // The stored value reads as 0 when absent. Below FALOGGER_VERSION (0 or 1 against
                // 2), both directories go through c.a with 0 and 2 is stored, so this runs once
                // per version change.
                Integer logVersion = (Integer) u.b(k.b(), "falogger_app_version", 0);
                if (logVersion < FALOGGER_VERSION) {

                    c.a(familyPath, 0);
                    c.a(workPath, 0);
                    u.a(k.b(), "falogger_app_version", FALOGGER_VERSION);
                }
                i.b(TAG, "sWriteLevel:" + sWriteLevel + "   sReportLevel:" + sReportLevel + "   sCacheNumOfDay:" +
                        sCacheNumOfDay + "   sCallStackNum:" + sCallStackNum + "   sFuseTime:" + sFuseTime);
                // FATAL + 1 is 6, so a write level of 100 skips all native setup and sCanNativeLog
                // stays false.
                if (sWriteLevel < FATAL + 1) {
                    native_init(sWriteLevel, workPath, familyPath);
                    FALogAppInfoItem appInfoItem = new FALogAppInfoItem();
                    appInfoItem.setPlatform(String.valueOf(k.l()));
                    appInfoItem.setVersion(String.valueOf(k.p()));
                    appInfoItem.setCacheNumofDay(sCacheNumOfDay);
                    appInfoItem.setChannel(String.valueOf(k.c()));
                    appInfoItem.setSysVersion(String.valueOf(Build.VERSION.SDK_INT));
                    appInfoItem.setUuid(k.n());
                    appInfoItem.setDevice(k.m());
                    native_setAppInfo(appInfoItem);
                    native_reportLv(sReportLevel);
                    // The task fires once after 10000 ms, calls native_reportAuto with sFuseTime,
                    // then cancels itself.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            native_reportAuto(sFuseTime);
                            i.b(TAG, "FALogger report data");
                            cancel();
                        }
                    }, 10000);
                    // This is set last, so a Throwable from any earlier step, swallowed by the
                    // catch below, leaves native logging off.
                    sCanNativeLog = true;
                    i.b(TAG, "FALogger static init Finish");
                }
            }
        } catch (Throwable e) {

        }
    }

    public static void preInit() {
    }

    private static final int FALOGGER_VERSION = 2;
    private static FALoggerEventObserver sObserver;
    private static int sWriteLevel;
    private static int sReportLevel;
    private static int sCacheNumOfDay;
    private static int sCallStackNum;
    private static long sFuseTime;

    public static void logV(String tag, String fmt, Object... args) {
        String logString = getFormatStr(fmt, args);
        // The entry is dropped when tag is null or when getFormatStr returns null, which happens
        // only when fmt is null.
        if (null != tag && null != logString) {
            i.a(tag, logString);
            if (canNativeLog()) {
                native_logV(tag, logString);
            }
        }
    }

    public static void logD(String tag, String fmt, Object... args) {
        String logString = getFormatStr(fmt, args);
        if (null != tag && null != logString) {
            i.b(tag, logString);
            if (canNativeLog()) {
                native_logD(tag, logString);
            }
        }
    }

    public static void logI(String tag, String fmt, Object... args) {
        String logString = getFormatStr(fmt, args);
        if (null != tag && null != logString) {
            i.c(tag, logString);
            if (canNativeLog()) {
                native_logI(tag, logString);
            }
        }
    }

    public static void logW(String tag, String fmt, Object... args) {
        String logString = getFormatStr(fmt, args);
        if (null != tag && null != logString) {
            i.d(tag, logString);
            if (canNativeLog()) {
                native_logW(tag, logString);
            }
        }
    }

    public static void logE(String tag, String fmt, Object... args) {
        String logString = getFormatStr(fmt, args);
        if (null != tag && null != logString) {
            // The stack text is appended before both outputs, so i and native code get the same
            // string; sCallStackNum limits the frame count.
            logString = logString + "  " + FAStackFormatter.getStackFormatString(sCallStackNum);
            i.e(tag, logString);
            if (canNativeLog()) {
                native_logE(tag, logString);
            }
        }
    }

    public static void logF(String tag, String fmt, Object... args) {
        String logString = getFormatStr(fmt, args);
        if (null != tag && null != logString) {
            logString = logString + "  " + FAStackFormatter.getStackFormatString(sCallStackNum);
            i.f(tag, logString);
            if (canNativeLog()) {
                native_logF(tag, logString);
            }
        }
    }

    /**
     * Formats only when args is non-empty, then turns double quotes into single quotes and
     * newlines into '-'. For example, fmt "id=%d\n" with args 7 gives "id=7-". If formatting
     * throws, the raw fmt is returned without these replacements.
     */
    private static String getFormatStr(String fmt, Object... args) {
        try {
            String object = (null != args && args.length != 0) ? String.format(fmt, args) : fmt;
            object = object.replaceAll("\"", "'");
            object = object.replaceAll("\n", "-");
            return object;
        } catch (Exception e) {
        }
        return fmt;
    }

    private static boolean canNativeLog() {
        return sCanNativeLog;
    }

    /**
     * Negative ids are ignored, and ids passed before native setup finishes are not kept here.
     */
    public static void setRoomId(long roomId) {
        if (roomId >= 0) {
            if (canNativeLog()) {
                native_setRoomId(roomId);
            }
        }
    }

    public static void setKugouId(long kugouId) {
        if (kugouId >= 0) {
            if (canNativeLog()) {
                native_setKugouId(kugouId);
            }
        }
    }

    private static native void native_init(int lv, String workPath, String familyPath);

    private static native void native_logV(String tag, String log);

    private static native void native_logD(String tag, String log);

    private static native void native_logI(String tag, String log);

    private static native void native_logW(String tag, String log);

    private static native void native_logE(String tag, String log);

    private static native void native_logF(String tag, String log);

    private static native void native_setKugouId(long user_id);

    private static native void native_setRoomId(long room_id);

    private static native void native_setAppInfo(Object item);

    private static native void native_reportLv(int lv);

    private static native void native_reportAuto(long timeBefore);

    public static int getsWriteLevel() {
        return sWriteLevel;
    }

    /**
     * The constructor passes this to a.a().a. On each LoginEvent, onEvent reads global.a.f() and
     * forwards its b() through setKugouId, or 0 when f() returns null.
     */
    private static class FALoggerEventObserver {

        private FALoggerEventObserver() {
            a.a().a(this);
        }

        public void onEvent(LoginEvent event) {
            com.zaltatro.fanxing.allinone.common.user.entity.b data = com.zaltatro.fanxing.allinone.common.global.a.f();
            if (data == null) {
                setKugouId(0);
            } else {
                setKugouId(data.b());
            }
        }
    }

    private static void reportDataWithCData(final byte[] headData, final byte[] data) {
        // Both byte arrays become strings in the platform default charset; headData goes in as
        // dataStr and data as tokenStr.
        FALoggerReportProtocol.request(new String(headData), new String(data));
    }

}
