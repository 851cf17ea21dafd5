/*
 * Shows the signed-in user's health reports in a paged, swipe-to-delete list with two tabs: type
 * "1" (my reports) and type "2". Above the list is a header with the profile, the latest composite
 * index and its trend, the risk count, days since the last check, and a chart of recent index
 * values. Requests go through MonitorPresenter, which answers through the show* callbacks;
 * pageNum, pages and checkNo carry paging state between them. BleDataHolder fills the header,
 * chart and list before the network replies, and gets the new values back after each load.
 * EventBus events refresh the profile, avatar or list, and only the "1" tab drives the header and
 * chart.
 */
package com.dranonex.htyapp.app.ui.fragment.home.report;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseFragment;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.explain.ExplainReportActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.MonCheckAdapter;
import com.dranonex.htyapp.app.ui.fragment.monitor.MonitorContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.MonitorPresenter;
import com.dranonex.htyapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.dranonex.htyapp.app.views.ChartView;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.modle.event.EventDeteleReport;
import com.dranonex.htyapp.modle.event.EventUpDataHeadUI;
import com.dranonex.htyapp.modle.event.EventUpDataUI;
import com.dranonex.htyapp.modle.event.EventWait;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.LogUtil;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.SwipeItemLayout;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Passive view for MonitorPresenter: it issues profile, list and delete requests and reacts to
 * each success or failure callback from the contract.
 */
public class ReportFragment extends BaseFragment<MonitorPresenter> implements MonitorContract.mView {
    private static final String TAG = "ReportActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder unbinder;

    /**
     * Created with the fragment and never reassigned in this class, so every request and the
     * attach/detach calls use this one instance.
     */
    private MonitorPresenter presenter = new MonitorPresenter();

    @BindView(R.id.tv_myReport)
    TextView tv_myReport;
    @BindView(R.id.tv_mtReleaReport)
    TextView tv_mtReleaReport;

    @BindView(R.id.mon_chartView)
    ChartView chartView;


