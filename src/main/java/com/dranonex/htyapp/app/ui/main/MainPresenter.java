/*
 * Sends the main screen's four network requests and reports their results to the attached view.
 * Each method gets an Observable from ApiService, passes it through HttpRxObservable.getObservable
 * and applies RxSchedulers.applySchedulers. It then binds the Observable to the view's lifecycle
 * with bindToLife and subscribes an HttpRxObserver. On success the Optional is unwrapped with
 * getIncludeNull, so the view may receive null; on error the message is toasted and the matching
 * fail callback is called. mView is read as each request is built, so the view must be attached
 * first.
 */
package com.dranonex.htyapp.app.ui.main;

import android.util.Log;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.model.ApiResult;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.VersonData;
import com.dranonex.htyapp.utils.T;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<MainContract.mView> implements MainContract.Presenter{

    private static final String TAG = "MainPresenter";
    @Override
    public void postVerson(ApiService apiService, String language) {
        Observable<ApiResult<VersonData>> observable = apiService.createVerson(language);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<VersonData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Appending "" turns a null message into "null", so the toast and the
                        // callback never get null text.
                        T.showShort(App.mContext, e.getMsg()+"");
                        mView.showVersonFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<VersonData> data) {
                        // getIncludeNull may yield null; MainActivity's showVersonSuccess ignores
                        // a null result.
                        VersonData versonData = data.getIncludeNull();
                        mView.showVersonSuccess(versonData);
                    }

                    // Nothing is tracked here; disposal is left to the lifecycle binding.
                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    @Override
    public void postPush(ApiService apiService, String token, String id, int isNew) {
        // isNew is sent as given; MainActivity passes 1, with the mobile number as id.
        Observable<ApiResult<Object>> observable = apiService.createPush(token, id, isNew);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg()+"");
                        mView.showPushFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        // The response body is ignored; only the fact of success is reported.
                        mView.showPushSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    @Override
    public void postBaiseMes(ApiService apiService, String token, String userId) {
        Log.e("Main", "个人详细资料");
        Observable<ApiResult<MyDetailData>> observable = apiService.createDetailMsg(token, userId);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDetailData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // 403 errors are dropped with no toast and no fail callback. Other errors
                        // pass the message and the code joined without a separator, e.g. "timeout"
                        // and 500 give "timeout500".
                        if (e.getCode() != 403) {
                            T.showShort(App.mContext, e.getMsg() + "");
                            mView.showBaizeMessFail(e.getMsg() + e.getCode());
                        }
                    }

                    @Override
                    protected void onSuccess(Optional<MyDetailData> data) {
                        // null passes through unchanged; MainActivity does nothing for a null
                        // detail result.
                        MyDetailData myDetailData = data.getIncludeNull();
                        mView.showBaiseMessSuccess(myDetailData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    @Override
    public void postAllMyCollecTopicIds(ApiService apiService, String token, String userId) {
        // Expects a list of Integer ids, which reaches the view through showMyTopicIdsSuccess and
        // may be null.
        Observable<ApiResult<ArrayList<Integer>>> observable = apiService.createMyCollectTopicIds(token, userId);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg()+"");
                        mView.showMyTopicIdsFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> data) {
                        ArrayList<Integer> myDetailData = data.getIncludeNull();
                        mView.showMyTopicIdsSuccess(myDetailData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }
}
