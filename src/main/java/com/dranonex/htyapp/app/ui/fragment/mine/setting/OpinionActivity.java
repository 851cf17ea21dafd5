/*
 * Feedback screen: on tapping submit it checks the content and phone fields in turn, then sends
 * both, trimmed, through the presenter's postAdmitOpinion with the current language. A loading
 * dialog stays up until the presenter reports back; success shows a message and closes the screen,
 * while failure only hides the dialog. The dialog is made in bindView and apiService in initData,
 * and both must exist before the first tap.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.app.views.WEditText;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {

    /**
     * Views assigned by OpinionActivity_ViewBinding, so these fields are not private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_contant)
    WEditText edit_contant;
    @BindView(R.id.edit_phone)
    WEditText edit_phone;
    @BindView(R.id.admit)
    TextView admit;
    private LodingDialog dialog;
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;

    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();
        dialog.setNull();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // 左侧添加一个默认的返回图标
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        //修改状态栏字体颜色为深色
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // Loading dialog ("submitting"), dismissed by both result callbacks.
        dialog = new LodingDialog(this, "正在提交");
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        admit.setOnClickListener(view -> {
            // Checks stop at the first failure: empty content, then empty phone, then length.
            if (edit_contant.getText() == null || edit_contant.getText().toString().trim().equals("")) {
                com.dranonex.htyapp.utils.T.showShort(this, "请输入反馈内容!");
                return;
            }
            if (edit_phone.getText() == null || edit_phone.getText().toString().trim().equals("")) {
                com.dranonex.htyapp.utils.T.showShort(this, "请输入反馈电话号!");
                return;
            }
            // Counts characters of the text as entered and needs exactly 11; for example
            // "1234567890" (10 characters) is rejected.
            if (edit_phone.getText().toString().length() != 11) {
                com.dranonex.htyapp.utils.T.showShort(this, "请输入正确的电话号!");
                return;

            }
            dialog.show();
            // Both values are trimmed before sending.
            presenter.postAdmitOpinion(apiService, ApiConstants.getCurrentLanguage(), edit_contant.getText().toString().trim(), edit_phone.getText().toString().trim());
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_opinion;
    }

    @Override
    public void showOpinionSuccess() {
        // Shows the success message, hides the loading dialog, then leaves the screen.
        com.dranonex.htyapp.utils.T.showShortCenter(this, "反馈成功!");
        dialog.dismiss();
        finish();
    }

    @Override
    public void showOpinionFail(String msg) {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
