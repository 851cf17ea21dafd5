/*
 * Declares the interfaces linking the waiting screen and its presenter: the presenter uploads a
 * health file and checks whether a report exists, and the view gets one success or failure
 * callback per request.
 */
package com.dranonex.htyapp.app.ui.fragment.home.wait;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.UploadReport;

import okhttp3.RequestBody;

public interface UpFileContract {
    interface mView extends BaseContract.BaseView {
        void showUpFileSuccess(UploadReport report);

        void showUpFileFail(String ErrorMsg);

        void showReportExistSuccess();

        void showReportExistFail(String ErrorMsg);

    }

    interface Presenter extends BaseContract.BasePresenter<mView> {
        void postUpHealthFile(ApiService apiService, RequestBody requestBody);

        void postReportisExist(ApiService apiService,String language, String packageNo, String token);
    }
}
