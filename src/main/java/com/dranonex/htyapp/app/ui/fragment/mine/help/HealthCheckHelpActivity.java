/*
 * Static help screen showing the health-check layout under a toolbar whose back icon closes it. No
 * presenter is attached and initData loads nothing, so all content comes from the layout file.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.help;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;

public class HealthCheckHelpActivity extends BaseActivity {

    private static final String TAG = "HealthCheckHelpActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The toolbar becomes the action bar so the home-as-up setting below applies to it.
        setSupportActionBar(toolbar);
        //toolBar设置
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        // The navigation icon only finishes this activity, returning to whichever screen started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_health_check_help;
    }

    /**
     * Nothing to fetch; the layout returned by getContentLayout holds all the text shown.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
