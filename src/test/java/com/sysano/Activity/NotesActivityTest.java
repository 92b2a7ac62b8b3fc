/*
 * Robolectric tests of NotesActivity, driven through its add button, note dialog and reveal
 * toggle. Time moves only when idle advances the main looper's clock, so each wait covers the
 * delayed work it names. Notes are read back by flattening the list's text views into one
 * newline-separated string. That string is matched against a pattern of a date header, then each
 * note's text and time.
 */
package com.sysano.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysano.bbebible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {

    @Before
    public void setUp() {
        AppUtils.getInstance().loadFonts(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every main-looper task that falls due within the next ms milliseconds.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Taps add, waits for the zoom, types the note and taps OK; the save runs 200 ms later.
    private static Dialog addNote(NotesActivity activity, String text) {
        activity.findViewById(R.id.addbtn).performClick();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the dialog did not open within the 500 ms.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.notesEditText)).setText(text);
        dialog.findViewById(R.id.alertBoxDownloadokBtn).performClick();
        // The 300 ms covers the 200 ms save delay.
        idle(300);
        return dialog;
    }

    /**
     * Walks the view tree depth-first and adds each TextView's text followed by a newline; other
     * leaf views add nothing.
     */
    private static String shown(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        String text = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            text += shown(((ViewGroup) view).getChildAt(i));
        return text;
    }

    @Test
    public void savedNotesAreListedUnderTodayAndStayListed() {
        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class).setup().get();
        addNote(activity, "First note");
        assertEquals("Notes Saved", ShadowToast.getTextOfLatestToast());
        // The markup is stored and listed as plain "Second note", and OK closes the dialog.
        Dialog dialog = addNote(activity, "<b>Second</b> note");
        assertFalse(dialog.isShowing());

        // One header for today's date, then each note's text and an HH:mm time, in the order the
        // notes were saved.
        String list = today() + "\nFirst note\n\\d\\d:\\d\\d\nSecond note\n\\d\\d:\\d\\d\n";
        idle(100);
        assertTrue(shown(activity.findViewById(android.R.id.list)).matches(list));
        assertEquals(View.GONE, activity.findViewById(R.id.placeholder_txt).getVisibility());

        // A new activity instance lists the same notes, so they outlive the activity that saved
        // them.
        NotesActivity reopened = Robolectric.buildActivity(NotesActivity.class).setup().get();
        idle(100);
        assertTrue(shown(reopened.findViewById(android.R.id.list)).matches(list));
    }

    @Test
    public void emptyNoteIsNotSavedAndPlaceholderStays() {
        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.placeholder_txt).getVisibility());
        // Whitespace alone counts as empty. The result is one "Notes Empty" toast and nothing
        // saved; the placeholder stays and the list stays gone.
        addNote(activity, "  ");
        assertEquals("Notes Empty", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.placeholder_txt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(android.R.id.list).getVisibility());
    }

    @Test
    public void startedWithNotesOpensDialogWithThem() {
        // With "notes_boolean" true, the screen opens the dialog at once, prefilled with the
        // "notes" extra with its markup removed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesActivity.class)
                .putExtra("notes_boolean", true).putExtra("notes", "<b>Psalm</b> 23");
        Robolectric.buildActivity(NotesActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Psalm 23", ((EditText) dialog.findViewById(R.id.notesEditText)).getText().toString());
    }

    @Test
    public void toggleRevealShowsGoneViewAndHidesShownOne() {
        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class).setup().get();
        LinearLayout deleteView = activity.findViewById(R.id.deleteView);
        // The 600 ms wait lets the reveal animation finish before the visibility is checked; a
        // second call on the now visible view hides it.
        activity.toggleReveal(deleteView, true);
        idle(600);
        assertEquals(View.VISIBLE, deleteView.getVisibility());
        activity.toggleReveal(deleteView, true);
        idle(600);
        assertEquals(View.GONE, deleteView.getVisibility());
    }

    /**
     * Uses the same "dd MMM yyyy" format and default locale the list header is expected in.
     */
    private static String today() {
        return new SimpleDateFormat("dd MMM yyyy").format(new Date());
    }
}
