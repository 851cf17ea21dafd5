/*
 * Issues the home screen's network requests and reports each outcome back to the home view. Every
 * request method builds the same chain: the ApiService call is wrapped by HttpRxObservable, given
 * the shared scheduler transformer and the view's bindToLife transformer, then subscribed with an
 * HttpRxObserver. Its onSuccess unwraps the Optional and hands the value on, and its onError
 * forwards the failure text. mView, inherited from BasePresenter, is read while each chain is
 * built, so a view must be attached before any call. The Bluetooth check is the only answer given
 * synchronously.
 */
package com.dranonex.htyapp.app.ui.fragment.home;

import android.app.Activity;
import android.util.Log;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.ble.utils.BluetoothUtils;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.AllTopicData;
import com.dranonex.htyapp.modle.bean.BannerActives;
import com.dranonex.htyapp.modle.bean.HistoryReportBean;
import com.dranonex.htyapp.modle.bean.HomeData;
import com.dranonex.htyapp.modle.bean.HomeSubjectBean;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.modle.bean.WeekDataBean;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Each method returns at once; the result reaches the view later through one of its paired success
 * or fail callbacks, so several requests can be in flight together and may finish in any order.
 */
public class HomePresenter extends BasePresenter<HomeContract.homeView> implements HomeContract.Presenter {
    private static final String TAG = "HomePresenter";

    /**
     * Runs the Bluetooth check on the calling thread and hands its boolean straight to the view;
     * no request is made.
     */
    @Override
    public void postCheckBluetooth(Activity activity) {
        if (BluetoothUtils.checkBluetooth(activity)) {
            mView.showBleOpenSuccess(true);
        } else {
            mView.showBleOpenSuccess(false);
        }
    }

