/*
 * Checks one report through the API and passes the outcome to the attached view, with a toast on
 * failure.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.detail;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

public class ReportDetailPresenter extends BasePresenter<ReportDetailContract.mView> implements ReportDetailContract.Presenter {

    @Override
    public void postReportMessage(ApiService apiService,Long id, String language, String token) {
        // The request runs on the schedulers from RxSchedulers and is tied to the view's lifecycle
        // through bindToLife, so mView must be non-null when this is called. Errors show a long
        // toast and pass "message:code" to the view, for example "timeout:500", and a null message
        // prints as "null". On success the body is ignored and only showReportMsgSuccess is
        // called.
        HttpRxObservable.getObservable(apiService.checkReportMsg(id, language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showLong(App.mContext, e.getMsg() + "");
                        mView.showReportMsgFail(e.getMsg() + ":" + e.getCode());
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(com.dranonex.htyapp.app.net.http.model.Optional<Object> userInfoOptional) {
                        mView.showReportMsgSuccess();
                    }

                });
    }

}
