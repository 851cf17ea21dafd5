/*
 * Displays a static layout under a toolbar whose navigation icon closes the screen. It has no
 * presenter and loads no data, so attachView and initData are empty, and detachView only releases
 * the loading dialog that bindView creates.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;

/**
 * 解读申请结果页面
 **/
public class ExplainResultActivity extends BaseActivity{
    private LodingDialog dialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {
        // Relies on bindView having created the dialog first.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_explain_result;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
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
        // Dark status-bar text is set from the start here, unlike the report screen, which
        // switches it while the app bar scrolls.
        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();//初始化，默认透明状态栏和黑色导航栏
        dialog = new LodingDialog(this, "正在加载");
    }

    @Override
    public void initData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
