/*
 * Collects the string keys that tag EventBus messages across the app, grouped by feature: reports,
 * Bluetooth connection and checking, client socket state, favourites, WeChat login, share and pay
 * plus Alipay, profile updates and network state. Fields of an interface are implicitly public,
 * static and final, so any class can use them without an instance. Every value differs from every
 * other, so no two tags share a key, and a sender and a receiver agree on an event by using the
 * same one of these strings.
 */
package com.dranonex.htyapp.app.common;

/**
 * EventBus 消息标签
 */
public interface EventBusTags {

    /**
     * The value is "event_browe", not a spelled-out form of the field name, so any code comparing
     * against a literal needs exactly this string.
     */
    static final String EVENT_BROWEN = "event_browe";
    static final String EVENT_CHOSE_REPORT="event_chose_report";
    static final String EVENT_HISTORY_REPORT="event_history_report";
    static final String EVENT_FINISH_ERROR="event_finish_error";
    static final String EVENT_QUIT="event_quit";
    static final String EVENT_HEALTH_CHECK_INTERRUPT="event_health_check_interrupt";
    static final String EVENT_FINISH_ACTIVITY_FIRST="event_finish_first_activity";
    static final String EVENT_FINISH_ACTIVITY="event_finish_activity";

    static final String EVENT_CHECK_ADD_USER_INFO="event_check_add_user_info";
    static final String EVENT_CHECK_USER_INFO="event_check_user_info";


    static final String EVENT_EXPLAIN_REPORT="event_explain_report";//发现页子页面跳转事件
    static final String EVENT_FINISH_REPORT="event_finish_report";
    static final String EVENT_DETELE_REPORT="event_detele_report";


    //--------------报告-----------
    static final String EVENT_ZAN="event_zan";//点赞
    static final String EVENT_COMMENTDETAILS="event_comment_details";// 从详情页面跳转的事件（评论）
    static final String EVENT_MY_SEND_COMMENT="event_my_send_comment";


    /**
     * Bluetooth connection tags: start, success, service start and handshake success here, with
     * failure, handshake failure, disconnect and bad-address tags just below.
     */
    static final String EVENT_BLE_CONN_SUCCESS="event_ble_conn_success";//蓝牙信号接收
    static final String EVENT_BLE_CONN_START="event_ble_conn_start";
    static final String EVENT_BLE_SERVICE_START="event_ble_service_start";//蓝牙开启后
    static final String EVENT_BLE_SHAKEHANDS_SUCCESS="event_ble_shakehands_success";

    static final String EVENT_BLE_CONN_FAIL ="event_ble_conn_fail";//蓝牙连接失败
    static final String EVENT_BLE_SHAKEHANDS_FAIL ="event_ble_shakehands_fail";//蓝牙失败
    static final String EVENT_BLE_CONN_DISCONN ="event_ble_conn_disconn"; //蓝牙断连
    static final String EVENT_BLE_CONN_ADDRESS_FAIL="event_ble_conn_address_fail";// 蓝牙地址错误

    /**蓝牙其他相关通知**/
    static final String EVENT_GET_BLE_MAC_ADDRESS_FAIL="event_get_ble_mac_address_fail"; //获取手机蓝牙地址错误

    /**
     * Tags for ending a check session: timer expiry closing the check page, an error finish, and a
     * check already in progress.
     */
    static final String EVENT_WAIT_TO_FINISH="event_wait_to_finish"; //检测云端时等待时间计时器结束后结束检测页面
    static final String EVENT_BLE_ERROR_FINISH="event_ble_error_finish";//结束了
    static final String EVENT_BLE_IS_CHECKING="event_ble_is_checking";//正在检测，数据混乱，结束检测
    static final String EVENT_BLE_NOT_CONN="event_ble_not_conn";//服务器未连接
    static final String EVENT_BLE_CONNED="event_ble_conned";


    static final String EVENT_PUSH="event_push";
    /**
     * EVENT_DEV_DISCONNET and EVENT_DEV carry a double underscore in their values
     * ("event__dev..."), unlike the single-underscore form of the rest.
     */
    static final String EVENT_DEV_DISCONNET="event__dev_discon";
    static final String EVENT_INPUT="event_input";
    static final String EVENT_DETELE="event_detele";
    static final String EVENT_DIALOGFRAGMENT="event_dialogfragment";
    static final String EVENT_SUBJECT="event_subject";
    static final String EVENT_DEV="event__dev";

