/*
 * Shows a fixed-width, dialog-style screen that offers to open notification settings. Every one of
 * its three controls closes the screen, and the open button first calls
 * NotificationsUtils.openPush.
 */
package com.dranonex.htyapp.app.ui.main.notice;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.widget.BamButton;
import com.dranonex.htyapp.utils.NotificationsUtils;

public class OpenNoticeActivity extends BaseActivity {


  @BindView(R.id.bt_open)
  BamButton bt_open;
  @BindView(R.id.tv_quit)
  TextView tv_quit;
  @BindView(R.id.iv_close)
  ImageView iv_close;

  @Override
  public int getContentLayout() {
    return R.layout.activity_open_notice;
  }

  @Override
  public void bindView(View rootView, Bundle savedInstanceState) {

  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Taps outside the window do not dismiss it, so the user has to use the controls handled in
    // onViewClicked.
    setFinishOnTouchOutside(false);

  }

  @Override
  public void initData() {
    // Sizes the window: the width is the dp450 dimension resource converted to pixels, and the
    // height wraps the content. Writing the params back with setAttributes is what applies them.
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = (int) getResources().getDimension(R.dimen.dp450);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(params);

  }

  @Override
  protected void attachView() {

  }

  @Override
  protected void detachView() {

  }


  /**
   * Handles the three views that are wired to this method by id. Every branch finishes the
   * activity, and only bt_open opens push settings first.
   */
  @OnClick({R.id.bt_open, R.id.iv_close, R.id.tv_quit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.bt_open:
        NotificationsUtils.openPush(OpenNoticeActivity.this);
        finish();
        break;
      case R.id.iv_close:
        finish();
        break;
      case R.id.tv_quit:
        finish();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    finish();
  }
}
