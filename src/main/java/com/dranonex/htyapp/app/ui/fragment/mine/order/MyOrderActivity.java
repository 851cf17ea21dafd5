/*
 * Lists the user's orders of one type. bindView titles the toolbar from getTitleText and sets up a
 * vertical RecyclerView. initData attaches an adapter over mData and asks MineAllPresenter for
 * orders of getType(), and showOrderSuccess appends the reply and refreshes. Subclasses override
 * getType and getTitleText to reuse the screen for another order type.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.modle.bean.RechargeData;
import com.dranonex.htyapp.utils.MyDataUtils;

import java.util.ArrayList;

/**
 * 我的订单; subclasses list one order type (see RechargeData).
 */
public class MyOrderActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    /**
     * The presenter this screen drives; it is attached and detached with the activity's lifecycle.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ArrayList<RechargeData> mData = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Order type sent with the request; 0 here and overridden by subclasses.
     */
    protected int getType() {
        return 0;
    }

    /**
     * Read in bindView, so an override takes effect before the toolbar is shown.
     */
    protected String getTitleText() {
        return "我的订单";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        presenter.detachView();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is set in code rather than by the layout so subclasses can change it.
        toolbar.setTitle(getTitleText());
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The adapter is set before the request so showOrderSuccess can reach it via getAdapter.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(MyOrderActivity.this).inflate(R.layout.active_adapter_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each row shows name, two spaces and price, so name "Gold" with price 30 reads
                // "Gold  30", above createTime as yyyy-MM-dd HH:mm:ss.
                RechargeData item = mData.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getName() + "  " + item.getPrice());
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(MyDataUtils.getDateToString(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
        // Sends the current language, stored token, getType() and the fixed values 0 and 100; the
        // reply comes back through showOrderSuccess.
        presenter.postOrder(RetrofitHelper.getInstance().getRetrofit().create(ApiService.class), ApiConstants.getCurrentLanguage(), Constants.getToken(), getType(), 0, 100);
    }

    @Override
    public void showOrderSuccess(ArrayList<RechargeData> mRechargeData) {
        // A null reply is ignored; otherwise the orders are appended to the rows already shown.
        if (mRechargeData != null) {
            mData.addAll(mRechargeData);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
