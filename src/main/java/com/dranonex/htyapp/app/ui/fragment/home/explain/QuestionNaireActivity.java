/*
 * Loads a questionnaire web page into an X5WebView and lets the user move on to
 * ExplainResultActivity through the tv_admit button. The page address is a base address chosen by
 * build flags plus the user token. bindView sets up the toolbar and creates the loading dialog.
 * initData then shows that dialog and calls initWebView, which configures the view and starts the
 * load, so bindView must run before initData. The chrome client closes the dialog once load
 * progress reaches 100, and detachView releases it.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the questionnaire page in a web view.
 */
public class QuestionNaireActivity extends BaseActivity {


    /**
     * Bound by QuestionNaireActivity_ViewBinding from R.id.webview; onDestroy checks it for null
     * before releasing it.
     */
    @BindView(R.id.webview)
    X5WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in bindView, shown in initData, dismissed by the chrome client and released in
     * detachView.
     */
    private LodingDialog dialog;
    private static final String TAG = "QuestionNaireActivity";
    private ApiService apiService;
    /**
     * Full address given to loadUrl: the chosen base address followed by the token query; stays
     * empty until initWebView runs.
     */
    String url = "";

    @Override
    protected void detachView() {
        // Calls setNull on the dialog made in bindView, so bindView must have run before this.
        dialog.setNull();
    }

    @Override
    protected void attachView() {
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_question_naire;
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
        // Configures the inherited immersion bar with dark status-bar text and the toolbar as its
        // title bar.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // Must exist before initData, which calls show on it.
        dialog = new LodingDialog(this, "正在加载");
    }

    @OnClick({R.id.tv_admit})
    public void onViewClicked(View view) {
        // Only tv_admit is routed here by the binding; the screen stays on the back stack under
        // ExplainResultActivity.
        if (view.getId() == R.id.tv_admit) {
            Intent intent = new Intent(QuestionNaireActivity.this, ExplainResultActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        // Shown before the load starts so it covers the page until progress reaches 100.
        dialog.show();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initWebView();
    }

    private void initWebView() {
        // Two flags pick among three hosts: with is9001 false the third address is used whatever
        // isDebug is; with is9001 true, isDebug picks the first address and otherwise the second.
        String url_index = ApiConstants.is9001 ? ApiConstants.isDebug ? "http://h.survey.example/questionnaire/questionnalre.html" : "http://h5.survey.example/questionnaire/questionnalre.html" : "http://h5yw.survey.example/questionnaire/questionnalre.html";
        // The token is joined as a query parameter without URL encoding, so characters such as &
        // or # in it would change the query.
        url = url_index + "?token=" + Constants.getToken();

        // Only the base address is logged, so the token is kept out of the debug log.
        if (ApiConstants.isDebug)
            Log.e("debug", "initWebView: url=" + url_index);
        final WebChromeClient client = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webview, int newProgress) {
                // Only an exact 100 closes the dialog, so a load that never completes leaves it
                // showing.
                if (newProgress == 100) {
                    dialog.dismiss();
                }
            }
        };
        webView.setWebChromeClient(client);
        WebSettings webSettings = webView.getSettings();
        // The page relies on scripts, so JavaScript and, further down, DOM storage and the
        // database are enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setSupportZoom(true);                   //支持自动缩放页面
        webSettings.setSavePassword(false);                 //不保存密码
        webSettings.setAppCacheEnabled(true);               //设置可用缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch from the network, even with the app cache enabled
        // above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setGeolocationEnabled(true);            //启用地理定位
        // Pins text zoom at 100 percent so the system font-size setting does not rescale the page.
        webSettings.setTextZoom(100);                       //设置文字的大小
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //自动打开窗口
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(true);        //支持开启新窗口
        webSettings.setAllowContentAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String s) {
                // Every link is loaded in this same view, and returning true tells the view the
                // app handled the navigation.
                webview.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler sslErrorHandler, SslError sslError) {
                // A certificate error cancels the request, so that page is not displayed.
                sslErrorHandler.cancel();
            }
        });
        if (webView.canGoBack()) {
            webView.goBack();
        }
        webView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field may already be null, so it is checked; child views are removed before destroy
        // releases the web view.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }
}
