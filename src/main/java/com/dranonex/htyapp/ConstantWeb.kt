/*
 * Holds compile-time strings for the app's web pages and a hotline number. Every page URL is
 * HTMLHOST joined with a path, so changing HTMLHOST moves all of them together. HOT_PHONE is the
 * only entry that is not a URL. WEEK_HEALTH ends with "?", ready for a query string to be
 * appended.
 */
package com.dranonex.htyapp

/**
 * Concatenated const val values are fixed at compile time and inlined where they are used, so
 * changing HTMLHOST means recompiling that code.
 */
object ConstantWeb {

    /**
     * 域名
     */
    const val HTMLHOST = "https://web.example/"

    /**
     * 检测报告解盲页
     */
    const val UNSCRAMBLE_REPORT = HTMLHOST + "unscramble.html"

    /**
     * 客服
     */
    const val CUSTOMER_SERVICE = HTMLHOST + "HybridReport/index.html#/CustomerService"

    /**
     * 企业热线
     */
    const val HOT_PHONE = "010-00000000"

    /**
     * 用户协议
     */
    const val USERPROTOCL = HTMLHOST + "HybridReport/index.html#/UserProtocol"

    /**
     * 检测协助
     */
    const val DETECTION_HELP = HTMLHOST + "HybridReport/index.html#/DetectionAssistance"

    /**
     * 服务协议
     */
    const val AGREEMENT = HTMLHOST + "agreement.html"

    /**
     * 每周健康
     */
    const val WEEK_HEALTH = HTMLHOST + "HybridReport/index.html#/HealthWeeklyLoading?"

    /**
     * 关于我们
     */
    const val ABOUT = HTMLHOST + "_app/about_company.html"

    /**
     * 健康监测
     */
    const val HEALTH_MONITTOR = HTMLHOST + "_app/health_monitoring.html"

    /**
     * 产品信息
     */
    const val OUR_PRODUCT = HTMLHOST + "_app/our_products.html"

    /**
     * 怎么检测
     */
    const val HOW_DETECT = HTMLHOST + "_app/how_to_detect.html"
}
