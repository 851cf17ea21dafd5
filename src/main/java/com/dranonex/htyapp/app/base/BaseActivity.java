/*
 * Template activity: onCreate inflates the layout, binds fields, registers with EventBus and
 * ActivityManager, then calls attachView, bindView and initData in that order, and onDestroy
 * undoes these steps. bindToLife lets Rx chains end when the activity is destroyed. Subclasses
 * supply the layout id and the hooks.
 */
package com.dranonex.htyapp.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dranonex.htyapp.app.ui.main.ActivityManager;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity<P extends BaseContract.BasePresenter> extends AppCompatActivity implements BaseContract.BaseView {
    protected ImmersionBar mImmersionBar;
    /**
     * Emits once, in onDestroy; takeUntil in bindToLife completes subscribed chains on that
     * emission.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    public abstract int getContentLayout();

    public abstract void bindView(View view, Bundle savedInstanceState);

    public abstract void initData();

    protected abstract void attachView();

    protected abstract void detachView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().addActivity(this);
        setContentView(getContentLayout());
        // Must follow setContentView, since the views it looks up exist only after the layout is
        // inflated.
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        EventBus.getDefault().register(this);
        // Runs before bindView and initData, so the presenter is attached before initData can
        // start a request whose callback needs it.
        attachView();
        // The first child of android.R.id.content is the root of the layout set above.
        bindView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Emitted before detachView, so chains taken through bindToLife end before the presenter
        // drops its view.
        destroyed.onNext(this);
        detachView();
        EventBus.getDefault().unregister(this);
        ActivityManager.getActivityManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        // PublishSubject does not replay, so a chain subscribed after the emission is not stopped
        // by it.
        return upstream -> upstream.takeUntil(destroyed);
    }

    protected void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void showKeyboard(View view) {
        // Focus comes first because showSoftInput acts on the view that holds focus.
        view.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