    @BindView(R.id.iv_headImage)
    CircleImageView iv_headImage;
    @BindView(R.id.tv_mon_name)
    TextView tv_mon_name;
    @BindView(R.id.tv_mon_age)
    TextView tv_mon_age;
    @BindView(R.id.tv_mon_time)
    TextView tv_mon_time;

    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_trend)
    TextView tv_trend;
    @BindView(R.id.tv_riskCount)
    TextView tv_riskCount;

    @BindView(R.id.tv_mon_check_count)
    TextView tv_mon_check_count;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_mon_messageShow)
    LinearLayout ll_mon_messageShow;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_datashow)
    LinearLayout ll_datashow;

    @BindView(R.id.tv_report_nodata)
    TextView tv_report_nodata;

    @BindView(R.id.tv_find_report)
    TextView tv_find_report;

    private MonCheckAdapter adapter;
    /**
     * Model shared with MonCheckAdapter; list changes here are followed by notifyDataSetChanged,
     * and row indexes from the adapter index into its list.
     */
    private ReportNewData dataBeans;

    private ConfirmDialog confirmDialog;

    /**
     * Row chosen for deletion. Set when the delete button is tapped, then read by the confirm
     * callback and again by showDeteleReportSuccess, so it must not change in between.
     */
    private int detelePosition;

    private ApiService apiService;

    private LodingDialog dialog;


    /**
     * 1-based page last requested. The response overwrites it, and a failed load-more steps it
     * back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total page count reported by the server; load-more stops once pageNum reaches it.
     */
    private int pages = 1;
    /**
     * Report count shown in tv_mon_check_count: the server total after a load, decremented locally
     * on each delete.
     */
    private int checkNo = 0;

    /**
     * Set by upDataUI from the newest report (no index, and a rising or falling mark), then stored
     * in BleDataHolder with the header values.
     */
    private boolean firstReport, firstReportData;
    /**
     * Selected tab, "1" or "2". Only "1" updates the header and chart after loads and deletes.
     */
    String type = "1";


    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * dialog is created in bindView, so bindView must have run before this is called.
     */
    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();

    }


    /**
     * Arguments bundle is empty; the fragment reads no arguments.
     */
    public static ReportFragment newInstance() {
        Bundle args = new Bundle();
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private MyDetailData mDetailData;
    String sex = "";

    /**
     * The loading dialog is created here because initData, detachView and the list callbacks all
     * call show or dismiss on it.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mImmersionBar.statusBarColor(R.color.colorTheme).titleBar(toolbar).init();
        dialog = new LodingDialog(getContext(), "正在加载");
        unbinder = ButterKnife.bind(this, view);

    }


    private String[] mXLabel = null;
    private String[] mYLabel = null;
    private ArrayList<String> mData;

    /**
     * The chart gets 10 blank x labels and fixed y labels -4 to 5. Cached chart values from
     * BleDataHolder are reused when present; otherwise the chart is hidden and fed 10 zeros so it
     * still has data.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mXLabel = new String[]{"", "", "", "", "", "", "", "", "", ""};
        mYLabel = new String[]{"-4", "-3", "-2", "-1", "0", "1", "2", "3", "4", "5"};

        mData = new ArrayList<>();
        if (BleDataHolder.getCharViewData() != null) {
            chartView.setVisibility(View.VISIBLE);
            mData = BleDataHolder.getCharViewData();
        } else {
            chartView.setVisibility(View.GONE);
            for (int i = 0; i < 10; i++) {
                mData.add("0");
            }
        }
        initChart(mData);
    }


    /**
     * Fills the header from cached values, builds the dialog and adapter, then requests the
     * profile and page 1 of tab "1".
     */
    @Override
    public void initData() {


        // A cached first-report flag means no index exists yet, so the value shows "--" and the
        // trend is hidden.
        if (BleDataHolder.getFirstReport()) {
            tv_value.setText("--");
            tv_trend.setVisibility(View.GONE);
        } else {
            if (BleDataHolder.getFirstReportBodySynthesisIndex() != null && !BleDataHolder.getFirstReportBodySynthesisIndex().equals("")) {
                tv_value.setText(BleDataHolder.getFirstReportBodySynthesisIndex());
                tv_trend.setVisibility(View.VISIBLE);
            }

            // Trend text follows the cached trend flag: true gives the "add" string, false the
            // "less" string.
            if (BleDataHolder.getFirstReportData()) {
                tv_trend.setText(getResources().getString(R.string.add));
            } else {
                tv_trend.setText(getResources().getString(R.string.less));
            }
        }

        if (BleDataHolder.getFirstReportRiskNumber() != null && !BleDataHolder.getFirstReportRiskNumber().equals("")) {
            tv_riskCount.setText("" + BleDataHolder.getFirstReportRiskNumber());
        }

        // res == 1 is the confirm button. The dialog closes on either answer, and the package
        // number is read from dataBeans at answer time using detelePosition.
        confirmDialog = new ConfirmDialog(getContext(),
                res -> {
                    confirmDialog.dismiss();
                    if (res == 1) {
                        presenter.postDeteleReport(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), dataBeans.getList().get(detelePosition).getPackageNo());
                    }
                });

        mDetailData = new MyDetailData();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        // The adapter starts with the cached list from BleDataHolder so rows appear before the
        // first response.
        initAdapter();
        tv_myReport.setClickable(true);
        tv_mtReleaReport.setClickable(true);
        setIndexTextsize(0);
        type = "1";
        presenter.postBaiseMes(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());

        tv_mon_check_count.setText(getResources().getString(R.string.mon_check) + "(" + checkNo + getResources().getString(R.string.mon_check_com) + ")");
        // Dismissed by showReportListSuccess, showReportListFail or showBaizeMessFail.
        dialog.show();
        //加载列表数据
        getReportListByType(type);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Fetches the next page only while more remain. With pages = 3, two load-mores
                // request pages 2 and 3; a third just finishes the spinner.
                if (pageNum < pages) {
                    pageNum++;
                    LogUtil.showLogE("pageNum=" + pageNum);
                    getReportListByType(type);
                } else {
                    refreshlayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            // Pull-to-refresh resets paging and the count and drops the list, then reloads page 1
            // of the current tab. Unlike initRefresh, it shows no loading dialog.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dataBeans.setList(null);
                checkNo = 0;
                pageNum = 1;
                pages = 1;
                getReportListByType(type);

            }
        });
    }

    /**
     * Storing the values in BleDataHolder lets a later onViewCreated redraw the same chart before
     * any network data arrives.
     */
    private void initChart(ArrayList<String> mData) {
        BleDataHolder.setMyCharViewData(mData);
        chartView.setInfo(mXLabel, mYLabel, mData, "");
        chartView.setRange(new float[]{0, -0, 0});
    }


    /**
     * After a profile edit the profile is reloaded. The list is auto-refreshed only when
     * BleDataHolder's relation position is 0.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_ui_info")
    private void onEventUpDataUIThread(EventUpDataUI eventUpDataUI) {
        //修改个人信息
        presenter.postBaiseMes(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        if (BleDataHolder.getRelationPosition() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The avatar URL comes from the "userHead" preference written by showBaiseMessSuccess. Memory
     * and disk caching are skipped so a new image at the same URL is fetched again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_head_ui_info")
    private void onEventUpDataHeadUIThread(EventUpDataHeadUI eventUpDataUI) {
        //修改个人信息
        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil.getInstance().clearImageDiskCache(getContext());

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(PreferencesUtils.getString(App.mContext, "userHead"))
                .apply(options)
                .into(iv_headImage);
    }

    /**
     * autoRefresh triggers onRefresh above, which reloads page 1 of the current tab.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_wait_to_finish")
    private void onEventWaitThread(EventWait eventWait) {
        refreshLayout.autoRefresh();
    }

    /**
     * Creates a new dataBeans and hands it to the adapter, seeded with the cached list when one
     * exists. Row taps open the report and delete taps ask for confirmation.
     */
    private void initAdapter() {
        dataBeans = new ReportNewData();
        if (BleDataHolder.getDataBeans() != null) {
            dataBeans.setList(BleDataHolder.getDataBeans());
        }
        adapter = new MonCheckAdapter(getContext(), dataBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //点击事件
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // While a refresh or load is running, the list may have been set to null by
                // onRefresh or initRefresh, so taps are ignored until it completes.
                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }
                toReportWevView(dataBeans.getList().get(position).getShare_url(), dataBeans.getList().get(position).getPackageNo());
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });

        // Only records the row and asks for confirmation; the delete request is sent from the
        // confirm dialog's callback.
        adapter.setOnItenDeteleClickListener(position -> {
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                return;
            }
            detelePosition = position;

            confirmDialog.setContent("删除报告后无法恢复，是否确认删除?")
                    .setCancel("取消")
                    .setSure_Double("确定")
                    .setContentSize2(24)
                    .show();
        });
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(() -> {

        });
        adapter.notifyDataSetChanged();


    }

    /**
     * Removes the row locally instead of reloading, decrements the count, and notifies other
     * screens through the "event_detele_report" tag. On tab "1" the header is recomputed, and it
     * falls back to the no-data look when the list becomes empty.
     */
    @Override
    public void showDeteleReportSuccess() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showDeteleReportSuccess: " + "删除报告成功");
        }
        dataBeans.getList().remove(detelePosition);
        checkNo--;
        tv_mon_check_count.setText(getResources().getString(R.string.mon_check) + "(" + checkNo + getResources().getString(R.string.mon_check_com) + ")");
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventDeteleReport(), "event_detele_report");
        if (type.equals("1")) {
            upDataUI();
        }
    }

    /**
     * A failed delete leaves the list and count unchanged and only logs in debug builds.
     */
    @Override
    public void showDeteleReportFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showDeteleReportFail: " + "删除报告失败::" + "msg=" + msg);

        }
    }

    /**
     * Passes the report's share URL under "url" and its package number under "id".
     */
    private void toReportWevView(String url, String id) {
        Intent intent = new Intent(getContext(), ReportDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Only the two tab views have cases here. Each tab switch is ignored while a refresh or load
     * is running, then it restyles the tabs, sets type and reloads from page 1.
     */
    @OnClick({R.id.iv_search, R.id.tv_myReport, R.id.tv_mtReleaReport, R.id.tv_find_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_myReport:
                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }
                setIndexTextsize(0);
                type = "1";
                initRefresh();
                break;
            case R.id.tv_mtReleaReport:
                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }
                setIndexTextsize(1);
                type = "2";
                initRefresh();
                break;
            case R.id.tv_explain:
                startActivity(new Intent(getContext(), ExplainReportActivity.class));
                break;
        }

    }

    /**
     * Same reset as onRefresh, but started from code with the loading dialog shown; the callback
     * still finishes the refresh because pageNum is 1.
     */
    private void initRefresh() {
        dialog.show();
        dataBeans.setList(null);
        checkNo = 0;
        pageNum = 1;
        pages = 1;
        getReportListByType(type);
    }

    /**
     * Always sends the current pageNum with a fixed page size of 10, plus an empty final argument.
     */
    private void getReportListByType(String type) {
        presenter.postReportList(apiService, type, Constants.getToken(), pageNum, pageSize, "");
    }

    /**
     * Copies the profile, reloads the avatar with caching off, and saves name, avatar, sex, age
     * and phone to preferences for other screens before filling the header text.
     */
    @Override
    public void showBaiseMessSuccess(MyDetailData detailData) {
        if (detailData != null) {
            mDetailData.setName(detailData.getName());
            mDetailData.setMobile(detailData.getMobile());
            mDetailData.setId(detailData.getId());
            mDetailData.setHeadPortrait(detailData.getHeadPortrait());
            mDetailData.setGender(detailData.getGender());
            mDetailData.setCoin(detailData.getCoin());
            mDetailData.setCertificateType(detailData.getCertificateType());
            mDetailData.setAge(detailData.getAge());
            mDetailData.setAddress(detailData.getAddress());

            DataCleanManager.clearAllCache(getContext());
            GlideCacheUtil.getInstance().clearImageDiskCache(getContext());

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.defale_man)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(mDetailData.getHeadPortrait() == null ? "" : mDetailData.getHeadPortrait())
                    .apply(options)
                    .into(iv_headImage);

            PreferencesUtils.putString(getContext(), "userName", mDetailData.getName());
            PreferencesUtils.putString(getContext(), "userHead", mDetailData.getHeadPortrait());

            // A null gender counts as "1". Any value other than "1" gives the second label, so "0"
            // and "2" are treated alike.
            String sex_type = mDetailData.getGender() == null ? "1" : mDetailData.getGender();
            if (sex_type.equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            PreferencesUtils.putString(getContext(), "userSex", sex);
            PreferencesUtils.putInt(getContext(), "userAge", mDetailData.getAge());


            //判断是否还绑定了手机号
            if (mDetailData.getMobile() != null && !mDetailData.getMobile().equals("")) {
                PreferencesUtils.putString(getContext(), "userPhone", mDetailData.getMobile());
            } else {
                PreferencesUtils.putString(getContext(), "userPhone", "");
            }

            tv_mon_name.setText("" + mDetailData.getName());
            tv_mon_age.setText("(" + sex + ",  " + mDetailData.getAge() + " 岁)");
        } else {
            Log.e(TAG, "showBaiseMessSuccess: " + "个人信息==null");

        }
    }

    /**
     * Closes the loading UI, choosing finishRefresh or finishLoadmore by pageNum even though this
     * request is not paged.
     */
    @Override
    public void showBaizeMessFail(String msg) {
        dialog.dismiss();
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Ends the spinner that matches the page requested, then merges the page into dataBeans.
     */
    @Override
    public void showReportListSuccess(ReportNewData reportNewData) {
        dialog.dismiss();
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        // A null or empty first page clears the adapter; an empty later page keeps what is loaded.
        // Only the "1" tab switches the header to its no-data look.
        if (reportNewData == null || reportNewData.getList().size() == 0) {
            if (pageNum == 1) dataBeans.setList(null);
            adapter.notifyDataSetChanged();
            if (type.equals("1")) {
                showHomeBack(0);
            }
        } else {
            // Paging metadata is copied from every non-empty response, so the server's page
            // numbers replace the local ones.
            dataBeans.setPageNum(reportNewData.getPageNum());
            dataBeans.setPages(reportNewData.getPages());
            dataBeans.setPageSize(reportNewData.getPageSize());
            dataBeans.setTotal(reportNewData.getTotal());
            // Page 1 replaces the list and is cached in BleDataHolder for the next start; later
            // pages are appended to the list already shown.
            if (pageNum == 1) {
                dataBeans.setList(reportNewData.getList());
                BleDataHolder.setReportOldData(reportNewData.getList());
            } else {
                dataBeans.getList().addAll(reportNewData.getList());
            }
            pages = dataBeans.getPages();
            pageNum = dataBeans.getPageNum();
            // Both branches leave checkNo equal to the server total, including 0.
            if (dataBeans.getTotal() != 0) {
                checkNo = dataBeans.getTotal();
            } else {
                checkNo = 0;
            }
            if (type.equals("1")) {
                upDataUI();
            }
            tv_mon_check_count.setText(getResources().getString(R.string.mon_check) + "(" + checkNo + getResources().getString(R.string.mon_check_com) + ")");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示首页情况
     *
     * @param reportNum 0 表示无报告
     */
    private void showHomeBack(int reportNum) {
        // 0 means no reports (no-data header); any other value shows the data header. The
        // load-more spinner is finished in both cases.
        if (reportNum == 0) {
            setReportNoData();
        } else {
            setReportHaveData();
        }
        refreshLayout.finishLoadmore();
    }

    /**
     * 更新首页报告概况和图表
     */
    private void upDataUI() {
        // Rebuilds the header and chart from the loaded list, treating item 0 as the latest
        // report.
        if (dataBeans.getList() == null || dataBeans.getList().size() == 0) {
            showHomeBack(0);
        } else {
            chartView.setVisibility(View.VISIBLE);

            ReportNewData.ListBean upData = dataBeans.getList().get(0);

            //判断是否为首次检测

            if (upData.getBodySynthesisIndex() == null || upData.getBodySynthesisIndex().equals("")) {
                firstReport = true;
                tv_value.setText("--");//人体综合指标
                tv_trend.setVisibility(View.GONE);
            } else {
                firstReport = false;
                tv_value.setText("" + upData.getBodySynthesisIndex());//人体综合指标
                tv_trend.setVisibility(View.VISIBLE);
                // markSymbol 1 shows the "add" text and 0 the "less" text. Other values leave the
                // trend text and firstReportData as they were.
                if (upData.getMarkSymbol() == 1) {
                    firstReportData = true;
                    tv_trend.setText(getResources().getString(R.string.add));
                } else if (upData.getMarkSymbol() == 0) {
                    firstReportData = false;
                    tv_trend.setText(getResources().getString(R.string.less));
                }


            }


            // Both dates are cut to yyyy-MM-dd and parsed back, so days counts calendar days. A
            // report from yesterday evening checked this morning gives 1, even though under 24
            // hours have passed.
            String s1 = MyDataUtils.getCurDate("yyyy-MM-dd");
            String s2 = MyDataUtils.getDateToString(upData.getReportCreateTime(), "yyyy-MM-dd");
            if (ApiConstants.isDebug) {
                Log.e(TAG, "upCheckData: " + "s1=" + s1);
                Log.e(TAG, "upCheckData: " + "s2=" + s2);
            }
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            Date d1 = null;
            Date d2 = null;
            try {
                d1 = df.parse(s1);
                d2 = df.parse(s2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diff = d1.getTime() - d2.getTime();

            long days = diff / (1000 * 60 * 60 * 24);

            tv_mon_time.setText("距上次检测已过" + days + "天");
            PreferencesUtils.putLong(App.mContext, "reportLastTime", upData.getReportCreateTime());
            tv_riskCount.setText("" + upData.getRiskNumber());//风险提示数
            // Saves the header values so initData can show them on the next start before any
            // response.
            BleDataHolder.setReportTitleData(firstReport, upData.getBodySynthesisIndex(), firstReportData, MyDataUtils.getDateToString(upData.getReportCreateTime(), "yyyy-MM-dd HH:mm:ss"), "" + upData.getRiskNumber());

            // The chart uses only reports that have an index, in list order. With none, it gets a
            // single "0" point.
            mData.clear();

            for (int j = 0; j < dataBeans.getList().size(); j++) {
                if (dataBeans.getList().get(j).getBodySynthesisIndex() != null && !dataBeans.getList().get(j).getBodySynthesisIndex().equals("")) {
                    mData.add(dataBeans.getList().get(j).getBodySynthesisIndex());
                }
            }
            if (mData.size() == 0) {
                for (int i = 0; i < 1; i++) {
                    mData.add("0");
                }
            } else if (mData.size() > 10) {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "upCheckData: " + "mData.size > 10");
                }
                ArrayList<String> mData1 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    mData1.add(mData.get(i));
                }
                Collections.reverse(mData1);
                initChart(mData1);
                showHomeBack(1);
                return;
            } else {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "upCheckData: " + "mData.size < 10");
                }

            }
            // Reversal puts the oldest value on the left: list indexes [5, 4, 3] are drawn as [3,
            // 4, 5].
            Collections.reverse(mData);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "upCheckData: " + "mData.size=" + mData.size() + "**************************************************");
            }

            initChart(mData);
            showHomeBack(1);

        }
    }

    /**
     * Header look when reports exist: data background, chart and data block shown, no-data text
     * hidden.
     */
    private void setReportHaveData() {
        ll_mon_messageShow.setBackgroundResource(R.mipmap.home_back);
        chartView.setVisibility(View.VISIBLE);
        tv_report_nodata.setVisibility(View.GONE);
        ll_datashow.setVisibility(View.VISIBLE);
    }

    /**
     * Header look when no reports exist: the chart and data block are hidden and the no-data text
     * is shown.
     */
    private void setReportNoData() {
        ll_mon_messageShow.setBackgroundResource(R.mipmap.main_home_group);
        chartView.setVisibility(View.GONE);
        tv_report_nodata.setVisibility(View.VISIBLE);
        ll_datashow.setVisibility(View.GONE);
    }

    /**
     * On failure the count shows 0 but loaded rows stay. A failed load-more steps pageNum back, so
     * loading page 3 returns it to 2 and the next load-more asks for page 3 again.
     */
    @Override
    public void showReportListFail(String msg, int errorCode) {
        dialog.dismiss();
        checkNo = 0;
        tv_mon_check_count.setText(getResources().getString(R.string.mon_check) + "(" + checkNo + getResources().getString(R.string.mon_check_com) + ")");
        adapter.notifyDataSetChanged();
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
            pageNum--;
        }
    }

    /**
     * 0 highlights the my-report tab and 1 the other tab through color and background only, since
     * both sizes stay 23dp. Other values change nothing.
     */
    private void setIndexTextsize(int i) {
        switch (i) {
            case 0://我的报告
                tv_myReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
                tv_myReport.setTextColor(getResources().getColor(R.color.text333333));
                tv_myReport.setBackgroundResource(R.drawable.textview_shape_back_press);

                tv_mtReleaReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
                tv_mtReleaReport.setTextColor(getResources().getColor(R.color.text999999));
                tv_mtReleaReport.setBackgroundResource(R.drawable.textview_shape_back_unpress);
                break;
            case 1:
                tv_myReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
                tv_myReport.setTextColor(getResources().getColor(R.color.text999999));
                tv_myReport.setBackgroundResource(R.drawable.textview_shape_back_unpress);

                tv_mtReleaReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
                tv_mtReleaReport.setTextColor(getResources().getColor(R.color.text333333));
                tv_mtReleaReport.setBackgroundResource(R.drawable.textview_shape_back_press);
                break;
        }

    }

    /**
     * The confirm dialog is closed if it is still showing and then dropped. The unbind call
     * requires bindView to have run, because that is where unbinder is set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        unbinder.unbind();
    }

    @Override
    public int getContentLayout() {

        return R.layout.activity_report;
    }


}
