package com.dranonex.htyapp.utils;

import java.util.Calendar;

public class Timeutils {
    /** "今天 HH:mm" / "昨天 HH:mm", otherwise the date (with the year when hasYear). */
    public static String getChatTime(boolean hasYear, long time) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        if (time >= today) return "今天 " + MyDataUtils.getDateToString(time, "HH:mm");
        if (time >= today - 24 * 3600 * 1000L) return "昨天 " + MyDataUtils.getDateToString(time, "HH:mm");
        return MyDataUtils.getDateToString(time, hasYear ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm");
    }
}
