/*
 * Lets the user change one profile field, chosen by the "nameTitle" intent extra, either on their
 * own profile (BleDataHolder.getFlag() == 1) or on the relation whose id BleDataHolder holds.
 * initData picks the widget. Free text goes through et_name, while age, gender and, for relations,
 * certificate type are shown in tv_age and chosen from a date picker or an action sheet. Tapping
 * finish sends one modify request through the presenter. Its success callback calls initNet to
 * reload the detail record, and the detail callback stores the result, posts an EventBus update
 * and closes the screen. The same flag value decides the modify request, the reload request and
 * the widget layout.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.RelationDetail;
import com.dranonex.htyapp.modle.event.EventUpDataMyRelationUI;
import com.dranonex.htyapp.modle.event.EventUpDataUI;
import com.dranonex.htyapp.utils.ActionSheetDialog;
import com.dranonex.htyapp.utils.ClearEditText;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.NavigationBarlUtil;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;
import com.wudi.me.utils.code.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class SetNameActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    private final static String TAG = "SetNameActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.tv_age)
    TextView tv_age;

    private LodingDialog dialog;
    private ApiService apiService;
    private TimePickerView timePicker;
    /**
     * The activity keeps its own presenter instance, created with the field; attachView,
     * detachView and every request below go through this object.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private MyDetailData mData;
    /**
     * Holds the "nameTitle" extra, which is compared against the Chinese titles to choose the
     * widget, the tap action and which request slot gets filled.
     */
    String type = "";
    /**
     * Birth date as a yyyy-MM-dd string, set only by the date picker; it stays "" until a date is
     * picked, so submitting 年龄 without picking sends an empty string.
     */
    String data = "";
    /**
     * Defaults to "1" (男) and is set to "2" in initData when the "name" extra is 女. Submitting
     * gender without opening the sheet sends this value.
     */
    String gender = "1";
    /**
     * Defaults to "1" (居民身份证) and is set to "2" in initData when the "name" extra is 护照.
     * Submitting without opening the sheet sends this value.
     */
    String certificateType = "1";
    /**
     * The picked date parsed back into a Date; it is used only to compute the age shown in tv_age.
     */
    Date newData = null;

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
        return R.layout.activity_set_name;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        // The back arrow closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // detachView calls setNull on this dialog, so it relies on bindView having created it
        // first.
        dialog = new LodingDialog(this, "正在修改");
    }

    @Override
    public void initData() {
        NavigationBarlUtil.hideBottomUIMenu(this); //隐藏底部虚拟导航键
        // The picker is built up front so a tap on tv_age for 年龄 can show it at once.
        initTimePicker();
        // Starts empty; showDetailsSuccess fills it from the server response before writing
        // preferences.
        mData = new MyDetailData();
        // One Retrofit service is created here and passed to every presenter request in this
        // class.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        tv_title.setText(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("nameTitle");
        // The label reads as the title plus a colon, for example "姓名:".
        tv_name.setText(type + ":");
        if (type.equals("性别") && "女".equals(getIntent().getStringExtra("name"))) {
            gender = "2";
        }
        if (type.equals("证件类型") && "护照".equals(getIntent().getStringExtra("name"))) {
            certificateType = "2";
        }
        // On the user's own profile only 年龄 and 性别 use tv_age, so 证件类型 shows as an editable text
        // field; on a relation 证件类型 also goes to tv_age.
        if (BleDataHolder.getFlag() == 1) {
            if (type.equals("年龄") || type.equals("性别")) {
                et_name.setVisibility(View.GONE);
                tv_age.setVisibility(View.VISIBLE);
                // The "" + concatenation shows the text "null" when the extra is missing instead
                // of throwing.
                tv_age.setText("" + getIntent().getStringExtra("name"));
            } else {
                et_name.setVisibility(View.VISIBLE);
                tv_age.setVisibility(View.GONE);
                et_name.setText("" + getIntent().getStringExtra("name"));
            }
        } else {
            if (type.equals("年龄") || type.equals("性别") || type.equals("证件类型")) {
                et_name.setVisibility(View.GONE);
                tv_age.setVisibility(View.VISIBLE);
                tv_age.setText("" + getIntent().getStringExtra("name"));
            } else {
                et_name.setVisibility(View.VISIBLE);
                tv_age.setVisibility(View.GONE);
                et_name.setText("" + getIntent().getStringExtra("name"));
            }
        }
    }

    @OnClick({R.id.tv_finish, R.id.tv_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_age:
                // tv_age is only visible for picker-backed types: 年龄 opens the date picker, 证件类型
                // the certificate sheet, and any other type (性别 in practice) the gender sheet.
                if (type.equals("年龄")) {
                    timePicker.show();
                } else if (type.equals("证件类型")) {
                    initCertificateType();
                } else {
                    initSex();
                }
                break;
            case R.id.tv_finish:
                // The empty check applies only when the text field is in use; picker-backed values
                // are submitted as they are.
                if (et_name.getVisibility() == View.VISIBLE && et_name.getText().toString().trim().equals("")) {
                    T.showShort(App.mContext, "输入内容不能为空!");
                    return;
                }
                // Each branch fills exactly one value slot and leaves the others "", so one
                // request changes one field. A type with no matching branch, such as 手机号 on the
                // own profile, sends nothing and the screen stays open.
                if (BleDataHolder.getFlag() == 1) {
                    if (type.equals("姓名")) {
                        // The branches here fill the trailing slots in the order 姓名, 性别, 年龄, 地址.
                        presenter.postmodMyMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), null, et_name.getText().toString().trim(), "", "", "");
                    }
                    if (type.equals("性别")) {
                        presenter.postmodMyMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), null, "", "" + gender, "", "");
                    }
                    if (type.equals("年龄")) {
                        presenter.postmodMyMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), null, "", "", "" + data, "");
                    }
                    if (type.equals("地址")) {
                        presenter.postmodMyMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), null, "", "", "", et_name.getText().toString().trim());
                    }
                } else {
                    if (type.equals("姓名")) {
                        // The relation id is turned into a string by "" +. The branches fill the
                        // trailing slots in the order 姓名, 性别, 年龄, 证件类型, 证件号, 手机号, 地址.
                        presenter.postmodMyRelationMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), "" + BleDataHolder.getRelationId(), null, et_name.getText().toString().trim(), "", "", "", "", "", "");
                    }
                    if (type.equals("性别")) {
                        presenter.postmodMyRelationMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), "" + BleDataHolder.getRelationId(), null, "", "" + gender, "", "", "", "", "");
                    }
                    if (type.equals("年龄")) {
                        presenter.postmodMyRelationMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), "" + BleDataHolder.getRelationId(), null, "", "", "" + data, "", "", "", "");
                    }
                    if (type.equals("证件类型")) {
                        presenter.postmodMyRelationMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), "" + BleDataHolder.getRelationId(), null, "", "", "", "" + certificateType, "", "", "");
                    }
                    if (type.equals("证件号")) {
                        presenter.postmodMyRelationMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), "" + BleDataHolder.getRelationId(), null, "", "", "", "", "" + et_name.getText().toString().trim(), "", "");
                    }
                    if (type.equals("手机号")) {
                        presenter.postmodMyRelationMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), "" + BleDataHolder.getRelationId(), null, "", "", "", "", "", "" + et_name.getText().toString().trim(), "");
                    }
                    if (type.equals("地址")) {
                        presenter.postmodMyRelationMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), "" + BleDataHolder.getRelationId(), null, "", "", "", "", "", "", "" + et_name.getText().toString().trim());
                    }
                }
                break;
        }
    }

    /**
     * 初始证件类型弹框
     */
    private void initCertificateType() {
        // Choosing an item only stores its code ("1" for 居民身份证, "2" for 护照) and updates the label;
        // nothing is sent until finish is tapped.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("居民身份证", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                certificateType = "1";
                                tv_age.setText("居民身份证");
                            }
                        })
                .addSheetItem("护照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                certificateType = "2";
                                tv_age.setText("护照");
                            }
                        })
                .show();
    }

    /**
     * 性别弹框
     */
    private void initSex() {
        // Choosing an item stores "1" for 男 or "2" for 女 and updates the label; the request is
        // sent later from the finish button.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                gender = "1";
                                tv_age.setText("男");
                            }
                        })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                gender = "2";
                                tv_age.setText("女");
                            }
                        })
                .show();
    }

    /**
     * 初始化年轮弹框
     */
    private void initTimePicker() {
        Calendar selected = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the earliest selectable date is 1 February 1900;
        // endDate stays at the current time, so future dates cannot be picked.
        startDate.set(1900, 1, 1);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A date picked as 20 May 1990 is stored in data as "1990-05-20", which is the
                // value submitted for 年龄.
                SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                data = TimeUtils.date2String(date, formatDay);
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // If parsing fails, newData keeps its previous value, which is null before the
                    // first pick.
                    newData = formatter.parse(data);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // tv_age shows the computed age, while data keeps the date string that is actually
                // sent.
                int newAge = MyDataUtils.getAgeFromBirthTime(newData);
                tv_age.setText(newAge  + "");
            }
        }).setDate(selected).setRangDate(startDate, endDate).setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pickerview_custom, v -> {
                    // These ids are looked up in the picker's own layout view v, so tv_finish here
                    // is the picker's button, not the activity's.
                    TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);
                    tvFinish.setOnClickListener(v1 -> {
                        // returnData passes the wheel's current date to onTimeSelect above, and
                        // the picker is dismissed afterwards.
                        timePicker.returnData();
                        timePicker.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> {
                        timePicker.dismiss();
                    });
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * 修改联系人个人信息成功
     */
    @Override
    public void showModMyRelationMsgSuccess() {
        // After a relation edit succeeds, the detail record is reloaded so the callbacks below can
        // refresh the UI and close the screen.
        initNet();
    }


    /**
     * 修改联系人个人信息失败
     */
    @Override
    public void showModMyRelationMsgFail(String str) {

    }

    /**
     * 修改个人信息成功
     */
    @Override
    public void showModMyMsgSuccess() {
        Log.e(TAG, "showModMyMsgSuccess: 请求个人信息更新数据.....");
        // initNet checks the flag again to choose which detail request to make.
        initNet();
    }


    /**
     * 修改个人信息失败
     */
    @Override
    public void showModMyMsgFail(String str) {
        // A failure is only logged; the screen stays open with the entered value.
        Log.e(TAG, "showModMyMsgFail: 修改失败" + str);
    }

    /**
     * 调用接口，请求数据
     */
    private void initNet() {
        if (BleDataHolder.getFlag() == 1) {
            // The flag chooses the detail request that matches the modify request sent from
            // onViewClicked.
            presenter.postMyDetail(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        } else {
            presenter.postMyRelationDetail(apiService, BleDataHolder.getRelationId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    /**
     * 请求个人信息成功
     */
    @Override
    public void showDetailsSuccess(MyDetailData data) {
        // When data is null nothing is stored and the screen stays open.
        if (data != null) {
            // Null string fields become "" so the equals calls and preference writes below never
            // see null.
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

            DataCleanManager.clearAllCache(this);
            GlideCacheUtil.getInstance().clearImageDiskCache(this);

            PreferencesUtils.putString(this, "userName", mData.getName());
            PreferencesUtils.putString(this, "userHead", mData.getHeadPortrait());
            // Gender "1" is stored as 男; "2", or "" coming from a null gender, is stored as 女.
            PreferencesUtils.putString(this, "userSex", mData.getGender().equals("1") ? "男" : "女");
            PreferencesUtils.putInt(this, "userAge", mData.getAge());
            // getMobile is already "" when the server sent null, so either branch stores the
            // number or "".
            if (mData.getMobile() != null && !mData.getMobile().equals("")) {
                PreferencesUtils.putString(this, "userPhone", mData.getMobile());
            } else {
                PreferencesUtils.putString(this, "userPhone", "");
            }
            // With this EventBus, only subscribers registered under this exact tag string receive
            // the event.
            EventBus.getDefault().post(new EventUpDataUI(), "event_updata_ui_info");
            finish();
        }
    }

    /**
     * 请求个人信息失败
     */
    @Override
    public void showDetailsFail(String str) {

    }

    /**
     * 请求联系人个人信息成功
     */
    @Override
    public void showRelationDetailsSuccess(RelationDetail data) {
        // The returned relation data is not read. When the relation position is 0, the user's own
        // info UI is refreshed as well.
        if (BleDataHolder.getRelationPosition() == 0) {
            EventBus.getDefault().post(new EventUpDataUI(), "event_updata_ui_info");
        }
        // Every successful relation reload posts this relation event before the screen closes.
        EventBus.getDefault().post(new EventUpDataMyRelationUI(), "event_updata_realtion_ui_info");
        finish();
    }

    /**
     * 请求联系人个人信息失败
     */
    @Override
    public void showRelationDetailsFail(String str) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }


}
