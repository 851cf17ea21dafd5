/*
 * Lists the activities the signed-in user has joined. bindView sets up the toolbar and a vertical
 * RecyclerView; initData attaches an adapter over mData and asks MineAllPresenter for the list.
 * The presenter answers through showActivesSuccess, which fills mData and refreshes the list. A
 * tapped row opens AcFragmentItemActivity with that row's MyActives. The adapter must be attached
 * before the request, because the callback reaches it through recyclerView.getAdapter().
 */
package com.dranonex.htyapp.app.ui.fragment.mine.active;

import android.content.Intent;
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
import com.dranonex.htyapp.app.ui.fragment.active.item.AcFragmentItemActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.modle.bean.MyActives;
import com.dranonex.htyapp.utils.MyDataUtils;

import java.util.ArrayList;

/**
 * 我的活动: the activities the user joined; a tap opens their details.
 */
public class ToMyActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    /**
     * The presenter this screen drives; attachView and detachView tie its view reference to the
     * activity's lifecycle.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    /**
     * Backing list shared by the adapter and the success callback; it is only ever appended to.
     */
    private ArrayList<MyActives> mData = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_to_my;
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
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The anonymous adapter reads mData on each bind, so adding to mData and notifying is
        // enough to update the screen.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(ToMyActivity.this).inflate(R.layout.active_adapter_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each row shows the activity name and its begin time formatted as yyyy-MM-dd
                // HH:mm.
                MyActives item = mData.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(MyDataUtils.getDateToString(item.getBeginTime(), "yyyy-MM-dd HH:mm"));
                // The listener captures this bind's item, so a recycled holder gets a fresh
                // listener with its current item every time it is bound.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(ToMyActivity.this, AcFragmentItemActivity.class);
                    // The details screen receives the whole MyActives under "activeData", tagged
                    // with activeType "myActives".
                    intent.putExtra("activeData", item);
                    intent.putExtra("activeType", "myActives");
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
        // Sends the current language and stored token; the result arrives later through
        // showActivesSuccess.
        presenter.postMyActives(RetrofitHelper.getInstance().getRetrofit().create(ApiService.class), ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    @Override
    public void showActivesSuccess(ArrayList<MyActives> mActivesList) {
        // A null list is ignored and the current rows stay; otherwise the items are appended to
        // what is already shown.
        if (mActivesList != null) {
            mData.addAll(mActivesList);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
