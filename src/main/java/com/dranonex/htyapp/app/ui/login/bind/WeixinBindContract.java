/*
 * Defines the two sides of the phone binding flow. The presenter sends the verification code
 * request, the registration check and the bind request. It reports each outcome through a success
 * and a failure method on the view.
 */
package com.dranonex.htyapp.app.ui.login.bind;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.VerCodeLogin;

public interface WeixinBindContract {
    interface mView extends BaseContract.BaseView {

        void showVeroSuccess();
        void showVeroFail(String msg);
        /**
         * In WeiXinBindActivity, 0 leads to a confirmation dialog and 1 to binding straight away.
         */
        void showPhoneRegisSuccess(int isExist);
        void showPhoneRegisFail(String msg);
        void showBindSuccess(VerCodeLogin verCodeLogin);
        void showBindFail(String msg);

    }

    interface Presenter extends BaseContract.BasePresenter<mView> {

        /**
         * type is passed through as given; the activity sends ApiConstants.type.
         */
        void postVerCode(ApiService apiService, String languageCode, String phone, Integer type);
        void postPhone(ApiService apiService, String languageCode, String phone);
        void postBindPhone(ApiService apiService, String languageCode, String userInfo,
                           String phone, String verCodeContent);

    }
}
