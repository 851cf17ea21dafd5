/*
 * Turns each request from the community screens into one network call and routes its outcome back
 * to the attached view. Every public method builds a call from the ApiService the caller passes in
 * and wraps it with HttpRxObservable.getObservable. It then composes the RxSchedulers transformer,
 * then the view's bindToLife transformer, and subscribes an HttpRxObserver. On failure the
 * observer shows a short toast and then calls the view's matching fail method with the same text.
 * On success it passes the unwrapped payload, or nothing for Optional<Object> calls, to the
 * matching success method. Apart from mView and one media-type constant the methods share no
 * state, and only postToUpImg builds its request body itself, as a multipart form.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor;

import android.util.Log;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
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
import com.dranonex.htyapp.utils.T;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements CommunicaContract.Presenter for views of type CommunicaContract.mView, which
 * BasePresenter exposes as mView. Every method dereferences mView while building its chain, so a
 * view must be attached before any call. If mView is null at that point, the call throws
 * NullPointerException before any request is subscribed.
 */
public class CommunicaPresenter extends BasePresenter<CommunicaContract.mView> implements CommunicaContract.Presenter {

    /**
     * Content type for the image part built in postToUpImg. It is parsed once when the class
     * loads, and every file sent through postToUpImg carries the "image/jpg" type whatever its own
     * extension is.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

    /**
     * Fetches one page of the hots list. page and pageSize go to createHots exactly as given, with
     * no range check, so zero or negative values reach the service unchanged.
     */
    @Override
    public void postHotsCircle(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        // RxSchedulers is composed before bindToLife, so the view's transformer wraps the stream
        // produced by the scheduling step. Swapping the two compose calls changes which
        // transformer sees the other's output.
        HttpRxObservable.getObservable(apiService.createHots(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<HotsData>>applySchedulers())
                .compose(mView.<Optional<HotsData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<HotsData>>() {
                    // Each observer in this class handles errors the same way: toast first, then
                    // the view's fail method.
                    @Override
                    protected void onError(ApiException e) {
                        // Prefixing an empty string turns a null message into a String. For
                        // example, a null getMsg() becomes the four characters "null", and that is
                        // what both the toast and the view receive.
                        T.showShort(App.mContext, "" + e.getMsg());
                        // The toast has already been shown, so the fail method receives the text
                        // only for its own handling. A view that toasts it again shows the message
                        // twice.
                        mView.showHotsCircleFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<HotsData> data) {
                        // getIncludeNull's result is handed on with no check here, so
                        // showHotsCircleSuccess has to cope with whatever value it returns.
                        HotsData hotsData = data.getIncludeNull();
                        mView.showHotsCircleSuccess(hotsData);
                    }

                    // The Disposable is ignored and not stored, so nothing in this presenter can
                    // cancel the request once subscribed.
                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }


    /**
     * Fetches one page of the collection list with createMyCollec. It passes the MyCollectionData
     * payload to showMyCollecSuccess, or the error text to showMyCollecFail after the toast.
     */
    @Override
    public void postMyCollec(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createMyCollec(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<MyCollectionData>>applySchedulers())
                .compose(mView.<Optional<MyCollectionData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyCollectionData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMyCollecFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MyCollectionData> data) {
                        // Passed on unchecked, as in every success handler with a typed payload in
                        // this class.
                        MyCollectionData myCollectionData = data.getIncludeNull();
                        mView.showMyCollecSuccess(myCollectionData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }


    /**
     * Same paging pattern, narrowed by communityId. That id is an int here, while topic ids in the
     * other methods are Long.
     */
    @Override
    public void postCircleTopic(ApiService apiService, String isoCode, String token, int communityId, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createCircleTopic(isoCode, token, communityId, page, pageSize))
                .compose(RxSchedulers.<Optional<CircleTopicData>>applySchedulers())
                .compose(mView.<Optional<CircleTopicData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<CircleTopicData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showCircleTopicFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<CircleTopicData> data) {
                        // Whatever getIncludeNull yields goes straight to showCircleTopicSuccess.
                        CircleTopicData circleTopicData = data.getIncludeNull();
                        mView.showCircleTopicSuccess(circleTopicData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Sends followedUserId before isoCode and token, the order createAddFollow takes. The payload
     * is typed Optional<Object> and never read. Success reaches the view only as the argument-less
     * showAddFollowSuccess.
     */
    @Override
    public void postAddFollow(ApiService apiService, Long followedUserId, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createAddFollow(followedUserId, isoCode, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showAddFollowFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        // No data from the response is forwarded, so the view must update its own
                        // follow state.
                        mView.showAddFollowSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }


    /**
     * Sends the topic text with topicImg and imageNames as plain strings; no file bytes travel in
     * this call. postToUpImg is the only method in this class that uploads a file, and its success
     * callback yields a String name.
     */
    @Override
    public void postSendTopic(ApiService apiService, String isoCode, String token, int communityId, String topicContent, String topicImg, String imageNames) {
        HttpRxObservable.getObservable(apiService.createSendTopic(isoCode, token, communityId, topicContent, topicImg, imageNames))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showSendTopicFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        // The response body is discarded; the view learns only that the call
                        // succeeded.
                        mView.showSendTopicSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches one page of collected topics as MyCollectTopicData. It reports through the
     * showCollectTopic pair, which is distinct from the showMyCollec pair used by postMyCollec.
     */
    @Override
    public void postCollectTopic(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createCollectTopic(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<MyCollectTopicData>>applySchedulers())
                .compose(mView.<Optional<MyCollectTopicData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyCollectTopicData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showCollectTopicFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MyCollectTopicData> data) {
                        MyCollectTopicData collectTopicData = data.getIncludeNull();
                        mView.showCollectTopicSuccess(collectTopicData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Overload that also carries topicReplyId. It and the six-argument overload below report
     * through the same showToCommentFail and showToCommentSuccess. The view therefore cannot tell
     * from the callback which overload finished.
     */
    @Override
    public void postToComment(ApiService apiService, String isoCode, String token, int topicId, int commentId, int topicReplyId, String content) {
        // Argument order is topicId, commentId, topicReplyId, content, matching the seven-argument
        // createToComment. Swapping the three ints still compiles, because all of them are int.
        HttpRxObservable.getObservable(apiService.createToComment(isoCode, token, topicId, commentId, topicReplyId, content))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showToCommentFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showToCommentSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Shorter overload without topicReplyId. It calls the five-argument createToComment after
     * isoCode and token, with identical toast and callback handling.
     */
    @Override
    public void postToComment(ApiService apiService, String isoCode, String token, int topicId, int commentId, String content) {
        HttpRxObservable.getObservable(apiService.createToComment(isoCode, token, topicId, commentId, content))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showToCommentFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showToCommentSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches one page of comments for a topic. The Long topicId comes first, ahead of isoCode and
     * token, as createTopicComment expects.
     */
    @Override
    public void postTopicComment(ApiService apiService, Long topicId, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createTopicComment(topicId, isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<TopicComment>>applySchedulers())
                .compose(mView.<Optional<TopicComment>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<TopicComment>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showTopicCommentFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<TopicComment> data) {
                        // TopicComment is forwarded unchecked to showTopicCommentSuccess.
                        TopicComment topicComment = data.getIncludeNull();
                        mView.showTopicCommentSuccess(topicComment);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches one page of comment details identified by both topicId and topicGroupId, both Long.
     * They are passed in that order, then the language, token and paging values.
     */
    @Override
    public void postTopicCommentDetails(ApiService apiService, Long topicId, Long topicGroupId, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createTopicCommentDetails(topicId, topicGroupId, isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<TopicCommentDetails>>applySchedulers())
                .compose(mView.<Optional<TopicCommentDetails>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<TopicCommentDetails>>() {
                    @Override
                    protected void onError(ApiException e) {

                        // Same error path as the other methods: toast, then
                        // showTopicCommentDetailsFail with the identical text.
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showTopicCommentDetailsFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<TopicCommentDetails> data) {
                        TopicCommentDetails topicCommentDetails = data.getIncludeNull();
                        mView.showTopicCommentDetailsSuccess(topicCommentDetails);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches details for the topic given by id, with paging. The result type is ToPicDetails,
     * forwarded to showTopicDetailsSuccess.
     */
    @Override
    public void postTopicDetails(ApiService apiService, Long id, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createTopicDetails(id, isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<ToPicDetails>>applySchedulers())
                .compose(mView.<Optional<ToPicDetails>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ToPicDetails>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showTopicDetailsFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ToPicDetails> data) {
                        ToPicDetails toPicDetails = data.getIncludeNull();
                        mView.showTopicDetailsSuccess(toPicDetails);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Uploads one image as a multipart form and reports back a name string. imgFile may be null;
     * the form is then sent with only the language and token fields.
     */
    @Override
    public void postToUpImg(ApiService apiService, String isoCode, String token, File imgFile) {

        // FORM sets the multipart/form-data type, so each added part becomes a named form field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The null check only skips the image part; the request is still made. A caller that needs
        // an image must check for it before calling.
        if (imgFile != null) {
            // The field name is "img" and the file's own name becomes the part's filename. The
            // body is created from the File itself with the image media type, so the file must
            // exist and be readable when the request body is written.
            builder.addFormDataPart("img", imgFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile));
        }
        // The language code travels as the form field "language" here, while the other methods
        // pass isoCode as a separate argument to ApiService.
        builder.addFormDataPart("language", isoCode);
        // The token is a form field too, because this request has no other parameters besides the
        // built body.
        builder.addFormDataPart("token", token);
        // The finished body is the only argument to createToUpImg. Any field added after build()
        // would not be sent.
        HttpRxObservable.getObservable(apiService.createToUpImg(builder.build()))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Logs at error level under the "devtag" tag before the usual toast and
                        // fail callback.
                        Log.e("devtag", "onError: 上传图片失败");
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showToUpImgFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        // This log line is written on every success, even when no callback
                        // follows.
                        Log.e("devtag", "onSuccess: 图片上传成功");
                        // The payload is typed Object, so its runtime type decides what happens
                        // next.
                        Object object = data.getIncludeNull();
                        // Only a String payload reaches the view, as the name given to
                        // showToUpImgSuccess. A non-String payload, including null since
                        // instanceof is false for null, triggers neither the success nor the fail
                        // callback.
                        if (object instanceof String) {
                            String imageName = (String) object;
                            mView.showToUpImgSuccess(imageName);
                        }

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches one page of MyTopicData via createTopic. The result goes to showTopicSuccess, and
     * errors to showTopicFail after the toast.
     */
    @Override
    public void postTopic(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createTopic(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<MyTopicData>>applySchedulers())
                .compose(mView.<Optional<MyTopicData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyTopicData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showTopicFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MyTopicData> data) {
                        MyTopicData myTopicData = data.getIncludeNull();
                        mView.showTopicSuccess(myTopicData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Sends a single call for topicId with no paging. The Optional<Object> result is not read;
     * success is reported as showBrowseSuccess with no arguments.
     */
    @Override
    public void postBrowse(ApiService apiService, Long topicId, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createBrowse(topicId, isoCode, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showBrowseFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showBrowseSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches one page of CarefulData through createCareful, using the same toast and callback
     * pattern as the other paged lists.
     */
    @Override
    public void postCareful(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createCareful(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<CarefulData>>applySchedulers())
                .compose(mView.<Optional<CarefulData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<CarefulData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showCarefulFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<CarefulData> data) {
                        CarefulData carefulData = data.getIncludeNull();
                        mView.showCarefulSuccess(carefulData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Sends topicId, friendId, isoCode, token and otherPraiseStatus to createZanComment.
     * otherPraiseStatus is forwarded as an unchecked int, so any value the caller chooses reaches
     * the service.
     */
    @Override
    public void postZanComment(ApiService apiService, Long topicId, Long friendId, String isoCode, String token, int otherPraiseStatus) {
        HttpRxObservable.getObservable(apiService.createZanComment(topicId, friendId, isoCode, token, otherPraiseStatus))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showZanCommentFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        // Nothing from the response reaches the view, so it must track the new
                        // status itself.
                        mView.showZanCommentSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Reuses the same createZanComment call as postZanComment. It passes commentId in the slot
     * postZanComment fills with topicId, and topicId in the slot it fills with friendId.
     */
    @Override
    public void postZanMyComment(ApiService apiService, Long commentId, Long topicId, String isoCode, String token, int otherPraiseStatus) {
        HttpRxObservable.getObservable(apiService.createZanComment(commentId, topicId, isoCode, token, otherPraiseStatus))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        // Failure goes to showZanCommentFail, the same method postZanComment uses,
                        // although success has its own showZanMyCommentSuccess.
                        mView.showZanCommentFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showZanMyCommentSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Sends topicId to createTopicAddMyCollec and reports a bare success or the error text.
     */
    @Override
    public void postTopicAddMyCollec(ApiService apiService, Long topicId, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createTopicAddMyCollec(topicId, isoCode, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {

                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showTopicAddMyCollecFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showTopicAddMyCollecSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }
    /**
     * Counterpart of postTopicAddMyCollec with the same arguments, reporting through its own
     * showTopicCancelMyCollec pair. The two can therefore be told apart in the view.
     */
    @Override
    public void postTopicCancelMyCollec(ApiService apiService, Long topicId, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createTopicCancelMyCollec(topicId, isoCode, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {

                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showTopicCancelMyCollecFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showTopicCancelMyCollecSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches one page of AllTopicData via createAllTopic and forwards it unchecked to
     * showAllTopicSuccess.
     */
    @Override
    public void postAllTopic(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createAllTopic(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<AllTopicData>>applySchedulers())
                .compose(mView.<Optional<AllTopicData>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<AllTopicData>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showAllTopicFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<AllTopicData> data) {
                        AllTopicData allTopicData = data.getIncludeNull();
                        mView.showAllTopicSuccess(allTopicData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });

    }

    /**
     * Requests a list of Integer ids through createMyCollectIds, with no paging arguments. The
     * list goes to showMyIdsSuccess, or the error text to showMyidsFail.
     */
    @Override
    public void postAllMyCollecIds(ApiService apiService, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createMyCollectIds(isoCode, token))
                .compose(RxSchedulers.<Optional<ArrayList<Integer>>>applySchedulers())
                .compose(mView.<Optional<ArrayList<Integer>>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMyidsFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> data) {
                        // The local name is reused from another method, but the value is the id
                        // list, passed on as is.
                        ArrayList<Integer> allTopicData = data.getIncludeNull();
                        mView.showMyIdsSuccess(allTopicData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Same shape as postAllMyCollecIds but via createMyCollectTopicIds. It reports through the
     * showMyTopicIds pair, so the two id lists arrive at different view methods.
     */
    @Override
    public void postAllMyCollecTopicIds(ApiService apiService, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createMyCollectTopicIds(isoCode, token))
                .compose(RxSchedulers.<Optional<ArrayList<Integer>>>applySchedulers())
                .compose(mView.<Optional<ArrayList<Integer>>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMyTopicIdsFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> data) {
                        ArrayList<Integer> allTopicData = data.getIncludeNull();
                        mView.showMyTopicIdsSuccess(allTopicData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Counterpart of postAddFollow with the same argument order. The argument-less
     * showCancelFollowSuccess is the only sign of success.
     */
    @Override
    public void postCancelFollow(ApiService apiService, Long followedUserId, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createCancelFollow(followedUserId, isoCode, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showCancelFollowFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showCancelFollowSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches a list of Integer ids via createMyCommentsIds, unpaged. It reports through the
     * showMyCommentsIds pair.
     */
    @Override
    public void postCommentIds(ApiService apiService, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createMyCommentsIds(isoCode, token))
                .compose(RxSchedulers.<Optional<ArrayList<Integer>>>applySchedulers())
                .compose(mView.<Optional<ArrayList<Integer>>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMyCommentsIdsFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> data) {
                        ArrayList<Integer> allTopicData = data.getIncludeNull();
                        mView.showMyCommentsIdsSuccess(allTopicData);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Sends communityId with reportType and content, both free strings, to createAccusa. Neither
     * string is checked here, so empty or null values are passed as given.
     */
    @Override
    public void postAccusa(ApiService apiService, String isoCode, String token, int communityId, String reportType, String content) {
        HttpRxObservable.getObservable(apiService.createAccusa(isoCode, token, communityId, reportType, content))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showAccusaFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showAccusaSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }


    /**
     * Sends topicId to createDeteleTopic. The view gets showDeteleTopicSuccess with no data and
     * must remove the item itself.
     */
    @Override
    public void postDeteleTopic(ApiService apiService, Long topicId, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createDeteleTopic(topicId, isoCode, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showDeteleTopicFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showDeteleTopicSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * The Long parameter is named topicId but goes to createDeteleComment as the only id, in front
     * of isoCode and token.
     */
    @Override
    public void postDeteleComment(ApiService apiService, Long topicId, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createDeteleComment(topicId, isoCode, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showDeteleCommentFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        mView.showDeteleCommentSuccess();
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }


    /**
     * Fetches, for one topicId, a list of Integer ids via createPriseIds. The list is forwarded
     * unchecked to showPriseIdsSuccess.
     */
    @Override
    public void postPriseIds(ApiService apiService, Long topicId, String isoCode, String token) {
        HttpRxObservable.getObservable(apiService.createPriseIds(topicId, isoCode, token))
                .compose(RxSchedulers.<Optional<ArrayList<Integer>>>applySchedulers())
                .compose(mView.<Optional<ArrayList<Integer>>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showPriseIdsFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> data) {
                        ArrayList<Integer> ids = data.getIncludeNull();
                        mView.showPriseIdsSuccess(ids);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }


    /**
     * Fetches one page through createMyCommentList as MyCommentBean. The result goes to
     * showCommentListSuccess.
     */
    @Override
    public void postCommentList(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createMyCommentList(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<MyCommentBean>>applySchedulers())
                .compose(mView.<Optional<MyCommentBean>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyCommentBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showCommentListFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MyCommentBean> data) {
                        MyCommentBean commentBean = data.getIncludeNull();
                        mView.showCommentListSuccess(commentBean);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Shares the MyCommentBean result type with postCommentList but calls createMyPriseList. It
     * reports through the showPriseList pair, so the same bean type reaches different view
     * methods.
     */
    @Override
    public void postPriseList(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createMyPriseList(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<MyCommentBean>>applySchedulers())
                .compose(mView.<Optional<MyCommentBean>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyCommentBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showPriseListFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MyCommentBean> data) {
                        MyCommentBean commentBean = data.getIncludeNull();
                        mView.showPriseListSuccess(commentBean);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Fetches one page of MineTopicCommentBean through createMineTopicComment. The result is
     * forwarded to showMineTopicCommentSuccess.
     */
    @Override
    public void postMineTopicCommentList(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createMineTopicComment(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<MineTopicCommentBean>>applySchedulers())
                .compose(mView.<Optional<MineTopicCommentBean>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MineTopicCommentBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMineTopicCommentFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MineTopicCommentBean> data) {
                        MineTopicCommentBean commentBean = data.getIncludeNull();
                        mView.showMineTopicCommentSuccess(commentBean);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }


    /**
     * Fetches one page of MineNoticeBean through createMineNotice. The result goes to
     * showMineNoticeSuccess, and errors go to showMineNoticeFail after the toast.
     */
    @Override
    public void postMineNotice(ApiService apiService, String isoCode, String token, int page, int pageSize) {
        HttpRxObservable.getObservable(apiService.createMineNotice(isoCode, token, page, pageSize))
                .compose(RxSchedulers.<Optional<MineNoticeBean>>applySchedulers())
                .compose(mView.<Optional<MineNoticeBean>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MineNoticeBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(App.mContext, "" + e.getMsg());
                        mView.showMineNoticeFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MineNoticeBean> data) {
                        MineNoticeBean commentBean = data.getIncludeNull();
                        mView.showMineNoticeSuccess(commentBean);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }
                });
    }


}
