/*
 * Posts general app notifications and builds one for a foreground service, both on the channel
 * from getChannelId on API 26 and up. addNotification reads the alert sound from PrefManger, posts
 * under the caller's id and returns a separately built copy. foregroundNotification only builds.
 * The nested NotificationManagers registers its own channel as soon as it is constructed.
 */
package com.torbedex.behealth.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.torbedex.behealth.activities.introSection.BaseActivity;
import com.torbedex.behealth.dataBase.PrefManger;

public class SystemNotifications {

    /**
     * Registers its channel in the constructor, so getMainNotificationId returns an id already
     * usable; requires API 26 and up.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static class NotificationManagers {
        Context context;
        private String CHANNEL_ID = "YOUR_CHANNEL_ID";
        private String CHANNEL_NAME = "Your human readable notification channel name";
        private String CHANNEL_DESCRIPTION = "description";

        public NotificationManagers(Context context) {
            this.context = context;
            createMainNotificationChannel();
        }

        @RequiresApi(Build.VERSION_CODES.O)
        String getMainNotificationId() {
            return CHANNEL_ID;
        }

        @RequiresApi(Build.VERSION_CODES.O)
        void createMainNotificationChannel() {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            mChannel.setDescription(CHANNEL_DESCRIPTION);
            mChannel.enableLights(true);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            assert mNotificationManager != null;
            mNotificationManager.createNotificationChannel(mChannel);
        }

    }

    /**
     * Posting with an id that is already showing replaces that notification rather than adding
     * another.
     */
    public static Notification addNotification(final Context context, int drawable, String title, String Content, int id) {
        PrefManger prefManger =new PrefManger(context);
        final NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(
                    context, getChannelId(context));
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        // Sound comes from the URI string saved in PrefManger, and lights blink green, 300 ms on
        // and 100 ms off; on API 26 and up the channel's sound and light settings apply instead.
        builder.setSmallIcon(drawable)
                .setContentTitle(title)
                .setContentText(Content)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSound(Uri.parse(prefManger.getSettingSoundUri())) // This sets the sound to play
                .setLights(Color.GREEN, 300, 100)
                .setContentIntent(PendingIntent.getActivity(
                        context, 0, new Intent(context, BaseActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(Content)
                        .setBigContentTitle(title));

        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // When no NotificationManager is available nothing is posted, yet a notification is
            // still returned.
            nm.notify(id, builder.build());
        }

        // build() runs again, so the returned object is a second Notification from the same
        // builder, not the posted one.
        return builder.build();

    }

    /**
     * Builds, without posting, a notification on the same channel as addNotification, for a
     * service's startForeground.
     */
    public static Notification foregroundNotification(Context context, int drawable, String title) {
        final NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, getChannelId(context));
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        return builder.setSmallIcon(drawable).setContentTitle(title).build();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static String getChannelId(Context context) {
        // Shared by addNotification and foregroundNotification; recreating an existing id keeps
        // any user-changed settings.
        String channelId = "ChannelId";
        String channelName = "ChannelName";
        NotificationChannel notificationChannel = new NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setLockscreenVisibility(
                Notification.VISIBILITY_PRIVATE);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(
                    notificationChannel);
        }
        return channelId;
    }


}
