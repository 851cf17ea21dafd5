/*
 * Shows a weekly health report in an X5 web view and lets the user switch weeks from a history
 * list inside a side drawer. The first page address comes from intent extras. Shortly after start,
 * a handler message asks the presenter for the list of weeks, and its reply refills the list that
 * HistoryAdapter shows. Tapping a week closes the drawer, marks that week as selected, retitles
 * the screen, works out a timestamp and posts a handler message that rebuilds the address and
 * reloads the page. A loading dialog opens at start and on each pick, and closes when the page
 * reports full progress.
 */
package com.dranonex.htyapp.app.ui.fragment.home.interprete;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.navigation.NavigationView;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.HomeContract;
import com.dranonex.htyapp.app.ui.fragment.home.HomePresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.HistoryReportBean;
import com.dranonex.htyapp.modle.bean.WeekDataBean;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class InterpreReportActivity extends BaseActivity<HomePresenter> implements HomeContract.homeView {

    private static final String TAG = "InterpreReportActivity";
    /**
     * Page address. It is first built from intent extras in initData, then replaced by the handler
     * each time a week is picked.
     */
    private String url = "";
    private LodingDialog dialog;
    RecyclerView recyclerView;
    private HistoryAdapter adapter;
    /**
     * Backing list for the drawer's week list. The same object is handed to HistoryAdapter, so it
     * is only cleared and refilled, never reassigned.
     */
    private ArrayList<HistoryReportBean> historyReportBeans;
    private ApiService apiService;
    private TimePickerView timePicker;
    private String HealthWeekly = "";
    /**
     * Week flag from the weekFlag extra, defaulting to 1. It only goes into the first address,
     * because reloads from the handler always send flag=1.
     */
    private int flag = 0;
    private MyHandler handler;
    /**
     * Timestamp of the picked week. The item click listener writes it and message 2 reads it; it
     * stays 0 until a week is picked.
     */
    private long dataTime = 0;
    Map<String, String> dayWeek;


    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.navigationview)
    NavigationView navigationview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.webview)
    X5WebView webView;


    /**
     * Created along with the activity, so attachView and the handler can use it right away.
     */
    private HomePresenter presenter = new HomePresenter();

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

    @Override
    public int getContentLayout() {
        return R.layout.activity_interpre_report;
    }

    /**
     * tv_week opens the drawer that holds the history list; this click is wired up by the
     * ButterKnife binding class.
     */
    @OnClick({R.id.tv_week})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_week) {
            drawerlayout.openDrawer(navigationview);
        }
    }

    /**
     * Runs deferred work on the thread that created it and holds the activity only weakly, so a
     * queued message does not keep a finished activity alive. Message 2 reloads the report page
     * with the stored timestamp, and message 3 asks the presenter for the list of weeks.
     */
    static class MyHandler extends Handler {
        private WeakReference<InterpreReportActivity> weakReference;

        public MyHandler(InterpreReportActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InterpreReportActivity activity = weakReference.get();
            // The activity may already be collected when a delayed message runs; the message is
            // then dropped.
            if (null != activity) {
                switch (msg.what) {
                    case 2:
                        // Uses flag=1 and dataTime, not the weekFlag and startTime extras used for
                        // the first address. While dataTime is still 0, the date parameter is 0.
                        activity.url = "https://wh.report-host.example/HybridReport/index.html#/HealthWeeklyLoading?token=" + Constants.getToken() + "&flag=1" + "&date=" + activity.dataTime;
                        activity.webView.loadUrl(activity.url);
                        break;
                    case 3:
                        // The reply comes back through showWeeksGroupSuccess or
                        // showWeeksGroupFail.
                        activity.presenter.postWeeksGroup(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                }

            }
        }
    }


    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        //标题栏
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(view -> finish());

        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();

        /*正在加载 弹窗*/
        dialog = new LodingDialog(this, "正在加载");
        // Shown before any page loads; the web chrome client dismisses it once progress reaches
        // 100.
        dialog.show();
    }


    @Override
    public void initData() {
        // Must exist before sendMessageDelayed is called below.
        handler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // If the weeks extra is missing, it is concatenated as the text "null".
        tv_title.setText(getIntent().getStringExtra("weeks") + "健康周报");
        historyReportBeans = new ArrayList<>();
        historyReportBeans.clear();
        HealthWeekly = getIntent().getStringExtra("url");
        flag = getIntent().getIntExtra("weekFlag", 1);
        // The first address takes flag from weekFlag and date from the startTime extra, which
        // defaults to 0 when absent.
        url = "https://wh.report-host.example/HybridReport/index.html#/HealthWeeklyLoading?token=" + Constants.getToken() + "&flag=" + flag + "&date=" + getIntent().getLongExtra("startTime", 0);

        tv_week.setVisibility(View.VISIBLE);

        Message message = Message.obtain();
        message.what = 3;
        // The handler was built on this thread, so message 3 is handled only after initData
        // returns. By then the adapter created below exists for showWeeksGroupSuccess to notify.
        handler.sendMessageDelayed(message, 200);
        //侧边栏包含头布局  recyclerView
        View headerView = navigationview.inflateHeaderView(R.layout.activity_history_report);
        recyclerView = headerView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);// 布局管理器。
        adapter = new HistoryAdapter(R.layout.history_report_item, historyReportBeans, this);
        recyclerView.setAdapter(adapter);// 设置adapter
        adapter.setOnItemClickListener((adapter, view, position) -> {
            drawerlayout.closeDrawer(navigationview);
            // Only the tapped entry ends with clicks set to true; all the others are cleared, so
            // the adapter can draw a single selected week.
            for (int i = 0; i < historyReportBeans.size(); i++) {
                if (i == position) {
                    historyReportBeans.get(i).setClicks(true);
                } else {
                    historyReportBeans.get(i).setClicks(false);
                }
            }
            adapter.notifyDataSetChanged();

            if (ApiConstants.isDebug) {
                Log.e(TAG, "onTimeSelect:日期 data=" + historyReportBeans.get(position).getStart());
            }
            // substring(5) drops the first five characters. For start and end strings in the
            // yyyy-MM-dd shape that the parse below expects, that leaves MM-dd, and the hyphens
            // become dots, so the title reads MM.dd-MM.dd followed by the report suffix.
            tv_title.setText(historyReportBeans.get(position).getStart().substring(5, historyReportBeans.get(position).getStart().length()).replace("-", ".") + "-" + historyReportBeans.get(position).getEnd().substring(5, historyReportBeans.get(position).getEnd().length()).replace("-", ".") + "健康周报");

            dialog.show();
            //接口请求-->加载地址
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onItemClick:指定日期后一天 " + MyDataUtils.getSpecifiedDayAfter(historyReportBeans.get(position).getStart()));
            }
            // Takes the day after the week's start, appends 10:00:00 and parses the result with
            // the matching pattern into a timestamp, which message 2 sends as the date parameter.
            dataTime = MyDataUtils.getStringToDate(MyDataUtils.getSpecifiedDayAfter(historyReportBeans.get(position).getStart()) + " 10:00:00", "yyyy-MM-dd HH:mm:ss");
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onItemClick: 时间戳=" + dataTime);
                Log.e(TAG, "onItemClick: 时间戳=" + MyDataUtils.getDateToString(dataTime, "yyyy-MM-dd HH:mm:ss"));
            }
            Message message1 = Message.obtain();
            message1.what = 2;
            // The handler reads dataTime only when it handles this message, so dataTime must be
            // set before the message is sent.
            handler.sendMessageDelayed(message1, 200);
        });
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN); //条目动画！！
        //列表数据为空
        View emptyView = View.inflate(this, R.layout.empty_layout_report, null);
        // The adapter shows this while the list has no items, for example before the presenter
        // replies or when it returns none.
        adapter.setEmptyView(emptyView);

        View view = View.inflate(this, R.layout.head_view, null);
        // This header sits above the week entries inside the drawer list.
        adapter.addHeaderView(view);

        // Runs last, so its loadUrl uses the address built above.
        initWebView();
    }

    @Override
    public void showWeeksGroupSuccess(ArrayList<HistoryReportBean> historyReportBeans) {
        // Changes the list and notifies the adapter on the UI thread, since RecyclerView adapters
        // must be changed there, whatever thread the presenter calls from.
        runOnUiThread(() -> {
            // The parameter shadows the field. this. targets the list shared with the adapter,
            // which is emptied and refilled in place.
            this.historyReportBeans.clear();
            this.historyReportBeans.addAll(historyReportBeans);
            for (int i = 0; i < this.historyReportBeans.size(); i++) {
                // A freshly loaded list starts with no week selected.
                this.historyReportBeans.get(i).setClicks(false);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showWeeksGroupFail(String msg) {

    }

    @Override
    public void showWeeksSuccess(WeekDataBean weekDataBean) {
        //接口请求-->加载地址
        Message message = Message.obtain();
        message.what = 2;
        message.obj = weekDataBean.getFlag();
        handler.sendMessageDelayed(message, 200);
    }

    @Override
    public void showWeeksFail(String msg) {

    }
    String data = "";

    /**
     * Configures the web view's settings and clients, then loads whatever url holds at call time.
     */
    private void initWebView() {
        //清除表单数据
        webView.clearFormData();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        settings.setPluginState(WebSettings.PluginState.ON);//设置是否支持Flash，
        //优先加载视图资源
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //排版适应屏幕
        settings.setUseWideViewPort(true);
        //禁止访问文件
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置此属性，可任意比例缩放。大视图模式
        settings.setSupportZoom(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setLoadWithOverviewMode(true);
        //不保存密码
        settings.setSavePassword(false);
        //缓存模式：不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //设置支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setGeolocationEnabled(true);
        //设置字体大小
        settings.setTextZoom(100);
        //应用数据缓存空间
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //开启表单数据的保存
        settings.setSaveFormData(true);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //支持多窗口
        settings.setSupportMultipleWindows(true);
        //WebView内容访问Content Provider的数据，默认启用
        settings.setAllowContentAccess(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  //支持内容重新布局
        //5.0以上允许加载http和https混合的页面(兼容模式)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(2);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress dismisses the dialog; a page that never reaches 100 leaves it
                // showing.
                if (newProgress == 100) {
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onProgressChanged: webView 加载成功 success!!!");
                    }
                    dialog.dismiss();
                } else {
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onProgressChanged: webView 加载中");
                    }
                }
            }
        });

        /*WebView设置*/
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link followed inside the page loads in this same view; returning true skips
                // the default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // No interception: each request goes through as the base client handles it.
                return super.shouldInterceptRequest(view, url);
            }

            //证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        webView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        // Pending messages are removed first, so a queued reload cannot reach a web view that is
        // about to be destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }

}
