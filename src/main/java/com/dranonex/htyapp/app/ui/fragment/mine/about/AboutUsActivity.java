/*
 * Shows the app's about page: a toolbar whose back icon closes the screen, and an X5WebView that
 * loads the address in ConstantWeb.ABOUT with JavaScript enabled.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.about;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dranonex.htyapp.ConstantWeb;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.utils.X5WebView;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_us;
    }

    /**
     * No presenter is used, so attaching and detaching have nothing to do.
     */
    @Override
    protected void attachView() {
    }

    @Override
    protected void detachView() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Dark status-bar icons, with titleBar shifting the toolbar clear of the status bar.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        X5WebView webView = findViewById(R.id.webview);
        // JavaScript is switched on before loadUrl so the page's scripts run on its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ConstantWeb.ABOUT);
    }
}
