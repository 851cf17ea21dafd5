/*
 * Observer for HTTP streams: the subscription goes to onStart, items go to onSuccess, and each
 * error is turned into an ApiException before it reaches onError.
 */
package com.dranonex.htyapp.app.net.http.observer;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpRxObserver<T> implements Observer<T> {
    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // An ApiException passes through as it is; any other throwable goes through
        // ExceptionEngine.handleException.
        ApiException ex = e instanceof ApiException ? (ApiException) e : ExceptionEngine.handleException(e);
        // Runs before onError, so Constants.needToQuit sees the code and message first.
        Constants.needToQuit(App.mContext, ex.getCode(), ex.getMsg());
        onError(ex);
    }

    @Override
    public void onComplete() {
    }
}
