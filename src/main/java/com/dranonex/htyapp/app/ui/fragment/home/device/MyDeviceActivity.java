/*
 * Shows a device picker with two rows, each opening MyDeviceBindActivity with a deviceType extra
 * of "nail" or "belt". tv_unbind and the toolbar's back arrow both just close the screen. The
 * screen also closes when an event tagged event_is_bind_first arrives on the event bus.
 * MyDeviceBindActivity posts that event after a successful bind, so the user does not come back to
 * the picker.
 */
package com.dranonex.htyapp.app.ui.fragment.home.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.modle.event.EventIsBindFirst;
import com.dranonex.htyapp.modle.event.EventUnBindDev;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyDeviceActivity extends BaseActivity {

    private static final String TAG = "MyDeviceActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_device_01)
    LinearLayout ll_device_01;
    @BindView(R.id.ll_device_02)
    LinearLayout ll_device_02;
    @BindView(R.id.tv_unbind)
    TextView tv_unbind;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_device;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The navigation icon serves as the back action, and all it does is finish this activity.
        toolbar.setNavigationIcon(R.mipmap.iv_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // init() applies the chained settings: dark status bar text, with the toolbar given to
        // titleBar.
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar).init();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @OnClick({R.id.ll_device_01, R.id.ll_device_02,R.id.tv_unbind})
    public void onViewClicked(View view) {
        Intent intent;
        // Both device rows open the same bind screen and differ only in the deviceType extra,
        // which MyDeviceBindActivity reads to choose the device picture.
        switch (view.getId()) {
            case R.id.ll_device_01:
                intent = new Intent(this, MyDeviceBindActivity.class);
                intent.putExtra("deviceType", "nail");
                startActivity(intent);
                break;
            case R.id.ll_device_02:
                intent = new Intent(this, MyDeviceBindActivity.class);
                intent.putExtra("deviceType", "belt");
                startActivity(intent);
                break;
            case R.id.tv_unbind:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_un_bind_dev")
    private void onEventUnBindDevThread(EventUnBindDev EventUnBindDev) {
    }


    /**
     * Closing here on a successful bind means pressing back from the bind screen skips this
     * picker.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_is_bind_first")
    private void onEventIsBindFirstThread(EventIsBindFirst dev) {
        this.finish();
    }
}
