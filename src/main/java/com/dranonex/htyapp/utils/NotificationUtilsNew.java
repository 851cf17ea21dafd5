package com.dranonex.htyapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationUtilsNew {
    private static final String CHANNEL_ID = "push";
    private final Context context;
    private RemoteViews content;
    private PendingIntent intent;

    public NotificationUtilsNew(Context context) {
        this.context = context;
    }

    public NotificationUtilsNew setContent(RemoteViews content) {
        this.content = content;
        return this;
    }

    public NotificationUtilsNew setContentIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    public void sendNotification(int id, String title, String text, int icon) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(icon).setContentTitle(title)
                .setContentText(text).setCustomContentView(content).setContentIntent(intent).setAutoCancel(true).build());
    }
}
