/*
 * Confirmation screen shown after an appeal is submitted. toolbar and commit are @BindView fields,
 * so they must be bound before bindView uses them. The back arrow closes only this screen. commit
 * restarts the task at LoginActivity.
 */
package com.dranonex.htyapp.app.ui.login.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ui.login.login.LoginActivity;

/**
 * 申诉已提交
 */
public class CardComplaintShowActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.commit)
    TextView commit;

    @Override
    public int getContentLayout() {
        return R.layout.activity_card_complaint_show;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        commit.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task, so the login screen is left
            // alone and back cannot return into the appeal flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void attachView() {
    }

    @Override
    protected void detachView() {
    }
}
