package com.dranonex.htyapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.modle.event.EventWeixinHandler;
import com.dranonex.htyapp.modle.weixin.WeiXin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.simple.eventbus.EventBus;

/**
 * 微信回调: a login answer goes out as "event_weixin_login" (type 1), a share answer as
 * "event_weixin_share" (type 2).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!App.getIWXAPI().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.getIWXAPI().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            EventBus.getDefault().post(new EventWeixinHandler(new WeiXin(1, resp.errCode, ((SendAuth.Resp) resp).code)), "event_weixin_login");
        } else {
            EventBus.getDefault().post(new EventWeixinHandler(new WeiXin(2, resp.errCode, null)), "event_weixin_share");
        }
        finish();
    }
}
