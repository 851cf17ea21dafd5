/*
 * Converts any upstream Throwable into an error Observable that carries ExceptionEngine's
 * ApiException, so subscribers receive one exception type.
 */
package com.dranonex.htyapp.app.net.http.fun;

import com.dranonex.htyapp.app.net.http.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpResultFunction<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
