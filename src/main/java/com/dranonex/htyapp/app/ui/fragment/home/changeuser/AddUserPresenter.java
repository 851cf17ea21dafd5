/*
 * Sends an add-user request built from the form values and reports the outcome back to the view.
 * The ApiService call is wrapped by HttpRxObservable and passed through the shared scheduler
 * transformer and the view's bindToLife transformer. An HttpRxObserver then consumes it, and its
 * callbacks call one of the view's two result methods.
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
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

public class AddUserPresenter extends BasePresenter<AddUserContract.mView> implements AddUserContract.Presenter {

    private static final String TAG = "AddUserPresenter";


    @Override
    public void postAddUser(ApiService apiService, String lang,String token, String name, String gender, String certificateType, String certificate, String birthday) {

        // Debug-only tracing of each argument; the token is masked so it is not written to the
        // log, while the other fields appear as given.
        if (ApiConstants.isDebug){
            Log.e(TAG, "postAddUser:language= "+lang);
            Log.e(TAG, "postAddUser:token= ***");
            Log.e(TAG, "postAddUser:name= "+name);
            Log.e(TAG, "postAddUser:gender= "+gender);
            Log.e(TAG, "postAddUser:certificateType= "+certificateType);
            Log.e(TAG, "postAddUser:certificate= "+certificate);
            Log.e(TAG, "postAddUser:birthday= "+birthday);
            Log.e(TAG, "postAddUser: ----------------------------------------------------------------");
        }

        // The view's bindToLife transformer is applied here, so a view must already be attached
        // when this method runs.
        HttpRxObservable.getObservable(apiService.createAddUser(lang,token,name,gender,certificateType,certificate,birthday))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The server's message is shown as a toast on the application context, and
                        // the view receives only the error code appended to a fixed prefix.
                        T.showShort(App.mContext,e.getMsg());
                        mView.showAddUserFail("增加用户失败:"+e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showAddUserSuccess();
                    }

                });

    }
}
