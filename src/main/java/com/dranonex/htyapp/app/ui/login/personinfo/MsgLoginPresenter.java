/*
 * Runs the two network steps behind the profile form and reports each result to the attached view.
 * getCertifiCard checks a certificate number and, from the returned bind flag, calls either
 * showBindCard or showBindCardSuccess. The view's showBindCard in turn calls putMsgFromVTwo, whose
 * token on success reaches showMsgLoginSuccess. Both requests are wrapped by HttpRxObservable,
 * composed with RxSchedulers.applySchedulers and the view's bindToLife, and delivered through
 * HttpRxObserver callbacks. The view must be attached before either call, since mView is read
 * while the chain is built.
 */
package com.dranonex.htyapp.app.ui.login.personinfo;

import android.text.TextUtils;
import android.util.Log;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.BindVerify;
import com.dranonex.htyapp.modle.bean.ImproveInfo;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

public class MsgLoginPresenter extends BasePresenter<MsgLoginContract.msgView> implements MsgLoginContract.Presenter{

    private static final String TAG = "MsgLoginPresenter";

    @Override
    public void putMsgFrom(ApiService apiService,String language, String tokenget_token, String mobile, String softToken, String callbackkey, String sex, String extra) {
    }

    @Override
    public void putMsgFromVTwo(ApiService apiService, String language, String userInfo, String phone, String verCode, String name, String sex, String certificateType, String cardNum, String birthday) {
        // userInfo may be null; it is passed to createLoginMsgVTwo unchanged, as are the other
        // form values.
        HttpRxObservable.getObservable(apiService.createLoginMsgVTwo(language,userInfo,phone,verCode,name,sex,certificateType,cardNum,birthday))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ImproveInfo>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext,""+e.getMsg());
                        // The view gets the message with the code appended and no separator, e.g.
                        // message "error" and code 500 give "error500". The toast shows only the
                        // message, and the leading "" turns a null message into the text "null".
                        mView.showMsgLoginFail(e.getMsg()+e.getCode());

                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onSuccess(Optional<ImproveInfo> appJustLogin) {

                        // includeNull is dereferenced without a check, so a successful response
                        // must carry an ImproveInfo.
                        ImproveInfo includeNull = appJustLogin.getIncludeNull();
                        // Only a non-empty token counts as success. If the token is empty, a toast
                        // is shown and the view gets the failure callback.
                        if(!TextUtils.isEmpty(includeNull.getToken())){
                            // The token itself, not a message, is what the view receives here.
                            mView.showMsgLoginSuccess(includeNull.getToken());
                        }else {
                            T.showShort(App.mContext,"完善资料失败!");
                            mView.showMsgLoginFail("完善资料失败!");
                        }
                    }
                });
    }

    @Override
    public void getCertifiCard(ApiService apiService, String language, String certificateno) {
        // Only the language and the certificate number are sent; the response decides whether the
        // profile is submitted next or the bind-card screen opens.
        HttpRxObservable.getObservable(apiService.createCertifiCard(language,certificateno))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<BindVerify>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext,""+e.getMsg());
                        // Same message-plus-code form as the error path of the profile request.
                        mView.showBindCardFail(e.getMsg()+e.getCode());
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onSuccess(Optional<BindVerify> bindVerifyOptional) {
                        Log.e(TAG, "onSuccess: " );
                        BindVerify includeNull = bindVerifyOptional.getIncludeNull();
                        // An is_band() of "1" (already bound) passes the returned mobile to
                        // showBindCardSuccess. Any other value routes to showBindCard, which
                        // submits the profile. equals is called on is_band(), so that value must be non-null.
                        if(!includeNull.is_band().equals("1")){
                            mView.showBindCard();
                        }else {
                            mView.showBindCardSuccess(includeNull.getMobile());
                        }
                    }
                });
    }
}
