/*
 * Feeds an expandable list from a list of day keys, which sets the group order, and two maps from
 * each key to that day's note texts and to their extras. Every position is turned into a key
 * through groupTitles, so each title must be a key in both maps, and both maps must hold lists of
 * the same length for that key. The constructor keeps only the context and these three structures;
 * the list view, placeholder, animations, buttons and image passed to it are not stored by this
 * class. Each row layout is inflated once and reused after that.
 */
package app.core.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysano.bbebible.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;

/**
 * One group a day (its yyyyMMdd key shown as a date), under it that day's notes as HTML, each
 * with its extra (the time it was saved).
 */
public class NotesListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groupTitles;
    /**
     * Both maps use the same day strings as groupTitles, and for a given day the extra at index i
     * belongs to the note at index i.
     */
    private final HashMap<String, List<String>> children, extras;

    public NotesListAdapter(Context context, List<String> groupTitles,
            HashMap<String, List<String>> children, HashMap<String, List<String>> extras,
            ExpandableListView listView, TextView placeholder, Animation openAnimation,
            Animation closeAnimation, TextView addButton, TextView backButton, ImageView mainPage) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.children = children;
        this.extras = extras;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes only from the children map, so a title with no entry there throws a
        // NullPointerException here.
        return children.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, which shift when notes are added, so they are reported as
        // not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.notes_group_row, parent, false);
        // The root of notes_group_row is itself the TextView, so this cast fails if that layout
        // gets a wrapper.
        TextView dayText = (TextView) convertView;
        String day = groupTitles.get(groupPosition);
        // If a key does not parse, the stack trace is printed and the raw key is shown unchanged.
        // The month name follows the default locale.
        try {
            // For example, "20240105" shows as "05 Jan 2024".
            day = new SimpleDateFormat("dd MMM yyyy").format(new SimpleDateFormat("yyyyMMdd").parse(day));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dayText.setText(day);
        dayText.setTypeface(AppUtils.fontType == 0 ? AppUtils.codaFont : AppUtils.centuryFont);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.notes_child_row, parent, false);
        String day = groupTitles.get(groupPosition);
        TextView noteText = convertView.findViewById(R.id.notes_child_text);
        TextView timeText = convertView.findViewById(R.id.notes_child_time);
        // Notes are stored as HTML markup and rendered here, while the time is shown as plain
        // text.
        noteText.setText(Html.fromHtml(children.get(day).get(childPosition)));
        timeText.setText(extras.get(day).get(childPosition));
        return convertView;
    }
}