    @Override
    public void postBanner(ApiService mApiService, String token) {
        // Only the token is sent; unlike the other requests, no user identifiers are passed.
        HttpRxObservable.getObservable(mApiService.createBanner(token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<BannerActives>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // The log is gated by the debug flag, but the toast and the view callback
                        // run in every build.
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: postBanner" + e.getMsg() + e.getCode());
                        }
                        T.showShort(App.mContext, e.getMsg() + "");
                        // Message and code are joined with no separator, so a message "timeout"
                        // with code 1002 reaches the view as "timeout1002".
                        mView.showBannerFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<BannerActives>> response) {
                        // getIncludeNull may yield null, and the value goes to the view unchecked,
                        // so the view's success handler must tolerate a null list.
                        ArrayList<BannerActives> response1 = response.getIncludeNull();
                        mView.showBannerSuccess(response1);
                    }
                });

    }

    @Override
    public void postReportNew(ApiService mApiService, String uuids, String userId, int i, int i2) {
        // The two-minute timeout is applied to the raw request before scheduling, so a reply that
        // never comes fails the stream through onError instead of leaving it open.
        HttpRxObservable.getObservable(mApiService.createReportNew(uuids, userId, i, i2)).timeout(2, TimeUnit.MINUTES)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ReportNewData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Here a failure is neither logged nor toasted; only the view hears of it.
                        mView.showReportNewFail(e.getMsg() + e.getCode());

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<ReportNewData> response) {
                        ReportNewData response1 = response.getIncludeNull();
                        mView.showReportNewSuccess(response1);
                    }
                });

    }

    @Override
    public void postBaiseMes(ApiService mApiService, String uuids, String userId) {
        // Calls the same endpoint as postMyBaiseMsg; the two differ only in their log text, in the
        // fail text, which here carries the error code, and in which view callbacks they reach.
        HttpRxObservable.getObservable(mApiService.createDetailMsg(uuids, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDetailData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: postBaiseMes详细信息" + e.getMsg() + e.getCode());
                        }
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showBaizeMessFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<MyDetailData> response) {
                        // This success log is written in every build, not only when the debug flag
                        // is set.
                        Log.e(TAG, "onSuccess: 详细信息");
                        MyDetailData detailData = response.getIncludeNull();
                        mView.showBaiseMessSuccess(detailData);
                    }
                });

    }

    @Override
    public void postMyBaiseMsg(ApiService mApiService, String uuids, String userId) {
        // Sends the same request as postBaiseMes; the fail text here omits the error code.
        HttpRxObservable.getObservable(mApiService.createDetailMsg(uuids, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDetailData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError:postMyBaiseMsg基本信息 " + e.getMsg() + e.getCode());
                        }
                        T.showShort(App.mContext, e.getMsg() + "");
                        // Appending "" yields a String even when getMsg returns null, in which
                        // case the view receives the text "null".
                        mView.showMybaiseMsgFail(e.getMsg() + "");

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<MyDetailData> response) {
                        Log.e(TAG, "onSuccess: 基本信息");
                        MyDetailData response1 = response.getIncludeNull();
                        mView.showMyBaiseMsgSuccess(response1);
                    }
                });

    }

    @Override
    public void postTodayKnowledge(ApiService mApiService, String uuids, String userId) {
        // On failure the message is toasted and forwarded, but nothing is logged.
        HttpRxObservable.getObservable(mApiService.createKnowledge(uuids, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<HomeData>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showKnowledgeFail(e.getMsg() + "");
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }


                    @Override
                    protected void onSuccess(Optional<ArrayList<HomeData>> response) {
                        ArrayList<HomeData> response1 = response.getIncludeNull();
                        mView.showKnowledgeSuccess(response1);
                    }
                });

    }

    @Override
    public void postisBindDevice(ApiService mApiService, String uuids, String userId) {
        // Asks the server for the device binding state; the answer arrives as an Integer that may
        // be null and is checked below.
        HttpRxObservable.getObservable(mApiService.createBindEqu(uuids, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Integer>>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // onStart only logs the disposable's state here; most other methods leave
                        // it empty.
                        Log.e(TAG, "onStart: 121d.isDisposed()=" + d.isDisposed());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showIsBindDevFail(e.getMsg() + e.getCode());
                    }


                    @Override
                    protected void onSuccess(Optional<Integer> response) {
                        // The Integer may be null, and unboxing it would throw, so that is shown
                        // as a failure.
                        Integer response1 = response.getIncludeNull();
                        if (response1 == null) {
                            mView.showIsBindDevFail("设备绑定状态为空");
                            return;
                        }
                        // Only non-null values reach this line, so the view's success handler
                        // never receives a null binding state.
                        mView.showIsBindDevSuccess(response1);
                    }
                });

    }

    @Override
    public void postMyDevice(ApiService mApiService, String uuids, String userId) {
        // On failure the fail text carries only the message, not the code, unlike the binding
        // check above.
        HttpRxObservable.getObservable(mApiService.createEquipment(uuids, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDevice>>() {
                    @Override
                    protected void onStart(Disposable d) {
                        Log.e(TAG, "onStart:121 d.isDisposed()=" + d.isDisposed());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showMyDevFail(e.getMsg() + "");
                    }


                    @Override
                    protected void onSuccess(Optional<MyDevice> response) {
                        MyDevice response1 = response.getIncludeNull();
                        mView.showMyDevSuccess(response1);
                    }
                });

    }

    @Override
    public void postAllTopic(ApiService mApiService, String uuids, String userId, int page, int pageSize) {
        // page and pageSize go to the endpoint unchanged; this presenter keeps no paging state, so
        // the caller must track which page to ask for next.
        HttpRxObservable.getObservable(mApiService.createAllTopic(uuids, userId, page, pageSize))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<AllTopicData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showAllTopicFail(e.getMsg() + "");
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<AllTopicData> response) {
                        AllTopicData response1 = response.getIncludeNull();
                        mView.showAllTopicSuccess(response1);
                    }
                });


    }

    @Override
    public void postAllMyCollecTopicIds(ApiService mApiService, String uuids, String userId) {
        HttpRxObservable.getObservable(mApiService.createMyCollectTopicIds(uuids, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    // This error is logged in every build and never toasted, so the user sees only
                    // whatever the view does with the fail callback.
                    @Override
                    protected void onError(ApiException e) {
                        Log.e(TAG, "onError: postAllMyCollecTopicIds 收藏id" + e.getMsg() + e.getCode());
                        mView.showMyTopicIdsFail(e.getMsg() + "");
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> response) {
                        Log.e(TAG, "onSuccess: 收藏id");
                        // The id list is forwarded as received, possibly null, with no filtering
                        // of duplicates.
                        ArrayList<Integer> response1 = response.getIncludeNull();
                        mView.showMyTopicIdsSuccess(response1);
                    }
                });


    }

    @Override
    public void postTopicAddMyCollec(ApiService mApiService, Long topicId, String uuids, String userId) {
        // The topic id is sent together with the user identifiers; whatever body comes back is
        // ignored.
        HttpRxObservable.getObservable(mApiService.createTopicAddMyCollec(topicId, uuids, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showTopicAddMyCollecFail(e.getMsg() + "");
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {

                        // Success carries no data: the view learns only that the add went through
                        // and must update its own state.
                        mView.showTopicAddMyCollecSuccess();
                    }
                });


    }

    @Override
    public void postTopicCancelMyCollec(ApiService mApiService, Long topicId, String uuids, String userId) {
        // Works like postTopicAddMyCollec against the cancel endpoint, with the same empty success
        // callback.
        HttpRxObservable.getObservable(mApiService.createTopicCancelMyCollec(topicId, uuids, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showTopicCancelMyCollecFail(e.getMsg() + "");
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        mView.showTopicCancelMyCollecSuccess();
                    }
                });

    }

    @Override
    public void postTopicRecommend(ApiService mApiService, String uuids, String userId) {
        HttpRxObservable.getObservable(mApiService.createHomeRecmmend(uuids, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<HomeSubjectBean>>>() {
                    // The error log line carries neither message nor code; those go only to the
                    // toast and the view.
                    @Override
                    protected void onError(ApiException e) {
                        Log.e(TAG, "onError: postTopicRecommend 今日话题");
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showTopicCommendFail(e.getMsg() + "");

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<HomeSubjectBean>> response) {
                        Log.e(TAG, "onSuccess: 今日话题");
                        ArrayList<HomeSubjectBean> subject = response.getIncludeNull();
                        mView.showTopicCommendSuccess(subject);
                    }
                });


    }

    @Override
    public void postReportList(ApiService mApiService, String briefuuid, String uuids, int page, int pageSize, String key, String type) {
        // The report list is loaded through the same endpoint as the latest report
        HttpRxObservable.getObservable(mApiService.createReportNew(type, uuids, page, pageSize))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ReportNewData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        Log.e(TAG, "onError: postReportList 报告列表" + e.getMsg() + e.getCode());
                        // Unlike every other method, message and code reach the view as separate
                        // arguments, so it can react to the code alone without parsing a joined
                        // string.
                        mView.showReportListFail(e.getMsg(), e.getCode());

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<ReportNewData> response) {
                        // The success log is written in every build before the data is handed on.
                        Log.e(TAG, "onSuccess: 报告列表");
                        ReportNewData reportNewData = response.getIncludeNull();
                        mView.showReportListSuccess(reportNewData);
                    }
                });

    }

    @Override
    public void postWeeks(ApiService mApiService, String briefuuid, String userId, String period) {
        // period is passed to the endpoint along with the two identifiers, and the reply is a
        // single WeekDataBean rather than a list.
        HttpRxObservable.getObservable(mApiService.createHomeWeeks(briefuuid, userId, period))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<WeekDataBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // This error log is not gated by the debug flag, and the failure is also
                        // toasted.
                        Log.e(TAG, "onError: postWeeks周期" + e.getMsg() + e.getCode());
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showWeeksFail(e.getMsg() + "");
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<WeekDataBean> response) {
                        Log.e(TAG, "onSuccess: 周期");
                        WeekDataBean response1 = response.getIncludeNull();
                        mView.showWeeksSuccess(response1);
                    }
                });

    }

    @Override
    public void postWeeksGroup(ApiService mApiService, String briefuuid, String userId) {
        // Sends the same two identifiers as postWeeks but no period, and the reply is a list of
        // history entries.
        HttpRxObservable.getObservable(mApiService.createHomeWeeksGroup(briefuuid, userId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<HistoryReportBean>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // The failure is toasted and forwarded without the code, and nothing is
                        // logged.
                        T.showShort(App.mContext, e.getMsg() + "");
                        mView.showWeeksGroupFail(e.getMsg() + "");

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<HistoryReportBean>> response) {
                        // The list is forwarded as received, so the view's success handler must
                        // cope with a null or empty list.
                        ArrayList<HistoryReportBean> response1 = response.getIncludeNull();
                        mView.showWeeksGroupSuccess(response1);
                    }
                });

    }
}
