package app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysano.bbebible.R;

import app.util.AppUtils;

import java.util.ArrayList;

/**
 * One row per title: its glyph beside the title, in the given row layout. The glyphs list holds
 * one entry per title, in title order.
 */
public class ChristianPoetryAdapter extends ArrayAdapter<String> {

    private final int layout;
    private final ArrayList<String> glyphs;

    // type tells which screen the rows belong to (2 for PopularVerse); the rows look the same.
    public ChristianPoetryAdapter(Context context, int layout, ArrayList<String> titles, ArrayList<String> glyphs, int type) {
        super(context, layout, titles);
        this.layout = layout;
        this.glyphs = glyphs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView glyph = convertView.findViewById(R.id.row_glyph);
        TextView title = convertView.findViewById(R.id.row_title);
        glyph.setText(glyphs.get(position));
        glyph.setTypeface(AppUtils.appIconsFont);
        title.setText(getItem(position));
        title.setTypeface(AppUtils.fontType == 0 ? AppUtils.codaFont : AppUtils.centuryFont);
        return convertView;
    }
}
