/*
 * Runs the server requests, plus one Bluetooth check, behind a set of account screens. These cover
 * user and relative details, device binding, activities, tasks, sign-in, orders, recharge options,
 * payments and profile edits. Most post methods wrap an ApiService call with
 * HttpRxObservable.getObservable, apply RxSchedulers.applySchedulers and the view's bindToLife
 * transformers, then subscribe an observer. That observer reports the outcome through a success or
 * fail callback on mView. The methods share no state besides mView and MEDIA_TYPE_PNG, so call
 * order does not matter to this class. mView must be attached before any call, because every chain
 * calls bindToLife on it while it is being built.
 */
package com.dranonex.htyapp.app.ui.fragment.mine;

import android.app.Activity;
import android.util.Log;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.ble.utils.BluetoothUtils;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.BaseObserver;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.BleMacAddress;
import com.dranonex.htyapp.modle.bean.HuaSData;
import com.dranonex.htyapp.modle.bean.MyActives;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.bean.MyTaskData;
import com.dranonex.htyapp.modle.bean.RechangeData;
import com.dranonex.htyapp.modle.bean.RechargeData;
import com.dranonex.htyapp.modle.bean.RelationDetail;
import com.dranonex.htyapp.modle.bean.VersonData;
import com.dranonex.htyapp.modle.weixin.WeiXinPay;
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each contract method maps to one request and one matching pair of success and fail callbacks on
 * mView; a method never calls another method's callbacks.
 */
public class MineAllPresenter extends BasePresenter<MineAllContract.mView> implements MineAllContract.Presenter {
    /**
     * Content type given to the headPortrait file part in both profile-update methods; it is the
     * only field of the class and is parsed once when the class loads.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

    /**
     * Unlike every other method this one is synchronous: the boolean from
     * BluetoothUtils.checkBluetooth goes straight to showBleOpenSuccess on the calling thread,
     * with true and false both reported through the same callback.
     */
    @Override
    public void postCheckBluetooth(Activity activity) {
        if (BluetoothUtils.checkBluetooth(activity)) { //蓝牙打开
            mView.showBleOpenSuccess(true);
        } else {
            mView.showBleOpenSuccess(false);
        }
    }

