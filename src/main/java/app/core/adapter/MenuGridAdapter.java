package app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysano.bbebible.R;

import app.util.AppUtils;

/**
 * Home menu grid: one cell per entry, the glyph in the icons font above the name in the title
 * font. glyphs and names are parallel arrays.
 */
public class MenuGridAdapter extends BaseAdapter {
    private Context context;
    private String[] glyphs;
    private String[] names;

    public MenuGridAdapter(Context context, String[] glyphs, String[] names) {
        this.context = context;
        this.glyphs = glyphs;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_grid_item, parent, false);
        }
        TextView glyph = convertView.findViewById(R.id.menu_glyph);
        glyph.setText(glyphs[position]);
        glyph.setTypeface(AppUtils.appIconsFont);
        TextView name = convertView.findViewById(R.id.menu_name);
        name.setText(names[position]);
        // Read on every bind, so a font changed in settings shows after notifyDataSetChanged.
        name.setTypeface(AppUtils.fontType == 0 ? AppUtils.codaFont : AppUtils.centuryFont);
        return convertView;
    }
}
