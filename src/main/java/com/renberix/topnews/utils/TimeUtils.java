/*
 * Formats a timestamp relative to the current time, with coarser units as the gap grows, and falls
 * back to a month-day date.
 */
package com.renberix.topnews.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Relative time labels for list rows.
 */
public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "刚刚" under a minute, then "n分钟前", "n小时前", "n天前" up to a week, else "MM-dd".
     */
    public static String getShortTime(long millis) {
        // A timestamp in the future gives a negative span, which falls into the first branch. For
        // example, a span of 90 minutes is 5,400,000 ms; that is under DAY, and dividing by HOUR
        // gives "1小时前".
        long span = System.currentTimeMillis() - millis;
        if (span < MINUTE) {
            return "刚刚";
        } else if (span < HOUR) {
            return span / MINUTE + "分钟前";
        } else if (span < DAY) {
            return span / HOUR + "小时前";
        } else if (span < 7 * DAY) {
            return span / DAY + "天前";
        }
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
