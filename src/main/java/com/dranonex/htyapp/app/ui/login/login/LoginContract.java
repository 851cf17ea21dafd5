/*
 * Defines the two sides of the login screen's presenter and view pair. The presenter issues the
 * verification-code, country-code and WeiXin-info requests, and the view gets one success callback
 * and one failure callback for each.
 */
package com.dranonex.htyapp.app.ui.login.login;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.CounterData;
import com.dranonex.htyapp.modle.bean.WeiXinLoginInfo;

import java.util.ArrayList;

public interface LoginContract {
    /**
     * Each call receives the ApiService and the language from the caller rather than keeping them
     * itself.
     */
    interface Presenter extends BaseContract.BasePresenter<loginView> {
        //发送验证码
        void postVerCode(ApiService apiService, String language, String phone, Integer type);

        //获取国家区号
        void postCountry(ApiService apiService, String language);

        //获取微信的信息
        void postWeixinInfo(ApiService apiService, String language, String code);

    }

    interface loginView extends BaseContract.BaseView {
        //发送验证码 回调型号
        void showVerCodeSuccess();

        //发送验证失败 回调型号
        void showVerCodeFail(String msg);

        //微信info 回调信号
        void showWeixinInfoSuccess(WeiXinLoginInfo weiXinLoginInfo);

        //微信info  回调信号
        void showWeixinInfoFail(String msg);

        //获取国家区号
        void showCountrySuccess(ArrayList<CounterData> list);

        //获取国家区号
        void showCountryFail(String msg);
    }

}
