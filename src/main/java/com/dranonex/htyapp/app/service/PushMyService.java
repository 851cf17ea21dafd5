/*
 * A service that registers, in onCreate, a receiver for the permission-guarded action that
 * MyReceiver re-broadcasts. Each message's extras JSON is parsed into MyReceiveBean, and
 * firstStatus/secondStatus pick a notification type. Type 1 first fetches the user's collected
 * topic ids over the network, then posts a notification whose tap opens
 * CommunicationDetailsActivity with those ids. Every other case posts a plain notification right
 * away, and a 4/41 status also posts an EventBus event. The per-message path shares several
 * mutable fields: message, extras, notifyId, notificationUtils and collectionIds. The receiver is
 * unregistered in onDestroy.
 */
package com.dranonex.htyapp.app.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.dranonex.htyapp.modle.bean.MyReceiveBean;
import com.dranonex.htyapp.modle.event.EventCheckFinishNotice;
import com.dranonex.htyapp.utils.ExampleUtil;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.NotificationUtilsNew;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 消息推送 service
 * 从极光SDK 拿  自定义消息  数据
 */

public class PushMyService extends Service{
    private static final String TAG = "PushMyService";
    private static final String BROADCAST_PERMISSION_DISC = "com.dranonex.htyapp.permissions.MY_BROADCAST";
    private static final String BROADCAST_ACTION_DISC = "com.dranonex.htyapp.permissions.my_broadcast";

