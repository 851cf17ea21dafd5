/*
 * Runs the settings screen: it shows the installed version name and handles taps on the feedback,
 * version-check, share and quit rows through onViewClicked. A version tap asks the presenter to
 * post the check, and the presenter answers through showVersonSuccess, which either opens
 * UpdateDialogActivity or shows a toast. The share tap opens a full-screen bottom popup and dims
 * the window through changeBack; onClick then sends a WeChat webpage message or just closes the
 * popup, restoring full alpha. The quit dialog and apiService are built in initData, so taps that
 * use them depend on initData having run first.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.app.ui.updata.UpdateDialogActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.modle.bean.VersonData;
import com.dranonex.htyapp.modle.event.EventWeixinHandler;
import com.dranonex.htyapp.modle.weixin.WeiXin;
import com.dranonex.htyapp.utils.T;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @desc 设置页
 */
public class SettingActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView, View.OnClickListener {
    /**
     * SettingActivity_ViewBinding assigns these fields from R.layout.activity_setting and sets
     * them back to null in unbind().
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Bound to the view with id tv_check_report; initData hides it on this screen.
     */
    @BindView(R.id.tv_check_report)
    TextView tv_right;
    @BindView(R.id.rl_Opinion)
    RelativeLayout rl_Opinion;
    @BindView(R.id.tv_set_verson)
    TextView tv_set_verson;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    /**
     * Null until initData runs; passed to the presenter on every version-check tap.
     */
    private ApiService apiService;
    /**
     * The most recent share popup, reopened as a new instance each time; onClick and onKeyDown
     * read it to close the popup.
     */
    private PopupWindow popupWindow;
    /**
     * Window attributes are fetched on the first changeBack call and then reused, so later calls
     * only change alpha.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Upper bound in bytes (32 KiB) that getThumbData tries to fit the JPEG thumbnail under.
     */
    public static final int IMAGE_SIZE = 32768;

