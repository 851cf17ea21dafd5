// Stand-in for the maker's utils (com.wudi.me.utils.code), handed on to com.blankj.utilcode.util: the members this app calls.
package com.wudi.me.utils.code;

public final class LogUtils {
    public static void e(Object... contents) {
        com.blankj.utilcode.util.LogUtils.e(contents);
    }

    public static void i(Object... contents) {
        com.blankj.utilcode.util.LogUtils.i(contents);
    }
}
