/*
 * Runs the app's home screen, showing the user's profile, three rings of weekly check statistics,
 * the newest report's summary and a line chart of recent body index values. User taps and
 * event-bus notifications start network requests through HomePresenter, and the presenter's
 * results return through the homeView callbacks, which copy data into fields kept for the
 * fragment's lifetime and then redraw the views. Delayed refreshes and retries all go through
 * MyHandler, where each message `what` code chooses which requests to send. The date fields and
 * beans are set up in initData, which must run before any callback or handler message uses them.
 */
package com.dranonex.htyapp.app.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigman.wmzx.customcardview.library.CardView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.ui.login.agree.AgreementWevViewActivity;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseFragment;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.device.MyDeviceActivity;
import com.dranonex.htyapp.app.ui.fragment.home.device.MyDeviceBindActivity;
import com.dranonex.htyapp.app.ui.fragment.home.interprete.InterpreReportActivity;
import com.dranonex.htyapp.app.ui.fragment.home.project.HealthCheckingActivity;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthScanCheckActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.app.views.ChartView;
import com.dranonex.htyapp.app.views.CircleProgress;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.HomeSubjectBean;
import com.dranonex.htyapp.modle.bean.MyBaiseData;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.modle.bean.WeekDataBean;
import com.dranonex.htyapp.modle.event.EventBrowe;
import com.dranonex.htyapp.modle.event.EventCheckFinishNotice;
import com.dranonex.htyapp.modle.event.EventCheckingErr;
import com.dranonex.htyapp.modle.event.EventDeteleReport;
import com.dranonex.htyapp.modle.event.EventMySendComment;
import com.dranonex.htyapp.modle.event.EventNetChange;
import com.dranonex.htyapp.modle.event.EventUpDataHeadUI;
import com.dranonex.htyapp.modle.event.EventUpDataUI;
import com.dranonex.htyapp.modle.event.EventWait;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.PreferencesUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executors;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Describe:首页-主页面
 **/
