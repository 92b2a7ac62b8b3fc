/*
 * Tests the daily verse path from both ends. Starting AlarmService must post exactly one
 * notification, titled with the app name, carrying BibleDatabase's notification verse as its text
 * and opening LauncherActivity. Changing the time picker in SettingsActivity must store the time
 * as an HH:mm preference and schedule the next alarm at that hour and minute.
 */
package com.sysano.bbebible;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TimePicker;

import com.sysano.Activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import app.database.BibleDatabase;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DailyVerseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void alarmServicePostsTheVerseOfBibleDatabase() {
        // Runs onStartCommand once with no intent, flags 0 and start id 1.
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        List<Notification> posted = shadowOf((NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        BibleDatabase bibleDatabase = new BibleDatabase(context);
        // A second BibleDatabase gives the expected text, assuming the verse does not change
        // between the two calls.
        assertEquals(bibleDatabase.getNotificationVerse(), notification.extras.getString(Notification.EXTRA_TEXT));
        bibleDatabase.close();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void settingsTimeStoresAndReschedules() {
        // Loaded here because this test builds SettingsActivity without first going through the
        // launcher.
        AppUtils.getInstance().loadFonts(context);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TimePicker picker = settings.findViewById(R.id.settings_timepicker);
        // Only the picker's hour and minute are set, with no save step. The preference and the
        // alarm must follow from these changes alone.
        picker.setHour(7);
        picker.setMinute(45);
        // Zero-padded, so 7:45 is stored as "07:45".
        assertEquals("07:45", PreferenceManager.getDefaultSharedPreferences(context).getString("notificationtime", null));
        Calendar at = Calendar.getInstance();
        // peek reads the next alarm without removing it.
        at.setTimeInMillis(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
    }
}
