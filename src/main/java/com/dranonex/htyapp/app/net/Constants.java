/*
 * Holds app-wide constants and the login-session helpers. The session lives in preferences read
 * and written through App.mContext. toLoginMain sets the isLogin flag, stores the token and opens
 * MainActivity. toQuit clears those values and the stored profile fields, opens LoginActivity,
 * stops push and posts EventQuit. needToQuit gates toQuit behind the static isQuit flag, so a
 * burst of 403 responses logs out only once. The rest are gauge-drawing defaults and text codes
 * for the Bluetooth frame protocol.
 */
package com.dranonex.htyapp.app.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.login.login.LoginActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.modle.event.EventQuit;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;
import com.wudi.me.utils.code.ActivityUtils;

import org.simple.eventbus.EventBus;

public class Constants {
    public static String APP_CHANNEL = "测试";
    public static final boolean ANTI_ALIAS = true;
    /**
     * 成功状态码
     */
    public static final int SUCCESS = 0;
    /**
     * Same value as ExceptionEngine.FORBIDDEN. It is the only code that needToQuit acts on.
     */
    public final static int TOKEN_OUT_OF_DATE = 403;
    /**
     * RxTransformer uses this code when a response parses to a null ApiResult.
     */
    public static final int SERVER_NOT_DATA = 80000;

    public static String WECHAT_APPID = "YOUR_WECHAT_APPID";
    public static String WECHAT_SECRET = "YOUR_WECHAT_SECRET";

    public static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public final static String FIRSTTRUE = "firstuse";
    public final static String isAgree = "isAgree";
    /**
     * Preference key used by setToken and getToken. toQuit clears it by writing "" to this key
     * directly rather than calling setToken.
     */
    public static final String loginToken = "loginToken";
    public static final String isLogin = "isLogin";
    public static final String htyAppJGPush = "htyAppJGPush";

    public static void setToken(String loginToken1) {
        PreferencesUtils.putString(App.mContext, loginToken, loginToken1);
    }

    /**
     * Returns "" when no token has been saved, so callers never receive null from this default.
     */
    public static String getToken() {
        return PreferencesUtils.getString(App.mContext, loginToken, "");
    }

