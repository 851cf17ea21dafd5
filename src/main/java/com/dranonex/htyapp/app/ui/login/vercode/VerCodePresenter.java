/*
 * Sends the verification-code request and the code-login request for VercodeContract.verCodeView.
 * Each call wraps the ApiService observable, applies the shared schedulers and binds it to the
 * view's lifetime before subscribing. The callbacks turn the response into the view's success or
 * failure methods. mView is dereferenced as soon as a request starts, so a view must be attached
 * first.
 */
package com.dranonex.htyapp.app.ui.login.vercode;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.VerCodeLogin;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

public class VerCodePresenter extends BasePresenter<VercodeContract.verCodeView> implements VercodeContract.Presenter {

    private static final String TAG = "VerCodePresenter";

    @Override
    public void postVerCode(ApiService mApiService, String language, String country, Integer type) {

        // The third parameter is passed unchanged as the second argument of createVerCode2; the
        // activity passes the phone number here.
        HttpRxObservable.getObservable(mApiService.createVerCode2(language, country, type))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {

                        T.showShort(App.mContext, "" + e.getMsg());
                        // Errors show a toast with the server message, then report failure with
                        // the error code appended to a fixed prefix.
                        mView.showVerCodeFail("验证码获取失败:" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> optional) {
                        // The payload is read but not used; success only tells the view to restart
                        // its countdown.
                        optional.getIncludeNull();
                        mView.showVerCodeSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {


                    }
                });
    }

    @Override
    public void postVerLogin(ApiService mApiService, String language, String mobile, String smsCode) {
        HttpRxObservable.getObservable(mApiService.createVerLoginVTwo(language, mobile, smsCode))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<VerCodeLogin>>() {
                    @Override
                    protected void onError(ApiException e) {

                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showVerLoginFail("登录失败:" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<VerCodeLogin> optional) {

                        // getIncludeNull may yield null, which the view must handle;
                        // VerCodeActivity then only dismisses its dialog.
                        VerCodeLogin verCodeLogin = optional.getIncludeNull();
                        mView.showVerLoginSuccess(verCodeLogin);
                    }

                    @Override
                    protected void onStart(Disposable d) {


                    }
                });
    }
}
