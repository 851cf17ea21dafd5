package com.dranonex.htyapp.app.inter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 *     Activity, Adapter, View, Fragment 等父类都可实现该接口
 * </p>
 */
public interface IBase {
    View getView();

    /** 设置布局 */
     int getContentLayout();
    /**
     * Takes the same arguments as Fragment.onCreateView, so fragments can delegate to it.
     */
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** 绑定布局 */
    void bindView(View rootView, Bundle savedInstanceState);
    /** 获取参数 */
    void initData();
}
