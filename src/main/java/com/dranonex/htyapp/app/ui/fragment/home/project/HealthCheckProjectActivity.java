/*
 * Shows the person about to be checked and a two-column grid of check items, tracks which item is
 * picked and what it costs, and opens HealthCheckingActivity when a check can start. initData
 * builds the adapter and dialogs, then initNet shows a loading dialog and asks the presenter for
 * the user's profile and the item list. Presenter callbacks store results in fields such as isVip,
 * totalCount, currentCount and consume, then call notifyUI to rebuild the price labels and the
 * button text. The chosen item, certificate and holder items pass to the checking screen through
 * static BleDataHolder state. Event-bus subscribers react to switching person, adding or deleting
 * a person, VIP purchase and finish requests.
 */
package com.dranonex.htyapp.app.ui.fragment.home.project;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dranonex.htyapp.app.ui.fragment.home.changeuser.ChangeHealthCheckActivity;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthCheckAdapter;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthCheckContract;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthCheckPresenter;
import com.dranonex.htyapp.app.ui.fragment.mine.wallet.WalletActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.HealthCheck;
import com.dranonex.htyapp.modle.bean.HuaSDataConsume;
import com.dranonex.htyapp.modle.bean.MyBaiseData;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.event.EventAddUser;
import com.dranonex.htyapp.modle.event.EventCheckInfo;
import com.dranonex.htyapp.modle.event.EventDeteleUser;
import com.dranonex.htyapp.modle.event.EventFinish;
import com.dranonex.htyapp.modle.event.EventVIP;
import com.dranonex.htyapp.modle.event.EventWait;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * View side of HealthCheckContract. The presenter is created with the field rather than injected,
 * and attachView binds it to this activity.
 */
