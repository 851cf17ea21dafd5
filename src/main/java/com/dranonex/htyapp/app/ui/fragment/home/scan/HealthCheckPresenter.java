/*
 * Runs a health check on a Bluetooth LE device and wraps the related server requests for the view.
 * A check goes through these steps: startCheck connects, subscribeBleNotify subscribes to
 * notifications, a handshake is sent, and then postCheckCOr gets a serial number. The MD5 of that
 * serial number names the report file, and the setting command is then sent. BLEHandler receives
 * the device's notification bytes and calls back the listener set in registerCheckStateListener.
 * When a check finishes, the report file is zipped and the zip path is stored in BleDataHolder.
 * The flags isConnected and hadHandle, set from connection and handshake callbacks, decide whether
 * an interrupt is shown, a handshake is resent or a reconnect event is posted.
 */
package com.dranonex.htyapp.app.ui.fragment.home.scan;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.ble.service.BLEHandler;
import com.dranonex.htyapp.app.ble.utils.BluetoothUtils;
import com.dranonex.htyapp.app.common.FilePaths;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.BaseObserver;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.modle.bean.BleMacAddress;
import com.dranonex.htyapp.modle.bean.DealFlow;
import com.dranonex.htyapp.modle.bean.HealthCheck;
import com.dranonex.htyapp.modle.bean.HuaSData;
import com.dranonex.htyapp.modle.bean.MediaInfo;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.modle.bean.UploadReport;
import com.dranonex.htyapp.modle.event.EventConnected;
import com.dranonex.htyapp.modle.event.EventRestartCon;
import com.dranonex.htyapp.utils.T;
import com.wudi.me.utils.code.EncryptUtils;
import com.wudi.me.utils.code.FileUtils;
import com.wudi.me.utils.code.ZipUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

public class HealthCheckPresenter extends BasePresenter<HealthCheckContract.healthView> implements HealthCheckContract.Presenter {
    private static final String TAG = "HealthCheckPresenter";

    /**
     * Counts serial numbers created by this presenter; this class only increments it, in
     * createOrNoSuccess. Once it is above zero, postCheckCOr skips the request and only resends
     * the setting command through continueCheck.
     */
    private int hadOrNo;
    /**
     * Reset to zero when zipping succeeds or when the fifth failed attempt is reached.
     */
    private int retryZipReportCount;            //重试压缩报告文件的次数
    /**
     * Static, so it is shared by every instance of this presenter. It is set true on connect and
     * false on connect failure or disconnect. onCheckInterrupt reads it to choose between
     * resending the handshake and posting a reconnect event.
     */
    private static boolean isConnected;  //是否连接着蓝牙
    /**
     * Set by BLEHandler's handshake callbacks and cleared on disconnect. It controls whether an
     * interrupt is shown or a new handshake is tried.
     */
    private boolean hadHandle;  //是否握手成功

    /**
     * Must be called before a check starts so that BLEHandler's handshake, progress, interrupt and
     * finish events reach this presenter. The callbacks update hadHandle and forward progress and
     * results to mView.
     */
    public void registerCheckStateListener() {

        BLEHandler.getInstance().setOnCheckStateChangeListener(new BLEHandler.OnCheckStateChangeListener() {
            @Override
            public void onShakeHandsSuccess() {
                hadHandle = true;
            }

            @Override
            public void onShakeHandsFail() {
                hadHandle = false;
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onShakeHandsFail: 握手失败,未连接蓝牙,goto 连接");
                }
                //重新连接蓝牙
                EventBus.getDefault().post(new EventConnected(), "event_connected");
            }

            @Override
            public void onProgressUpdate(int progress) {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onProgressUpdate: 检测进度 :: progress : " + progress);
                }
                // Progress is passed to the view unchanged.
                mView.showCheckPregressUpdate(progress);

            }

            @Override
            public void onCheckItemsIsZero() {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onCheckItemsIsZero: 检测项为空 重新选择检测项!!!");
                }
            }

