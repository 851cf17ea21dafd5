/*
 * Unwraps ApiResult responses. handle_result flatMaps each result into its Optional payload when
 * the error code equals SUCCESS (0). Any other result becomes an error carrying a ServerException,
 * which ExceptionEngine later turns into an ApiException. createHttpData wraps a ready Optional as
 * a stream of one item.
 */
package com.dranonex.htyapp.app.net.http.fun;

import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.http.exception.ServerException;
import com.dranonex.htyapp.app.net.http.model.ApiResult;
import com.dranonex.htyapp.app.net.http.model.Optional;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;

public class RxTransformer {

    public static <T> ObservableTransformer<ApiResult<T>, Optional<T>> handle_result() {
        return new ObservableTransformer<ApiResult<T>, Optional<T>>() {
            @Override
            public Observable<Optional<T>> apply(Observable<ApiResult<T>> upstream) {
                return upstream.flatMap(result -> {
                    // A null body becomes ServerException(80000, "服务器异常!"), so downstream receives
                    // an error rather than a null item.
                    if (result == null) {
                        return Observable.error(new ServerException(Constants.SERVER_NOT_DATA, "服务器异常!"));
                    }
                    if (result.getErrorCode() == Constants.SUCCESS) {
                        return createHttpData(result.transform());
                    }
                    // Any nonzero code, for example 403, ends the stream with
                    // ServerException(code, message) instead of emitting a value.
                    return Observable.error(new ServerException(result.getErrorCode(), result.getMessage()));
                });
            }
        };
    }

    /**
     * 将 Optional<T> 包装为 Observable
     *
     * @param optional
     * @param <T>
     * @return
     */
    public static <T> Observable<Optional<T>> createHttpData(final Optional<T> optional) {
        // Emits the given Optional once and then completes, for each subscriber. An exception
        // raised while emitting is passed on through onError.
        return Observable.create(new ObservableOnSubscribe<Optional<T>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Optional<T>> e) throws Exception {
                try {
                    e.onNext(optional);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }
}
