/*
 * Buys or renews VIP for the device whose serial BleDataHolder holds. A tap on tv_wechat or
 * tv_alipay sends the language, token and serial through the presenter. The returned order arrives
 * in showWeiXinVIPSuccess as WeChat prepay fields or in showZhiFuBaoVIPSuccess as an Alipay order
 * string. The WeChat outcome comes back later as an "event_weixin_pay" event handled by
 * onEventWeiXinPayThread. The Alipay outcome is read straight from the SDK and, on success,
 * rebroadcast as "event_zhifubao_pay_vip". Either success finishes the screen. apiService is
 * created in initData and must exist before any click.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alipay.sdk.app.PayTask;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.modle.bean.PayResult;
import com.dranonex.htyapp.modle.event.EventWeixinHandler;
import com.dranonex.htyapp.modle.event.EventZhifubaoVip;
import com.dranonex.htyapp.modle.weixin.WeiXinPay;
import com.dranonex.htyapp.utils.T;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * VIP开通/续费 for the device whose snCode was scanned (BleDataHolder.getSnCode()).
 */
public class PayVipActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView, View.OnClickListener {
    /**
     * Own presenter instance, tied to this view through attachView and detachView.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_vip;
    }

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        presenter.detachView();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_alipay).setOnClickListener(this);
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        ((TextView) findViewById(R.id.tv_sn)).setText("设备编号: " + BleDataHolder.getSnCode());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_wechat) {
            presenter.postWeiXinPayVIP(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), BleDataHolder.getSnCode());
        } else {
            presenter.postZhiFuBaoPayVIP(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), BleDataHolder.getSnCode());
        }
    }

    @Override
    public void showWeiXinVIPSuccess(WeiXinPay weiXinPay) {
        // A null reply is ignored, so the screen stays open and nothing is sent to WeChat.
        if (weiXinPay != null) {
            // Copies the server's prepay fields into a PayReq; appId comes from the app constant,
            // not from the reply.
            PayReq request = new PayReq();
            request.appId = Constants.WECHAT_APPID;
            request.nonceStr = weiXinPay.getNoncestr();
            request.packageValue = weiXinPay.getPackageX();
            request.sign = weiXinPay.getSign();
            request.partnerId = weiXinPay.getPartnerid();
            request.prepayId = weiXinPay.getPrepayid();
            request.timeStamp = weiXinPay.getTimestamp();
            // Registers the app ID before sending; the payment outcome returns later through the
            // "event_weixin_pay" event, not here.
            App.getIWXAPI().registerApp(Constants.WECHAT_APPID);
            App.getIWXAPI().sendReq(request);
        }
    }

    @Override
    public void showZhiFuBaoVIPSuccess(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a worker thread and the result is
        // handled back on the UI thread.
        new Thread(() -> {
            PayResult payResult = new PayResult(new PayTask(this).payV2(orderInfo, true));
            runOnUiThread(() -> {
                // "9000" is Alipay's success status. Any other status shows the memo instead, and
                // the + "" turns a null memo into the text "null".
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    EventBus.getDefault().post(new EventZhifubaoVip(), "event_zhifubao_pay_vip");
                    finish();
                } else {
                    T.showShort(this, payResult.getMemo() + "");
                }
            });
        }).start();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_pay")
    private void onEventWeiXinPayThread(EventWeixinHandler weixinHandler) {
        // Closes only for a type 3 response with error code 0; other types or codes leave the
        // screen open.
        if (weixinHandler.getWeiXin().getType() == 3 && weixinHandler.getWeiXin().getErrCode() == 0) {
            finish();
        }
    }
}
