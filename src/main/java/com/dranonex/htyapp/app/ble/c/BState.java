/*
 * Holds Bluetooth connection state as public static volatile fields, plus int error codes 1 to 10
 * for write, return-data, setting and upload failures.
 */
package com.dranonex.htyapp.app.ble.c;

import com.clj.fastble.data.BleDevice;

public abstract class BState {

    /* 蓝牙连接状态 */
    public static volatile boolean isConnected = false;
    /* 当前是否正在进行连接 */
    public static volatile boolean isConnecting = false;
    /**
     * 蓝牙设备
     */
    public static volatile BleDevice bleDevice;

    public static synchronized BleDevice getBleDevice() {
        return bleDevice;
    }

    /**
     * Error codes are plain ints, so callers compare them by value.
     */
    public static final int ERR_WRITE_SETTING_CODE = 1;

    public static final int ERR_WRITE_UP_CODE = 2;

    public static final int ERR_WRITE_RESULT2FILE = 3;

    public static final int ERR_RETURN_DATA_NULL = 4;


    public static final int ERR_RETURN_DATA_OUT_OF_INDEX = 5;

    public static final int ERR_SETTING_RETURN_VER = 6;


    public static final int ERR_SETTING_RETURN_DUE_TO_DEVICE = 7;

    public static final int ERR_UP_DATA_DEAL = 8;

    public static final int ERR_UP_RETURN_VER = 9;

    public static final int ERR_BIG_HAPPENED = 10;
}
