/*
 * Shows the logged-in user's profile page. It has a header filled from values cached by
 * PreferencesUtils, a badge that counts the stored offline reports for the current phone number, a
 * device-binding label, and rows that each open another activity. initData sets up the badge and
 * the service, asks the presenter whether a device is bound, and paints the header from
 * preferences. Presenter callbacks write server values back to preferences and repaint. EventBus
 * subscribers, matched by string tag, either start those requests or repaint parts of the page
 * directly.
 */
package com.dranonex.htyapp.app.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jauker.widget.BadgeView;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseFragment;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.device.MyDeviceActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.about.AboutUsActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.active.ToMyActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.help.CustomerHelpActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.notice.NoticeActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.online.MineOffOnlineActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.order.MyOrderActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.relatives.MyRelativesActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.setting.SettingActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.subheart.SubjsctAndHeartActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.wallet.WalletActivity;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyBaiseData;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.ReportOffOnline;
import com.dranonex.htyapp.modle.db.ReportOffOnlineDao;
import com.dranonex.htyapp.modle.event.EventCheckingErr;
import com.dranonex.htyapp.modle.event.EventDev;
import com.dranonex.htyapp.modle.event.EventUpDataHeadUI;
import com.dranonex.htyapp.modle.event.EventUpDataUI;
import com.dranonex.htyapp.modle.event.EventVIP;
import com.dranonex.htyapp.modle.event.EventZhifubaoVip;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.PreferencesUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MineAllPresenter> implements MineAllContract.mView {

    @BindView(R.id.mine_headImage)
    CircleImageView headImage;
    @BindView(R.id.mine_name)
    TextView name;
    @BindView(R.id.iv_mine_sex)
    ImageView sex;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_weixin)
    TextView tv_weixin;

    @BindView(R.id.tv_off)
    TextView tv_off;

    @BindView(R.id.rl_mine_offline)
    RelativeLayout rl_mine_offline;
    @BindView(R.id.rl_message)
    RelativeLayout mMessage;
    @BindView(R.id.rl_mine_device)
    RelativeLayout mDevice;
    @BindView(R.id.rl_mine_files)
    RelativeLayout mFiles;
    @BindView(R.id.rl_mine_active)
    RelativeLayout mActive;
    @BindView(R.id.rl_mine_order)
    RelativeLayout mOrder;
    @BindView(R.id.rl_mine_help)
    RelativeLayout mHelp;
    @BindView(R.id.rl_mine_about)
    RelativeLayout mAbout;
    @BindView(R.id.rl_mine_setting)
    RelativeLayout mSetting;
    @BindView(R.id.rl_mine_wallet)
    RelativeLayout mWallet;

    @BindView(R.id.tv_device_name)
    TextView bing_device;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    /**
     * Created when the fragment is constructed, so attachView and detachView always have a
     * presenter to attach to and release.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    /**
     * Reused holder for the detail response. showDetailsSuccess copies fields into it and turns
     * null strings into "", so the later equals calls on gender and mobile do not meet null.
     */
    private MyDetailData mData;
    // Basic user info, used to refresh the VIP state
    private MyBaiseData myBaiseData;

    /**
     * Built in initUI and reused by onEventUpDataHeadUIThread, so a head refresh only works after
     * initUI has run once.
     */
    RequestOptions options;
    private Unbinder unbinder;
    private LodingDialog dialog;
    private BadgeView badgeView;
    private ReportOffOnlineDao reportDao;
    /**
     * The current user's offline reports. initBadge clears and rebuilds it on every call.
     */
    private ArrayList<ReportOffOnline> data;
    private ApiService apiService;
    @BindView(R.id.rl_mine_check)
    RelativeLayout rl_mine_check;

    @Override
    protected void attachView() {
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (null != presenter) {
            presenter.detachView();
        }
        // dialog is only created in bindView, so detachView relies on bindView having run first.
        dialog.setNull();
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        // Pads the toolbar under the status bar and sets the soft-input mode to resize. The
        // keyboard listener is an empty lambda.
        mImmersionBar.titleBar(toolbar).
                keyboardEnable(false).
                setOnKeyboardListener(((isPopup, keyboardHeight) -> {
                })).
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        // The Unbinder is kept so onDestroy can release the bound views. Every @BindView field is
        // null until this call.
        unbinder = ButterKnife.bind(MineFragment.this, view);

        dialog = new LodingDialog(getContext(), "\u6b63\u5728\u52a0\u8f7d");
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        // Badge with the number of locally stored offline reports
        badgeView = new BadgeView(getContext());
        // Anchors the badge to the offline-report row's text, which ButterKnife must already have
        // bound.
        badgeView.setTargetView(tv_off);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        reportDao = App.getInstance().getDaoSession().getReportOffOnlineDao();
        initBadge();

        myBaiseData = new MyBaiseData();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        mData = new MyDetailData();

        // Shows the not-bound label straight away. showIsBindDevSuccess or showIsBindDevFail
        // replaces it once the request returns.
        bing_device.setText("(" + getActivity().getResources().getString(R.string.mine_device_name) + ")");
        // Asynchronous request. The result comes back through the MineAllContract.mView callbacks
        // further down.
        presenter.postisBindDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());

        initUI();
    }

    /**
     * Recounts the offline-report badge when an event with tag "event_finish_error" is posted.
     */
    @SuppressLint("CheckResult")
    @Subscriber(tag = "event_finish_error", mode = ThreadMode.MAIN)
    private void onEventFinishErrorThread(EventCheckingErr eventCheckingErr) {
        initBadge();
    }

    /**
     * Loads every stored report and keeps those whose check number equals the saved "userPhone".
     * Example: with 120 rows of which 100 match, the badge reads "99+". With 99 matches it shows
     * 99. An empty table hides the badge. Rows that exist but all belong to other numbers leave it
     * visible and pass 0 to setBadgeCount.
     */
    private void initBadge() {
        data.clear();
        List<ReportOffOnline> list = reportDao.loadAll();
        if (list.size() != 0) {
            badgeView.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsUpload(false);
                // Only count reports that belong to the logged-in user
                if (list.get(i).getCheckNumber().equals(PreferencesUtils.getString(getContext(), "userPhone"))) {
                    data.add(list.get(i));
                }
            }
            // 100 or more matches switch from a numeric count to the fixed "99+" text.
            if (data.size() >= 100) {
                badgeView.setText("99+");
            } else {
                badgeView.setBadgeCount(data.size());
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Repaints the header from preferences only, with no network call. Callers that want fresh
     * values must write them to preferences first, as showDetailsSuccess does.
     */
    private void initUI() {
        // Clears the app's caches and Glide's disk image cache before loading the head image.
        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil.getInstance().clearImageDiskCache(getContext());
        name.setText(PreferencesUtils.getString(getContext(), "userName"));
        // Builds "( sex , age… )" from the cached sex label and integer age. The age suffix is an
        // escaped literal.
        tv_weixin.setText("( " + PreferencesUtils.getString(getContext(), "userSex") + " , " + PreferencesUtils.getInt(getContext(), "userAge") + "\u5c81 )");
        // No memory cache and no disk cache, so the head image is fetched again on every load. A
        // new picture behind an unchanged URL still shows.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(PreferencesUtils.getString(getContext(), "userHead")).apply(options).into(headImage);
        // The icon is chosen by comparing with the same escaped label that showDetailsSuccess
        // stores for a gender other than "1". The view is then hidden in any case.
        if (PreferencesUtils.getString(getContext(), "userSex").equals("\u5973")) {
            sex.setBackgroundResource(R.mipmap.mine_weman);
        } else {
            sex.setBackgroundResource(R.mipmap.mine_man);
        }
        sex.setVisibility(View.GONE);
        // Only a stored vip of 0 hides the icon. Any other value shows it.
        if (PreferencesUtils.getInt(getContext(), "vip") == 0) {
            iv_vip.setVisibility(View.GONE);
        } else {
            iv_vip.setBackgroundResource(R.mipmap.wallet_vip_press);
            iv_vip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The payment event carries the VIP state itself. Its code is saved as the "vip" preference
     * and then read back to set the icon.
     */
    @SuppressLint("CheckResult")
    @Subscriber(tag = "event_weixin_pay_vip", mode = ThreadMode.MAIN)
    private void onEventWeixinVIPThread(EventVIP vip) {
        // getActivity() must be non-null here, so the fragment has to be attached when the event
        // arrives.
        getActivity().runOnUiThread(() -> {
            PreferencesUtils.putInt(getContext(), "vip", vip.getCode());
            if (PreferencesUtils.getInt(getContext(), "vip") == 0) {
                iv_vip.setVisibility(View.GONE);
            } else {
                iv_vip.setBackgroundResource(R.mipmap.wallet_vip_press);
                iv_vip.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * This event carries no VIP value, so the basic info is requested again. showMyBaiseMsgSuccess
     * applies the returned isVip.
     */
    @SuppressLint("CheckResult")
    @Subscriber(tag = "event_zhifubao_pay_vip", mode = ThreadMode.MAIN)
    private void onEventZhifubaoVIPThread(EventZhifubaoVip vip) {
        getActivity().runOnUiThread(() -> {
            // Reload the basic info to pick up the new VIP state
            presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        });
    }


    /**
     * Copies the basic fields into myBaiseData, then stores isVip as the "vip" preference and
     * repaints the icon with the same rule as initUI. A null response changes nothing.
     */
    @Override
    public void showMyBaiseMsgSuccess(MyDetailData data) {
        if (null != data) {
            myBaiseData.setName(data.getName());
            myBaiseData.setId(data.getId());
            myBaiseData.setHeadPortrait(data.getHeadPortrait());
            myBaiseData.setGender(data.getGender());
            myBaiseData.setCreateTime(data.getCreateTime());
            myBaiseData.setAge(data.getAge());
            myBaiseData.setIsVip(data.getIsVip());
            myBaiseData.setVipcreatetime(data.getVipcreatetime());
            myBaiseData.setVipendtime(data.getVipendtime());
            getActivity().runOnUiThread(() -> {
                PreferencesUtils.putInt(getContext(), "vip", myBaiseData.getIsVip());
                if (PreferencesUtils.getInt(getContext(), "vip") == 0) {
                    iv_vip.setVisibility(View.GONE);
                } else {
                    iv_vip.setBackgroundResource(R.mipmap.wallet_vip_press);
                    iv_vip.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Failure is ignored, so the VIP icon keeps its previous state.
     */
    @Override
    public void showMybaiseMsgFail(String msg) {

    }

    /**
     * One handler serves all twelve row ids, and each id has its own case. rl_mine_notice and
     * rl_mine_mysub have no bound field and are reached only through these click ids.
     */
    @OnClick({R.id.rl_message, R.id.rl_mine_device, R.id.rl_mine_files, R.id.rl_mine_active,
            R.id.rl_mine_order, R.id.rl_mine_notice, R.id.rl_mine_help, R.id.rl_mine_about, R.id.rl_mine_setting,
            R.id.rl_mine_mysub, R.id.rl_mine_wallet, R.id.rl_mine_offline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_offline:
                toOffonLine();
                break;

            case R.id.rl_mine_wallet:
                toWallet();
                break;

            case R.id.rl_mine_notice:
                toNotice();
                break;
            case R.id.rl_mine_mysub:
                toMySubsjectAndHeart();
                break;

            case R.id.rl_message:
                toMyMessageActivity();
                break;
            case R.id.rl_mine_device:
                toDevices();
                break;
            case R.id.rl_mine_files:
                toMyRelatives();
                break;
            case R.id.rl_mine_active:
                toActives();
                break;
            case R.id.rl_mine_order:
                toMyOrder();
                break;
            case R.id.rl_mine_help:
                toHelp();
                break;
            case R.id.rl_mine_about:
                toAbout();
                break;
            case R.id.rl_mine_setting:
                toSettingActivity();
                break;
        }
    }

    private void toMySubsjectAndHeart() {
        startActivity(new Intent(getContext(), SubjsctAndHeartActivity.class));
    }

    private void toOffonLine() {
        startActivity(new Intent(getContext(), MineOffOnlineActivity.class));
    }

    private void toNotice() {
        startActivity(new Intent(getContext(), NoticeActivity.class));
    }

    private void toAbout() {
        startActivity(new Intent(getContext(), AboutUsActivity.class));
    }

    private void toHelp() {
        startActivity(new Intent(getContext(), CustomerHelpActivity.class));
    }

    private void toMyRelatives() {
        startActivity(new Intent(getContext(), MyRelativesActivity.class));
    }

    private void toMyOrder() {
        startActivity(new Intent(getContext(), MyOrderActivity.class));
    }

    private void toSettingActivity() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    private void toDevices() {
        startActivity(new Intent(getContext(), MyDeviceActivity.class));
    }

    /**
     * Passes the name currently displayed, not the cached preference. It sets BleDataHolder's
     * detail values before the activity starts, so the started screen sees them.
     */
    private void toMyMessageActivity() {
        Intent intent = new Intent(getContext(), MineMyMessageActivity.class);
        intent.putExtra("mine_name", name.getText().toString());
        BleDataHolder.setDetail(1);
        BleDataHolder.setMySelfDetail(false);
        startActivity(intent);
    }

    private void toActives() {
        startActivity(new Intent(getContext(), ToMyActivity.class));
    }

    private void toWallet() {
        startActivity(new Intent(getContext(), WalletActivity.class));
    }

    /**
     * Only 0 shows the not-bound label. Any other value counts as bound.
     */
    @Override
    public void showIsBindDevSuccess(int onBind) {
        if (onBind == 0) {// not bound
            bing_device.setText("(" + getActivity().getResources().getString(R.string.mine_device_name) + ")");
        } else {// bound
            bing_device.setText("(" + getActivity().getResources().getString(R.string.mine_device_name_ed) + ")");
        }
    }

    /**
     * On failure the label falls back to the not-bound text, the same as at startup.
     */
    @Override
    public void showIsBindDevFail(String throwable) {
        bing_device.setText("(" + getActivity().getResources().getString(R.string.mine_device_name) + ")");
    }

    /**
     * A full detail reload. showDetailsSuccess then writes preferences and repaints the header.
     */
    @Subscriber(tag = "event_updata_ui_info", mode = ThreadMode.MAIN)
    private void onEventUpDataUIThread(EventUpDataUI eventUpDataUI) {
        initNet();
    }

    /**
     * The tag has a double underscore, and posters must use exactly "event__dev". The handler only
     * repeats the binding query from initData.
     */
    @Subscriber(tag = "event__dev", mode = ThreadMode.MAIN)
    private void onEventDevThread(EventDev event) {
        getActivity().runOnUiThread(() -> {
            presenter.postisBindDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        });
    }

    /**
     * Refreshes only the head image from the cached "userHead" URL, reusing options that initUI
     * set. Name, age and VIP are left as they are.
     */
    @Subscriber(tag = "event_updata_head_ui_info", mode = ThreadMode.MAIN)
    private void onEventUpDataHeadUIThread(EventUpDataHeadUI eventUpDataHeadUI) {
        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil.getInstance().clearImageDiskCache(getContext());
        Glide.with(this).load(PreferencesUtils.getString(getContext(), "userHead")).apply(options).into(headImage);
    }

    /**
     * Result arrives in showDetailsSuccess or showDetailsFail.
     */
    private void initNet() {
        presenter.postMyDetail(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    /**
     * Normalises the response into mData, persists name, head, sex, age and phone, and then calls
     * initUI so the header shows the new values.
     */
    @Override
    public void showDetailsSuccess(MyDetailData myDetailData) {
        if (null != myDetailData) {
            mData.setAddress(myDetailData.getAddress() == null ? "" : myDetailData.getAddress());
            mData.setAge(myDetailData.getAge());
            mData.setCertificate(myDetailData.getCertificate() == null ? "" : myDetailData.getCertificate());
            mData.setCertificateType(myDetailData.getCertificateType());
            mData.setCoin(myDetailData.getCoin());
            mData.setGender(myDetailData.getGender() == null ? "" : myDetailData.getGender());
            mData.setHeadPortrait(myDetailData.getHeadPortrait());
            mData.setId(myDetailData.getId());
            mData.setMobile(myDetailData.getMobile() == null ? "" : myDetailData.getMobile());
            mData.setName(myDetailData.getName() == null ? "" : myDetailData.getName());

            // Store the profile locally and refresh the header
            DataCleanManager.clearAllCache(getContext());
            GlideCacheUtil.getInstance().clearImageDiskCache(getContext());
            PreferencesUtils.putString(getContext(), "userName", mData.getName());
            PreferencesUtils.putString(getContext(), "userHead", mData.getHeadPortrait());
            // Gender "1" maps to one escaped label, and every other value, including the ""
            // default, maps to the other.
            String sex = (mData.getGender().equals("1") ? "\u7537" : "\u5973");
            PreferencesUtils.putString(getContext(), "userSex", sex);
            PreferencesUtils.putInt(getContext(), "userAge", mData.getAge());
            // The stored "userPhone" is the key initBadge matches reports against. The badge only
            // reflects a changed number after the next initBadge call.
            if (null == mData.getMobile() || mData.getMobile().equals("")) {
                PreferencesUtils.putString(getContext(), "userPhone", "");
            } else {
                PreferencesUtils.putString(getContext(), "userPhone", mData.getMobile());
            }
            initUI();
        }
    }

    @Override
    public void showDetailsFail(String msg) {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-apply the immersion bar when the fragment becomes visible again
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in bindView. It assumes bindView ran, since unbinder is only
        // set there.
        unbinder.unbind();
    }
}
