/*
 * Robolectric tests that read BibleDatabase's bundled data in the test application's context. One
 * test reads a single verse by book, chapter and verse and checks its text. The other checks that
 * two separate database objects give the same verse of the day.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BibleDatabaseTest {

    @Test
    public void getVerseGivesTheBundledText() {
        // The verse number is passed as a short, and the text is read from the "NKJ" column.
        Cursor verse = new BibleDatabase(RuntimeEnvironment.getApplication()).getVerse(43, 3, (short) 16);
        assertEquals("For God so loved the world, that he gave his only begotten Son, that whosoever"
                + " believeth in him should not perish, but have everlasting life.",
                verse.getString(verse.getColumnIndex("NKJ")));
        verse.close();
    }

    @Test
    public void verseOfDayStaysTheSameThroughTheDay() {
        // Two separate instances are used, so the pick must come from the data and the day, not
        // from state kept in one object.
        Cursor first = new BibleDatabase(RuntimeEnvironment.getApplication()).getVerseOfDay();
        Cursor second = new BibleDatabase(RuntimeEnvironment.getApplication()).getVerseOfDay();
        for (String column : new String[]{"book", "chapter", "verse"})
            assertEquals(first.getShort(first.getColumnIndex(column)),
                    second.getShort(second.getColumnIndex(column)));
        first.close();
        second.close();
    }
}
