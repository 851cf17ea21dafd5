/*
 * Shows the relatives a health check can be run for, lets the user pick one, add one or delete
 * one, and drives a presenter that fetches and deletes them on the server. The list starts from
 * the relations cached in BleDataHolder and always ends with a blank placeholder row that opens
 * the add-user screen. Tapping a real row marks it selected, posts an EventCheckInfo on the
 * "event_check_user_info" tag and closes the screen. A confirmed delete goes to the server, and on
 * success the row is removed and the selected index is shifted. The field pos tracks the selected
 * row across deletes, adds and reloads.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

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
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyFamilyUser;
import com.dranonex.htyapp.modle.event.EventAddUser;
import com.dranonex.htyapp.modle.event.EventCheckInfo;
import com.dranonex.htyapp.modle.event.EventDeteleUser;
import com.dranonex.htyapp.utils.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements the view side of ChangeContract, so the presenter reports its results through the
 * show* callbacks below.
 */
public class ChangeHealthCheckActivity extends BaseActivity<ChangeUerPresenter> implements ChangeContract.mView {

    private static final String TAG = "ChangeHealthCheckActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChangeCheckPersonAdapter adapter;

    /**
     * Created with the activity so it already exists when attachView links it to this view.
     */
    private ChangeUerPresenter presenter = new ChangeUerPresenter();
    private ArrayList<MyFamilyUser> data;
    private ApiService apiService;
    private LodingDialog dialog;

