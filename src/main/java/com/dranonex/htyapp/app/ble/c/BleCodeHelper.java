/*
 * Builds hex-string command frames for a Bluetooth device and checks the XOR checksum of received
 * frames. Every builder uses one layout: header 3A3A, six zero bytes, a command byte (55
 * handshake, 25 heartbeat, 11 settings, 21 checksum reply), an optional payload, one XOR checksum
 * byte over everything before it, then trailer A5A5, all uppercased. isFoxRight reads the same
 * layout back, taking the checksum from the third-last byte. A static StringBuilder accumulates
 * received fragments between holderData calls and clearHolderData.
 */
package com.dranonex.htyapp.app.ble.c;

import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.utils.HexUtil;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.wudi.me.utils.code.LogUtils;

public class BleCodeHelper {

    /**
     * Stays null until the first holderData call, and becomes null again after clearHolderData.
     */
    private static StringBuilder holderData;

    /**
     * 握手指令
     */
    public static String getShakeHandsCodes() {
        StringBuilder sb = new StringBuilder();

        sb.append("3A3A");

        sb.append("000000000000");
        sb.append("55");
        // XOR of every byte so far, header included: the two 3A bytes cancel and the zeros add
        // nothing, so this checksum is 0x55.
        sb.append(HexUtil.getFineHexStr(HexUtil.formatHexString(new byte[]{HexUtil.getXor(HexUtil.hexStringToBytes(sb.toString()))}), 1));
        sb.append("A5A5");
        return sb.toString().toUpperCase();
    }

    /**
     * 心跳指令
     */
    public static String getHeartbeatCodes() {
        StringBuilder sb = new StringBuilder();
        sb.append("3A3A");
        sb.append("000000000000");
        sb.append("25");
        sb.append("01");
        // Checksum works as in the handshake; here 0x25 XOR 0x01 gives 0x24.
        sb.append(HexUtil.getFineHexStr(HexUtil.formatHexString(new byte[]{HexUtil.getXor(HexUtil.hexStringToBytes(sb.toString()))}), 1));
        sb.append("A5A5");
        return sb.toString().toUpperCase();
    }

    public static String getSettingCodes(String systemVer, String sysName, int startFlag, int run, int frequency, int status, int batteryV, int eSize) {
        StringBuilder sb = new StringBuilder();
        sb.append("3A3A");
        sb.append("000000000000");
        sb.append("11");

        // systemVer must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise, including on null or empty input.
        sb.append(getHexStr(Integer.parseInt(systemVer), 6));

        //系统名称长度，12字节
        sb.append(HexUtil.getFineHexStr(Integer.toHexString(12).toUpperCase(), 2));
        sb.append(HexUtil.strTo16(sysName));

        //启动标志
        sb.append(getHexStr(startFlag, 1));

        //运行情况
        sb.append(getHexStr(run, 1));

        //频率
        sb.append(getHexStr(frequency, 2));

        //状态
        sb.append(getHexStr(status, 1));

        //电池电压
        sb.append(getHexStr(batteryV, 2));

        //上传数据包大小
        sb.append(getHexStr(eSize, 1));

        // The checksum covers the whole frame built so far, so changing any field above changes
        // this byte.
        sb.append(HexUtil.getFineHexStr(HexUtil.formatHexString(new byte[]{HexUtil.getXor(HexUtil.hexStringToBytes(sb.toString()))}), 1));
        sb.append("A5A5");
        String result = sb.toString().toUpperCase();
        Log.e("---", "-" + result);
        return result;
    }

    /**
     * Integer.toHexString gives lowercase digits, which the toUpperCase at the end of each builder
     * fixes; a negative value yields eight hex digits from its two's-complement form.
     */
    private static String getHexStr(int hex, int pad) {
        return HexUtil.getFineHexStr(Integer.toHexString(hex), pad);
    }

