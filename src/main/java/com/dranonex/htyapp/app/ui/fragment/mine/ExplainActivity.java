/*
 * Shows a static explanation screen with a toolbar whose back arrow closes it, a title taken from
 * a string resource, and a hidden right-hand text view. The overrides supply the layout, wire the
 * toolbar and fill the views; attachView and detachView are left empty.
 */
package com.dranonex.htyapp.app.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;

/**
 * @Description: 说明
 */

public class ExplainActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Bound to the tv_check_report view, which this screen never uses and hides in initData.
     */
    @BindView(R.id.tv_check_report)
    TextView tv_right;

    @Override
    public int getContentLayout() {
        return R.layout.activity_explain;
    }

    @Override
    protected void attachView() {
    }

    @Override
    protected void detachView() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The toolbar must be installed as the action bar before getSupportActionBar can return
        // it; the null check covers a screen with no action bar.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Set after enabling home-as-up so this icon replaces the default arrow, and the click
        // handler closes the screen.
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Dark status bar icons, with the toolbar offset below the status bar by the ImmersionBar
        // library.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        tv_title.setText(this.getResources().getString(R.string.explain));
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
