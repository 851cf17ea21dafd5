/*
 * Screen reached after card-binding details are submitted. It reads the phone number, identity
 * fields and token from the launching Intent and shows the phone number in colour ahead of a hint
 * string. It offers two buttons: one opens CardComplaintActivity with the token, the other returns
 * to LoginActivity. As the BindCardContract view, it handles two outcomes. On success it marks the
 * user as logged in, stores the token and opens MainActivity. On failure it only closes the
 * loading dialog. The presenter is created with the activity and is attached and detached through
 * the base class hooks.
 */
package com.dranonex.htyapp.app.ui.login.bindcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.login.complaint.CardComplaintActivity;
import com.dranonex.htyapp.app.ui.login.login.LoginActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.utils.PreferencesUtils;

//绑卡申请，提交资料
public class BindCardActivity extends BaseActivity<BindCardPresenter> implements BindCardContract.mView {

    /**
     * Created in bindView and used by both result callbacks and by detachView, so it must not be
     * touched before bindView runs.
     */
    private LodingDialog dialog;
    private ApiService apiService;
    /**
     * Built when the field is initialised, so attachView always finds an instance.
     */
    private BindCardPresenter presenter = new BindCardPresenter();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_numhint)
    TextView tv_numhint;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tv_backorlogin)
    TextView tv_backorlogin;

    /**
     * These empty defaults are replaced in initData by the Intent extras, which are null when a
     * key is missing.
     */
    String phone = "";
    String name = "";
    String sex = "";
    String certificateType = "";
    String cardNum = "";
    String birthday = "";
    String token = "";

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_card;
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
        // dialog is dereferenced without a check, which relies on bindView having created it.
        dialog.setNull();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        // The toolbar's back arrow just closes this screen.
        toolbar.setNavigationOnClickListener(view1 -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // The loading dialog's text is a fixed "submitting" label.
        dialog = new LodingDialog(BindCardActivity.this, "正在提交");
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        // The phone number arrives under the key "num", not "phone".
        phone = getIntent().getStringExtra("num");
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        certificateType = getIntent().getStringExtra("certificateType");
        cardNum = getIntent().getStringExtra("cardNum");
        birthday = getIntent().getStringExtra("birthday");
        token = getIntent().getStringExtra("token");

        // The hint reads as the phone number followed by the string resource. If "num" is missing,
        // the text starts with "null" and phone.length() below throws.
        tv_numhint.setText(phone + getResources().getString(R.string.updatacardhinttw));
        // trim() only affects leading and trailing spaces. A phone value with leading spaces would
        // therefore shift the coloured range.
        SpannableString sp = new SpannableString(tv_numhint.getText().toString().trim());
        // Colours characters 0 to phone.length(). For example, an 11-digit number with hint "…"
        // colours indexes 0–10 and leaves the hint plain. With SPAN_EXCLUSIVE_EXCLUSIVE, text
        // inserted at either edge is not coloured.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 0, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_numhint.setText(sp);

    }

    /* 去当前设备上登录 */
    @OnClick({R.id.tv_backorlogin, R.id.tv_continue
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_backorlogin:
                // The complaint screen receives only the token, and this screen stays on the back
                // stack.
                Intent intent = new Intent(BindCardActivity.this, CardComplaintActivity.class);
                intent.putExtra("token", token);
                startActivity(intent);
                break;
            case R.id.tv_continue:
                // Despite its id, tv_continue leads back to the login screen.
                toLogin();
                break;
        }
    }

    private void toLogin(){
        Intent intent = new Intent(BindCardActivity.this, LoginActivity.class);
        startActivity(intent);
        // Closing here removes this screen, so back from the login screen does not return to it.
        finish();
    }

    /* 上传个人信息登录成功*/
    @Override
    public void showMsgLoginSuccess() {
        dialog.dismiss();
        toMainActivity();
    }

    /* 上传个人信息登录失败*/
    @Override
    public void showMsgLoginFail(String msg) {
        // The message is not shown here, because the presenter has already shown it as a toast.
        dialog.dismiss();
    }

    private void toMainActivity() {
        // The login flag and the token are both written before MainActivity starts, and this
        // screen then finishes.
        PreferencesUtils.putBoolean(App.mContext, "isLogin", true);
        Constants.setToken(token);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
