/*
 * Drives a Bluetooth LE measuring device through connecting, a handshake and a batch of
 * measurements, and turns its notifications into listener callbacks and events. connBle opens the
 * link through FastBle, keeps the connection flags and stores the connected device, and writeData
 * sends every command to that device. Incoming notification fragments are joined in BleCodeHelper
 * until the text holds both CACA and A5A5; byte 8 of that frame then picks the handler for
 * handshake, setting, upload or error replies. For the batch, sendSettingOr sends the first item
 * queued in BleDataHolder. A verified upload is acknowledged and saved to file, and only then is
 * that item removed and the next setting sent a second later, until the queue is empty and
 * onFinished fires. All state lives in one lazily created singleton with two listeners, and the
 * finish step clears both.
 */
package com.dranonex.htyapp.app.ble.service;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.dranonex.htyapp.app.ble.c.BleCodeHelper;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.ble.utils.BluetoothUtils;
import com.dranonex.htyapp.app.common.FilePaths;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.modle.bean.HealthCheck;
import com.dranonex.htyapp.modle.event.EventDevDisconnect;
import com.dranonex.htyapp.modle.event.EventErrprBack;
import com.dranonex.htyapp.modle.event.EventIsChecking;
import com.wudi.me.utils.code.FileIOUtils;

import java.util.LinkedList;
import java.util.concurrent.Executors;

import org.simple.eventbus.EventBus;

/**
 * BleHandler.java
 * 抽离交互逻辑 & 分发业务
 * 1.蓝牙连接
 * 2.同步交互
 * 3.自动批量检测
 * 4.错误返回
 */


public class BLEHandler {
    /**
     * Double-checked locking in getInstance relies on this being volatile, so a thread never sees
     * a half-built instance.
     */
    private static volatile BLEHandler INSTANCE;
    private static final String TAG = "BLEHandler";

    /**
     * Written only by the GATT callbacks inside connBle and read from other threads through
     * isBleConnected and isBleConnecting, hence volatile; both start false, so before any connect
     * the handler reports neither state.
     */
    private volatile boolean isConnecting = false;
    private volatile boolean isConnected = false;
    private BLEConnListener connListener;
    /**
     * Set only in onConnectSuccess and not cleared on disconnect; writeData and connBle read it,
     * so it is null until the first successful connect.
     */
    private static volatile BleDevice mBleDevice;
    private static volatile String mAddress;

    /**
     * Receives connection results from connBle: connected(1) means the requested address was
     * already connected and nothing new was done, connected(2) a fresh link; connectFailed(1) a
     * rejected address, connectFailed(2) a failure reported by FastBle with its description.
     */
    public interface BLEConnListener {

        /**
         * 断开连接
         */
        void disconnected();

        /**
         * 已经连接
         */
        void connected(int code);

        /**
         * 连接失败
         */
        void connectFailed(int code, String errInfo);
    }

