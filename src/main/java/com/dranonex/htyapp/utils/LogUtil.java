package com.dranonex.htyapp.utils;

import android.util.Log;

import com.dranonex.htyapp.app.net.ApiConstants;

public class LogUtil {
    public static void showLogE(String msg) {
        if (ApiConstants.isDebug) Log.e("wudi", msg);
    }
}
