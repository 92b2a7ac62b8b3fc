/*
 * Runs at app start and hands off to Homepage. onCreate loads the fonts and sets the daily alarm.
 * It then copies the book, chapter and verse of the day from BibleDatabase into the Homepage
 * intent, closes the cursor and the database, and finishes. The settings page also calls
 * scheduleDailyVerse whenever the time changes.
 */
package com.sysano.bbebible;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Calendar;

import app.database.BibleDatabase;
import app.util.AppUtils;

/**
 * The start: loads the fonts, schedules the daily verse, and opens Homepage on the verse of the
 * day, then finishes.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fonts load first, so every screen opened after this one finds them in AppUtils.
        AppUtils.getInstance().loadFonts(this);
        scheduleDailyVerse(this);

        BibleDatabase bibleDatabase = new BibleDatabase(this);
        Cursor verse = bibleDatabase.getVerseOfDay();
        // Homepage reads the verse number under the extra "version".
        Intent intent = new Intent(this, Homepage.class);
        intent.putExtra("book", verse.getShort(verse.getColumnIndex("book")));
        intent.putExtra("chapter", verse.getShort(verse.getColumnIndex("chapter")));
        intent.putExtra("version", verse.getShort(verse.getColumnIndex("verse")));
        // The values are already copied into the intent, so the cursor and the database can be
        // closed before Homepage starts.
        verse.close();
        bibleDatabase.close();
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from Homepage leaves the app
        // rather than rerunning the launch.
        finish();
    }

    /**
     * Starts AlarmService every day at the "notificationtime" preference ("HH:mm"), replacing any
     * alarm set before.
     */
    public static void scheduleDailyVerse(Context context) {
        String[] time = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("notificationtime", "06:00").split(":");
        // Starts from now and overwrites the time of day, keeping today's date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already past, or exactly now, moves to tomorrow. At 07:30 with "06:00", the first
        // alarm is tomorrow at 06:00; at 05:00 it is today at 06:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The same request code and the same intent yield the same PendingIntent on every call, so
        // setRepeating below replaces the earlier alarm instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                new Intent(context, AlarmService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device; the alarm then repeats every
        // INTERVAL_DAY.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
