/*
 * Runs the sign-up screen for one activity. It shows the activity's picture, address, start time
 * and sign-up count, and collects a name and phone number. Once the agreement box is ticked, it
 * sends them through JoinPresenter. initData reads the activity from the launching Intent and
 * builds the service and the result dialog that the click handler and callbacks use. The presenter
 * reports back through showJoinActiveSuccess or showJoinActiveFail, which close the loading dialog
 * and show the result.
 */
package com.dranonex.htyapp.app.ui.fragment.active.join;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.ActivesMyData;
import com.dranonex.htyapp.utils.ClearEditText;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.T;

/**
 * 描述: 活动报名
 */

public class JoinActivity extends BaseActivity<JoinPresenter> implements JoinContract.View{

    private static final String TAG  = "JoinActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_active)
    ImageView iv_active;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.active_name)
    ClearEditText active_name;
    @BindView(R.id.active_phonee)
    ClearEditText active_phonee;
    @BindView(R.id.ll_read)
    LinearLayout ll_read;
    @BindView(R.id.tv_law)
    TextView tv_law;
    @BindView(R.id.iv_read)
    ImageView iv_read;
    @BindView(R.id.tv_join)
    TextView tv_join;

    /**
     * Loading dialog created in bindView; it is shown when a request is sent and dismissed by
     * either result callback.
     */
    private LodingDialog dialog;


    /**
     * Whether the agreement box is ticked; taps on ll_read toggle it, and it must be true before
     * tv_join sends anything.
     */
    private boolean isRead = false;

    //数据
    ActivesMyData activeData;
    //图片加载
    RequestOptions options;

    // 管理类
    private JoinPresenter presenter = new JoinPresenter();
    /**
     * Retrofit service built in initData and handed to the presenter on each call.
     */
    private ApiService apiService;

    //弹窗控件
    private ConfirmDialog confirmDialog;
    /**
     * Result of the last sign-up request. The confirm dialog's callback reads it to decide whether
     * position 1 closes the screen.
     */
    private boolean isSuccess = false;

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
        // Relies on dialog having been created in bindView; if it is still null, this line throws.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_join;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // exists.
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        // The navigation tap closes the screen directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mImmersionBar is inherited; this gives dark status-bar text and uses the toolbar as the
        // title bar for that styling.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this,"正在加入");
    }

    @OnClick({R.id.ll_read, R.id.tv_law, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_read:
                // Each tap flips isRead and swaps the check mark background to match the new
                // state.
                if (isRead) {
                    iv_read.setBackgroundResource(R.drawable.background_round);
                    isRead = false;
                }else {
                    isRead = true;
                    iv_read.setBackgroundResource(R.drawable.background_round_press);
                }
                break;
            case R.id.tv_law:
                break;
            case R.id.tv_join:
                // The checks run in order and stop at the first failure: agreement, then a
                // non-blank name, then a non-blank phone. For example, a name made only of spaces
                // trims to empty and shows the name prompt.
                if (!isRead) {
                    T.showShort(this,"点击阅读并同意后方可继续");
                }else if (active_name.getText() == null || active_name.getText().toString().trim().equals("")) {
                    T.showShort(this,"请填写真实姓名");
                }else if (active_phonee.getText() == null || active_phonee.getText().toString().trim().equals("")) {
                    T.showShort(this,"请填写手机号");
                } else {
                    // The loading dialog stays up until the presenter calls back. Name and phone
                    // are sent trimmed, along with the id of the activity from the Intent.
                    dialog.show();
                    presenter.postJoinActives(apiService,ApiConstants.getCurrentLanguage(), Constants.getToken(), active_name.getText().toString().trim(),
                            active_phonee.getText().toString().trim(),activeData.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The launching Intent must carry an ActivesMyData under the key activeData; if it is
        // missing, the next line throws.
        activeData = (ActivesMyData) getIntent().getSerializableExtra("activeData");
        tv_address.setText(""+activeData.getAddress());
        // Start time is shown with date and seconds, in the pattern yyyy-MM-dd HH:mm:ss.
        tv_time.setText(""+ MyDataUtils.getDateToString(activeData.getBeginTime(),"yyyy-MM-dd HH:mm:ss"));
        // Shows the count followed by a suffix saying that many people have signed up.
        tv_person.setText(""+activeData.getParticipationCount()+"人已报名");
        //图片加载
        options = RequestOptions.bitmapTransform(new RoundedCorners(14))
                .placeholder(R.mipmap.banner_defale)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // The options round the corners with radius 14, show a placeholder while loading, and skip
        // both the memory and disk caches, so the picture is loaded fresh each time.
        Glide.with(this).load(activeData.getUrl()).apply(options).into(iv_active);

        active_phonee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard when the phone field holds exactly 11 characters.
                if (s.length() == 11) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //点击事件弹窗
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int position) {
                // Position 1 closes the screen only after a success, so a failure leaves the form
                // open for another try. Any other position closes the screen either way.
                confirmDialog.dismiss();
                if (position == 1) {
                    if (isSuccess) {
                        finish();
                    }
                }else {
                    finish();
                }
            }
        });

    }

    @Override
    public void showJoinActiveSuccess(){
        // Set before the dialog is shown, so its callback sees this result.
        isSuccess = true;
        dialog.dismiss();

        if (confirmDialog != null) {
            // If the result dialog is already open, this only closes it and shows no new content.
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }else {
                confirmDialog.setContent("活动参加成功!")
                        .setVisibleDouble(false)
                        .setSure_Single("知道了")
                        .show();
            }
        }
    }

    @Override
    public void showJoinActiveFail( String msg){
        isSuccess = false;
        dialog.dismiss();

        if (confirmDialog != null) {
            // As on success, an open dialog is only closed; the failure message is not shown.
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }else {
                // Joining with an empty string shows a null message as the text null.
                confirmDialog.setContent("" + msg)
                        .setVisibleDouble(false)
                        .setSure_Single("知道了")
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped, so it does not outlive the screen's window.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        finish();
    }
}
