/*
 * Shows one list of reminders in a RecyclerView, where the integer "TYPE" argument selects which
 * reminders the database returns and the value 2 also switches the empty-state text and icon to
 * the inactive variants. The list is loaded when the view is created. It is reloaded on every
 * resume, and whenever a local broadcast with action "BROADCAST_REFRESH" arrives while the
 * fragment is resumed. The same List object is held by the fragment and the adapter, so every
 * reload changes that list in place before notifying the adapter.
 */
package com.sysano.Reminder.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysano.Reminder.adapters.ReminderAdapter;
import com.sysano.bbebible.R;

import java.util.List;

import app.core.reminder.database.ReminderDatabase;
import app.core.reminder.model.ReminderItem;

public class TabFragment extends Fragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.empty_icon)
    ImageView emptyIcon;

    /**
     * Same instance handed to the adapter in onViewCreated, so refreshReminders must clear and
     * refill it rather than assign a new list, or the adapter would keep showing the old items.
     */
    private List<ReminderItem> reminders;

    private ReminderAdapter reminderAdapter;

    /**
     * Read once from the "TYPE" argument and passed to getReminders on every load; 2 also selects
     * the inactive empty-state text and icon.
     */
    private int listType;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields from the inflated view; it must run before any of them are
        // touched below.
        ButterKnife.bind(this, view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The fragment must be created with an arguments Bundle, since getArguments() is
        // dereferenced directly; a Bundle without "TYPE" gives 0.
        listType = getArguments().getInt("TYPE");


        if(listType == 2){
            emptyText.setText(R.string.no_inactive);
            emptyIcon.setImageResource(R.drawable.ic_notifications_off_black_empty);
        }

        reminders = loadReminders();

        reminderAdapter = new ReminderAdapter(getContext(), reminders);
        recyclerView.setAdapter(reminderAdapter);

        // Only the empty case is handled here; the reverse switch back to the list is done in
        // refreshReminders.
        if (reminderAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tabs, container, false);
    }

    /**
     * Any broadcast matching the filter registered in onResume reloads the list.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshReminders();
        }
    };

    // Stops listening for list refresh broadcasts
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    /**
     * Gets the database instance with the application context, reads the reminders for the current
     * listType, closes the database and returns the list. It is called both for the first load and
     * for each refresh.
     */
    public List<ReminderItem> loadReminders() {
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext().getApplicationContext());
        List<ReminderItem> reminderItems = reminderDatabase.getReminders(listType);
        reminderDatabase.close();
        return reminderItems;
    }

    /**
     * Replaces the shared list's contents with a fresh load, then sets both visibilities both
     * ways. For example, going from 0 to 3 reminders shows the RecyclerView and hides the empty
     * view, and going back to 0 reverses that.
     */
    public void refreshReminders() {
        reminders.clear();
        reminders.addAll(loadReminders());
        reminderAdapter.notifyDataSetChanged();
        if (reminderAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    // Starts listening for list refresh broadcasts and reloads the list
    @Override
    public void onResume() {
        // Only intents with exactly this action, sent through LocalBroadcastManager, reach
        // refreshReceiver, and only between this call and the matching unregister in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver,
                new IntentFilter("BROADCAST_REFRESH"));
        // On first display this reads the database a second time right after onViewCreated, which
        // is what sets the list-visible state when there are items.
        refreshReminders();
        super.onResume();
    }
}
