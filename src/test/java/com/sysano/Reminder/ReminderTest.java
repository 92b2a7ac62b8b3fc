/*
 * Checks the reminder list screen under Robolectric by writing rows straight into the reminders
 * table, building MainActivity, and comparing the recycler view's rows and the empty view with
 * what each tab should show. The tab and refresh helpers drain the main looper after acting, so
 * the work they trigger has run before the assertions. setUp clears the database and broadcast
 * manager singletons before each test, so getInstance builds them again for that test's
 * application.
 */
package com.sysano.Reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sysano.Reminder.activities.MainActivity;
import com.sysano.bbebible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.core.reminder.database.ReminderDatabase;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Before
    public void setUp() {
        // Both singletons would otherwise outlive the test's application.
        ReflectionHelpers.setStaticField(ReminderDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // Loaded into the AppUtils singleton before any test builds MainActivity, so the fonts are
        // in place when its views are created.
        AppUtils.getInstance().loadFonts(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts one row whose content is the title plus " text" and whose time is 0. For example,
     * add("Pray", 1) stores "Pray text". The first test shows that active 1 lists under the active
     * tab and 0 under the inactive tab.
     */
    private void add(String title, int active) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("content", title + " text");
        values.put("time", 0L);
        values.put("active", active);
        ReminderDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("reminders", null, values);
    }

    /**
     * Typed as ViewGroup because the tests use only its child count, its child views and its
     * visibility.
     */
    private static ViewGroup list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Idling after the click lets the reload that the tab switch starts finish before the caller
     * counts rows.
     */
    private static void tab(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tests use this action string to make the open screen reload its reminders.
     */
    private static void refresh() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("BROADCAST_REFRESH"));
        // Delivered on the main looper, and the rows are bound on the layout pass after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabListsItsReminders() {
        add("Pray", 1);
        add("Read", 1);
        add("Old", 0);
        // The rows are inserted before setup, so the first load already sees them. setup runs
        // create, start and resume.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the two rows with active 1 appear, not "Old".
        assertEquals(2, list(activity).getChildCount());
        // Rows follow insertion order, so index 1 is "Read".
        View row = list(activity).getChildAt(1);
        assertEquals("Read", ((TextView) row.findViewById(R.id.reminder_title)).getText().toString());
        assertEquals("Read text", ((TextView) row.findViewById(R.id.reminder_text)).getText().toString());
        // A time of 0 still gives a non-empty time label.
        assertTrue(((TextView) row.findViewById(R.id.reminder_time)).getText().length() > 0);

        tab(activity, R.id.tab_inactive);
        assertEquals(1, list(activity).getChildCount());
        // One inactive row is enough to keep the empty view hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void emptyTabsShowTheirEmptyView() {
        // No rows are added, so both tabs start empty.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, list(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(activity.getString(R.string.no_active),
                ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());

        tab(activity, R.id.tab_inactive);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(activity.getString(R.string.no_inactive),
                ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());
        // The inactive icon is the PNG; the layout's own icon is a shape.
        assertTrue(((ImageView) activity.findViewById(R.id.empty_icon)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void refreshBroadcastReloadsOnlyWhileResumed() {
        // The activity is built before "New" is added, so its first load is empty and any row seen
        // later comes from the broadcast.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        add("New", 1);
        refresh();
        assertEquals(1, list(controller.get()).getChildCount());
        assertEquals(View.VISIBLE, list(controller.get()).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.empty_view).getVisibility());

        // While paused, the broadcast must not reload, so the count stays at 1 after "Later" is
        // added.
        controller.pause();
        add("Later", 1);
        refresh();
        assertEquals(1, list(controller.get()).getChildCount());
        // Resuming reloads the list, and after idling both active rows show.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(controller.get()).getChildCount());
    }
}
