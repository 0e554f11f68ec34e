/*
 * Builds and removes the status-bar notification for a running pedometer session. The public
 * notify fills a title and a duration-based text from resources and opens PedometerSessionActivity
 * on tap. It returns the Notification without posting it. The private notify posts under
 * NOTIFICATION_TAG with id 0, and cancel removes that same tag and id pair.
 */
package com.torbedex.behealth.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.PedometerSessionActivity;

public class PedometerRunningNotification {
    /**
     * The unique identifier for this type of notification.
     */
    private static final String NOTIFICATION_TAG = "pedometerRunning";

    /**
     * Builds the ongoing notification shown while the pedometer session runs.
     */
    public static Notification notify(final Context context, final String duration, final String distance) {
        final Resources res = context.getResources();

        // This image is used as the notification's large icon (thumbnail).
        final Bitmap picture = BitmapFactory.decodeResource(res, R.mipmap.sandrunning);

        final String titleNot = res.getString(
                R.string.pedometer_running_notification_title_template);
        // duration fills the template's format argument, and this text serves as both the
        // collapsed line and the expanded BigTextStyle body.
        final String text = res.getString(
                R.string.pedometer_running_notification_placeholder_text_template,
                duration);

        final NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(
                    context, getChannelId(context));
            // Ongoing and only-alert-once are set only on API 26 and up; older versions just get
            // auto-cancel turned off below.
            builder.setAutoCancel(false).setOngoing(true).setOnlyAlertOnce(true);
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means each build reuses one PendingIntent and
        // refreshes its extras.
        builder.setSmallIcon(R.mipmap.treadmillrunning)
                .setContentTitle(titleNot)
                .setContentText(text)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setLargeIcon(picture)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, PedometerSessionActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(text)
                        .setBigContentTitle(titleNot));
        builder.setAutoCancel(false);
        return builder.build();
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void notify(final Context context, final Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A tag plus id 0 identifies the notification, with the tag's hash as the id on older
        // versions; cancel makes the same choice so it finds what was posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            nm.notify(NOTIFICATION_TAG, 0, notification);
        } else {
            nm.notify(NOTIFICATION_TAG.hashCode(), notification);
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancel(final Context context) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            nm.cancel(NOTIFICATION_TAG, 0);
        } else {
            nm.cancel(NOTIFICATION_TAG.hashCode());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static String getChannelId(Context context) {
        // Creating an existing channel id keeps the user's settings, so registering on every build
        // changes nothing. This id differs from the one in SystemNotifications, so the two have
        // separate channel settings.
        String channelId = "ChannelIdSA";
        String channelName = "ChannelNameSA";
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
