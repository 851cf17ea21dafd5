/*
 * Lets the user pick one report from a paged list and hands it to the rest of the app through
 * EventBus. Two tabs choose the query type, "1" or "2". Each request goes through
 * MonitorPresenter, which answers through the show methods of MonitorContract.mView. Paging state
 * is held in pageNum, pages and checkNo, and dataBeans holds the rows that MonCheckAdapter draws,
 * so every reload clears the rows and resets these counters before it asks for page 1. Swiping a
 * row offers deletion behind a confirm dialog, while tapping a row posts it as an event and closes
 * the screen.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.monitor.MonCheckAdapter;
import com.dranonex.htyapp.app.ui.fragment.monitor.MonitorContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.MonitorPresenter;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.ReportListData;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.modle.event.EventChoseReport;
import com.dranonex.htyapp.modle.event.EventDeteleReport;
import com.dranonex.htyapp.utils.SwipeItemLayout;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.simple.eventbus.EventBus;

public class ChoseReportActivity extends BaseActivity<MonitorPresenter> implements MonitorContract.mView {
    private static final String TAG = "ChoseReportActivity";
    @BindView(R.id.tv_myReport)
    TextView tv_myReport;
    @BindView(R.id.tv_mtReleaReport)
    TextView tv_mtReleaReport;
    @BindView(R.id.tv_find_report)
    TextView tv_find_report;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_mon_check_count)
    TextView tv_mon_check_count;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MonCheckAdapter adapter;
    private ApiService apiService;
    /**
     * Created with the field, so it already exists when attachView links it to this activity;
     * every request and its callback passes through it.
     */
    private MonitorPresenter presenter=new MonitorPresenter();
    /**
     * Backing data shared with MonCheckAdapter, which received this instance in initAdapter. Its
     * rows are changed in place through setList or getList() and followed by notifyDataSetChanged;
     * the field is assigned only in initAdapter.
     */
    private ReportNewData dataBeans;
    /**
     * Page last requested or received, starting at 1. A value of 1 marks a fresh load, and any
     * higher value marks a load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Page count reported by the server. Load-more only asks for a page while pageNum < pages:
     * with pages = 3, two pulls fetch pages 2 and 3, and a third pull just stops the indicator and
     * shows a toast.
     */
    private int pages = 1;
    /**
     * Number shown in the count label. It is the server's total after a successful load, drops by
     * one per deletion, and is reset to 0 on a reload or a failure.
     */
    private int checkNo = 0;
    private LodingDialog dialog;
    /**
     * Query type for the selected tab: "1" for tv_myReport and "2" for tv_mtReleaReport.
     */
    String type="1";
    //删除报告
    private ConfirmDialog confirmDialog;
    /**
     * Row chosen for deletion, kept from the swipe click to the dialog callback and used again
     * when the server confirms the deletion.
     */
    private int detelePosition;
    @Override
    public int getContentLayout() {
        return R.layout.activity_chose_report;
    }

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
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // initData and every tab reload show this dialog, so it must exist before initData runs.
        dialog=new LodingDialog(this,"正在加载");
    }

    @Override
    public void initData() {
        //删除报告
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int result) {
                confirmDialog.dismiss();
                // Result 1 is the confirm button. The package number is read at that moment from
                // the row saved in detelePosition, and the row is removed locally only when
                // showDeteleReportSuccess arrives.
                switch (result) {
                    case 1:
                        presenter.postDeteleReport(apiService,
                                ApiConstants.getCurrentLanguage(),
                                Constants.getToken(),
                                dataBeans.getList().get(detelePosition).getPackageNo());
                        break;
                    case 0:
                        break;
                }
            }
        });
        // Must be set before the first request below. The dialog callback above reads it only when
        // a deletion is confirmed, so creating it after the dialog is fine.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Creates dataBeans, which the response handlers write into, so it has to run before any
        // request.
        initAdapter();
        tv_myReport.setClickable(true);
        tv_mtReleaReport.setClickable(true);
        setIndexTextsize(0);
        type="1";
        // The label shows 0 until the first page reports a total.
        tv_mon_check_count.setText(getResources().getString(R.string.mon_check) +
                "(" + checkNo + getResources().getString(R.string.mon_check_com) + ")");
        dialog.show();
        presenter.getReportReadReport(apiService,
                ApiConstants.getCurrentLanguage(),
                Constants.getToken(),
                pageNum,
                pageSize,
                type);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Another page is requested only while the server has said more exist; otherwise
                // only the indicator is stopped.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.getReportReadReport(apiService,
                            ApiConstants.getCurrentLanguage(),
                            Constants.getToken(),
                            pageNum,
                            pageSize,
                            type);
                } else {
                    refreshlayout.finishLoadmore();
                    T.showShort(ChoseReportActivity.this, "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh drops the rows and paging counters, then reloads page 1 of the
                // current type without showing the loading dialog.
                dataBeans.setList(null);
                checkNo = 0;
                pageNum = 1;
                pages = 1;
                presenter.getReportReadReport(apiService,
                        ApiConstants.getCurrentLanguage(),
                        Constants.getToken(),
                        pageNum,
                        pageSize,
                        type);
            }
        });
    }

    private void initAdapter() {
        dataBeans = new ReportNewData();
        adapter = new MonCheckAdapter(ChoseReportActivity.this, dataBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChoseReportActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored during a load because a reload sets the list to null and a
                // load-more may still be appending, so the position may not match the data.
                if(refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }else {
                    ReportNewData.ListBean bean = dataBeans.getList().get(position);
                    // Copies the chosen row's fields into an event tagged "event_chose_report" for
                    // any subscriber of that tag, then closes this screen.
                    EventBus.getDefault().post(new EventChoseReport(bean.getCustomerAge(),
                            bean.getCode(),
                            bean.getCheckItem(),
                            bean.getCustomerGender(),
                            bean.getCustomerId(),
                            bean.getPackageNo(),
                            bean.getCustomerName()
                    ), "event_chose_report");
                    finish();
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        //删除报告
        adapter.setOnItenDeteleClickListener(new MonCheckAdapter.OnItemDeteleClickListener() {
            @Override
            public void onItemDeteleClick(int position) {
                if(refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }else {
                    // The index is only stored here; the request is sent from the dialog callback
                    // after the user confirms.
                    detelePosition = position;
                    confirmDialog.setContent("删除报告后无法恢复，是否确认删除?")
                            .setCancel("取消")
                            .setSure_Double("确定")
                            .setContentSize2(24)
                            .show();
                }
            }
        });

        final ViewTreeObserver treeObserver = recyclerView.getViewTreeObserver();
        treeObserver.removeOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBaiseMessSuccess(MyDetailData data) {

    }

    @Override
    public void showBaizeMessFail(String msg) {

    }

    @Override
    public void showReportListSuccess(ReportNewData data) {

    }

    @Override
    public void showReportListFail(String msg, int code) {

    }

    @Override
    public void showDeteleReportSuccess() {
        if (ApiConstants.isDebug)
            Log.e(TAG, "showDeteleReportSuccess: " + "删除报告成功");
        // Removes the row at the index saved when the dialog opened. checkNo drops by one so the
        // label stays right without a reload, and "event_detele_report" tells other subscribers
        // that a report is gone.
        dataBeans.getList().remove(detelePosition);
        checkNo--;
        tv_mon_check_count.setText(getResources().getString(R.string.mon_check) + "(" + checkNo + getResources().getString(R.string.mon_check_com) + ")");
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(
                new EventDeteleReport(),
                "event_detele_report");
    }

    @Override
    public void showDeteleReportFail(String msg) {
        if (ApiConstants.isDebug)
            Log.e(TAG, "showDeteleReportFail: " + "删除报告失败::msg=" + msg);
    }

    @OnClick({R.id.iv_search, R.id.tv_myReport, R.id.tv_mtReleaReport, R.id.tv_find_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // iv_search and tv_find_report are bound to this handler but do nothing here.
            case R.id.iv_search:
                break;
            case R.id.tv_myReport:
                // A tab switch is refused during a load. Otherwise it highlights the tab, sets its
                // type and reloads from page 1.
                if(refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }else {
                    setIndexTextsize(0);
                    type="1";
                    initRefresh();
                }
                break;
            case R.id.tv_mtReleaReport:
                if(refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }else {
                    setIndexTextsize(1);
                    type="2";
                    initRefresh();
                }
                break;
            case R.id.tv_find_report:
                break;
        }
    }
    /**
     * Shared reset for tab switches: shows the loading dialog, clears the rows and counters, and
     * requests page 1 of the current type.
     */
    private void initRefresh(){
        dialog.show();
        dataBeans.setList(null);
        checkNo = 0;
        pageNum = 1;
        pages = 1;
        presenter.getReportReadReport(apiService,
                ApiConstants.getCurrentLanguage(),
                Constants.getToken(),
                pageNum,
                pageSize,
                type);
    }
    @Override
    public void showReadReportSuccess(ReportListData data) {
        dialog.dismiss();
        // pageNum still holds the requested page, so 1 means this reply answers a first load, a
        // refresh or a tab switch.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        // An empty or null first page clears the list, while an empty later page keeps what is
        // loaded. Either way the count label is redrawn and it returns early.
        if (data == null || data.getList().size() == 0) {
            if (pageNum == 1) dataBeans.setList(null);
            tv_mon_check_count.setText(getResources().getString(R.string.mon_check) + "(" + checkNo + getResources().getString(R.string.mon_check_com) + ")");
            adapter.notifyDataSetChanged();
            return;
        }else{
            //设置分页查询数据
            dataBeans.setPageNum(data.getPageNum());
            dataBeans.setPages(data.getPages());
            dataBeans.setPageSize(data.getPageSize());
            dataBeans.setTotal(data.getTotal());
            // Page 1 replaces the rows, and later pages are appended to the existing list.
            if (pageNum == 1) dataBeans.setList(data.getList()); else dataBeans.getList().addAll(data.getList());
            //记录数据处理
            pages = dataBeans.getPages();
            pageNum = dataBeans.getPageNum();
            if (dataBeans.getTotal() != 0) {
                // The count comes from the server's total, not from the rows loaded so far: with a
                // total of 25 and pageSize 10, the label reads 25 after page 1.
                checkNo =dataBeans.getTotal();
            } else {
                checkNo = 0;
            }
        }
        // The label and the list redraw are posted to the UI thread.
        runOnUiThread(()-> {
            tv_mon_check_count.setText(getResources().getString(R.string.mon_check) + "(" + checkNo + getResources().getString(R.string.mon_check_com) + ")");
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    public void showReadReportFail(String msg, int code) {
        dialog.dismiss();
        checkNo = 0;
        tv_mon_check_count.setText(getResources().getString(R.string.mon_check) + "(" + checkNo + getResources().getString(R.string.mon_check_com) + ")");
        adapter.notifyDataSetChanged();
        // Any failure stops the refresh or load-more indicator here. A failed load-more returns
        // pageNum to the page last received.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
            pageNum--;
        }
    }
    /**
     * Position 0 marks tv_myReport as selected, with dark text and the pressed background, and
     * dims the other tab; position 1 does the reverse. Both tabs stay at 23 dip, and any other
     * position changes nothing.
     */
    private void setIndexTextsize(int postion) {
        switch (postion) {
            case 0:
                tv_myReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                tv_myReport.setTextColor(getResources().getColor(R.color.text333333));
                tv_myReport.setBackgroundResource(R.drawable.textview_shape_back_press);
                tv_mtReleaReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                tv_mtReleaReport.setTextColor(getResources().getColor(R.color.text999999));
                tv_mtReleaReport.setBackgroundResource(R.drawable.textview_shape_back_unpress);
                break;
            case 1:
                tv_myReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                tv_myReport.setTextColor(getResources().getColor(R.color.text999999));
                tv_myReport.setBackgroundResource(R.drawable.textview_shape_back_unpress);
                tv_mtReleaReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                tv_mtReleaReport.setTextColor(getResources().getColor(R.color.text333333));
                tv_mtReleaReport.setBackgroundResource(R.drawable.textview_shape_back_press);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a confirm dialog that is still open so it does not outlive the activity's window,
        // then drops the reference.
        if (confirmDialog != null) {
            if(confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        finish();
    }
}
