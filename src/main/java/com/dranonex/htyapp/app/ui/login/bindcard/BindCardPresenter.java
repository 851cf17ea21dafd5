/*
 * Submits card-binding personal details through createLoginMsg and reports the outcome to
 * BindCardContract.mView. The request adds the current language from ApiConstants and sends it
 * with the token, name, sex, certificate type, card number and birthday. The reply passes through
 * the RxSchedulers and bindToLife transformers. Errors are shown as a toast before the view is
 * told.
 */
package com.dranonex.htyapp.app.ui.login.bindcard;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

public class BindCardPresenter
        extends BasePresenter<BindCardContract.mView> implements BindCardContract.Presenter {

    private static final String TAG = "BindCardPresenter";

    /*绑卡申请，提交资料*/
    @Override
    public void putMsgFrom(ApiService apiService, String phone, String name, String sex,
                           String certificateType, String cardNum, String birthday, String token){
        // The language comes first and the token second, ahead of the personal fields, in the
        // order createLoginMsg takes them.
        HttpRxObservable.getObservable(apiService.createLoginMsg(ApiConstants.getCurrentLanguage(), token, name, sex, certificateType, cardNum, birthday))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {}
                    @Override
                    protected void onSuccess(Optional<Object> objectOptional) {
                        // The reply body is ignored, and any successful reply counts as submitted.
                        mView.showMsgLoginSuccess();
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg());
                        // The message and the code are joined with no separator, so message "fail"
                        // with code 500 reaches the view as "fail500".
                        mView.showMsgLoginFail(e.getMsg()+e.getCode());
                    }

                });
    }

}
