/*
 * Collects a name, gender, certificate type and number, and birthday, checks them, and submits
 * them through AddUserPresenter. bindView sets up the toolbar and the progress dialog. initData
 * creates the ApiService, wires the click and radio listeners and builds the date picker. Gender
 * and certificate type are kept as code strings in fields that the radio group and the action
 * sheet update. The presenter answers through showAddUserSuccess or showAddUserFail; both close
 * the progress dialog, and success also broadcasts an event and closes the screen.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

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
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.event.EventAddUser;
import com.dranonex.htyapp.utils.ActionSheetDialog;
import com.dranonex.htyapp.utils.NavigationBarlUtil;
import com.dranonex.htyapp.utils.T;
import com.wudi.me.utils.code.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class ChangeAddUserActivity extends BaseActivity<AddUserPresenter> implements AddUserContract.mView, View.OnClickListener {


    private static final String TAG = "ChangeAddUserActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_weman)
    RadioButton rb_weman;

    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.ll_birthdays)
    LinearLayout ll_birthdays;
    @BindView(R.id.tv_birthdays)
    TextView tv_birthdays;
    @BindView(R.id.commit)
    TextView commit;

    private TimePickerView timePicker;
    /**
     * Gender code sent to the server: "1" for rb_man and "2" for rb_weman. It stays "1" if the
     * radio group never fires a change.
     */
    String sex ="1";
    /**
     * Certificate type code: "1" for the first action-sheet item and "2" for the second. The
     * default "1" matches the label that initData sets.
     */
    String certificateType ="1";
    private ApiService apiService;
    private LodingDialog dialog;
    /**
     * The activity's own presenter instance; attachView and detachView act on this one, and
     * onClick sends requests through it.
     */
    private AddUserPresenter presenter = new AddUserPresenter();

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_add_user;
    }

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
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.titleBar(toolbar)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        // Created once here and reused: onClick shows it just before the request, and both result
        // callbacks dismiss it.
        dialog = new LodingDialog(this,"正在添加");
    }

    @Override
    public void initData() {
        // Retrofit proxy for ApiService, passed to the presenter on every submit.
        apiService= RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        tv_cardType.setText("居民身份证");

        tv_cardType.setOnClickListener(this);
        commit.setOnClickListener(this);
        ll_birthdays.setOnClickListener(this);

        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton)findViewById(rg_sex.getCheckedRadioButtonId());
                // 获取选中的值
                int selectid = rg_sex.getCheckedRadioButtonId();
                // 选中不同的值进行响应事件
                if (selectid == R.id.rb_man){
                   sex = "1";
                }else if (selectid == R.id.rb_weman){
                   sex ="2";
                }
            }
        });

        NavigationBarlUtil.hideBottomUIMenu(this);

        // timePicker must exist before the birthday row can be clicked, because onClick shows it
        // without a null check.
        initTimePicker();

    }

    /**
     * Builds a year-month-day picker that opens on today and limits choices to the range from
     * startDate to the present. A confirmed date is written into tv_birthdays as yyyy-MM-dd, so 5
     * March 1990 becomes "1990-03-05", and the text colour is set to text666666.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is 1 February 1900. endDate keeps
        // the current moment, so future dates cannot be picked.
        startDate.set(1900,1,1);
        //时间选择器 ，自定义布局
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                tv_birthdays.setTextColor(getResources().getColor(R.color.text666666));
                tv_birthdays.setText(TimeUtils.date2String(date,sdf));
            }
        })
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom, v -> {
                    //时间选择器布局自定义
                    final TextView ivCancel = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.iv_cancel);
                    // The view found under tv_finish confirms: returnData delivers the current
                    // wheel selection to onTimeSelect before the picker closes. The view under
                    // iv_cancel only closes it.
                    ivCancel.setOnClickListener(view -> {
                        timePicker.returnData();
                        timePicker.dismiss();
                    });
                    //取消
                    tvCancel.setOnClickListener(view -> timePicker.dismiss());
                })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .isCenterLabel(false)//是否显示为对齐样式
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setOutSideCancelable(true)//外部取消
                .build();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cardType:
                //选择证件类型
                showCardType();
                break;
            case R.id.ll_birthdays:
                // The keyboard is hidden first so it does not cover the picker.
                hideSoftKeyBoard();
                timePicker.show();
                break;
            case R.id.commit:
                // Checks run in order: name, certificate number, birthday. The first empty one
                // shows a toast and returns, so the dialog is not shown and nothing is sent. The
                // text fields are trimmed, so input made only of spaces counts as empty.
                if (et_name.getText() == null || et_name.getText().toString().trim().equals("")) {
                    T.showShort(this,"请填写姓名");
                    return;
                }
                if (et_card.getText() == null || et_card.getText().toString().trim().equals("")) {
                    T.showShort(this,"请填写证件号");
                    return;
                }
                if (tv_birthdays.getText().equals("")) {
                    T.showShort(this,"请填写出生日期");
                    return;
                }
                dialog.show();
                // The trimmed values and the current sex and certificateType codes go to the
                // presenter with the current language and token. The result arrives in
                // showAddUserSuccess or showAddUserFail.
                presenter.postAddUser(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), et_name.getText().toString().trim(),
                        sex,certificateType,et_card.getText().toString().trim(),tv_birthdays.getText().toString().trim());
                break;
        }
    }

    /**
     * Each sheet item sets the certificateType code and its matching label together, so the text
     * shown and the code sent stay in step. Back presses and outside touches do not close the
     * sheet.
     */
    private void showCardType() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("居民身份证", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                certificateType = "1";
                                tv_cardType.setText("居民身份证");

                            }
                        })
                .addSheetItem("护照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                certificateType = "2";
                                tv_cardType.setText("护照");
                            }
                        })
                .show();
    }

    @Override
    public void showAddUserSuccess() {
        dialog.dismiss();
        // Posted under the tag "event_check_add_user_info", so only subscribers registered for
        // that tag receive it; the screen then closes.
        EventBus.getDefault().post(new EventAddUser(), "event_check_add_user_info");
        finish();
    }

    @Override
    public void showAddUserFail(String msg) {
        // Only the dialog is closed here; the presenter shows the toast with the server message,
        // and the form keeps its values so the user can submit again.
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
