/*
 * Pairs a presenter with a view for the profile-completion step: presenter methods take the
 * ApiService and the language code and start requests, while the view receives the
 * certificate-check and profile-submit outcomes as callbacks.
 */
package com.dranonex.htyapp.app.ui.login.personinfo;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;

/**
 * 登录完善资料
 */
public interface MsgLoginContract {
    interface Presenter extends BaseContract.BasePresenter<msgView> {


        void getCertifiCard(ApiService apiService, String language, String certificateno);

        void putMsgFrom(ApiService apiService,String language, String tokenget_token, String mobile, String softToken, String callbackkey, String sex, String extra);

        /**
         * Sends the full profile: the phone and verification code from the earlier step, plus
         * name, sex code, certificate type, certificate number and birthday.
         */
        void putMsgFromVTwo(ApiService apiService, String language, String userInfo, String phone, String verCode, String name, String sex, String certificateType, String cardNum, String birthday);
    }

    interface msgView extends BaseContract.BaseView {

        void showBindCardSuccess(String mobile);

        void showBindCard();

        void showBindCardFail(String msg);
        void showMsgLoginSuccess(String msg);
        void showMsgLoginFail(String msg);
    }

}
