/*
 * Fetches country entries through ApiService.createCountry and hands the result to the attached
 * view. The call runs with RxSchedulers.applySchedulers and is tied to the view's lifecycle with
 * bindToLife, so mView must be attached before postCountry is called. An error shows a short toast
 * and passes a message to showCountryFail, and a success unwraps the Optional and passes the list
 * to showCountrySuccess.
 */
package com.dranonex.htyapp.app.ui.login.country;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.CounterData;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CountryPreenter extends BasePresenter<CountryContract.mView> implements CountryContract.Presenter {
    private static final String TAG = "CountryPreenter";

    @Override
    public void postCountry(ApiService service, String currencyCode) {
        // mView is read when the chain is built, so calling this before attachView fails
        // immediately.
        HttpRxObservable.getObservable(service.createCountry(currencyCode))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<CounterData>>>() {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Appending "" turns a null message into the text "null" rather than
                        // passing null to the toast.
                        T.showShort(App.mContext, e.getMsg() + "");
                        // The code follows the message with no separator, so message "timeout"
                        // with code 500 becomes "timeout500".
                        mView.showCountryFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<CounterData>> data) {
                        // showCountrySuccess checks for null before using the unwrapped list.
                        ArrayList<CounterData> counterData = data.getIncludeNull();
                        mView.showCountrySuccess(counterData);
                    }

                });

    }


}
