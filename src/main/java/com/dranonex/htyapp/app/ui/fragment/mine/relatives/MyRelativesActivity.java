/*
 * Shows the signed-in user's relatives in a swipeable, pull-to-refresh list. From it the user can
 * open a relative's details, add a relative, or delete one after confirming. The presenter's
 * postUser reply arrives in showUserSuccess, which replaces the shared data list, caches it in
 * BleDataHolder and appends one blank placeholder entry, which the click handler treats as the add
 * row. Each path that rebuilds the list ends by appending that placeholder, and adapter positions
 * index straight into the same list. Event-bus messages posted from other screens trigger a fresh
 * fetch.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.relatives;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.changeuser.ChangeAddUserActivity;
import com.dranonex.htyapp.app.ui.fragment.home.changeuser.ChangeCheckPersonAdapter;
import com.dranonex.htyapp.app.ui.fragment.home.changeuser.ChangeContract;
import com.dranonex.htyapp.app.ui.fragment.home.changeuser.ChangeUerPresenter;
import com.dranonex.htyapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyFamilyUser;
import com.dranonex.htyapp.modle.event.EventAddUser;
import com.dranonex.htyapp.modle.event.EventUpDataMyRelationUI;
import com.dranonex.htyapp.modle.event.EventUpMyRelationDataHeadUI;
import com.dranonex.htyapp.utils.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的亲友
 */
public class MyRelativesActivity extends BaseActivity<ChangeUerPresenter> implements ChangeContract.mView {

