/*
 * Fragment counterpart of BaseActivity: onCreateView inflates the layout, binds fields into it,
 * registers with EventBus and calls attachView, bindView and initData in order. EventBus
 * unregistering happens in onDestroyView. The bindToLife signal and detachView wait for onDestroy.
 */
package com.dranonex.htyapp.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment<P extends BaseContract.BasePresenter> extends SupportFragment implements BaseContract.BaseView {
    protected ImmersionBar mImmersionBar;
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    public abstract int getContentLayout();

    public abstract void bindView(View view, Bundle savedInstanceState);

    public abstract void initData();

    protected abstract void attachView();

    protected abstract void detachView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        // The two-argument bind is used because the views live in the inflated view, not the
        // activity window.
        ButterKnife.bind(this, view);
        mImmersionBar = ImmersionBar.with(this);
        EventBus.getDefault().register(this);
        attachView();
        bindView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Matches the register in onCreateView, so a recreated view registers again cleanly.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Emitted before detachView so chains end before the presenter loses its view.
        destroyed.onNext(this);
        detachView();
        super.onDestroy();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        return upstream -> upstream.takeUntil(destroyed);
    }
}