    private ConfirmDialog confirmDialog;
    /**
     * Index of the row whose delete action was tapped. The confirm callback and
     * showDeteleReportSuccess both read it, so it has to stay unchanged until the request returns.
     */
    private int detelePosition;
    /**
     * Index of the currently selected relative, taken from the "position" extra and kept in step
     * with list changes.
     */
    private int pos;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.titleBar(toolbar).statusBarDarkFont(true).keyboardEnable(true) .init();
        dialog = new LodingDialog(this, "正在获取");
    }

    @Override
    public void initData() {
        // Defaults to 0 when the caller passes no "position" extra.
        pos = getIntent().getIntExtra("position", 0);
        // Built once and reused by every fetch and delete request from this screen.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initRecycleAdapter();
        // A which value of 1 is the confirm choice. Only then is the delete sent, using the
        // certificate of the row at detelePosition, converted to a String by the + ""
        // concatenation.
        confirmDialog = new ConfirmDialog(ChangeHealthCheckActivity.this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int which) {
                confirmDialog.dismiss();
                if (which == 1) {
                    presenter.postDeteleReleation(apiService, ApiConstants.getCurrentLanguage(),
                            Constants.getToken(), data.get(detelePosition).getCertificate() + "");
                }
            }
        });
        // Initial fetch. The result arrives through showUserSuccess or showUserFail.
        presenter.postUser(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());

        // Load-more does nothing. Only pull-to-refresh reloads, and it fetches the whole list
        // again.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.postUser(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
            }
        });
    }

    /**
     * Fills the list from the cached relations before any network result arrives, so the screen is
     * not empty while the first fetch runs.
     */
    private void initRecycleAdapter() {
        data = new ArrayList<>();
        if (BleDataHolder.getReleationUser() != null) {
            data.addAll(BleDataHolder.getReleationUser());
        }
        // The placeholder has to be the last element, because the click handler treats the last
        // index as the add row.
        addUser();
        adapter = new ChangeCheckPersonAdapter(ChangeHealthCheckActivity.this, data);
        LinearLayoutManager managerFriend = new LinearLayoutManager(this);
        managerFriend.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setLayoutManager(managerFriend);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The last index is always the placeholder from addUser. For example, with 3
                // relatives data.size() is 4, so tapping index 3 opens ChangeAddUserActivity.
                if (pos == data.size() - 1) {
                    toAddUserActivity();
                    //跳转到编辑或者添加页面
                } else {
                    // Clears every other flag so exactly one row is shown as selected.
                    for (int i = 0; i < data.size(); i++) {
                        if (pos == i) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    //回传过去
                    EventBus.getDefault().post(new EventCheckInfo(pos, data.get(pos).getName(),
                            data.get(pos).getGender(), data.get(pos).getCertificate(),
                            data.get(pos).getRelativeId(), data.get(pos).getHeadPortrait(),
                            data.get(pos).getAge(), data.get(pos).getCertificateType(), data.get(pos).getIsVip()), "event_check_user_info");
                    // Closes right after posting, so the subscriber to the tag receives the choice
                    // and the user goes back to the previous screen.
                    finish();
                }
            }

            @Override
            public void onLongItemClick(View view, int pos) {
            }
        });
        adapter.setOnItenDeteleClickListener(new ChangeCheckPersonAdapter.OnItemDeteleClickListener() {
            @Override
            public void onItemDeteleClick(int position) {
                // Saved here because the delete is only sent later, from the confirm dialog
                // callback.
                detelePosition = position;
                confirmDialog.setContent("删除亲友后无法恢复，是否确认删除?")
                        .setCancel("取消").setSure_Double("确定").setContentSize2(24).show();
            }
        });
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeteleReportSuccess() {
        // Removes the same index that was sent to the server, which depends on detelePosition not
        // changing while the request was in flight.
        data.remove(detelePosition);
        adapter.notifyItemRemoved(detelePosition);
        // If the deleted row was the selected one, the selection resets to 0 and 0 is posted. If
        // the deleted row came earlier, the selection moves down by one: with pos 3, deleting
        // index 1 makes pos 2, and 2 is posted. Deleting a later row posts nothing.
        if (pos == detelePosition) {
            //删除和选中的用户列表同一个位置
            pos = 0;
            EventBus.getDefault().post(new EventDeteleUser(0), "event_detele_releation");
        } else {
            //被删除的位置靠前
            if (detelePosition < pos) {
                pos--;
                EventBus.getDefault().post(new EventDeteleUser(pos), "event_detele_releation");
            }
        }
    }


    @Override
    public void showDeteleReportFail(String msg) {
        // Only logged. The presenter has already shown a toast with the message.
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showDeteleReportFail: 删除亲友失败::msg=" + msg);
        }
    }

    /**
     * Builds the trailing add row: empty strings, zeros and select false, so it never shows as
     * selected.
     */
    private void addUser() {
        MyFamilyUser item = new MyFamilyUser();
        item.setAddress("");
        item.setAge(0);
        item.setCertificate("");
        item.setCertificateType(0);
        item.setGender("");
        item.setHeadPortrait("");
        item.setRelativeId(0);
        item.setMobile("");
        item.setName("");
        item.setIsVip(0);
        item.setSelect(false);
        data.add(item);
    }

    private void toAddUserActivity() {
        Intent intents = new Intent(this, ChangeAddUserActivity.class);
        startActivity(intents);
    }

    /**
     * Runs on the main thread when a relative has been added. A non-zero selection shifts up by
     * one (2 becomes 3), while 0 stays. The list is then cut down to the placeholder, and
     * autoRefresh triggers onRefresh, which fetches everything again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_check_add_user_info")
    private void onEventAddUserInfoThread(EventAddUser userInfo) {
        if (pos != 0) {
            pos++;
        }
        data.clear();
        addUser();
        adapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
    }

    @Override
    public void showUserSuccess(ArrayList<MyFamilyUser> list) {
        // Stops the refresh indicator; showUserFail does the same, so it stops on both outcomes.
        refreshLayout.finishRefresh();
        if (list != null) {
            // Caches the fresh list so the next time this screen opens it starts from these rows.
            BleDataHolder.setReleationUser(list);
            data.clear();
            // An out-of-range pos, for example 5 with 3 relatives, leaves no row selected instead
            // of throwing.
            if (pos >= 0 && pos < list.size()) {
                list.get(pos).setSelect(true);
            }
            data.addAll(list);
            // Adds the placeholder back after the real rows, because data.clear() removed it.
            addUser();
            // Posts the adapter refresh to the UI thread, where RecyclerView changes have to
            // happen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    upDataUI();
                }
            });
        }
    }

    private void upDataUI() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserFail(String msg) {
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loading dialog and, if it is still open, dismisses the confirm dialog so
        // neither outlives the activity.
        if (dialog != null) {
            dialog.setNull();
        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_health_check;
    }
}
