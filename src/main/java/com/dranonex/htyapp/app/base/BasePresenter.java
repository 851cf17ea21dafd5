/*
 * Holds the attached view in mView. detachView sets it to null, so later callbacks find no view.
 */
package com.dranonex.htyapp.app.base;

public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
