/*
 * Drives Homepage directly, started with the same extras the launcher sends, and checks its title,
 * background colour, menu targets, verse popup, share chooser, back-to-exit timing, and the colour
 * and font chosen in settings. The helpers build the home screen, read a view's text or background
 * colour, and click a menu position, returning the intent that click started. Where the screen
 * posts work with a delay, the tests advance the main looper's clock before reading results.
 */
package com.sysano.bbebible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysano.Activity.*;
import com.sysano.PopupActivity.PopupActivity;
import com.sysano.Reminder.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.database.BibleDatabase;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // As the launcher starts it, on John 3:16.
    private ActivityController<Homepage> startHome() {
        // Loaded before every build, since each test calls this helper to build its home screen.
        AppUtils.getInstance().loadFonts(context);
        // The short casts matter because the reader uses getShortExtra. An int extra would make it
        // return its default instead.
        Intent intent = new Intent(context, Homepage.class).putExtra("book", (short) 43)
                .putExtra("chapter", (short) 3).putExtra("version", (short) 16);
        return Robolectric.buildActivity(Homepage.class, intent).setup();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int background(Activity home) {
        // The cast assumes the background is a plain colour. Any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) home.findViewById(R.id.homeFlayout).getBackground()).getColor();
    }

    private Intent clickMenu(Homepage home, int position) {
        ((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, position, position);
        // Consumes the started intent. It is null when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsTitleMenuAndColour() {
        // Stored before the home screen is built, so it is read during startup.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("BG_CLR_CODE", "#2E7D32").commit();
        Homepage home = startHome().get();
        assertEquals("BBE BIBLE", text(home, R.id.homeTitle));
        assertEquals(22, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertEquals(Color.parseColor("#2E7D32"), background(home));
    }

    @Test
    public void menuOpensEachScreen() {
        Homepage home = startHome().get();
        // Indexed by grid position. A null entry marks a position that only shows the "Upcoming
        // Feature" toast. Position 16 opens SettingsActivity, which the last test relies on.
        Class<?>[] screens = {BooksListPage.class, SearchActivity.class, WordSearch.class, null,
                BibleDictionary.class, PraisesActivity.class, Quotes.class, ChristianPoetry.class,
                Highlight.class, Bookmark.class, PopularVerse.class, null, NotesActivity.class, null,
                MainActivity.class, BooksListPage.class, SettingsActivity.class, VisitUs.class,
                NearByChurches.class, AboutUs.class, null, null};
        for (int i = 0; i < screens.length; i++) {
            // Reset so the toast read below can only come from this click.
            ShadowToast.reset();
            Intent next = clickMenu(home, i);
            if (screens[i] == null) {
                assertNull(next);
                assertEquals("Upcoming Feature", ShadowToast.getTextOfLatestToast());
                continue;
            }
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each target is built with the intent the menu produced and must not finish itself on
            // start.
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], next).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void verseButtonOpensPopupWithTheVerse() {
        Homepage home = startHome().get();
        home.findViewById(R.id.button_morph_verseofday).performClick();
        // Runs any work the click posts with a delay of up to one second, including starting the
        // popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(home).getNextStartedActivity();
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, next).setup().get();

        BibleDatabase bibleDatabase = new BibleDatabase(context);
        // Same reference as the launch extras. The popup must show the text in the NKJ column.
        Cursor verse = bibleDatabase.getVerse(43, 3, (short) 16);
        assertEquals(" John 3:16 ", text(popup, R.id.popup_reference));
        assertEquals(verse.getString(verse.getColumnIndex("NKJ")), text(popup, R.id.popup_text));
        verse.close();
        bibleDatabase.close();
        // The popup root must carry this transition name for the shared morph transition from the
        // button.
        assertEquals("morph_view_transition", popup.findViewById(R.id.popup_root).getTransitionName());
        popup.findViewById(R.id.popup_root).performClick();
        assertTrue(popup.isFinishing());
    }

    /**
     * Builds the page and returns the first child of its plain_content frame, where these pages
     * put their content.
     */
    private View content(Class<? extends Activity> page) {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        return ((FrameLayout) activity.findViewById(R.id.plain_content)).getChildAt(0);
    }

    @Test
    public void pagesShowBooksAboutTextAndWebsiteLink() {
        AppUtils.getInstance().loadFonts(context);
        // One list entry for each of the 66 books.
        assertEquals(66, ((ListView) content(BooksListPage.class)).getAdapter().getCount());
        String about = ((TextView) content(AboutUs.class)).getText().toString();
        // The about text begins with share_txt, then " 1.0", then a blank line.
        assertTrue(about.startsWith(context.getString(R.string.share_txt) + " 1.0\n\n"));
        // Only the first URL span in the text is checked.
        assertEquals(context.getString(R.string.website), ((TextView) content(VisitUs.class)).getUrls()[0].getURL());
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The title icon acts as back and finishes the page.
        search.findViewById(R.id.title_icon).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void shareOpensChooserWithPlainText() {
        Homepage home = startHome().get();
        home.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must be plain, with no "<br/>" markup left in it.
        assertFalse(text.contains("<br/>"));
        assertTrue(text.startsWith(context.getString(R.string.facebooktxt1) + "\n\n"));
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        Homepage home = startHome().get();
        // The first press only arms the exit and does not finish the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // 2.1 seconds is past the two-second window, so the next press arms the exit again instead
        // of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A second press within the window finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void colourAndFontPickedInSettingsApplyOnReturn() {
        ActivityController<Homepage> controller = startHome();
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, clickMenu(controller.get(), 16)).setup();
        // Home is paused and stopped, as when settings covers it.
        controller.pause().stop();
        settings.get().findViewById(R.id.settings_colour2).performClick();
        settings.get().findViewById(R.id.settings_century).performClick();
        settings.pause().stop().destroy();
        // Restarting and resuming, as on return, is when the new colour must be applied.
        controller.restart().resume();

        // The settings_colour2 button is expected to select #8B1A1A.
        assertEquals(Color.parseColor("#8B1A1A"), background(controller.get()));
        // A freshly built home screen must use the same Typeface object as AppUtils.centuryFont.
        TextView title = startHome().get().findViewById(R.id.homeTitle);
        assertSame(AppUtils.centuryFont, title.getTypeface());
    }
}
