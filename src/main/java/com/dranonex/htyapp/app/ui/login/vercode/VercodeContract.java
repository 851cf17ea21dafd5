/*
 * Defines the verCodeView callbacks that the verification screen implements and the two request
 * methods that VerCodePresenter provides for it.
 */
package com.dranonex.htyapp.app.ui.login.vercode;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.VerCodeLogin;

public interface VercodeContract {
    interface verCodeView extends BaseContract.BaseView {

        void showVerCodeSuccess();//验证码获取成功
        void showVerCodeFail(String str);//验证码获取失败

        /**
         * Receives the parsed login result, which may be null.
         */
        void showVerLoginSuccess(VerCodeLogin verCodeLogin);


        void showVerLoginFail(String str);

    }

    interface Presenter extends BaseContract.BasePresenter<verCodeView> {

        void postVerCode(ApiService mApiService, String language, String country, Integer type);

        void postVerLogin(ApiService mApiService, String language, String mobile, String smsCode);

    }

}
