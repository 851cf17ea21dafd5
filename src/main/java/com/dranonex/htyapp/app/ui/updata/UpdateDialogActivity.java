/*
 * A confirmation dialog for an app update. It reads the download URL and version name from intent
 * extras and starts the download through UpdataPresenter when the user confirms. The presenter's
 * progress callbacks turn the confirm button into a progress display and then into an install
 * button, tracked by isFinish. onDestroy tears down the presenter's receiver, observer and
 * polling, and clears the stored APK path.
 */
package com.dranonex.htyapp.app.ui.updata;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.widget.BamButton;
import com.dranonex.htyapp.utils.T;

/**
 * 更新
 */
public class UpdateDialogActivity extends BaseActivity<UpdataPresenter> implements
    UpdataContract.mView {

  private static final String TAG = "UpdateDialogActivity";

  String versionPath;
  @BindView(R.id.bt_updata)
  BamButton bt_updata;
  @BindView(R.id.tv_cancle)
  TextView tv_cancle;
  @BindView(R.id.tv_version)
  TextView tv_version;


  private boolean isFinish;
  /**
   * This instance is the one that attachView and detachView connect to this activity as its view.
   */
  private UpdataPresenter presenter = new UpdataPresenter();

  /**
   * 描述:绑定
   */
  @Override
  protected void attachView() {
    if (presenter != null) {
      presenter.attachView(this);
    }
  }

  /**
   * 描述:解绑
   */
  @Override
  protected void detachView() {
    if (presenter != null) {
      presenter.detachView();
    }
  }


  @Override
  public void initData() {

    // Unlike the notification prompt, this dialog closes on an outside tap.
    setFinishOnTouchOutside(true);
    versionPath = getIntent().getStringExtra("versionPath");
    tv_version.setText("是否升级到华佗云" + getIntent().getStringExtra("versionName") + "版本?");
    // Example: progress 0.37 shows 37%. While the download runs, the button ignores clicks and
    // cancel is hidden. A value of exactly 1 from the completion broadcast turns the button into
    // an install button and sets isFinish.
    presenter.setOnProgressListener(new UpdataPresenter.OnProgressListener() {
      @Override
      public void onProgress(float progress) {
        if (ApiConstants.isDebug) {
          Log.e(TAG, "onProgress: 下载进度" + progress);
        }
        bt_updata.setText("下载中:" + (int) (progress * 100) + "%");
        bt_updata.setClickable(false);
        tv_cancle.setVisibility(View.INVISIBLE);
        isFinish = false;
        if (progress==1) {
          isFinish = true;
          bt_updata.setClickable(true);
          bt_updata.setText("安装！");
          T.showShort(App.mContext, "下载完成！");
        }

      }
    });
  }


  @Override
  public void bindView(View rootView, Bundle savedInstanceState) {

  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_update_dialog;
  }

  @OnClick({R.id.tv_cancle, R.id.bt_updata})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancle:
        finish();
        break;
      case R.id.bt_updata:
        // Once the download has completed, this installs from the path the presenter stored in
        // BleDataHolder.
        if (isFinish) {
          presenter.installNormal(this,BleDataHolder.getApkFilePath());
          finish();
          return;
        }

        if (versionPath.length()>=5&&versionPath.substring(versionPath.length() - 3, versionPath.length()).equalsIgnoreCase("apk")) {
          bt_updata.setText("等待中...");
          presenter.postDownLoad(this,versionPath,getIntent().getStringExtra("versionName"));
        } else {
          T.showShort(App.mContext, "apk地址有误!");
        }
        break;

    }
  }

  @Override
  public void showDownLoadSuccess() {

  }

  @Override
  public void showDownLoadFail(String e) {

  }

  @Override
  public void showApkPathNull() {
    T.showShort(this, "apk路径为空");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter's receiver and observer are registered on this activity's context, so they are
    // removed here. The stored path is cleared so that a later dialog does not install an old
    // file.
    presenter.unregisterReceiver();
    presenter.unregisterContentObserver();
    presenter.close();
    BleDataHolder.setApkFilePath(null);
    finish();
  }
}
