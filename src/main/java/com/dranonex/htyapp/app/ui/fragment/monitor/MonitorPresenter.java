/*
 * Fetches a user's detail record, a page of reports and a page of read reports, and deletes
 * reports by ID, passing each outcome to the bound view. Every method uses the same chain: it
 * wraps an ApiService call with HttpRxObservable, applies RxSchedulers, binds to the view through
 * bindToLife, then subscribes with an HttpRxObserver whose onSuccess or onError calls a matching
 * pair of view callbacks. The only shared state is mView, inherited from BasePresenter, so a view
 * must be attached before any of these methods is called. No request is retried or cached.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.ReportListData;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

public class MonitorPresenter extends BasePresenter<MonitorContract.mView> implements MonitorContract.Presenter {
    @Override
    public void postBaiseMes(final ApiService service, String userId, String token) {
        // userId and token go straight to createDetailMsg; nothing here checks them for null or
        // empty.
        HttpRxObservable.getObservable(service.createDetailMsg(userId, token))
                .compose(RxSchedulers.<Optional<MyDetailData>>applySchedulers())
                .compose(mView.<Optional<MyDetailData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDetailData>>() {

                    @Override
                    protected void onError(ApiException e) {
                        // Appending an empty string turns a null message into the text "null"
                        // instead of throwing, both for this toast and for the view callback
                        // below.
                        T.showShort(App.mContext, e.getMsg() + "");
                        // The code is appended right after the message with no separator, so the
                        // message "Timeout" with code 504 reaches the view as "Timeout504".
                        mView.showBaizeMessFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<MyDetailData> userInfoOptional) {
                        // The unwrapped detail is passed on unchecked, so showBaiseMessSuccess
                        // must handle whatever getIncludeNull returns, including null if it yields
                        // one.
                        MyDetailData myDetailData = userInfoOptional.getIncludeNull();
                        mView.showBaiseMessSuccess(myDetailData);
                    }

                    // The Disposable is not kept, so the only teardown this code arranges is the
                    // bindToLife transformer above.
                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });
    }

    // reportType is not sent with this request
    @Override
    public void postReportList(final ApiService service, String userId, String token, int page, int pageSize, String reportType) {

        // page and pageSize are forwarded as given, with no bounds check here, so paging rules
        // belong to the caller and the server.
        HttpRxObservable.getObservable(service.createReportNew(userId, token,page,pageSize))
                .compose(RxSchedulers.<Optional<ReportNewData>>applySchedulers())
                .compose(mView.<Optional<ReportNewData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ReportNewData>>() {

                    @Override
                    protected void onError(ApiException e) {

                        // Unlike the detail request, this failure shows no toast and passes
                        // message and code separately, leaving all display to the view.
                        mView.showReportListFail(e.getMsg(),e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ReportNewData> data) {
                        ReportNewData reportNewData = data.getIncludeNull();
                        mView.showReportListSuccess(reportNewData);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });
    }

    @Override
    public void getReportReadReport(final ApiService service, String userId, String token, int page, int pageSize, String reportType) {

        // reportType is forwarded here, along with the same paging arguments that postReportList
        // takes.
        HttpRxObservable.getObservable(service.createReportReadList(userId, token,page,pageSize,reportType))
                .compose(RxSchedulers.<Optional<ReportListData>>applySchedulers())
                .compose(mView.<Optional<ReportListData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ReportListData>>() {

                    @Override
                    protected void onError(ApiException e) {

                       mView.showReadReportFail(e.getMsg(),e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ReportListData> data) {
                        // As with the report list, the result reaches the view without a null
                        // check.
                        ReportListData reportListData = data.getIncludeNull();
                        mView.showReadReportSuccess(reportListData);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });
    }
    @Override
    public void postDeteleReport(final ApiService service, String userId, String token, String noticeIds) {

        // noticeIds comes first here, while the other calls start with userId and token, so keep
        // this order matching createDeteleReport's parameters. The IDs go as one string, so any
        // joining of several IDs happens in the caller.
        HttpRxObservable.getObservable(service.createDeteleReport(noticeIds, userId, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {

                    @Override
                    protected void onError(ApiException e) {
                        // The user sees a toast and the view also gets the message, but the error
                        // code is dropped.
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showDeteleReportFail(e.getMsg() + "");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> userInfoOptional) {
                        // The response body is ignored, so any successful reply counts as a
                        // completed delete.
                        mView.showDeteleReportSuccess();
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });

    }
}
