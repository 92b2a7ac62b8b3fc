package com.sysano.Activity;

import android.database.Cursor;

import app.database.QuoteDatabase;

import java.util.ArrayList;

/**
 * Lists the quote categories; tapping one shows its quotes in PopularVersesDetail.
 */
public class Quotes extends ListScreen {

    public Quotes() {
        super("Quotes");
    }

    @Override
    void loadRows() {
        QuoteDatabase database = new QuoteDatabase(this);
        database.prepareDatabase();
        // Column 0 is the category's id, column 1 its name.
        ArrayList<String> ids = new ArrayList<String>();
        Cursor cursor = database.queryCategories();
        for (boolean more = cursor.getCount() > 0; more; more = cursor.moveToNext()) {
            ids.add(cursor.getString(0));
            addRow(cursor.getString(1), null);
        }
        cursor.close();
        // Each quote (column 2) joins its category's text (category id at column 1), "~~" between.
        cursor = database.queryQuotes();
        for (boolean more = cursor.getCount() > 0; more; more = cursor.moveToNext()) {
            int i = ids.indexOf(cursor.getString(1));
            String text = texts.get(i);
            texts.set(i, text == null ? cursor.getString(2) : text + "~~" + cursor.getString(2));
        }
        cursor.close();
        database.close();
    }
}
