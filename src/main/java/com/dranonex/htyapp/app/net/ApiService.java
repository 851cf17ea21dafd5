/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one server path
 * and returns an RxJava Observable for that request. Most responses are wrapped in ApiResult with
 * a typed payload; getHCheckCount and createHuaSCount instead return their bean directly, and
 * several calls leave the payload as Object for the caller to interpret. Arguments are sent as
 * query parameters even for POST, PUT and DELETE; only createToUpImg, uploadHealthFile, modMyMsg
 * and modMyRelationMsg take a RequestBody. Most calls pass language and token themselves, and some
 * pass only one of them. The login path begins with a slash, so Retrofit resolves it from the host
 * root rather than under the base URL's path.
 */
package com.dranonex.htyapp.app.net;

import com.dranonex.htyapp.app.net.http.model.ApiResult;
import com.dranonex.htyapp.modle.bean.ActiveDataBean;
import com.dranonex.htyapp.modle.bean.AllTopicData;
import com.dranonex.htyapp.modle.bean.BannerActives;
import com.dranonex.htyapp.modle.bean.BindVerify;
import com.dranonex.htyapp.modle.bean.BleMacAddress;
import com.dranonex.htyapp.modle.bean.CarefulData;
import com.dranonex.htyapp.modle.bean.CircleTopicData;
import com.dranonex.htyapp.modle.bean.CounterData;
import com.dranonex.htyapp.modle.bean.DealFlow;
import com.dranonex.htyapp.modle.bean.ExplainHomeBean;
import com.dranonex.htyapp.modle.bean.HealthCheck;
import com.dranonex.htyapp.modle.bean.HistoryReportBean;
import com.dranonex.htyapp.modle.bean.HomeData;
import com.dranonex.htyapp.modle.bean.HomeSubjectBean;
import com.dranonex.htyapp.modle.bean.HotsData;
import com.dranonex.htyapp.modle.bean.HuaSData;
import com.dranonex.htyapp.modle.bean.ImproveInfo;
import com.dranonex.htyapp.modle.bean.MediaInfo;
import com.dranonex.htyapp.modle.bean.MineNoticeBean;
import com.dranonex.htyapp.modle.bean.MineTopicCommentBean;
import com.dranonex.htyapp.modle.bean.MyActives;
import com.dranonex.htyapp.modle.bean.MyCollectTopicData;
import com.dranonex.htyapp.modle.bean.MyCollectionData;
import com.dranonex.htyapp.modle.bean.MyCommentBean;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.MyDevice;
import com.dranonex.htyapp.modle.bean.MyFamilyUser;
import com.dranonex.htyapp.modle.bean.MyTaskData;
import com.dranonex.htyapp.modle.bean.MyTopicData;
import com.dranonex.htyapp.modle.bean.RechangeData;
import com.dranonex.htyapp.modle.bean.RechargeData;
import com.dranonex.htyapp.modle.bean.RelationDetail;
import com.dranonex.htyapp.modle.bean.ReportListData;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.modle.bean.ToPicDetails;
import com.dranonex.htyapp.modle.bean.TopicComment;
import com.dranonex.htyapp.modle.bean.TopicCommentDetails;
import com.dranonex.htyapp.modle.bean.UploadReport;
import com.dranonex.htyapp.modle.bean.VerCodeLogin;
import com.dranonex.htyapp.modle.bean.VersonData;
import com.dranonex.htyapp.modle.bean.WeekDataBean;
import com.dranonex.htyapp.modle.bean.WeiXinLoginInfo;
import com.dranonex.htyapp.modle.weixin.WeiXinPay;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @description 网络接口定义
 * @fileName ApiService
 */

public interface ApiService {

    /**
     * 查询App版本信息 get
     */
    @GET("api/personal/app/version?")
    Observable<ApiResult<VersonData>> createVerson(@Query("language") String language);


    /**
     * 微信支付 POST
     */
    @POST("common/wechat/pay")
    Observable<ApiResult<WeiXinPay>> checkWeixinPay(@Query("language") String language,
                                                 @Query("token") String token,
                                                 @Query("id") long id);

    /**
     * 支付宝支付 POST
     */
    @POST("common/ali/pay")
    Observable<ApiResult<Object>> checkZhiFuBaoPay(@Query("language") String language,
                                                 @Query("token") String token,
                                                 @Query("id") long id);

