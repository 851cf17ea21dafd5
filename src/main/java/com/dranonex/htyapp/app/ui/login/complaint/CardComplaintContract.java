/*
 * Pairs the complaint screen with its presenter. The view gets one success and one failure
 * callback, and the presenter receives the form values, both photo files and an ApiService in a
 * single submit call.
 */
package com.dranonex.htyapp.app.ui.login.complaint;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;

import java.io.File;

public interface CardComplaintContract {
    interface mView extends BaseContract.BaseView {
        void showCardComplaintSuccess();

        void showCardComplaintFail(String msg);


    }

    interface Presenter extends BaseContract.BasePresenter<mView> {
        /**
         * The certificate argument is the certificate number. certificateType is the "1" or "2"
         * code.
         */
        void putCardComplaint(ApiService apiService, String language, String token, String name, String phone, String certificate, String certificateType, File upfilepath, File downfilepath);

  }
}