            @Override
            public void onCheckInterrupt(int errCode, String errInfo) {
                if (ApiConstants.isDebug) {

                    Log.e(TAG, "onCheckInterrupt: 检测中断 ,,, errCode : " + errCode + "errInfo=" + errInfo);
                }
                // With a completed handshake, the interrupt is shown to the user. Without one, a
                // live link gets the handshake resent, and a dropped link gets a reconnect event.
                // For example, when connected but hadHandle is false, sendShakeHandsOr runs and
                // the view sees nothing.
                if (hadHandle) {
                    mView.showCheckInterrupt("" + errInfo);
                } else {
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onCheckInterrupt: 蓝牙握手未成功 :: isConnected=" + isConnected);
                    }
                    if (isConnected) {
                        BLEHandler.getInstance().sendShakeHandsOr(); //重新对下位机发送握手命令
                    } else {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onShakeHandsFail: 握手失败,未连接蓝牙,goto 连接");
                        }
                        EventBus.getDefault().post(new EventConnected(), "event_connected");
                    }
                }
            }

            @Override
            public void onFinished() {
                // Zipping runs synchronously before showCheckFinish. When zipping succeeds, the
                // zip path in BleDataHolder is already set by the time the view reacts to the
                // finish.
                zipReportFile();
                mView.showCheckFinish();

            }
        });
    }

    /**
     * health model continue
     */
    public void continueCheck() {
        //再次点击继续检测 (就是下位机暂停). 所以继续时发送配置启动项
        BLEHandler.getInstance().sendSettingOr();
    }

    /**
     * #创建检测流水号接口后 , zip file report
     */
    public void zipReportFile() {

        // Each failure increments the count and calls this method again. Attempts therefore run
        // with counts 0 to 4, and the call that sees 5 resets the count and stops. That gives at
        // most five zip attempts, and when it gives up no new zip path is stored.
        if (retryZipReportCount == 5) {
            retryZipReportCount = 0;
            return;
        }

        try {
            // The source is the path set in initCheckConfig from this run's serial number.
            File srcFile = new File(BleDataHolder.getFilePath());

            // The zip is named after the source file; a source named abc becomes abc.zip inside
            // the report directory.
            String zipName = TextUtils.concat(srcFile.getName(), ".zip").toString().trim();

            File zipFile = new File(FilePaths.getReportDirPath(), zipName);

            // Any existing zip of that name is removed first, so each run builds a fresh archive
            // from the current source.
            if (FileUtils.isFileExists(zipFile)) {
                FileUtils.delete(zipFile);
            }
            //压缩本次检测文件
            boolean zipSuccess = ZipUtils.zipFile(srcFile, zipFile);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "zipReportFile: " + zipSuccess + " success ? \"压缩报告文件成功!!!\" : \"压缩报告文件失败!!!\"");
            }
            if (!zipSuccess) {
                retryZipReportCount++;
                //再来一次
                zipReportFile();
            } else {
                // Success resets the counter, so the next finished check gets its own five
                // attempts. It also stores the absolute zip path.
                retryZipReportCount = 0;
                BleDataHolder.setZipFilePath(zipFile.getAbsolutePath().trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException counts as a failed attempt and retries the same way. The log line
            // below runs only after the recursive retries have returned.
            retryZipReportCount++;
            zipReportFile();
            if (ApiConstants.isDebug) {
                Log.e(TAG, "zipReportFile: 压缩报告文件失败!!!");
            }
        }

    }


    public void continueCon(Activity activity) {
        if (!BluetoothUtils.checkBluetooth(activity, true)) {//未开启蓝牙
            return;
        }
        // When the device is not connected, a full reconnect starts through startCheck and
        // EventRestartCon is posted. When it is connected, the setting command is resent only
        // after a successful handshake; without a handshake nothing happens.
        if (!BleManager.getInstance().isConnected(BLEHandler.getMacAddress())) {
            //连接蓝牙
            startCheck(activity);
            EventBus.getDefault().post(new EventRestartCon(), "event_restart_con");
        } else {
            //连接着蓝牙
            if (hadHandle) {
                BLEHandler.getInstance().sendSettingOr();
            }
        }

    }


    public void startCheck(Activity activity) {
        if (!BluetoothUtils.checkBluetooth(activity, true)) {//未开启蓝牙
            return;
        }

        // The device address comes from BLEHandler. Each callback updates isConnected to match the
        // link state before telling the view.
        BLEHandler.getInstance().connBle(BLEHandler.getMacAddress(), new BLEHandler.BLEConnListener() {
            @Override
            public void connected(int status) {
                isConnected = true;
                mView.bleConnected(status);

                // Notifications can only be subscribed once the connection exists, and the
                // handshake is sent from the subscription's success callback.
                subscribeBleNotify();       //连接成功后就注册监听吧；

            }

            @Override
            public void connectFailed(int code, String msg) {
                isConnected = false;
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "connectFailed: code=" + code + ",msg =" + msg);
                }
                mView.bleConnectFailed(code, "" + msg);
            }

            @Override
            public void disconnected() {
                isConnected = false;
                // A disconnect also clears hadHandle, so after reconnecting, the notify success
                // callback sends a fresh handshake.
                hadHandle = false;
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "disconnected: disconnected");
                }
                mView.bleDisconnected();
            }
        });

    }

    public void subscribeBleNotify() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "subscribeBleNotify: ***********************************");
        }
        // Subscribes to a fixed service and characteristic UUID pair. disposeNotify stops the same
        // pair, so both places must change together.
        BleManager.getInstance().notify(
                BLEHandler.getBleDevice(),
                "49535343-fe7d-4ae5-8fa9-9fafd205e455",
                "49535343-1e4d-4bd9-ba61-23c647249616",
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        if (!hadHandle){
                            //未握手成功。说明：没发过握手指令。所以现在需要发送一个握手指令
                            BLEHandler.getInstance().sendShakeHandsOr();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onNotifySuccess: notify_success");
                        }
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onNotifyFailure: notify_fail" + exception.getDescription());
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onCharacteristicChanged: onCharacteristicChanged  >> ::下位机获取数据  ");
                        }
                        // Raw notification bytes are handed unchanged to BLEHandler; this
                        // presenter does not inspect them.
                        BLEHandler.getInstance().onDownDeviceReturnData(data);
                    }
                });
    }

    //禁止notify
    public synchronized void disposeNotify() {

        try {
            // Synchronized on this presenter. Notifications are stopped only while the device is
            // connected. Any exception from the library is printed and swallowed, so callers never
            // see it.
            if (BLEHandler.getInstance() != null && BleManager.getInstance().isConnected(BLEHandler.getBleDevice())) {
                BleManager.getInstance().stopNotify(
                        BLEHandler.getBleDevice(),
                        "49535343-fe7d-4ae5-8fa9-9fafd205e455",
                        "49535343-1e4d-4bd9-ba61-23c647249616");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    // #创建检测流水号接口
    @Override
    public void postCheckCOr(ApiService apiService, String userId, String token) {

        // Only the first call per presenter creates a serial number. For example, after one
        // success hadOrNo is 1, so a second call goes straight to continueCheck and only resends
        // the setting command.
        if (hadOrNo > 0) {
            continueCheck();
            return;
        }
        // Like most requests below, the call is wrapped by HttpRxObservable, scheduled by
        // RxSchedulers and bound to the view's lifecycle through bindToLife. Its result is split
        // into onSuccess and onError.
        HttpRxObservable.getObservable(apiService.createHealthCOr(userId, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<DealFlow>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //创建失败
                        createOrFailed(e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<DealFlow> dealFlowOptional) {
                        DealFlow deFlow = dealFlowOptional.getIncludeNull();
                        // An empty or null package number counts as a failure and only shows a
                        // toast. hadOrNo stays zero, so the next call requests a serial number
                        // again.
                        if (!TextUtils.isEmpty(deFlow.getPackageNo())) {
                            createOrNoSuccess(deFlow.getPackageNo());
                        } else {
                            createOrFailed("创建流水号失败");
                        }
                    }
                });

    }

    /**
     * 创建流水号失败，提示信息
     */
    private void createOrFailed(String msg) {
        // Only a toast is shown; no view callback runs and no state changes.
        T.showShort(App.mContext, msg);
    }

    /**
     * 创建流水号成功，初始化并开始检测
     */
    private void createOrNoSuccess(String packageNo) {

        // Incremented first, so postCheckCOr will not create another serial number in this
        // presenter.
        hadOrNo++;

        if (ApiConstants.isDebug) {
            Log.e(TAG, "createOrNoSuccess: 流水号：： " + packageNo);
            Log.e(TAG, "createOrNoSuccess: 创建流水号成功并开始检测......");
        }
        //执行初始化相关操作:存储流水号和创建本次检测保存的文件路径
        BleDataHolder.setPkgNo(packageNo);
        //初始化检测相关配置
        initCheckConfig(packageNo);

        //发送配置启动项......
        /**
         * 设置检测项和开始检测，（配置）
         * */
        BLEHandler.getInstance().sendSettingOr();
        // The view learns the serial number only after the report file path is set and the setting
        // command has been sent.
        mView.showCheckOrc(packageNo);
    }

    private void initCheckConfig(String pkgNo) {
        // The path is the report directory string joined directly to the MD5 hex of the serial
        // number, lowercased with the default locale. zipReportFile later derives the zip name
        // from this file's name.
        BleDataHolder.setFilePath(FilePaths.getReportDirPath() + EncryptUtils.encryptMD5ToString(pkgNo).toLowerCase(Locale.getDefault()));
    }

    /**
     * #健康检测项列表 post接口
     *
     * @param apiService
     * @param userId
     * @param token
     */
    @Override
    public void postHCheckCount(ApiService apiService, String userId, String token) {
        // Calls the service directly, without HttpRxObservable, and checks errorCode itself. Code
        // 0 delivers the data; any other code gives a fixed failure text. Transport errors go to
        // showFaild.
        apiService.getHCheckCount(userId, token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<HealthCheck>() {
                    @Override
                    public void onSuccess(HealthCheck healthCheck) {
                        if (healthCheck.getErrorCode() == 0) {
                            mView.saveHCheckData(healthCheck);
                        } else {
                            mView.showHCheckFailMsg("检测项请求失败");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showFaild(e);
                    }
                });
    }

    @Override
    public void ChosenData(int checkType, ArrayList<HealthCheck.DataBean> dataBean) {
        // Collects every item of every selected group, in order, into one list.
        LinkedList<HealthCheck.DataBean.ItemsBean> checkItems = new LinkedList<>();

        StringBuilder codes = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Counts selected groups, not items; when no group is selected, the method stops early
        // with pleaseChooseItem.
        int firstSelect = 0;

        for (HealthCheck.DataBean bean : dataBean) {
            if (bean.isSelcet()) {
                ++firstSelect;
                checkItems.addAll(bean.getItems());
                // A group without a code still adds its items, but adds neither a code nor a name
                // to the joined strings.
                if (!TextUtils.isEmpty(bean.getCode())) {
                    codes.append(bean.getCode()).append("##");
                    names.append(bean.getName()).append("##");
                }
            }
        }
        if (firstSelect == 0) {
            //未选择检测项
            mView.pleaseChooseItem();
            return;
        }

        String codes1 = codes.toString().trim();
        // Removes the trailing separator. For selected codes A and B the builder holds A##B##, and
        // dropping the last two characters leaves A##B. Strings shorter than two characters are
        // kept as they are.
        codes1 = codes1.length() >= 2 ? codes1.substring(0, codes1.length() - 2) : codes1;

        String names1 = names.toString().trim();
        // Names are trimmed the same way, and names1 is what finishCheckConfig receives.
        names1 = names1.length() >= 2 ? names1.substring(0, names1.length() - 2) : names1;

        // Selected groups may still hold no items; then the view gets 0 and nothing is stored.
        // Otherwise the view gets 1, the list is stored in BleDataHolder for the check, and the
        // configuration is finished.
        if (checkItems.size() == 0) {
            //弹出框显示--请检测项
            mView.checkDataListEmpty(0);
        } else {
            //检测项不为空
            mView.checkDataListEmpty(1);
            //设置全局变量
            BleDataHolder.setHolderItems(checkItems);
            //跳转完成本次配置
            mView.finishCheckConfig(names1, checkItems);
        }
    }

    /**
     * #华生豆 post接口
     *
     * @param apiService
     * @param userId
     * @param token
     */
    @Override
    public void postHuaSCount(ApiService apiService, String userId, String token) {
        apiService.createHuaSCount(userId, token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<HuaSData>() {
                    @Override
                    public void onSuccess(HuaSData huaSData) {
                        // A non-zero errorCode shows the server's message as a toast and sends a
                        // fixed failure text to the view. Transport failures send the same view
                        // text without a toast.
                        if (huaSData.getErrorCode() == 0) {
                            //请求成功返回数据
                            mView.showHuaSCountSuccess(huaSData.getData());
                        } else {
                            T.showShort(App.mContext, huaSData.getMessage());
                            mView.showHuaSCountFail("请求华生豆出错");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.e(TAG, "onFail: 华生豆接口出错");
                        mView.showHuaSCountFail("请求华生豆出错");
                    }
                });
    }

    /**
     * #获取蓝牙Mac地址等接口
     *
     * @param apiService apiService
     * @param userId     userId
     * @param token      token
     * @param cardData   cardData
     */
    @Override
    public void postBleMac(ApiService apiService, String userId, String token, String cardData) {

        HttpRxObservable.getObservable(apiService.createBleMac(userId, token, cardData))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<BleMacAddress>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(App.mContext, "" + e.getMsg());
                mView.showBleMacFail(e.getMsg() + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<BleMacAddress> BleMacAddress) {
                // The fully qualified type name is needed because the parameter name shadows the
                // simple class name.
                com.dranonex.htyapp.modle.bean.BleMacAddress data = BleMacAddress.getIncludeNull();
                // A null payload is reported as a failure; otherwise only the Bluetooth address
                // field reaches the view.
                if (data == null) {
                    mView.showBleMacFail("蓝牙地址请求失败");
                    return;
                }
                mView.showBleMacSuccess(data.getBluetooh());
            }
        });

    }

    /**
     * 测量次数接口
     *
     * @param apiService apiService
     * @param userId     userId
     * @param token      token
     * @param cardData   cardData
     */
    @Override
    public void postCheckTimes(ApiService apiService, String userId, String token, String cardData) {

        HttpRxObservable.getObservable(apiService.checkTimes(userId, token, cardData))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError:测量次数 " + e.getMsg() + e.getCode());
                        }
                        // Error code 999 goes to showCheckTimesFail and every other code to
                        // showCheckTimesFailOther, so the view can treat that case on its own.
                        if (e.getCode() == 999) {
                            mView.showCheckTimesFail("" + e.getMsg());
                        } else {
                            mView.showCheckTimesFailOther("" + e.getMsg());
                        }
                    }

                    @Override
                    protected void onSuccess(Optional<Object> objectOptional) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: 测量次数成功");
                        }
                        // The response body is not used; the view is only told the call succeeded.
                        mView.showCheckTimesSuccess();
                    }
                });

    }

    /**
     * 我的仪器接口
     *
     * @param apiService apiService
     * @param userId     userId
     * @param token      token
     */
    @Override
    public void postMyDevice(ApiService apiService, String userId, String token) {
        HttpRxObservable.getObservable(apiService.createEquipment(userId, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDevice>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + e.getMsg() + e.getCode());
                        }
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMyDevFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MyDevice> myDeviceOptional) {
                        MyDevice data = myDeviceOptional.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: ");
                        }
                        // The payload goes to the view without the null check that postBleMac
                        // makes.
                        mView.showMyDevSuccess(data);
                    }
                });
    }

    @Override
    public void postMyBaiseMsg(ApiService apiService, String userId, String token) {
        HttpRxObservable.getObservable(apiService.createDetailMsg(userId, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDetailData>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + e.getMsg() + e.getCode());
                        }
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMybaiseMsgFail("" + e.getMsg());

                    }

                    @Override
                    protected void onSuccess(Optional<MyDetailData> myDetailDataOptional) {
                        MyDetailData data = myDetailDataOptional.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "基础信息 :: onSuccess: size=");
                        }
                        // As with the device list, the payload is passed to the view without a
                        // null check.
                        mView.showMyBaiseMsgSuccess(data);
                    }
                });

    }

    /**
     * 是否免费检测
     *
     * @param apiService
     * @param userId
     * @param token
     * @param invoiceNo
     */
    @Override
    public void postFreeCheck(ApiService apiService, String userId, String token, String invoiceNo) {
        HttpRxObservable.getObservable(apiService.createFreeCheck(userId, token, invoiceNo))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Boolean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + e.getMsg() + e.getCode());
                        }
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showFreeCheckFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Boolean> booleanOptional) {
                        Boolean data = booleanOptional.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "基础信息 :: onSuccess: size=" + data);
                        }
                        // The boxed Boolean is passed to the view as returned.
                        mView.showFreeCheckSuccess(data);
                    }
                });
    }

    /**
     * 我的报告接口
     *
     * @param apiService apiService
     * @param userId     userId
     * @param token      token
     * @param lastId     lastId
     * @param perPage    perPage
     * @param sort       sort
     */
    @Override
    public void postReportList(ApiService apiService, String userId, String token, int lastId, int perPage, String keyword, String sort) {
        // Pages by lastId and perPage along with the user id and token.
        HttpRxObservable.getObservable(apiService.createReportNew(userId, token, lastId, perPage))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ReportNewData>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showReportListFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ReportNewData> reportNewData) {
                        ReportNewData data = reportNewData.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "报告列表 :: onSuccess: size=" + data.getList().size());
                        }
                        mView.showReportListSuccess(data);
                    }
                });
    }

    /**
     * 上传文件接口
     *
     * @param apiService
     * @param file
     */
    @Override
    public void postUpHealthFile(ApiService apiService, RequestBody file) {
        HttpRxObservable.getObservable(apiService.uploadHealthFile(file))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<UploadReport>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: 上传接口失败");
                        }
                        // Errors show a fixed toast and pass the server message with a fixed
                        // suffix to the view.
                        T.showShort(App.mContext, "上传文件失败");
                        mView.showUpFileFail(e.getMsg() + "上传接口失败");
                    }

                    @Override
                    protected void onSuccess(Optional<UploadReport> reportNewData) {
                        UploadReport data = reportNewData.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: 文件上传成功");
                        }
                        mView.showUpFileSuccess(data);
                    }
                });
    }


    /**
     * 看报告接口
     *
     * @param token
     * @param userId
     * @param orderNo
     */
    @Override
    public void postReportisExist(ApiService apiService, String token, String userId, String orderNo) {
        HttpRxObservable.getObservable(apiService.checkReport(userId, token, orderNo))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: 检测报告接口失败" + " e.getMsg() = " + e.getMsg() + ",e.getCode()=" + e.getCode());
                        }
                        // Any error is treated as the report not being ready yet. The toast asks
                        // the user to wait, and the view gets the message, a fixed text and the
                        // code.
                        T.showShort(App.mContext, "暂未生成报告,请稍后!");
                        mView.showReportExistFail(e.getMsg() + "检测报告失败" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> reportNewData) {
                        Object data = reportNewData.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: 检测报告成功");
                        }
                        // The returned object is not passed on; success only means the report
                        // exists.
                        mView.showReportExistSuccess();
                    }
                });
    }

    /**
     * 获取视频播放地址接口
     *
     * @param apiService
     * @param name
     */
    @Override
    public void postMediaInfo(ApiService apiService, String name) {
        HttpRxObservable
                .getObservable(apiService.postMediaPlay(name))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MediaInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: 获取播放地址接口失败" + " e.getMsg() = " + e.getMsg() + ",e.getCode()=" + e.getCode());
                        }
                        T.showShort(App.mContext, "获取播放地址接口失败!");
                        // Errors still call mediaResult, with a MediaInfo whose four fields are
                        // null, so the view handles both outcomes in one callback.
                        mView.mediaResult(new MediaInfo(null, null, null, null));
                    }

                    @Override
                    protected void onSuccess(Optional<MediaInfo> mediaInfoOptional) {
                        //获取到播放地址集合
                        MediaInfo bean = mediaInfoOptional.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: 获取播放地址接口");
                        }
                        mView.mediaResult(bean);
                    }
                });
    }
}
