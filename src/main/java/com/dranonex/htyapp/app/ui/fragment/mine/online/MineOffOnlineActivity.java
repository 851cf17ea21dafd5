/*
 * Lists the offline health-check reports stored in the local database whose checkNumber equals the
 * saved "userPhone" value, and lets the user delete or upload one. A row action stores the row
 * index in mPosition and, unless isUploading is set, opens a confirm dialog. Confirming an upload
 * runs toUpLoad, initCheckTimes and toNextCheck, and then toUpOnNet, which posts a multipart
 * request through the presenter. The presenter's success callback removes the record and starts a
 * countdown that asks the server whether the report exists, repeating until it does. When the
 * report exists, the report detail screen opens and this one closes; a failed upload resets the
 * row and offers a retry.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthCheckContract;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthCheckPresenter;
import com.dranonex.htyapp.app.ui.fragment.mine.wallet.WalletActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.HuaSDataConsume;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.ReportOffOnline;
import com.dranonex.htyapp.modle.bean.UploadReport;
import com.dranonex.htyapp.modle.db.ReportOffOnlineDao;
import com.dranonex.htyapp.modle.event.EventCheckingErr;
import com.dranonex.htyapp.modle.event.EventFinish;
import com.dranonex.htyapp.modle.event.EventNetChange;
import com.dranonex.htyapp.modle.event.EventWait;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.RecyclerViewDivider;
import com.dranonex.htyapp.utils.T;
import com.dranonex.htyapp.utils.ThreadPoolManager;
import com.wudi.me.utils.code.FileUtils;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MineOffOnlineActivity extends BaseActivity<HealthCheckPresenter> implements HealthCheckContract.healthView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OffOnlineAdapter adapter;

    /**
     * Filtered, reversed copy of the database rows shown by the adapter; mPosition indexes into
     * this list.
     */
    private ArrayList<ReportOffOnline> data;
    private ReportOffOnlineDao reportDao;
    private HealthCheckPresenter presenter = new HealthCheckPresenter();
    /**
     * Set from the profile fetched in initData and again on network reconnect; stays 0 until that
     * reply arrives.
     */
    private int isVip = 0;
    String totalCount = "0";
    String current = "0";
    private ConfirmDialog confirmDialog;
    private ConfirmDialog confirmCheck;
    private ConfirmDialog confirmdetele, confirmUpLoad, confirmUpLoadFail;
    private LodingDialog dialog;
    /**
     * True from toNextCheck until the upload succeeds or fails; while it is true, row delete and
     * upload actions only show a toast.
     */
    boolean isUploading = false;
    /**
     * Row index chosen by the last delete or upload action; every later step of that action reads
     * data.get(mPosition), so the list must not shift in between.
     */
    int mPosition;
    ApiService apiService;
    RequestBody body;
    File file;
    /**
     * Package number and share URL kept from the last successful upload, because the row itself is
     * removed before the report check runs.
     */
    String reccentPackageNo, reccentUrl;
    /**
     * Countdown in one-second ticks for the report-existence poll, reset to 10 before each round.
     */
    int recLen = 10;
    Handler handler = new Handler();
    /**
     * With recLen at 10, it reposts itself ten times, decrementing each time; on the eleventh
     * tick, about 11 s after being posted, it resets recLen and asks whether the report for
     * reccentPackageNo exists. It does not repost itself then, so showReportExistFail starts the
     * next round.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen == 0) {
                recLen = 10;
                presenter.postReportisExist(apiService, ApiConstants.getCurrentLanguage(), reccentPackageNo, Constants.getToken());
            } else {
                recLen--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void attachView() {
        // Connects the presenter's replies, the show methods below, to this activity and registers
        // its check-state listener.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.registerCheckStateListener();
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
    public int getContentLayout() {
        return R.layout.activity_mine_off_online;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).keyboardEnable(true).init();
        dialog = new LodingDialog(this, "正在上传");
    }

    /**
     * On the network-on event, refetches the profile so isVip follows the server again.
     */
    @Subscriber(tag = "event_network_on", mode = ThreadMode.MAIN)
    private void onEventNetWorkOnThread(EventNetChange event) {
        presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    @Override
    public void initData() {
        reportDao = App.getInstance().getDaoSession().getReportOffOnlineDao();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        initAdapter();
        // Balance prompt: it always dismisses first, and confirm opens the wallet screen.
        confirmDialog = new ConfirmDialog(this, which -> {
            confirmDialog.dismiss();
            //前往充值界面--
            if (which == 1) {
                startActivity(new Intent(this, WalletActivity.class));
            }
        });
        confirmCheck = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int ok) {
                confirmCheck.dismiss();
            }
        });
        confirmdetele = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int ok) {
                // Confirm removes the chosen row from the database and the list, refreshes the
                // adapter and posts event_finish_error; any other button only closes the dialog.
                if (ok == 1) {
                    reportDao.delete(data.get(mPosition));
                    data.remove(data.get(mPosition));
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventCheckingErr(), "event_finish_error");
                }
                confirmdetele.dismiss();
            }
        });
        // The upload prompt and the retry prompt both start the same upload path on confirm.
        confirmUpLoad = new ConfirmDialog(this, which -> {
            if (which == 1) {
                toUpLoad();
            }
            confirmUpLoad.dismiss();
        });
        confirmUpLoadFail = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int ok) {
                if (ok == 1) {
                    toUpLoad();
                }
                confirmUpLoadFail.dismiss();
            }
        });
    }

    private void toUpLoad() {
        initCheckTimes();
    }

    /**
     * Resets each stored record's upload flag before filtering by userPhone, so rows start in the
     * not-uploading state; the list is then reversed so the last loaded record appears first.
     */
    private void initAdapter() {
        data = new ArrayList<>();
        data.clear();
        List<ReportOffOnline> all = reportDao.loadAll();
        if (all.size() != 0) {
            for (int i = 0; i < all.size(); i++) {
                all.get(i).setIsUpload(false);
                if (all.get(i).getCheckNumber().equals(PreferencesUtils.getString(this, "userPhone")))
                    data.add(all.get(i));
            }
        }
        Collections.reverse(data);
        adapter = new OffOnlineAdapter(this, data);
        LinearLayoutManager msgLayoutManager = new LinearLayoutManager(this);
        msgLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(msgLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(this, R.color.mine_back)));
        // Action 1 is delete and action 2 is upload; tapping again while the matching dialog is
        // open closes it instead of reopening it.
        adapter.setOnDeteleListener((action, po) -> {
            if (!isUploading) {
                mPosition = po;
                if (action == 1) {
                    if (confirmdetele != null) {
                        if (confirmdetele.isShowing()) {
                            confirmdetele.dismiss();
                        } else {
                            confirmdetele.setContent("是否删除该条数据?").setVisibleDouble(true).setSure_Double("确定").setCancel("取消").setContentSize2(20).show();
                        }
                    }
                } else if (action == 2) {
                    //上传
                    if (confirmUpLoad != null) {
                        if (confirmUpLoad.isShowing()) {
                            confirmUpLoad.dismiss();
                        } else {
                            confirmUpLoad.setContent("是否上传该条数据?").setVisibleDouble(true).setSure_Double("确定").setCancel("取消").setContentSize2(20).show();
                        }
                    }
                }
            } else {
                T.showShortCenter(this, "有正在上传任务,请稍后!");
            }
        });
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMyBaiseMsgSuccess(MyDetailData myDetailData) {
        if (myDetailData != null) {
            isVip = myDetailData.getIsVip();
        }
    }

    @Override
    public void showMybaiseMsgFail(String error) {

    }

    @Override
    public void showHuaSCountSuccess(int count) {
        // Stored as text; a failed count resets it to "0".
        totalCount = count + "";
    }

    @Override
    public void showHuaSCountFail(String error) {
        totalCount = "0";
    }

    @Override
    public void showHuaSCountConsumeSuccess(HuaSDataConsume dataConsume) {
        // Runs on the UI thread, stores the consumed amount as text (both branches yield "0" for
        // 0), then enters the upload path through initCheckTimes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dataConsume.getConsume() == 0) {
                    current = "0";
                } else {
                    current = dataConsume.getConsume() + "";
                }
                initCheckTimes();
            }
        });
    }

    @Override
    public void showHuaSCountConsumeFail(String error) {

    }

    @Override
    public void showCheckTimesSuccess() {
        initCheckTimes();
    }

    @Override
    public void showCheckTimesFail(String message) {
        // Shows the daily-limit notice (five checks, advice against more within 24 hours) with a
        // single OK button, or closes it if it is already open.
        if (confirmCheck != null) {
            if (confirmCheck.isShowing()) {
                confirmCheck.dismiss();
            } else {
                confirmCheck.setContent("尊敬的客户,您今天已连续检测了五次,为了保证检测数据准确性,不建议在24小时内多次检测!").setVisibleDouble(false)
                        .setSure_Single("确定").setContentSize2(19).show();
            }
        }
    }

    @Override
    public void showFreeCheckSuccess(boolean b) {
        toNextCheck();
    }

    private void initCheckTimes() {
        toNextCheck();
    }

    private void toTip() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            } else {
                confirmDialog.setContent("余额不足,请充值!").show();
            }
        }
    }

    /**
     * Blocks further row actions and marks the chosen row as uploading so the adapter can show it,
     * then hands toUpOnNet to the shared thread pool with a 1000 ms delay.
     */
    private void toNextCheck() {
        isUploading = true;
        data.get(mPosition).setIsUpload(true);
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        ThreadPoolManager.getInstance().addDelayExecuteTask(() -> toUpOnNet(), 1000);
    }

    private void toUpOnNet() {
        // Reads the record's file path and metadata and builds a form-data body with the file as
        // packageFile plus the language, token, package, type, certificate and serial fields.
        file = new File(data.get(mPosition).getFile());
        RequestBody requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("language", ApiConstants.getCurrentLanguage())
                .addFormDataPart("token", Constants.getToken())
                .addFormDataPart("packageNo", data.get(mPosition).getPackageNo())
                .addFormDataPart("packageFile", file.getName(), requestBodyFile)
                .addFormDataPart("type", data.get(mPosition).getType())
                .addFormDataPart("customerRelCertificate", data.get(mPosition).getCustomerRelCertificate())
                .addFormDataPart("snCode", data.get(mPosition).getSnCode())
                .build();
        // Forwards progress to onUpProgresListener as action 0 on start, action 1 with a whole
        // percent while sending (percent 0.374 gives 37) and action 2 with 100 when done; the
        // listener must be set through setOnUpProgressListener before an upload starts.
        RequestBody requestBod = ProgressHelper.withProgress(body, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                onUpProgresListener.onItemUpProgressClick(0, 0);
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                int value = (int) (percent * 100);
                onUpProgresListener.onItemUpProgressClick(1, value);
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                onUpProgresListener.onItemUpProgressClick(2, 100);
            }
        });
        presenter.postUpHealthFile(apiService, requestBod);
    }

    @Override
    public void showUpFileSuccess(UploadReport report) {
        EventBus.getDefault().post(new EventCheckingErr(), "event_finish_error");
        Log.e("===>>", "文件上传成功showUpFileSuccess:");
        reccentPackageNo = report != null ? report.getPackageNo() : data.get(mPosition).getPackageNo();
        reccentUrl = report != null ? report.getShare_url() : "";
        FileUtils.delete(file);
        reportDao.delete(data.get(mPosition));
        data.remove(data.get(mPosition));
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        isUploading = false;
        handler.removeCallbacks(runnable);
        recLen = 10;
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showUpFileFail(String error) {
        Log.e("===>>", "文件上传失败showUpFileFail: " + error);
        isUploading = false;
        data.get(mPosition).setIsUpload(false);
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        if (confirmUpLoadFail != null) {
            if (confirmUpLoadFail.isShowing()) {
                confirmUpLoadFail.dismiss();
            } else {
                confirmUpLoadFail.setContent("是否重新上传该条数据?").setVisibleDouble(true).setSure_Double("确定").setCancel("取消").setContentSize2(20).show();
            }
        }
    }

    /**
     * Long.parseLong needs reccentPackageNo to be a numeric string; otherwise it throws
     * NumberFormatException.
     */
    @Override
    public void showReportExistSuccess() {
        // the uploaded item was already removed from the list, so use the package number kept on upload
        toReportWevView(Long.parseLong(reccentPackageNo));
    }

    /**
     * Posts the wait and finish-activity events, opens the report detail screen with the kept
     * share URL and the package number as a string id, then clears the BLE data holder and closes.
     */
    private void toReportWevView(long packageNo) {
        EventBus.getDefault().post(new EventWait(), "event_wait_to_finish");
        EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
        //跳转报告界面
        Intent intent = new Intent(this, ReportDetailActivity.class);
        intent.putExtra("url", reccentUrl);
        intent.putExtra("id", String.valueOf(packageNo));
        startActivity(intent);
        BleDataHolder.cleanAll();
        finish();
    }

    @Override
    public void showReportExistFail(String error) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Receiver of upload progress, set from outside; action codes are 0 start, 1 progress, 2
     * finished.
     */
    public onUpProgresListener onUpProgresListener;

    public interface onUpProgresListener {
        void onItemUpProgressClick(int action, int postion);
    }

    public void setOnUpProgressListener(onUpProgresListener onUpProgresListener) {
        this.onUpProgresListener = onUpProgresListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        if (confirmCheck != null) {
            if (confirmCheck.isShowing()) {
                confirmCheck.dismiss();
            }
            confirmCheck = null;
        }
        if (confirmdetele != null) {
            if (confirmdetele.isShowing()) {
                confirmdetele.dismiss();
            }
            confirmdetele = null;
        }

        if (confirmUpLoad != null) {
            if (confirmUpLoad.isShowing()) {
                confirmUpLoad.dismiss();
            }
            confirmUpLoad = null;
        }
        if (confirmUpLoadFail != null) {
            if (confirmUpLoadFail.isShowing()) {
                confirmUpLoadFail.dismiss();
            }
            confirmUpLoadFail = null;
        }
        data.clear();
        finish();
    }
}
