/*
 * Sends a sign-up for one activity and reports the outcome to the attached view. The request
 * passes through RxSchedulers.applySchedulers and the view's bindToLife transformer.
 * HttpRxObserver then routes the result to onError or onSuccess. mView must be attached before
 * postJoinActives is called, because both callbacks use it without a check.
 */
package com.dranonex.htyapp.app.ui.fragment.active.join;

import android.util.Log;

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

/**
 * 描述: 参加活动
 */

public class JoinPresenter  extends BasePresenter<JoinContract.View> implements JoinContract.Presenter{

    private static final String TAG = "JoinPresenter";

    @Override
    public void postJoinActives(ApiService apiService,String language, String token, String username, String phone, long id) {
        // The service takes the id first, then language, token, name and phone, which differs from
        // this method's own parameter order.
        HttpRxObservable.getObservable(apiService.createJoinActives(id,language,token,username,phone))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The error code is logged only when ApiConstants.isDebug is set. The
                        // message goes to a toast and also to the view, which shows it again in
                        // its dialog.
                        if (ApiConstants.isDebug)Log.e(TAG, "onError: e.getCode() = " + e.getCode());
                        T.showShort(App.mContext,e.getMsg());
                        mView.showJoinActiveFail(""+e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> optionalDataBeans) {
                        if (ApiConstants.isDebug)Log.e(TAG, "onSuccess: 参加成功" );
                        // The response body is ignored; reaching onSuccess is enough to count the
                        // sign-up as done.
                        mView.showJoinActiveSuccess();
                    }
                });
    }
}
