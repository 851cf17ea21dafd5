/*
 * Connects the phone to a Bluetooth health-check device and, once connected, opens the
 * check-project screen. The device's serial code comes either from the user's registered device
 * (postMyDevice, then showMyDevSuccess) or from a scanned QR code. Either way it is sent through
 * postBleMac, and a valid MAC returned to showBleMacSuccess is stored in BLEHandler before
 * presenter.startCheck begins connecting behind a loading dialog. Connection callbacks are turned
 * into Messages with codes 1, 3, 4 and 5 and handled by MyHandler, which dismisses the dialog,
 * navigates, offers a retry or restarts the check. The serial code, name and main-page flag shared
 * with other screens live in BleDataHolder.
 */
package com.dranonex.htyapp.app.ui.fragment.home.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.ble.service.BLEHandler;
import com.dranonex.htyapp.app.ble.utils.BluetoothUtils;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.interprete.InterpreReportReadActivity;
import com.dranonex.htyapp.app.ui.fragment.home.project.HealthCheckProjectActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.BleInfo;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.event.EventFinish;
import com.dranonex.htyapp.utils.CommonUtils;
import com.dranonex.htyapp.utils.T;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.lang.ref.WeakReference;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HealthScanCheckActivity extends BaseActivity<HealthCheckPresenter> implements HealthCheckContract.healthView {
    private static final String TAG = "HealthScanCheckActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_ConnectDevices)
    TextView tv_ConnectDevices;
    @BindView(R.id.iv_ble_conn_center_circle)
    ImageView ivCircle;
    @BindView(R.id.scan)
    TextView scan;
    /**
     * Read from the "from" extra with default 2000, and set to 3000 when a disconnect message is
     * handled.
     */
    private int from;
    /**
     * Set true when a connect message is handled and false after a failure.
     */
    private boolean isChectioned;
    /**
     * Matched in onActivityResult to recognise the QR scanner's result.
     */
    private int REQUEST_CODE_SCAN = 111;
    private AnimationDrawable animCircle;
    ApiService apiService;
    /**
     * Serial code of the registered device, filled in by showMyDevSuccess.
     */
    private String deviceCode="";

    private LodingDialog dialog;
    private ConfirmDialog confirmDialog;
    private Handler mHandler;

    @Override
    public int getContentLayout() {
        return R.layout.activity_health_scan_check;
    }

    /**
     * Never reassigned after construction, so the null checks in attachView and detachView always
     * pass.
     */
    private HealthCheckPresenter presenter = new HealthCheckPresenter();

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
            // Registers for check-state changes; detachView undoes this through
            // BLEHandler.removeOnCheckStateChangeListener.
            presenter.registerCheckStateListener();
        }
    }

    @Override
    protected void detachView() {

        if (presenter != null) {
            // Unregisters the listener and disposes the notify subscription before detaching the
            // view.
            BLEHandler.getInstance().removeOnCheckStateChangeListener();
            presenter.disposeNotify();
            presenter.detachView();
        }
        // Unlike onDestroy there is no null check here, so the dialog must already have been
        // created in bindView.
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
        toolbar.setNavigationOnClickListener((View v) -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();

        // Loading dialog shown while the Bluetooth connection is set up; its text reads
        // "establishing Bluetooth connection".
        dialog = new LodingDialog(this, "正在建立蓝牙连接");


    }

    @Override
    public void initData() {
        from = getIntent().getIntExtra("from", 2000);
        // With the main-page flag set, a successful connection shows a toast and opens
        // HealthCheckProjectActivity, since both steps check BleDataHolder.getMain().
        BleDataHolder.setMainPage(true);
        startAllAnim();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // mHandler is created here, so connection callbacks that post messages need initData to
        // have run first.
        mHandler = new MyHandler(HealthScanCheckActivity.this);
        // Retry dialog callback: 1 dismisses it, shows the loading dialog and calls startCheck
        // again with the MAC already held by BLEHandler; any other value clears BleDataHolder and
        // closes the screen.
        confirmDialog=new ConfirmDialog(HealthScanCheckActivity.this,try_again->{
            confirmDialog.dismiss();
            if(try_again==1){
                dialog.show();
                presenter.startCheck(this);
            }else {
                BleDataHolder.cleanAll();
                finish();
            }

        });
        // First step of the chain: fetch the registered device, answered by showMyDevSuccess or
        // showMyDevFail.
        presenter.postMyDevice(apiService, ApiConstants.getCurrentLanguage(),Constants.getToken());
    }


    /**
     * Event-bus handler on the main thread for the "event_finish_activity" tag; it does the same
     * listener and notify teardown as detachView before finishing.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_finish_activity")
    private void onEventFinishThread(EventFinish event) {
        BLEHandler.getInstance().removeOnCheckStateChangeListener();
        presenter.disposeNotify();
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_finish_first_activity")
    private void onEventFinishFirstThread(EventFinish event) {
    }

    @Override
    public void showMyDevSuccess(MyDevice myDevice) {
        // A null device ends the chain here, with no request and no dialog change.
        if(myDevice!=null){
            deviceCode =myDevice.getCode();
            BleDataHolder.setSnCode(myDevice.getCode());
            BleDataHolder.setSnName(myDevice.getName());
            // Next step: resolve the device's MAC address from its code, answered by
            // showBleMacSuccess.
            presenter.postBleMac(apiService, ApiConstants.getCurrentLanguage(),Constants.getToken(), myDevice.getCode());
        }
    }

    @Override
    public void showMyDevFail(String msg) {
        dialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Restarts the animation when the activity is brought back with a new intent.
        startAllAnim();
    }

    private void startAllAnim() {
        startCircleAnim();
    }

    private void stopAllAnim() {
        stopCircleAnim();
    }

    private void startCircleAnim() {
        if (null != ivCircle) {
            // Swaps the static icon for the animation-list background, which must be an
            // AnimationDrawable for the cast below to succeed.
            ivCircle.setBackgroundResource(R.drawable.check_scan_icon_ble);
            ivCircle.setBackgroundResource(R.drawable.anim_ble_conn);
            animCircle = (AnimationDrawable) ivCircle.getBackground();
        }

        // Starts the animation only when it is not already running, so repeated calls from
        // onResume and onNewIntent do not restart it.
        if (null != animCircle && !animCircle.isRunning()) {
            animCircle.start();
        }
    }

    private void stopCircleAnim() {
        if (null != animCircle) {
            if (animCircle.isRunning()) {
                if (null != ivCircle) {
                    // Restores the static icon before stopping, so the view does not stay on a
                    // single animation frame.
                    ivCircle.setBackgroundResource(R.drawable.check_scan_icon_ble);
                }
                animCircle.stop();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAllAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAllAnim();
    }

    @OnClick({R.id.scan, R.id.iv_ble_conn_center_circle,R.id.tv_check_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ble_conn_center_circle:
                // Tapping the circle repeats the registered-device lookup from initData.
                BleDataHolder.setMainPage(true);
                presenter.postMyDevice(apiService, ApiConstants.getCurrentLanguage(),Constants.getToken());
                break;
            case R.id.scan:
                initScan();
                break;
            case R.id.tv_check_report:
                // Opens the report reader with fixed "DetectionAssistance" extras and an empty
                // weeks value.
                Intent intentUser = new Intent(HealthScanCheckActivity.this, InterpreReportReadActivity.class);
                intentUser.putExtra("type", "DetectionAssistance");
                intentUser.putExtra("url", "DetectionAssistance");
                intentUser.putExtra("weeks", "");
                startActivity(intentUser);
                break;
            default:
                break;
        }

    }

    private void initScan() {//扫描二维码
        // Asks for camera and storage permission. If granted, it launches the scanner with a
        // ZxingConfig. If denied, it opens this app's settings page and shows a toast saying
        // scanning cannot work without permission.
        AndPermission.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    Intent intent = new Intent(HealthScanCheckActivity.this, CaptureActivity.class);
                    /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册，是否播放提示音  震动等动能*/
                    ZxingConfig config = new ZxingConfig();
                    config.setReactColor(R.color.check_function);
                    config.setFrameLineColor(R.color.text999999);
                    config.setScanLineColor(R.color.check_function);
                    config.setFullScreenScan(false);
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }).onDenied(permissions -> {
            //可以打开权限设置
            Uri packageURI = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Toast.makeText(this, "没有权限无法扫描", Toast.LENGTH_LONG).show();
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner result with RESULT_OK is handled; a cancelled scan changes nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {

            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onActivityResult: content=" + content);
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onActivityResult: json 是否合法:" + CommonUtils.isGoodGson(content, BleInfo.class));
                if (!TextUtils.isEmpty(content)) {
                    // Two formats are accepted: JSON that parses as BleInfo (code and name), or a
                    // URI whose "code" query parameter holds the serial. For example, a URI with
                    // the query "code=ABC" stores "ABC" and requests its MAC.
                    if (CommonUtils.isGoodGson(content, BleInfo.class)) {
                        BleDataHolder.setMainPage(true);
                        BleInfo bleInfo = JSON.parseObject(content, BleInfo.class);
                        if (ApiConstants.isDebug)
                            Log.e(TAG, "onActivityResult: bleInfo.getCode()="+bleInfo.getCode());
                        // JSON without a code is ignored without any message.
                        if (null != bleInfo.getCode()) {
                            BleDataHolder.setSnCode(bleInfo.getCode());
                            BleDataHolder.setSnName(bleInfo.getName());
                            presenter.postBleMac(apiService, ApiConstants.getCurrentLanguage(),Constants.getToken(), bleInfo.getCode());
                        }
                    } else {
                        // On the URI path only the code is stored; BleDataHolder keeps whatever
                        // serial name it held before.
                        Uri uri = Uri.parse(content);
                        String code = uri.getQueryParameter("code");
                        if (!TextUtils.isEmpty(code)) {
                            BleDataHolder.setSnCode(code);
                            presenter.postBleMac(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),code);
                        }

                    }
                } else {
                    // Empty scan content shows a centred toast saying the QR code is wrong.
                    T.showShortCenter(HealthScanCheckActivity.this, "二维码有误!");
                }

            }
        }
    }

    @Override
    public void showBleMacSuccess(String bleMac) {
        // Only an address that passes checkBluetoothAddress is stored and starts the check;
        // otherwise a toast asks the user to scan again.
        if (BluetoothUtils.checkBluetoothAddress(bleMac)) {
            BLEHandler.setMacAddress(bleMac);
            if (ApiConstants.isDebug)
                Log.e(TAG, "showBleMacSuccess: macAddress=" + bleMac);
            dialog.show();
            presenter.startCheck(HealthScanCheckActivity.this);

        } else {
            T.showShort(App.mContext, "蓝牙地址不正确，请重新扫描");

        }
    }

    @Override
    public void showBleMacFail(String msg) {

    }

    @Override
    public void bleConnected(int code) {

        if (BleDataHolder.getMain())
            T.showShortCenter(HealthScanCheckActivity.this, "蓝牙已连接!");
        // Connection events go to MyHandler by code: 1 connected, 3 failed, 4 disconnected, 5
        // interrupted.
        Message message=Message.obtain();
        message.what=1;
        mHandler.sendMessage(message);
    }

    @Override
    public void bleConnectFailed(int code, String msg) {
        // The dialog is dismissed here and again when the handler processes code 3.
        dialog.dismiss();
        Message message=Message.obtain();
        message.what=3;
        mHandler.sendMessage(message);
    }


    @Override
    public void bleDisconnected() {
        Message message=Message.obtain();
        message.what=4;
        mHandler.sendMessage(message);
    }

    @Override
    public void showCheckInterrupt(String errInfo) {
        Message message=Message.obtain();
        Bundle data = new Bundle();
        // Concatenation turns a null errInfo into the text "null"; the code 5 branch of the
        // handler does not read this bundle.
        data.putString("errInfo",""+errInfo);
        message.setData(data);
        message.what=5;
        mHandler.sendMessage(message);

    }

    @Override
    public Activity getActivity() {
        return HealthScanCheckActivity.this;
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive;
     * messages that arrive after it is collected are dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<HealthScanCheckActivity> weakReference;
        public MyHandler(HealthScanCheckActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            HealthScanCheckActivity activity = weakReference.get();
            if(null!=activity){
                switch (msg.what){
                    case 1:
                        // Code 1 marks the device connected and closes the loading dialog, and
                        // opens the project screen only while the main-page flag is set.
                        activity.isChectioned=true;
                        activity.dialog.dismiss();
                        if(ApiConstants.isDebug)
                            Log.e(TAG, "handleMessage: 连接成功" );
                        if(BleDataHolder.getMain())
                            activity.startActivity(new Intent(activity,HealthCheckProjectActivity.class));
                        break;
                    case 3:
                        activity.dialog.dismiss();
                        if(ApiConstants.isDebug)
                            Log.e(TAG, "handleMessage:连接失败 " );
                        activity.isChectioned=false;
                        if(null!=activity.confirmDialog){
                            if(activity.confirmDialog.isShowing()){
                                // If the retry dialog is already showing, only its text is
                                // updated; otherwise it is also shown, so repeated failures do not
                                // open it twice. The texts read "connection failed, please
                                // reconnect", "back" and "connect".
                                activity.confirmDialog.setContent("蓝牙连接失败，请重新连接").setCancel("返回").setSure_Double("连接").setContentSize2(18);
                            }else {
                                activity.confirmDialog.setContent("蓝牙连接失败，请重新连接").setCancel("返回").setSure_Double("连接").setContentSize2(18).show();
                            }
                        }
                        if(null!=activity.dialog){
                            activity.dialog.dismiss();
                        }
                        break;
                    case 4:
                        // Code 4 restarts the check at once, without showing the loading dialog
                        // again.
                        activity.from=3000;
                        activity.dialog.dismiss();
                        activity.presenter.startCheck(activity);
                        break;
                    case 5:
                        activity.dialog.dismiss();
                        break;
                        default:
                            break;
                }
            }


        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ApiConstants.isDebug)
        Log.e(TAG, "onDestroy: 444444444444444" );
        // Releases the loading dialog, closes the retry dialog if it is showing and drops it, then
        // stops the animation.
        if(null!=dialog){
            dialog.setNull();
        }
        if(null!=confirmDialog){
            if(confirmDialog.isShowing()){
                confirmDialog.dismiss();
            }
            confirmDialog=null;
        }
        stopAllAnim();
        finish();
    }
}
