/*
 * Turns an API call's ApiResult stream into an Optional stream by composing
 * RxTransformer.handle_result, then hands any error to HttpResultFunction to supply the
 * replacement stream, and subscribes on the RxJava io scheduler. The second overload adds a fixed
 * delay on the source first.
 */
package com.dranonex.htyapp.app.net.http.observer;

import com.dranonex.htyapp.app.net.http.fun.HttpResultFunction;
import com.dranonex.htyapp.app.net.http.fun.RxTransformer;
import com.dranonex.htyapp.app.net.http.model.ApiResult;
import com.dranonex.htyapp.app.net.http.model.Optional;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HttpRxObservable {

    /**
     *    Http上的观察类，工具类
     * @param observable
     * @param <T>
     * @return
     */
    public static <T> Observable<Optional<T>> getObservable(Observable<ApiResult<T>> observable) {
        return observable
                .compose(RxTransformer.<T>handle_result())
                .onErrorResumeNext(new HttpResultFunction<Optional<T>>())
                .subscribeOn(Schedulers.io());
    }

    /**         包含延迟
     *    Http上的观察类，工具类
     * @param observable
     * @param <T>
     * @return
     */
    public static <T> Observable<Optional<T>> getObservable(Observable<ApiResult<T>> observable,long delayMillis) {
        // The delay comes before result handling, so each ApiResult is held back for delayMillis
        // first. With RxJava's default for delay, an error from the source is passed on without
        // waiting.
        return observable
                .delay(delayMillis,TimeUnit.MILLISECONDS)
                .compose(RxTransformer.<T>handle_result())
                .onErrorResumeNext(new HttpResultFunction<Optional<T>>())
                .subscribeOn(Schedulers.io());
    }
}
