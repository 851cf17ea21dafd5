package com.dranonex.htyapp.app;

import android.app.Application;
import android.content.Context;

import com.clj.fastble.BleManager;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.modle.db.DaoSession;

public class App extends Application {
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
    }

    private DaoSession daoSession;

    public DaoSession getDaoSession() {
        if (daoSession == null) daoSession = new DaoSession(this);
        return daoSession;
    }
}