public class HealthCheckProjectActivity extends BaseActivity<HealthCheckPresenter> implements HealthCheckContract.healthView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_current)
    TextView tv_total_current;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.chekc_head)
    CircleImageView chekc_head;
    @BindView(R.id.tv_check_name)
    TextView tv_check_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_checking_name)
    TextView tv_checking_name;
    @BindView(R.id.tv_last_check_person)
    TextView tv_last_check_person;
    /**
     * Created once in initData and passed to every presenter request.
     */
    ApiService apiService;

    /**
     * Count strings go straight into label text, and their length sets the end of the coloured
     * span in notifyUI. All three default to "0".
     */
    String currentCount = "0";
    String current = "0";
    String totalCount = "0";

    private HealthCheckAdapter adapter;
    private ArrayList<HealthCheck.DataBean> dataBeans;
    private HealthCheckPresenter presenter = new HealthCheckPresenter();
    private HuaSDataConsume huaSDataConsume;
    private LodingDialog dialog;
    /**
     * Cost of the item tapped last. A value of zero lets showFreeCheckSuccess go on to the check
     * even when no free check is available.
     */
    int consume = 0;


    String checkName = "";
    /**
     * Starts at 1 so toNextCheck is not blocked before the presenter reports. checkDataListEmpty
     * overwrites it, and 0 stops the check with a toast.
     */
    private int choseDataSize = 1;
    private String headImage = "";
    private RequestOptions options;
    /**
     * Index of the person being checked, where 0 means the account owner. It decides the "(自己)"
     * suffix and is sent to ChangeHealthCheckActivity.
     */
    private int position = 0;
    private String customerRelCertificate = "";
    String sexType;
    private MyBaiseData myBaiseData;
    /**
     * notifyUI has branches for 0 (non-VIP) and 1 (VIP). Any other value skips both branches, and
     * only the label text and the adapter flag are refreshed.
     */
    private int isVip = 0;

    @Override
    protected void attachView() {
        // The check-state listener is registered only after the view is attached, so presenter
        // callbacks have a view to reach.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.registerCheckStateListener();
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
         // Needs bindView to have created the loading dialog already.
         dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_health_check_project;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v1 -> finish());
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        // initNet calls dialog.show(), so this dialog must exist before initData runs.
        // saveHCheckData and showHCheckFailMsg dismiss it.
        dialog = new LodingDialog(this, "正在获取");

    }


    @OnClick({R.id.bt_change, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_change:
                Intent intent = new Intent(this, ChangeHealthCheckActivity.class);
                // Passes the current person index so the chooser screen can mark who is selected
                // now.
                intent.putExtra("position", position);
                startActivity(intent);


                break;


            case R.id.tv_commit:
                // Goes straight to toNextCheck. The consume-based balance tip is reached only
                // through showFreeCheckSuccess.
                initChecked();


                break;
        }
    }

    /**
     * Toggles the dialog: a second call while it is showing dismisses it instead of showing it
     * again.
     */
    private void toTip() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            } else {
                confirmDialog.setContent("余额不足,请充值!").show();
            }
        }
    }

    private void toNextCheck() {
        // Two gates in order. First the presenter must not have reported an empty item list, then
        // BleDataHolder must hold items. onResume clears those items to null, so a selection must
        // fill them again before this can launch.
        if (choseDataSize == 0) {
            T.showShort(App.mContext, "检测项为空，请选择其他检测项");
        } else {
            if (BleDataHolder.getHolderItems() != null) {
                Intent intentNow = new Intent(this, HealthCheckingActivity.class);
                intentNow.putExtra("head", headImage);
                // Name and sex/age are read back from the labels, so the checking screen gets
                // exactly what the user sees.
                intentNow.putExtra("name", tv_check_name.getText().toString().trim());
                intentNow.putExtra("sexAge", tv_age.getText().toString().trim());
                intentNow.putExtra("sexType", sexType);
                intentNow.putExtra("checkName", checkName);
                startActivity(intentNow);
            } else {
                T.showShort(App.mContext, "请选择检测项");
            }
        }
    }


    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        dataBeans = new ArrayList<>();
        huaSDataConsume = new HuaSDataConsume();
        myBaiseData = new MyBaiseData();
        // Marks that the main page is no longer in front, using the shared BLE holder state.
        BleDataHolder.setMainPage(false);

        // The button looks unpressed until an item is tapped.
        tv_commit.setBackgroundResource(R.drawable.background_button_unpress);
        tv_total_current.setVisibility(View.GONE);
        sexType = PreferencesUtils.getString(App.mContext, "userSex");
        headImage = PreferencesUtils.getString(App.mContext, "userHead");
        tv_checking_name.setText("‘" + BleDataHolder.getDeviceName() + "’设备已连接");
        UpDataUIMsg();

        // Dismisses on every button. Only index 1 also opens WalletActivity to top up.
        confirmDialog = new ConfirmDialog(this, i -> {
            confirmDialog.dismiss();
            if (i == 1) {
                Intent intent = new Intent(this, WalletActivity.class);
                startActivity(intent);
            }
        });
        // Only dismisses. It is used for the check-limit notice in showCheckTimesFail.
        confirmCheck = new ConfirmDialog(this, i -> {

            confirmCheck.dismiss();
        });
        // Gets the VIP flag of a profile bean that has not been filled yet. notifyUI later pushes
        // the real isVip through setVip on each refresh.
        adapter = new HealthCheckAdapter(this, dataBeans, myBaiseData.getIsVip());
        GridLayoutManager manager = new GridLayoutManager(App.mContext, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tv_commit.setBackgroundResource(R.drawable.background_button_press);
                // Keeps a single selection: only the tapped index is true, and every other item is
                // reset.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == position) {
                        dataBeans.get(i).setSelcet(true);
                    } else {
                        dataBeans.get(i).setSelcet(false);
                    }
                }
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onItemClick: 选中消耗 :: " + dataBeans.get(position).getConsume());
                }
                // Stores the cost and name for later decisions and for the intent extras in
                // toNextCheck.
                consume = dataBeans.get(position).getConsume();
                checkName = dataBeans.get(position).getName();
                adapter.notifyDataSetChanged();
                // Code and name go into static holder state so the checking screen can read them.
                BleDataHolder.setCheckCode(dataBeans.get(position).getCode());
                BleDataHolder.setCheckName(dataBeans.get(position).getName());
                presenter.ChosenData(position, adapter.getData());

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });

        adapter.notifyDataSetChanged();
        // Requests are sent first. notifyUI(1) then draws the labels at once with the default "0"
        // counts until the responses arrive.
        initNet();
        notifyUI(1);

    }

    private void UpDataUIMsg() {
        // Clears app and Glide disk caches. Together with skipMemoryCache and
        // DiskCacheStrategy.NONE, this makes the head image load fresh each time.
        DataCleanManager.clearAllCache(this);
        GlideCacheUtil.getInstance().clearImageDiskCache(this);

        // These options are kept in a field because onEventUserInfoThread reuses them, so this
        // method must run before that event is handled.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(PreferencesUtils.getString(App.mContext, "userHead"))
                .apply(options)
                .into(chekc_head);
        tv_check_name.setText(PreferencesUtils.getString(App.mContext, "userName") + "(自己)");
        // For example, a stored sex of 男 and age 30 gives "(男,  30 岁)".
        tv_age.setText("(" + PreferencesUtils.getString(App.mContext, "userSex") + ",  " + PreferencesUtils.getInt(App.mContext, "userAge") + " 岁)");

    }

    @Override
    public void showMyBaiseMsgSuccess(MyDetailData myBaiseData) {
        // Copies each field into the existing bean instead of replacing it. isVip is updated too,
        // then the UI is redrawn on the main thread whichever thread delivered the callback.
        if (myBaiseData != null) {
            this.myBaiseData.setName(myBaiseData.getName());
            this.myBaiseData.setId(myBaiseData.getId());
            this.myBaiseData.setHeadPortrait(myBaiseData.getHeadPortrait());
            this.myBaiseData.setGender(myBaiseData.getGender());
            this.myBaiseData.setCreateTime(myBaiseData.getCreateTime());
            this.myBaiseData.setAge(myBaiseData.getAge());
            this.myBaiseData.setIsVip(myBaiseData.getIsVip());
            this.myBaiseData.setVipcreatetime(myBaiseData.getVipcreatetime());
            this.myBaiseData.setVipendtime(myBaiseData.getVipendtime());
            isVip = myBaiseData.getIsVip();
            runOnUiThread(() -> {
                notifyUI(1);

            });

        }

    }

    @Override
    public void showMybaiseMsgFail(String s) {
    }


    /**
     * Any sender posting this tag closes this screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_finish_activity")
    private void onEventFinishThread(EventFinish eventFinish) {
        finish();

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_detele_releation")
    private void onEventDeteleReleThread(EventDeteleUser eventUser) {
        // The index is stored first. The own profile is reloaded from preferences only when the
        // index becomes 0.
        position = eventUser.getPositiondetele();
        runOnUiThread(() -> {
            if (eventUser.getPositiondetele() == 0) {
                UpDataUIMsg();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //当前页面变回列表全部设为false
        for (int j = 0; j < dataBeans.size(); j++) {
            dataBeans.get(j).setSelcet(false);
        }
        BleDataHolder.setHolderItems(null);
        tv_commit.setBackgroundResource(R.drawable.background_button_unpress);
        tv_commit.setText("完成添加、开始检测");
        adapter.notifyDataSetChanged();
    }

    private void initNet() {
        dialog.show();
        // The two requests run independently. Only the item-list callbacks dismiss the loading
        // dialog.
        presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());//请求新的用户数据
        presenter.postHCheckCount(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());//请求最新项目

    }

    /**
     * state 1 is the plain view, and state 2 puts the cost of the chosen item into the button
     * text. For non-VIP users, state 1 hides the reduction label and state 2 hides the total
     * label. VIP users get both hidden and the plain button text. Label text and spans are rebuilt
     * every time, visible or not.
     */
    private void notifyUI(int state) {
        if (isVip == 0) {
            //非VIP
            if (ApiConstants.isDebug) {
                Log.e(TAG, "notifyUI:  不是vip");
            }
            if (state == 1) {
                //总价格
                tv_total_current.setVisibility(View.GONE);
                tv_commit.setText("完成添加、开始检测");
            } else {
                //减价
                tv_total_num.setVisibility(View.GONE);
                tv_commit.setText("本次检测需要支付" + currentCount + " 个华生豆");

            }
        } else if (isVip == 1) {
            //是VIP
            if (ApiConstants.isDebug) {
                Log.e(TAG, "notifyUI:  是vip");
            }
            tv_total_current.setVisibility(View.GONE);
            tv_total_num.setVisibility(View.GONE);
            tv_commit.setText("完成添加、开始检测");
        }
        // Label text is the prefix, two spaces, then the count. The span offsets below depend on
        // this exact layout.
        tv_total_current.setText(getResources().getString(R.string.check_redece) + "  " + currentCount + " 个华生豆");
        tv_total_num.setText(getResources().getString(R.string.check_total) + "  " + totalCount + " " + getResources().getString(R.string.check_single));


        SpannableString spannableString = new SpannableString(tv_total_current.getText());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE677A"));
        // Span runs from prefix length + 2 to prefix length + 2 + count length. For example, a
        // 5-character prefix and currentCount "12" colour characters 7 to 9, covering just the
        // number.
        spannableString.setSpan(foregroundColorSpan, getResources().getString(R.string.check_redece).length() + 2, getResources().getString(R.string.check_redece).length() + currentCount.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_total_current.setText(spannableString);

        SpannableString spannableStringnum = new SpannableString(tv_total_num.getText());
        ForegroundColorSpan foregroundColorSpannum = new ForegroundColorSpan(Color.parseColor("#FE677A"));
        // Same offset rule with totalCount, so only the balance digits are coloured.
        spannableStringnum.setSpan(foregroundColorSpannum, getResources().getString(R.string.check_total).length() + 2, getResources().getString(R.string.check_total).length() + totalCount.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_total_num.setText(spannableStringnum);

        // Sends the current VIP flag to the adapter so the grid items can render for VIP or
        // non-VIP.
        adapter.setVip(isVip);
        adapter.notifyDataSetChanged();
    }


    /***华生币体系****/

    @Override
    public void showFreeCheckSuccess(boolean freeCheck) {
        // A free check goes straight on. Otherwise a nonzero item cost shows the top-up tip, and a
        // zero cost still proceeds.
        if (freeCheck) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "showFreeCheckSuccess: 可以免费体检");
            }
            toNextCheck();
        } else {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "showFreeCheckSuccess: 不可免费体检");
                Log.e(TAG, "showFreeCheckSuccess:当前消耗 :: consume = " + consume);
            }
            if (consume != 0) {
                toTip();
            } else {
                toNextCheck();
            }
        }

    }

    @Override
    public void showFreeCheckFail(String msg) {

    }

    @Override
    public void showHCheckFailMsg(String code) {
        // On failure, hides loading, redraws with the current counts and shows the message.
        dialog.dismiss();
        notifyUI(1);
        T.showShort(App.mContext, code);
    }

    @Override
    public void saveHCheckData(HealthCheck healthCheck) {
        dialog.dismiss();
        if (healthCheck.getData() != null) {
            // Appends to the list the adapter already holds, so notifyUI's notifyDataSetChanged
            // shows the new items.
            dataBeans.addAll(healthCheck.getData());

        }

        notifyUI(1);
    }

    @Override
    public void checkDataListEmpty(int size) {
        // Size reported by the presenter, and toNextCheck refuses when it is 0.
        choseDataSize = size;


    }

    @Override
    public void showHuaSCountSuccess(int data) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showHuaSCountSuccess: 华生豆请求成功 ::count =" + data);
        }
        // Stored as a string because notifyUI uses its length for span offsets. A failure resets
        // it to "0".
        totalCount = data + "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyUI(1);
            }
        });

    }

    @Override
    public void showHuaSCountFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showHuaSCountFail: 华生豆请求失败 :: " + msg);
        }
        totalCount = "0";

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyUI(1);
            }
        });
    }

    @Override
    public void showHuaSCountConsumeSuccess(HuaSDataConsume huaSDataConsume) {
        // Copies into the held bean. A cost of 0 resets both counts to "0" and uses state 1.
        // Otherwise the cost becomes currentCount and state 2 puts it in the button text; for
        // example, cost 5 gives "支付5".
        this.huaSDataConsume.setCode(huaSDataConsume.getCode());
        this.huaSDataConsume.setConsume(huaSDataConsume.getConsume());
        this.huaSDataConsume.setName(huaSDataConsume.getName());
        this.huaSDataConsume.setNameEn(huaSDataConsume.getNameEn());
        this.huaSDataConsume.setParentcode(huaSDataConsume.getParentcode());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (HealthCheckProjectActivity.this.huaSDataConsume.getConsume() == 0) {
                    //无需花费
                    currentCount = 0 + "";
                    current = 0 + "";
                    tv_total_current.setVisibility(View.GONE);
                    notifyUI(1);
                } else {
                    //有消耗减价
                    tv_total_current.setVisibility(View.GONE);
                    currentCount = HealthCheckProjectActivity.this.huaSDataConsume.getConsume() + "";
                    current = HealthCheckProjectActivity.this.huaSDataConsume.getConsume() + "";
                    notifyUI(2);
                }

            }
        });
    }

    @Override
    public void showHuaSCountConsumeFail(String msg) {

    }

    @Override
    public void pleaseChooseItem() {
        T.showShort(App.mContext, "请选择检测项");
    }

    @Override
    public void showCheckTimesSuccess() {
        // A passed check-count limit leads to the same path as the commit button.
        initChecked();
    }

    @Override
    public void finishCheckConfig(String customerRelCertificate, LinkedList<HealthCheck.DataBean.ItemsBean> itemsBeans) {

    }

    private void initChecked() {
        toNextCheck();
    }

    @Override
    public void showCheckTimesFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showCheckTimesFail: msg=" + msg);
        }
        // Toggles like toTip. When shown, it is a single-button notice with larger content text,
        // and its callback only dismisses.
        if (confirmCheck != null) {
            if (confirmCheck.isShowing()) {
                confirmCheck.dismiss();
            } else {
                confirmCheck.setContent("尊敬的客户,您今天已连续检测了五次,为了保证检测数据准确性,不建议您在24小时内多次检测!")
                        .setVisibleDouble(false)
                        .setSure_Single("确定")
                        .setContentSize2(19)
                        .show();
            }
        }

    }

    @Override
    public void showCheckTimesFailOther(String msg) {

        // Any other limit failure is shown as a plain toast of the server message.
        T.showShort(this, msg);
    }

    private ConfirmDialog confirmDialog;

    private ConfirmDialog confirmCheck;
    private static final String TAG = "HealthCheckProjectActivity";

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_pay_vip")
    private void onEventWeixinVIPThread(EventVIP eventVIP) {

        // After a VIP purchase, reloads the profile so showMyBaiseMsgSuccess can refresh isVip and
        // the labels.
        getActivity().runOnUiThread(() -> presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken()));


    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_check_add_user_info")
    private void onEventAddUserInfoThread(EventAddUser eventAddUser) {
        // Index 0 for the owner stays fixed, and any other index moves up by one when a person is
        // added.
        if (position != 0) {
            position++;
        }
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_wait_to_finish")
    private void onEventWaitThread(EventWait eventWait) {
        //当前页面变回列表全部设为false
        for (int j = 0; j < dataBeans.size(); j++) {
            dataBeans.get(j).setSelcet(false);
        }
        finish();

    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_check_user_info")
    private void onEventUserInfoThread(EventCheckInfo eventCheckInfo) {

        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventUserInfoThread: 选中位置" + eventCheckInfo.getPosition());
            Log.e(TAG, "onEventUserInfoThread: " + eventCheckInfo.getName());
            Log.e(TAG, "onEventUserInfoThread: " + eventCheckInfo.getCertificate());
            Log.e(TAG, "onEventUserInfoThread: " + eventCheckInfo.getGender());
            Log.e(TAG, "onEventUserInfoThread: " + eventCheckInfo.getHeadPortrait());
            Log.e(TAG, "onEventUserInfoThread: " + eventCheckInfo.getAge());
            Log.e(TAG, "onEventUserInfoThread: " + eventCheckInfo.getCertificateType());
            Log.e(TAG, "onEventUserInfoThread: " + eventCheckInfo.getIsVip());
        }
        // VIP status now follows the chosen person. Concatenating with "" stores a null
        // certificate as the text null in BleDataHolder, while customerRelCertificate below stays
        // empty in that case.
        isVip = eventCheckInfo.getIsVip();
        BleDataHolder.setCertificate(eventCheckInfo.getCertificate() + "");
        position = eventCheckInfo.getPosition();
        Glide.with(HealthCheckProjectActivity.this)
                .load(eventCheckInfo.getHeadPortrait() + "")
                .apply(options)
                .into(chekc_head);
        // Only index 0, the owner, gets the "(自己)" suffix.
        if (position == 0) {
            tv_check_name.setText(eventCheckInfo.getName() + "(自己)");
        } else {
            tv_check_name.setText(eventCheckInfo.getName() + "");
        }
        String sex;
        // Gender "1" maps to 男, and any other value maps to 女. The result is also kept in sexType
        // for the checking intent.
        if (eventCheckInfo.getGender().equals("1")) {
            sex = "男";
        } else {
            sex = "女";
        }

        tv_age.setText("(" + sex + ",  " + eventCheckInfo.getAge() + " 岁)");
        sexType = sex;
        // A null or empty certificate shows a toast and clears the stored value.
        if (eventCheckInfo.getCertificate() != null && !eventCheckInfo.getCertificate().equals("")) {
            customerRelCertificate = eventCheckInfo.getCertificate();
        } else {
            T.showShort(App.mContext, "此用户身份证号为空");
            customerRelCertificate = "";
        }

        // Replaces the preference head image so toNextCheck sends the chosen person's picture.
        headImage = eventCheckInfo.getHeadPortrait() + "";

        // Redraws with the new person's VIP status.
        notifyUI(1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the loading dialog and dismisses and drops both confirm dialogs.
        if (dialog != null)
            dialog.setNull();
        if (confirmDialog != null) {
            if (confirmDialog.isShowing())
                confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (confirmCheck != null) {
            if (confirmCheck.isShowing())
                confirmCheck.dismiss();
            confirmCheck = null;
        }
        finish();
    }
}