    /**
     * Views assigned by MyRelativesActivity_ViewBinding, which is why these fields are not
     * private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChangeCheckPersonAdapter adapter;
    /**
     * Rows shown by the adapter: fetched relatives followed by the blank placeholder; the adapter
     * holds this same list instance, so each change is followed by a notify call.
     */
    private ArrayList<MyFamilyUser> data;
    /**
     * Created in initData; the fetch and the delete request both pass it to the presenter.
     */
    private ApiService apiService;
    private LodingDialog dialog;
    private ConfirmDialog confirmDialog;
    /**
     * Row chosen for deletion; set when the swipe delete is tapped, read when the dialog confirms
     * and again in showDeteleReportSuccess to remove that same row.
     */
    private int detelePosition;
    /**
     * Own presenter instance, attached in attachView and used for every request on this screen.
     */
    private ChangeUerPresenter presenter = new ChangeUerPresenter();

    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();
        dialog.setNull();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // 左侧添加一个默认的返回图标
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        //修改状态栏字体颜色为深色
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // Loading dialog ("fetching"), shown in initData and dismissed by both fetch result
        // callbacks.
        dialog = new LodingDialog(this, "正在获取");
    }

    @Override
    public void initData() {
        // The callback gets which button was pressed; the dialog is closed either way, and only
        // the value 1 sends the delete request.
        confirmDialog = new ConfirmDialog(this, i -> {
            confirmDialog.dismiss();
            if (i == 1) {
                // Concatenating with "" turns the certificate into a String, so a null certificate
                // is sent as the text "null".
                presenter.postDeteleReleation(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), data.get(detelePosition).getCertificate() + "");
            }
        });
        dialog.show();
        // apiService must exist before delayRefresh queues postUser, and the confirm callback
        // reads it later at click time.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Fills the list from the cached relatives first, so rows appear before the network reply.
        initRecycleAdapter();
        delayRefresh();
        // Pull-to-refresh reuses the same fetch; the lambda parameter hides the field of the same
        // name.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            delayRefresh();
        });
    }

    /**
     * 加载数据
     */
    private void delayRefresh() {
        // Posting to the refresh layout runs the request after the current UI pass; nothing is
        // fetched if refreshLayout was not bound.
        if (refreshLayout != null) {
            refreshLayout.post(() -> {
                presenter.postUser(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
            });
        }
    }

    private void initRecycleAdapter() {
        data = new ArrayList<>();
        // The cache is null before any successful fetch, in which case only the placeholder is
        // shown.
        if (BleDataHolder.getReleationUser() != null) {
            data.addAll(BleDataHolder.getReleationUser());
        }
        addUser();
        adapter = new ChangeCheckPersonAdapter(this, data);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Touch listener that handles the swipe gesture on SwipeItemLayout rows.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last index is tested first, so with only the placeholder (size 1) position 0
                // opens the add screen. Example: 3 relatives plus placeholder gives size 4;
                // position 3 adds, 0 opens the user's own details, 1 and 2 open relatives.
                if (position == data.size() - 1) {
                    toAddUserActivity();
                } else if (position == 0) {
                    // Row 0 is treated as the user's own record: detail mode 1 and mySelf true go
                    // into BleDataHolder, because the detail screen receives only the name through
                    // the intent.
                    BleDataHolder.setRelationId(data.get(position).getRelativeId());
                    BleDataHolder.setDetail(1);
                    BleDataHolder.setMySelfDetail(true);
                    BleDataHolder.setRelaPosition(position);
                    toRelation(data.get(position).getName());
                } else {
                    // Other relatives use detail mode 2 with mySelf false.
                    BleDataHolder.setRelationId(data.get(position).getRelativeId());
                    BleDataHolder.setDetail(2);
                    BleDataHolder.setMySelfDetail(false);
                    BleDataHolder.setRelaPosition(position);
                    toRelation(data.get(position).getName());
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        // Only remembers the row and asks for confirmation ("deletion cannot be undone"); the
        // request is sent from the dialog callback.
        adapter.setOnItenDeteleClickListener(position -> {
            detelePosition = position;
            confirmDialog.setContent("删除亲友后无法恢复，是否确认删除?").setCancel("取消").setSure_Double("确定").setContentSize2(24).show();
        });
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(() -> {

        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeteleReportSuccess() {
        // Removes the row recorded when the dialog opened and animates just that row instead of
        // rebinding the whole list.
        data.remove(detelePosition);
        adapter.notifyItemRemoved(detelePosition);
    }

    @Override
    public void showDeteleReportFail(String msg) {

    }


    /**
     * 跳转亲友信息界面
     */
    private void toRelation(String name) {
        // Only the name travels in the intent; the relation id, mode and position were stored in
        // BleDataHolder by the click handler.
        Intent intent = new Intent(this, MineMyMessageActivity.class);
        intent.putExtra("mine_name", name);
        startActivity(intent);
    }


    /**
     * autoRefresh starts the refresh after a 300 ms delay, which fires the refresh listener and so
     * delayRefresh.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_realtion_ui_info")
    private void onEventUpDataMyRelationUIThread(EventUpDataMyRelationUI info) {
        refreshLayout.autoRefresh(300);
    }

    /**
     * Same refresh, started without a delay.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_realtion_head_ui_info")
    private void onEventUpDataMyRelationHeadUIThread(EventUpMyRelationDataHeadUI info) {
        refreshLayout.autoRefresh();
    }


    /**
     * Appends an all-empty MyFamilyUser (empty strings, zero ids, not selected) that fills the
     * last row the click handler treats as add.
     */
    private void addUser() {
        MyFamilyUser cpu = new MyFamilyUser();
        cpu.setAddress("");
        cpu.setAge(0);
        cpu.setCertificate("");
        cpu.setCertificateType(0);
        cpu.setGender("");
        cpu.setHeadPortrait("");
        cpu.setRelativeId(0);
        cpu.setMobile("");
        cpu.setName("");
        cpu.setIsVip(0);
        cpu.setSelect(false);
        data.add(cpu);
    }

    /**
     * 添加用户
     */
    private void toAddUserActivity() {
        startActivity(new Intent(MyRelativesActivity.this, ChangeAddUserActivity.class));
    }

    /**
     * 添加亲友成功后的回调
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_check_add_user_info")
    private void onEventAddUserInfoThread(EventAddUser info) {
        // Drops the rows and keeps only the placeholder until the delayed refresh refills the list
        // from the server.
        data.clear();
        addUser();
        adapter.notifyDataSetChanged();
        refreshLayout.autoRefresh(300);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_relatives;
    }


    @Override
    public void showUserSuccess(ArrayList<MyFamilyUser> list) {
        // Both result callbacks dismiss the loading dialog and stop the refresh animation.
        dialog.dismiss();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        // A null list leaves the current rows as they are; otherwise the cache and rows are
        // replaced and the placeholder is appended again.
        if (list != null) {
            BleDataHolder.setReleationUser(list);
            data.clear();
            data.addAll(list);
            addUser();
            // runOnUiThread runs the update at once when already on the main thread, otherwise
            // posts it there.
            runOnUiThread(() -> {
                upDataUI();
            });
        }

    }

    private void upDataUI() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserFail(String msg) {
        dialog.dismiss();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null)
            dialog.setNull();
        // A dialog still on screen is dismissed before the reference is dropped, so its window is
        // not left attached to a destroyed activity.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        finish();
    }

}
