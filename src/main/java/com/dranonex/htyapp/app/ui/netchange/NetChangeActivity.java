/*
 * Prompt shown when the network drops. Touching outside does not close it. Cancel simply closes
 * it, while confirm first opens the system wireless settings and then closes it. Both buttons
 * reach onViewClicked through @OnClick.
 */
package com.dranonex.htyapp.app.ui.netchange;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;

/**
 * 网络断开提示: opened on "event_network_off", closed by MainActivity on "event_network_on".
 */
public class NetChangeActivity extends BaseActivity {
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @Override
    public int getContentLayout() {
        return R.layout.activity_net_change;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Keeps an outside touch from closing the window, so the user has to pick one of the two
        // buttons.
        setFinishOnTouchOutside(false);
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

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
        // Runs for both buttons; for confirm, the settings screen has already been started.
        finish();
    }
}
