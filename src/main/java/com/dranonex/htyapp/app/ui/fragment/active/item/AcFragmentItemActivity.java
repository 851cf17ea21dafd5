/*
 * Shows the detail page for one activity: it reads the activity from the launching intent, fills
 * the header, date, participant count and a list of non-empty detail sections, and loads the
 * header background image. Scrolling the app bar past a threshold swaps the status-bar font,
 * icons, scrim and title visibility; the isblack and iswhite flags track which state is showing.
 * The join button either opens JoinActivity or shows a toast, depending on the launch type and the
 * time status. The share icon opens a full-screen popup whose choices send a web-page message
 * through the WeChat SDK. The window alpha is lowered while the popup shows and restored on each
 * dismissal path.
 */
package com.dranonex.htyapp.app.ui.fragment.active.item;

import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.ui.fragment.active.join.JoinActivity;
import com.dranonex.htyapp.modle.bean.ActiveItemBean;
import com.dranonex.htyapp.modle.bean.ActivesMyData;
import com.dranonex.htyapp.modle.bean.MyActives;
import com.dranonex.htyapp.modle.event.EventWeixinHandler;
import com.dranonex.htyapp.modle.weixin.WeiXin;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.RecyclerViewDivider;
import com.dranonex.htyapp.utils.T;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so the three share-popup views can use the activity itself as
 * their click listener, separate from the Butter Knife onViewClicked handler.
 */
