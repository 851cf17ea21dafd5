/*
 * Inflates fragment_my_mine_body and binds its views with ButterKnife, with no presenter, data
 * loading or listeners: attachView, detachView and initData are empty. The Unbinder saved in
 * bindView is released in onDestroy, so bindView has to have run before the fragment is destroyed.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseFragment;

public class MyMinebodyFragment extends BaseFragment {


    private Unbinder unbinder;

    public static MyMinebodyFragment newInstance() {
        Bundle args = new Bundle();
        MyMinebodyFragment fragment = new MyMinebodyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_mine_body;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
