/*
 * Shows a single web page in an X5 web view, picked by the type extra. With "read", it opens the
 * link from the url extra, but only when that link uses http or https. With "DetectionAssistance",
 * it appends the url extra to a base address chosen by two ApiConstants flags. A loading dialog
 * opens in bindView and closes when the page reaches full progress. No presenter is attached.
 */
package com.dranonex.htyapp.app.ui.fragment.home.interprete;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.ui.fragment.home.HomeContract;
import com.dranonex.htyapp.app.ui.fragment.home.HomePresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class InterpreReportReadActivity extends BaseActivity<HomePresenter> implements HomeContract.homeView {

    private static final String TAG = "InterpreReportReadActivity";
    /**
     * Created in bindView; used by detachView and by the progress callback.
     */
    private LodingDialog dialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.webview)
    X5WebView webView;

    private String type = "";
    private String url = "";

    /**
     * Left empty, so this class never attaches a presenter.
     */
    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {
        // Only the dialog is cleared, since nothing else was attached.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_interpre_read_report;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();

        /*正在加载 弹窗*/
        dialog = new LodingDialog(this, "正在加载");
        dialog.show();

    }


    @Override
    public void initData() {
        // Callers must supply the type extra, because equals is called on it directly. Any value
        // other than the two handled leaves url empty and tv_week as the layout sets it.
        type = getIntent().getStringExtra("type");
        if (type.equals("read")) {//解读报告
            tv_title.setText("解读报告");
            String link = getIntent().getStringExtra("url");
            // A link that fails the scheme check becomes an empty address instead of being loaded.
            url = isWebUrl(link) ? link : "";
            tv_week.setVisibility(View.GONE);
        } else if (type.equals("DetectionAssistance")) {//检测帮助
            tv_week.setVisibility(View.GONE);
            tv_title.setText("检测帮助");
            // When is9001 is true, isDebug chooses between the first two bases; when it is false,
            // the third base is always used. The url extra is appended after the base's trailing
            // #/.
            url = (ApiConstants.is9001 ? (ApiConstants.isDebug ? "http://h.report-host.example/HybridReport/index.html#/" : "http://h5.report-host.example/HybridReport/index.html#/") : "http://h5yw.report-host.example/HybridReport/index.html#/") + getIntent().getStringExtra("url");
        }

        initWebView();
    }

    /**
     * Accepts only links whose scheme is http or https, in any letter case. A null link returns
     * false at once. A link with no scheme also fails, because getScheme returns null and
     * equalsIgnoreCase with null is false. A file: or javascript: link fails as well.
     */
    private static boolean isWebUrl(String link) {
        if (link == null) {
            return false;
        }
        String scheme = Uri.parse(link).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Configures the settings and clients, then loads url, which may be empty.
     */
    private void initWebView() {
        //清除表单数据
        webView.clearFormData();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        settings.setPluginState(WebSettings.PluginState.ON);//设置是否支持Flash，
        //优先加载视图资源
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //排版适应屏幕
        settings.setUseWideViewPort(true);
        //禁止访问文件
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置此属性，可任意比例缩放。大视图模式
        settings.setSupportZoom(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setLoadWithOverviewMode(true);
        //不保存密码
        settings.setSavePassword(false);
        //缓存模式：不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //设置支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setGeolocationEnabled(true);
        //设置字体大小
        settings.setTextZoom(100);
        //应用数据缓存空间
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //开启表单数据的保存
        settings.setSaveFormData(true);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //支持多窗口
        settings.setSupportMultipleWindows(true);
        //WebView内容访问Content Provider的数据，默认启用
        settings.setAllowContentAccess(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  //支持内容重新布局
        //5.0以上允许加载http和https混合的页面(兼容模式)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(2);
        }

        /*WebView设置*/
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress dismisses the dialog.
                if (newProgress == 100) {
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onProgressChanged: webView 加载成功 success!!!" + view.getUrl());
                    }
                    dialog.dismiss();
                } else {
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onProgressChanged: webView 加载中");
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are followed inside this view; returning true skips the default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            //证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        // url is empty here when type was not recognised or the read link failed the scheme check.
        webView.loadUrl(url);


    }

    @Override
    protected void onDestroy() {
        // There is no handler to clear here; the web view is emptied and destroyed after
        // super.onDestroy.
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }

}
