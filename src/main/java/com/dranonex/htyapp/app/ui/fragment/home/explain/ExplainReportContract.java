/*
 * Declares the view callbacks and the presenter request for the explain-report screen. Every
 * method is a default no-op, so an implementer overrides only what it uses and any other call is
 * silently ignored.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.ExplainHomeBean;

public interface ExplainReportContract {

    interface mView extends BaseContract.BaseView {
        default void showExplainReportSuccess(ExplainHomeBean homeBean){}//解读报告首页 成功
        default void showExplainReportFail(String msg){}//解读报告首页 失败
    }

    interface Presenter extends BaseContract.BasePresenter<mView> {

        default void postExplainReport(ApiService apiService,String language,String token){}
    }
}
