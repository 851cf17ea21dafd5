/*
 * Shows a person's profile under a title bar, with three tabs (info, body, habit) whose fragments
 * swap inside one FrameLayout. bindView sets up the toolbar and fills mFragments with the three
 * fragments. initData then creates the ApiService, shows the name passed by runActivity and calls
 * initTab, which adds the first fragment and wires the RadioGroup to setIndexSelected and
 * setIndexTextsize. When an update event arrives, initNet asks MineAllPresenter for either the
 * person's own details or a relative's, and the presenter answers through showDetailsSuccess,
 * showRelationDetailsSuccess or a fail method. currentIndex and mFragments are the shared state
 * that decides which fragment is visible.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.base.SupportFragment;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo.MyMineInfoFragment;
import com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo.MyMinebodyFragment;
import com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo.MyMinehabitFragment;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.RelationDetail;
import com.dranonex.htyapp.modle.event.EventUpDataMyRelationUI;
import com.dranonex.htyapp.modle.event.EventUpDataUI;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MineMyMessageActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {

    private static final String TAG = "MineMyMessageActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.rg_message)
    RadioGroup rg_message;
    @BindView(R.id.rb_mymessage)
    RadioButton rb_mymessage;
    @BindView(R.id.rb_mybody)
    RadioButton rb_mybody;
    @BindView(R.id.rb_myhabit)
    RadioButton rb_myhabit;
    @BindView(R.id.framlayout)
    FrameLayout framlayout;

    /**
     * Presenter created here; attachView hands it this view and detachView undoes that, and the
     * null checks guard both calls.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private List<Fragment> fragmentList;
    /**
     * Tab fragments indexed 0 to 2, matching rb_mymessage, rb_mybody and rb_myhabit; filled in
     * bindView and read by initTab and setIndexSelected.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    /**
     * Index of the fragment now shown; it starts at 0 because initTab adds mFragments[0] first.
     */
    private int currentIndex;
    private ApiService apiService;
    private MyDetailData mData;

    /**
     * The name is read back in initData as the first title; self travels as the mine_self extra.
     */
    public static void runActivity(Context context, String name, Boolean self) {
        Intent intent = new Intent(context, MineMyMessageActivity.class);
        intent.putExtra("mine_name", name);
        intent.putExtra("mine_self", self);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_my_message;
    }


    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(view1 -> finish());
        mImmersionBar.titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();
        // A fresh start builds new fragments. After recreation the FragmentManager has already
        // restored the old ones into framlayout, so they are removed first; otherwise initTab's
        // add would stack a second copy on top of them.
        if (savedInstanceState == null) {
            mFragments[0] = MyMineInfoFragment.newInstance();
            mFragments[1] = MyMinebodyFragment.newInstance();
            mFragments[2] = MyMinehabitFragment.newInstance();
        } else {
            FragmentTransaction restoredFt = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored != null && restored.getId() == R.id.framlayout) {
                    restoredFt.remove(restored);
                }
            }
            restoredFt.commit();
            mFragments[0] = new MyMineInfoFragment();
            mFragments[1] = new MyMinebodyFragment();
            mFragments[2] = new MyMinehabitFragment();
        }
    }

    @Override
    public void initData() {
        // Empty holder that showDetailsSuccess fills field by field.
        mData = new MyDetailData();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The title starts as the name passed to runActivity; the success callbacks overwrite it
        // once fresh details load.
        tv_title.setText(getIntent().getStringExtra("mine_name"));
        // initTab reads mFragments, so bindView must have filled them before this runs.
        initTab();
    }

    /**
     * 接收Eventbus本人信息更新事件，刷新UI
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_ui_info")
    private void onEventUpDataUIThread(EventUpDataUI event) {
        initNet();
    }

    /**
     * 接收Eventbus亲友信息更新事件，刷新UI
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_realtion_ui_info")
    private void onEventUpDataMyRelationUIThread(EventUpDataMyRelationUI event) {
        initNet();
    }

    private void initNet() {
        // A flag of 1 requests the person's own details; any other value requests the relative
        // whose id BleDataHolder holds. Both requests send the current language and the token.
        if (BleDataHolder.getFlag() == 1) {
            presenter.postMyDetail(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        } else {
            presenter.postMyRelationDetail(apiService, BleDataHolder.getRelationId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }


    @Override
    public void showDetailsSuccess(MyDetailData data) {
        if (data != null) {
            // Null strings become empty strings, so the equals call and the preference writes
            // below cannot hit a null; age, coin, certificate type, head portrait and id are
            // copied as they come.
            mData.setAddress(data.getAddress() == null ? "" : data.getAddress());
            mData.setAge(data.getAge());
            mData.setCertificate(data.getCertificate() == null ? "" : data.getCertificate());
            mData.setCertificateType(data.getCertificateType());
            mData.setCoin(data.getCoin());
            mData.setGender(data.getGender() == null ? "" : data.getGender());
            mData.setHeadPortrait(data.getHeadPortrait());
            mData.setId(data.getId());
            mData.setMobile(data.getMobile() == null ? "" : data.getMobile());
            mData.setName(data.getName() == null ? "" : data.getName());


            // 每次更新完后清除缓存
            DataCleanManager.clearAllCache(this);
            GlideCacheUtil.getInstance().clearImageDiskCache(this);

            PreferencesUtils.putString(this, "userName", mData.getName());
            PreferencesUtils.putString(this, "userHead", mData.getHeadPortrait());
            // Gender "1" maps to the first label, and anything else, including an empty gender,
            // maps to the second.
            PreferencesUtils.putString(this, "userSex", mData.getGender().equals("1") ? "男" : "女");
            PreferencesUtils.putInt(this, "userAge", mData.getAge());
            // An empty mobile is stored as an empty string either way, so the stored phone is
            // never null.
            if (mData.getMobile() != null && !mData.getMobile().equals("")) {
                PreferencesUtils.putString(this, "userPhone", mData.getMobile());
            } else {
                PreferencesUtils.putString(this, "userPhone", "");
            }
            // Null names were already replaced with "", so the title never reads null here.
            tv_title.setText("" + mData.getName());


        }
    }

    @Override
    public void showDetailsFail(String msg) {
        Log.e(TAG, "showDetailsFail: 本人请求失败");
    }

    @Override
    public void showRelationDetailsSuccess(RelationDetail data) {
        // For a relative only the title changes; nothing is copied into mData or written to
        // preferences.
        if (data != null) {
            tv_title.setText("" + data.getName());
        }
    }

    @Override
    public void showRelationDetailsFail(String msg) {
        T.showShort(App.mContext, "亲友修改信息失败");
    }

    private void initTab() {
        fragmentList = new ArrayList<>();
        fragmentList.add(mFragments[0]);
        fragmentList.add(mFragments[1]);
        fragmentList.add(mFragments[2]);
        // Only the first tab is added up front; the other two are added by setIndexSelected the
        // first time they are chosen.
        getSupportFragmentManager().beginTransaction().add(R.id.framlayout, mFragments[0]).commit();
        setIndexTextsize(0);
        // Each checked button shows its own fragment and enlarges its own text; an id not listed
        // here does nothing.
        rg_message.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_mymessage: {
                    setIndexSelected(0);
                    setIndexTextsize(0);
                    break;
                }
                case R.id.rb_mybody: {
                    setIndexSelected(1);
                    setIndexTextsize(1);
                    break;
                }

                case R.id.rb_myhabit: {
                    setIndexSelected(2);
                    setIndexTextsize(2);
                    break;
                }
            }
        });
    }

    /**
     * The selected tab's text is 29dip and the other two are 20dip; an index outside 0 to 2 leaves
     * every size unchanged.
     */
    private void setIndexTextsize(int index) {
        switch (index) {
            case 0:
                rb_mymessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                rb_mybody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                rb_myhabit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;
            case 1:
                rb_mymessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                rb_mybody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                rb_myhabit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;
            case 2:
                rb_mymessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                rb_mybody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                rb_myhabit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                break;
            default:
                break;
        }
    }

    private void setIndexSelected(int index) {
        // Choosing the tab already shown does nothing, so one fragment is never hidden and shown
        // in the same transaction.
        if (currentIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 隐藏
        ft.hide(mFragments[currentIndex]);
        // 显示
        if (!mFragments[index].isAdded()) {
            // A first visit adds the fragment to framlayout; later visits only show it. Example:
            // moving from 0 to 2 the first time hides 0 and adds 2; moving back to 0 hides 2 and
            // shows 0, which is still added.
            ft.add(R.id.framlayout, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        // Updated after the commit so that the next switch hides this fragment.
        currentIndex = index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
