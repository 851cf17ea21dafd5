/*
 * Drives the login screen: the user either types an 11-character phone number and asks for a
 * verification code, or signs in through WeiXin authorization. Clicks go to onViewClicked, which
 * shows the loading dialog and hands the request to loginPresenter. The presenter answers through
 * the loginView callbacks, which close that dialog and open VerCodeActivity, WeiXinBindActivity or
 * MainActivity. The WeiXin path has two halves: login() sends an authorization request, and the
 * result arrives later on the "event_weixin_login" bus tag, whose code is then posted to the
 * server. Country-code and language changes also arrive as bus events.
 */
package com.dranonex.htyapp.app.ui.login.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.ui.login.agree.AgreementWevViewActivity;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.login.bind.WeiXinBindActivity;
import com.dranonex.htyapp.app.ui.login.country.CountryActivity;
import com.dranonex.htyapp.app.ui.login.vercode.VerCodeActivity;
import com.dranonex.htyapp.app.ui.main.ActivityManager;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmPremissionDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.City;
import com.dranonex.htyapp.modle.bean.CounterData;
import com.dranonex.htyapp.modle.bean.OnChangeLanguageEvent;
import com.dranonex.htyapp.modle.bean.WeiXinLoginInfo;
import com.dranonex.htyapp.modle.event.EventWeixinHandler;
import com.dranonex.htyapp.modle.weixin.WeiXin;
import com.dranonex.htyapp.utils.ClearEditText;
import com.dranonex.htyapp.utils.MultiLanguageUtil;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.loginView {
    private static final String TAG = "LoginActivity";
    /**
     * Created with the activity and used directly for each request below; attachView and
     * detachView connect and release its reference to this view.
     */
    private LoginPresenter loginPresenter = new LoginPresenter();
    @BindView(R.id.phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.vercode)
    TextView btnver;
    private ApiService apiService;
    /**
     * Filled by showCountrySuccess; each successful load appends to it rather than replacing it.
     */
    private ArrayList<CounterData> mData;
    /**
     * Shared loading dialog, shown before a request in onViewClicked and closed by each
     * verification-code and WeiXin-info callback, success or failure.
     */
    private LodingDialog lodingDialog;

    private int savedLanguageType;
    /**
     * Privacy confirmation dialog; its callback result decides whether the app closes or the
     * consent flag is saved.
     */
    private ConfirmPremissionDialog confirmDialog;

    @Override
    public void attachView() {
        //实现presenter和view交互
        if (null != loginPresenter) {
            loginPresenter.attachView(this);
        }
    }

    @Override
    public void detachView() {
        //presenter和view解绑
        if (null != loginPresenter) {
            loginPresenter.detachView();
        }
        // Assumes lodingDialog was already created in bindView.
        lodingDialog.setNull();
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true).init();
        lodingDialog = new LodingDialog(this, "加载中");
        // ADJUST_PAN pans the window so the focused phone field stays visible, instead of resizing
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initData() {
        // The permission results come back asynchronously, so the rest of the setup below does not
        // wait for them.
        applyPermission();
        mData = new ArrayList<>();
        // Built once here and passed into each presenter call.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        etPhone.addTextChangedListener(new MyTextWatcher());
        // Starts disabled because the field starts empty.
        btnver.setEnabled(false);
        // Turning off long-press and text selection keeps the copy and paste menu from opening on
        // the phone field.
        etPhone.setLongClickable(false);
        etPhone.setTextIsSelectable(false);

        // The handler holds this activity only through a weak reference; see MyHandler.
        handler = new MyHandler(this);
        savedLanguageType = MultiLanguageUtil.getInstance().getLanguageType();

        // 0: 不同意，退出应用；1: 同意并记住
        confirmDialog = new ConfirmPremissionDialog(this, result -> {
            if (result == 0) {
                confirmDialog.dismiss();
                ActivityManager.getActivityManager().finishAllActivity();
                finish();
            } else if (result == 1) {
                confirmDialog.dismiss();
                // The key is spelled "pirvate", and the read below uses the same spelling, so both
                // must change together.
                PreferencesUtils.putBoolean(LoginActivity.this, "pirvate", true);
            }
        });

        // The default is false, so the dialog appears on first launch; once result 1 has saved
        // true, it no longer appears.
        Boolean isPrivate = (Boolean) PreferencesUtils.getBoolean(LoginActivity.this,
                "pirvate", false);
        Log.e(TAG, "isPrivate" + isPrivate);
        if (!isPrivate) {
            confirmDialog.show();
        }

    }

    private void applyPermission() {
        final RxPermissions rxPermission = new RxPermissions(this);
        // requestEachCombined emits one combined result for all seven permissions, so a single
        // denial among them is enough to open this app's settings page.
        rxPermission.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.CALL_PHONE
        ).subscribe(permission -> {
            if (permission.granted) {
                // 用户已经同意该权限

            } else {
                Toast.makeText(this, "请开启权限设置", Toast.LENGTH_SHORT).show();
                Intent mIntent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI points the settings screen at this app's own details page.
                mIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(mIntent);
            }
        });
    }

    @OnClick({R.id.iv_weixin, R.id.tv_address, R.id.vercode, R.id.ll_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vercode:
                lodingDialog.show();
                // Sends the raw field text; the button can only be clicked while that text is
                // exactly 11 characters long.
                loginPresenter.postVerCode(apiService, ApiConstants.getCurrentLanguage(), etPhone.getText().toString() + "", ApiConstants.type);
                break;
            case R.id.tv_address://跳转到选择国籍区号
                startActivity(new Intent(LoginActivity.this, CountryActivity.class));
                break;
            case R.id.iv_weixin:
                //微信登录
                lodingDialog.show();
                login();
                break;
            case R.id.ll_agreement:
                AgreementWevViewActivity.runActivity(this, "https://app.example/HybridReport/index.html#/UserProtocol", "使用协议");
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_language")
    public void onChangeLanguageEvent(OnChangeLanguageEvent event) {
        if (ApiConstants.isDebug)
            Log.e(TAG, "ChangeLanguage" + event.languageType);
        Intent intent;
        intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP together with CLEAR_TASK clears the whole task and starts a new LoginActivity,
        // so the screen is rebuilt under the new language setting.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_country_code")
    private void onCountryCode(String code) {
        tvAddress.setText("+" + code);
    }

    /**
     * Starts WeiXin authorization only when the API object exists and reports the app as
     * installed; the answer does not return here but through onEventWeiXinThread.
     */
    public void login() {
        if (ApiConstants.isDebug)
            Log.e(TAG, "微信-->>login: ");

        if (App.getIWXAPI() != null && App.getIWXAPI().isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
            req.scope = "snsapi_userinfo";
            //用于保持请求和回调的状态，授权请求或原样带回
            req.state = "wechat_sdk_wudi";
            //向微信发送请求
            App.getIWXAPI().sendReq(req);
        } else {
            lodingDialog.dismiss();
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the authorization code from the WeiXin response to the server; the reply lands in
     * showWeixinInfoSuccess or showWeixinInfoFail.
     */
    public void getAccessToken(String code) {
        loginPresenter.postWeixinInfo(apiService, ApiConstants.getCurrentLanguage(), code);
    }

    private void toWeixinBindActivity() {
        Intent intent = new Intent(LoginActivity.this, WeiXinBindActivity.class);
        startActivity(intent);
    }

    private LoginActivity.MyHandler handler;

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_login")
    private void onEventWeiXinThread(EventWeixinHandler info) {
        WeiXin weiXin = info.getWeiXin();
        if (ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinThread: onEventWeiXinThread  ----->>>>微信: "
                + "weiXin.getType() = " + weiXin.getType());

        //微信登录
        if (weiXin.getType() == 1) {
            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    lodingDialog.dismiss();
                    T.showShort(App.mContext, "拒绝登录");
                    if (ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinThread: 拒绝登录");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    T.showShort(App.mContext, "取消登录");
                    lodingDialog.dismiss();
                    if (ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinThread: 取消登录");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinThread: 微信登录");
                    // ERR_OK leaves the loading dialog up; the server callback that follows from
                    // getAccessToken closes it.
                    getAccessToken(weiXin.getCode());
                    break;
            }
        }
    }

    @Override
    public void showVerCodeSuccess() {
        lodingDialog.dismiss();
        Intent intent = new Intent(App.mContext, VerCodeActivity.class);
        // The phone field is read again at this point, so the extra carries whatever the field
        // holds when the server answers.
        intent.putExtra("phone", etPhone.getText().toString());
        startActivity(intent);
    }

    @Override
    public void showVerCodeFail(String msg) {
        // Only closes the dialog; the presenter has already shown the server message as a toast.
        lodingDialog.dismiss();
    }

    @Override
    public void showWeixinInfoSuccess(WeiXinLoginInfo weiXinLoginInfo) {
        // Both branches close the dialog first; only the already-bound branch stores the token and
        // the isLogin flag before going to MainActivity.
        lodingDialog.dismiss();
        if (weiXinLoginInfo.getUserInfo() != null) {
            //如果不为null 说明没绑定过 跳转到绑定页面
            toWeixinBindActivity();
        } else {
            //如果为null说明微信绑定过,使用微信登录功用 跳转到主页面
            //保存微信给到的token;
            if (ApiConstants.isDebug) Log.e(TAG, "showWeixinInfoSuccess: 微信已经绑定过   ::  ==null");
            Constants.setToken(weiXinLoginInfo.getToken());
            PreferencesUtils.putBoolean(App.mContext, "isLogin", true);
            toMainActivity();
        }
    }

    private void toMainActivity() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        // finish() removes the login screen, so going back from MainActivity does not return here.
        finish();
    }

    @Override
    public void showWeixinInfoFail(String msg) {
        lodingDialog.dismiss();

        if (ApiConstants.isDebug) Log.e(TAG, "showWeixinInfoFail: 微信info 请求失败 ::msg=" + msg);

    }

    @Override
    public void showCountrySuccess(ArrayList<CounterData> list) {
        // A null list is skipped; otherwise its entries are added to the end of mData.
        if (list != null) {
            mData.addAll(list);
        }
    }

    @Override
    public void showCountryFail(String msg) {
        if (ApiConstants.isDebug)
            Log.e(TAG, "showCountryFail: msg=" + msg);
    }

    /**
     * Checks the length on every change. For example, 10 characters keep the button disabled with
     * the plain background, 11 enable it with the pressed background, and 12 disable it again.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(charSequence) && charSequence.toString().length() == 11) {
                btnver.setBackgroundResource(R.drawable.background_circlebutton_press);
                btnver.setEnabled(true);
            } else {
                btnver.setEnabled(false);
                btnver.setBackgroundResource(R.drawable.background_circlebutton);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before bindView ran; a visible dialog is closed first
        // so it is not left attached to a destroyed activity.
        if (lodingDialog != null) {
            if (lodingDialog.isShowing()) {
                lodingDialog.dismiss();
            }
            lodingDialog.setNull();
        }
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep a destroyed
     * LoginActivity reachable; once the activity is gone, messages are ignored.
     */
    static class MyHandler extends Handler {
        private WeakReference<LoginActivity> weakReference;

        public MyHandler(LoginActivity loginActivity) {
            weakReference = new WeakReference<>(loginActivity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity loginActivity = weakReference.get();
            if (loginActivity != null)
                switch (msg.what) {
                    // Message 1 builds one display country name per entry of City.getAllLocale(),
                    // in the same order, and stores the array with City.setStringsCity.
                    case 1:
                        String[] str=new String[City.getAllLocale().size()];
                        for (int i=0;i<City.getAllLocale().size();i++){
                            str[i]= City.getAllLocale().get(i).getDisplayCountry();
                        }
                        City.setStringsCity(str);
                        break;
                }
        }
    }
}
