/*
 * Declares the contract between the mine screens and their presenter. Presenter lists request
 * methods that mostly take the ApiService plus a token and ids. mView lists result callbacks, most
 * in success/fail pairs where the failure gets a message string. Every method in both interfaces
 * has an empty default body, so an implementer overrides only the ones it uses and calls to the
 * rest do nothing.
 */
package com.dranonex.htyapp.app.ui.fragment.mine;

import android.app.Activity;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.MyActives;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.bean.MyTaskData;
import com.dranonex.htyapp.modle.bean.RechangeData;
import com.dranonex.htyapp.modle.bean.RechargeData;
import com.dranonex.htyapp.modle.bean.RelationDetail;
import com.dranonex.htyapp.modle.bean.VersonData;
import com.dranonex.htyapp.modle.weixin.WeiXinPay;

import java.io.File;
import java.util.ArrayList;

public interface MineAllContract {
    /**
     * Extends BaseView, so any screen implementing it also meets the base view contract.
     */
    interface mView extends BaseContract.BaseView {
        default void showMyDevSuccess(MyDevice mList) {
        }

        default void showMyDevFail(String msg) {
        }

        /**
         * Takes RechangeData, while showOrderSuccess takes RechargeData; the two are separate
         * types and cannot be swapped.
         */
        default void showRechangeSuccess(ArrayList<RechangeData> mRechargeData) {

        }

        default void showRechangeFail(String message) {
        }

        /**
         * The WeiXin success hands over a WeiXinPay object, while the ZhiFuBao success below gets
         * only a plain order-info string.
         */
        default void showWeiXinSuccess(WeiXinPay mWeiXinPay) {

        }

        default void showWeiXinFail(String message) {
        }

        default void showZhiFuBaoSuccess(String orderInfo) {

        }

        default void showZhiFuBaoFail(String message) {
        }

        default void showOrderSuccess(ArrayList<RechargeData> mRechargeData) {

        }

        default void showOrderFail(String message) {
        }

        default void showSignSuccess() {

        }

        default void showSignFail(String message) {
        }

        /**
         * Result is a bare int score, with no wrapper object.
         */
        default void showHuaSCountSuccess(int score) {
        }

        default void showHuaSCountFail(String msg) {
        }

        default void showMybaiseMsgFail(String msg) {

        }

        default void showMyBaiseMsgSuccess(MyDetailData mData) {

        }

        /**
         * The bind state arrives as an int flag, not a boolean.
         */
        default void showIsBindDevSuccess(int is) {
        }

        default void showIsBindDevFail(String msg) {
        }

        default void showBindDevSuccess() {
        }

        default void showBindDevFail(String msg) {
        }

        default void showUnBindDevSuccess() {
        }

        default void showUnBindDevFail(String msg) {
        }

        default void showDetailsSuccess(MyDetailData mData) {
        }

        default void showDetailsFail(String msg) {
        }

        /**
         * Sign state is likewise an int flag.
         */
        default void showisSignSuccess(int issign) {
        }

        default void showisSignFail(String msg) {
        }

        default void showActivesSuccess(ArrayList<MyActives> mActivesList) {
        }

        default void showActivesFail(String msg) {
        }

        default void showVersonSuccess(VersonData versonbean) {
        }

        default void showVersonFail(String message) {
        }

        /**
         * Has no matching fail method; the boolean status alone carries the outcome.
         */
        default void showBleOpenSuccess(boolean status) {
        }

        default void showBleMacSuccess(String ble) {
        }

        default void showBleMacFail(String msg) {
        }

        default void showTaskSuccess(ArrayList<MyTaskData> mMyTaskData) {
        }

        default void showTaskFail(String msg) {
        }

        default void showRelationDetailsSuccess(RelationDetail rd) {
        }

        default void showRelationDetailsFail(String msg) {
        }

        default void showModMyMsgSuccess() {
        }

        default void showModMyMsgFail(String msg) {
        }

        default void showModMyRelationMsgSuccess() {
        }

        default void showModMyRelationMsgFail(String msg) {
        }

        default void showLoginCodeSuccess() {
        }

        default void showLoginCodeFail(String msg) {
        }

        default void showOpinionSuccess() {
        }

        default void showOpinionFail(String msg) {
        }

        /**
         * The VIP and Read callbacks repeat the WeiXin/ZhiFuBao pay pair with the same parameter
         * types, so a screen can tell the purchase kinds apart only by which method is called.
         */
        default void showWeiXinVIPSuccess(WeiXinPay mWeiXinPay) {
        }

