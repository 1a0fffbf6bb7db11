/*
 * Formats millisecond timestamps and durations as display text: fixed patterns, relative phrases
 * such as minutes or days ago, and clock-style durations. It also has day-window checks against
 * the current clock. Every method is static and reads the default time zone and locale.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Shared formatters with default locale and zone, e.g. M-d gives 3-7 and HH:mm M-d gives 09:05
     * 3-7.
     */
    public static final SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("M-d");
    public static final SimpleDateFormat TIME_DATE_FORMAT = new SimpleDateFormat("HH:mm M-d");

    /**
     * A new formatter is built per call so any pattern works; an invalid pattern throws from the
     * constructor, outside the try, while a failure inside format returns null.
     */
    public static String formatDate(String formatString, long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        Date date = new Date(timeMillis);
        String value = null;
        try {
            value = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return value;
    }

    public static String formatDateYmd(long timeMillis) {
        String format = "yyyy-MM-dd";
        return formatDate(format, timeMillis);
    }

    public static String formatDateTime(long timeMillis) {
        String format = "yyyy-MM-dd HH:mm:ss";
        return formatDate(format, timeMillis);
    }

    /**
     * 格式化一个过去的时间
     */
    public static String formatTimeAgo(long timeMillis) {
        // Zero is treated as an unset time.
        if (0 == timeMillis) {
            return "未知";
        }
        long now = System.currentTimeMillis();
        long delta = now - timeMillis;
        // Month is a flat 30 days and year 360 days, so 400 days ago gives 1年前. A future time
        // makes delta negative, which lands in the first branch with min below 1, giving 刚刚.
        long HOUR = 60 * 60 * 1000;
        long DAY = 24 * HOUR;
        long MOUTH = 30 * DAY;
        long YEAR = 12 * MOUTH;
        if (delta < HOUR) {
            long min = delta / (60 * 1000);
            if (min < 1) {
                return "刚刚";
            } else {
                return min + "分钟前";
            }
        } else if (delta < DAY) {
            return (delta / HOUR) + "小时前";
        } else if (delta < MOUTH) {
            return delta / DAY + "天前";
        } else if (delta < YEAR) {
            return delta / MOUTH + "个月前";
        } else {
            return delta / YEAR + "年前";
        }
    }

    /**
     * 判断两个给定时间值是否为同一天（年、月、日均相同）
     */
    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeMillis1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeMillis2);

        // Both calendars use the default time zone, so the same pair can compare differently on
        // devices in other zones.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) && (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) && (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatDuration(long duration, boolean force) {
        return formatDurationFull(duration, force, false);
    }

    /**
     * Negative durations clamp to zero. The hour field is left out unless it is non-zero or force
     * is set. Each field is padded to at least two digits. Example: 3725000 ms gives totalSec
     * 3725, hour 1, minute 2, second 5, so "01:02:05", or "01小时02分05秒" with cn. With 65000 ms and
     * no force the result is "01:05".
     */
    public static String formatDurationFull(long duration, boolean force, boolean cn) {
        int totalSec = (int) (duration / 1000);
        if (totalSec < 0) {
            totalSec = 0;
        }
        int hour = totalSec / 3600;
        int minute = (totalSec - hour * 60 * 60) / 60;
        int second = (totalSec - hour * 60 * 60 - minute * 60);

        StringBuilder b = new StringBuilder();

        if (hour > 0 || force) {
            b.append(hour >= 10 ? hour : ("0" + hour)).append(cn ? "小时" : ":");
        }
        b.append(minute >= 10 ? minute : ("0" + minute)).append(cn ? "分" : ":");
        b.append(second >= 10 ? second : ("0" + second)).append(cn ? "秒" : "");

        return b.toString();
    }

    /**
     * 格式化相对时间, 如: 刚刚, 3分钟前; 大于一小时为sdf指定格式的时间
     */
    public static String formatRelativeDate(long milliseconds, SimpleDateFormat sdf) {
        String result = "";
        try {
            // Non-positive input, a time more than 30 minutes ahead, or any exception all return
            // the empty string.
            if (milliseconds <= 0) {
                return result;
            }
            long diff = System.currentTimeMillis() - milliseconds;
            if (diff < 0) {
                if (diff > -30 * 60 * 1000) {
                    result = "刚刚";
                } else {
                    return result;
                }
            } else if (diff <= 1 * 60 * 1000) {
                result = "刚刚";
            } else if (diff <= 60 * 60 * 1000) {
                result = (diff / (60 * 1000)) + "分钟前";
            } else {
                // This branch expects sdf output to be a date, a space, then a time, with '-'
                // inside the date. With yyyy-MM-dd HH:mm, the same day gives HH:mm and the same
                // year gives MM-dd; other years give yyyy-MM-dd. A pattern with no space throws an
                // index error, which is caught.
                String paiDate = sdf.format(new Date(System.currentTimeMillis()));
                String dataTime = sdf.format(new Date(milliseconds));
                String[] paiTmp = paiDate.split(" ");
                String[] rightTmp = dataTime.split(" ");
                if (paiTmp[0].equals(rightTmp[0])) {
                    result = rightTmp[1];
                } else {
                    String[] paiSubTime = paiTmp[0].split("-", 2);
                    String[] dataSubTime = rightTmp[0].split("-", 2);
                    if (paiSubTime[0].equals(dataSubTime[0])) {
                        result = dataSubTime[1];
                    } else {
                        result = rightTmp[0];
                    }
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 将秒数格式化为 分:秒, 如: 1000秒格式化成16:40 (不含小时部分)
     */
    public static String formatSeconds(int seconds) {
        // The % 3600 drops whole hours, and each digit is appended on its own so both fields have
        // two digits. For example, 3725 seconds leaves 125, giving "02:05".
        int m1 = (seconds % 3600 / 60) / 10;
        int m2 = (seconds % 3600 / 60) % 10;
        int s1 = (seconds % 60) / 10;
        int s2 = (seconds % 60) % 10;

        StringBuilder fromatTime = new StringBuilder();
        fromatTime.append(m1).append(m2).append(":").append(s1).append(s2);
        return fromatTime.toString();
    }

    /**
     * 判断createTime是否在指定天数内
     *
     * @param createTime 毫秒时间戳
     * @return 指定天数内为true，反之为false
     */
    public static boolean isWithinDays(int days, long createTime) {
        // Elapsed time is truncated to whole days. With days 1, a time 23 hours ago is true and
        // one 25 hours ago is false. Any future createTime is false.
        long curtime = System.currentTimeMillis();
        long timeMs = curtime - createTime;
        if (timeMs >= 0) {
            if (timeMs / 1000 / 60 / 60 / 24 < days) {
                return true;
            }
        }
        return false;
    }

    /**
     * 距离timestamp(秒)时间还剩天数
     */
    public static int daysUntil(long timestamp) {
        // The timestamp is in seconds, so the clock is divided by 1000. Flooring the float
        // quotient rounds toward the past: 1.5 days ahead gives 1, and half a day past gives -1.
        return (int) Math.floor((timestamp - System.currentTimeMillis() / 1000) / (60 * 60 * 24f));
    }

}
