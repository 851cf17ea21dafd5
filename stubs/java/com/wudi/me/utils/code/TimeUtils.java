// Stand-in for the maker's utils (com.wudi.me.utils.code), handed on to com.blankj.utilcode.util: the members this app calls.
package com.wudi.me.utils.code;

import java.text.DateFormat;
import java.util.Date;

public final class TimeUtils {
    public static String date2String(Date date, DateFormat format) {
        return com.blankj.utilcode.util.TimeUtils.date2String(date, format);
    }
}
