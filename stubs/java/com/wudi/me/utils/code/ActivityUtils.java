// Stand-in for the maker's utils (com.wudi.me.utils.code), handed on to com.blankj.utilcode.util: the members this app calls.
package com.wudi.me.utils.code;

import android.content.Intent;

public final class ActivityUtils {
    public static boolean startActivity(Intent intent) {
        return com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }
}