    /**
     * 报告解读微信支付 POST
     */
    @POST("common/wechat/pay/report/interpretation")
    Observable<ApiResult<WeiXinPay>> checkWeixinReadPay(@Query("language") String language,
                                                    @Query("token") String token,@Query("reportNumber") String reportNumber);

    /**
     * 报告解读支付宝支付 POST
     */
    @POST("common/ali/pay/report/interpretation")
    Observable<ApiResult<Object>> checkZhiFuBaoReadPay(@Query("language") String language,
                                                    @Query("token") String token,@Query("reportNumber") String reportNumber);

    /**
     * 免费报告查看数据 GET
     */
    @GET("api/getReportItem?")
    Observable<HealthCheck> getHCheckCount(@Query("language") String language,
                                      @Query("token") String token);

    /**
     * 推荐套餐购买项 GET
     */
    @GET("api/addPackageNo?")
    Observable<ApiResult<DealFlow>> createHealthCOr(@Query("language") String language,
                                       @Query("token") String token);

    /**
     * 查询当天是否有权限 POST
     */
    @POST("data/curDay/isPermission")
    Observable<ApiResult<Object>> checkTimes(@Query("language") String language,
                                           @Query("token") String token,@Query("customerRelCertificate") String customerRelCertificate);

    /**
     * 提交套餐支付请求 POST
     */
    @POST("common/wechat/pay/vip")
    Observable<ApiResult<WeiXinPay>> checkWeixinPayVIP(@Query("language") String language,
                                                   @Query("token") String token,@Query("snCode") String snCode);

    /**
     * Alipay counterpart of checkWeixinPayVIP: it takes the same language, token and snCode query
     * parameters and sends no body. Its payload is typed as Object rather than WeiXinPay, so the
     * caller must read the returned data itself.
     */
    @POST("common/ali/pay/vip")
    Observable<ApiResult<Object>> checkZhiFuBaoVIPPay(@Query("language") String language,
                                                   @Query("token") String token,@Query("snCode") String snCode);

    /**
     * 华数剩余点数 GET
     */
    @GET("customer/left?")
    Observable<HuaSData> createHuaSCount(@Query("language") String language,
                                         @Query("token") String token);



    /**
     * 宣传图 GET
     */
    @GET("home/activities/recommend?")
    Observable<ApiResult<ArrayList<BannerActives>>> createBanner(@Query("language") String language);

    /**
     * 查询报告是否存在 GET
     */
    @GET("api/hasReport")
    Observable<ApiResult<Object>> checkReport(@Query("packageNo") String packageNo,
                                              @Query("language") String language,
                                              @Query("token") String token);



    /**
     * 查询报告信息 GET
     */
    @GET("data/report/{id}?")
    Observable<ApiResult<Object>> checkReportMsg(@Path("id") Long id,
                                                 @Query("language") String language,
                                                 @Query("token") String token);

    /**
     * 我的话题列表 GET
     */
    @GET("topic/myself?")
    Observable<ApiResult<MyTopicData>> createTopic(@Query("language") String language,
                                                   @Query("token") String token,
                                                   @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);


    /**
     * 根据id删除话题 DELETE
     */
    @DELETE("topic/my/{topicId}")
    Observable<ApiResult<Object>> createDeteleTopic(@Path("topicId") Long topicId,
                                                    @Query("language") String language,
                                                    @Query("token") String token);

    /**
     * 签到 POST
     */
    @POST("personal/sign/in")
    Observable<ApiResult<Object>> checkSign(@Query("language") String language,
                                            @Query("token") String token);

    /**
     * 检测是否签到 GET
     */
    @GET("personal/sign/in?")
    Observable<ApiResult<Integer>> checkisSign(@Query("language") String language,
                                            @Query("token") String token);

    /**
     * 通过Id收藏话题 POST
     */
    @POST("topic/{topicId}")
    Observable<ApiResult<Object>> createTopicAddMyCollec(@Path("topicId") Long topicId,
                                                         @Query("language") String language,
                                                         @Query("token") String token);

    /**
     * 通过id取消收藏 DELETE
     */
    @DELETE("topic/{topicId}")
    Observable<ApiResult<Object>> createTopicCancelMyCollec(@Path("topicId") Long topicId,
                                                            @Query("language") String language,
                                                            @Query("token") String token);

    /**
     * 国家列表 GET
     */
    @GET("common/countries?")
    Observable<ApiResult<ArrayList<CounterData>>> createCountry(@Query("language") String language);