        default void showWeiXinVIPFail(String message) {
        }

        default void showZhiFuBaoVIPSuccess(String orderInfo) {
        }

        default void showZhiFuBaoVIPFail(String message) {
        }

        default void showWeiXinReadSuccess(WeiXinPay mWeiXinPay) {
        }

        default void showWeiXinReadFail(String message) {
        }

        default void showZhiFuBaoReadSuccess(String orderInfo) {
        }

        default void showZhiFuBaoReadFail(String message) {
        }

    }

    /**
     * Typed on mView through BasePresenter's generic parameter, so a presenter can only be
     * attached to views of this contract.
     */
    interface Presenter extends BaseContract.BasePresenter<MineAllContract.mView> {

        default void postMyDevice(ApiService mApiService, String token, String userId) {
        }

        default void postRecharge(ApiService mApiService, String token) {
        }

        /**
         * rechargeId is a long here, but a String in postWeiXinReadPay and postZhiFuBaoReadPay, so
         * callers must convert the id to match each method.
         */
        default void postWeiXinPay(ApiService mApiService, String token, String userId, long rechargeId) {
        }

        default void postZhiFuBaoPay(ApiService mApiService, String token, String userId, long rechargeId) {
        }

        /**
         * page, count and state are passed as plain ints; nothing here checks their ranges.
         */
        default void postOrder(ApiService mApiService, String token, String userId, int page, int count, int state) {
        }

        default void postSign(ApiService mApiService, String token, String userId) {
        }

        default void postHuaSCount(ApiService mApiService, String token, String userId) {
        }

        default void postMyBaiseMsg(ApiService mApiService, String token, String userId) {
        }

        /**
         * Takes only the bleMac with no userId, unlike postBindDevice, which needs userId, bleMac
         * and devSerial.
         */
        default void postisBindDevice(ApiService mApiService, String token, String bleMac) {
        }

        default void postBindDevice(ApiService mApiService, String token, String userId, String bleMac, String devSerial) {
        }

        default void postUnBindDevice(ApiService mApiService, String token, String userId, String devSerial) {
        }

        default void postMyDetail(ApiService mApiService, String token, String userId) {
        }

        default void postisSign(ApiService mApiService, String token, String userId) {
        }

        default void postMyActives(ApiService mApiService, String token, String userId) {
        }

        /**
         * The only presenter method that takes an Activity instead of the ApiService; its result
         * comes back through showBleOpenSuccess.
         */
        default void postCheckBluetooth(Activity mActivity) {
        }

        default void postVerson(ApiService mApiService, String token) {
        }

        default void postBleMac(ApiService mApiService, String token, String userId, String ble) {
        }

        default void postMyTask(ApiService mApiService, String token, String userId) {
        }

        /**
         * relationId is an int here, but a String in postmodMyRelationMsg and postLoginCode.
         */
        default void postMyRelationDetail(ApiService mApiService, int relationId, String token, String userId) {

        }

        /**
         * file is passed next to text fields that are all Strings, including birthday.
         */
        default void postmodMyMsg(ApiService mApiService, String token, String userId, File file, String nickname, String sex, String birthday, String address) {
        }

        /**
         * Eleven of these twelve parameters are Strings, so swapping two of them still compiles;
         * callers must keep this exact order.
         */
        default void postmodMyRelationMsg(ApiService mApiService, String token, String relationId, String name, File relationphoto, String sex, String relation, String height, String weight, String account, String barcode, String bAndBRemarks) {
        }

        /**
         * The last argument is a boxed Integer, so an implementation may receive null.
         */
        default void postLoginCode(ApiService mApiService, String token, String relationId, Integer integer) {
        }

        default void postAdmitOpinion(ApiService mApiService, String token, String userId, String kfMail) {
        }

        /**
         * The VIP variants take a String vipid in place of a numeric rechargeId.
         */
        default void postWeiXinPayVIP(ApiService mApiService, String token, String userId, String vipid) {
        }

        default void postZhiFuBaoPayVIP(ApiService mApiService, String token, String userId, String vipid) {
        }

        default void postWeiXinReadPay(ApiService mApiService, String token, String userId, String rechargeId) {
        }

        default void postZhiFuBaoReadPay(ApiService mApiService, String token, String userId, String rechargeId) {
        }
    }
}
