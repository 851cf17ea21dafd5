/*
 * Pairs the update screen's view callbacks with a presenter that starts an APK download. Every
 * method defaults to doing nothing, so implementers override only what they use.
 */
package com.dranonex.htyapp.app.ui.updata;

import android.content.Context;

import com.dranonex.htyapp.app.base.BaseContract;

public interface UpdataContract {

  interface mView extends BaseContract.BaseView {
    default void showDownLoadSuccess() {}

    default void showDownLoadFail(String e) {}

    default void showApkPathNull() {}

  }

  interface Presenter extends BaseContract.BasePresenter<mView> {

    default void postDownLoad(Context mCtx, String url, String versionName) {}
  }
}