    /**
     * Loads the activity list. The list from getIncludeNull is forwarded with no null check, so
     * showActivesSuccess must cope with null.
     */
    @Override
    public void postMyActives(final ApiService apiService, final String language, final String token) {
        HttpRxObservable.getObservable(apiService.createActives(language, token))
                .compose(RxSchedulers.<Optional<ArrayList<MyActives>>>applySchedulers())
                .compose(mView.<Optional<ArrayList<MyActives>>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<MyActives>>>() {
                    // The "" + prefix turns a null message into the text "null" rather than
                    // passing null on; the same prefix is used in each onError below.
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        // Message and code are joined with no separator: message "busy" and code
                        // 500 give "busy500".
                        mView.showActivesFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<MyActives>> response) {
                        ArrayList<MyActives> myActives = response.getIncludeNull();
                        mView.showActivesSuccess(myActives);

                    }

                    // The Disposable is not stored, so this presenter keeps no handle to cancel
                    // the request itself; the same holds for every HttpRxObserver in this class.
                    @Override
                    protected void onStart(Disposable d) {

                    }

                });

    }

    /**
     * Sends the same createDetailMsg request as postMyBaiseMsg, but a failure here passes only the
     * message, without the code, to showDetailsFail.
     */
    @Override
    public void postMyDetail(final ApiService apiService, final String language, final String token) {

        HttpRxObservable.getObservable(apiService.createDetailMsg(language, token))
                .compose(RxSchedulers.<Optional<MyDetailData>>applySchedulers())
                .compose(mView.<Optional<MyDetailData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDetailData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showLong(App.mContext, "" + e.getMsg());
                        mView.showDetailsFail(e.getMsg());

                    }

                    @Override
                    protected void onSuccess(Optional<MyDetailData> response) {
                        MyDetailData mData = response.getIncludeNull();
                        mView.showDetailsSuccess(mData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    @Override
    public void postMyRelationDetail(final ApiService apiService, int relativeId, final String language, final String token) {

        // The int relativeId is boxed into a Long for createRelative, so 42 is sent as 42L; no
        // range check happens here.
        HttpRxObservable.getObservable(apiService.createRelative(Long.valueOf(relativeId), language, token))
                .compose(RxSchedulers.<Optional<RelationDetail>>applySchedulers())
                .compose(mView.<Optional<RelationDetail>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<RelationDetail>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        // Unlike most methods, this fail text puts a colon between message and
                        // code: "gone" and 404 give "gone:404".
                        mView.showRelationDetailsFail(e.getMsg() + ":" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<RelationDetail> response) {
                        RelationDetail relationDetails = response.getIncludeNull();

                        mView.showRelationDetailsSuccess(relationDetails);

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });


    }


    /**
     * Asks whether the user has a bound device and reports an Integer status; the value is passed
     * to the view only after the null check below.
     */
    @Override
    public void postisBindDevice(ApiService apiService, String language, String token) {


        HttpRxObservable.getObservable(apiService.createBindEqu(language, token))
                .compose(RxSchedulers.<Optional<Integer>>applySchedulers())
                .compose(mView.<Optional<Integer>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Integer>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showIsBindDevFail(e.getMsg() + e.getCode());

                    }

                    @Override
                    protected void onSuccess(Optional<Integer> response) {
                        // The result can be null when the payload is absent. That is shown as a
                        // failure, since showIsBindDevSuccess takes an int.
                        Integer i = response.getIncludeNull();
                        if (i == null) {
                            // The fixed text reaches the same fail callback as a network error, so
                            // the view cannot tell an empty payload from a failed request by the
                            // callback alone.
                            mView.showIsBindDevFail("设备绑定状态为空");
                            return;
                        }
                        mView.showIsBindDevSuccess(i);

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });

    }

    /**
     * Fetches the device record. The fail text is the message alone, and a null record is still
     * passed to showMyDevSuccess.
     */
    @Override
    public void postMyDevice(final ApiService apiService, final String language, final String token) {

        HttpRxObservable.getObservable(apiService.createEquipment(language, token))
                .compose(RxSchedulers.<Optional<MyDevice>>applySchedulers())
                .compose(mView.<Optional<MyDevice>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDevice>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMyDevFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MyDevice> response) {
                        MyDevice myDevice = response.getIncludeNull();
                        mView.showMyDevSuccess(myDevice);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }


    /**
     * Binds the device given by deviceId together with its Bluetooth MAC. Any body in the reply is
     * ignored, and success carries no data.
     */
    @Override
    public void postBindDevice(ApiService apiService, String language, String token, String deviceId, String bluetoohMac) {


        HttpRxObservable.getObservable(apiService.createBindDev(language, token, deviceId, bluetoohMac))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        // The view gets a fixed prefix plus the code only; the server message is
                        // passed to T.showShort and nowhere else.
                        mView.showBindDevFail("绑定失败:" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        mView.showBindDevSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });

    }


    /**
     * Requests a code for userId; success carries no data to the view.
     */
    @Override
    public void postLoginCode(ApiService apiService, String language, String token, Integer userId) {
        HttpRxObservable.getObservable(apiService.createVerCode(language, token, userId))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        // As in postBindDevice, the view's fail text holds a fixed prefix and the
                        // code, not the server message.
                        mView.showLoginCodeFail("登陆后验证码获取失败:" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        response.getIncludeNull();
                        mView.showLoginCodeSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });

    }

    /**
     * Unbinds by Bluetooth MAC alone, with no deviceId, unlike postBindDevice; success carries no
     * data.
     */
    @Override
    public void postUnBindDevice(final ApiService apiService, final String language, final String token, String bluetoohMac) {


        HttpRxObservable.getObservable(apiService.createUnBindDev(language, token, bluetoohMac))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        // Fixed prefix plus code again: code 7 gives the prefix followed by ":7".
                        mView.showUnBindDevFail("解除绑定获取失败:" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        mView.showUnBindDevSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Looks up the Bluetooth MAC stored for deviceId; only the getBluetooh string of the reply
     * reaches the view, not the whole BleMacAddress.
     */
    @Override
    public void postBleMac(ApiService apiService, final String language, final String token, String deviceId) {

        HttpRxObservable.getObservable(apiService.createBleMac(language, token, deviceId))
                .compose(RxSchedulers.<Optional<BleMacAddress>>applySchedulers())
                .compose(mView.<Optional<BleMacAddress>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<BleMacAddress>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Here T.showShort receives a fixed text instead of the server message,
                        // while the view still gets message and code joined.
                        T.showShort(App.mContext, "蓝牙地址请求失败");
                        mView.showBleMacFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<BleMacAddress> response) {
                        BleMacAddress bleMacAddress = response.getIncludeNull();
                        // A missing payload becomes a fail callback with a fixed text, so
                        // getBluetooh is never called on null.
                        if (bleMacAddress == null) {
                            mView.showBleMacFail("蓝牙地址请求失败");
                            return;
                        }
                        mView.showBleMacSuccess(bleMacAddress.getBluetooh());

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });


    }

    /**
     * Sends only beizhu, with no language or token, and forwards the VersonData as returned,
     * possibly null.
     */
    @Override
    public void postVerson(ApiService apiService, String beizhu) {
        HttpRxObservable.getObservable(apiService.createVerson(beizhu))
                .compose(RxSchedulers.<Optional<VersonData>>applySchedulers())
                .compose(mView.<Optional<VersonData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<VersonData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        // The fixed suffix follows the message, so a null message gives "null"
                        // plus the suffix.
                        mView.showVersonFail(e.getMsg() + "版本号获取失败");

                    }

                    @Override
                    protected void onSuccess(Optional<VersonData> response) {
                        VersonData versonData = response.getIncludeNull();
                        mView.showVersonSuccess(versonData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Sends content through createOpinion. The text is not checked for null or empty here, and
     * success carries no data.
     */
    @Override
    public void postAdmitOpinion(ApiService apiService,final String language, final String token, String content) {

        HttpRxObservable.getObservable(apiService.createOpinion(language, token, content))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());

                        mView.showOpinionFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        mView.showOpinionSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Loads one page of RechargeData. type, page and pageNum go to createOrder unchecked, so the
     * caller decides the paging, such as whether the first page is 0 or 1.
     */
    @Override
    public void postOrder(ApiService apiService, final String language, final String token, int type, int page, int pageNum) {

        HttpRxObservable.getObservable(apiService.createOrder(language, token, type, page, pageNum))
                .compose(RxSchedulers.<Optional<ArrayList<RechargeData>>>applySchedulers())
                .compose(mView.<Optional<ArrayList<RechargeData>>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<RechargeData>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showOrderFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<RechargeData>> response) {
                        ArrayList<RechargeData> rechargeDatas = response.getIncludeNull();

                        // A null list is forwarded as is; the view must handle both null and an
                        // empty list.
                        mView.showOrderSuccess(rechargeDatas);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches RechangeData options for deviceId alone. This type is separate from the RechargeData
     * that postOrder reads, and the two are not interchangeable.
     */
    @Override
    public void postRecharge(final ApiService apiService, final String deviceId) {

        HttpRxObservable.getObservable(apiService.createRecharge(deviceId))
                .compose(RxSchedulers.<Optional<ArrayList<RechangeData>>>applySchedulers())
                .compose(mView.<Optional<ArrayList<RechangeData>>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<RechangeData>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showRechangeFail(e.getMsg() + e.getCode());

                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<RechangeData>> response) {
                        ArrayList<RechangeData> rechangeDatas = response.getIncludeNull();

                        mView.showRechangeSuccess(rechangeDatas);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * This asks whether the user has signed in today. The Integer flag is forwarded unchanged; a
     * reply without one is reported as a failure.
     */
    @Override
    public void postisSign(ApiService apiService,String language,String token) {

        HttpRxObservable.getObservable(apiService.checkisSign(language,token))
                .compose(RxSchedulers.<Optional<Integer>>applySchedulers())
                .compose(mView.<Optional<Integer>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Integer>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showisSignFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Integer> response) {
                        Integer isSign = response.getIncludeNull();
                        // Uses the same pattern as postisBindDevice: a null flag becomes a fixed
                        // fail text and never reaches showisSignSuccess.
                        if (isSign == null) {
                            mView.showisSignFail("签到状态为空");
                            return;
                        }
                        mView.showisSignSuccess(isSign);

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Performs the sign-in itself and ignores any reply body. Nothing here calls postisSign first,
     * so each call sends a new request.
     */
    @Override
    public void postSign(ApiService apiService,String language,String token) {


        HttpRxObservable.getObservable(apiService.checkSign(language,token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showSignFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {

                        mView.showSignSuccess();

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Loads the task list; like the other list methods it forwards a null list without a check.
     */
    @Override
    public void postMyTask(ApiService apiService,String language, String token) {

        HttpRxObservable.getObservable(apiService.createTasks(language, token))
                .compose(RxSchedulers.<Optional<ArrayList<MyTaskData>>>applySchedulers())
                .compose(mView.<Optional<ArrayList<MyTaskData>>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<MyTaskData>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showTaskFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<MyTaskData>> response) {
                        ArrayList<MyTaskData> data = response.getIncludeNull();
                        mView.showTaskSuccess(data);

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                });
    }

    /**
     * Subscribes to the ApiService call directly, with no HttpRxObservable.getObservable step and
     * with a BaseObserver instead of an HttpRxObserver. The whole HuaSData arrives, error code
     * included, rather than an unwrapped Optional.
     */
    @Override
    public void postHuaSCount(ApiService apiService,String language, String token) {

        apiService.createHuaSCount(language,token)
                .compose(RxSchedulers.<HuaSData>applySchedulers())
                .compose(mView.<HuaSData>bindToLife())
                .subscribe(new BaseObserver<HuaSData>() {
                    @Override
                    public void onSuccess(HuaSData data) {
                        // The business result is checked here rather than by the observer. Error
                        // code 0 forwards only getData(); any other code, such as 3, sends
                        // getMessage() both to T.showShort and to showHuaSCountFail.
                        if (data.getErrorCode() == 0) {
                            mView.showHuaSCountSuccess(data.getData());
                        } else {
                            T.showShort(App.mContext, "" + data.getMessage());
                            mView.showHuaSCountFail("" + data.getMessage());
                        }
                    }

                    // A transport or parse failure goes to showHuaSCountFail.
                    @Override
                    public void onFail(Throwable e) {
                        // The Throwable is never inspected, so every such failure gets the same
                        // fixed text.
                        mView.showHuaSCountFail("请求华生豆出错");
                    }
                });
    }

    /**
     * Requests WeiXin payment data for amount, passed through as a long with no range check. The
     * WeiXinPay object is forwarded even if null, and the fail text is the message alone.
     */
    @Override
    public void postWeiXinPay(ApiService apiService, String language, String token,long amount) {


        HttpRxObservable.getObservable(apiService.checkWeixinPay(language, token,amount))
                .compose(RxSchedulers.<Optional<WeiXinPay>>applySchedulers())
                .compose(mView.<Optional<WeiXinPay>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<WeiXinPay>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showWeiXinFail(e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<WeiXinPay> response) {
                        WeiXinPay weiXinPay = response.getIncludeNull();

                        mView.showWeiXinSuccess(weiXinPay);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });


    }

    /**
     * Works like postWeiXinPay, keyed by chargeTypeId instead of an amount and reporting to the
     * VIP callbacks.
     */
    @Override
    public void postWeiXinPayVIP(ApiService apiService, String language, String token, String chargeTypeId) {

        HttpRxObservable.getObservable(apiService.checkWeixinPayVIP(language, token,chargeTypeId))
                .compose(RxSchedulers.<Optional<WeiXinPay>>applySchedulers())
                .compose(mView.<Optional<WeiXinPay>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<WeiXinPay>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showWeiXinVIPFail(e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<WeiXinPay> response) {
                        WeiXinPay weiXinPay = response.getIncludeNull();

                        mView.showWeiXinVIPSuccess(weiXinPay);

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Works like postWeiXinPay, keyed by bookId and reporting to the Read callbacks.
     */
    @Override
    public void postWeiXinReadPay(ApiService apiService, String language, String token, String bookId) {

        HttpRxObservable.getObservable(apiService.checkWeixinReadPay(language, token,bookId))
                .compose(RxSchedulers.<Optional<WeiXinPay>>applySchedulers())
                .compose(mView.<Optional<WeiXinPay>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<WeiXinPay>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showWeiXinReadFail(e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<WeiXinPay> response) {
                        WeiXinPay weiXinPay = response.getIncludeNull();

                        mView.showWeiXinReadSuccess(weiXinPay);

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Requests ZhiFuBao payment data for amount; the payload is typed as Object, so its runtime
     * type decides the outcome below.
     */
    @Override
    public void postZhiFuBaoPay(ApiService apiService, String language, String token, long amount) {
        HttpRxObservable.getObservable(apiService.checkZhiFuBaoPay(language, token,amount))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showZhiFuBaoFail(e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        Object object = response.getIncludeNull();

                        // Only a String payload reaches showZhiFuBaoSuccess. A null or non-String
                        // payload ends the call with neither the success nor the fail callback
                        // being called.
                        if (object instanceof String) {
                            String order = (String) object;
                            mView.showZhiFuBaoSuccess(order);
                        }


                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Works like postZhiFuBaoPay, keyed by chargeTypeId and reporting to the VIP callbacks.
     */
    @Override
    public void postZhiFuBaoPayVIP(ApiService apiService, String language, String token,String chargeTypeId) {
        HttpRxObservable.getObservable(apiService.checkZhiFuBaoVIPPay(language, token,chargeTypeId))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showZhiFuBaoVIPFail(e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        Object object = response.getIncludeNull();
                        // Same String-only rule as postZhiFuBaoPay: any other payload produces no
                        // callback at all.
                        if (object instanceof String) {
                            String order = (String) object;
                            mView.showZhiFuBaoVIPSuccess(order);
                        }


                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Works like postZhiFuBaoPay, keyed by bookId and reporting to the Read callbacks.
     */
    @Override
    public void postZhiFuBaoReadPay(ApiService apiService, String language, String token,String bookId) {

        HttpRxObservable.getObservable(apiService.checkZhiFuBaoReadPay(language, token,bookId))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showZhiFuBaoReadFail(e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        Object object = response.getIncludeNull();

                        // Same String-only rule: a null payload fails instanceof, so no callback
                        // runs.
                        if (object instanceof String) {
                            String order = (String) object;
                            mView.showZhiFuBaoReadSuccess(order);
                        }


                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Sends a multipart form rather than separate parameters, so language and token travel inside
     * the body next to the profile fields.
     */
    @Override
    public void postmodMyMsg(ApiService apiService, final String language, final String token, File
            file, final String name, final String gender, final String birthday, final String address) {
        // FORM gives multipart/form-data, which a file part needs; the parts appear in the body in
        // the order they are added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The picture part is optional. With a null file only the text fields are sent, and the
        // file's own name becomes the part's filename.
        if (file != null) {
            builder.addFormDataPart("headPortrait", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        builder.addFormDataPart("language",language);
        builder.addFormDataPart("token",token);
        builder.addFormDataPart("name",name);
        builder.addFormDataPart("gender",gender);
        builder.addFormDataPart("birthday",birthday);
        builder.addFormDataPart("address",address);
        // Sent as an ordinary form field with the value PATCH beside the data; the HTTP method of
        // the request itself comes from modMyMsg, not from this line.
        builder.addFormDataPart("_method","PATCH");

        HttpRxObservable.getObservable(apiService.modMyMsg(builder.build()))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        Log.e("wudi", "onError: 改修个人资料" + e.getMsg() + e.getCode());
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showModMyMsgFail(e.getMsg() + "");

                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        Log.e("wudi", "TODO 修改onSuccess: ");
                        // Success carries no data; the view gets only the signal that the update
                        // was accepted.
                        mView.showModMyMsgSuccess();

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });

    }

    /**
     * Builds the same kind of form for a relative, with extra certificateType, certificate and
     * mobile fields. relativeId goes into the modMyRelationMsg call, not the body, and no _method
     * field is added.
     */
    @Override
    public void postmodMyRelationMsg(ApiService apiService, final String language, final String token, final String relativeId,
                                     File file, final String name, final String gender, final String birthday, final String certificateType,
                                     final String certificate, final String mobile, final String address) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Same optional picture rule as postmodMyMsg: a null file sends text fields only.
        if (file != null) {
            builder.addFormDataPart("headPortrait", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        builder.addFormDataPart("language",language);
        builder.addFormDataPart("token",token);
        builder.addFormDataPart("name",name);
        builder.addFormDataPart("gender",gender);
        builder.addFormDataPart("birthday",birthday);
        builder.addFormDataPart("certificateType",certificateType);
        builder.addFormDataPart("certificate",certificate);
        builder.addFormDataPart("mobile",mobile);
        builder.addFormDataPart("address",address);

        HttpRxObservable.getObservable(apiService.modMyRelationMsg(relativeId,builder.build()))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        Log.e("wudi", "onError: 改修亲友资料" + e.getMsg() + e.getCode());
                        T.showShort(App.mContext, "" + e.getMsg());
                        // The + "" keeps the argument a String even when getMsg returns null,
                        // turning null into "null".
                        mView.showModMyRelationMsgFail(e.getMsg() + "");

                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        Log.e("wudi", "TODO 修改onSuccess: ");
                        mView.showModMyRelationMsgSuccess();

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });

    }

    /**
     * Repeats the createDetailMsg request of postMyDetail and differs only in which view callbacks
     * receive the result. On failure the message is passed without the code.
     */
    @Override
    public void postMyBaiseMsg(ApiService apiService, String language, final String token) {
        HttpRxObservable.getObservable(apiService.createDetailMsg(language,token))
                .compose(RxSchedulers.<Optional<MyDetailData>>applySchedulers())
                .compose(mView.<Optional<MyDetailData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDetailData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMybaiseMsgFail(e.getMsg()+"");

                    }

                    @Override
                    protected void onSuccess(Optional<MyDetailData> response) {
                        MyDetailData mData = response.getIncludeNull();
                        mView.showMyBaiseMsgSuccess(mData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });

    }


}