    /**
     * 新发推文 POST
     */
    @POST("topic")
    Observable<ApiResult<Object>> createSendTopic(@Query("language") String language,
                                                  @Query("token") String token,
                                                  @Query("sortId") int sortId,
                                                  @Query("imgs") String imgs,
                                                  @Query("title") String title,
                                                  @Query("content") String content);

    /**
     * 根据id删除评论 DELETE
     */
    @DELETE("topic/comment/my/{commentId}")
    Observable<ApiResult<Object>> createDeteleComment(@Path("commentId") Long commentId,
                                                      @Query("language") String language,
                                                      @Query("token") String token);

    /**
     * 我家庭成员 GET
     */
    @GET("api/getUserFriends?")
    Observable<ApiResult<ArrayList<MyFamilyUser>>> createFamily(@Query("language") String language,
                                                                @Query("token") String token);

    /**
     * 个人中心家庭中关系详情 GET
     */
    @GET("api/getFriendInfo?")
    Observable<ApiResult<RelationDetail>> createRelative(@Query("relativeId") Long relativeId,
                                                         @Query("language") String language,
                                                         @Query("token") String token);

    /**
     * 推送注册 POST
     */
    @POST("message/register")
    Observable<ApiResult<Object>> createPush(@Query("token") String token,
                                             @Query("alias") String alias,
                                             @Query("resource") int resource);

    /**
     * 话题下已点赞的评论ID GET
     */
    @GET("{topicId}/comment/zan?")
    Observable<ApiResult<ArrayList<Integer>>> createPriseIds(@Path("topicId") Long topicId,
                                                             @Query("language") String language,
                                                             @Query("token") String token);

    /**
     * 话题点赞 POST
     */
    @POST("topic/zan/{topicId}/{commentId}")
    Observable<ApiResult<Object>> createZanComment(@Path("commentId") Long commentId,
                                                   @Path("topicId") Long topicId,
                                                   @Query("language") String language,
                                                   @Query("token") String token,
                                                   @Query("type") int type);

    /**
     * 推文评论 get  评论
     */
    @GET("topic/comments/{topicId}?")
    Observable<ApiResult<TopicComment>> createTopicComment(@Path("topicId") Long topicId,
                                                               @Query("language") String language,
                                                               @Query("token") String token,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);

    /**
     * 推文评论 get 评论详情
     */
    @GET("topic/comments/{topicId}/{commentId}?")
    Observable<ApiResult<TopicCommentDetails>> createTopicCommentDetails(@Path("topicId") Long topicId,
                                                                         @Path("commentId") Long commentId,
                                                                         @Query("language") String language,
                                                                         @Query("token") String token,
                                                                         @Query("pageNum") int pageNum,
                                                                         @Query("pageSize") int pageSize);

    /**
     * 推文评论 post
     */
    @POST("topic/comment")
    Observable<ApiResult<Object>> createToComment(@Query("language") String language,
                                                  @Query("token") String token,
                                                  @Query("type") int type,
                                                  @Query("topicId") int topicId,
                                                  @Query("content") String content);

    /**
     * 评论二级评论 post
     */
    @POST("topic/comment")
    Observable<ApiResult<Object>> createToComment(@Query("language") String language,
                                                  @Query("token") String token,
                                                  @Query("type") int type,
                                                  @Query("topicId") int topicId,
                                                  @Query("parentId") int parentId,
                                                  @Query("content") String content);
    /**
     * 推文图片上传 post
     */
    @POST("topic/img/upload")
    Observable<ApiResult<Object>> createToUpImg(@Body RequestBody body);

    /**
     * 推文详情接口
     */
    @GET("topic/detail/{topicId}?")
    Observable<ApiResult<ToPicDetails>> createTopicDetails(@Path("topicId") Long topicId,
                                                               @Query("language") String language,
                                                               @Query("token") String token,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);

    /**
     * 推文收藏 GET
     */
    @GET("topic/collection?")
    Observable<ApiResult<MyCollectTopicData>> createCollectTopic(@Query("language") String language,
                                                                 @Query("token") String token,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);
    /**
     * 推文收藏ID GET
     */
    @GET("topic/collection/ids?")
    Observable<ApiResult<ArrayList<Integer>>> createMyCollectTopicIds(@Query("language") String language,
                                                                      @Query("token") String token);

