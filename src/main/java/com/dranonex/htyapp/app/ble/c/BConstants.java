/*
 * Distinct integer codes for the origin of a navigation: checking page, main page, auto-connect.
 */
package com.dranonex.htyapp.app.ble.c;

public interface BConstants {

    /**
     * 从检测界面跳转
     */
    int FROM_CHECKING_PAGE = 1000;
    /**
     * 从主页跳转
     */
    int FROM_MAIN_PAGE = 2000;
    /**
     * 从自动连接跳转
     */
    int FROM_AUTO_CONN = 3000;

}
