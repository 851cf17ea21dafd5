/*
 * Runs the three login requests and reports the outcome to the attached view. Each method wraps an
 * ApiService call with HttpRxObservable, applies RxSchedulers and the view's bindToLife, and
 * subscribes an HttpRxObserver. Its onError shows the server message as a toast and then calls the
 * view's failure callback; its onSuccess unwraps the Optional and calls the success callback.
 * mView is read while the chain is built, so a view must be attached before any of these methods
 * is called.
 */
package com.dranonex.htyapp.app.ui.login.login;

import android.util.Log;

import com.google.gson.Gson;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.CounterData;
import com.dranonex.htyapp.modle.bean.WeiXinLoginInfo;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LoginPresenter extends BasePresenter<LoginContract.loginView> implements LoginContract.Presenter {

    private static final String TAG = "LoginPresenter";

    @Override
    public void postVerCode(ApiService apiService, String language, String phone, Integer type) {
        Log.e(TAG, "postVerCode: mobile=" + phone);
        Log.e(TAG, "postVerCode: type=" + type);
        HttpRxObservable.getObservable(apiService.createVerCode2(language, phone, type))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Log.e(TAG, "onError: 获取验证码 e.getCode() = " + e.getCode());
                        T.showShort(App.mContext, e.getMsg() + "");
                        // The failure text ends with the error code only; the server's message was
                        // already shown by the toast above.
                        mView.showVerCodeFail("验证码获取失败:" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        Log.e(TAG, "onSuccess: 获取验证码");
                        // The unwrapped value is discarded; reaching onSuccess is enough to
                        // trigger showVerCodeSuccess.
                        data.getIncludeNull();
                        mView.showVerCodeSuccess();
                    }
                });
    }

    @Override
    public void postWeixinInfo(ApiService apiService, String language, String code) {

        HttpRxObservable.getObservable(apiService.createWeixinInfo(language, code))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<WeiXinLoginInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showWeixinInfoFail("微信info失败:" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<WeiXinLoginInfo> data) {
                        WeiXinLoginInfo weiXinLoginInfo = data.getIncludeNull();
                        // Stores the user-info part as JSON before the view chooses between
                        // binding and the main screen; for a null user info, which is the
                        // already-bound case, Gson writes the literal null.
                        BleDataHolder.setUserInfo(new Gson().toJson(weiXinLoginInfo.getUserInfo()));
                        mView.showWeixinInfoSuccess(weiXinLoginInfo);
                    }
                });
    }

    @Override
    public void postCountry(ApiService apiService, String language) {
        HttpRxObservable.getObservable(apiService.createCountry(language))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<CounterData>>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg() + "");
                        // The message and the code are joined without a separator; for example,
                        // the message "fail" with code 404 gives "fail404".
                        mView.showCountryFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<CounterData>> data) {
                        // Passed through unchanged; the view ignores a null list.
                        ArrayList<CounterData> mData = data.getIncludeNull();
                        mView.showCountrySuccess(mData);
                    }
                });
    }
}
