/*
 * Receives JPush SDK broadcasts and branches on the intent action. A custom message is
 * re-broadcast, with its message and extras strings, under an app-specific action that is guarded
 * by a permission; PushMyService listens for that action. Notification-received and
 * notification-opened intents only parse the extras JSON, and in debug builds they log it.
 * printBundle builds the debug dump of every extra.
 */
package com.dranonex.htyapp.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dranonex.htyapp.app.net.ApiConstants;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Catches and drops every exception from the branches below, including a
        // NullPointerException when the intent carries no extras bundle. The broadcast then ends
        // silently.
        try {
            Bundle bundle = intent.getExtras();
            if (ApiConstants.isDebug){
                // printBundle runs only in debug builds. It reads the bundle's key set, so a null
                // bundle throws here and is caught by the outer catch.
                Log.e(TAG, "onReceive: [MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            }
            this.context = context;
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // 自定义消息转发给 PushMyService
                Intent intent2 = new Intent();
                // The intent has no component, so any registered receiver holding
                // BROADCAST_PERMISSION_DISC for this action may receive it. The two string
                // constants must match the ones PushMyService registers with.
                intent2.putExtra("message", bundle.getString("cn.jpush.android.MESSAGE"));
                intent2.putExtra("extras", bundle.getString("cn.jpush.android.EXTRA"));
                intent2.setAction(BROADCAST_ACTION_DISC);
                context.sendBroadcast(intent2,BROADCAST_PERMISSION_DISC);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                if (ApiConstants.isDebug){
                    Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                }

                // Bundle.getInt returns 0 when the key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                String title = bundle.getString( "cn.jpush.android.NOTIFICATION_CONTENT_TITLE" );
                if (ApiConstants.isDebug){
                    Log.e(TAG, " 接收到title : "+title);
                }
                String message = bundle.getString( "cn.jpush.android.ALERT" );
                if (ApiConstants.isDebug){
                    Log.e(TAG, "接收到message : " + message);
                }
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                if (ApiConstants.isDebug){
                    Log.e(TAG, "onReceive: 接收到extras="+extras);
                }
                // A notification with a null or empty EXTRA string ends handling here, before any
                // JSON parsing.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    if (ApiConstants.isDebug){
                        Log.e(TAG, "接收到This message has no Extra data");
                    }
                    return;
                }

                try {
                    // Malformed EXTRA text throws JSONException. That exception is caught just
                    // below and only logged.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        if (ApiConstants.isDebug){
                            Log.e(TAG, "解析后的数据="+json.optString(myKey));
                        }
                    }
                } catch (JSONException e) {
                    if (ApiConstants.isDebug){
                        Log.e(TAG, "Get message extra JSON error!");
                    }
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                // The same guard and parse as in the notification-received branch, but the parsed
                // keys are only iterated and nothing is done with them.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    return;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();

                    }
                } catch (JSONException e) {

                }


            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // getBooleanExtra falls back to false when the connection flag is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e){

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key is read with the getter for its known type: an int for NOTIFICATION_ID, a
        // boolean for CONNECTION_CHANGE, and a generic get for all other keys. EXTRA is expanded
        // into one line per JSON key. For example, EXTRA {"a":1} appends
        // "\nkey:cn.jpush.android.EXTRA, value: [a - 1]". An empty EXTRA is skipped entirely, and
        // an unparsable one adds no line.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
    private Context context;
    private static final String BROADCAST_PERMISSION_DISC = "com.dranonex.htyapp.permissions.MY_BROADCAST";
    private static final String BROADCAST_ACTION_DISC = "com.dranonex.htyapp.permissions.my_broadcast";
}
