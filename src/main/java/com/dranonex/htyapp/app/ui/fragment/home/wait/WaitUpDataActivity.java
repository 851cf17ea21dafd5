/*
 * Shows the waiting screen after a measurement: it uploads the zipped measurement package as soon
 * as data is initialized, then polls until the server has a report. initData builds a multipart
 * form from BleDataHolder values and hands it to UpFilePresenter. On success the local files are
 * deleted and a countdown Runnable polls checkReport; showReportExistFail re-arms it until a
 * success opens ReportDetailActivity. On upload failure a MyHandler message saves the package to
 * the offline report table and shows a dialog. The exit paths clear BleDataHolder, remove pending
 * callbacks and post the finish events.
 */
package com.dranonex.htyapp.app.ui.fragment.home.wait;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.online.MineOffOnlineActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.modle.bean.ReportOffOnline;
import com.dranonex.htyapp.modle.bean.UploadReport;
import com.dranonex.htyapp.modle.db.ReportOffOnlineDao;
import com.dranonex.htyapp.modle.event.EventCheckingErr;
import com.dranonex.htyapp.modle.event.EventFinish;
import com.dranonex.htyapp.modle.event.EventWait;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.wudi.me.utils.code.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class WaitUpDataActivity extends BaseActivity<UpFilePresenter> implements UpFileContract.mView {
    private static final String TAG = "WaitUpDataActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report_wait)
    GifImageView report_wait;
    @BindView(R.id.quitwait)
    TextView quitwait;
    @BindView(R.id.tv_online)
    TextView tv_online;
    /**
     * Created in the constructor, so attachView and detachView work on this one instance.
     */
    private UpFilePresenter presenter;
    private ApiService apiService;
    private ReportOffOnlineDao reportDao;
    /**
     * Only carries the upload-failure message to MyHandler; the countdown uses the separate
     * handler field.
     */
    private Handler mHandler;
    RequestBody body;
    /**
     * The zip being uploaded; kept so it can be deleted once the upload succeeds.
     */
    File file;
    String checkUserName, checkcUserSex;
    private ConfirmDialog confirmDialog;
    /**
     * Sent as customerRelCertificate and copied into any offline record; empty when no archive is
     * linked.
     */
    private String mCertificate = "";
    /**
     * Share URL from the upload result, used when the report is found; stays empty if the upload
     * result was null.
     */
    private String webUrl = "";

    public WaitUpDataActivity() {
        this.presenter = new UpFilePresenter();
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
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wait_up_data;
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
            public void onClick(View view) {
                // Back navigation posts the finish event and closes; the BleDataHolder and handler
                // cleanup for this path happens in onDestroy.
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).keyboardEnable(true).init();
    }

    /**
     * Seconds left in the current countdown; reset to 10 each time a poll is sent.
     */
    int recLen = 10;
    Handler handler = new Handler();
    /**
     * Each run posts itself again one second later until recLen reaches zero, then sends one poll
     * and stops. Trace: posted with a 1000 ms delay and recLen 10, it runs at 1 s through 10 s and
     * lowers recLen to 0. At 11 s it sends checkReport. The next countdown is started by
     * showReportExistFail, not by this Runnable.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (recLen == 0) {
                //定时器终止
                recLen = 10;
                //再次从网络获取数据
                presenter.postReportisExist(apiService, ApiConstants.getCurrentLanguage(),
                        BleDataHolder.getPkgNo(), Constants.getToken());
                return;
            }
            recLen--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initData() {
        // The DAO is only needed on upload failure, when MyHandler writes the offline record.
        reportDao=App.getInstance().getDaoSession().getReportOffOnlineDao();
        mHandler=new MyHandler(WaitUpDataActivity.this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        if (ApiConstants.isDebug) {
            Log.e(TAG, "initData: BleDataHolder.getZipFilePath()=" + BleDataHolder.getZipFilePath());
        }
        // Both dialog buttons run the same cleanup and close the screen; button 1 first opens the
        // offline center. Removing the handler callbacks keeps a pending poll from firing after
        // the screen closes.
        confirmDialog=new ConfirmDialog(this, position -> {
            confirmDialog.dismiss();
            if (position==1){
                startActivity(new Intent(WaitUpDataActivity.this, MineOffOnlineActivity.class));
                BleDataHolder.cleanAll();
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new EventWait(),"event_wait_to_finish");
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
            }else {
                BleDataHolder.cleanAll();
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new EventWait(),"event_wait_to_finish");
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
            }
        });
        checkUserName = getIntent().getStringExtra("name");
        checkcUserSex = getIntent().getStringExtra("sex");
        //获取监测是否关联档案
        if (BleDataHolder.getCertificate() != null && !BleDataHolder.getCertificate().equals("")) {
            mCertificate = BleDataHolder.getCertificate();
        } else {
            mCertificate = "";
        }
        // The zip path must already be set in BleDataHolder; new File throws if it is null.
        file = new File(BleDataHolder.getZipFilePath());
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
        // Form fields are read from BleDataHolder at this moment; MyHandler reads the same sources
        // again when it builds the offline record.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//传输表单数据类型
                .addFormDataPart("language", ApiConstants.getCurrentLanguage())//需要上传的参数
                .addFormDataPart("token", Constants.getToken())//需要上传的参数
                .addFormDataPart("packageNo", BleDataHolder.getPkgNo())//需要上传的参数
                .addFormDataPart("packageFile", file.getName(),fileBody)//需要上传的参数
                .addFormDataPart("type", BleDataHolder.getCheckCode())//需要上传的参数
                .addFormDataPart("customerRelCertificate", mCertificate)//需要上传的参数
                .addFormDataPart("snCode", BleDataHolder.getSnCode())//需要上传的参数
                .build();
        body=multipartBody;
        // The upload starts as soon as data is initialized; this screen does not retry, and a
        // failure goes to showUpFileFail.
        presenter.postUpHealthFile(apiService, body);
    }

    @OnClick({R.id.quitwait, R.id.tv_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quitwait://退出等待
                BleDataHolder.cleanAll();
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                //向会诊完成发送 Eventbus
                EventBus.getDefault().post(new EventWait(),"event_wait_to_finish");
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
                break;
            case R.id.tv_online://离线中心
                startActivity(new Intent(WaitUpDataActivity.this, MineOffOnlineActivity.class));
                BleDataHolder.cleanAll();
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new EventWait(),"event_wait_to_finish");
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
                break;
        }
    }

    @Override
    public void showUpFileSuccess(UploadReport report) {
        // A null report still lets polling start; the report page then opens with an empty URL.
        webUrl = report != null ? report.getShare_url() : "";
        //上传成功后
        FileUtils.delete(file);
        FileUtils.delete(BleDataHolder.getFilePath());
        //开启计时器,调取报告是否存在
        handler.postDelayed(runnable, 1000);
    }


    /**
     * Static with a weak reference, so a queued failure message does not keep a finished activity
     * alive; a message that arrives after the activity is gone is dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<WaitUpDataActivity> weakReference;

        public MyHandler(WaitUpDataActivity waitUpDataActivity) {
            this.weakReference = new WeakReference<>(waitUpDataActivity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //获取弱引用
            WaitUpDataActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        //监测上传失败,发通知
                        EventBus.getDefault().post(new EventCheckingErr(), "event_finish_error");
                        //保存数据
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 上传失败,保存报告");
                        }
                        // Mirrors the form fields sent in initData, storing the zip path instead
                        // of its contents and marking isUpload false.
                        ReportOffOnline report = new ReportOffOnline();
                        report.setCheckUserName(activity.checkUserName);
                        report.setCheckUserSex(activity.checkcUserSex);
                        report.setCheckName(BleDataHolder.getCheckName());
                        report.setCheckTime(MyDataUtils.getCurDate("yyyy-MM-dd HH:mm"));
                        report.setFile(BleDataHolder.getZipFilePath());
                        report.setToken(Constants.getToken());
                        report.setPackageNo(BleDataHolder.getPkgNo());
                        report.setType(BleDataHolder.getCheckCode());
                        report.setCustomerRelCertificate(activity.mCertificate);
                        report.setSnCode(BleDataHolder.getSnCode());
                        // Concatenating with an empty string turns a null phone preference into
                        // the text "null" rather than a null field.
                        report.setCheckNumber(PreferencesUtils.getString(activity, "userPhone") + "");
                        report.setIsUpload(false);
                        activity.reportDao.insert(report);

                        // If the dialog is already visible only its texts are updated, so show is
                        // not called twice.
                        if (activity.confirmDialog!=null){
                            if (activity.confirmDialog.isShowing()){
                                activity.confirmDialog.setContent("上传失败,请去离线中心重新上传!").setCancel("返回").
                                        setSure_Double("继续").setContentSize2(18);
                            }else {
                                activity.confirmDialog.setContent("上传失败,请去离线中心重新上传!").setCancel("返回").
                                        setSure_Double("继续").
                                        setContentSize2(18).show();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void showUpFileFail(String ErrorMsg) {
        // The error text is not used; MyHandler does the database insert and opens the dialog.
        Message message = Message.obtain();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    @Override
    public void showReportExistSuccess() {
        //停止请求报告,跳转报告
        toReportWevView(webUrl, Long.parseLong(BleDataHolder.getPkgNo()));
    }

    /**
     * Posts the finish events, opens the report page with the share URL and the package number as
     * a string, then clears the measurement cache and closes.
     */
    private void toReportWevView(String url, long checkNo) {
        //向会诊完成发送 Eventbus
        EventBus.getDefault().post(new EventWait(), "event_wait_to_finish");
        EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
        Intent intent = new Intent(WaitUpDataActivity.this, ReportDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", String.valueOf(checkNo));
        startActivity(intent);
        //清楚蓝牙缓存
        BleDataHolder.cleanAll();
        finish();
    }

    @Override
    public void showReportExistFail(String ErrorMsg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showReportExistFail: 不存在, 接续等待,10秒后在请求");
        }
        //重新开启一个10秒倒计时
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the cleanup, so finishing by any route also cancels pending polls.
        BleDataHolder.cleanAll();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        this.finish();
    }
}
