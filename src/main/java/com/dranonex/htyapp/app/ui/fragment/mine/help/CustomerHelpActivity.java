/*
 * Help screen that loads a customer-service page in a web view and offers a call button and links
 * to two other help screens. initData builds the confirm dialog, sets url and currentUrl to the
 * same page and loads it. The web view client then records each navigated address in currentUrl.
 * Both the toolbar back icon and the hardware back key compare currentUrl with url to choose
 * between closing and stepping back in history. Calling runs from the confirm dialog through a
 * CALL_PHONE permission request to the dialer.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.help;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.utils.X5WebView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CustomerHelpActivity extends BaseActivity {

    private static final String TAG = "CustomerHelpActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.callUser)
    TextView callUser;
    @BindView(R.id.webview)
    X5WebView webView;

    private LodingDialog dialog;
    private ConfirmDialog confirmDialog;

    /**
     * url is the start page. currentUrl is the last address routed through
     * shouldOverrideUrlLoading. Equal values are treated as being on the start page.
     */
    private String url = "";
    private String currentUrl = "";

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {
        // dialog is created in bindView, so detachView relies on bindView having run.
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
        toolbar.setNavigationOnClickListener(v -> {
            // On the start page the icon closes the screen. Elsewhere, if the web view has
            // history, it shows the loading dialog and calls goBack twice; with no history it
            // closes.
            if (url.equals(currentUrl)) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    dialog.show();
                    webView.goBack();
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this, "正在加载");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_customer_help;
    }

    @OnClick({R.id.callUser, R.id.tv_not_receive, R.id.tv_health_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.callUser:
                // confirmDialog is created in initData, so this branch needs initData to have run.
                // Choosing option 1 in that dialog starts callCustomer.
                confirmDialog.setContent(getResources().getString(R.string.mine_help_callphonehint)).setContentSize2(18)
                        .setSure_Double(getResources().getString(R.string.mine_help_callphone), "#4A90E2", 20)
                        .setCancel(getResources().getString(R.string.cancel), "#666666", 20)
                        .setVisibleDouble(true)
                        .show();
                break;
            case R.id.tv_not_receive:
                tonotReceiveCode();
                break;
            case R.id.tv_health_check:
                toHealthCheck();
                break;
        }
    }

    //未收到健康码
    private void tonotReceiveCode() {
        startActivity(new Intent(CustomerHelpActivity.this, HealthNotReceiveHelpActivity.class));
    }

    //健康码查询
    private void toHealthCheck() {
        startActivity(new Intent(CustomerHelpActivity.this, HealthCheckHelpActivity.class));
    }


    /**
     * 申请电话权限
     */
    private void callCustomer() {
        RxPermissions rxPermissions = new RxPermissions(CustomerHelpActivity.this);
        // requestEachCombined emits one combined result for the listed permissions; with only
        // CALL_PHONE listed, granted reflects that permission alone. On refusal a toast is shown
        // and the app's system details page opens so the user can grant it there.
        rxPermissions.requestEachCombined(Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        CallPhone();
                    } else {
                        Toast.makeText(CustomerHelpActivity.this, "部分权限未打开，请设置", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
    }

    /**
     * 拨打电话
     */
    private void CallPhone() {
        // The number is a fixed literal, so the empty branch runs only if that literal is emptied.
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        String telPhone = "010-00000000";
        if (TextUtils.isEmpty(telPhone)) {
            Toast.makeText(CustomerHelpActivity.this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + telPhone));
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        // Shown before the first load; onProgressChanged dismisses it when progress reaches 100.
        dialog.show();
        // Any choice dismisses the dialog; only choice 1 goes on to the permission request and
        // dialer.
        confirmDialog = new ConfirmDialog(this, choice -> {
            if (choice == 1) {
                callCustomer();
            }
            confirmDialog.dismiss();
        });
        // Both fields start equal, so the first page loaded counts as the start page for the back
        // handlers.
        url = "https://service.example/HybridReport/index.html#/CustomerService";
        currentUrl = "https://service.example/HybridReport/index.html#/CustomerService";
        initWebView();
    }

    private void initWebView() {
        if (ApiConstants.isDebug)
            Log.e(TAG, "initWebView: url=" + url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a full 100 dismisses the dialog; intermediate progress values leave it
                // visible.
                if (newProgress == 100) {
                    dialog.dismiss();
                }
            }
        });
        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(false);
        //隐藏密码
        settings.setSavePassword(false);
        settings.setAllowUniversalAccessFromFileURLs(true);
        //缩放
        settings.setSupportZoom(true);
        //添加缓存功能
        settings.setAppCacheEnabled(true);
        //开启数据库缓存api
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        //开启缓存功能
        settings.setCacheMode(0);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);
        //默认缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setSaveFormData(true);
        //支持自定义窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowContentAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error, so that page is not shown.
                handler.cancel();    //表示取消连接
            }
        });

        if (webView.canGoBack()) {
            webView.goBack();
        }
        webView.loadUrl(url);
    }
    // 返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Off the start page with history, back shows the dialog, steps back twice and consumes
        // the event. With no history it falls through to the default handling. On the start page
        // it finishes and then also passes the key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!url.equals(currentUrl)) {
                if (webView.canGoBack()) {
                    dialog.show();
                    webView.goBack();
                    webView.goBack();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity goes away would leak its window, so it is
        // dismissed first.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        if (webView != null) {
            // Child views are removed before destroy so the web view is released with nothing
            // attached.
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }

}