    static final String EVENT_CONNECTED="event_connected";
    static final String EVENT_RESTERT_CON ="event_restart_con";
    static final String EVENT_DETELE_RELEATION="event_detele_releation";

    static final String EVENT_IS_BIND_FIRST="event_is_bind_first";//用于已绑定设备不能再点击扫描蓝牙设备
    static final String EVENT_LOGIN_SUCCESS="event_login_success";
    /**
     * The value of EVENT_LOGOUT is "event_home_tab_jump", unrelated to its name; anything keyed on
     * the string must use that value.
     */
    static final String EVENT_LOGOUT="event_home_tab_jump";

    static final String EVENT_UPDATA_LANGUAGE="event_updata_language";

    static final String EVENT_UN_BIND_DEV="event_un_bind_dev";//已解绑


    /**
     * Socket refresh and report use the shorter "event_socket_" prefix and stay distinct from the
     * EVENT_SOCKET_CONN_* connection-state tags below.
     */
    static final String EVENT_SOCKET_CONN_REFRESH="event_socket_refresh";

    static final String EVENT_SOCKET_CONN_REPORT="event_socket_report";

    /**
     * 客户端 socket 连接的相关消息
     */
    static final String EVENT_SOCKET_CONN_CONNECTED="event_socket_conn_connected";
    static final String EVENT_SOCKET_CONN_SUCCESS="event_socket_conn_success";//连接成功
    static final String EVENT_SOCKET_CONN_FAIL="event_socket_conn_fail";//连接失败
    static final String EVENT_SOCKET_CONN_DISCONNECT="event_socket_conn_disconnect";//断连

    /**判断是否有蓝牙相关消息**/
    static final String EVENT_IS_LOCK="event_is_lock";//蓝牙加锁

    static final String EVENT_CHECKING_FINISH_NOTICE="event_checking_finish_notice";//检测完成后,弹出一个出来,本次检测已结束

    static final String EVENT_COLLECTION_LISTS="event_collection_lists";//收藏列表
    static final String EVENT_DEL_UP_ING_ITEM_SUCCESS="event_del_up_ing_item_success";//收藏及养生方案成功
    static final String EVENT_DEL_UP_W_ITEM_SUCCESS="event_del_up_w_item_success";//查看收藏及修改收藏成功



    /***微信登陆&&微信分享&&微信支付***/

    static final String EVENT_WEIXIN_LOGIN = "event_weixin_login";
    /**
     * Login success, failure and cancel are separate tags, so each outcome of a WeChat login is
     * reported under its own key.
     */
    static final String EVENT_WEIXIN_LOGIN_SUCCESS = "event_weixin_login_success";
    static final String EVENT_WEIXIN_LOGIN_FAil = "event_weixin_login_fail";
    static final String EVENT_WEIXIN_LOGIN_CANCEL = "event_weixin_login_cancel";

    static final String EVENT_WEIXIN_SHARE = "event_weixin_share";
    static final String EVENT_WEIXIN_PAY = "event_weixin_pay";
    static final String EVENT_WEIXIN_PAYVIP = "event_weixin_pay_vip";//微信支付VIP
    static final String EVENT_ZHUFUBAO_PAYVIP = "event_zhifubao_pay_vip";//支付宝支付VIP

    /**
     * These four update tags share one description but carry four different values, so they are
     * four separate events.
     */
    static final String EVENT_UPDATA_HEAD_UI_INFO = "event_updata_head_ui_info";//更新头像或是基本信息
    static final String EVENT_UPDATA_MYRELATION_HEAD_UI_INFO = "event_updata_realtion_head_ui_info";//更新头像或是基本信息
    static final String EVENT_UPDATA_MYRELATION_UI_INFO = "event_updata_realtion_ui_info";//更新头像或是基本信息
    static final String EVENT_UPDATA_UI_INFO = "event_updata_ui_info";//更新头像或是基本信息

    /**
     * Though described as the same notice as the profile update, its value differs from
     * EVENT_UPDATA_UI_INFO, so it is its own event.
     */
    static final String EVENT_CHECK_FINISHED = "event_check_finished";//跟更新个人信息事件一样的通知-->一个检测完成

    /**
     * Network on and off are two separate tags rather than one tag carrying a flag.
     */
    static final String EVENT_NETWORK_ON = "event_network_on";
    static final String EVENT_NETWORK_OFF = "event_network_off";

}