    /**
     * The login flag and token are written before MainActivity starts, so the main screen finds
     * the session already saved. mContext only builds the Intent; the preferences go through
     * App.mContext.
     */
    public static void toLoginMain(Context mContext, String token) {
        if (ApiConstants.isDebug) {
            Log.e("wudi", "toLoginMain: 自定义 loginToken");
        }
        PreferencesUtils.putBoolean(App.mContext, isLogin, true);
        setToken(token);

        ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));

    }

    /**
     * The session and profile preferences are cleared first, then LoginActivity starts. Push is
     * stopped next, and EventQuit is posted last under the tag "event_quit", so subscribers on
     * that tag see a session that is already cleared.
     */
    public static void toQuit(Context mContext) {
        Log.e("wudi", "toQuit: ************************");
        PreferencesUtils.putBoolean(App.mContext, isLogin, false);
        PreferencesUtils.putString(App.mContext, loginToken, "");

        PreferencesUtils.putString(App.mContext, "userName", "");
        PreferencesUtils.putString(App.mContext, "userHead", "");
        PreferencesUtils.putString(App.mContext, "userSex", "");
        // Age is an int preference, so it resets to 0 while the other profile fields reset to "".
        PreferencesUtils.putInt(App.mContext, "userAge", 0);
        PreferencesUtils.putString(App.mContext, "userPhone", "");

        ActivityUtils.startActivity(new Intent(mContext, LoginActivity.class));
        App.getIWXAPI().unregisterApp();

        PreferencesUtils.putBoolean(App.mContext, htyAppJGPush, false);//清空极光推送标识
        JPushInterface.stopPush(App.mContext);
        EventBus.getDefault().post(new EventQuit(), "event_quit");//退出成功
    }


    /**
     * Static and process-wide, and false at start. Only setisQuit changes it, so once needToQuit
     * sets it, later 403s are ignored until someone resets it.
     */
    private static boolean isQuit;

    public static void setisQuit(boolean isQuit) {
        Constants.isQuit = isQuit;
    }

    public static boolean getisQuit() {
        return isQuit;
    }

    /**
     * Any code other than 403 is ignored: no toast and no logout. A 403 logs out once, until
     * MainActivity's next start clears isQuit.
     */
    public static void needToQuit(Context context, int code, String message) {
        // Example: two requests both fail with 403. The first sets isQuit, shows its message and
        // logs out. The second finds isQuit true and does nothing.
        if (code == Constants.TOKEN_OUT_OF_DATE && !isQuit) {
            setisQuit(true);
            Log.e("wudi", "needToQuit: ---------已经退出setisQuit =true-------------------------");
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null to the toast.
            T.showShortCenter(context, "" + message);
            toQuit(context);
        }
    }

    /**
     * 切换按钮动画持续时间ms
     */
    public static final int DEFAULT_ANIM_TIME = 1000;
    public static final int DEFAULT_HINT_SIZE = 15;// Hint(底部文字描述) 默认字号为15sp
    public static final int DEFAULT_VALUE_SIZE = 15;// Value（仪表中心的数值）默认字号为15sp
    public static final int DEFAULT_UNIT_SIZE = 30;// Value's unit（仪表中心的数值的单位）
    /**
     * A start of 270 with a sweep of 360 makes the gauge arc a full circle starting at that angle.
     */
    public static final int DEFAULT_START_ANGLE = 270;// 仪表的起始位置角度
    public static final int DEFAULT_SWEEP_ANGLE = 360;// 仪表能转动的最大角度
    public static final int DEFAULT_MAX_VALUE = 100;// 仪表的能显示值的总数
    public static final int DEFAULT_VALUE = 50;// 仪表的当前值
    public static final int DEFAULT_ARC_WIDTH = 15;// 弧的默认宽度
    public static final int DEFAULT_WAVE_HEIGHT = 40;
    public static final int DEFAULT_SIZE = 150;// 默认显示的大小
    public static final String HAD_REPORT = "had_report";


    /**
     * 蓝牙相关数据
     */
    public static final String BLE_SERVICE_UUID = "49535343-fe7d-4ae5-8fa9-9fafd205e455";
    public static final String BLE_READ_CHARACTER_UUID = "";
    public static final String BLE_WRITE_CHARACTER_UUID = "49535343-1e4d-4bd9-ba61-23c647249616";
    /**
     * Writing and notification use the same characteristic UUID.
     */
    public static final String BLE_NOTIFY_CHARACTER_UUID = "49535343-1e4d-4bd9-ba61-23c647249616";

    /**
     * 上传数据，数据协议格式的起始码、结束码和设备号
     */
    public static final String BLE_UP_CODE_START = "3A3A";
    public static final String BLE_UP_CODE_END = "A5A5";
    /**
     * Twelve hex characters, all zeros.
     */
    public static final String BLE_UP_CODE_DEVICE_ID = "000000000000";

    /**
     * 上传数据，设置指令
     */
    public static final String BLE_UP_CODE_ORDER_SETTING = "11";
    /**
     * Each order code comes as a string and a byte, and the string is the byte in hex (0x11 = 17).
     * Change both together.
     */
    public static final byte BLE_UP_CODE_ORDER_SETTING_INT = 17;

    /**
     * 上传数据，错误指令上传
     */
    public static final String BLE_UP_CODE_ORDER_ERR = "19";
    public static final byte BLE_UP_CODE_ORDER_ERR_INT = 25;

    /**
     * 上传数据，数据上传
     */
    public static final String BLE_UP_CODE_ORDER_DATA_UPLOAD = "21";
    public static final byte BLE_UP_CODE_ORDER_DATA_UPLOAD_INT = 33;

    /**
     * 上传数据，心跳
     */
    public static final String BLE_UP_CODE_ORDER_HEARTBEAT = "25";
    public static final byte BLE_UP_CODE_ORDER_HEARTBEAT_INT = 37;

    /**
     * 下发数据码
     */
    public static final String BLE_DOWN_CODE_START = "CACA";

    /**
     * 上传数据，握手
     */
    public static final String BLE_UP_CODE_ORDER_SHAKE_HANDS = "55";
    /**
     * Same pairing as above: 0x55 = 85.
     */
    public static final byte BLE_UP_CODE_ORDER_SHAKE_HANDS_INT = 85;
}
