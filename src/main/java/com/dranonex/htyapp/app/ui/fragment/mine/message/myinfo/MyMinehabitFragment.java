/*
 * Inflates fragment_my_mine_habit and wires up a MineAllPresenter and a Retrofit ApiService, but
 * issues no requests of its own. initData only creates the service. The presenter is attached in
 * attachView and detached in detachView, which also calls setNull on the loading dialog created in
 * bindView, so bindView must run before detachView. onDestroy releases the ButterKnife binding
 * stored by bindView.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseFragment;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;

public class MyMinehabitFragment extends BaseFragment<MineAllPresenter> implements MineAllContract.mView {


    /**
     * Created at construction so attachView always has an instance to bind.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private Unbinder unbinder;

    private ApiService apiService;

    /**
     * Created in bindView with an uploading label; no code in this class shows it.
     */
    private LodingDialog dialog;


    @Override
    protected void attachView() {
        if (presenter != null){
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null){
            presenter.detachView();
        }
        dialog.setNull();
    }

    public static MyMinehabitFragment newInstance() {
        Bundle args = new Bundle();
        MyMinehabitFragment fragment = new MyMinehabitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_mine_habit;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,view);
        dialog = new LodingDialog(getContext(),"上传中");

    }

    @Override
    public void initData() {

        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
