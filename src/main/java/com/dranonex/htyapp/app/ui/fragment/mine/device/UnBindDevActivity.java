/*
 * Screen that unbinds a device after the user enters a verification code. The send button checks
 * that a phone number is stored, shows a loading dialog and asks the presenter to request a code;
 * on success it starts a countdown on that button. The confirm button sends the trimmed code
 * through the presenter; on success it posts EventUnBindDev and closes. The presenter exists from
 * construction and is attached and detached in attachView and detachView. bindView must create the
 * dialog and initData must build apiService before any click reaches the presenter.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.device;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.event.EventUnBindDev;
import com.dranonex.htyapp.utils.ClearEditText;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;

import org.simple.eventbus.EventBus;

public class UnBindDevActivity extends BaseActivity<MineAllPresenter>  implements MineAllContract.mView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vercode)
    ClearEditText vercode;
    @BindView(R.id.send_verCode)
    TextView send_verCode;
    @BindView(R.id.unBind_Admit)
    TextView unBind_Admit;

    /**
     * Created with the field, so it is non-null before attachView runs and the null checks below
     * pass for every call as written.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    private LodingDialog dialog;

    @Override
    protected void attachView() {
        if (presenter!=null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter!=null)
            presenter.detachView();
        // The loading dialog is created in bindView, so this relies on bindView having run first.
        dialog.setNull();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        //toolBar设置
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this, "正在获取");
    }

    @Override
    public void initData() {
        // Every presenter call in onViewClicked passes this service, so both buttons depend on
        // initData having run.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
    }

    @OnClick({R.id.send_verCode, R.id.unBind_Admit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_verCode:
                // A missing preference defaults to the empty string, so an absent number and an
                // empty stored number take the same path. The number is only checked here. The
                // request itself carries the language, the token and ApiConstants.type.
                String userPhone =  PreferencesUtils.getString(this, "userPhone", "");
                if (userPhone.equals(""))
                {
                    T.showShort(App.mContext, "请完善您的手机号!");
                    return;
                }
                dialog.show();
                presenter.postLoginCode(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), ApiConstants.type);
                break;
            case R.id.unBind_Admit:
                // Trimming makes whitespace-only input count as empty, and the same trimmed text
                // is what gets submitted.
                if (vercode.getText().toString().trim().equals("")){
                    T.showShort(App.mContext, "请输入验证码");
                    return;
                }
                presenter.postUnBindDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),vercode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showLoginCodeSuccess() {
        dialog.dismiss();
        // Removing pending ticks first means a second success restarts the countdown from its
        // current value. Without it, two chains would each decrement recLen and the count would
        // run twice as fast.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showLoginCodeFail(String msg) {
        dialog.dismiss();
    }

    @Override
    public void showUnBindDevSuccess() {
        // Subscribers registered for the "event_un_bind_dev" tag get the event before this screen
        // finishes.
        EventBus.getDefault().post(new EventUnBindDev(),"event_un_bind_dev");
        finish();
    }

    /**
     * A failed unbind leaves the screen open with the entered code unchanged.
     */
    @Override
    public void showUnBindDevFail(String msg) {

    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Countdown state shared by runnable and handler. recLen holds the seconds left, and the
     * handler posts each one-second tick.
     */
    int recLen = 60;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: starting at 60, each tick disables the button, decrements and reposts,
            // showing 59s down to 0s over 60 ticks. The next tick sees 0, resets to 60, re-enables
            // the button, shows 60s and does not repost, which ends the chain.
            if (recLen==0){
                recLen = 60;
                send_verCode.setClickable(true);
                send_verCode.setText(getResources().getString(R.string.vercodesend)+"("+recLen+"s)");
            }else{
                send_verCode.setClickable(false);
                recLen--;
                send_verCode.setText(getResources().getString(R.string.vercodesend)+"("+recLen+"s)");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks stops the countdown from touching send_verCode after the activity
        // is destroyed.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_un_bind_dev;
    }
}
