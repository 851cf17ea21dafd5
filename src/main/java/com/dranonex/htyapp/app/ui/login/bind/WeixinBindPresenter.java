/*
 * Runs the three network calls behind the WeChat binding screen: checking whether a phone number
 * is registered, requesting a verification code, and binding a WeChat openid and unionid to a
 * phone and password. Each method wraps an ApiService call with HttpRxObservable, applies the
 * RxSchedulers transformer and the view's bindToLife transformer, then subscribes with an
 * HttpRxObserver that routes the reply to one success or failure callback on mView. On error, each
 * call first shows a short toast with the error message and then tells the view. Every chain
 * dereferences mView while it is being built, so the view must be attached before any of these
 * methods runs.
 */
package com.dranonex.htyapp.app.ui.login.bind;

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

public class WeixinBindPresenter
        extends BasePresenter<WeixinBindContract.mView> implements WeixinBindContract.Presenter{

    private static final String TAG = "WeixinBindPresenter";

    /*手机号注册*/
    @Override
    public void postPhone(ApiService apiService, String phone, String password){
        // Sends phone and password to createPhoneRegis; the reply carries an Integer registration
        // state that goes to the view unchanged.
        HttpRxObservable.getObservable(apiService.createPhoneRegis(phone, password))
                .compose(RxSchedulers.<Optional<Integer>>applySchedulers())
                .compose(mView.<Optional<Integer>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Integer>>() {
                    @Override
                    protected void onStart(Disposable d) {}

                    @Override
                    protected void onSuccess(Optional<Integer> incLogins) {
                        // A reply without a value is handled as a failed check, since the view
                        // takes an int.
                        Integer isRegis = incLogins.getIncludeNull();
                        if (isRegis == null) {
                            mView.showPhoneRegisFail("手机号是否注册失败");
                            return;
                        }
                        // The null return above keeps this auto-unboxing to int from throwing.
                        mView.showPhoneRegisSuccess(isRegis);
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg());
                        // The view's message is a fixed label followed by the server's error text.
                        mView.showPhoneRegisFail("手机号是否注册失败:"+e.getMsg());
                    }

                });
    }

    @Override
    public void postVerCode(ApiService apiService, String phone, String type,Integer outTime){
        // outTime is an Integer, so null is passed through to createVerCode2 as is.
        HttpRxObservable.getObservable(apiService.createVerCode2(phone, type, outTime))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {}

                    @Override
                    protected void onSuccess(Optional<Object> integerOptional) {
                        Object includeNull = integerOptional.getIncludeNull();
                        // Any successful reply counts as the code being sent, because the reply
                        // body is not inspected.
                        mView.showVeroSuccess();
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg());
                        mView.showVeroFail("验证码获取失败:"+e.getMsg());
                    }

                });
    }

    /*微信+手机号*/
    @Override
    public void postBindPhone(ApiService apiService, String phone, String password, String openid, String unionid){
        // The password, openid and unionid are sent together, and the reply is expected to carry a
        // VerCodeLogin.
        HttpRxObservable.getObservable(apiService.createWeixinBindVTwo(phone, password, openid,unionid))
                .compose(RxSchedulers.<Optional<VerCodeLogin>>applySchedulers())
                .compose(mView.<Optional<VerCodeLogin>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<VerCodeLogin>>() {
                    @Override
                    protected void onStart(Disposable d) {}

                    @Override
                    protected void onSuccess(Optional<VerCodeLogin> incLogins) {
                        VerCodeLogin verCodeLogin = incLogins.getIncludeNull();
                        // Unlike postPhone, the value is not null-checked, so showBindSuccess must
                        // cope with a null login.
                        mView.showBindSuccess(verCodeLogin);
                    }
                    @Override
                    protected void onError(ApiException e) {
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of throwing.
                        T.showShort(App.mContext, ""+e.getMsg());
                        mView.showBindFail("微信绑定手机号失败:"+e.getMsg());
                    }

                });
    }

}
