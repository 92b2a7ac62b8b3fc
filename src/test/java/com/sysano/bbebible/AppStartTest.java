/*
 * Tests app start. launch() resolves the activity that the manifest lists for ACTION_MAIN and
 * CATEGORY_LAUNCHER, builds LauncherActivity with that intent, and returns the intent
 * LauncherActivity starts. start() checks that this intent names Homepage and carries the verse of
 * the day from BibleDatabase, then prints the home title, the menu entries and the verse. The
 * second test checks the daily alarm that launching schedules from the stored notification time.
 */
package com.sysano.bbebible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import app.database.BibleDatabase;
import app.util.AppUtils;

/**
 * The start, as the README runs it: the launcher that the manifest names opens Homepage on the
 * verse of the day, and the home screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The Robolectric application, used for preferences, system services and the database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first match. It throws if the manifest declares no launcher activity.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        // Points the intent at the resolved activity, so the built activity receives the intent a
        // launcher would send.
        main.setClassName(context, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        // The launcher is expected to finish itself once it has started the next screen.
        assertEquals(true, activity.isFinishing());
        // Returns null if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start() {
        Intent home = launch();
        assertEquals(Homepage.class.getName(), home.getComponent().getClassName());
        // start() never calls loadFonts itself, so a non-null font shows that the launch path
        // loaded them.
        assertNotNull(AppUtils.codaFont);

        BibleDatabase bibleDatabase = new BibleDatabase(context);
        Cursor verse = bibleDatabase.getVerseOfDay();
        // The default of -1 makes a missing extra fail the assertion. The verse number travels
        // under the key "version", which the last of these checks compares with the "verse"
        // column.
        assertEquals(verse.getShort(verse.getColumnIndex("book")), home.getShortExtra("book", (short) -1));
        assertEquals(verse.getShort(verse.getColumnIndex("chapter")), home.getShortExtra("chapter", (short) -1));
        assertEquals(verse.getShort(verse.getColumnIndex("verse")), home.getShortExtra("version", (short) -1));
        verse.close();
        bibleDatabase.close();

        Homepage homepage = Robolectric.buildActivity(Homepage.class, home).setup().get();
        System.out.println("Home screen: " + ((TextView) homepage.findViewById(R.id.homeTitle)).getText());
        GridView menu = homepage.findViewById(R.id.gridView1);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position.
            TextView name = menu.getAdapter().getView(i, null, menu).findViewById(R.id.menu_name);
            System.out.println("  menu " + i + ": " + name.getText());
        }
        System.out.println("Verse of the day:" + Homepage.verseReference + "- " + Homepage.verseText);
        // Only the menu count is asserted. The printed lines are for reading.
        assertEquals(22, menu.getAdapter().getCount());
    }

    @Test
    public void schedulesTheDailyVerseAtTheStoredTime() {
        // commit writes synchronously, so the value in HH:mm form is stored before launch reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("notificationtime", "21:30").commit();
        launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time is read in the default time zone, so 21:30 comes back as hour 21 and
        // minute 30.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm's PendingIntent must start AlarmService.
        assertEquals(AlarmService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