public class AcFragmentItemActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AcFragmentItemActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.active_title)
    TextView active_title;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.rl_active_back)
    RelativeLayout rl_active_back;
    @BindView(R.id.tv_check_hint)
    TextView tv_check_hint;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_persons)
    TextView tv_persons;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int mOffset = 0;

    /**
     * Window attributes fetched once by changeBack and reused on later calls; null until the share
     * popup is first shown.
     */
    private WindowManager.LayoutParams lp;

    /**
     * Detail rows handed to ActiveAdapterItem, filled once in initData in a fixed order.
     */
    private ArrayList<ActiveItemBean> data;
    private ActiveAdapterItem adapter;
    /**
     * Launch type taken from the intent extra; the value myActives selects the already-joined path
     * in initData and onViewClicked, and any other value selects the regular path.
     */
    private String activeType;
    /**
     * Created anew on each showPopupWindow call; onClick and onKeyDown check it for null before
     * dismissing.
     */
    private PopupWindow popupWindow;
    /**
     * The activity being shown; on the myActives path it is built by copying fields from
     * myActives.
     */
    ActivesMyData activeData;
    MyActives myActives;
    RequestOptions options;

    /**
     * isblack and iswhite record which status-bar font the offset listener last applied, so the
     * font and icons switch once per crossing of the scroll threshold rather than on every offset
     * callback.
     */
    boolean isblack = false;
    boolean iswhite = true;

    /**
     * True only when the regular path sees time status 1; tv_join then opens JoinActivity.
     */
    boolean isJoin = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_ac_fragment_item;
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // No up arrow in the toolbar; iv_back finishes the activity instead.
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Starts with a light status-bar font. titleBar keeps rl_active_back clear of the status
        // bar.
        mImmersionBar.statusBarDarkFont(false).titleBar(rl_active_back).init();
    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        // The extra must be present, since equals is called on the value read here.
        activeType = getIntent().getStringExtra("activeType");
        if (activeType.equals("myActives")) {
            // Copies each displayed field from the MyActives extra into a fresh ActivesMyData so
            // the rest of the method reads a single type.
            activeData = new ActivesMyData();
            myActives = (MyActives) getIntent().getSerializableExtra("activeData");
            activeData.setUrl("" + myActives.getUrl());
            activeData.setTimeStatus(myActives.getTimeStatus());
            activeData.setProcess(myActives.getProcess());
            activeData.setParticipationMode(myActives.getParticipationMode());

            /**
             * 参与人数写死为 9999
             */
            activeData.setParticipationCount(9999);

            activeData.setName(myActives.getName());
            activeData.setImage(myActives.getImage());
            activeData.setId(myActives.getId());
            activeData.setGift(myActives.getGift());
            activeData.setEndTime(myActives.getEndTime());
            activeData.setContent(myActives.getContent());
            activeData.setBeginTime(myActives.getBeginTime());
            activeData.setAttention(myActives.getAttention());
            activeData.setAddress(myActives.getAddress());
            // An activity already joined can't be joined again; onViewClicked answers with a toast
            // instead.
            isJoin = false;

            tv_join.setText("已报名");
            tv_join.setBackground(getResources().getDrawable(R.drawable.background_button_unpress));
        } else {
            // A time status other than 1, 2 or 3 leaves isJoin false and the button background as
            // laid out.
            activeData = (ActivesMyData) getIntent().getSerializableExtra("activeData");
            //1位开始，2位进行中，3位已结束，
            if (activeData.getTimeStatus() == 1) {
                isJoin = true;
                tv_join.setBackground(getResources().getDrawable(R.drawable.background_button_press));

            } else if (activeData.getTimeStatus() == 2) {
                isJoin = false;
                tv_join.setBackground(getResources().getDrawable(R.drawable.background_button_unpress));

            } else if (activeData.getTimeStatus() == 3) {
                isJoin = false;
                tv_join.setBackground(getResources().getDrawable(R.drawable.background_button_unpress));
            }
        }

        tv_check_hint.setText("" + activeData.getName());
        // Passes the begin time and a date-time pattern to MyDataUtils for display.
        tv_data.setText("" + MyDataUtils.getDateToString(activeData.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
        // The empty-string prefix makes this setText(CharSequence); passing the int directly would
        // select the setText(int) overload, which looks the number up as a string resource.
        tv_persons.setText("" + activeData.getParticipationCount());
        active_title.setText("" + activeData.getName());
        active_title.setSelected(true);


        // Memory and disk caches are both skipped, so each opening downloads the header image
        // again.
        options = new RequestOptions()
                .placeholder(R.mipmap.banner_defale).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);//加载成功之前占位图
        // A custom target is used because the image becomes the background of rl_active_back
        // rather than the content of an ImageView.
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                rl_active_back.setBackground(resource);
            }
        };
        Glide.with(this)
                .load(activeData.getUrl())
                .apply(options)
                .into(target);


        // Each of the five sections is added only when its text is non-null and non-empty, in this
        // fixed order; for example, with only gift and address set the list holds two rows, reward
        // then address.
        if (activeData.getProcess() != null && !activeData.getProcess().equals("")) {
            ActiveItemBean bean = new ActiveItemBean();
            bean.setTitle("活动流程");
            bean.setContent("" + activeData.getProcess());
            data.add(bean);
        }
        if (activeData.getGift() != null && !activeData.getGift().equals("")) {
            ActiveItemBean bean = new ActiveItemBean();
            bean.setTitle("活动奖励");
            bean.setContent("" + activeData.getGift());
            data.add(bean);
        }
        if (activeData.getAddress() != null && !activeData.getAddress().equals("")) {
            ActiveItemBean bean = new ActiveItemBean();
            bean.setTitle("活动地址");
            bean.setContent("" + activeData.getAddress());
            data.add(bean);
        }
        if (activeData.getParticipationMode() != null && !activeData.getParticipationMode().equals("")) {
            ActiveItemBean bean = new ActiveItemBean();
            bean.setTitle("参与方式");
            bean.setContent("" + activeData.getParticipationMode());
            data.add(bean);
        }
        if (activeData.getAttention() != null && !activeData.getAttention().equals("")) {
            ActiveItemBean bean = new ActiveItemBean();
            bean.setTitle("注意事项");
            bean.setContent("" + activeData.getAttention());
            data.add(bean);
        }


        // The adapter receives the already-filled list, so all rows render on first layout.
        adapter = new ActiveAdapterItem(this, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Adds white dividers with size argument 20 between the vertical rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 20,
                ContextCompat.getColor(this, R.color.white)));


        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset, zero when fully expanded and negative while
                // collapsing; the threshold is eight toolbar heights, for example 448 pixels for a
                // 56-pixel toolbar.
                if (Math.abs(i) > toolbar.getHeight() * 8) {
                    // Dark font is applied only where ImmersionBar reports support; elsewhere the
                    // flags stay unchanged, so the icons keep their light versions while the scrim
                    // and title still switch.
                    if (iswhite && ImmersionBar.isSupportStatusBarDarkFont()) {
                        mImmersionBar.statusBarDarkFont(true).init();
                        isblack = true;
                        iswhite = false;
                        iv_back.setBackgroundResource(R.mipmap.back_grey);
                        iv_share.setBackgroundResource(R.mipmap.active_share_white);
                    }
                    collapsing_toolbar.setContentScrimResource(R.color.white);
                    active_title.setVisibility(View.VISIBLE);
                } else {
                    // Restores the light font and icons only if the dark state was applied,
                    // mirroring the branch above.
                    if (isblack) {
                        mImmersionBar.statusBarDarkFont(false).init();
                        isblack = false;
                        iswhite = true;
                        iv_back.setBackgroundResource(R.mipmap.back);
                        iv_share.setBackgroundResource(R.mipmap.active_share);
                    }
                    collapsing_toolbar.setContentScrimResource(R.color.transparent);
                    active_title.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * Reached through the debouncing click listeners set up by AcFragmentItemActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showPopupWindow(view);
                break;
            case R.id.tv_join:
                /**
                 * 报名
                 */
                if (activeType.equals("myActives")) {
                    T.showShort(this, "您已参加该活动");
                } else {
                    if (isJoin) {
                        Intent intent = new Intent(this, JoinActivity.class);
                        intent.putExtra("activeData", activeData);
                        startActivity(intent);
                    } else {
                        // With isJoin false, a status other than 2 or 3 produces no toast.
                        if (activeData.getTimeStatus() == 2) {
                            T.showShort(this, "活动进行中");
                        } else if (activeData.getTimeStatus() == 3) {
                            T.showShort(this, "活动已结束");
                        }
                    }
                }
                break;
        }
    }

    /**
     * 分享
     */
    private void showPopupWindow(View view) {
        // A second tap while the popup is visible does nothing, which keeps a single popup and a
        // single dimming.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.weixin_share_layout, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);

        // With a null background and match-parent size the popup covers the screen, so pop_layout
        // acts as the outside area that dismisses it.
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimUp);
        // Dims the activity window to 40 percent alpha before the popup appears; each dismissal
        // path calls changeBack(1.0f) to undo it.
        changeBack(0.4f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        RelativeLayout pop_layout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);
        // All three views route their clicks to onClick in this activity.
        pop_layout.setOnClickListener(this);
        LinearLayout ll_share_wechat = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_wechat_moments = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat_moments);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_moments.setOnClickListener(this);
    }

    /**
     * 设置当前页面的透明度
     *
     * @param bgAlpha 透明度  取值 0.0 -1.0
     */
    public void changeBack(float bgAlpha) {
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        // Sets alpha on the cached attributes and reapplies them; FLAG_DIM_BEHIND is added on
        // every call and is not cleared in this class.
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Receives share results posted with the tag event_weixin_share on the main thread; it only
     * logs them, and only when ApiConstants.isDebug is set.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_share")
    private void onEventWeiXinShareThread(EventWeixinHandler eventWeixinHandler) {
        WeiXin weiXin = eventWeixinHandler.getWeiXin();
        // Type 1 results are ignored, a type other than 1 or 2 matches no case, and error codes
        // outside the three listed cases are not logged.
        switch (weiXin.getType()) {
            case 1: //登录
                //登录，此处不做处理，只处理分享的内容
                break;
            case 2: //分享
                int ErrCode = weiXin.getErrCode();
                switch (ErrCode) {
                    case BaseResp.ErrCode.ERR_OK://微信客户端返回分享成功
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onEventWeiXinShareThread: 微信分享成功.....");
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL://微信客户端取消分享
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onEventWeiXinShareThread: 微信分享取消.....");
                        }
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED://微信客户端返回分享关闭
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onEventWeiXinShareThread: 微信分享关闭.....");
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
                case R.id.ll_share_wechat:
                // Shares first, then dismisses the popup and restores the alpha.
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
     * 以网页消息分享到微信好友（isScene 为 false）或朋友圈（isScene 为 true）
     */
    public void share(boolean isScene) {
        // The shared link is the activity url; the title and description are fixed strings.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = activeData.getUrl();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "华佗云";
        msg.description = "华佗云";

        msg.thumbData = getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // true targets the timeline scene, false a one-to-one chat session.
        if (isScene) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        // Sends through the shared IWXAPI instance from App; the result comes back later through
        // the subscriber above.
        App.getIWXAPI().sendReq(req);
    }

    /**
     * 最大支持 32k
     */
    public final static int IMAGE_SIZE = 32 * 1024;

    /**
     * Renders the logo into a bitmap and encodes it as JPEG, lowering quality in steps of 10 from
     * 100 until the output fits IMAGE_SIZE or quality reaches 10. That allows at most nine
     * re-encodings, and the result can still exceed 32768 bytes at quality 10.
     */
    private byte[] getThumbData() {
        int sampleSize = 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        Bitmap thumb = getBitmap(this, R.mipmap.logo);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Worked case: if 100 gives 50000 bytes, 90 gives 40000 and 80 gives 30000, the loop stops
        // at quality 80 with 30000 bytes.
        while ((output.toByteArray().length > IMAGE_SIZE) && quality != 10) {
            output.reset();
            quality -= 10;
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        // The bitmap is recycled only after the last compress, since compress needs its pixels.
        thumb.recycle();
        byte[] bytes = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Above LOLLIPOP, so from API 22, the drawable, which may be a vector, is drawn onto an
     * ARGB_8888 bitmap of its intrinsic size; on API 21 and lower decodeResource is used instead.
     */
    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before drawing, because a drawable's default bounds are empty.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }


    /**
     * 返回键先关闭正在显示的分享弹窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down dismisses a visible share popup, restores the window alpha and consumes
        // the event; every other case falls through to default handling.
        if (null != popupWindow) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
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
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