    /**
     * attachView/detachView connect this presenter to the activity so postVerson results reach
     * showVersonSuccess and showVersonFail.
     */
    private MineAllPresenter presenter = new MineAllPresenter();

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
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    /**
     * Makes the toolbar the action bar with a back arrow that finishes the activity, and gives the
     * status bar dark text with the toolbar as its title bar.
     */
    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);  //让导航按钮显示出来
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void initData() {
        // The callback closes the dialog for every choice; only choice 1 also calls
        // Constants.toQuit and finishes this screen.
        dialog = new ConfirmDialog(SettingActivity.this, choice -> {
            if (choice == 1) {
                Constants.toQuit(SettingActivity.this);
                finish();
            }
            dialog.dismiss();
        });
        tv_title.setText(getResources().getString(R.string.mine_seting));
        tv_right.setVisibility(View.GONE);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        try {
            // For versionName "1.2.0" the label reads "V1.2.0"; if the lookup fails, the label
            // keeps its layout text.
            tv_set_verson.setText("V"+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }



    // 当前版本名
    private String getVersionName() throws Exception {
        // 获取PackageManager的实例
        PackageManager manager = this.getPackageManager();
        // Throws when the lookup fails; showVersonSuccess catches it, so no result is shown.
        PackageInfo packageInfo = manager.getPackageInfo(this.getPackageName(), 0);
        String version = packageInfo.versionName;
        return version;
    }

    private ConfirmDialog dialog;
    /**
     * Handles the four rows bound in SettingActivity_ViewBinding; the share popup's views go to
     * onClick instead.
     */
    @OnClick({R.id.rl_Opinion, R.id.rl_verson, R.id.rl_share, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_Opinion://意见反馈
                toOpinion();
                break;
            case R.id.rl_verson://版本更新
                // Asynchronous: the reply arrives later in showVersonSuccess or showVersonFail.
                presenter.postVerson(apiService, ApiConstants.getCurrentLanguage());
                break;
            case R.id.rl_share://分享
                showPopupWindow(rl_share);
                break;
            case R.id.tv_quit://退出
                // The texts are set again before every show because the single dialog instance is
                // shared.
                dialog.setContent(getResources().getString(R.string.quit))
                        .setSure_Double(getResources().getString(R.string.yes))
                        .setCancel(getResources().getString(R.string.no))
                        .setVisibleDouble(true)
                        .show();
                break;
        }
    }

    //意见反馈
    private void toOpinion() {
        Intent intent = new Intent(SettingActivity.this, OpinionActivity.class);
        startActivity(intent);
    }


    @Override
    public void showVersonSuccess(VersonData data) {
        // A null reply ends the check silently.
        if (data != null) {
            // 检测版本号
            try {
                // Versions are compared part by part, numerically where both parts are digits. A
                // null version or a lookup failure lands in the catch block, so neither the update
                // page nor the toast appears.
                if (MainActivity.compareVersion(data.getVersion(), this.getVersionName()) > 0) {
                    showUpdatePage(data.getVersion(), data.getPath());
                } else {
                    T.showShort(App.mContext, "当前已是最新版本");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showVersonFail(String e) {

    }
    /**
     * Posting through a Handler created on the main thread defers the launch until the current
     * callback returns; the version name and download path travel as the extras "versionName" and
     * "versionPath".
     */
    private void showUpdatePage(String versionName, String versionPath) {
        new Handler().post(() -> {
            Intent intent = new Intent(this, UpdateDialogActivity.class);
            intent.putExtra("versionName", versionName);
            intent.putExtra("versionPath", versionPath);
            startActivity(intent);
        });
    }

    /* 显示popupWindow*/
    private void showPopupWindow(View view) {
        // Stops a second popup from stacking on one that is still showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        } else {
            // The popup fills the screen with no background, so the root pop_layout receives taps
            // outside the share buttons and closes the popup.
            View contentView = LayoutInflater.from(this).inflate(R.layout.weixin_share_layout, null);
            popupWindow = new PopupWindow(this);
            popupWindow.setContentView(contentView);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.AnimUp);
            // The window is dimmed to 0.4 alpha before the popup appears; every close path in
            // onClick and onKeyDown resets it to 1.0.
            changeBack(0.4f);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            RelativeLayout rl = contentView.findViewById(R.id.pop_layout);
            rl.setOnClickListener(this);
            LinearLayout wechatShared = contentView.findViewById(R.id.ll_share_wechat);
            LinearLayout wechatMoments = contentView.findViewById(R.id.ll_share_wechat_moments);
            wechatShared.setOnClickListener(this);
            wechatMoments.setOnClickListener(this);
        }
    }


    public void changeBack(float alpha) {
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, including the 1.0 restore, and is never cleared
        // here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Receives WeChat results posted under the tag "event_weixin_share", delivered on the main
     * thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_share")
    private void onEventWeiXinShareThread(EventWeixinHandler handler) {
        WeiXin weixin = handler.getWeiXin();
        if (weixin.getType() == 2) {
            weixin.getErrCode();
        }
    }

    /**
     * Listens only to the popup's three views; each branch closes the popup and restores alpha,
     * and the share branches send the message first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                share(false);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
            case R.id.ll_share_wechat_moments:
                share(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
            case R.id.pop_layout:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
        }
    }

    /**
     * true targets Moments (WXSceneTimeline) and false a single chat (WXSceneSession); the current
     * millisecond time serves as the transaction id of the request.
     */
    public void share(boolean whichPlatform) {
        WXWebpageObject webpagePyqObject = new WXWebpageObject();
        webpagePyqObject.webpageUrl = "www.health-share.example";
        WXMediaMessage msgPyq = new WXMediaMessage(webpagePyqObject);
        msgPyq.title = "华佤云康";
        msgPyq.description = "华佤云--私人定制一站式健康管理者，动态检测、自我调理、改善评估...";
        msgPyq.thumbData = getThumbData();
        SendMessageToWX.Req reqPyq = new SendMessageToWX.Req();
        reqPyq.transaction = String.valueOf(System.currentTimeMillis());
        reqPyq.message = msgPyq;
        reqPyq.scene = whichPlatform ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        App.getIWXAPI().sendReq(reqPyq);
    }

    private byte[] getThumbData() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2; // 设置为1/4大小

        // The logo is rendered through getBitmap so a vector resource can also be used.
        Bitmap imageOri = getBitmap(this, R.mipmap.logo);
        final ByteArrayOutputStream baosThumb = new ByteArrayOutputStream();
        imageOri.compress(Bitmap.CompressFormat.JPEG, 100, baosThumb);
        // The loop re-encodes at quality 90, 80, …, 10 until the JPEG fits in IMAGE_SIZE (32768
        // bytes). It stops at quality 10, so an image still larger at 10 is returned at that
        // size.
        int options_thumb = 100;
        while (baosThumb.toByteArray().length > IMAGE_SIZE && options_thumb != 10) {
            baosThumb.reset();
            options_thumb -= 10;
            imageOri.compress(Bitmap.CompressFormat.JPEG, options_thumb, baosThumb);
        }
        // The bitmap is recycled only after the loop, because it must still be re-encodable at
        // each lower quality.
        imageOri.recycle();
        byte[] s = baosThumb.toByteArray();
        try {
            baosThumb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * On API levels above 21 the drawable is drawn at its intrinsic size into an ARGB_8888 bitmap,
     * which also works for vector drawables; on 21 and below the resource is decoded as a raster
     * image.
     */
    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT > 21) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    /**
     * Back first closes a showing share popup and consumes the key; when there is no popup or it
     * is hidden, default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                    return true;
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
