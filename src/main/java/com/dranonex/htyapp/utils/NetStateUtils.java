package com.dranonex.htyapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dranonex.htyapp.app.App;

public class NetStateUtils {
    public enum NetworkType {NETWORK_WIFI, NETWORK_MOBILE, NETWORK_NO}

    public static NetworkType getNetworkType() {
        NetworkInfo info = ((ConnectivityManager) App.mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NetworkType.NETWORK_NO;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.NETWORK_WIFI : NetworkType.NETWORK_MOBILE;
    }
}
