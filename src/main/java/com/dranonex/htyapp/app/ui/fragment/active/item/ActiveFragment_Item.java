/*
 * A fragment that only supplies its layout to BaseFragment; its view, data and presenter hooks are
 * left empty.
 */
package com.dranonex.htyapp.app.ui.fragment.active.item;

import android.os.Bundle;
import android.view.View;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseFragment;

/**
 * 描述:活动
 */

public class ActiveFragment_Item extends BaseFragment {


    /**
     * Sets an empty arguments bundle, so getArguments returns a bundle rather than null.
     */
    public static ActiveFragment_Item newInstance() {
        Bundle bundle = new Bundle();
        ActiveFragment_Item fragment = new ActiveFragment_Item();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_active_fragment__item;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }


}
