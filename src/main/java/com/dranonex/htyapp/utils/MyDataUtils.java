package com.dranonex.htyapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyDataUtils {
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    public static String getCurDate(String pattern) {
        return getDateToString(getCurTimeLong(), pattern);
    }

    public static String getDateToString(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getSpecifiedDayBefore(String day, int days, String pattern) {
        return addDays(day, -days, pattern);
    }

    public static String getSpecifiedDayAfter(String day) {
        return addDays(day, 1, "yyyy-MM-dd");
    }

    private static String addDays(String day, int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStringToDate(day, "yyyy-MM-dd"));
        c.add(Calendar.DAY_OF_MONTH, days);
        return getDateToString(c.getTimeInMillis(), pattern);
    }

    /** Monday ("startTime") and Sunday ("stopTime") of the week holding time, as MM.dd. */
    public static Map<String, String> getDayWeek(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Map<String, String> week = new HashMap<>();
        week.put("startTime", getDateToString(c.getTimeInMillis(), "MM.dd"));
        c.add(Calendar.DAY_OF_MONTH, 6);
        week.put("stopTime", getDateToString(c.getTimeInMillis(), "MM.dd"));
        return week;
    }

    public static int getAgeFromBirthTime(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTime(birth);
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        return now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.MONTH) * 100 + b.get(Calendar.DAY_OF_MONTH) ? age - 1 : age;
    }
}