    private ApiService apiService;
    /**
     * processCustomMessage increments this before use, so the first notification gets id 2 and
     * each message gets a new id.
     */
    private int notifyId = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION_DISC);
        // Passing the permission means only senders holding BROADCAST_PERMISSION_DISC get their
        // broadcasts delivered to serviceReceiver.
        registerReceiver(serviceReceiver, intentFilter,BROADCAST_PERMISSION_DISC,null);

    }

    /**
     * The network callbacks use the message and notifyId captured when the request starts.
     */
    private String message,extras;
    /**
     * Copies the forwarded strings into the message and extras fields, then processes them. Any
     * exception, such as one from parsing malformed extras JSON, is logged here rather than
     * escaping the receiver.
     */
    BroadcastReceiver serviceReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive: 极光接收到");
            String action = intent.getAction();
            if(action.equals(BROADCAST_ACTION_DISC)){
                try{
                    Log.e(TAG, "onReceive: message="+intent.getStringExtra("message"));
                    Log.e(TAG, "onReceive: extras="+intent.getStringExtra("extras"));
                    message = intent.getStringExtra("message");
                    extras = intent.getStringExtra("extras");
                    processCustomMessage();
                }catch (Exception e){
                    Log.e(TAG, "onReceive: PushMyService 异常");
                }
            }
        }
    };

    NotificationUtilsNew notificationUtils;
    private void processCustomMessage(){

        // A new helper is created for every message and stored in the field. The show methods read
        // that field when the network response arrives, so they use whichever instance is current
        // at that moment.
        notificationUtils = new NotificationUtilsNew(this);
        notifyId++;
        if (!ExampleUtil.isEmpty(extras)){
            final MyReceiveBean bean = JSON.parseObject(extras,MyReceiveBean.class);


            // Status 1 or 2 selects type 1 (the details page). Every other status leaves type 0,
            // which takes the immediate plain-notification branch below.
            int type = 0; // 1为跳转到交流详情，其他为 0
            if (bean.getFirstStatus() == 1 ||bean.getFirstStatus() == 2){ // 跳转到交流

                type = 1;


            }else if (bean.getFirstStatus() == 3){

            }else if (bean.getFirstStatus() == 4){
                if (bean.getSecondStatus() == 41){
                    //发送eventbus通知 设备检查完成
                    final EventCheckFinishNotice event = new EventCheckFinishNotice();
                    // Subscribers registered under the tag "event_checking_finish_notice" receive
                    // this event. Because type stays 0, a plain notification is still shown
                    // afterwards.
                    EventBus.getDefault().post(event, "event_checking_finish_notice");


                }else if (bean.getSecondStatus() == 42){

                }else {

                }

            }

            if (type == 1){ // 请求Ids
                final String msgText = message;
                final int msgId = notifyId;
                // The user's collected topic ids are requested with the current language and
                // token. The notification is posted only from onError or onSuccess.
                HttpRxObservable.getObservable(apiService.createMyCollectTopicIds(ApiConstants.getCurrentLanguage(),Constants.getToken()))
                        .compose(RxSchedulers.<Optional<ArrayList<Integer>>>applySchedulers())
                        .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                            @Override
                            protected void onStart(Disposable d) {

                            }

                            @Override
                            protected void onError(ApiException e) {
                                // Shows a toast with the error text. A type 1 notification is
                                // still posted, so its tap intent carries whatever collectionIds
                                // held before this request.
                                com.dranonex.htyapp.utils.T.showShort(App.mContext,""+e.getMsg());
                                // showMyTopicIdsFail reads the notifyId field, so the field is
                                // pointed at this message's id for the call and then restored. For
                                // example, message A gets id 2 and message B gets id 3 before A's
                                // response arrives. A's callback then posts under 2 and puts the
                                // field back to 3.
                                int currentId = notifyId;
                                notifyId = msgId;
                                showMyTopicIdsFail(""+e.getMsg(),"通知",msgText,bean.getTopicId(),1);
                                notifyId = currentId;
                            }

                            @Override
                            protected void onSuccess(Optional<ArrayList<Integer>> arrayListOptional) {
                                ArrayList<Integer> list = arrayListOptional.getIncludeNull();
                                // Same swap-and-restore as in onError, so the notification uses
                                // this message's id while the counter keeps its latest value.
                                int currentId = notifyId;
                                notifyId = msgId;
                                showMyTopicIdsSuccess(list,"通知",msgText,bean.getTopicId(),1);
                                notifyId = currentId;
                            }
                        });


            }else {
                // Type 0 uses topicId 0, so getActivityPendingIntent builds its intent with
                // request code 0.
                notificationUtils.setContent(getRemoteViews(message,type,0))
                        .setContentIntent(getActivityPendingIntent(type,0)).sendNotification(notifyId,"通知",message, R.mipmap.logo);

            }


        }else {
            // With no extras at all, the notification carries only the message text and a type 0
            // tap intent.
            notificationUtils.setContent(getRemoteViews(message,0,0))
                    .setContentIntent(getActivityPendingIntent(0,0)).sendNotification(notifyId,"通知",message, R.mipmap.logo);
        }


    }
    /**
     * Builds the layout from content only: a fixed title and the current time as HH:mm. The type
     * and topicId arguments are not read.
     */
    private RemoteViews getRemoteViews(String content,int type ,int topicId){
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_my_remoteview);
        remoteViews.setTextViewText(R.id.tv_title,"华佗云康");
        remoteViews.setTextViewText(R.id.tv_content,""+content);
        remoteViews.setTextViewText(R.id.tv_time,""+ MyDataUtils.getCurDate("HH:mm"));
        return remoteViews;
    }

    public void showMyTopicIdsFail(String msg,String title,String content,int topicId,int type) {
        if (ApiConstants.isDebug){
            Log.e(TAG, "showMyidsFail: 我收藏的ids接口错误 msg="+msg);
        }
        notificationUtils.setContent(getRemoteViews(content,type,topicId))
                .setContentIntent(getActivityPendingIntent(type, topicId))
                .sendNotification(notifyId,title,content, R.mipmap.logo);
    }

    public void showMyTopicIdsSuccess(ArrayList<Integer> result,String title,String content,int topicId,int type) {
        // The list is cleared and refilled in place before the notification is built, so
        // getActivityPendingIntent puts these ids into the tap intent.
        collectionIds.clear();
        collectionIds.addAll(result);
        notificationUtils.setContent(getRemoteViews(content,type,topicId))
                .setContentIntent(getActivityPendingIntent(type, topicId))
                .sendNotification(notifyId,title,content, R.mipmap.logo);
    }
    private ArrayList<Integer> collectionIds = new ArrayList<>();
    /**
     * topicId is the request code. With FLAG_UPDATE_CURRENT, a second notification for the same
     * topicId updates the extras of the existing PendingIntent, so earlier notifications for that
     * topic open with the newest ids. All type 0 notifications share request code 0.
     */
    private PendingIntent getActivityPendingIntent(final int type,final int topicId){
        Intent intent = new Intent();
        if (type == 1){
            // Needed because the activity is started from outside an activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("topicId",topicId);
            intent.putIntegerArrayListExtra("idsList",collectionIds );
            // 帖子详情页所需的参数
            intent.putExtra("commentId", -1);
            intent.setClass(App.mContext, CommunicationDetailsActivity.class);
        }
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, topicId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // argument is not used here.
        return START_STICKY;
    }
    private final IBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder, and getService gives same-process clients this
        // service instance.
        return binder;
    }

    public class MyBinder extends Binder {
        public PushMyService getService(){
            return PushMyService.this;
        }
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate, so the receiver does not outlive the
        // service.
        unregisterReceiver(serviceReceiver);
    }

    public class ReceiveBroad extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

}
