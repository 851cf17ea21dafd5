/*
 * Declares the presenter and view pair for a screen that loads the user's details and a paged
 * work-order list. Every presenter call takes the ApiService, the current language and a token,
 * and each request answers through a matching success or failure callback on mView. The delete and
 * read-record calls and their callbacks have empty default bodies, so an implementer overrides
 * only the ones it uses.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.ReportListData;
import com.dranonex.htyapp.modle.bean.ReportNewData;

public interface MonitorContract {

    interface Presenter extends BaseContract.BasePresenter<mView> {

        /*我的详情*/
        void postBaiseMes(ApiService apiService,String currentLanguage, String token);

        /*刷新列表*/
        void postReportList(ApiService apiService, String currentLanguage, String token, int pageNum, int pageSize, String cmdId);

        //删除工作单
        default void postDeteleReport(ApiService apiService, String currentLanguage, String token, String cmdId){}

        //获取工作单查询阅读记录
        default void getReportReadReport(ApiService apiService, String currentLanguage, String token, int pageNum, int pageSize, String cmdId){}
    }

    interface mView extends BaseContract.BaseView {

        /*我的详情*/
        void showBaiseMessSuccess(MyDetailData myDetailData);
        void showBaizeMessFail(String msg);

        /*刷新列表*/
        void showReportListSuccess(ReportNewData reportNewData);
        /**
         * Unlike the details failure, a list failure carries a numeric code beside the message.
         */
        void showReportListFail(String msg, int code);

        //工作单查询列表
        default void showReportNewSuccess(ReportNewData reportNewData){}
        default void showReportNewFail(String msg){}

        //删除工作单
        default void showDeteleReportSuccess(){}
        default void showDeteleReportFail(String msg){}

        //获取工作单查询阅读记录
        default void showReadReportSuccess(ReportListData reportReadReport){}
        default void showReadReportFail(String msg, int code){}
    }
}
