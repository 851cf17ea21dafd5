/*
 * Checks BLE hardware support and adapter state, asks the user to turn Bluetooth on, and validates
 * or formats Bluetooth MAC address strings. isSupportBle is the base check: isBleEnable, isBleOk
 * and both checkBluetooth overloads call it first, so a null context or a missing adapter yields
 * false before the adapter is queried. When BLE is supported but off, both checkBluetooth
 * overloads fire the system enable request with BLE_REQ_CODE and return false at once, and the
 * user's answer arrives later in the caller's onActivityResult.
 */
package com.dranonex.htyapp.app.ble.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.utils.SnackBarUtil;
import com.dranonex.htyapp.utils.T;

public class BluetoothUtils
{
    private static final String TAG = "BluetoothUtils";

    /** MAC地址的位数*/
    private static final int ADDRESS_LENGTH = 17;
    /**打开蓝牙//请求码*/
    public  static final int BLE_REQ_CODE = 100;

    /**
     * 判断设备是否支持BLE
     * @return 是否支持BLE
     */
    public static boolean isSupportBle(Context context){
        if(context == null){
            return false;
        }
        // The adapter null test here is what lets isBleEnable call getAdapter().isEnabled()
        // without a null check of its own.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && ((BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()!=null;
    }

    /**
     * 判断蓝牙是否开启
     */
    public static boolean isBleEnable(Context context){
        boolean isEnable = false;
        if(!isSupportBle(context)){
            return isEnable;
        }else{
            return ((BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled();
        }
    }

    /**
     * 打开蓝牙,REQ_CODE为请求码，在onActivityResult中回调
     */
    public static void openBluetooth(Activity mActivity,int REQ_CODE){
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Returns immediately; this method neither waits for nor reports the user's choice, which
        // comes back through onActivityResult under REQ_CODE.
        mActivity.startActivityForResult(intent, REQ_CODE);
    }

    /**
     * 检查蓝牙是否打开
     */
    public static boolean checkBluetooth(Activity mActivity){
        if(!isSupportBle(mActivity)){
            SnackBarUtil.showCustomSnack(mActivity,R.string.bluetooth_not_support);
            return false;
        }else if(!isBleEnable(mActivity)){
            openBluetooth(mActivity,BLE_REQ_CODE);
            return false;
        }else{
            return true;
        }
    }
    /**
     * Same support and enabled checks as checkBluetooth, but it shows no message and never opens
     * the enable request, so it is usable from a plain Context.
     */
    public static boolean isBleOk(Context context){
        if(!isSupportBle(context)){
            return false;
        }else if(!isBleEnable(context)){
            return false;
        }else{
            return true;
        }
    }

    /**
     * 检查蓝牙是否打开
     * @param isShowMsg 是否显示错误信息
     */
    public static boolean checkBluetooth(final Activity mActivity, boolean isShowMsg){
        // Same flow as checkBluetooth(Activity), but the unsupported message is a short toast
        // shown only when isShowMsg is true; the enable request is still fired whatever isShowMsg
        // is.
        if(!isSupportBle(mActivity)){
            if(isShowMsg) showMessage(mActivity,mActivity.getResources().getString(R.string.bluetooth_not_support));
            return false;
        }else if(!isBleEnable(mActivity)){
            openBluetooth(mActivity,BLE_REQ_CODE);
            return false;
        }else{
            return true;
        }
    }
    private static void showMessage(Activity mActivity,final String message){
        if(TextUtils.isEmpty(message)) {
            return;
        }
        // Shown through App.mContext rather than the passed activity, which this method does not
        // use.
        T.showShort(App.mContext,message);
    }


    /**
     * 检验蓝牙MAC地址格式
     *  A valid address has exactly six pairs of uppercase hexadecimal characters,
     *  each pair separated by a colon (":"), e.g. "0A:0B:2C:58:E6:12".
     * @param str 蓝牙ＭＡＣ地址
     * @return 是否是一个有效的蓝牙MAC地址
     */
    public static boolean checkBluetoothAddress(String str){
        if(str==null||str.length() != ADDRESS_LENGTH){
            return false;
        }
        for(int i=0 ; i<ADDRESS_LENGTH ;i++){
            char c = str.charAt(i);
            // Positions with i%3 == 2 (2, 5, 8, 11, 14) must be ':' and all others must be 0-9 or
            // uppercase A-F, so lowercase hex fails; for "0A:0B:2C:58:E6:12" index 2 is ':' and
            // indices 0, 1, 3 and 4 are hex.
            switch (i%3){
                case 0:
                case 1:
                    if((c>='0'&&c<='9')||(c>='A'&&c<='F')){
                        // This break leaves only the switch, so the loop goes on to the next
                        // character.
                        break;
                    }else{
                        return false;
                    }
                case 2:
                    if(c!=':'){
                        return false;
                    }
            }
        }
        return true;
    }

    /**
     * 在字符串中间加上":",组成蓝牙地址格式
     */
    public static String creatBluetooth(String content)
    {
        if(content==null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char[] arrChars = content.toCharArray();

        for(int i =0; i<arrChars.length;i++)
        {
            sb.append(arrChars[i]);
            // Adds ':' after each odd index except the last character, that is after every pair:
            // "0A0B2C" becomes "0A:0B:2C", and odd-length input leaves a lone tail, "ABC" becomes
            // "AB:C"; the result is not checked against checkBluetoothAddress.
            if(i!=arrChars.length-1&&i%2==1)sb.append(":");
        }
        return sb.toString();
    }
}
