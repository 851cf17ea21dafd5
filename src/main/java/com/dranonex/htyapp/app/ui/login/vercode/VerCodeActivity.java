/*
 * Runs the screen where the user types the SMS verification code sent to the phone number passed
 * in the intent extra "phone", then logs in with it. initData starts a 60-second resend countdown
 * on handler, schedules a one-off keyboard toggle through MyHandler, and listens for a completed
 * code. A completed code and the login button both show the loading dialog and call
 * VerCodePresenter.postVerLogin, while the resend button calls postVerCode. The presenter answers
 * through the verCodeView callbacks, which dismiss the dialog and then either restart the
 * countdown or open the profile-filling or main screen.
 */
package com.dranonex.htyapp.app.ui.login.vercode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.login.personinfo.MyMessageActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.app.views.VerificationCodeView;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.VerCodeLogin;
import com.dranonex.htyapp.utils.PreferencesUtils;

import java.lang.ref.WeakReference;

public class VerCodeActivity extends BaseActivity<VerCodePresenter> implements VercodeContract.verCodeView, View.OnClickListener {

    private static final String TAG = "VerCodeActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView codeView;
    @BindView(R.id.tv_sendPhone)
    TextView tv_sendPhone;
    @BindView(R.id.tv_sendAgain)
    TextView tv_sendAgain;
    @BindView(R.id.vercode)
    TextView vercode;
    LodingDialog dialog;
    /**
     * Seconds left before the code can be requested again; runnable counts it down and sets it
     * back to 60 once it reaches zero.
     */
    int recLen = 60;

    /**
     * Created with the activity and never reassigned, so the null checks in attachView and
     * detachView always pass.
     */
    private VerCodePresenter presenter = new VerCodePresenter();
    private ApiService apiService;
    /**
     * Holds the last full code reported by codeView; until that happens it is empty, so tapping
     * the login button early sends an empty code.
     */
    private String verCodeContent = "";

    String phone;
     InputMethodManager inputMethodManager;

    Handler handler = new Handler();


    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    //倒计时
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: starting at 60, each tick lowers and shows the value, so "(0s)" appears
            // after 60 seconds. The next tick lands here, sets the label back to 60s, makes the
            // button clickable and stops rescheduling.
            if (recLen == 0) {
                recLen = 60;
                tv_sendAgain.setClickable(true);
                tv_sendAgain.setText(getResources().getString(R.string.vercodesend) + "(" + recLen + "s)");
            } else {
                tv_sendAgain.setClickable(false);
                recLen--;
                tv_sendAgain.setText(getResources().getString(R.string.vercodesend) + "(" + recLen + "s)");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_ver_code;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mImmersionBar.titleBar(toolbar)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();

        dialog = new LodingDialog(this, "正在登录");
    }

    @Override
    public void initData() {

        // One second after start, message 1 makes MyHandler toggle the soft keyboard and move
        // focus to tv_sendPhone.
        handlernew = new MyHandler(this);
        Message message = Message.obtain();
        message.what = 1;
        handlernew.sendMessageDelayed(message, 1000);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        phone = getIntent().getStringExtra("phone");
        tv_sendPhone.setText(getResources().getString(R.string.sendcode) + phone);
        tv_sendAgain.setClickable(false);
        tv_sendAgain.setText(getResources().getString(R.string.vercodesend) + "(" + recLen + "s)");
        // The first countdown tick runs one second later; the label already shows the full 60s and
        // the resend button stays disabled until the countdown ends.
        handler.postDelayed(runnable, 1000);
        tv_sendAgain.setOnClickListener(this);
        tv_sendAgain.setClickable(false);
        vercode.setOnClickListener(this);
        // Fires once every digit is entered; it stores the code before toLogin reads it, so the
        // order of these lines matters.
        codeView.setOnCodeFinishListener(content -> {
            verCodeContent = content;
            hideSoftKeyBoard();
            toLogin();
        });
    }


    private void toLogin() {
        dialog.show();
        presenter.postVerLogin(apiService, ApiConstants.getCurrentLanguage(), phone, verCodeContent);
    }

    private void initGetVerCode(String phone) {

        presenter.postVerCode(apiService, ApiConstants.getCurrentLanguage(), "" + phone, ApiConstants.type);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendAgain:
                dialog.show();
                // The number goes in the request's third argument, with ApiConstants.type as the
                // code type.
                initGetVerCode(phone);//重新获取验证码
                break;
            case R.id.vercode://登录
                dialog.show();
                presenter.postVerLogin(apiService, ApiConstants.getCurrentLanguage(), phone, verCodeContent);
                break;
        }
    }

    @Override
    public void showVerCodeSuccess() {//请求code成功

        dialog.dismiss();
        // Restarts the countdown. recLen is already back at 60 here, because the resend button
        // only becomes clickable after runnable resets it.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showVerCodeFail(String str) {

        dialog.dismiss();

    }

    @Override
    public void showVerLoginSuccess(VerCodeLogin verCodeLogin) {
        dialog.dismiss();
        if (verCodeLogin != null) {
            // A fillInfo of 0 sends the user to fill in their profile, carrying the phone, the
            // code and loginType 1. A value of 1 stores the login flag and token before the main
            // screen opens.
            if (verCodeLogin.getFillInfo() == 0) {
                Intent intent = new Intent(this, MyMessageActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("verCodeContent", verCodeContent);
                intent.putExtra("loginType", 1);
                startActivity(intent);
            } else if (verCodeLogin.getFillInfo() == 1) {
                PreferencesUtils.putBoolean(App.mContext, "isLogin", true);
                //主页面
                Constants.setToken(verCodeLogin.getToken());
                startActivity(new Intent(this, MainActivity.class));
            }
            // Runs for any non-null response, so a fillInfo other than 0 or 1 closes this screen
            // without opening another; a null response keeps the screen open.
            finish();
        }
    }

    @Override
    public void showVerLoginFail(String str) {
        dialog.dismiss();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so runnable does not update views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    private MyHandler handlernew;

    /**
     * Holds the activity only weakly, so a delayed message does not keep a finished activity in
     * memory; if the activity has been collected, the message is ignored.
     */
    static class MyHandler extends Handler {

        private WeakReference<VerCodeActivity> weakReference;


        public MyHandler(VerCodeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            VerCodeActivity activity = weakReference.get();
            if (activity != null && msg.what == 1) {
                activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The toggle uses HIDE_NOT_ALWAYS, so the keyboard hides again unless the user
                // opened it explicitly.
                activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                activity.tv_sendPhone.requestFocus();
            }
        }
    }
}
