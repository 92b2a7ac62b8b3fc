/*
 * Collects a title, a text and an hour offset through setters; show then builds and posts the
 * notification in one call. The setters only store values, so they must run before show. An unset
 * title or text stays null, and the offset defaults to 0.
 */
package com.sysano.localnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sysano.bbebible.LauncherActivity;
import com.sysano.bbebible.R;

/**
 * Posts one notification with a title and text. Tapping it opens the app.
 */
public class LocalNotifier {
    private static final String CHANNEL_ID = "daily_verse";
    /**
     * A fixed id means each show replaces the notification posted before instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1;
    private int hourOffset;
    private String title;
    private String text;

    /**
     * Hours added to the time the notification shows (its "when").
     */
    public void setHourOffset(int hourOffset) {
        this.hourOffset = hourOffset;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void show(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist only from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists under this id does not make a second one, so
            // show can run every day without piling up channels.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Daily Verse",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // A tap opens LauncherActivity, which reloads the verse of the day and moves on to
        // Homepage. Newer Android versions require the mutability flag on a PendingIntent.
        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, LauncherActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The offset is multiplied as a long, so large offsets do not overflow an int. An offset
        // of 2 shows a time 7,200,000 ms (two hours) after now. Auto-cancel removes the
        // notification once it is tapped.
        builder.setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis() + hourOffset * 3600000L)
                .setContentIntent(openApp)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
