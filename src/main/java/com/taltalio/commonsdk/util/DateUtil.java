package com.taltalio.commonsdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final long FIVE_MINUTES = 5 * 60 * 1000L;

    /**
     * True when less than five minutes are left until the time (or it has passed). The time is
     * "yyyy-MM-dd HH:mm"; trailing seconds are ignored. An empty or unreadable time gives false.
     */
    public static boolean judgeTime(String time) {
        if (EmptyUtils.isNullOrBlank(time)) {
            return false;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time.trim());
            return date.getTime() - System.currentTimeMillis() < FIVE_MINUTES;
        } catch (ParseException e) {
            return false;
        }
    }
}
