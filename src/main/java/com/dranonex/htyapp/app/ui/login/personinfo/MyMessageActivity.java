/*
 * Collects name, sex, certificate type, certificate number and birthday, then drives the
 * presenter's two-step flow. Commit validates the fields, shows the loading dialog and asks the
 * presenter to check the certificate number. If the certificate is already bound, BindCardActivity
 * opens with the form values; otherwise showBindCard submits the profile with the phone and
 * verification code received in the launching intent. A returned token leads to
 * Constants.toLoginMain, and this screen finishes. sex and certificateType hold the codes that are
 * sent, and they are updated by the radio group and the card-type sheet.
 */
package com.dranonex.htyapp.app.ui.login.personinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.login.bindcard.BindCardActivity;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.utils.ActionSheetDialog;
import com.dranonex.htyapp.utils.NavigationBarlUtil;
import com.dranonex.htyapp.utils.T;
import com.wudi.me.utils.code.LogUtils;
import com.wudi.me.utils.code.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyMessageActivity extends BaseActivity<MsgLoginPresenter> implements MsgLoginContract.msgView, View.OnClickListener {
    private static final String TAG = "MyMessageActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    @BindView(R.id.et_cardNum)
    EditText et_cardNum;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.ll_birthdays)
    LinearLayout ll_birthdays;
    @BindView(R.id.tv_birthdays)
    TextView tv_birthdays;
    /**
     * Sex code sent to the server: "1" for rb_man, "2" for rb_weman. It stays "1" until the radio
     * selection changes.
     */
    String sex = "1";
    /**
     * Certificate code: "1" for the resident identity card, "2" for the passport, set from the
     * card-type sheet. The default "1" matches the label that initData sets.
     */
    String certificateType = "1";

    private LodingDialog dialog;
    private ApiService apiService;
    private TimePickerView timePicker;

    @Override
    protected void attachView() {
        if (presenter != null){
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null){
            presenter.detachView();
        }
        dialog.setNull();
    }

    /**
     * Created when the activity is constructed and never reassigned, so it exists before
     * attachView connects it to this view.
     */
    private MsgLoginPresenter presenter = new MsgLoginPresenter();
    /**
     * Phone and verification code from the earlier step. They are read from the intent in initData
     * and sent only with the profile request.
     */
    private String phone="";
    private String verCodeContent = "";
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //toolbar返回
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener((v) -> finish());
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        // Shown when commit passes validation; the failure callbacks and both success paths
        // dismiss it.
        dialog = new LodingDialog(this,"正在提交");
    }
    @Override
    public void initData() {
        NavigationBarlUtil.hideBottomUIMenu(this);
        // getStringExtra returns null when the extra is absent, and that null replaces the empty
        // defaults.
        phone = getIntent().getStringExtra("phone");
        verCodeContent = getIntent().getStringExtra("verCodeContent");
        // A single ApiService instance, handed to the presenter on every call.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        tv_cardType.setText("居民身份证");
        commit.setOnClickListener(this);
        tv_cardType.setOnClickListener(this);
        ll_birthdays.setOnClickListener(this);
        // Maps the checked button to the sex code; any other checked id leaves sex unchanged.
        rg_sex.setOnCheckedChangeListener(( group,checkedId) -> {
            RadioButton radioButton = findViewById(rg_sex.getCheckedRadioButtonId());
            switch (rg_sex.getCheckedRadioButtonId()){
                case R.id.rb_man:
                    sex = "1";
                    break;
                case R.id.rb_weman:
                    sex = "2";
                    break;
            }
            LogUtils.e(TAG, "onCheckedChanged: 选中值="+sex );
        });

        // Long press and text selection are turned off on both input fields.
        et_name.setLongClickable(false);
        et_name.setTextIsSelectable(false);
        et_cardNum.setLongClickable(false);
        et_cardNum.setTextIsSelectable(false);
        initTimePicker();

    }
    private void initTimePicker(){
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Months are zero-based, so (1900, 1, 1) is 1 February 1900. endDate stays at the current
        // time, so the picker allows no future dates.
        startDate.set(1900,1,1);
        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted as yyyy-MM-dd, e.g. 3 May 1990 becomes 1990-05-03,
                // and that text is later sent as the birthday.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                tv_birthdays.setTextColor(getResources().getColor(R.color.text666666));
                tv_birthdays.setText(TimeUtils.date2String(date,simpleDateFormat));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pickerview_custom,v -> {
                    TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                    tvFinish.setOnClickListener(v1 -> {
                                // returnData passes the wheels' current date to onTimeSelect
                                // before the picker closes; cancel only dismisses.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                    );
                    ivCancel.setOnClickListener(v12 -> timePicker.dismiss());

                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setOutSideCancelable(true)

                .build();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cardType:
                showCardType();
                break;
            case R.id.ll_birthdays:
                timePicker.show();
                break;
            case R.id.commit:

                // The checks run in form order and stop at the first empty field, so each tap
                // shows at most one toast. Whitespace-only input counts as empty.
                if(et_name.getText() == null || et_name.getText().toString().trim().equals("")){
                    T.showShort(this,"请填写姓名");
                    return;
                }
                if(et_cardNum.getText() == null || et_cardNum.getText().toString().trim().equals("")){
                    T.showShort(this,"请填写证件号");
                    return;
                }
                if (tv_birthdays.getText().equals("")){
                    T.showShort(this,"请填写出生日期");
                    return;
                }
                // The dialog stays up through both requests. showBindCard does not dismiss it, so
                // it closes only in showMsgLoginSuccess, in a failure callback, or in
                // showBindCardSuccess.
                dialog.show();
                // Only the trimmed certificate number is checked here; the presenter's answer
                // picks the next step.
                presenter.getCertifiCard(apiService
                        ,ApiConstants.getCurrentLanguage()
                        ,et_cardNum.getText().toString().trim());

                break;
        }
    }

    private void showCardType() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("居民身份证", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                certificateType = "1";
                                tv_cardType.setText("居民身份证");
                            }
                        }).addSheetItem("护照", ActionSheetDialog.SheetItemColor.Blue, which -> {
            certificateType = "2";
            tv_cardType.setText("护照");
        }).show();
    }
    @Override
    public void showBindCardSuccess(String mobile) {//进入绑卡
        dialog.dismiss();
        Intent intent = new Intent(MyMessageActivity.this, BindCardActivity.class);
        intent.putExtra("num",mobile);
        intent.putExtra("name",et_name.getText().toString().trim());
        intent.putExtra("sex",sex);
        intent.putExtra("certificateType",certificateType);
        intent.putExtra("cardNum",et_cardNum.getText().toString().trim());
        intent.putExtra("birthday",tv_birthdays.getText().toString().trim());
        intent.putExtra("token","");
        startActivity(intent);
    }

    @Override
    public void showBindCard() {
        // loginType defaults to 0. Only 1 sends a null userInfo; any other value sends
        // BleDataHolder.getUserInfo(). The loading dialog stays open until the profile result
        // arrives.
        if (getIntent().getIntExtra("loginType",0) == 1){

            presenter.putMsgFromVTwo(apiService
                    ,ApiConstants.getCurrentLanguage()
                    ,null
                    ,phone
                    ,verCodeContent
                    ,et_name.getText().toString().trim()
                    ,sex
                    ,certificateType
                    ,et_cardNum.getText().toString().trim()
                    ,tv_birthdays.getText().toString().trim());
        }else {
            presenter.putMsgFromVTwo(apiService
                    ,ApiConstants.getCurrentLanguage()
                    ,BleDataHolder.getUserInfo()
                    ,phone
                    ,verCodeContent
                    ,et_name.getText().toString().trim()
                    ,sex
                    ,certificateType
                    ,et_cardNum.getText().toString().trim()
                    ,tv_birthdays.getText().toString().trim());
        }

    }

    @Override
    public void showBindCardFail(String msg) {
        // The presenter has already shown the error toast, so only the dialog is closed and the
        // form stays editable.
        dialog.dismiss();
    }

    @Override
    public void showMsgLoginSuccess(String msg) {
        dialog.dismiss();
        // msg carries the token from the profile response, not a message.
        Constants.toLoginMain(this, msg);
        finish();
    }

    @Override
    public void showMsgLoginFail(String msg) {
        // Same as the bind failure: the toast came from the presenter.
        dialog.dismiss();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
