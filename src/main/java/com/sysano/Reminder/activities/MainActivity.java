/*
 * Shows the reminders in the PlainPage frame, with two tabs above a fragment container. The first
 * creation and each tab tap build a fresh TabFragment whose "TYPE" argument is 1 or 2 and swap it
 * into R.id.fragment_container.
 */
package com.sysano.Reminder.activities;

import android.os.Bundle;
import android.view.View;

import com.sysano.Activity.PlainPage;
import com.sysano.Reminder.fragments.TabFragment;
import com.sysano.bbebible.R;

/**
 * The reminders screen: a TabFragment for the active (TYPE 1) or the inactive (TYPE 2) reminders,
 * switched by the two tabs.
 */
public class MainActivity extends PlainPage {

    public MainActivity() {
        super("REMINDER");
    }

    @Override
    protected View createContent() {
        View tabs = getLayoutInflater().inflate(R.layout.activity_reminder, null);
        tabs.findViewById(R.id.tab_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        tabs.findViewById(R.id.tab_inactive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(2);
            }
        });
        return tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment it had, so replacing it
        // here would throw away the tab the user was on.
        if (savedInstanceState == null)
            showTab(1);
    }

    private void showTab(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        // No back-stack entry is added, so Back leaves the screen instead of stepping back through
        // tab switches.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
