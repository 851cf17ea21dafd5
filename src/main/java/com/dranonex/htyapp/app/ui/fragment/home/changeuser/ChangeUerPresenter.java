/*
 * Sends the relative-list fetch and the relative delete through ApiService and reports each
 * outcome to the attached view. Both requests are wrapped by HttpRxObservable, given the app's
 * schedulers through RxSchedulers, and composed with the view's bindToLife transformer. The result
 * is then delivered to an HttpRxObserver. On error each shows a short toast and passes a message
 * to the matching fail callback. On success the fetch hands over the list, while the delete only
 * signals that it succeeded.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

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
import com.dranonex.htyapp.modle.bean.MyFamilyUser;
import com.dranonex.htyapp.utils.T;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ChangeUerPresenter extends BasePresenter<ChangeContract.mView> implements ChangeContract.Presenter {

    private static final String TAG = "ChangeUerPresenter";
    @Override
    public void postUser(ApiService apiService, String language, String authorization) {
        // Requests the current user's relatives with the language and token headers values. The
        // typed compose calls below expect the result as an Optional wrapping an ArrayList.
        Observable observable = apiService.createFamily(language,authorization);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.<Optional<ArrayList<MyFamilyUser>>>applySchedulers())
                .compose(mView.<Optional<ArrayList<MyFamilyUser>>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<MyFamilyUser>>>() {
                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: e.getCode() = " + e.getCode());
                        }
                        // The toast uses e.getMsg(), while the view receives e.getMessage() with a
                        // fixed prefix, so the two texts can differ.
                        T.showShort(App.mContext,e.getMsg());
                        mView.showUserFail("获取亲友列表失败:" + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<MyFamilyUser>> myFamilyUserOptional) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess:获取亲友列表 ");
                        }
                        // The unwrapped list may be null. showUserSuccess in the activity ignores
                        // a null list and keeps its current rows.
                        ArrayList<MyFamilyUser> listInfor = myFamilyUserOptional.getIncludeNull();
                        mView.showUserSuccess(listInfor);
                    }
                });
    }

    @Override
    public void postDeteleReleation(ApiService apiService, String language, String authorization, String certificate) {
        // The certificate identifies the relative to remove. It is passed before the language and
        // token.
        Observable observable = apiService.createDeteleReleation(certificate,language, authorization);
        HttpRxObservable.getObservable(observable).compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + e.getMsg() + e.getCode());
                        }
                        T.showShort(App.mContext,"" + e.getMsg());
                        mView.showDeteleReportFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> report) {
                    // The response body is ignored. Success alone tells the view to remove the row
                    // at its own stored position.
                    mView.showDeteleReportSuccess();
                    }
                });
    }
}
