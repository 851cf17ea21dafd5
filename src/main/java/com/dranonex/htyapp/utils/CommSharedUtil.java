/*
 * Wraps the private SharedPreferences file named by SHARED_PATH behind one lazily created shared
 * instance. Each put method opens an editor, writes one key and commits with apply. Each get
 * method reads one key with either a fixed default or a caller-supplied default.
 */
package com.dranonex.htyapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CommSharedUtil {
    private static final String SHARED_PATH = "app_info";
    private SharedPreferences sharedPreferences;
    private static CommSharedUtil helper;

    private CommSharedUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PATH,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取SharedPreferences工具类的对象
     *
     * @return
     */
    public static CommSharedUtil getInstance(Context context) {
        // The first caller's Context builds the instance; later calls return that same instance
        // and ignore their Context argument.
        if (helper == null) {
            helper = new CommSharedUtil(context);
        }
        return helper;
    }

    /**
     * 保存int信息
     *
     * @param spName
     *            属性名称
     * @param value
     *            属性值
     */
    public void putInt(String spName, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(spName, value);
        // apply queues the disk write and returns at once, while the new value is already visible
        // to the get methods of this SharedPreferences.
        editor.apply();
    }

    /**
     * 取得先用保存的消息
     *
     * @param spName
     *            属性名称
     * @return
     */
    public int getInt(String spName) {
        // Returns 0 when the key is absent, so a stored 0 and a missing key look the same;
        // getInt(key, defValue) can tell them apart.
        return sharedPreferences.getInt(spName, 0);
    }

    /**
     * 保存字符串信息
     *
     * @param spName
     *            属性名称
     * @param s
     *            属性值
     */
    public void putString(String spName, String s) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(spName, s);
        editor.apply();
    }

    /**
     * 取得先用保存的消息
     *
     * @param spName
     *            属性名称
     * @return
     */
    public String getString(String spName) {
        // Returns null when the key has never been stored or has been removed.
        return sharedPreferences.getString(spName, null);
    }

    /**
     * 保存boolean信息
     *
     * @param spName
     *            属性名称
     * @param b
     *            属性值
     */
    public void putBoolean(String spName, boolean b) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(spName, b);
        editor.apply();
    }

    /**
     * 获取先用保存的消息
     *
     * @param spName
     *            属性名称
     * @param spUser
     *            默认值
     * @return
     */
    public boolean getBoolean(String spName, boolean spUser) {

        return sharedPreferences.getBoolean(spName,spUser);
    }

    /**
     * 取得保存的int信息
     *
     * @param defValue
     *            默认值
     * @return
     */
    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }
    /**
     * Deletes the key, so later reads return their defaults: 0, null, or the fallback the caller
     * passes.
     */
    public void remove(String spName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(spName);
        editor.apply();
    }
}
