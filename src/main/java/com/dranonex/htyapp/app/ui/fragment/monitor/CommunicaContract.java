/*
 * Declares the contract between a community screen's view and its presenter. The view side lists
 * callbacks for the outcomes of topic, comment, follow, collection, praise, notice, image upload
 * and report requests, and the presenter side lists the requests themselves. Both nested
 * interfaces give every method an empty default body, so an implementation overrides only the
 * subset it uses, and calls to anything else do nothing. Each presenter method receives the
 * ApiService to call as an argument; most also take token and sign strings, with pageSize and
 * pageNum on the paged lists. The view callbacks come in success and failure pairs: a success
 * carries a data bean, a list of integer ids or nothing, and a failure carries a String.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.AllTopicData;
import com.dranonex.htyapp.modle.bean.CarefulData;
import com.dranonex.htyapp.modle.bean.CircleTopicData;
import com.dranonex.htyapp.modle.bean.HotsData;
import com.dranonex.htyapp.modle.bean.MineNoticeBean;
import com.dranonex.htyapp.modle.bean.MineTopicCommentBean;
import com.dranonex.htyapp.modle.bean.MyCollectTopicData;
import com.dranonex.htyapp.modle.bean.MyCollectionData;
import com.dranonex.htyapp.modle.bean.MyCommentBean;
import com.dranonex.htyapp.modle.bean.MyTopicData;
import com.dranonex.htyapp.modle.bean.ToPicDetails;
import com.dranonex.htyapp.modle.bean.TopicComment;
import com.dranonex.htyapp.modle.bean.TopicCommentDetails;

import java.io.File;
import java.util.ArrayList;

public interface CommunicaContract {

    /**
     * Extends the base view type so the presenter can be typed on it. Because every callback
     * defaults to a no-op, a view that does not override a callback silently ignores that outcome.
     */
    interface mView extends BaseContract.BaseView {
        default void showAddFollowSuccess(){}
        default void showAddFollowFail(String result){}
        default void showCancelFollowSuccess(){}
        default void showCancelFollowFail(String result){}
        default void showCarefulSuccess(CarefulData result){}
        default void showCarefulFail(String result){}
        default void showHotsCircleSuccess(HotsData result){}
        default void showHotsCircleFail(String result){}
        /**
         * Id-list callbacks hand over an ArrayList of Integer ids rather than a full bean, unlike
         * the paged callbacks, which take a data object.
         */
        default void showMyTopicIdsSuccess(ArrayList<Integer> result){}
        default void showMyTopicIdsFail(String result){}
        default void showSendTopicSuccess(){}
        default void showSendTopicFail(String result){}
        default void showToUpImgSuccess(String result){}
        default void showToUpImgFail(String result){}
        default void showTopicSuccess(MyTopicData result){}
        default void showTopicFail(String result){}
        default void showAllTopicSuccess(AllTopicData result){}
        default void showAllTopicFail(String result){}
        default void showCollectTopicSuccess(MyCollectTopicData result){}
        default void showCollectTopicFail(String result){}
        default void showMineTopicCommentSuccess(MineTopicCommentBean result){}
        default void showMineTopicCommentFail(String result){}
        default void showCircleTopicSuccess(CircleTopicData result){}
        default void showCircleTopicFail(String result){}
        default void showTopicDetailsSuccess(ToPicDetails result){}
        default void showTopicDetailsFail(String result){}
        default void showTopicCommentSuccess(TopicComment result){}
        default void showTopicCommentFail(String result){}
        /**
         * Several success callbacks take no arguments, so the view learns only that the action
         * succeeded.
         */
        default void showZanMyCommentSuccess() { }
        default void showDeteleCommentSuccess() {}
        default void showDeteleCommentFail(String result){}
        default void showZanCommentSuccess() { }
        default void showZanCommentFail(String result){}
        default void showTopicCommentDetailsSuccess(TopicCommentDetails result){}
        default void showTopicCommentDetailsFail(String result){}
        default void showDeteleTopicSuccess() {}
        default void showTopicAddMyCollecSuccess() {}
        default void showTopicAddMyCollecFail(String result){}
        default void showTopicCancelMyCollecSuccess() {}
        default void showTopicCancelMyCollecFail(String result){}
        default void showDeteleTopicFail(String result){}
        default void showToCommentSuccess(){}
        default void showToCommentFail(String result){}
        default void showBrowseSuccess(){}
        default void showBrowseFail(String result){}
        default void showMineNoticeSuccess(MineNoticeBean result){}
        default void showMineNoticeFail(String result){}
        default void showMyCollecSuccess(MyCollectionData result){}
        default void showMyCollecFail(String result){}
        default void showAccusaSuccess(){}
        /**
         * The failure callback is spelled showMyidsFail, while its success partner below is
         * showMyIdsSuccess. An override has to match each spelling exactly, because a differently
         * cased name declares a new method and leaves the default in effect.
         */
        default void showMyidsFail(String result){}
        default void showPriseIdsSuccess(ArrayList<Integer> result){}
        default void showPriseIdsFail(String result){}
        default void showPriseListSuccess(MyCommentBean result){}
        default void showPriseListFail(String result){}
        default void showMyCommentsIdsSuccess(ArrayList<Integer> result){}
        default void showMyCommentsIdsFail(String result){}
        default void showCommentListSuccess(MyCommentBean result){}
        default void showCommentListFail(String result){}
        default void showAccusaFail(String result){}
        default void showMyIdsSuccess(ArrayList<Integer> result){}
    }

    /**
     * Typed on mView through BasePresenter. Every request method is void and has an empty default,
     * so a presenter that omits one turns that call into a no-op.
     */
    interface Presenter extends BaseContract.BasePresenter<mView> {
        default void postAddFollow(ApiService apiService,Long customid, String token, String sign){}
        default void postCancelFollow(ApiService apiService,Long customid, String token, String sign){}
        /**
         * pageSize and pageNum are passed through as plain ints and nothing here checks their
         * range, so any paging limits are up to the implementing presenter.
         */
        default void postCareful(ApiService apiService,String token, String sign,int pageSize,int pageNum){}
        default void postHotsCircle(ApiService apiService,String token, String sign,int pageSize,int pageNum){}
        default void postAllMyCollecIds(ApiService apiService,String token, String sign){}
        default void postAllMyCollecTopicIds(ApiService apiService,String token, String sign){}
        default void postSendTopic(ApiService apiService,String token, String sign,int type,String content,String title,String imgUrls){}
        default void postToUpImg(ApiService apiService,String token, String sign,File file){}
        default void postTopic(ApiService apiService,String token, String sign,int pageSize,int pageNum){}
        default void postCollectTopic(ApiService apiService,String token, String sign,int pageSize,int pageNum){}
        default void postMineTopicCommentList(ApiService apiService,String token, String sign,int pageSize,int pageNum){}
        default void postAllTopic(ApiService apiService,String token, String sign,int pageSize,int pageNum){}
        /**
         * Takes the same paging pair as the other list calls, plus an extra int topicType.
         */
        default void postCircleTopic(ApiService apiService,String token, String sign,int pageSize,int pageNum,int topicType){}
        default void postTopicDetails(ApiService apiService,Long customid, String token, String sign,int pageSize,int pageNum){}
        default void postTopicComment(ApiService apiService,Long id, String token, String sign,int pageSize,int pageNum){}
        /**
         * isZan is an int flag rather than a boolean, and both the comment id and its topic id are
         * passed as Long.
         */
        default void postZanMyComment(ApiService apiService,Long id, Long topicId , String token, String sign,int isZan){}
        default void postDeteleComment(ApiService apiService,Long id, String token, String sign){}
        default void postZanComment(ApiService apiService,Long id, Long topicId , String token, String sign,int isZan){}
        /**
         * Needs both the topic id and the comment id, each a Long, together with the paging pair.
         */
        default void postTopicCommentDetails(ApiService apiService,Long topicId, Long commentId, String token, String sign,int pageSize,int pageNum){}
        default void postDeteleTopic(ApiService apiService,Long customid, String token, String sign){}
        default void postTopicAddMyCollec(ApiService apiService,Long id, String token, String sign){}
        default void postTopicCancelMyCollec(ApiService apiService,Long id, String token, String sign){}
        /**
         * Overloaded with the next method, which lacks commentId. The compiler picks one by
         * argument count, and each has to be overridden separately because each has its own no-op
         * default.
         */
        default void postToComment(ApiService apiService,String token, String sign,int topicId,int commentId,int commentType,String content){}
        default void postToComment(ApiService apiService,String token, String sign,int topicId,int commentType,String content){}
        default void postBrowse(ApiService apiService,Long customid, String token, String sign){}
        default void postMineNotice(ApiService apiService,String token, String sign,int pageSize,int pageNum){}
        default void postMyCollec(ApiService apiService,String token, String sign,int pageSize,int pageNum){}
        /**
         * Here topicId is a String, unlike the int or Long ids elsewhere, and commentType and
         * reason are passed along with it.
         */
        default void postAccusa(ApiService apiService,String token, String sign,int commentType,String topicId,String reason){}
        /**
         * postPriseIds and postCommentIds take no sign argument but take an isMine String instead;
         * only postPriseIds takes an id.
         */
        default void postPriseIds(ApiService apiService, Long id, String token, String isMine){}
        default void postPriseList(ApiService apiService,String token, String sign,int pageSize,int pageNum){}
        default void postCommentIds(ApiService apiService, String token, String isMine){}
        default void postCommentList(ApiService apiService,String token, String sign,int pageSize,int pageNum){}

    }
}
