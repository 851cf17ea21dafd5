/*
 * Sends the activity-list request for a language key and passes the result to the attached view.
 * The call is wrapped by HttpRxObservable, run on the schedulers from RxSchedulers and tied to the
 * view's lifecycle through bindToLife. mView must therefore be attached before postActives is
 * called. On error it logs the code in debug builds, shows a short toast and calls
 * showActivesFail. On success it unwraps the Optional and passes only a non-null bean to
 * showActivesSuccess.
 */
package com.dranonex.htyapp.app.ui.fragment.active;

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
import com.dranonex.htyapp.modle.bean.ActiveDataBean;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

public class ActivePresenter extends BasePresenter<ActiveContract.View> implements ActiveContract.Presenter {

    private static final String TAG = "ActivePresenter";

    @Override
    public void postActives(ApiService apiService, String key) {
        // The view also supplies bindToLife below, so calling this without an attached view fails
        // before any request is made.
        HttpRxObservable.getObservable(apiService.createActives(
                key))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ActiveDataBean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: e.getCode() = " + e.getCode());
                        }
                        T.showShort(App.mContext, e.getMsg());
                        // The toast shows getMsg, while the view gets getMessage behind a fixed
                        // prefix.
                        mView.showActivesFail("活动失败:" + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Optional<ActiveDataBean> t) {
                        ActiveDataBean singleBean = t.getIncludeNull();
                        // instanceof is false for null, so an empty body reaches neither view
                        // callback, and the fragment's loading dialog stays open.
                        if (singleBean instanceof ActiveDataBean) {
                            mView.showActivesSuccess(singleBean);
                        }
                    }
                });

    }

}
