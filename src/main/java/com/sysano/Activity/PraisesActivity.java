/*
 * Adds a search field to the list screen. loadRows lists every praise and keeps the database in a
 * field, and each edit of the field rebuilds the three row lists from a database search, then
 * redraws the list. loadRows runs before ListScreen creates the adapter, but the watcher only
 * fires on later edits, so the adapter exists by then.
 */
package com.sysano.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.sysano.bbebible.R;

import app.database.QuoteDatabase;

import java.util.ArrayList;

/**
 * Lists the bundled praises, and as the search field changes, those whose title holds its text.
 */
public class PraisesActivity extends ListScreen {

    QuoteDatabase database;

    public PraisesActivity() {
        super("1000 Praises");
    }

    @Override
    void loadRows() {
        database = new QuoteDatabase(this);
        database.prepareDatabase();
        addRows(database.queryThousandPraises());
        // The field comes from list_screen, which PlainPage.onCreate has already added before
        // loadRows runs.
        EditText searchField = findViewById(R.id.search_field);
        searchField.setVisibility(View.VISIBLE);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchPraises(s.toString());
            }
        });
    }

    private void searchPraises(String keyword) {
        // The three lists are cleared together so their indices stay aligned. With no match, the
        // list is shown empty.
        titles.clear();
        glyphs.clear();
        texts.clear();
        // searchPraises gives titles, texts and numbers; an empty list or null when none match.
        ArrayList<ArrayList<String>> found = database.searchPraises(keyword);
        if (found != null && found.size() > 0) {
            for (int i = 0; i < found.get(0).size(); i++) {
                // Index 0 holds the titles and index 1 the texts at the same positions, and the
                // numbers are not used.
                addRow(found.get(0).get(i), found.get(1).get(i));
            }
        }
        // The adapter holds the same titles list, so this redraws it with the new rows.
        adapter.notifyDataSetChanged();
    }
}
