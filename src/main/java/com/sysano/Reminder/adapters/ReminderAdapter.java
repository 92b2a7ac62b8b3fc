/*
 * Feeds a RecyclerView one row per ReminderItem. onCreateViewHolder inflates reminder_item, and
 * its ViewHolder looks up the three text views once. onBindViewHolder then fills them for
 * whichever position a recycled row is reused at. The list is held by reference, so changes to it
 * show only after the caller notifies the adapter.
 */
package com.sysano.Reminder.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysano.bbebible.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.core.reminder.model.ReminderItem;

/**
 * One row per reminder: its title, its text and its time.
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ViewHolder> {

    private Context context;
    private List<ReminderItem> reminders;

    public ReminderAdapter(Context context, List<ReminderItem> reminders) {
        this.context = context;
        this.reminders = reminders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves the attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.reminder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReminderItem item = reminders.get(position);
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        // item.time is taken as epoch milliseconds and shown as day, short month, year and 24-hour
        // time, in the default locale and time zone.
        holder.time.setText(new SimpleDateFormat("dd MMM yyyy, HH:mm").format(new Date(item.time)));
    }

    @Override
    public int getItemCount() {
        // Counts the shared list as it stands at call time.
        return reminders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.reminder_title);
            content = itemView.findViewById(R.id.reminder_text);
            time = itemView.findViewById(R.id.reminder_time);
        }
    }
}
