/*
 * Hosts the app's five-tab main screen and runs its start-up work. initData builds the tab
 * fragments, starts the push service, initialises JPush and asks MainPresenter for the user's
 * details. A MyHandler queue fires delayed jobs for the notification prompt, the version check and
 * push registration. Presenter results come back through the MainContract.mView callbacks, which
 * set the JPush alias and open the update page. EventBus tags for network loss, network return and
 * quit drive the other activities and shut-down. mHandler, apiService and intentService are set in
 * initData, so every later path that uses them depends on initData having run first.
 */
package com.dranonex.htyapp.app.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.service.PushMyService;
import com.dranonex.htyapp.app.ui.fragment.active.ActiveFragment;
import com.dranonex.htyapp.app.ui.fragment.home.HomeFragment;
import com.dranonex.htyapp.app.ui.fragment.home.report.ReportFragment;
import com.dranonex.htyapp.app.ui.fragment.mine.MineFragment;
import com.dranonex.htyapp.app.ui.fragment.monitor.MonitorFragment;
import com.dranonex.htyapp.app.ui.main.notice.OpenNoticeActivity;
import com.dranonex.htyapp.app.ui.netchange.NetChangeActivity;
import com.dranonex.htyapp.app.ui.updata.UpdateDialogActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmPremissionDialog;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.VersonData;
import com.dranonex.htyapp.modle.event.EventNetChange;
import com.dranonex.htyapp.modle.event.EventQuit;
import com.dranonex.htyapp.utils.ExampleUtil;
import com.dranonex.htyapp.utils.NotificationsUtils;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.mView {
    private static final String TAG = "MainActivity";
    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;
    //文本
    private String[] tabText = {"健康", "报告", "我的", "圈子", "活动"};
    //未选中icon
    private int[] normalIcon = {R.mipmap.main_home_un, R.mipmap.ic_nav_report, R.mipmap.main_mine_un, R.mipmap.main_circle_un, R.mipmap.main_active_un};
    //选中时icon
    private int[] selectIcon = {R.mipmap.main_home, R.mipmap.ic_nav_reported, R.mipmap.main_mine, R.mipmap.main_circle, R.mipmap.main_active};
    //fragment
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Attached and detached through attachView and detachView; every presenter request here and in
     * MyHandler goes through this instance.
     */
    private MainPresenter presenter = new MainPresenter();
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means no hint yet,
     * so a first press lands far more than 2000 ms after it and shows the hint.
     */
    private long exitTime = 0;
    /**
     * Privacy consent dialog built in initData; its own callback dismisses it through this field.
     */
    private ConfirmPremissionDialog confirmDialog;
    /**
     * Retrofit service created in initData and passed into every presenter request, including the
     * ones MyHandler sends later.
     */
    private ApiService apiService;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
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


    //网络断开监听
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_network_off")
    private void onEventNetWorkOffThread(EventNetChange event) {
        // Opens the offline page when the "event_network_off" tag is posted; the
        // "event_network_on" handler below closes it again.
        startActivity(new Intent(MainActivity.this, NetChangeActivity.class));
    }

    //网络恢复监听
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_network_on")
    private void onEventNetWorkOnThread(EventNetChange event) {
        // Closes the offline page through the activity stack once the network returns.
        ActivityManager.getActivityManager().finishActivity(NetChangeActivity.class);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    /**
     * Kept so the quit handler can stop the same PushMyService that initData started.
     */
    private Intent intentService = null;

    @Override
    public void initData() {
        // Must run before any handler message or presenter request, because both read apiService.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        // Created before the delayed messages below are queued and before initJPPush or the alias
        // callback can post to it.
        mHandler = new MyHandler(this);

        // Fragment order must match tabText, normalIcon and selectIcon index by index; showNav
        // selects by this same index.
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(ReportFragment.newInstance());
        mFragments.add(MineFragment.newInstance());
        mFragments.add(MonitorFragment.newInstance());
        mFragments.add(ActiveFragment.newInstance());
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(mFragments)
                .fragmentManager(getSupportFragmentManager())
                .addLayoutRule(1)
                .addLayoutBottom(100)
                .onTabClickListener((view, position) -> false)
                .mode(0)
                .build();
        intentService = new Intent(getApplicationContext(), PushMyService.class);
        startService(intentService);//开启service

        //初始化极光
        JPushInterface.init(getApplicationContext());
        JPushInterface.resumePush(getApplicationContext());
        // The result arrives in showBaiseMessSuccess, which sets the JPush alias and registers the
        // mobile number for push.
        presenter.postBaiseMes(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());

        boolean notificationEnabled = NotificationsUtils.isNotificationEnabled(this);
        if (ApiConstants.isDebug) {
            Log.e(TAG, "initData: 通知知否开启 ::" + "notificationEnabled= " + notificationEnabled);
        }
        // When notifications are off, message 1 opens OpenNoticeActivity after 1000 ms.
        if (!notificationEnabled) {
            Message msg2 = Message.obtain();
            msg2.what = 1;
            mHandler.sendMessageDelayed(msg2, 1000);
        }

        // Clears the quit flag that onEventQuitThread sets, so a fresh start is not treated as
        // quitting.
        Constants.setisQuit(false);

        // Message 2 starts the version check 2000 ms after start-up, after the 1000 ms delay of
        // the notice prompt.
        Message msg = Message.obtain();
        msg.what = 2;
        mHandler.sendMessageDelayed(msg, 2000);

        runOnUiThread(
                () -> {
                    applyPermission();
                }
        );


        // Position 0 declines: all activities are finished and the app exits. Position 1 accepts
        // and stores the "pirvate" flag so the dialog is not shown again.
        confirmDialog = new ConfirmPremissionDialog(this, position -> {
            if (position == 0) {
                confirmDialog.dismiss();
                ActivityManager.getActivityManager().finishAllActivity();
                finish();
            } else if (position == 1) {
                PreferencesUtils.putBoolean(App.mContext, "pirvate", true);
                confirmDialog.dismiss();
            }
        });

        // The default of false means the dialog is shown until consent has been stored once.
        if (!PreferencesUtils.getBoolean(App.mContext, "pirvate", false)) {
            confirmDialog.show();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_quit")
    private void onEventQuitThread(EventQuit event) {
        // Sets the quit flag, clears the JPush alias with an empty string and null tags, stops the
        // push service started in initData and closes this screen.
        Constants.setisQuit(true);
        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, mAliasCallback);
        stopService(intentService);
        finish();

    }

    /**
     * Opens the update page only when the server version is strictly newer than the installed one,
     * e.g. "1.2.10" against "1.2.9". A null result shows nothing. Any exception from reading the
     * package version or from comparing, such as a null version string, is caught and printed.
     */
    public void showVersonSuccess(VersonData data) {
        try {
            if (data != null) {
                if (compareVersion(data.getVersion(), getVersionName()) > 0) {
                    showUpdatePage(data.getVersion(), data.getPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares dot-separated versions segment by segment. A missing segment counts as "0", so
     * "2.0" and "2" are equal. Numeric segments compare as numbers, so "1.10" against "1.9"
     * reaches 10 > 9 at index 1 and returns 1. A non-numeric segment falls back to string order,
     * e.g. "0b" against "0a" is positive. Only the sign of the result has meaning, because the
     * fallback returns a character difference.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    // 提示本次更新
    private void showUpdatePage(String version, String path) {
        // Posts the launch of UpdateDialogActivity, passing the new version and the download path
        // as the "versionName" and "versionPath" extras.
        new Handler().post(() -> {
            Intent intent = new Intent(MainActivity.this, UpdateDialogActivity.class);
            intent.putExtra("versionName", version);
            intent.putExtra("versionPath", path);
            startActivity(intent);
        });
    }


    /**
     * Reads the versionName of this app's own package. A failed lookup throws
     * PackageManager.NameNotFoundException, which showVersonSuccess catches.
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Single queue for the delayed start-up jobs and the alias retries; onDestroy clears all of
     * its pending messages.
     */
    private Handler mHandler;

    /**
     * Dispatches on msg.what. MSG_SET_ALIAS sets the JPush alias from msg.obj, 1 opens the
     * notification prompt, 2 requests the version, and 4 registers msg.obj for push. The activity
     * is held weakly so a delayed message does not keep it alive; once the activity is collected,
     * messages are dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<MainActivity> weakReference;

        public MyHandler(final MainActivity activity) {
            weakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MainActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SET_ALIAS:
                        JPushInterface.setAliasAndTags(activity, (String) msg.obj, null, activity.mAliasCallback);
                        break;
                    case 1:
                        new Handler().post(() -> activity.startActivity(new Intent(activity, OpenNoticeActivity.class)));
                        break;
                    case 2:
                        Log.e(TAG, "handleMessage:  go to get versionCode");
                        activity.presenter.postVerson(activity.apiService, ApiConstants.getCurrentLanguage());
                        break;
                    case 4:
                        // Appending "" turns a null obj into the text "null" instead of passing
                        // null; isNew is always 1 here.
                        activity.presenter.postPush(activity.apiService, Constants.getToken(), (String) msg.obj + "", 1);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Requests every listed permission as one combined result. If any permission is denied, a
     * toast is shown and the app's system settings page opens so the user can grant it there.
     */
    private void applyPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.CALL_PHONE)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        // All permissions are granted !
                    } else {
                        Toast.makeText(this, "部分权限未打开，请设置", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double press to exit. A press more than 2000 ms after the last hint shows the hint and
        // records the time. A second press within 2000 ms, e.g. at 1500 ms, finishes all
        // activities. Returning true consumes the key, so the default back behaviour does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                T.showShort(App.mContext, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                //关闭所有activity  然后退出
                ActivityManager.getActivityManager().finishAllActivity();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showBaiseMessSuccess(MyDetailData data) {

        // A null result does nothing. A null mobile number passes "" to initJPPush, which returns
        // early, and push registration is skipped. Otherwise the number becomes both the alias and
        // the payload of message 4.
        if (data != null) {
            runOnUiThread(
                    () -> {
                        //设置标签
                        initJPPush(data.getMobile() == null ? "" : data.getMobile() + "");
                        if (data.getMobile() != null) {
                            Message msg = Message.obtain();
                            msg.what = 4;
                            msg.obj = data.getMobile();
                            mHandler.sendMessage(msg);
                        }
                    }
            );
        }
    }


    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * True between onResume and onPause; the field is static, so it reflects whichever instance
     * was resumed or paused last.
     */
    public static boolean isForeground = false;
    /**
     * The what code for alias messages, kept apart from the numbered jobs 1, 2 and 4 in MyHandler.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Skips an empty alias or one that ExampleUtil.isValidTagAndAlias rejects. Otherwise it queues
     * MSG_SET_ALIAS so that MyHandler calls setAliasAndTags with mAliasCallback.
     */
    protected void initJPPush(String mobile) {
        if (ApiConstants.isDebug) {
            Log.e("wudi", "设置 alias =" + mobile);
        }
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(mobile)) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, mobile));

    }

    /**
     * Code 0 stores "htyAppJGPush" as true. Code 6002 re-queues the same alias through MyHandler
     * after 60,000 ms. Any other code stores false.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success3333333333333";
                    if (ApiConstants.isDebug) {
                        Log.e("wudi", logs);
                    }
                    PreferencesUtils.putBoolean(App.mContext, "htyAppJGPush", true);
                    break;
                case 6002:
                    // 超时，60秒后重试
                    Message msg = mHandler.obtainMessage(MSG_SET_ALIAS, alias);
                    mHandler.sendMessageDelayed(msg, 1000 * 60);
                    break;
                default:
                    PreferencesUtils.putBoolean(App.mContext, "htyAppJGPush", false);
                    break;
            }

        }

    };


    @Override
    public void showVersonFail(String errMsg) {
    }


    public void showPushSuccess() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showPushSuccess: 消息注册成功!");
        }
    }

    @Override
    public void showPushFail(String errMsg) {
    }

    @Override
    public void showBaizeMessFail(String errMsg) {

    }


    /**
     * Removes every pending handler message so delayed jobs and alias retries do not run after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Selects a tab by its index in mFragments and does nothing while the bar is unbound.
     */
    public void showNav(int index) {
        if (navigationBar != null) {
            navigationBar.selectTab(index);
        }
    }
}