public class HomeFragment extends BaseFragment<HomePresenter>
        implements HomeContract.homeView {

    private static final String TAG = "HomeFragment";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder unbinder;
    /**
     * Created with the fragment; attachView links it to this view and detachView unlinks it.
     */
    private HomePresenter presenter = new HomePresenter();
    private ApiService apiService;
    @BindView(R.id.cardview_pro)
    CardView cardview_pro;
    @BindView(R.id.chartView)
    ChartView chartView;  //曲线图
    @BindView(R.id.home_circlePro_score)
    CircleProgress home_circlePro_score; //得分
    @BindView(R.id.home_circlePro_count)
    CircleProgress home_circlePro_count; //次数
    @BindView(R.id.home_circlePro_ranking)
    CircleProgress home_circlePro_ranking;//排名
    /**
     * Each array is filled in initData with three copies of one colour, so each ring's gradient is
     * a single colour.
     */
    int[] mGradientColors_score;
    int[] mGradientColors_count;
    int[] mGradientColors_ranking;
    @BindView(R.id.iv_headImage)
    CircleImageView iv_headImage;//头像
    @BindView(R.id.tv_name)
    TextView tv_name; //姓名
    @BindView(R.id.tv_sex)
    TextView tv_sex; //性别 年龄
    @BindView(R.id.tv_riskCount)
    TextView tv_riskCount; //风险次数
    @BindView(R.id.tv_trend)
    TextView tv_trend;  //上升 下降 趋势
    @BindView(R.id.tv_value)
    TextView tv_value; //趋势 分值
    @BindView(R.id.tv_mon_time)
    TextView tv_mon_time; //上次检测多久前
    /**
     * Holds the "startTime" and "stopTime" entries that initCirclePro joins into the week label.
     */
    Map<String, String> dayWeek;//本周的一周日历
    /**
     * Millisecond time seven days before now, built in initData; it seeds dayWeek and is passed to
     * the weekly report screen as "startTime".
     */
    private long toDate;//控制scrollview 滚动到底部
    /**
     * The date seven days back in yyyy-MM-dd form, sent with every postWeeks request.
     */
    private String dayBefore;//获取一周前的日期
    /**
     * The same instance is kept for the fragment's lifetime; showWeeksSuccess overwrites its
     * fields, and a flag of 1 means the week has data to show.
     */
    private WeekDataBean weekData;//一周的检测数据
    /**
     * Chart values as strings, either taken from BleDataHolder or filled with placeholders, and
     * rebuilt by upCheckData after each report list arrives.
     */
    private ArrayList<String> mData;//曲线数据
    @BindView(R.id.tv_weeks)
    TextView tv_weeks; //哪一周
    private MyBaiseData myBaiseData;//我的信息
    @BindView(R.id.ll_report_data)
    LinearLayout report_data;//首页检测的数据
    @BindView(R.id.ll_home_messageShow)
    LinearLayout report_back;//首页背景图
    @BindView(R.id.tv_report_nodata)
    TextView report_nodata;//首页暂无数据显示
    private LodingDialog dialog;
    private MyDetailData mDetailData;//个人详情信息
    private ArrayList<Integer> collectionIds;//收藏id
    String sex = "";
    // 横坐标
    private String[] mXLabel = null;
    // 纵坐标
    private String[] mYLabel = null;
    /**
     * The report list always asks for page 1 with 10 entries, so the home screen only sees the
     * newest ten reports.
     */
    private int pageNum = 1;//从第1页开始查询
    private int pageSize = 10;//每页显示10条
    /**
     * Long-lived copy of the latest report page; showReportListSuccess copies into it and handler
     * message 11 clears its list.
     */
    private ReportNewData reportData;//报告数据
    /**
     * Counts report-list failures in a row; a success resets it to 0 and retries stop once it goes
     * past 3.
     */
    private int countReport = 0;//获取报告失败的次数

    /**
     * Created in initData; every delayed refresh and retry is posted here, keyed by the message's
     * what code.
     */
    private MyHandler handler;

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
        // dialog is created in bindView, so detaching relies on bindView having run first.
        dialog.setNull();
    }

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //设置软键盘模式
        mImmersionBar.titleBar(toolbar)
                .keyboardEnable(false)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {
                })
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        // Binding must happen before any @BindView field is used; the unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // Shown when the devices icon is tapped and dismissed by either device callback.
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume scrolls the page back to the top.
        scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void initData() {
        if (ApiConstants.isDebug)
            Log.e(TAG, "initData: Constants.getToken()=" + Constants.getToken());
        // Must exist before any message is scheduled, because the events and failure callbacks
        // below all post to it.
        handler = new MyHandler(this);
        weekData = new WeekDataBean();
        //获取一周前的日期
        String currenDaytime = MyDataUtils.getDateToString(MyDataUtils.getCurTimeLong(), "yyyy-MM-dd HH:mm:ss");
        // dayBefore and toDate both come from the same current time pushed back 7 days, one as a
        // date string and one as epoch milliseconds.
        dayBefore = MyDataUtils.getSpecifiedDayBefore(currenDaytime, 7, "yyyy-MM-dd");
        //控制scrollview 滚动到底部
        toDate = MyDataUtils.getStringToDate(MyDataUtils.getSpecifiedDayBefore(currenDaytime, 7, "yyyy-MM-dd HH:mm:ss"),
                "yyyy-MM-dd HH:mm:ss");
        // Must be set before initCirclePro below, which reads the "startTime" and "stopTime" keys.
        dayWeek = MyDataUtils.getDayWeek(toDate);
        mGradientColors_score = new int[]{getResources().getColor(R.color.theme65b),
                getResources().getColor(R.color.theme65b), getResources().getColor(R.color.theme65b)};
        mGradientColors_count = new int[]{getResources().getColor(R.color.check_number),
                getResources().getColor(R.color.check_number), getResources().getColor(R.color.check_number)};
        mGradientColors_ranking = new int[]{getResources().getColor(R.color.themeFFA),
                getResources().getColor(R.color.themeFFA), getResources().getColor(R.color.themeFFA)};
        // Type 0 draws empty rings with "-" hints until the week data arrives.
        initCirclePro(0);
        chartView.setVisibility(View.GONE);
        showHomeBack(0);
        // Placeholder profile: loading text as name, gender "1" (shown as 男) and age 0, replaced
        // once account info loads.
        toSetUserInfo("", getActivity().getResources().getString(R.string.Load),
                "1", 0, "");
        // These beans must exist before the presenter callbacks copy fields into them.
        reportData = new ReportNewData();
        mDetailData = new MyDetailData();
        myBaiseData = new MyBaiseData();
        collectionIds = new ArrayList<>();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        Log.e(TAG, "initData: Constants.getisQuit()=" + Constants.getisQuit());
        // Unless the user has quit, message 10 fires after 300 ms and sends the four initial
        // requests: account info, my info, week data and report list.
        if (!Constants.getisQuit()) {
            //首次进入，延迟后获取数据
            Message mes = Message.obtain();
            mes.what = 10;
            handler.sendMessageDelayed(mes, 300);
        }
    }

    /*初始化进度条*/
    private void initCirclePro(int type) {
        // Sets the ring maxima each call: score 8, count 70 and ranking 200 unless the week gives
        // another total.
        tv_weeks.setVisibility(View.VISIBLE);
        //哪一周
        tv_weeks.setText(dayWeek.get("startTime") + "-" + dayWeek.get("stopTime"));
        home_circlePro_score.setMaxValue(8f); //最大
        home_circlePro_score.setGradientColors(mGradientColors_score); //颜色
        home_circlePro_count.setGradientColors(mGradientColors_count);
        home_circlePro_count.setMaxValue(70f);
        home_circlePro_ranking.setGradientColors(mGradientColors_ranking);
        home_circlePro_ranking.setMaxValue(200f);
        // Type 1 means a week response came back, successful or not; showWeeksFail also uses it,
        // so weekData keeps whatever values it held before.
        if (type == 1) {
            if (ApiConstants.isDebug)
                Log.e(TAG, "initCirclePro: weekData.getFlag()=" + weekData.getFlag());
            if (weekData.getFlag() == 1) {
                // The "sorce" and "rank" strings are tags passed into CircleProgress along with
                // the value.
                home_circlePro_score.setValue((float) weekData.getScoreAverage(), "sorce");
                home_circlePro_score.setHint(weekData.getScoreAverage() + "");
                //0下降  1上升
                if (weekData.getMarkSymbol() == 1) {
                    home_circlePro_score.setBitmap(R.mipmap.home_weeks_up);
                } else if (weekData.getMarkSymbol() == 0) {
                    home_circlePro_score.setBitmap(R.mipmap.home_weeks);
                }
                home_circlePro_count.setValue(weekData.getAmount(), "");
                home_circlePro_count.setHint(weekData.getAmount() + "");
                // A rankAll of 0 would make an empty range, so the ring falls back to 200; for
                // example, rank 15 of rankAll 120 draws 15 on a ring whose maximum is 120, with
                // hint "15".
                if (weekData.getRankAll() != 0) {
                    home_circlePro_ranking.setMaxValue(weekData.getRankAll());
                } else {
                    home_circlePro_ranking.setMaxValue(200f);
                }
                home_circlePro_ranking.setValue(weekData.getRank(), "rank");
                home_circlePro_ranking.setHint(weekData.getRank() + "");
            } else {
                //获取周检测数据为 0
                initNoCircleData();
            }
        } else {
            //获取周检测数据 失败
            initNoCircleData();
        }
    }

    /*初始化进度条为空*/
    private void initNoCircleData() {
        // The score ring goes to -4F rather than 0, while count and ranking go to 0; all three
        // hints become "-".
        home_circlePro_score.setValue(-4F, "sorce");
        home_circlePro_score.setHint("-");
        home_circlePro_count.setValue(0, "");
        home_circlePro_count.setHint("-");
        home_circlePro_ranking.setValue(0, "rank");
        home_circlePro_ranking.setHint("-");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 1.设置坐标轴Label
        mXLabel = new String[]{"", "", "", "", "", "", "", "", "", ""};
        mYLabel = new String[]{"-4", "-3", "-2", "-1", "0", "1", "2", "3", "4", "5"};
        // 2.设置数据
        mData = new ArrayList<>();
        // Chart data saved by initChart in BleDataHolder is reused when the view is rebuilt;
        // otherwise the chart stays hidden with ten "0" points.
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

    /*初始化曲线图*/
    private void initChart(ArrayList<String> mData) {
        // Stores the list in BleDataHolder so the next onViewCreated can redraw the same curve.
        BleDataHolder.setMyCharViewData(mData);
        // 3.设置折线名，可不设置
        String mLineName = "";
        // 4.给图形对象设置数据
        chartView.setInfo(mXLabel, mYLabel, mData, mLineName);
        //多条线的范围
        chartView.setRange(new float[]{0, 0, 0});
    }

    @OnClick({R.id.home_ll_icon_report, R.id.home_ll_icon_check, R.id.home_ll_icon_devices,
            R.id.home_ll_icon_analys, R.id.cardview_pro, R.id.tv_callPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardview_pro:
                Intent intent = new Intent(getContext(), InterpreReportActivity.class);
                // The weekly report screen gets the week flag, the week label text and toDate, so
                // it can tell whether a week report exists and which week to load.
                intent.putExtra("url", "HealthWeeklyLoading");
                //解析周报告
                intent.putExtra("weekFlag", weekData.getFlag()); //flag 用来判断是否有周报告
                intent.putExtra("weeks", tv_weeks.getText().toString().trim());//那一周，拼接url
                intent.putExtra("startTime", toDate); //开始日期 滚动视图到底部
                startActivity(intent);
                break;
            case R.id.home_ll_icon_report:
                ((MainActivity) getActivity()).showNav(1);
                break;
            case R.id.home_ll_icon_check:
                // The presenter checks Bluetooth; if it is on, showBleOpenSuccess opens the scan
                // screen.
                presenter.postCheckBluetooth(getActivity());
                break;
            case R.id.home_ll_icon_devices:
                // The loading dialog stays up until showMyDevSuccess or showMyDevFail dismisses
                // it.
                dialog.show();
                presenter.postMyDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                break;
            case R.id.home_ll_icon_analys:
                //解析报告
                AgreementWevViewActivity.runActivity(getContext(),
                        "https://health.example/unscramble.html", "解读报告");
                break;
            case R.id.tv_callPhone:
                // ACTION_DIAL only opens the dialer with the hotline number filled in; the user
                // still has to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + com.dranonex.htyapp.ConstantWeb.HOT_PHONE)));
                break;
        }
    }

    @Override
    public void showBleOpenSuccess(boolean isSuccess) {
        if (isSuccess) {
            //蓝牙已经打开
            Intent intent = new Intent(getContext(), HealthScanCheckActivity.class);
            // The scan screen receives 2000 under "from" to mark where it was opened from.
            intent.putExtra("from", 2000);
            startActivity(intent);
        }
    }

    private void test() {
        Intent intent = new Intent(getActivity(), HealthCheckingActivity.class);
        intent.putExtra("head", "");
        intent.putExtra("name", "1");
        intent.putExtra("sexAge", "2");
        intent.putExtra("sexType", "男");
        intent.putExtra("checkName", "1");
        startActivity(intent);
    }

    //监听网络变化 (进来这,说明网络连接成功)
    @Subscriber(tag = "event_network_on", mode = ThreadMode.MAIN)
    private void onEventNetWorkOnThread(EventNetChange event) {
        // When the network comes back and the user has not quit, message 9 reloads everything
        // after 300 ms.
        if (!Constants.getisQuit()) {
            Message mes = Message.obtain();
            mes.what = 9;
            handler.sendMessageDelayed(mes, 300);
        }

    }

    /**
     * 接受检测完成
     *
     * @param event
     */
    @Subscriber(tag = "event_checking_finish_notice", mode = ThreadMode.MAIN)
    private void onEventCheckFinishNoticeThread(EventCheckFinishNotice event) {
        // Message 8 refetches the report list and week data 300 ms after a check finishes.
        Message mes = Message.obtain();
        mes.what = 8;
        handler.sendMessageDelayed(mes, 300);

    }

    /**
     * 接受检测异常 中断
     *
     * @param event
     */
    @Subscriber(tag = "event_finish_error", mode = ThreadMode.MAIN)
    private void onEventFinishErrorThread(EventCheckingErr event) {
        // Same refresh as a finished check, but delayed 3000 ms after an interrupted one.
        Message mes = Message.obtain();
        mes.what = 8;
        handler.sendMessageDelayed(mes, 3000);
    }

    /**
     * 健康报告列表
     *
     * @param event
     */
    @Subscriber(tag = "event_wait_to_finish", mode = ThreadMode.MAIN)
    private void onEventWaitThread(EventWait event) {
        // Message 11 clears the cached report list, then fetches it again.
        Message mes = Message.obtain();
        mes.what = 11;
        handler.sendMessageDelayed(mes, 300);
    }


    @Override
    public void showMyDevSuccess(MyDevice data) {
        dialog.dismiss();
        // A null device sends the user to the device list screen; otherwise the bind screen opens
        // with deviceType "nail".
        if (data == null) {
            startActivity(new Intent(getContext(), MyDeviceActivity.class));
        } else {
            Intent intent1 = new Intent(getContext(), MyDeviceBindActivity.class);
            intent1.putExtra("deviceType", "nail");
            startActivity(intent1);
        }
    }

    @Override
    public void showMyDevFail(String message) {
        dialog.dismiss();

    }

    /**
     * 获取7天内的检测数据失败
     *
     * @param message
     */
    @Override
    public void showWeeksFail(String message) {
        initCirclePro(1);
    }

    /**
     * 获取7天内的检测数据成功
     *
     * @param data
     */
    @Override
    public void showWeeksSuccess(WeekDataBean data) {
        // Copies into the existing weekData instead of replacing it, so the click handler and
        // initCirclePro keep reading the same object.
        weekData.setAmount(data.getAmount());
        weekData.setFlag(data.getFlag());
        weekData.setMarkSymbol(data.getMarkSymbol());
        weekData.setRank(data.getRank());
        weekData.setScoreAverage(data.getScoreAverage());
        weekData.setRankAll(data.getRankAll());
        initCirclePro(1);
    }

    /**
     * 获取收藏id失败
     *
     * @param msg
     */
    @Override
    public void showMyTopicIdsFail(String msg) {
        //获取收藏id失败, 重新获取
        if (!Constants.getisQuit()) {
            Message mes = Message.obtain();
            mes.what = 5;
            handler.sendMessageDelayed(mes, 3000);
        }
    }

    /**
     * 获取收藏id成功
     *
     * @param mListIds
     */
    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> mListIds) {

    }

    /**
     * 通知拿取收藏id
     *
     * @param ebus
     */
    @Subscriber(tag = "event_browe", mode = ThreadMode.MAIN)
    private void onEventBrowenThread(EventBrowe ebus) {
        Message mes = Message.obtain();
        mes.what = 1;
        handler.sendMessageDelayed(mes, 300);
    }

    /**
     * 通知发送了评论
     *
     * @param ebus
     */
    @Subscriber(tag = "event_my_send_comment", mode = ThreadMode.MAIN)
    private void onEventMySendCommentThread(EventMySendComment ebus) {
        Message mes = Message.obtain();
        mes.what = 1;
        handler.sendMessageDelayed(mes, 300);
    }

    /**
     * 获取收藏信息失败
     *
     * @param msg
     */
    @Override
    public void showTopicCommendFail(String msg) {
        if (!Constants.getisQuit()) {
            Message mes = Message.obtain();
            mes.what = 6;
            handler.sendMessageDelayed(mes, 3000);
        }
    }

    /**
     * 获取收藏信息成功
     *
     * @param mListBeanBeans
     */
    @Override
    public void showTopicCommendSuccess(ArrayList<HomeSubjectBean> mListBeanBeans) {

    }

    /**
     * 获取我的健康列表失败
     *
     * @param msg
     * @param state
     */
    @Override
    public void showReportListFail(String msg, int state) {
        // Retries only while the user has not quit, every 3 s, at most three times: failures 1, 2
        // and 3 each schedule message 4, and the fourth raises countReport to 4 and stops.
        if (!Constants.getisQuit()) {
            //失败 说明没数据
            if (++countReport <= 3) {
                // A failure is taken to mean no data, so the empty background is shown before each
                // retry.
                showHomeBack(0);
                //每隔三秒获取数据一次
                Message mes = Message.obtain();
                mes.what = 4;
                handler.sendMessageDelayed(mes, 3000);
            }
        }

    }

    /**
     * 获取我的健康列表成功,首页只取第一条
     *
     * @param reportData
     */
    @Override
    public void showReportListSuccess(ReportNewData reportData) {
        // A success starts the failure count over, so later failures get three fresh retries.
        countReport = 0;
        if (reportData.getList() != null) {
            // Copies into the long-lived reportData; a null list leaves the old one in place and
            // shows the empty background.
            this.reportData.setList(reportData.getList());
            this.reportData.setPageNum(reportData.getPageNum());
            this.reportData.setPages(reportData.getPages());
            this.reportData.setPageSize(reportData.getPageSize());
            this.reportData.setTotal(reportData.getTotal());
            // upCheckData changes views, so it is posted to the UI thread.
            getActivity().runOnUiThread(() -> {
                upCheckData();
            });
        } else {
            showHomeBack(0);
        }
    }


    /*更新首页数据*/
    private void upCheckData() {
        // 更新数据
        if (reportData.getList() == null || reportData.getList().size() == 0) {
            showHomeBack(0);
            return;
        }

        // Only the first entry feeds the summary; the list is taken as newest first.
        ReportNewData.ListBean mNewData = reportData.getList().get(0);
        // A null or empty index shows "--" and hides the trend text.
        if (mNewData.getBodySynthesisIndex() == null || mNewData.getBodySynthesisIndex().equals("")) {
            tv_value.setText("--");
            tv_trend.setVisibility(View.GONE);
        } else {
            tv_value.setText(mNewData.getBodySynthesisIndex() + "");
            tv_trend.setVisibility(View.VISIBLE);
            //0 下降  1上升  other没数据
            if (mNewData.getMarkSymbol() == 1) {
                tv_trend.setText(getResources().getString(R.string.add));
            } else if (mNewData.getMarkSymbol() == 0) {
                tv_trend.setText(getResources().getString(R.string.less));
            }
        }
        tv_riskCount.setText(mNewData.getRiskNumber() + "");
        //根据检测时间，计算距离上次检测天数
        String cuDate = MyDataUtils.getCurDate("yyyy-MM-dd");
        String cuCheckDate = MyDataUtils.getDateToString(mNewData.getReportCreateTime(),
                "yyyy-MM-dd");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            //当前日期
            d1 = df.parse(cuDate);
            //创建日期
            d2 = df.parse(cuCheckDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //差多少天
        long diff = (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
        tv_mon_time.setText("距上次检测已过" + diff + "天");
        //记录最后一次报告创建时间
        PreferencesUtils.putLong(App.mContext, "reportLastTime", mNewData.getReportCreateTime());

        //更新曲线图
        mData.clear();
        // Only non-null, non-empty index values become chart points, so the chart can have fewer
        // points than the list has reports.
        for (int i = 0; i < reportData.getList().size(); i++) {
            if (reportData.getList().get(i).getBodySynthesisIndex() != null &&
                    !reportData.getList().get(i).getBodySynthesisIndex().equals("")) {
                mData.add(reportData.getList().get(i).getBodySynthesisIndex());
            }
        }
        // 大于十条,截取前面10条
        if (mData.size() == 0) {
            //曲线图
            for (int i = 0; i < 1; i++) {
                mData.add("0");
            }
        } else if (mData.size() > 10) {
            // With more than ten values only the first ten, the newest, are kept; for example, 12
            // values keep indexes 0 to 9, then reversal puts the oldest of those first.
            ArrayList<String> mDataNew = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                mDataNew.add(mData.get(j));
            }

            //倒序展示，时间正序
            // 逆序后，最后一个是最新的
            Collections.reverse(mDataNew);
            initChart(mDataNew);
            showHomeBack(1);
            return;
        }
        //倒序展示，时间正序
        //翻转
        Collections.reverse(mData);
        initChart(mData);
        showHomeBack(1);
    }

    //首页背景
    //0首页无图片背景，1首页有图片数据
    private void showHomeBack(int type) {
        // Type 0 shows the no-data background and text and hides the chart and report block; type
        // 1 does the opposite.
        if (type == 0) {
            report_back.setBackgroundResource(R.mipmap.main_home_group);
            chartView.setVisibility(View.GONE);
            report_nodata.setVisibility(View.VISIBLE);
            report_data.setVisibility(View.GONE);
        } else {
            report_back.setBackgroundResource(R.mipmap.home_back);
            chartView.setVisibility(View.VISIBLE);
            report_nodata.setVisibility(View.GONE);
            report_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取账户信息成功
     *
     * @param myDetailData
     */
    @Override
    public void showBaiseMessSuccess(MyDetailData myDetailData) {
        // A null result is ignored; otherwise the fields are copied into mDetailData and the
        // profile is redrawn on the UI thread.
        if (myDetailData != null) {
            mDetailData.setName(myDetailData.getName());
            mDetailData.setMobile(myDetailData.getMobile());
            mDetailData.setId(myDetailData.getId());
            mDetailData.setHeadPortrait(myDetailData.getHeadPortrait());
            mDetailData.setGender(myDetailData.getGender());
            mDetailData.setCoin(myDetailData.getCoin());
            mDetailData.setCertificateType(myDetailData.getCertificateType());
            mDetailData.setAge(myDetailData.getAge());
            mDetailData.setAddress(myDetailData.getAddress());
            getActivity().runOnUiThread(() -> upDataUI());
        }
    }

    /**
     * 接受删除成功
     *
     * @param event
     */
    @Subscriber(tag = "event_detele_report", mode = ThreadMode.MAIN)
    private void onEventDeteleReportThread(EventDeteleReport event) {
        Message mes = Message.obtain();
        mes.what = 8;
        handler.sendMessageDelayed(mes, 300);

    }


    /**
     * 接受更新信息
     *
     * @param event
     */
    @Subscriber(tag = "event_updata_ui_info", mode = ThreadMode.MAIN)
    private void onEventUpDataUIThread(EventUpDataUI event) {
        // Requests account info again; the result redraws the profile through
        // showBaiseMessSuccess.
        presenter.postBaiseMes(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    /**
     * 接受更新头像
     *
     * @param event
     */
    @Subscriber(tag = "event_updata_head_ui_info", mode = ThreadMode.MAIN)
    private void onEventUpDataHeadUIThread(EventUpDataHeadUI event) {
        // Clears the app cache and Glide's disk cache, and the request skips both caches, so the
        // head image saved under "userHead" is fetched fresh.
        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil.getInstance().clearImageDiskCache(getContext());
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(PreferencesUtils.getString(App.mContext, "userHead")).apply(options).into(iv_headImage);
    }

    /*界面更新*/
    private void upDataUI() {
        // A null head becomes "" and a null gender becomes "1", so toSetUserInfo never gets a null
        // sex.
        toSetUserInfo(mDetailData.getHeadPortrait() == null ? "" : mDetailData.getHeadPortrait() + "",
                mDetailData.getName(), mDetailData.getGender() == null ? "1" : mDetailData.getGender(),
                mDetailData.getAge(), mDetailData.getMobile());
    }


    /**
     * 刷新个人信息界面
     *
     * @param headUrl  头像url
     * @param userName 姓名
     * @param sex      性别
     * @param age      年龄
     * @param phone    手机号
     */
    private void toSetUserInfo(String headUrl, String userName, String sex, int age, String phone) {
        // Every profile redraw clears the caches and reloads the head image without caching, so a
        // changed head appears at once.
        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil.getInstance().clearImageDiskCache(getContext());
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(headUrl).apply(options).into(iv_headImage);
        // Name, head URL, sex, age and phone are stored in preferences for other screens to read.
        PreferencesUtils.putString(getContext(), "userName", userName);
        PreferencesUtils.putString(getContext(), "userHead", headUrl);
        tv_name.setText(userName + "");
        // Gender "1" maps to 男 and any other value to 女; sex must not be null.
        if (sex.equals("1")) {
            this.sex = "男";
        } else {
            this.sex = "女";
        }
        PreferencesUtils.putString(getContext(), "userSex", this.sex);
        PreferencesUtils.putInt(getContext(), "userAge", age);
        // Renders, for example, "(男,  30 岁)" for gender "1" and age 30.
        tv_sex.setText("(" + this.sex + ",  " + age + " 岁)");
        // A null or empty phone is stored as "".
        if (phone == null || phone.equals("")) {
            PreferencesUtils.putString(getContext(), "userPhone", "");
        } else {
            PreferencesUtils.putString(getContext(), "userPhone", phone);
        }
    }

    /**
     * 获取账户信息失败
     *
     * @param message
     */
    @Override
    public void showBaizeMessFail(String message) {
        // Shows the placeholder profile, then retries account info every 3 s through message 2 for
        // as long as it keeps failing and the user has not quit.
        if (!Constants.getisQuit()) {
            //默认头像
            toSetUserInfo("", getActivity().getResources().getString(R.string.Load),
                    "1", 0, "");
            //三秒后 再重新获取账户信息 直至成功
            Message mes = Message.obtain();
            mes.what = 2;
            handler.sendMessageDelayed(mes, 3000);
        }
    }

    /**
     * 获取我的信息成功
     *
     * @param myDetailData
     */
    @Override
    public void showMyBaiseMsgSuccess(MyDetailData myDetailData) {
        // Copies the fields into myBaiseData and stores the VIP state in preferences under "vip".
        if (myDetailData != null) {
            myBaiseData.setName(myDetailData.getName());
            myBaiseData.setId(myDetailData.getId());
            myBaiseData.setHeadPortrait(myDetailData.getHeadPortrait());
            myBaiseData.setGender(myDetailData.getGender());
            myBaiseData.setCreateTime(myDetailData.getCreateTime());
            myBaiseData.setAge(myDetailData.getAge());
            myBaiseData.setIsVip(myDetailData.getIsVip());
            myBaiseData.setVipcreatetime(myDetailData.getVipcreatetime());
            myBaiseData.setVipendtime(myDetailData.getVipendtime());
            PreferencesUtils.putInt(getContext(), "vip", myBaiseData.getIsVip());
        }
    }

    /**
     * 获取我的信息失败
     *
     * @param message
     */
    @Override
    public void showMybaiseMsgFail(String message) {
        // Retries my-info every 3 s through message 3 until it succeeds or the user quits.
        if (!Constants.getisQuit()) {
            //三秒后 再重新获取检测信息 直至成功
            Message mes = Message.obtain();
            mes.what = 3;
            handler.sendMessageDelayed(mes, 3000);
        }
    }

    /**
     * A static nested class holding only a WeakReference, so queued messages do not keep the
     * fragment alive; once it is collected, messages are dropped.
     */
    static class MyHandler extends Handler {

        private WeakReference<HomeFragment> weakReference;

        public MyHandler(HomeFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeFragment fragment = weakReference.get();
            if (fragment != null) {
                // 2 and 3 retry account and my-info; 4 and 11 fetch the report list; 7 fetches
                // week data; 8 fetches both; 9 and 10 fetch all four; 1 fetches recommended
                // topics.
                switch (msg.what) {
                    case 1:
                        fragment.presenter.postTopicRecommend(fragment.apiService,
                                ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 2:
                        fragment.presenter.postBaiseMes(fragment.apiService,
                                ApiConstants.getCurrentLanguage(),
                                Constants.getToken());
                        break;
                    case 3:
                        fragment.presenter.postMyBaiseMsg(fragment.apiService,
                                ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 4:
                        // 每次检测时用作获取检测数据 post
                        fragment.presenter.postReportList(fragment.apiService,
                                ApiConstants.getCurrentLanguage(), Constants.getToken(),
                                fragment.pageNum, fragment.pageSize, "", "1");
                        break;
                    case 7:
                        // 获取7天内的检测数据
                        fragment.presenter.postWeeks(fragment.apiService,
                                ApiConstants.getCurrentLanguage(),
                                Constants.getToken(), fragment.dayBefore + "");
                        break;
                    case 8:
                        //刷新数据
                        // 获取我的列表
                        fragment.presenter.postReportList(fragment.apiService,
                                ApiConstants.getCurrentLanguage(),
                                Constants.getToken(), fragment.pageNum, fragment.pageSize,
                                "", "1");
                        // 获取7天内的检测数据
                        fragment.presenter.postWeeks(fragment.apiService,
                                ApiConstants.getCurrentLanguage(),
                                Constants.getToken(), fragment.dayBefore + "");
                        break;
                    case 9:
                        // 获取账户信息
                        fragment.presenter.postBaiseMes(fragment.apiService,
                                ApiConstants.getCurrentLanguage(),
                                Constants.getToken());
                        fragment.presenter.postMyBaiseMsg(fragment.apiService,
                                ApiConstants.getCurrentLanguage(), Constants.getToken());
                        // 获取我的列表
                        fragment.presenter.postReportList(fragment.apiService,
                                ApiConstants.getCurrentLanguage(),
                                Constants.getToken(), fragment.pageNum, fragment.pageSize,
                                "", "1");
                        // 获取7天内的检测数据
                        fragment.presenter.postWeeks(fragment.apiService,
                                ApiConstants.getCurrentLanguage(),
                                Constants.getToken(), fragment.dayBefore + "");
                        break;
                    case 10:
                        //获取账户信息
                        Executors.newSingleThreadExecutor().execute(() -> {
                            fragment.presenter.postBaiseMes(fragment.apiService,
                                    ApiConstants.getCurrentLanguage(), Constants.getToken());
                            // 获取我的信息
                            fragment.presenter.postMyBaiseMsg(fragment.apiService,
                                    ApiConstants.getCurrentLanguage(), Constants.getToken());
                            // 获取7天内的检测数据
                            fragment.presenter.postWeeks(fragment.apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(), fragment.dayBefore + "");
                            //获取我的健康列表
                            fragment.presenter.postReportList(fragment.apiService,
                                    ApiConstants.getCurrentLanguage(), Constants.getToken(),
                                    fragment.pageNum, fragment.pageSize, "", "1");
                        });

                        break;
                    case 11:
                        //在检测界面点击确定按钮触发
                        // 获取我的列表 先置空数据.
                        fragment.reportData.setList(null);
                        // 每次检测时用作获取检测数据 post
                        fragment.presenter.postReportList(fragment.apiService,
                                ApiConstants.getCurrentLanguage(), Constants.getToken(),
                                fragment.pageNum, fragment.pageSize, "", "1");
                        break;
                }

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Re-applies the immersion bar each time the fragment becomes visible again.
        if (!isHidden && null != mImmersionBar) {
            mImmersionBar.init();
        }
    }

    /**
     * Bound by ButterKnife together with the fields above; onResume uses it to scroll back to the
     * top.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views and drops every pending message, so no delayed request or retry runs
        // after the fragment is destroyed.
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getContentLayout() {
        // Layout inflated for this fragment, which holds every view bound above.
        return R.layout.fragment_home;
    }
}
