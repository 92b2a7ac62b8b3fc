/*
 * Robolectric tests of the list screens built on the bundled poem, quote and word databases, and
 * of those database classes. They check list sizes and items, the intent a tap starts, and title
 * search. They also check that each handle opened during preparation or search is closed again,
 * and that a database copied on first use is kept on later openings. Fonts load before each test,
 * as the launcher loads them before any screen opens.
 */
package com.sysano.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.sysano.bbebible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.database.PoemDatabase;
import app.database.QuoteDatabase;
import app.database.WordDatabase;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DatabaseScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppUtils.getInstance().loadFonts(context);
    }

    /**
     * Each screen's list uses the framework list id.
     */
    private static ListView list(Activity activity) {
        return activity.findViewById(android.R.id.list);
    }

    /**
     * Clicks the row with a null view, which performItemClick accepts. Returns the next activity
     * the screen started, or null when the tap started none.
     */
    private static Intent tap(Activity activity, int position) {
        list(activity).performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachScreenListsItsAssetAndOpensAnItem() {
        Activity poems = Robolectric.buildActivity(ChristianPoetry.class).setup().get();
        assertEquals(4, list(poems).getAdapter().getCount());
        Intent poem = tap(poems, 1);
        assertEquals("O God, Our Help in Ages Past (Isaac Watts)", poem.getStringExtra("title"));
        // Verses travel as one string joined with "~~", so this poem splits into two parts.
        assertEquals(2, poem.getStringExtra("verses").split("~~").length);

        Activity quotes = Robolectric.buildActivity(Quotes.class).setup().get();
        assertEquals("Wisdom", list(quotes).getAdapter().getItem(3));
        Intent wisdom = tap(quotes, 3);
        // A quote topic opens the same detail screen as a popular-verse topic, with its quotes as
        // the "~~"-joined verses.
        assertEquals(PopularVersesDetail.class.getName(), wisdom.getComponent().getClassName());
        assertEquals("Wisdom", wisdom.getStringExtra("title"));
        assertEquals(3, wisdom.getStringExtra("verses").split("~~").length);

        Activity words = Robolectric.buildActivity(BibleDictionary.class).setup().get();
        ListAdapter adapter = list(words).getAdapter();
        assertEquals(7, adapter.getCount());
        assertEquals("Amen: So be it; said to agree with a prayer or a word of praise.", adapter.getItem(1));
        // Tapping a dictionary row starts nothing.
        assertNull(tap(words, 1));
    }

    @Test
    public void praiseSearchListsMatchingTitlesOnly() {
        Activity praises = Robolectric.buildActivity(PraisesActivity.class).setup().get();
        ListAdapter adapter = list(praises).getAdapter();
        assertEquals(7, adapter.getCount());
        EditText search = praises.findViewById(R.id.search_field);
        // The adapter fetched before typing reports the new count, so filtering updates that
        // adapter in place. Matching ignores case, since "bless" finds "Bless the LORD, O my
        // soul".
        search.setText("bless");
        assertEquals(2, adapter.getCount());
        assertEquals("Bless the LORD, O my soul", adapter.getItem(0));
        assertEquals("I will bless the LORD at all times", adapter.getItem(1));
        // A word found in no title leaves the list empty.
        search.setText("Zion");
        assertEquals(0, adapter.getCount());
    }

    /**
     * Every handle returned by the overridden getReadableDatabase calls, in opening order.
     */
    private final List<SQLiteDatabase> opened = new ArrayList<>();

    private SQLiteDatabase kept(SQLiteDatabase db) {
        opened.add(db);
        return db;
    }

    @Test
    public void firstCopyLeavesNoConnectionOnTheEmptyFile() {
        // Each anonymous subclass records the handle its preparation opens. The three preparations
        // must open exactly three handles and close each one.
        new PoemDatabase(context) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                return kept(super.getReadableDatabase());
            }
        }.prepareDatabase();
        new QuoteDatabase(context) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                return kept(super.getReadableDatabase());
            }
        }.prepareDatabase();
        new WordDatabase(context) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                return kept(super.getReadableDatabase());
            }
        }.prepareDatabase();
        assertEquals(3, opened.size());
        for (SQLiteDatabase db : opened) assertFalse(db.isOpen());
    }

    @Test
    public void eachSearchClosesTheHandleOfTheOneBefore() {
        QuoteDatabase quotes = new QuoteDatabase(context);
        quotes.prepareDatabase();
        quotes.searchPraises("bless");
        // The private "database" field holds the handle of the last search; it is read by
        // reflection before the next search.
        SQLiteDatabase first = ReflectionHelpers.getField(quotes, "database");
        // "LORD" gives a first result list of four entries, and running that search closes the
        // handle the "bless" search left open.
        assertEquals(4, quotes.searchPraises("LORD").get(0).size());
        assertFalse(first.isOpen());
    }

    @Test
    public void secondOpeningKeepsTheCopiedDatabase() {
        Robolectric.buildActivity(ChristianPoetry.class).setup().get();
        // Opens the copied file directly, as a separate connection, and adds a row the bundled
        // asset lacks.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("po.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        row.put("title", "Added");
        row.put("poem", "Line");
        db.insert("poems", null, row);
        db.close();
        Activity again = Robolectric.buildActivity(ChristianPoetry.class).setup().get();
        // Five rows, with "Added" last, show that the second opening reused the changed file
        // instead of copying the asset over it.
        assertEquals(5, list(again).getAdapter().getCount());
        assertEquals("Added", list(again).getAdapter().getItem(4));
    }
}
