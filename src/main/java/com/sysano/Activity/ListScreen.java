package com.sysano.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sysano.bbebible.R;

import app.core.adapter.ChristianPoetryAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * PlainPage's header over a list, for the screens that list a bundled database. Subclasses fill
 * the rows in loadRows; tapping a row that has a text opens it in PopularVersesDetail.
 */
public abstract class ListScreen extends PlainPage {

    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> glyphs = new ArrayList<String>();
    ArrayList<String> texts = new ArrayList<String>();
    ChristianPoetryAdapter adapter;

    ListScreen(String title) {
        super(title);
    }

    // Calls the database's prepareDatabase, then adds the rows.
    abstract void loadRows();

    void addRow(String title, String text) {
        titles.add(title);
        glyphs.add("\u006F");
        texts.add(text);
    }

    // Adds a row per record from the cursor's columns 1 (title) and 2 (text), then closes it.
    void addRows(Cursor cursor) {
        for (boolean more = cursor.getCount() > 0; more; more = cursor.moveToNext()) {
            addRow(cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
    }

    @Override
    protected View createContent() {
        return getLayoutInflater().inflate(R.layout.list_screen, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            try {
                loadRows();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ListView list = findViewById(android.R.id.list);
            list.setDivider(null);
            adapter = new ChristianPoetryAdapter(this, R.layout.christian_poetry_adapter_layout, titles, glyphs, 1);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows without a text (dictionary words, quote categories with no quotes)
                    // open nothing.
                    if (texts.get(position) == null) return;
                    Intent intent = new Intent(ListScreen.this, PopularVersesDetail.class);
                    intent.putExtra("title", titles.get(position));
                    intent.putExtra("verses", texts.get(position));
                    startActivity(intent);
                    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                }
            });
            AppUtils.getInstance().loadBannerAd(this, AppUtils.adUnitId1, findViewById(R.id.ad_view_container));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
