/*
 * Fetches the explain-report home data for ExplainReportActivity and hands the outcome to the
 * attached view. The request is wrapped, given schedulers and tied to the view's lifecycle before
 * it is subscribed, and the result comes back through onSuccess or onError.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.ApiResult;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.ExplainHomeBean;
import com.dranonex.htyapp.utils.T;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ExplainReportPresenter extends BasePresenter<ExplainReportContract.mView> implements ExplainReportContract.Presenter {

    @Override
    public void postExplainReport(ApiService apiService,String language,String token) {
        Observable<ApiResult<ExplainHomeBean>> observable = apiService.createExplainHome(language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ExplainHomeBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext,""+e.getMsg());
                        mView.showExplainReportFail(e.getMsg()+e.getCode());
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                    @Override
                    protected void onSuccess(Optional<ExplainHomeBean> explainHome) {
                        ExplainHomeBean homeBean = explainHome.getIncludeNull();
                        mView.showExplainReportSuccess(homeBean);
                        }
                });
    }
}