    /**
     * 我的收藏 GET
     */
    @GET("sort/collection?")
    Observable<ApiResult<MyCollectionData>> createMyCollec(@Query("language") String language,
                                                           @Query("token") String token,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     * 我的收藏ID GET
     */
    @GET("sort/collection/ids?")
    Observable<ApiResult<ArrayList<Integer>>> createMyCollectIds(@Query("language") String language,
                                                                 @Query("token") String token);
    /**
     * 普遍话题列表 GET
     */
    @GET("topics?")
    Observable<ApiResult<AllTopicData>> createAllTopic(@Query("language") String language,
                                                       @Query("token") String token,
                                                       @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize);

    /**
     * 我的评论 GET
     */
    @GET("topic/comment/list?")
    Observable<ApiResult<MyCommentBean>> createMyCommentList(@Query("language") String language,
                                                             @Query("token") String token,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);

    /**
     * 我的赞列表 GET
     */
    @GET("comments/zan/list?")
    Observable<ApiResult<MyCommentBean>> createMyPriseList(@Query("language") String language,
                                                           @Query("token") String token,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     * 我的评论点赞ID GET
     */
    @GET("topic/comments/ids?")
    Observable<ApiResult<ArrayList<Integer>>> createMyCommentsIds(@Query("language") String language,
                                                                  @Query("token") String token);

    /**
     * 创建健康档案中添加的家庭用户 POST
     */
    @POST("api/addFriend")
    Observable<ApiResult<Object>> createAddUser(@Query("language") String language,
                                                @Query("token") String token,
                                                @Query("name") String name,
                                                @Query("gender") String gender,
                                                @Query("certificateType") String certificateType,
                                                @Query("certificate") String certificate,
                                                @Query("birthday") String birthday);

    /**
     * 查询个人订单 GET
     */
    @GET("personal/orders?")
    Observable<ApiResult<ArrayList<RechargeData>>> createOrder(@Query("language") String language,
                                                               @Query("token") String token,
                                                               @Query("type") int type,
                                                               @Query("start") int start,
                                                               @Query("count") int count);

    /**
     * 充值配置列表 GET
     */
    @GET("personal/recharge/configs?")
    Observable<ApiResult<ArrayList<RechangeData>>> createRecharge(@Query("language") String language);

    /**
     * 首页推荐话题；：HomeSubjectBean GET
     */
    @GET("topic/recommend?")
    Observable<ApiResult<ArrayList<HomeSubjectBean>>> createHomeRecmmend(@Query("language") String language,
                                                                         @Query("token") String token);

    /**
     * 首页每周统计信息 GET
     */
    @GET("api/weekReport?")
    Observable<ApiResult<WeekDataBean>> createHomeWeeks(@Query("language") String language,
                                                        @Query("token") String token,
                                                        @Query("date") String date);


    /**
     * 每日任务 GET
     */
    @GET("personal/daily/tasks?")
    Observable<ApiResult<ArrayList<MyTaskData>>> createTasks(@Query("language") String language,
                                                             @Query("token") String token);

    /**
     * 验证码登录 POST
     */
    @POST("/api/login")
    Observable<ApiResult<VerCodeLogin>> createVerLoginVTwo(@Query("language") String language,
                                                                @Query("mobile") String mobile,
                                                                @Query("code") String code);

    /**
     * 发送短信验证码 GET
     */
    @GET("api/sendSns")
    Observable<ApiResult<Object>> createVerCode(@Query("language") String language,
                                                @Query("token") String token,
                                                @Query("type") Integer type);
    /**
     * 发送短信验证码 GET
     */
    @GET("api/sendSns")
    Observable<ApiResult<Object>> createVerCode2(@Query("language") String language,
                                                @Query("mobile") String mobile,
                                                @Query("type") Integer type);
    /**
     * 分类下的推文列表 GET
     */
    @GET("sort/topic/list?")
    Observable<ApiResult<CircleTopicData>> createCircleTopic(@Query("language") String language,
                                                             @Query("token") String token,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("sortId") int sortId);


    /**
     * 查询证件号是否已存在 GET
     */
    @GET("api/hasCertificate?")
    Observable<ApiResult<BindVerify>> createCertifiCard(@Query("language") String language,
                                                        @Query("certificate") String certificate);

    /**
     * 查询推文所有类型GET
     */
    @GET("sort/list?")
    Observable<ApiResult<HotsData>> createHots(@Query("language") String language,
                                               @Query("token") String token,
                                               @Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize);

    /**
     * 精选推文列表 GET
     */
    @GET("topic/selected?")
    Observable<ApiResult<CarefulData>> createCareful(@Query("language") String language,
                                                              @Query("token") String token,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);

    /**
     * 绑定体温计获取ble地址 post
     */
    @POST("api/getEqInfo")
    Observable<ApiResult<BleMacAddress>> createBleMac(@Query("language") String language,
                                                      @Query("token") String token,
                                                      @Query("code") String code);

    /**
     * 绑定设备 post
     */
    @POST("api/addUserEqInfo")
    Observable<ApiResult<Object>> createBindDev(@Query("language") String language,
                                                @Query("token") String token,
                                                @Query("snCode") String snCode,
                                                @Query("code") String code);


    /**
     * 每周报告分组 GET
     */
    @GET("api/weekGroup?")
    Observable<ApiResult<ArrayList<HistoryReportBean>>> createHomeWeeksGroup(@Query("language") String language,
                                                                             @Query("token") String token);

    /**
     * 提交上传报告信息 POST
     */
    @POST("api/addReportFile")
    Observable<ApiResult<UploadReport>> uploadHealthFile(@Body RequestBody body);

    /**
     * 删除报告 DELETE
     */
    @DELETE("api/deleteReport")
    Observable<ApiResult<Object>> createDeteleReport(@Query("packageNo") String packageNo,
                                                     @Query("language") String language,
                                                     @Query("token") String token);

    /**
     * 首页健康知识 GET
     */
    @GET("home/health/knowledge?")
    Observable<ApiResult<ArrayList<HomeData>>> createKnowledge(@Query("language") String language,
                                                               @Query("token") String token);

    /**
     * 修改个人信息 POST
     */
    @POST("api/setUserInfo")
    Observable<ApiResult<Object>> modMyMsg(@Body RequestBody body);

    /**
     * 查询媒体播放中的url
     */
    @POST("api/getMediaList")
    Observable<ApiResult<MediaInfo>> postMediaPlay(@Query("token") String token);
    /**
     * 获取我的设备列表
     */
    @GET("api/getUserEqInfo?")
    Observable<ApiResult<MyDevice>> createEquipment(@Query("language") String language,
                                                    @Query("token") String token);
    /**
     * 删除与设备的绑定DELETE
     */
    @DELETE("api/delEq")
    Observable<ApiResult<Object>> createUnBindDev(@Query("language") String language,
                                                  @Query("token") String token,
                                                  @Query("code") String code);
    /**
     * 在好友关系中更新信息  POST
     */
    @POST("api/updateFriend")
    Observable<ApiResult<Object>> modMyRelationMsg(@Query("id") String id,
                                                   @Body RequestBody body);

    /**
     * 判断是否绑定设备 get
     */
    @GET("api/addUserEqInfo?")
    Observable<ApiResult<Integer>> createBindEqu(@Query("language") String language,
                                                 @Query("token") String token);

    /**
     * 推文浏览数量  POST
     */
    @POST("topic/scaned/count/{topicId}")
    Observable<ApiResult<Object>> createBrowse(@Path("topicId") Long topicId,
                                               @Query("language") String language,
                                               @Query("token") String token);

    /**
     * 关注分类 POST
     */
    @POST("sort/{sortId}")
    Observable<ApiResult<Object>> createAddFollow(@Path("sortId") Long sortId,
                                                 @Query("language") String language,
                                                 @Query("token") String token);
    /**
     * 取消关注分类 DELETE
     */
    @DELETE("sort/{sortId}")
    Observable<ApiResult<Object>> createCancelFollow(@Path("sortId") Long sortId,
                                                  @Query("language") String language,
                                                  @Query("token") String token);
    /**
     * 删除家庭成员 DELETE
     */
    @DELETE("api/delFriend")
    Observable<ApiResult<Object>> createDeteleReleation(@Query("certificate") String certificate,
                                                  @Query("language") String language,
                                                  @Query("token") String token);

    /**
     * 修改完善信息 PUT
     */
    @PUT("customer/consummate")
    Observable<ApiResult<Object>> createLoginMsg(@Query("language") String language,
                                                 @Query("token") String token,
                                                 @Query("name") String name,
                                                 @Query("gender") String gender,
                                                 @Query("certificateType") String certificateType,
                                                 @Query("certificate") String certificate,
                                                 @Query("birthday") String birthday);
    /**
     * 完善个人信息 PUT
     */
    @PUT("api/setUserInfoAppReg")
    Observable<ApiResult<ImproveInfo>> createLoginMsgVTwo(@Query("language") String language,
                                                          @Query("userInfo") String userInfo,
                                                          @Query("mobile") String mobile,
                                                          @Query("smsCode") String smsCode,
                                                          @Query("name") String name,
                                                          @Query("gender") String gender,
                                                          @Query("certificateType") String certificateType,
                                                          @Query("certificate") String certificate,
                                                          @Query("birthday") String birthday);
    /**
     * 微信登陆 手机号绑定 POST
     */
    @POST("api/setUserInfoAppReg")
    Observable<ApiResult<VerCodeLogin>> createWeixinBindVTwo(@Query("language") String language,
                                                             @Query("userInfo") String userInfo,
                                                             @Query("mobile") String mobile,
                                                             @Query("smsCode") String smsCode);

    /**
     * 获取微信登录信息 POST
     */
    @POST("api/appWxLogin")
    Observable<ApiResult<WeiXinLoginInfo>> createWeixinInfo(@Query("language") String language,
                                                            @Query("code") String code);

    /**
     * 首页活动 GET
     */
    @GET("home/activities?")
    Observable<ApiResult<ActiveDataBean>> createActives(@Query("language") String language);

    /**
     * 我的活动 GET
     */
    @GET("personal/activities?")
    Observable<ApiResult<ArrayList<MyActives>>> createActives(@Query("language") String language,
                                                              @Query("token") String token);

    /**
     * 报名参加活动 POST
     */
    @POST("home/activity/{id}")
    Observable<ApiResult<Object>> createJoinActives(@Path("id") long id,
                                                    @Query("language") String language,
                                                    @Query("token") String token,
                                                    @Query("name") String name,
                                                    @Query("mobile") String mobile);

    /**
     * 手机号是否已注册 GET
     */
    @GET("api/checkMobile?")
    Observable<ApiResult<Integer>> createPhoneRegis(@Query("language") String language,
                                                    @Query("mobile") String mobile);


    /**
     * 个人详情 GET
     */
    @GET("api/personalDetail?")
    Observable<ApiResult<MyDetailData>> createDetailMsg(@Query("language") String language,
                                                        @Query("token") String token);


    /**
     * 获取提醒消息 GET
     */
    @GET("message/notificationMessage?")
    Observable<ApiResult<MineNoticeBean>> createMineNotice(@Query("language") String language,
                                                           @Query("token") String token,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);
    /**
     * 点赞及评论消息GET
     */
    @GET("message/commentAndZan?")
    Observable<ApiResult<MineTopicCommentBean>> createMineTopicComment(@Query("language") String language,
                                                           @Query("token") String token,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     * 查询是否可以获取报告 GET
     */
    @GET("api/getCanReport?")
    Observable<ApiResult<Boolean>> createFreeCheck(@Query("language") String language,
                                               @Query("token") String token,
                                               @Query("snCode") String snCode);


    /**
     * 意见反馈 POST
     */
    @POST("api/feedBack")
    Observable<ApiResult<Object>> createOpinion(@Query("language") String language,
                                                @Query("content") String content,
                                                @Query("mobile") String mobile);

    /**
     * 报告列表 POST
     */
    @POST("api/reportList")
    Observable<ApiResult<ReportNewData>> createReportNew(@Query("type") String type,
                                                         @Query("token") String token,
                                                         @Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize);

    /**
     *解读报告列表 GET
     */
    @GET("report/interpretation/list")
    Observable<ApiResult<ReportListData>> createReportReadList(@Query("language") String language,
                                                               @Query("token") String token,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("type") String type);
    /**
     * 解读首页 get
     */
    @GET("report/interpretation/index?")
    Observable<ApiResult<ExplainHomeBean>> createExplainHome(@Query("language") String language,
                                                             @Query("token") String token);

    /**
     * 发推举报 post
     */
    @POST("topic/comment/inform")
    Observable<ApiResult<Object>> createAccusa(@Query("language") String language,
                                               @Query("token") String token,
                                               @Query("type") int type,
                                               @Query("informType") String informType,
                                               @Query("content") String content);
}
