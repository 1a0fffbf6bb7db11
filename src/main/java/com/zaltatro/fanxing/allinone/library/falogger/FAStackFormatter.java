/*
 * Builds a one-line list of Java call frames for FALogger's error and fatal entries.
 * getStackFormatString takes the current thread's stack and uses getStackOffset to skip frames of
 * the logging classes. It then appends up to count frames as Class.method(File:line), each
 * followed by '-'.
 */
package com.zaltatro.fanxing.allinone.library.falogger;

import com.zaltatro.fanxing.allinone.library.falogger.asset.FAAssert;

public class FAStackFormatter {
    private static final int MIN_STACK_OFFSET = 5;

    public static String getStackFormatString(int count) {
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        int stackOffset = getStackOffset(stackTraces);
        // Caps count to the frames left: with 12 frames and offset 6, a count of 10 becomes 12 - 6
        // - 1 = 5, printing indexes 7 to 11.
        if (count + stackOffset > stackTraces.length) {
            count = stackTraces.length - stackOffset - 1;
        }
        StringBuilder bld = new StringBuilder();
        bld.append("Java Stack:-");
        for (int current = 1; current <= count; ++current) {
            int index = current + stackOffset;
            if (index < stackTraces.length) {
                bld.append(getSimpleClassName(stackTraces[index].getClassName()))
                        .append(".")
                        .append(stackTraces[index].getMethodName())
                        .append("(").append(stackTraces[index].getFileName())
                        .append(":").append(stackTraces[index].getLineNumber())
                        .append(")").append("-");
            }
        }
        return bld.toString();
    }

    private static int getStackOffset(StackTraceElement[] trace) {
        // Scans from MIN_STACK_OFFSET and returns one less than the first index whose class is not
        // FALogger, FAStackFormatter or FAAssert. The first frame printed, offset + 1, is
        // therefore that outside caller.
        for (int i = MIN_STACK_OFFSET; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.equals(FALogger.class.getName())
                    && !name.equals(FAStackFormatter.class.getName())
                    && !name.equals(FAAssert.class.getName())) {
                return --i;
            }
        }
        return -1;
    }

    private static String getSimpleClassName(String name) {
        // With no dot, lastIndexOf gives -1 and the whole name is kept.
        int lastIndex = name.lastIndexOf(".");
        return name.substring(lastIndex + 1);
    }
}
