/*
 * Runs the two network calls behind the waiting screen and turns each result into a view callback.
 * postUpHealthFile sends the multipart body and passes on the parsed UploadReport or an error.
 * postReportisExist asks whether the report for a package is ready and reports only yes or no.
 * Both requests apply the same RxSchedulers and bindToLife transforms. mView is dereferenced while
 * the request is built, so it must be attached before either call.
 */
package com.dranonex.htyapp.app.ui.fragment.home.wait;

import android.util.Log;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.UploadReport;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class UpFilePresenter extends BasePresenter<UpFileContract.mView> implements UpFileContract.Presenter {
    private static final String TAG = "UpFilePresenter";

    @Override
    public void postUpHealthFile(ApiService apiService, RequestBody body) {
        HttpRxObservable.getObservable(apiService.uploadHealthFile(body))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<UploadReport>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(Optional<UploadReport> optional) {
                        // The report is passed on as it is; the activity's showUpFileSuccess turns
                        // a null report into an empty share URL.
                        UploadReport report = optional.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: 文件上传成功");
                        }
                        mView.showUpFileSuccess(report);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: 上传接口失败");
                        }
                        // The toast is shown here in addition to the view callback, so the
                        // activity only handles saving and the dialog.
                        T.showShort(App.mContext, "上传文件失败");
                        mView.showUpFileFail(e.getMsg() + "上传接口失败");
                    }
                });
    }

    @Override
    public void postReportisExist(ApiService apiService, String language, String packageNo, String token) {
        // The service takes packageNo before language, the reverse of this method's own parameter
        // order.
        HttpRxObservable.getObservable(apiService.checkReport(packageNo, language, token))
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Every error, including a report that is simply not ready yet, counts as
                        // a failed check; the activity reacts by starting another countdown.
                        T.showShort(App.mContext, "暂未生成报告,请稍后!");
                        mView.showReportExistFail(e.getMsg() + "检测报告失败" + e.getCode());
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccess(Optional<Object> optional) {
                        // The response body is ignored; reaching onSuccess alone means the report
                        // exists.
                        mView.showReportExistSuccess();
                    }
                });
    }
}
