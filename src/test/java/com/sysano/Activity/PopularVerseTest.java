/*
 * Robolectric tests of the popular-verse topic list and its detail screen. A topic tap starts
 * PopularVersesDetail with the topic title and its "~~"-joined verses. The detail screen shows one
 * row per verse and colours the rows from a fixed palette. It shares a row's verse as plain text
 * through a chooser.
 */
package com.sysano.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sysano.bbebible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PopularVerseTest {

    @Before
    public void setUp() {
        AppUtils.getInstance().loadFonts(RuntimeEnvironment.getApplication());
    }

    @Test
    public void topicOpensDetailWithItsVerses() {
        PopularVerse topics = Robolectric.buildActivity(PopularVerse.class).setup().get();
        ListView list = topics.findViewById(android.R.id.list);
        assertEquals(11, list.getAdapter().getCount());
        // Position 10 is the last of the eleven topics.
        list.performItemClick(null, 10, 10);
        Intent intent = shadowOf(topics).getNextStartedActivity();
        assertEquals(PopularVersesDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mother Verses", intent.getStringExtra("title"));
        // The verses extra is the whole string resource, not yet split.
        assertEquals(topics.getString(R.string.MotherVerses), intent.getStringExtra("verses"));

        PopularVersesDetail detail = Robolectric.buildActivity(PopularVersesDetail.class, intent).setup().get();
        assertEquals("Mother Verses", ((TextView) detail.findViewById(R.id.l_title)).getText().toString());
        ListView verses = detail.findViewById(android.R.id.list);
        assertEquals(3, verses.getAdapter().getCount());
        TextView first = verses.getAdapter().getView(0, null, verses).findViewById(R.id.verse_text);
        // A row shows the reference and the verse text on separate lines.
        assertEquals("Proverbs 31:28\nHer children arise up, and call her blessed; her husband also, and he praiseth her.",
                first.getText().toString());
    }

    @Test
    public void rowsCycleThePaletteAndShareAsPlainText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopularVersesDetail.class)
                .putExtra("title", "T").putExtra("verses", "a~~b~~c~~d~~e~~f~~g~~<b>John 3:16</b><br/>For God so loved~");
        PopularVersesDetail detail = Robolectric.buildActivity(PopularVersesDetail.class, intent).setup().get();
        ListView list = detail.findViewById(android.R.id.list);
        // Six colours cycle by position. Rows 6 and 7 take palette entries 0 and 1 again, since 6
        // mod 6 = 0 and 7 mod 6 = 1.
        String[] expected = {"#ff5e8b", "#40e194", "#1f6eff", "#ffc574", "#9e88ff", "#a7ba04", "#ff5e8b", "#40e194"};
        View row = null;
        for (int i = 0; i < expected.length; i++) {
            row = list.getAdapter().getView(i, null, list);
            assertEquals(Color.parseColor(expected[i]), ((ColorDrawable) row.getBackground()).getColor());
        }
        // After the loop, row holds position 7, the marked-up verse.
        row.findViewById(R.id.verse_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text drops the tags, turns <br/> into a line break and has no trailing "~".
        assertEquals("John 3:16\nFor God so loved", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
