/*
 * Defines what the health-check screen and its presenter offer each other: healthView lists
 * callbacks that report results, progress, Bluetooth state and failures, and Presenter lists
 * request methods that take an ApiService plus ids and a token. Every method has a default body
 * that does nothing, except getActivity, which returns null. An implementer therefore overrides
 * only the methods it needs, and a call to any other method has no effect.
 */
package com.dranonex.htyapp.app.ui.fragment.home.scan;

import android.app.Activity;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.HealthCheck;
import com.dranonex.htyapp.modle.bean.HuaSDataConsume;
import com.dranonex.htyapp.modle.bean.MediaInfo;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.modle.bean.UploadReport;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.RequestBody;

public interface HealthCheckContract {

    /**
     * Extends BaseContract.BaseView; because every callback is optional, a view that does not
     * override one silently ignores that result.
     */
    interface healthView extends BaseContract.BaseView {
        /*获取保存的本地数据库中的健康检测项目配置*/
        default void saveHCheckData(HealthCheck healthCheck) {

        }

        /*检测接口请求失败*/
        default void showHCheckFailMsg(String Msg) {

        }

        /*未选择检测项目*/
        default void pleaseChooseItem() {

        }

        /*根据检测结果，保存数据，拉取新的数据*/
        default void finishCheckConfig(String macId, LinkedList<HealthCheck.DataBean.ItemsBean> data) {

        }
        //上传文件成功
        default void showUpFileSuccess(UploadReport mModel) {

        }

        // 上传文件失败
        default void showUpFileFail(String msg) {

        }

        //获取上传报告结果页列表成功
        default void showReportListSuccess(ReportNewData news) {

        }

        //获取上传报告结果页列表失败
        default void showReportListFail(String msg) {

        }

        //获取上传图片MediaInfo
        default void mediaResult(MediaInfo mediaInfo) {

        }
        /*体检次数消耗请求接口成功*/
        default void showHuaSCountSuccess(int count) {

        }

        /*检测本周是否已经花生检测过*/
        default void showHuaSCountConsumeSuccess(HuaSDataConsume huaSDataConsume) {

        }

        /*扫描-----检测本周是否已经花生检测次数查询接口---失败*/
        default void showHuaSCountFail(String errorMsg) {

        }
        /*扫描---体检次数消耗---接口---失败*/
        default void showHuaSCountConsumeFail(String errorMsg){

        }
        /*请求免费体检次数*/
        default void showFreeCheckSuccess(boolean data){

        }
        /*请求免费体检次数请求---失败*/
        default void showFreeCheckFail(String msg){

        }

        /*检测次数检测结果为OCR*/
        default void showCheckOrc(String data){

        }

        /**
         * Progress, finish and interrupt callbacks for a running check; a view that does not
         * override them shows no progress or end state.
         */
        default void showCheckPregressUpdate(int pos){

        }
        default void showCheckFinish(){

        }

        default void showCheckInterrupt(String msg){

        }

        /**
         * Connect success and failure carry a position, while bleDisconnected carries none.
         */
        default void bleConnected(int pos) {

        }

        default void bleConnectFailed(int pos,String msg){

        }

        default void bleDisconnected(){

        }
        /**
         * Returns null unless overridden, so a presenter that needs an Activity from its view
         * works only with views that override this.
         */
        default Activity getActivity() {
            return null;
        }

        default void checkDataListEmpty(int pos){

        }

        //获取我的设备数据接口成功
        default void showMyDevSuccess(MyDevice mode){

        }

        //获取我的设备数据接口失败
        default void showMyDevFail(String msg){

        }

        //检测次数接口调用成功------
        default void showCheckTimesSuccess(){

        }

        /**
         * Kept apart from showCheckTimesFailOther, which the comment below reserves for failures
         * of the consume call with other causes.
         */
        default void showCheckTimesFail(String msg){

        }

        /*检测次数消耗失败其他原因*/
        default void showCheckTimesFailOther(String msg){

        }

        /*上传macId失败*/
        default void showBleMacFail(String msg){

        }

        /*上传macId成功*/
        default void showBleMacSuccess(String msg){

        }

        default void showMybaiseMsgFail(String msg){

        }

        default void showMyBaiseMsgSuccess(MyDetailData bean){

        }

        default void showReportExistFail(String msg){

        }
        default void showReportExistSuccess(){

        }

    }

    /**
     * Typed to healthView through BaseContract.BasePresenter; since each request method defaults
     * to an empty body, nothing is sent unless an implementation overrides it.
     */
    interface Presenter extends BaseContract.BasePresenter<healthView> {
        /*选择检测项目*/
        default void ChosenData(int Pos, ArrayList<HealthCheck.DataBean> data) {

        }

        /*上传文件*/
        default void postUpHealthFile(ApiService apiService, RequestBody partFile){

        }

        /*请求上传文件后的图片结果集*/
        default void postReportList(ApiService apiService, String userId, String token, int checkStatus, int offset, String endDate, String startDate) {

        }

        /*检测次数消耗查询接口*/
        default void postHCheckCount(ApiService apiService, String userId, String token) {

        }
        /*花生检测结果界面----检测本周是否已经花生检测过*/
        default void postHuaSCount(ApiService apiService, String userid, String token) {

        }
        /*体检次数的消耗*/
        default void postCheckCOr(ApiService apiService, String userid, String token) {

        }

        /*新接口获取上传图片的mediaInfo*/
        default void postMediaInfo(ApiService apiService, String mediaId) {

        }

        /*检测成功后，返回检测成功和失败的项目号码*/
        default void postCheckTimes(ApiService apiService,String checkResult,String dataType,String token){

        }

        /*免费蓝牙设备的健康项目检测*/
        default void postFreeCheck(ApiService apiService,String userId,String checkResult,String token){

        }

        /*获取我的设备数据接口*/
        default void postMyDevice(ApiService apiService,String userId,String token){

        }

        /*上传macId*/
        default void postBleMac(ApiService apiService,String userId,String macId,String token){

        }

        /*拉取我的基本个人信息*/
        default void postMyBaiseMsg(ApiService apiService,String userId,String token){

        }

        /*验证是否存在图片id*/
        default void postReportisExist(ApiService apiService,String mediaId, String token,String userId){

        }
    }


}
