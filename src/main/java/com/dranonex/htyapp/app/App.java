/*
 * Sets up app-wide state once the process starts: the static App and Context handles, the utility
 * library, an IWXAPI handle registered under Constants.WECHAT_APPID, and the BLE manager. A
 * connectivity receiver turns each network change into an EventNetChange posted under one of two
 * tags, depending on whether a network is connected. The DaoSession is built lazily on first
 * request and then reused by every caller.
 */
package com.dranonex.htyapp.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.clj.fastble.BleManager;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.NetUtil;
import com.dranonex.htyapp.modle.event.EventNetChange;
import com.dranonex.htyapp.modle.db.DaoSession;

import org.simple.eventbus.EventBus;

public class App extends Application {
    /**
     * Set in onCreate, so it is null until the Application has started; HttpRxObserver reads it as
     * App.mContext.
     */
    public static Context mContext;
    private static App instance;
    private static IWXAPI iwxapi;

    public static App getInstance() {
        return instance;
    }

    public static IWXAPI getIWXAPI() {
        return iwxapi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        Utils.init(this);
        iwxapi = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APPID, true);
        iwxapi.registerApp(Constants.WECHAT_APPID);
        BleManager.getInstance().init(this);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The connected state travels only in the tag, re-read through NetUtil each time a
                // broadcast arrives.
                EventBus.getDefault().post(new EventNetChange(), NetUtil.isNetworkAvailable(context) ? "event_network_on" : "event_network_off");
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private DaoSession daoSession;

    public DaoSession getDaoSession() {
        // Built on the first call and kept, so later calls return the same session.
        if (daoSession == null) daoSession = new DaoSession(this);
        return daoSession;
    }
}
