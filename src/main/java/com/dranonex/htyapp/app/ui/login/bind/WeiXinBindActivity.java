/*
 * Lets a user attach a phone number to their account in three steps: request a verification code,
 * check whether the number is registered, then bind it. Taps on bt_send call postVerCode, and
 * showVeroSuccess starts a 60 second countdown that keeps the button disabled. Taps on admit check
 * both inputs and call postPhone. showPhoneRegisSuccess either asks for confirmation or binds at
 * once through postBindPhone. showBindSuccess then moves on to a profile form or the main screen
 * and finishes this one.
 */
package com.dranonex.htyapp.app.ui.login.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dranonex.htyapp.app.ui.login.agree.AgreementWevViewActivity;
import com.dranonex.htyapp.app.ui.login.country.CountryActivity;
import com.dranonex.htyapp.app.ui.login.personinfo.MyMessageActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.City;
import com.dranonex.htyapp.modle.bean.VerCodeLogin;
import com.dranonex.htyapp.utils.ClearEditText;
import com.dranonex.htyapp.utils.T;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WeiXinBindActivity extends BaseActivity<WeixinBindPresenter> implements WeixinBindContract.mView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.et_vero)
    ClearEditText et_vero;
    @BindView(R.id.bt_send)
    TextView bt_send;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.admit)
    TextView admit;
    /**
     * Created with the field so attachView always has a presenter to attach.
     */
    private WeixinBindPresenter presenter = new WeixinBindPresenter();
    /**
     * Built in initData from the shared Retrofit instance and passed into every presenter call.
     */
    private ApiService apiService;
    private LodingDialog dialog;
    private ConfirmDialog confirmDialog;
    /**
     * Created in initData; runs the countdown ticks and is cleared in onDestroy.
     */
    private MyHandler handler;
    /**
     * Seconds left on the resend countdown; 60 means no countdown is running.
     */
    int recLen = 60;
    /**
     * One countdown tick takes off one second, shows the new value and reposts itself a second
     * later. The first tick runs 1 s after showVeroSuccess and shows "(59 s)", and the sixtieth
     * shows "(0 s)". The next tick sees 0, resets recLen to 60 and makes the button clickable
     * again, so the button stays locked for about 61 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (recLen == 0) {
                recLen = 60;
                bt_send.setClickable(true);
                bt_send.setText(getResources().getString(R.string.vercodesend));
                bt_send.setTextColor(getResources().getColor(R.color.colorTheme));
                return;
            }
            bt_send.setClickable(false); //设置不可点击
            recLen = recLen - 1;
            bt_send.setText("(" + recLen + " s)");  //设置倒计时时间
            bt_send.setTextColor(getResources().getColor(R.color.vercode_normal));
            handler.postDelayed(this, 1000);
        }
    };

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
    public int getContentLayout() {
        return R.layout.activity_wei_xin_bind;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(view1 -> {
            finish();
        });

        mImmersionBar.titleBar(toolbar).keyboardEnable(true).statusBarDarkFont(true).init();
        dialog = new LodingDialog(this, "正在登录");
    }

    @Override
    public void initData() {
        // Choice 1 confirms binding and leaves the loading dialog for the bind callbacks to close;
        // any other choice closes the loading dialog. The confirmation dialog closes either way,
        // except when the phone field is empty and the handler returns early.
        confirmDialog = new ConfirmDialog(this, choice -> {
            if (choice == 1) {
                if (this.phone.getText() == null || this.phone.getText().toString().trim().equals("")) {
                    T.showShort(App.mContext, "请输入手机号!");
                    return;
                }
                presenter.postBindPhone(apiService, ApiConstants.getCurrentLanguage(), BleDataHolder.getUserInfo(),
                        phone.getText().toString().trim(), et_vero.getText().toString().trim());
            } else {
                dialog.dismiss();
            }
            confirmDialog.dismiss();
        });

        // Turning off long-click and text selection keeps the copy and paste menu from opening on
        // both input fields.
        phone.setLongClickable(false);
        phone.setTextIsSelectable(false);

        et_vero.setLongClickable(false);
        et_vero.setTextIsSelectable(false);

        handler = new MyHandler(this);

        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        bt_send.setClickable(true);
    }

    /**
     * Receives the country code posted under this tag on the main thread and shows it with a plus
     * sign, so "44" becomes "+44".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_country_code")
    private void onCountryCode(String code) {
        tv_address.setText("+" + code);
    }

    @Override
    public void showVeroSuccess() {
        dialog.dismiss();
        // Removing any pending tick first keeps a second success from running two countdowns side
        // by side, which would drop two seconds per second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showVeroFail(String msg) {
        dialog.dismiss();
    }

    /**
     * isExist 0 asks the user to confirm before binding, and 1 binds at once. Any other value does
     * nothing and leaves the loading dialog open.
     */
    @Override
    public void showPhoneRegisSuccess(int isExist) {
        if (isExist == 0) {
            confirmDialog.setContent(getResources().getString(R.string.weixin_check))
                    .setSure_Double(getResources().getString(R.string.weixin_check_admit))
                    .setCancel(getResources().getString(R.string.weixin_check_cancel))
                    .setVisibleDouble(true)
                    .show();
        } else if (isExist == 1) {
            if (this.phone.getText() == null || this.phone.getText().toString().trim().equals("")) {
                T.showShort(this, "请输入手机号!");
                return;
            }
            presenter.postBindPhone(apiService, ApiConstants.getCurrentLanguage(), BleDataHolder.getUserInfo(),
                    phone.getText().toString().trim(), et_vero.getText().toString().trim());
        }
    }

    @Override
    public void showPhoneRegisFail(String msg) {
        dialog.dismiss();
    }

    /**
     * fillInfo 0 opens MyMessageActivity with the phone, the code and login type 2 so the profile
     * can be completed. fillInfo 1 enters the main screen with the returned token. This screen
     * finishes in every case, also for a null result.
     */
    @Override
    public void showBindSuccess(VerCodeLogin verCodeLogin) {
        dialog.dismiss();
        if (verCodeLogin != null) {
            if (verCodeLogin.getFillInfo() == 0) {
                Intent intent = new Intent(this, MyMessageActivity.class);
                intent.putExtra("phone", phone.getText().toString().trim());
                intent.putExtra("verCodeContent", et_vero.getText().toString().trim());
                intent.putExtra("loginType", 2);
                startActivity(intent);
            } else if (verCodeLogin.getFillInfo() == 1) {
                Constants.toLoginMain(this, verCodeLogin.getToken());
            }
        }
        finish();
    }

    @Override
    public void showBindFail(String msg) {
        dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.setNull();
        }

        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }

        // Removing the tick keeps the countdown from touching views after destroy; the second call
        // also drops any other pending messages.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Holds the activity only weakly so that queued messages do not keep a destroyed screen alive.
     */
    static class MyHandler extends Handler {
        private WeakReference<WeiXinBindActivity> weakReference;

        public MyHandler(WeiXinBindActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeiXinBindActivity mainActivity = weakReference.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    // Message 1 closes the loading dialog and fills City's name list with the
                    // display country of each locale from City.getAllLocale, in the same order.
                    case 1:
                        mainActivity.dialog.dismiss();
                        String[] array = new String[City.getAllLocale().size()];
                        for (int i = 0; i < City.getAllLocale().size(); i++) {
                            array[i] = ((Locale) City.getAllLocale().get(i)).getDisplayCountry();
                        }
                        City.setStringsCity(array);
                        break;
                }
            }
        }
    }


    // 短按事件
    @OnClick({R.id.admit, R.id.bt_send, R.id.tv_address, R.id.ll_agree})
    public void onViewClicked(View view) {
        // All four views share this one handler, so each branch does its own checks. bt_send needs
        // a phone, and admit needs both phone and code and first asks whether the phone is
        // registered. ll_agree opens the agreement screen without extras, so its default page and
        // no title are used.
        switch (view.getId()) {
            case R.id.tv_address:
                startActivity(new Intent(WeiXinBindActivity.this, CountryActivity.class));
                break;
            case R.id.bt_send:
                if (this.phone.getText() == null || this.phone.getText().toString().trim().equals("")) {
                    T.showShort(this, "请输入手机号!");
                    return;
                }
                // The dialog stays up until showVeroSuccess or showVeroFail closes it.
                dialog.show();
                presenter.postVerCode(apiService, ApiConstants.getCurrentLanguage(), phone.getText().toString().trim(), ApiConstants.type);
                break;
            case R.id.admit:
                if (this.phone.getText() == null || this.phone.getText().toString().trim().equals("")) {
                    T.showShort(this, "请输入手机号!");
                    return;
                }
                if (this.et_vero.getText() == null || this.et_vero.getText().toString().trim().equals("")) {
                    T.showShort(this, "请输入验证码!");
                    return;
                }
                // Stays up through the registration check; a bind callback or cancelling the
                // confirmation closes it.
                dialog.show();
                presenter.postPhone(apiService, ApiConstants.getCurrentLanguage(), phone.getText().toString().trim());
                break;
            case R.id.ll_agree:
                startActivity(new Intent(this, AgreementWevViewActivity.class));
                break;
        }
    }

}
