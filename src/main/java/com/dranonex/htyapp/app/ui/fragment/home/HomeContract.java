/*
 * Defines the home screen's view and presenter contracts on top of BaseContract. Every method is a
 * default with an empty body, so an implementer overrides only the callbacks or requests it uses.
 * Calling a method that was not overridden does nothing. The view side holds success and failure
 * callbacks that take the loaded beans or an error message. The presenter side holds request
 * methods, most of which take an ApiService, a token and usually an app user id.
 */
package com.dranonex.htyapp.app.ui.fragment.home;

import android.app.Activity;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.AllTopicData;
import com.dranonex.htyapp.modle.bean.BannerActives;
import com.dranonex.htyapp.modle.bean.HistoryReportBean;
import com.dranonex.htyapp.modle.bean.HomeData;
import com.dranonex.htyapp.modle.bean.HomeSubjectBean;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.modle.bean.WeekDataBean;

import java.util.ArrayList;

public interface HomeContract {
    /**
     * Callbacks come in success/fail pairs per request; failures pass only a message string,
     * except one overload of the report list failure.
     */
    interface homeView extends BaseContract.BaseView {
        default void showBannerSuccess(ArrayList<BannerActives> bannerBeans) {
        }

        default void showBannerFail(String msg) {
        }

        default void showKnowledgeSuccess(ArrayList<HomeData> homeDataArrayList) {
        }

        default void showKnowledgeFail(String msg) {
        }

        /**
         * The success result is a plain int, not a bean.
         */
        default void showIsBindDevSuccess(int i) {
        }

        default void showIsBindDevFail(String msg) {
        }

        default void showTopicCommendSuccess(ArrayList<HomeSubjectBean> subjectBeans) {
        }

        default void showTopicCommendFail(String msg) {
        }

        default void showAllTopicSuccess(AllTopicData topicDataArrayList) {
        }

        default void showAllTopicFail(String msg) {
        }

        default void showMyDevSuccess(MyDevice myDevice) {
        }

        default void showMyDevFail(String msg) {
        }

        default void showWeeksSuccess(WeekDataBean weekBean) {
        }


        default void showWeeksFail(String msg) {
        }

        default void showWeeksGroupSuccess(ArrayList<HistoryReportBean> weekData) {
        }


        default void showWeeksGroupFail(String msg) {
        }

        default void showReportNewSuccess(ReportNewData weekData) {
        }

        default void showReportNewFail(String msg) {
        }

        default void showReportListSuccess(ReportNewData weekData) {
        }

        /**
         * Two overloads exist; a view must override the one its presenter actually calls, or the
         * empty default swallows the failure.
         */
        default void showReportListFail(String msg, int code) {
        }

        default void showReportListFail(String msg) {
        }

        default void showTopicAddMyCollecSuccess() {
        }

        default void showTopicAddMyCollecFail(String msg) {
        }

        default void showTopicCancelMyCollecSuccess() {
        }

        default void showTopicCancelMyCollecFail(String msg) {
        }

        default void showMyTopicIdsSuccess(ArrayList<Integer> BeanList) {
        }

        default void showMyTopicIdsFail(String msg) {
        }

        default void showMyBaiseMsgSuccess(MyDetailData myDetailData) {
        }

        default void showBaiseMessSuccess(MyDetailData myDetailData) {
        }

        default void showMybaiseMsgFail(String msg) {
        }

        default void showBaizeMessFail(String msg) {
        }

        /**
         * Only the Bluetooth check reports a bare flag and has no matching failure callback.
         */
        default void showBleOpenSuccess(boolean isOpen) {
        }
    }

    /**
     * Typed to homeView, so a presenter built on this contract is attached to a home view through
     * BaseContract.
     */
    interface Presenter extends BaseContract.BasePresenter<HomeContract.homeView> {

        /**
         * Banner loading needs only the token. Most other requests also take the app user id, and
         * paged ones add page values.
         */
        default void postBanner(ApiService mApiService, String token) {
        }

        default void postTodayKnowledge(ApiService mApiService, String page, String token) {
        }

        default void postisBindDevice(ApiService mApiService, String token, String appUserId) {
        }

        default void postTopicRecommend(ApiService mApiService, String token, String appUserId) {
        }

        /**
         * pageNo and pageSize are passed as ints, while postTodayKnowledge takes its page as a
         * String.
         */
        default void postAllTopic(ApiService mApiService, String token, String appUserId, int pageNo, int pageSize) {
        }

        default void postMyDevice(ApiService mApiService, String token, String appUserId) {
        }

        default void postWeeks(ApiService mApiService, String token, String appUserId, String type) {
        }

        default void postWeeksGroup(ApiService mApiService, String token, String appUserId) {
        }

        default void postReportList(ApiService mApiService, String token, String appUserId, int pageNo, int pageSize, String valueString, String s) {
        }

        default void postReportNew(ApiService mApiService, String token, String appUserId, int pageNo, int pageSize) {
        }

        /**
         * topicId is a boxed Long, so unlike the int arguments it may be passed as null.
         */
        default void postTopicAddMyCollec(ApiService mApiService, Long topicId, String token, String appUserId) {
        }

        default void postTopicCancelMyCollec(ApiService mApiService, Long topicId, String token, String appUserId) {
        }

        default void postAllMyCollecTopicIds(ApiService mApiService, String token, String appUserId) {
        }

        default void postMyBaiseMsg(ApiService mApiService, String token, String appUserId) {
        }

        default void postBaiseMes(ApiService mApiService, String token, String appUserId) {
        }

        /**
         * Takes an Activity instead of an ApiService and token, so it is the one request here that
         * is not a service call with credentials.
         */
        default void postCheckBluetooth(Activity activity) {
        }
    }
}
