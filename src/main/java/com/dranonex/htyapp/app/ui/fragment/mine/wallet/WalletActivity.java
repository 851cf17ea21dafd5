/*
 * Shows the user's wallet: the coin balance, the VIP state and a list of recharge packages, and
 * starts a payment for the package the user picks. initData sends three presenter requests: basic
 * profile, coin count and recharge list. Their view callbacks fill myBaiseData, totalCount and
 * mData, and each profile or count result reruns notifyCoin to redraw the header. Tapping a
 * package asks for permissions and then offers WeChat or Alipay; the order the presenter returns
 * goes to pay() or to a background PayTask. Payment outcomes come back through mHandler or
 * EventBus subscribers and trigger fresh count and profile requests.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.wallet;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.ExplainActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.app.ui.fragment.mine.recharge.RechargeActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.reduceCon.RecordConActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.vip.PayVipActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.BleInfo;
import com.dranonex.htyapp.modle.bean.MyBaiseData;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.PayResult;
import com.dranonex.htyapp.modle.bean.RechangeData;
import com.dranonex.htyapp.modle.event.EventVIP;
import com.dranonex.htyapp.modle.event.EventWeixinHandler;
import com.dranonex.htyapp.modle.event.EventZhifubaoVip;
import com.dranonex.htyapp.modle.weixin.WeiXin;
import com.dranonex.htyapp.modle.weixin.WeiXinPay;
import com.dranonex.htyapp.utils.ActionSheetDialog;
import com.dranonex.htyapp.utils.CommonUtils;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.RecyclerViewDivider;
import com.dranonex.htyapp.utils.T;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    /**
     * Request code passed when the scanner is launched; onActivityResult handles only results that
     * carry this code.
     */
    private int REQUEST_CODE_SCAN = 111;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_headImage)
    CircleImageView iv_headImage;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_wallet_score)
    TextView tv_wallet_score;
    @BindView(R.id.tv_mon_time)
    TextView tv_mon_time;
    @BindView(R.id.rl_reduce)
    RelativeLayout rl_reduce;
    @BindView(R.id.rl_Recharge)
    RelativeLayout rl_Recharge;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.ll_pend_vip)
    LinearLayout ll_pend_vip;
    @BindView(R.id.tv_renew)
    TextView tv_renew;
    @BindView(R.id.tv_renew_continue)
    TextView tv_renew_continue;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Balance kept as text. It starts as "0", showHuaSCountSuccess replaces it and
     * showHuaSCountFail sets it back to "0".
     */
    String totalCount = "0";
    /**
     * Built in initData with the memory cache skipped and no disk cache, so the head image is
     * fetched again each time the screen opens.
     */
    RequestOptions options;
    /**
     * This presenter is attached in attachView and receives every request this activity makes.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    private LodingDialog dialog;
    private MyAdapter adapter;
    /**
     * The same list object is handed to the adapter in initAdapter and is only filled in place
     * afterwards, so adapter notifications are enough to show changes.
     */
    private ArrayList<RechangeData> mData;
    /**
     * Holds profile fields copied from MyDetailData. notifyCoin reads isVip and vipendtime from
     * it.
     */
    private MyBaiseData myBaiseData;
    /**
     * Created in initData. Its callback closes the dialog and starts the QR scan only when the
     * value passed is 1.
     */
    private ConfirmDialog confirmDialog;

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
         dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wallet_new;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //绑定toolbar
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //给左上角图标的左边加上一个返回的图标
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // Shown in initData. It is dismissed only by the recharge-list callbacks, on success or on
        // failure.
        dialog = new LodingDialog(this,"正在加载");
    }

    @Override
    public void initData() {
        // notifyCoin reads this bean, so it must exist before the call on the next line. The first
        // redraw uses the bean's default isVip, and a second redraw follows once the profile
        // arrives.
        myBaiseData=new MyBaiseData();//渲染一次初始化，渲染第二次被赋值
        notifyCoin();
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int i) {
                confirmDialog.dismiss();
                // Any value other than 1 just closes the dialog.
                if (i == 1) {
                    initScan();
                }
            }
        });
        // The app cache and Glide's disk cache are cleared each time the wallet opens, before the
        // head image below is loaded.
        DataCleanManager.clearAllCache(WalletActivity.this);
        GlideCacheUtil.getInstance().clearImageDiskCache(WalletActivity.this);
        tv_name.setText(PreferencesUtils.getString(WalletActivity.this, "userName"));
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(PreferencesUtils.getString(WalletActivity.this, "userHead"))
                .apply(options)
                .into(iv_headImage);
        // apiService must be set before the presenter calls below and before any package click,
        // because both pass it to the presenter.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initAdapter();
        // The loading dialog stays up until the recharge-list request answers, whatever the
        // profile and count requests do.
        dialog.show();
        presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        presenter.postHuaSCount(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        presenter.postRecharge(apiService,ApiConstants.getCurrentLanguage());
    }

    /**
     * Sets up the package list and its click handling. A tap marks only the tapped row as
     * selected; tapping position 2 of four rows leaves row 2 selected and rows 0, 1 and 3 cleared.
     * It then requests permissions before any payment choice is offered.
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        adapter = new MyAdapter(WalletActivity.this, mData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 28, ContextCompat.getColor(this, R.color.transparent)));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                for (int i = 0; i < mData.size(); i++) {
                    if (position == i) {
                        mData.get(i).setSelect(true);
                    } else {
                        mData.get(i).setSelect(false);
                    }
                }
                // requestEachCombined emits one combined Permission, which is granted only if all
                // three permissions are granted. Otherwise the user is sent to this app's settings
                // screen.
                RxPermissions rxPermissions = new RxPermissions(WalletActivity.this);
                rxPermissions
                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            new ActionSheetDialog(WalletActivity.this).builder()
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .addSheetItem("微信支付", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // position is captured from the tap, so the order is
                                            // made for that package's id. The presenter answers
                                            // through showWeiXinSuccess.
                                            presenter.postWeiXinPay(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), mData.get(position).getId());
                                        }
                                    })
                                    .addSheetItem("支付宝支付", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The presenter answers through showZhiFuBaoSuccess
                                            // with the order string that is passed to PayTask.
                                            presenter.postZhiFuBaoPay(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), mData.get(position).getId());
                                        }
                                    })
                                    .show();
                        } else {
                            Toast.makeText(WalletActivity.this, "部分权限未打开，请设置", Toast.LENGTH_SHORT).show();
                            //跳到应用设置界面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        }
                    }
                });
                // The selection is redrawn right away, while the permission request is still
                // pending.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        // The list is still empty at this point; rows appear when showRechangeSuccess adds them.
        adapter.notifyDataSetChanged();
    }

    /**
     * Both renew buttons lead to the same tip dialog, which is the only way into the VIP scan flow
     * here.
     */
    @OnClick({R.id.rl_reduce, R.id.rl_Recharge, R.id.rl_help, R.id.tv_renew, R.id.tv_renew_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_Recharge:
                toRechargeActivity();
                break;
            case R.id.rl_reduce:
                toRecordConActivity();
                break;
            case R.id.rl_help:
                toExplainActivity();
                break;
            case R.id.tv_renew:
                showTip();
                break;
            case R.id.tv_renew_continue:
                showTip();
                break;
        }
    }

    /**
     * Works as a toggle: a visible dialog is closed, otherwise the text is set and the dialog is
     * shown. Before initData creates the dialog, a tap does nothing.
     */
    private void showTip() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            } else {
                confirmDialog.setContent("开通VIP会员，需要有健康探测设备，扫描华佗云设备上的二维码，进行VIP购买及续费！").show();
            }
        }
    }

    /**
     * Asks for camera and storage permission. If granted, it opens the QR scanner for a result
     * tagged with REQUEST_CODE_SCAN. If denied, it opens the app settings screen and shows a long
     * toast.
     */
    private void initScan() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent intent = new Intent(WalletActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setReactColor(R.color.check_function);//设置扫描框四个角的颜色
                        config.setFrameLineColor(R.color.text999999);//设置扫描框边框颜色
                        config.setScanLineColor(R.color.check_function);//设置扫描线的颜色
                        config.setFullScreenScan(false);//只在扫描框中扫描

                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> data) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                // The new-task flag is added because the settings screen is started from a
                // permission callback.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(WalletActivity.this, "没有权限无法扫描", Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // The scanned text must pass the BleInfo JSON check before it is parsed. Text that
                // fails gets the general error toast, and a parsed object with no code gets the
                // code error toast.
                if (CommonUtils.isGoodGson(content, BleInfo.class)) {
                    BleInfo msg = JSON.parseObject(content, BleInfo.class);
                    if (msg.getCode() != null) {
                        // The code is stored in BleDataHolder before PayVipActivity starts, so
                        // that screen can read it.
                        BleDataHolder.setSnCode(msg.getCode());
                        startActivity(new Intent(WalletActivity.this, PayVipActivity.class));
                    } else {
                        T.showShortCenter(WalletActivity.this, "二维码有误code异常!");
                    }
                } else {
                    T.showShortCenter(WalletActivity.this, "二维码有误!");
                }
            }
        }
    }

    /**
     * The what value that marks Alipay results sent to mHandler; other values are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the activity's own thread looper, so results posted from the pay thread are
     * handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that payV2 returned in showZhiFuBaoSuccess.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success only the coin count is requested again; the profile is not
                        // refreshed on this path.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.postHuaSCount(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                            }
                        });
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        T.showShort(WalletActivity.this, payResult.getMemo()+"");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void showZhiFuBaoSuccess(final String data) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread, and its result is
        // handed back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WalletActivity.this);
                // The second argument asks the SDK to show its own loading view while the order is
                // processed.
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showZhiFuBaoFail(String msg) {

    }

    @Override
    public void showWeiXinSuccess(WeiXinPay weiXinPay) {
        // A null order is ignored, so no payment request is sent.
        if (weiXinPay != null) {
            pay(weiXinPay);
        }
    }

    @Override
    public void showWeiXinFail(String msg) {

    }

    @Override
    public void showWeiXinVIPSuccess(WeiXinPay weiXinPay) {
        // VIP orders go through the same pay() path as coin orders.
        if (weiXinPay != null) {
            pay(weiXinPay);
        }
    }

    @Override
    public void showWeiXinVIPFail(String msg) {

    }

    /**
     * 进行微信支付
     */
    public void pay(WeiXinPay weiXinPay) {
        // Builds the PayReq: the app id comes from Constants and every other field from the
        // server's order. The app is registered before the request is sent. This activity listens
        // for the outcome under the event_weixin_pay tag.
        PayReq request = new PayReq();
        request.appId = Constants.WECHAT_APPID;
        request.nonceStr = weiXinPay.getNoncestr();
        request.packageValue = weiXinPay.getPackageX();
        request.sign = weiXinPay.getSign();
        request.partnerId = weiXinPay.getPartnerid();
        request.prepayId = weiXinPay.getPrepayid();
        request.timeStamp = weiXinPay.getTimestamp();
        App.getIWXAPI().registerApp(Constants.WECHAT_APPID);
        App.getIWXAPI().sendReq(request);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_pay")
    private void onEventWeiXinPayThread(EventWeixinHandler weixinHandler) {
        // Delivered on the main thread for events posted with the event_weixin_pay tag.
        WeiXin weiXin = weixinHandler.getWeiXin();
        // Only events of type 3 are handled. An error code of 0 requests both the coin count and
        // the profile again, -4 and -2 show a toast, and any other code is ignored.
        if (weiXin.getType() == 3) {
            switch (weiXin.getErrCode()) {
                case -4:
                    T.showShort(App.mContext, "支付关闭");
                    break;
                case -2:
                    T.showShort(App.mContext, "取消支付");
                    break;
                case 0:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.postHuaSCount(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                            presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        }
                    });
                    break;
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_zhifubao_pay_vip")
    private void onEventZhifubaoVIPThread(EventZhifubaoVip zhifubaoVip) {
        // After an Alipay VIP event only the profile is requested again, which updates the VIP
        // header through notifyCoin.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());//支付宝刷新
            }
        });
    }

    private void toSign() {//签到
        // Sends a sign request through the presenter; this activity shows no result for it.
        presenter.postSign(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken());
    }
    private void toExplainActivity() {
        startActivity(new Intent(this,ExplainActivity.class));
    }

    private void toWelfareActivity() {
        // Opens RecordConActivity with the type extra "Welfare"; toRecordConActivity opens the
        // same screen with "RecordCon".
        Intent intent = new Intent(this, RecordConActivity.class);
        intent.putExtra("type", "Welfare");
        startActivity(intent);
    }

    private void toRechargeActivity() {
        startActivity(new Intent(this, RechargeActivity.class));
    }

    private void toRecordConActivity() {
        // The type extra "RecordCon" is what separates this call from toWelfareActivity.
        Intent intent = new Intent(this, RecordConActivity.class);
        intent.putExtra("type", "RecordCon");
        startActivity(intent);
    }

    @Override
    public void showMybaiseMsgFail(String msg) {

    }

    @Override
    public void showMyBaiseMsgSuccess(MyDetailData myDetailData) {
        // A null response leaves the earlier profile in place and skips the redraw.
        if (myDetailData != null) {
            myBaiseData.setName(myDetailData.getName());
            myBaiseData.setId(myDetailData.getId());
            myBaiseData.setHeadPortrait(myDetailData.getHeadPortrait());
            myBaiseData.setGender(myDetailData.getGender());
            myBaiseData.setCreateTime(myDetailData.getCreateTime());
            myBaiseData.setAge(myDetailData.getAge());
            myBaiseData.setIsVip(myDetailData.getIsVip());
            myBaiseData.setVipcreatetime(myDetailData.getVipcreatetime());
            myBaiseData.setVipendtime(myDetailData.getVipendtime());
            // The header is redrawn through runOnUiThread so that view changes happen on the main
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyCoin();
                }
            });
        }
    }

    @Override
    public void showHuaSCountSuccess(int cont) {
        // The count is turned into text for notifyCoin, so 35 becomes "35".
        totalCount = cont + "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyCoin();
            }
        });
    }

    /**
     * Redraws the balance and the VIP header from totalCount and myBaiseData. isVip 0 shows the
     * plain background and the renew button. isVip 1 shows the VIP background, the badge and the
     * end date. Any other value updates only the balance and the event.
     */
    private void notifyCoin() {
        tv_wallet_score.setText("" + totalCount);
        if (myBaiseData.getIsVip() == 0) {
            rl_title.setBackgroundResource(R.mipmap.wallet_back);
            iv_vip.setVisibility(View.GONE);
            ll_pend_vip.setVisibility(View.GONE);
            tv_renew.setVisibility(View.VISIBLE);
        } else if (myBaiseData.getIsVip() == 1) {
            rl_title.setBackgroundResource(R.mipmap.wallet_back_vip);
            iv_vip.setImageResource(R.mipmap.wallet_vip_press);
            iv_vip.setVisibility(View.VISIBLE);
            ll_pend_vip.setVisibility(View.VISIBLE);
            tv_renew.setVisibility(View.GONE);
            // A null or empty end date leaves the previous text in tv_mon_time.
            if (myBaiseData.getVipendtime() != null && !myBaiseData.getVipendtime().equals("")) {
                // An end date longer than 10 characters is cut to its first 10, so a 19-character
                // value shows only 10.
                if (myBaiseData.getVipendtime().length() > 10) {
                    tv_mon_time.setText("" + myBaiseData.getVipendtime().substring(0, 10));
                } else {
                    tv_mon_time.setText("" + myBaiseData.getVipendtime());
                }
            }
        }
        // The VIP state is posted on every call, including the first one from initData before any
        // profile has arrived.
        EventBus.getDefault().post(new EventVIP(myBaiseData.getIsVip()), "event_weixin_pay_vip");//通知VIP状态
    }

    @Override
    public void showHuaSCountFail(String msg) {
        // After a failure the header shows 0 rather than the last known balance.
        totalCount = "0";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyCoin();
            }
        });
    }

    @Override
    public void showRechangeSuccess(ArrayList<RechangeData> myARechangeDatas) {
        dialog.dismiss();
        if (myARechangeDatas != null) {
            // New packages are appended to the rows already there, so a second successful response
            // adds its items after the first.
            mData.addAll(myARechangeDatas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRechangeFail(String msg) {
        dialog.dismiss();
        // On failure the list keeps whatever rows it already had.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WalletActivity.this.finish();
    }
}
