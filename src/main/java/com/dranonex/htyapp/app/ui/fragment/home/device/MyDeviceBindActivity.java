/*
 * Shows either a bind form or the details of the user's bound device, depending on what the server
 * returns. initData reads the deviceType extra to pick the picture, builds the ApiService and asks
 * the presenter for the current device. The presenter answers through the MineAllContract.mView
 * callbacks, which toggle ll_bind and ll_unBind. Binding needs a verification code, and requesting
 * one starts a 60-second countdown on post_device_code, driven by handler and runnable. A
 * successful bind posts event_is_bind_first and reloads the device, and an event_un_bind_dev event
 * also triggers a reload. The six result callbacks each dismiss the loading dialog.
 */
package com.dranonex.htyapp.app.ui.fragment.home.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dranonex.htyapp.app.ui.fragment.mine.device.UnBindDevActivity;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.event.EventDev;
import com.dranonex.htyapp.modle.event.EventIsBindFirst;
import com.dranonex.htyapp.modle.event.EventUnBindDev;
import com.dranonex.htyapp.utils.ClearEditText;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyDeviceBindActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {

    private static final String TAG = "MyDeviceBindActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_showDevice)
    ImageView iv_showDevice;
    @BindView(R.id.ll_unBind)
    LinearLayout ll_unBind;
    @BindView(R.id.et_device_num)
    ClearEditText et_device_num;
    @BindView(R.id.et_device_code)
    ClearEditText et_device_code;
    @BindView(R.id.post_device_code)
    TextView post_device_code;
    @BindView(R.id.bindDev)
    TextView bindDev;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_device_code)
    TextView tv_device_code;
    @BindView(R.id.tv_device_data)
    TextView tv_device_data;
    @BindView(R.id.unBindDev)
    TextView unBindDev;
    /**
     * Set from the deviceType extra. MyDeviceActivity sends "nail" or "belt"; any other value
     * leaves iv_showDevice with its layout picture.
     */
    String deviceType="";

    private ApiService apiService;
    /**
     * A single instance created in initData. showMyDevSuccess copies server values into it instead
     * of replacing it, and upBindData reads from it.
     */
    private MyDevice device;
    /**
     * Created along with the activity, so it exists before attachView connects it to this view.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    @Override
    public int getContentLayout() {
        return R.layout.activity_my_device_bind;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener((v) -> finish());
        mImmersionBar
                .titleBar(toolbar)
                .statusBarDarkFont(true).init();
        // Created here because initUIData and the verification-code request both show it.
        dialog =new LodingDialog(this,"正在获取");
    }

    @Override
    public void initData() {
        deviceType = getIntent().getStringExtra("deviceType");
        if (deviceType.equals("nail")){
            iv_showDevice.setImageResource(R.mipmap.device);
        }else if (deviceType.equals("belt")){
            iv_showDevice.setImageResource(R.mipmap.device2);
        }

        device=new MyDevice();
        // apiService is passed to every presenter call, so it must be set before initUIData runs
        // below.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        initUIData();
    }

    private void initUIData() {
        // The reply arrives through showMyDevSuccess or showMyDevFail, and both dismiss the dialog
        // shown on the next line.
        presenter.postMyDevice(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken());
        dialog.show();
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

        dialog.setNull();
    }

    @OnClick({R.id.post_device_code, R.id.bindDev,R.id.unBindDev})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.post_device_code://验证码
                initGetVerCode();
                break;
            case R.id.bindDev://绑定设备
                // Both inputs are trimmed before the check, so text made only of spaces counts as
                // empty and stops the request with a toast; the trimmed values are what get sent.
                if (et_device_num.getText()==null||et_device_num.getText().toString().trim().equals("")){
                    T.showShort(this,"请填写设备编号");
                    return;
                }
                if (et_device_code.getText()==null||et_device_code.getText().toString().trim().equals("")){
                    T.showShort(this,"请输入验证码");
                    return;
                }
                presenter.postBindDevice(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),
                        et_device_num.getText().toString().trim(),et_device_code.getText().toString().trim());
                break;
            case R.id.unBindDev:
                toUnBindDev();//解绑设备
                break;
            default:
                break;
        }
    }

    private void initGetVerCode() {

        // Without a stored userPhone, no code is requested, no dialog is shown and no countdown
        // starts.
        if (PreferencesUtils.getString(this,"userPhone","").equals("")){
            T.showShort(App.mContext,"请完善您的手机号!");
            return;
        }

        dialog.show();
        presenter.postLoginCode(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),ApiConstants.type);

    }

    @Override
    public void showLoginCodeSuccess() {
        dialog.dismiss();
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showLoginCodeSuccess: 获取验证码成功");
        }
        // Pending ticks are removed first, so a repeated success restarts the countdown instead of
        // running two chains that both decrement recLen.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);//每隔1s执行
    }

    @Override
    public void showLoginCodeFail(String error) {
        dialog.dismiss();
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showLoginCodeFail: 获取验证码失败");
        }
    }

    private void toUnBindDev() {
        Intent intent=new Intent(this, UnBindDevActivity.class);
        startActivity(intent);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_un_bind_dev")
    private void onEventUnBindDevThread(EventUnBindDev EventUnBindDev) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initUIData();
            }
        });
    }

    @Override
    public void showBindDevSuccess() {
        EventBus.getDefault().post(new EventIsBindFirst(),"event_is_bind_first");
        dialog.dismiss();
        runOnUiThread(() -> initUIData());///刷新UI
    }
    @Override
    public void showBindDevFail(String error) {
        dialog.dismiss();
    }
    @Override
    public void showMyDevSuccess(MyDevice device) {
        dialog.dismiss();
        EventBus.getDefault().post(new EventDev(),"event__dev");
        // A null device is treated as nothing bound: the title switches to the bind title and
        // ll_unBind is shown in place of ll_bind.
        if (device==null){//还没绑定设备
            tv_title.setText("绑定设备");
            ll_bind.setVisibility(View.GONE);
            ll_unBind.setVisibility(View.VISIBLE);
        }else{//已经绑定设备，展示设备数据
            // Values are copied into this.device because upBindData reads the field, not this
            // parameter.
            this.device.setBindTime(device.getBindTime());
            this.device.setCode(device.getCode());
            this.device.setId(device.getId());
            this.device.setName(device.getName());
            ll_bind.setVisibility(View.VISIBLE);
            ll_unBind.setVisibility(View.GONE);
            runOnUiThread(()->{
                tv_title.setText("设备详情页");
                upBindData();
            });
        }
    }

    private void upBindData() {
        if (device!=null){
            // Concatenating with an empty string turns a null name or code into the text "null"
            // instead of throwing.
            tv_device_name.setText(""+device.getName());
            tv_device_code.setText(""+device.getCode());
            tv_device_data.setText(""+ MyDataUtils.getDateToString(device.getBindTime(),"yyyy-MM-dd"));
        }
    }

    @Override
    public void showMyDevFail(String error) {
        dialog.dismiss();
    }

    private LodingDialog dialog;
    /**
     * Seconds left in the code countdown. runnable lowers it once a second and resets it to 60
     * when it reaches zero.
     */
    int recLen = 60;

    Handler handler = new Handler();
    /**
     * Trace: one second after a code is sent, the first run sets recLen to 59, shows (59s) and
     * reschedules itself. The 60th run shows (0s). The next run finds zero, restores the button
     * text and clickability, and stops rescheduling.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen == 0) {
                recLen = 60;
                post_device_code.setClickable(true);
                post_device_code.setText(getResources().getString(R.string.vercodesend));
            } else {
                post_device_code.setClickable(false);
                recLen--;
                post_device_code.setText("(" + recLen + "s)");
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks are removed so that runnable no longer updates post_device_code
        // after the activity is destroyed.
        handler.removeCallbacks(runnable);//关闭定时器处理
        handler.removeCallbacksAndMessages(null);//关闭定时器处理
        this.finish();
    }

}
