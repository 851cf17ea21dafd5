/*
 * Shows a web page in an X5 web view under a toolbar. It loads the address from the "url" extra
 * or, without one, a default agreement page. runActivity packs the address and a toolbar title
 * into the launching intent. bindView sets the title from that intent, makes the back arrow finish
 * the screen and creates the loading dialog. initData then shows that dialog and calls
 * initWebView, which configures and loads the page, so bindView must run before initData; the
 * dialog closes when the page reports 100 percent progress.
 */
package com.dranonex.htyapp.app.ui.login.agree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgreementWevViewActivity extends BaseActivity {

    private static final String TAG = "AgreementWevViewActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    X5WebView webView;
    /**
     * Address actually loaded; initWebView replaces it with either the default page or the "url"
     * extra.
     */
    private String url = "";
    /**
     * Created in bindView, shown in initData and dismissed by the progress callback in
     * initWebView.
     */
    private LodingDialog dialog;

    /**
     * Starts this screen with both extras set; the title goes to the action bar and the url
     * replaces the default page.
     */
    public static void runActivity(Context context, String url, String title) {
        context.startActivity(new Intent(context, AgreementWevViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_agreement_wev_view;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // When the screen is launched without extras, as the agreement link in
            // WeiXinBindActivity does, no title is found here.
            supportActionBar.setTitle(getIntent().getStringExtra("title"));
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(view1 -> {
            finish();
        });

        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();

        dialog = new LodingDialog(this, "正在加载");
    }

    @Override
    public void initData() {
        // Shown before loading starts so the user sees a busy state until onProgressChanged
        // reaches 100.
        dialog.show();
        initWebView();
    }

    /**
     * 用来设置WebView状态
     */
    private void initWebView() {
        // Without a "url" extra the user agreement page opens.
        url = "https://app.example/HybridReport/index.html#/UserProtocol";
        // The extra only replaces the default address when the intent actually carries it.
        if (getIntent().hasExtra("url")) url = getIntent().getStringExtra("url");

        if (ApiConstants.isDebug) {
            Log.e(TAG, "initWebView: url=" + url);
        }


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Only the final value closes the dialog; intermediate values such as 40 or 80
                // leave it on screen.
                if (progress == 100) {
                    dialog.dismiss();
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setSupportZoom(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowContentAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.setWebViewClient(new WebViewClient() {
            // Every navigation is loaded in this same view and reported as handled, so links stay
            // inside this screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses the page whose certificate check failed, so its content is
                // not shown.
                sslErrorHandler.cancel();
            }
        });


        // Steps back only when the view already holds history; on a freshly created view this is
        // skipped.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        webView.loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the web view is torn down together with
        // anything it hosts.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }
}