    /**
     * Lazily creates the single instance; construction also runs the Handler field initializer, so
     * the first call must come from a thread with a Looper, such as the main thread, or Handler
     * construction throws.
     */
    public static BLEHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (BLEHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BLEHandler();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Synchronized on the class while onConnectSuccess writes the field without that lock; the
     * volatile field is what makes a new device visible to readers.
     */
    public static synchronized BleDevice getBleDevice() {
        return mBleDevice;
    }

    public static void setMacAddress(String address) {
        BLEHandler.mAddress = address;
    }

    public static String getMacAddress() {
        return BLEHandler.mAddress;
    }

    public boolean isBleConnected() {
        return isConnected;
    }

    public boolean isBleConnecting() {
        return isConnecting;
    }

    /**
     * 连接蓝牙
     */
    public synchronized void connBle(String address, BLEConnListener connListener) {
        // The listener is replaced before any check, and the GATT callbacks read the field only
        // when they fire, so a later connBle or removeConnListener redirects events of an earlier
        // connect.
        this.connListener = connListener;
        // Returns after connected(1) when this address is already connected, so no fresh connect
        // runs.
        if (this.isBleConnected() && TextUtils.equals(address, getBleDevice().getMac())) {
            //当前蓝牙已经连接
            this.connListener.connected(1);
            return;
        }
        // A rejected address never reaches FastBle; the caller gets connectFailed(1) and the flags
        // stay as they were.
        if (!BluetoothUtils.checkBluetoothAddress(address)) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "connBle: checkBluetoothAddress");
            }
            this.connListener.connectFailed(1, "mac地址错误");
            return;
        }
        //移除之前设备的连接回调
        if (getBleDevice() != null) {
            // Unhooks the callback FastBle holds for the last connected device, so events from
            // that device no longer update the flags or post disconnect events.
            BleManager.getInstance().removeConnectGattCallback(getBleDevice());
        }
        //进行连接
        BleManager.getInstance().connect(address, new BleGattCallback() {

            @Override
            public void onStartConnect() {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onStartConnect: 开始连接蓝牙,,mac : " + address);
                }
                // For the span of an attempt the flags read connecting and not connected; each of
                // the three outcome callbacks sets connecting back to false.
                isConnecting = true;
                isConnected = false;
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onConnectFail: 蓝牙连接失败,,mac : " + bleDevice.getMac() + ",,,errInfo: " + exception.getDescription());
                }
                isConnecting = false;
                isConnected = false;
                if (BLEHandler.this.connListener != null) {
                    BLEHandler.this.connListener.connectFailed(2, "" + exception.getDescription());
                }
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onConnectSuccess: 蓝牙连接成功,,mac :  " + device.getMac() + ",,,name: " + device.getName());
                }
                isConnecting = false;
                isConnected = true;
                // Stored before the listener is told, so a listener that writes at once through
                // writeData already targets this device.
                mBleDevice = device;
                if (BLEHandler.this.connListener != null) {
                    BLEHandler.this.connListener.connected(2);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onDisConnected: 蓝牙断开连接,,mac :" + device.getMac());
                }
                // Posted under the tag event__dev_discon for each disconnect this callback sees,
                // whether or not a connection listener is still set.
                EventBus.getDefault().post(new EventDevDisconnect(), "event__dev_discon");
                isConnecting = false;
                isConnected = false;
                if (BLEHandler.this.connListener != null) {
                    BLEHandler.this.connListener.disconnected();
                }
            }
        });
    }

    /**
     * Only clears the field; the GATT callback stays registered and its null checks keep later
     * connection events from reaching anyone.
     */
    public void removeConnListener() {
        if (connListener != null) {
            connListener = null;
        }
    }

    /**
     * 发送握手指令
     */
    public void sendShakeHandsOr() {
        // A successful write only logs; the handshake counts as done only when a reply whose byte
        // 8 is 0x55 reaches onShakeHandsReturnDeal, while a failed write reports onShakeHandsFail
        // at once.
        String codes = BleCodeHelper.getShakeHandsCodes();
        if (ApiConstants.isDebug) {
            Log.e(TAG, "sendShakeHandsOr: 发送握手指令-->codes: " + codes);
        }
        writeData(codes, new BleWriteCallback() {

            @Override
            public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                // 发送数据到设备成功
                String result = HexUtil.formatHexString(justWrite).toUpperCase();
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onWriteSuccess: 发送握手指令成功 :: writeData,,success,,,result-->current: " + String.valueOf(current) +
                            ",,,total: " + String.valueOf(total) +
                            ",,,justWrite: " + result);
                }
            }

            @Override
            public void onWriteFailure(final BleException exception) {
                // 发送数据到设备失败
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onWriteFailure: 发送握手指令失败 ...errInfo -- > " + exception.getDescription());
                }
                if (null != listener) {
                    listener.onShakeHandsFail();
                }
            }
        });
    }

    /**
     * 发送设置指令
     */
    public void sendSettingOr() {
        // The batch queue, whose first item is the one being measured; this method only reads it
        // and startNextCheckCode removes it after the result is saved, so a repeated call without
        // that step resends the same item.
        LinkedList<HealthCheck.DataBean.ItemsBean> itemsBeans = BleDataHolder.getHolderItems();
        // A missing or empty queue ends the batch: progress 100, onFinished, then
        // releaseOnFinished drops both listeners, so later replies and interrupts reach nobody
        // until new listeners are set.
        if (itemsBeans == null || itemsBeans.size() == 0) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "sendSettingOr: 所有检测指令发送和写入完成!!!");
            }
            if (listener != null) {
                listener.onProgressUpdate(100);
                listener.onFinished();
            }
            releaseOnFinished();
        } else {
            HealthCheck.DataBean.ItemsBean bean = itemsBeans.getFirst();
            if (ApiConstants.isDebug) {
                Log.e(TAG, "sendSettingOr: 剩余items!!!" + String.valueOf(itemsBeans.size()));
            }
            // A zero total in the holder makes updateProgress report 100 and return false;
            // onCheckItemsIsZero then fires, but the setting for this item is still sent.
            if (!updateProgress(itemsBeans)) {
                if (listener != null) {
                    listener.onCheckItemsIsZero();
                }
            }

            // The setting frame combines the package number with this item's parameters; replies
            // whose byte 8 is 0x11 go to onSettingConfigReturnDeal.
            String codes = BleCodeHelper.getSettingCodes(BleDataHolder.getPkgNo(),
                    bean.getSystemCode(),
                    bean.getCapacity(),
                    bean.getDutyCycle(),
                    bean.getFrequency(),
                    bean.getNumberPulses(),
                    bean.getVoltage(),
                    bean.getNumberSamples());
            if (ApiConstants.isDebug) {
                Log.e(TAG, "sendSettingOr: \"设置\"指令--->codes: " + codes);
            }
            writeData(codes, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                    // 发送数据到设备成功
                    String result = HexUtil.formatHexString(justWrite).toUpperCase();
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onWriteSuccess: 发送设置指令成功 :: writeData,,success,,,result-->current: " + String.valueOf(current) +
                                ",,,total: " + String.valueOf(total) +
                                ",,,justWrite: " + result);
                    }
                }

                @Override
                public void onWriteFailure(final BleException exception) {
                    // 发送数据到设备失败
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onWriteFailure: 发送设置指令失败 ...errInfo -- > " + exception.getDescription());
                    }
                    // A failed write interrupts with code 1 and the item stays at the head of the
                    // queue.
                    sendErrEvent(1, "发送设置指令失败");
                }
            });
        }
    }

    /**
     * Progress is the share of items already removed from the queue; with a total of 5 and 3 items
     * left, (5 - 3) * 1F / 5 * 100 = 40.0, cast to 40, and the first item reports 0. The float
     * factor keeps the division from truncating to 0 before the multiply.
     */
    private boolean updateProgress(LinkedList<HealthCheck.DataBean.ItemsBean> itemsBeans) {
        int total = BleDataHolder.getTotal();
        if (total != 0) {
            int check_progress_num = (int) ((total - itemsBeans.size()) * 1F / total * 100);
            if (listener != null) {
                listener.onProgressUpdate(check_progress_num);
            }
            return true;
        } else {
            if (listener != null) {
                listener.onProgressUpdate(100);
            }
            return false;
        }
    }

    /**
     * 上传结果完成 ， 回复
     *
     * @param isRightData 数据是否校验正确
     */
    public void sendUpOrderOnSuccessOrErr(final boolean isRightData, final String idStr) {
        // The reply tells the device whether the upload passed the length and checksum checks.
        // Only a positive reply whose write succeeds, with BleDataHolder.getTempId() still equal
        // to this id, leads to saving and to the next item; a negative reply leaves the queue
        // untouched.
        String codes = BleCodeHelper.getSumRightWrongCodes(isRightData);
        writeData(codes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                // 发送数据到设备成功
                String result = HexUtil.formatHexString(justWrite).toUpperCase();
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onWriteSuccess: 上传数据指令发送成功 :: writeData,,success,,,result-->current: " + String.valueOf(current) +
                            ",,,total: " + String.valueOf(total) +
                            ",,,justWrite: " + result);
                }
                //回复指令成功,将数据写入txt文件
                if (isRightData && TextUtils.equals(BleDataHolder.getTempId(), idStr)) {
                    //本次检测的数据处理完毕
                    writeResult2File(BleDataHolder.getTempData());
                }
            }

            // A failed reply write only logs, so nothing is saved and the batch does not advance.
            @Override
            public void onWriteFailure(final BleException exception) {
                // 发送数据到设备失败
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onWriteFailure: 上传数据指令发送失败 ...errInfo -- > " + exception.getDescription());
                }
            }
        });
    }

    //发送心跳指令
    private void sendHeartbeatOr() {
        // Each heartbeat write only logs its outcome in debug builds; no listener is told.
        String codes = BleCodeHelper.getHeartbeatCodes();
        writeData(codes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onWriteSuccess: 发送心跳 order success");
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onWriteFailure: 发送心跳 order failed");
                }
            }
        });
    }


    /**
     * 向设备写数据
     */
    public void writeData(final String hexData, BleWriteCallback writeListener) {
        // Every command goes through this one FastBle write to the fixed service and
        // characteristic UUID pair on the device stored by onConnectSuccess; hex text is turned
        // into bytes here, so callers pass hex strings as BleCodeHelper builds them.
        BleManager.getInstance().write(
                getBleDevice(),
                "49535343-fe7d-4ae5-8fa9-9fafd205e455",
                "49535343-1e4d-4bd9-ba61-23c647249616",
                HexUtil.hexStringToBytes(hexData),
                writeListener);
    }

    /**
     * Runs only after a positive reply was written and the upload id still matches. If it throws,
     * for example when the pulse count is 0 or there is no temp data, the catch reports interrupt
     * code 4 and startNextCheckCode is never reached, so the batch does not advance.
     */
    private synchronized void writeResult2File(byte[] tempData) {
        try {
            // The pulse count comes from the queue head, which is still the item this result
            // belongs to because removal happens later in startNextCheckCode. With a 124 byte
            // frame and 10 pulses, (124 - 24) / (2 * 10) = 5, appended as one line to the log file
            // named after the package number.
            int pulses_num = ((HealthCheck.DataBean.ItemsBean) BleDataHolder.getHolderItems().getFirst()).getNumberPulses();
            int fct_num = (tempData.length - 24) / (2 * pulses_num);
            boolean resultFinish = FileIOUtils.writeFileFromString(
                    FilePaths.getLogDirPath() + BleDataHolder.getPkgNo() + ".txt",
                    String.valueOf(fct_num + "\n"), true);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "writeResult2File: 记录采样个数: " + String.valueOf(fct_num) + (resultFinish ? " success" : " fail"));
            }
            //存储检测有用信息--> data 中是有用的数据检测信息,刨除其他数据.
            byte[] result = new byte[tempData.length - 20];
            // The saved bytes skip 17 at the front and 3 at the end: for a 124 byte frame the copy
            // holds 104 bytes, indices 17 through 120, the same count verifyUploadDataLength
            // checked against bytes 15 and 16.
            System.arraycopy(tempData, 17, result, 0, result.length);

            String data_str = HexUtil.formatHexString(result);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "writeResult2File: 最终写入文件中的数据: " + data_str);
            }

            // 文件中写入 "检测数据"
            Executors.newSingleThreadExecutor().execute(() -> {
                //存储检测数据到文件
                boolean finished = FileIOUtils.writeFileFromBytesByStream(BleDataHolder.getFilePath(), result, true);
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "writeResult2File: BleHandler ::检测结果写入文件 : " + (finished ? "成功!!!!" : "失败!!!"));
                    Log.e(TAG, "writeResult2File: BleHandler ::文件地址:" + BleDataHolder.getFilePath());
                }
                // Runs on a new single-thread executor created for each result, whether or not the
                // file write succeeded; startNextCheckCode then posts through handler, so the next
                // setting is sent on the handler's thread.
                startNextCheckCode();
            });
        } catch (Exception e) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "writeResult2File: 写入文件失败: " + e.getMessage());
            }
            sendErrEvent(4, "data无效");
        }
    }

    //开启下一轮的检测 , 同时移除第一个"指标"
    private synchronized void startNextCheckCode() {
        //弹出第一个取值,同时其移除
        BleDataHolder.getHolderItems().removeFirst();
        // The head removed above is the item just saved; the next setting follows after 1000 ms,
        // and when that item was the last one, that call finishes the batch.
        handler.postDelayed(BLEHandler.this::sendSettingOr, 1000);
    }

    /**
     * Bound to the Looper of the thread that first calls getInstance, since field initializers run
     * as part of the constructor.
     */
    private Handler handler = new Handler();

    /**
     * Entry point for notification bytes. Each fragment is appended as uppercase hex; a fragment
     * containing CACA clears what was held first, and parsing starts only once the joined text
     * contains both CACA and A5A5, so a frame spread over several notifications is handled once
     * the later marker arrives.
     */
    public void onDownDeviceReturnData(byte[] data) {
        if (BleCodeHelper.checkByteArrayIsNull(data)) {
            // Input that checkByteArrayIsNull rejects interrupts with code 4 before anything is
            // held.
            sendErrEvent(4, "data无效");
            return;
        }
        String order = TextUtils.isEmpty(HexUtil.formatHexString(data)) ? "" : HexUtil.formatHexString(data).toUpperCase();
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onDownDeviceReturnData: 接收数据::notify_change: " + order );
        }
        if (!TextUtils.isEmpty(order) && order.contains("CACA")) {
            //每次检测之前清空保存的原有数据
            BleCodeHelper.clearHolderData();
        }
        //保存拼接后的数据
        BleCodeHelper.holderData(order);

        String holderData = BleCodeHelper.getHolderData();
        //数据有效性验证
        if (TextUtils.isEmpty(holderData)
                || !holderData.contains("CACA")
                || !holderData.contains("A5A5")) {
            return;
        }
        //处理的是保存数据拼接后的数据
        dealReturnData();
    }

    /**
     * Byte 8 of the joined frame selects the handler, and each handler passes the same value to
     * isFoxRight: 0x55 is 85, 0x19 is 25, 0x11 is 17, 0x21 is 33. Frames too short for byte 8 and
     * any other type value are dropped without a callback.
     */
    private synchronized void dealReturnData() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "dealReturnData: BleCodeHelper.getHolderData()=" + BleCodeHelper.getHolderData());
        }
        byte[] data = HexUtil.hexStringToBytes(BleCodeHelper.getHolderData());
        if (BleCodeHelper.checkByteArrayIsNull(data)) {
            sendErrEvent(4, "data无效");
            return;
        }
        if (BleCodeHelper.checkByteArrayIsOutOfIndex(data, 8)) {
            return;
        }
        switch (data[8]) {
            case 0x55:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealReturnData: 一条完整数据,,,握手成功");
                }
                // Only while BleDataHolder reports a running check, a handshake reply also posts
                // EventIsChecking under event_ble_is_checking before the handshake result is
                // reported.
                if (BleDataHolder.getIsChecking()) {
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "dealReturnData: 已经进入检测页面");
                    }

                    EventBus.getDefault().post(new EventIsChecking(), "event_ble_is_checking");
                }
                onShakeHandsReturnDeal(data);
                break;
            case 0x19:
                //检测出错
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealReturnData: data[8]=" + data[8]);
                    Log.e(TAG, "dealReturnData: 一条完整数据,,,发生big错误");
                }
                onOccurBigErr(data);
                break;
            case 0x11:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealReturnData: 一条完整数据,,,设置成功");
                }
                onSettingConfigReturnDeal(data);
                break;
            case 0x21:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealReturnData: 一条完整数据,,,上传成功   ::   下位机(手机) 进入检测流程 data[8] == 0x21");
                }
                onUpLoadReturnDeal(data);
                break;
        }
    }

    /**
     * Only reports the result to the check listener; it sends nothing to the device.
     */
    private synchronized void onShakeHandsReturnDeal(byte[] data) {
        if (BleCodeHelper.isFoxRight(data, (byte) 85)) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onShakeHandsReturnDeal: 握手成功");
            }
            if (null != listener) {
                listener.onShakeHandsSuccess();

            }
        } else {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onShakeHandsReturnDeal: 握手失败 , 校验和err");
            }
            if (null != listener) {
                listener.onShakeHandsFail();
            }
        }
    }

    /**
     * Sends the next heartbeat after every reply, whatever the check result, so heartbeats go out
     * one per reply.
     */
    private synchronized void onHeartbeatReturnDeal(byte[] data) {
        if (BleCodeHelper.isFoxRight(data, (byte) 37)) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onHeartbeatReturnDeal: 心跳包数据Right");
            }
        } else {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onHeartbeatReturnDeal: 心跳包数据Wrong , 校验和err");
            }
        }
        //发送一次心跳后再继续发送
        sendHeartbeatOr();
    }

    /**
     * A setting reply is used only when isFoxRight accepts it and bytes 9 and 10 exist; otherwise
     * it is dropped with a debug log and no interrupt.
     */
    private synchronized void onSettingConfigReturnDeal(byte[] data) {
        if (BleCodeHelper.isFoxRight(data, (byte) 17)) {
            //返回 "设置" 指令的数组
            if (BleCodeHelper.checkByteArrayIsOutOfIndex(data, 9)
                    || BleCodeHelper.checkByteArrayIsOutOfIndex(data, 10)) {
                //数组越界直接return
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onSettingConfigReturnDeal: 返回 \"设置\" 指令的数组,取byte[9]或者byte[10] 数组越界!!!");
                }
                return;
            }
            dealSettingResult(data[9], data[10]);
        } else {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onSettingConfigReturnDeal: 校验数据不正确");
            }
        }
    }

    /**
     * code1 0 only logs, leaving the item queued, since the batch advances only after a saved
     * upload; code1 1 ends in interrupt 7 through dealSettingErr, and any other value is interrupt
     * 6.
     */
    private synchronized void dealSettingResult(byte code1, byte code2) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "dealSettingResult: code1=" + code1 + ",code2=" + code2);
        }
        //处理设置指令的施放失败
        switch (code1) {
            case 0x00:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealSettingResult: 设置指令成功!!!");
                }
                break;
            case 0x01:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealSettingResult: 设置指令失败!");
                }
                dealSettingErr(code2);
                break;
            default:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealSettingResult: 设置指令成功/失败 , undefine!!!");
                }
                //校验数据不正确
                sendErrEvent(6, "校验数据不正确");
                break;
        }
    }

    /**
     * code2 only changes the debug log text; every value, known or not, ends in interrupt code 7.
     */
    private synchronized void dealSettingErr(byte codeErr) {
        switch (codeErr) {
            case 0x01:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealSettingErr: 设置指令失败:设备忙!");
                }
                break;
            case 0x02:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealSettingErr: 设置指令失败: 命令错误!");
                }
                break;
            case 0x03:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealSettingErr: 设置指令失败: Flash写入错误!");
                }
                break;
            default:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealSettingErr: ");
                }
                break;
        }
        //下位机检测阻断
        sendErrEvent(7, "短路或短路");
    }

    private synchronized void onUpLoadReturnDeal(byte[] data) {
        // The item id is the 4 bytes at indices 17 to 20 as hex text; a frame shorter than 21
        // bytes makes arraycopy throw, uploadId stays null, and the frame is dropped with no reply
        // and no interrupt.
        String uploadId = null;
        try {
            //获取指标id 存入到数据中,最后write to file
            byte[] id = new byte[4];
            System.arraycopy(data, 17, id, 0, id.length);
            uploadId = HexUtil.formatHexString(id);
        } catch (Exception ignored) {
        }

        if (TextUtils.isEmpty(uploadId)) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onUpLoadReturnDeal: 从 \"检测数据\" 中获取指标Id的时候未获取到!!!");
            }
            return;
        }
        //存入到全局变量 , 用于后续写入到文件
        BleDataHolder.setTempData(uploadId, data);
        // The frame and id are stored before either check; the reply callback later saves only
        // while BleDataHolder.getTempId() still equals this id.
        verifyUploadDataLength(data, uploadId);
    }

    /**
     * Bytes 15 and 16 give the declared length as hex text, and the real length is the frame size
     * minus 20, the span writeResult2File saves. For a 124 byte frame the count is 104,
     * Integer.toHexString gives 68, and the two texts must then match as strings after
     * getFineHexStr.
     */
    private synchronized void verifyUploadDataLength(byte[] data, String id) {
        String originLength = null;
        String realLength = null;
        try {
            //上传数据包中的长度代表的数值
            originLength = HexUtil.formatHexString(new byte[]{data[15], data[16]});

            if (ApiConstants.isDebug) {
                Log.e(TAG, "verifyUploadDataLength: originLength=" + originLength);
            }
            int count = data.length - 20;
            //上传数据包的真实长度
            realLength = HexUtil.getFineHexStr(Integer.toHexString(count), 2);

            if (ApiConstants.isDebug) {
                Log.e(TAG, "verifyUploadDataLength: realLength=" + realLength);
            }
        } catch (Exception e) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "verifyUploadDataLength: " + e.getMessage());
            }
        }
        // An exception above leaves a value null, so a frame too short to read bytes 15 and 16
        // gets no reply and no interrupt.
        if (TextUtils.isEmpty(originLength) ||
                TextUtils.isEmpty(realLength)) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "verifyUploadDataLength: 数据上传: 校验 原始/实际 数组长度的时候长度为null");
            }
            return;
        }
        if (TextUtils.equals(originLength, realLength)) {
            verifyUploadDataSum(data, id);
        } else {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "verifyUploadDataLength: 数据上传: data长度校验失败! 并发送错误指令");
            }
            // A length mismatch skips the checksum test and sends the negative reply.
            sendUpOrderOnSuccessOrErr(false, id);
        }
    }

    /**
     * Only a passing checksum sends the positive reply that can lead to saving and the next item.
     */
    private synchronized void verifyUploadDataSum(byte[] data, String id) {
        if (BleCodeHelper.isFoxRight(data, (byte) 33)) {
            //发送回复给下位机  并开始下轮指标的发送
            sendUpOrderOnSuccessOrErr(true, id);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "verifyUploadDataSum: 数据上传: data和校验成功!并且发送成功的指令");
            }
        } else {
            sendUpOrderOnSuccessOrErr(false, id);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "verifyUploadDataSum: 数据上传: data和校验失败!并且发送错误的指令");
            }
        }
    }

    /**
     * With a valid checksum and a byte 10, dealDiffErr sets errInfo and posts EventErrprBack, then
     * interrupt 10 carries that text; a frame without byte 10 sends interrupt 10 with a fixed text
     * and returns; a bad checksum sends interrupt 10 with the checksum text. No path touches the
     * batch queue.
     */
    private synchronized void onOccurBigErr(byte[] data) {
        if (BleCodeHelper.isFoxRight(data, (byte) 25)) {
            if (BleCodeHelper.checkByteArrayIsOutOfIndex(data, 10)) {
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onOccurBigErr: 检测异常 bigErr: 获取byte[10]数组越界!!!");
                }
                sendErrEvent(10, "设备错误,可能原因, 人体未连接, 短路");
                return;

            }
            dealDiffErr(data[10]);
        } else {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onOccurBigErr: 检测异常，校验和错误");
            }
            errInfo = "检测异常，校验和错误";
        }
        // errInfo is a field that keeps its value between calls. On a checksum failure it is set
        // to the checksum error text before the event is sent.
        if ((errInfo == null || errInfo.equals("")) && ApiConstants.isDebug) {
            errInfo = "检测异常，校验和错误";
        }
        sendErrEvent(10, errInfo + "");
    }

    /**
     * Byte 10 maps 0x01 to the open circuit text, 0x02 to the short circuit text and any other
     * value to an undefined text; the event goes out under event_ble_error_finish before
     * onOccurBigErr reports the interrupt.
     */
    private synchronized void dealDiffErr(byte errId) {
        switch (errId) {
            case 0x01:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealDiffErr: 检测异常，检测内阻太大，断路");
                }
                errInfo = "断路";
                break;
            case 0x02:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealDiffErr: 检测异常，检测内阻太小，短路");
                }
                errInfo = "短路";
                break;
            default:
                errInfo = "检测异常，undefine";
                break;
        }
        //下位机检测阻断
        EventBus.getDefault().post(new EventErrprBack(errInfo), "event_ble_error_finish");
    }

    /**
     * One check listener shared by the handshake, batch and error paths; it is read when each
     * reply arrives, so replacing it redirects replies still pending.
     */
    private OnCheckStateChangeListener listener;

    String errInfo;

    /**
     * Every interrupt goes through here; with no listener set it is dropped silently.
     */
    private synchronized void sendErrEvent(int code, String reason) {
        if (null != listener) {
            listener.onCheckInterrupt(code, reason);
        }
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Also removes the connection listener; the GATT callback stays, so the connection flags keep
     * tracking the link.
     */
    public void removeOnCheckStateChangeListener() {
        if (null != listener) {
            listener = null;
        }
        removeConnListener();
    }

    /**
     * Receives handshake results, batch progress, completion and interrupts from this class; after
     * onFinished the class clears it through releaseOnFinished, so a new listener must be set
     * before the next batch.
     */
    public interface OnCheckStateChangeListener {
        /**
         * 握手失败
         */
        void onShakeHandsFail();

        /**
         * 握手成功
         */
        void onShakeHandsSuccess();

        /**
         * 自动检测全部完成
         */
        void onFinished();

        /**
         * 自动检测正在进行更新进度
         */
        void onProgressUpdate(int progress);

        /**
         * 检测终止(中断,发下位机出错)
         * code:
         * 1: 设置指令施放失败,发送设置指令失败
         * 4: data无效
         * 6: 校验数据不正确
         * 7: 短路或断路
         * 10: 检测异常，校验和错误 || 设备错误,可能原因, 人体未连接, 短路
         *
         * @param code
         * @param reason
         */
        void onCheckInterrupt(final int code, final String reason);

        /**
         * 检测的items数为0
         */
        void onCheckItemsIsZero();
    }

    //手动释放 , 在onFinished()之后调用
    public void releaseOnFinished() {
        // Called by sendSettingOr right after onFinished, so both the check listener and the
        // connection listener are gone afterwards.
        removeOnCheckStateChangeListener();
    }
}
