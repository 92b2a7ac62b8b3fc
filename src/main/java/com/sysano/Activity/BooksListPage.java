package com.sysano.Activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sysano.bbebible.R;

/**
 * The books of the Bible, in order. Opened from the menu with the extra "flag" 0, or 111 for
 * CONTINUE; both show the same list.
 */
public class BooksListPage extends PlainPage {

    public BooksListPage() {
        super("BBE BIBLE");
    }

    @Override
    protected View createContent() {
        ListView booksList = new ListView(this);
        booksList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.Book)));
        return booksList;
    }
}
