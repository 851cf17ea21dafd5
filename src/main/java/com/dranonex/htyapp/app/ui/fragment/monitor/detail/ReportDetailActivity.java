/*
 * Shows one report in an X5 web view and lets the user share its link to WeChat. initData reads
 * the url and id extras, asks the presenter to check the report by id, then sets up and loads the
 * web view. The presenter answers through showReportMsgSuccess, which reveals the web view, or
 * showReportMsgFail. The share icon opens a full-screen popup while changeBack dims the window.
 * Each popup target and the back key close it again and restore full alpha. share sends a webpage
 * message whose JPEG thumbnail of the app logo is squeezed toward IMAGE_SIZE bytes.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.event.EventWeixinHandler;
import com.dranonex.htyapp.modle.weixin.WeiXin;
import com.dranonex.htyapp.utils.X5WebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayOutputStream;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ReportDetailActivity extends BaseActivity<ReportDetailPresenter> implements ReportDetailContract.mView, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.webview)
    X5WebView webView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Byte cap for the share thumbnail; getThumbData lowers JPEG quality until the output is at or
     * below this or the quality reaches 10.
     */
    public static final int IMAGE_SIZE = 32768;
    /**
     * Created together with the activity, so attachView and initData can use it without any other
     * setup; attachView links it to this view.
     */
    private ReportDetailPresenter presenter = new ReportDetailPresenter();
    /**
     * Window attributes cached by the first changeBack call and reused by later ones, so every
     * alpha change edits the same object.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Most recent share popup, kept so a second tap while it shows is ignored and so the back key
     * or a tap can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Page URL from the intent; it is both loaded into the web view and sent as the shared link.
     */
    private String mWebUrl;
    private String mReportId;
    /**
     * Created in bindView and dismissed when the page reaches full progress or the report check
     * fails; detachView also expects it to exist.
     */
    private LodingDialog dialog;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Relies on bindView having run first, since the dialog is only created there.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_report_detail;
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

        // Dark status bar text, with the toolbar laid out beneath the status bar.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this, "正在加载");
    }

    @OnClick({R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showPopupWindow(iv_share);
                break;
        }
    }

    private void showPopupWindow(View view) {
        // Returns while a popup is already up so repeated taps don't stack a second one over it.
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        // 加载布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.weixin_share_layout, null);
        // 设置分享布局
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(null);
        // Match-parent size makes the popup cover the screen, so its root pop_layout works as a
        // tap-outside area that dismisses it.
        popupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimUp);
        // Dims the activity window to 40% alpha while the popup shows; every dismissal path calls
        // changeBack(1.0f) to undo it.
        changeBack(0.4f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        RelativeLayout popLayout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);
        LinearLayout ll_share_wechat = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_wechat_moments = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat_moments);

        // All three targets go to this activity's onClick, which tells them apart by id.
        popLayout.setOnClickListener(this);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_moments.setOnClickListener(this);

    }

    /**
     * Sets the window alpha so the whole activity fades, for example 0.4f while the popup shows
     * and 1.0f to restore it; FLAG_DIM_BEHIND is added on every call and is never cleared here.
     */
    public void changeBack(float alpha) {
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Receives share results posted under the tag event_weixin_share on the main thread; only
     * results of type 2 are looked at.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_share")
    private void onEventWeiXinShareThread(EventWeixinHandler event) {
        WeiXin wx = event.getWeiXin();
        if (wx.getType() == 2) {
            wx.getErrCode();
        }
    }

    @Override
    public void onClick(View v) {
        // Each share branch sends the request first and then closes the popup and restores alpha,
        // so the window is not left dimmed after a choice.
        switch (v.getId()) {
            case R.id.pop_layout:
                if (null != popupWindow) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;

            case R.id.ll_share_wechat:
                //分享到微信会话
                share(false);
                if (null != popupWindow) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;

            case R.id.ll_share_wechat_moments:
                //分享到微信朋友圈
                share(true);
                if (null != popupWindow) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
        }
    }


    /**
     * isFriend true posts to the Moments timeline and false to a chat session. The message wraps
     * mWebUrl with a fixed title, a fixed description and the logo thumbnail, and is handed to the
     * app-wide IWXAPI.
     */
    public void share(boolean isFriend) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = mWebUrl;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = "报告详情";
        message.description = "华佗云智慧健康云平台-你的自主健康管理专家,动态检测、自我调理、改善评估...";
        message.thumbData = getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request tag, so requests made in
        // different milliseconds get different tags.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        App.getIWXAPI().sendReq(req);
    }

    private byte[] getThumbData() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = getBitmap(this, R.mipmap.logo);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Qualities tried run from 100 down to 10 in steps of 10. If quality 10 is still over
        // 32768 bytes, that last, oversized result is returned.
        int i = 100;
        // The first attempt uses full quality; the loop runs only when this result exceeds
        // IMAGE_SIZE.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // lower the JPEG quality step by step until the thumbnail fits
        while (stream.toByteArray().length > IMAGE_SIZE && i != 10) {
            // Clears the previous attempt so the length check measures only the newest encoding.
            stream.reset();
            i -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, stream);
        }
        // The bitmap is used only for this encoding, so it is recycled once the bytes are in the
        // stream.
        bitmap.recycle();
        byte[] thumbData = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbData;
    }

    /**
     * Above API 21 the drawable is drawn into an ARGB_8888 bitmap of its intrinsic size, which
     * also covers drawables that aren't plain bitmaps; older versions decode the resource
     * directly.
     */
    private static Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT > 21) {
            Drawable drawable = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed while the popup is visible closes the popup and consumes the event; in
        // every other case the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (null != popupWindow) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initData() {
        // Both extras are expected: id is parsed with Long.valueOf, which throws on null or
        // non-numeric text, while for example "1024" becomes 1024L.
        mWebUrl = getIntent().getStringExtra("url");
        mReportId = getIntent().getStringExtra("id");
        presenter.postReportMessage(RetrofitHelper.getInstance().getRetrofit().create(ApiService.class), Long.valueOf(mReportId), ApiConstants.getCurrentLanguage(), Constants.getToken());
        // The web view is set up and loaded only on API 16 and above; below that it is never
        // loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            initWebView();
        }
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading dialog is dismissed only once progress reaches 100.
                if (100 == newProgress) {
                    dialog.dismiss();
                }
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and databases are turned on so the page's scripts and storage
        // work, while file and content access are off.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setSupportZoom(true);

        settings.setSavePassword(false);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setLoadWithOverviewMode(true);

        // LOAD_NO_CACHE fetches from the network each time, so a reopened report shows current
        // data.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowContentAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link opens inside this same web view, and returning true tells the engine
                // the load is already handled.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

        });
        if (webView.canGoBack()) {
            webView.goBack();
        }
        // Logs the URL at error level; string concatenation prints "null" when the extra is
        // absent.
        Log.e("==>>", "" + mWebUrl);
        webView.loadUrl(mWebUrl);
    }

    @Override
    public void showReportMsgSuccess() {
        // The page starts hidden behind tv_empty, and only a successful report check swaps them.
        tv_empty.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReportMsgFail(String msg) {
        // On failure the views stay as they are and only the dialog goes; the presenter has
        // already shown a toast.
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the web view lets go of its content, and the
        // null check covers a binding that was already cleared.
        if(webView!=null){
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }
}