    /**
     * 校验和正确/错误的应答指令
     */
    public static String getSumRightWrongCodes(boolean isRight) {
        StringBuilder sb = new StringBuilder();
        sb.append("3A3A");
        sb.append("000000000000");
        sb.append("21");
        // A right reply sends payload 00 00 with checksum 0x21; a wrong reply sends 01 03 with
        // checksum 0x21^0x01^0x03 = 0x23.
        if (isRight) {
            sb.append("00");
            sb.append("00");
        } else {
            sb.append("01");
            sb.append("03");
        }

        sb.append(HexUtil.getFineHexStr(HexUtil.formatHexString(new byte[]{HexUtil.getXor(HexUtil.hexStringToBytes(sb.toString()))}), 1));
        sb.append("A5A5");
        return sb.toString().toUpperCase();
    }

    /*--------------------------------------------------------------------------------------------*/

    public static void holderData(String result) {

        // Created lazily, so appending after clearHolderData starts a new sequence.
        if (holderData == null) {
            holderData = new StringBuilder();
        }
        holderData.append(result);
    }

    public static String getHolderData() {
        // Returns an empty string, not null, when nothing has been held since the last clear.
        return holderData == null ? "" : holderData.toString();

    }

    public static void clearHolderData() {
        if (holderData != null) {
            holderData = null;
        }
    }
    /*--------------------------------------------------------------------------------------------*/

    /**
     * 判断异或校验和是否正确
     *
     * @return true == 正确
     */
    public static boolean isFoxRight(byte[] byteDatas, byte type) {
        // Precondition: byteDatas is non-null and has at least three bytes; a shorter array makes
        // the new size negative and throws NegativeArraySizeException.
        byte[] datas = new byte[byteDatas.length - 3];
        System.arraycopy(byteDatas, 0, datas, 0, byteDatas.length - 3);
        byte val = HexUtil.getXor(datas);
        // The last two bytes are the A5A5 trailer, so the checksum sits at length-3; for the
        // 12-byte handshake frame that is index 9, compared with the XOR of indexes 0 to 8.
        if (val == byteDatas[byteDatas.length - 3]) {
            // type only picks the log label and does not affect the result.
            if (ApiConstants.isDebug) LogUtils.i(TextUtils.concat(getTypeStr(type) + " 校验和正确!"));
            return true;
        } else {
            if (ApiConstants.isDebug) LogUtils.i(TextUtils.concat(getTypeStr(type), " 校验和错误!"));
            return false;
        }
    }

    /**
     * 将字符串进行格式化，每4个字符换行
     */
    public static String formatReturnTrueData(String strData) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(strData)) return strData;
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < strData.length(); index++) {
            // A newline goes before every fourth character, the first included, so "ABCDEF"
            // becomes "\nABCD\nEF".
            if (index % 4 == 0) {
                sb.append("\n");
            }
            sb.append(strData.charAt(index));
        }
        return sb.toString();
    }


    /**
     * 校验数组的大小，防止越界问题
     *
     * @return true == out of range
     */
    public static boolean checkByteArrayIsOutOfIndex(byte[] bytes, int index) {
        // A null array counts as out of range; otherwise the result is true when index >= length,
        // e.g. length 4 and index 4 gives 3 < 4, true; negative indexes return false.
        if (bytes == null) return true;
        return (bytes.length - 1) < index;
    }

    /**
     * 校验数组是否为空
     *
     * @return true == is null
     */
    public static boolean checkByteArrayIsNull(byte[] bytes) {
        return bytes == null;
    }

    /**
     * 操作类型名称
     */
    private static String getTypeStr(byte type) {
        // Labels match the command bytes used by the builders above; any other byte is logged as
        // an unknown operation.
        switch (type) {
            case 0x55:
                return "\"握手\"";
            case 0x25:
                return "\"心跳\"";
            case 0x19:
                return "\"err\"";
            case 0x11:
                return "\"设置\"";
            case 0x21:
                return "\"上传\"";
            default:
                return "\"未知操作\"";
        }
    }
}
