/*
 * Holds the app's global network and language settings: base URLs for a release host, a port-9001
 * host and a test host, matching web page URLs, and locale codes. isDebug, is9001, currentLanguage
 * and type are mutable statics that other code can change at runtime; which URL is used is decided
 * elsewhere.
 */
package com.dranonex.htyapp.app.net;

//全局配置：
/*API接口URL以及其他一些常量，方便解耦与测试。
根据各种环境区分BASE_URL，如果是多个BASE_URL，可以在这里进行全局配置。*/

public class ApiConstants {

    public static final String zh_TW="zh_TW";
    public static final String L_ZH="zh_CN";
    public static final String L_EN="en_US";
    /**是否是测试地址**/
    public static boolean isDebug=true;


    public static final String baseUrlRelease="https://api.service.example/";

    public static final String baseUrl9001="http://203.0.113.10:9001/";



    public static final String baseUrlCan="http://test.service.example/";


    public static boolean is9001 =false;
    public static String currentLanguage= L_ZH;
    public static int type=2;

    /**
     * Integer language choices, separate from the locale strings above; 0 means follow the system.
     */
    public static final int Language_follow_system=0;
    public static final int Language_L_ZH=1;
    public static final int Language_L_EN=2;
    public static final int Language_zh_TW=3;


    /**=====Web================**/
    public static final String webUrl="http://h.service.example/HybridReport/index.html#/";
    public static final String webUrlRelease ="http://h5.service.example/HybridReport/index.html#/";
    public static final String webUrlExplain="http://h.service.example/questionnaire/questionnalre.html";
    public static final String webUrlExplainRelease ="http://h5.service.example/questionnaire/questionnalre.html";

    public static final String webUrlExplainCan="http://h5test.service.example/questionnaire/questionnalre.html";
    public static final String webUrlCan="http://h5test.service.example/HybridReport/index.html#/";

    /**
     * Returns the mutable currentLanguage, which starts as L_ZH ("zh_CN").
     */
    public static String getCurrentLanguage() {
        return currentLanguage;
    }
}
