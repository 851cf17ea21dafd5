/*
 * Pairs the report screen with its presenter: the presenter checks a report by id, language and
 * token, and the view hears either success or a failure message.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.detail;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;

public interface ReportDetailContract {
    interface mView extends BaseContract.BaseView {
        void showReportMsgSuccess();

        void showReportMsgFail(String reportMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<ReportDetailContract.mView> {
        void postReportMessage(ApiService apiService,Long id, String language, String token);
    }
}
