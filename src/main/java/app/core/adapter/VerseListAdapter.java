/*
 * Binds each verse string from the array to a recycled row, reading the colour list at the same
 * position, so that list needs at least one entry per verse. Clicking the share glyph casts the
 * adapter's context to PopularVersesDetail, so the share action only works when the adapter was
 * built with that activity.
 */
package app.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysano.Activity.PopularVersesDetail;
import com.sysano.bbebible.R;

import app.util.AppUtils;

import java.util.ArrayList;

/**
 * One row per verse, shown as HTML on its colour (same index in colours), with a share glyph that
 * hands the verse to PopularVersesDetail.shareVerses.
 */
public class VerseListAdapter extends ArrayAdapter<String> {

    private final ArrayList<String> colours;

    public VerseListAdapter(Context context, String[] verses, ArrayList<String> colours) {
        super(context, R.layout.verse_list_item, verses);
        this.colours = colours;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.verse_list_item, parent, false);
        }
        final String verse = getItem(position);
        try {
            // Color.parseColor throws on a string it cannot read. The catch then skips the rest of
            // the binding, and a recycled row keeps its old text.
            convertView.setBackgroundColor(Color.parseColor(colours.get(position)));
            TextView verseText = convertView.findViewById(R.id.verse_text);
            verseText.setText(Html.fromHtml(verse));
            verseText.setTypeface(AppUtils.fontType == 0 ? AppUtils.codaFont : AppUtils.centuryFont);
            TextView share = convertView.findViewById(R.id.verse_share);
            share.setText("a");
            share.setTypeface(AppUtils.holyFont);
            // Each bind sets a new listener that captures this row's verse, so a recycled view
            // always shares the verse it now shows.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PopularVersesDetail) getContext()).shareVerses(verse);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
