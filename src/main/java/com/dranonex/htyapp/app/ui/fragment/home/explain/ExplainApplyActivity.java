/*
 * Runs the screen where a user orders a paid interpretation of a chosen report, paying through
 * WeChat Pay or Alipay. A report picked in ChoseReportActivity arrives through the
 * "event_chose_report" event and fills the name, project text and packageNo; tapping a row in the
 * list sets mPosition. The apply button checks these inputs, asks for permissions, and has the
 * presenter request order data for the chosen channel. The presenter answers through the show*
 * callbacks, which launch the payment SDK. WeChat results return as the "event_weixin_pay" event
 * and Alipay results through mHandler; either success ends in toQuestionnaire.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.ExplainApplyBean;
import com.dranonex.htyapp.modle.bean.PayResult;
import com.dranonex.htyapp.modle.event.EventChoseReport;
import com.dranonex.htyapp.modle.event.EventExplain;
import com.dranonex.htyapp.modle.event.EventWeixinHandler;
import com.dranonex.htyapp.modle.weixin.WeiXin;
import com.dranonex.htyapp.modle.weixin.WeiXinPay;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ExplainApplyActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    /**
     * Message code for Alipay results posted from the worker thread; handleMessage acts only on
     * this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final String TAG = "ExplainApplyActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_phone)
    EditText tv_phone;


    private LodingDialog dialog;

    /**
     * Created with the field, so it exists before attachView runs; the same instance serves every
     * request and callback on this screen.
     */
    private MineAllPresenter presenter = new MineAllPresenter();

    /**
     * Payment rows in display order; a row's index equals its adapter position, and its flag (1
     * WeChat, 2 Alipay) picks the request in initApply.
     */
    private ArrayList<ExplainApplyBean> iconBean;

    private ApiService apiService;
    private ExplainApplyAdapter adapter;

    /**
     * -1 means no payment method is chosen yet, and apply is refused until a row is tapped.
     */
    private int mPosition = -1;
    /**
     * Stays empty until a report event arrives; it is the order key sent with both payment
     * requests.
     */
    private String packageNo = "";
    @Override
    protected void attachView() {
        if(null != presenter){
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if(null != presenter){
            presenter.detachView();
        }
        dialog.setNull();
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
        //改变状态栏字体颜色为黑色
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this,"正在加载");
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Prefills the contact phone from the stored "userPhone" preference; the field stays
        // editable.
        tv_phone.setText(""+PreferencesUtils.getString(this, "userPhone"));

        // Two fixed rows, both unselected, so the user must tap one before applying.
        iconBean = new ArrayList<>();
        ExplainApplyBean bean1 = new ExplainApplyBean();
        bean1.setSelected(false);
        bean1.setName("微信支付");
        bean1.setFlag(1);
        bean1.setHeadIcon(R.mipmap.weixin_icon);
        ExplainApplyBean bean2 = new ExplainApplyBean();
        bean2.setSelected(false);
        bean2.setName("支付宝支付");
        bean2.setFlag(2);
        bean2.setHeadIcon(R.mipmap.zhifubao_icon);

        iconBean.add(bean1);
        iconBean.add(bean2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExplainApplyAdapter(R.layout.explain_apply_item,iconBean,this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Single choice: only the tapped row is marked selected and all others are cleared, then
        // the list redraws. For example, tapping position 1 sets mPosition to 1, checks the Alipay
        // row and unchecks the WeChat row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;

                for (int i = 0; i < iconBean.size(); i++){
                    if(i == position){
                        iconBean.get(i).setSelected(true);
                    }else {
                        iconBean.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    //选择报告后回调，显示所选报告信息
    @Subscriber(tag = "event_chose_report",mode = ThreadMode.MAIN)
    private void onEventChoseReportThread(EventChoseReport report){
        // The subscriber is already on the main thread, where runOnUiThread runs the block at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the customer name followed by gender and age in parentheses, for example
                // "Name( gender、30岁 )".
                tv_name.setText(report.getCustomerName()+"( "+report.getCustomerGender()+"、"+report.getCustomerAge()+"岁 )");
                // Stored for initApply; a report with an empty package number still fills the
                // labels but is rejected at apply time.
                packageNo = report.getPackageNo();
                tv_project.setText(""+report.getCheckItem());
            }
        });
    }


    @OnClick({R.id.tv_apply,R.id.rl_chose_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chose_name:
                // The chosen report comes back through onEventChoseReportThread, not through an
                // activity result.
                startActivity(new Intent(this,ChoseReportActivity.class));
                break;

            case R.id.tv_apply:
                // Checks run in order: report, phone, payment method, package number. The first
                // failed check shows its toast and stops the apply.
                if(tv_name.getText()==null || tv_name.getText().toString().trim().length() == 0){
                    T.showShort(this,"请选择报告!");
                    return;
                }

                if(tv_phone.getText()==null || tv_phone.getText().toString().trim().length() == 0){
                    T.showShort(this,"请输入联系电话!");
                    return;
                }

                if(mPosition == -1){
                    T.showShort(this,"请选择支付方式!");
                    return;
                }
                if(packageNo.equals("")){
                    T.showShort(this,"请选择有效的报告!");
                    return;
                }

                //申请存储及电话权限
                RxPermissions rxPermissions = new RxPermissions(ExplainApplyActivity.this);
                // requestEachCombined emits one combined Permission, which is granted only when
                // all three permissions are granted.
                rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    // mPosition was checked above, so this index is within the two
                                    // rows.
                                    initApply(iconBean.get(mPosition).getFlag());
                                } else {
                                    // 权限被拒绝，跳转到应用设置页
                                    Toast.makeText(ExplainApplyActivity.this, "部分权限未打开，请设置", Toast.LENGTH_SHORT).show();
                                    // On denial, opens this app's settings page; the user must
                                    // grant the permissions there and tap apply again.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.parse("package:" + getPackageName());
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }
                        });
        }
    }

    //微信支付
    public void pay(WeiXinPay weiXinPay){
        //注册并发起微信支付
        PayReq payRequest = new PayReq();
        // Fills the WeChat request from the server-signed order fields, with the app id taken from
        // constants. The payment outcome comes back later as the "event_weixin_pay" event.
        payRequest.appId = Constants.WECHAT_APPID;
        payRequest.nonceStr = weiXinPay.getNoncestr();
        payRequest.packageValue = weiXinPay.getPackageX();
        payRequest.sign = weiXinPay.getSign();
        payRequest.partnerId = weiXinPay.getPartnerid();
        payRequest.prepayId =  weiXinPay.getPrepayid();
        payRequest.timeStamp =  weiXinPay.getTimestamp();
        // The app id is registered on the shared IWXAPI before the request is sent.
        App.getIWXAPI().registerApp(Constants.WECHAT_APPID);
        App.getIWXAPI().sendReq(payRequest);
    }

    @Subscriber(tag = "event_weixin_pay",mode = ThreadMode.MAIN)
    private void onEventWeiXinPayThread(EventWeixinHandler eventWeixinHandler){
        WeiXin weiXin = eventWeixinHandler.getWeiXin();
        // Only events whose type equals 3 are handled. Error code 0 opens the questionnaire, -2
        // and -4 show toasts, and any other code is ignored.
        if(weiXin.getType() == 3){
            switch (weiXin.getErrCode()){
                case -2:
                    T.showShort(App.mContext,"取消支付");
                    break;
                case 0:
                    if (ApiConstants.isDebug)Log.e(TAG, "onEventWeiXinPayThread: 微信支付成功" );
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toQuestionnaire();
                        }
                    });
                    break;
                case -4:
                    T.showShort(App.mContext,"支付关闭");
                    break;
            }
        }
    }

    //提交支付信息
    private void initApply(int flag){
        // Flag 1 requests WeChat order data and flag 2 requests Alipay order info; any other flag
        // sends nothing. Both requests send the language, token and packageNo, and the reply
        // arrives in the matching show*Success or show*Fail callback.
        if(flag == 1){
            //请求微信支付
            presenter.postWeiXinReadPay(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),packageNo);
        }else if(flag == 2){
            //请求支付宝支付 回调据需获取支付宝支付订单信息orderInfo
            presenter.postZhiFuBaoReadPay(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),packageNo);
        }
    }

    @Override
    public void showWeiXinReadSuccess(WeiXinPay weiXinPay) {
        if (ApiConstants.isDebug) Log.e(TAG, "showWeiXinSuccess: 微信支付接口调取成功");

        // If the order data is null, nothing happens and no message is shown.
        if(weiXinPay != null){
            pay(weiXinPay);
        }
    }

    @Override
    public void showWeiXinReadFail(String msg) {
        // Apart from the debug log, the screen does not change, so the user can tap apply again.
        if (ApiConstants.isDebug) Log.e(TAG, "showWeiXinFail: 微信支付接口失败");
    }

    @Override
    public void showZhiFuBaoReadSuccess(String orderInfo) {
        if (ApiConstants.isDebug) Log.e(TAG, "showZhiFuBaoSuccess: 支付宝支付成功  zhifuInfo= :: "+orderInfo);

        // payV2 blocks until the payment ends, so it runs on a new thread. Its result map is
        // passed to mHandler so that the UI work happens on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ExplainApplyActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付宝支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showZhiFuBaoReadFail(String msg) {
        if (ApiConstants.isDebug) Log.e(TAG, "showZhiFuBaoFail: 支付宝支付失败");
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity, the main
     * thread, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (ApiConstants.isDebug) Log.e(TAG, "handleMessage: 支付成功 payResult="+payResult.getMemo()+payResult.getResultStatus());//支付成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toQuestionnaire();
                            }
                        });
                    } else {
                        // The result's memo text is shown to the user for any status other than
                        // success.
                        T.showShort(ExplainApplyActivity.this,payResult.getMemo()+"");
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    //跳转问卷页面
    private void toQuestionnaire(){
        // The event is posted before finishing so that subscribers can react; the questionnaire is
        // then started from this activity's context.
        EventBus.getDefault().post(new EventExplain(),"event_explain_report");
        finish();
        startActivity(new Intent(ExplainApplyActivity.this,QuestionNaireActivity.class));
    }

    @Override
    public int getContentLayout() {
        // Layout that holds the views bound by ExplainApplyActivity_ViewBinding.
        return R.layout.activity_explain_apply;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
