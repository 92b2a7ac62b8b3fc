package com.sysano.Activity;

import android.database.Cursor;

import app.database.WordDatabase;

/**
 * Lists the bundled Bible words, each row a word with its meaning.
 */
public class BibleDictionary extends ListScreen {

    public BibleDictionary() {
        super("Dictionary");
    }

    @Override
    void loadRows() {
        WordDatabase database = new WordDatabase(this);
        database.prepareDatabase();
        Cursor cursor = database.queryWords();
        // Column 1 is the word, column 2 its meaning.
        for (boolean more = cursor.getCount() > 0; more; more = cursor.moveToNext()) {
            addRow(cursor.getString(1) + ": " + cursor.getString(2), null);
        }
        cursor.close();
        database.close();
    }
}
