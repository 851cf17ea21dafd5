/*
 * Pairs a view, which offers bindToLife and an optional failure hook, with a presenter that
 * attaches and detaches it.
 */
package com.dranonex.htyapp.app.base;

import io.reactivex.ObservableTransformer;

public interface BaseContract {
    interface BaseView {
        <T> ObservableTransformer<T, T> bindToLife();

        default void showFaild(Throwable e) {
        }
    }

    interface BasePresenter<V extends BaseView> {
        void attachView(V view);

        void detachView();
    }
}
