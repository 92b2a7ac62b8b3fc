/*
 * Builds the settings page inside the PlainPage frame and writes each choice to the default
 * SharedPreferences as soon as it is made. createContent shows each font option in its own
 * typeface, checks the current one from AppUtils.fontType, and fills a 24-hour picker from the
 * stored time. Picker changes store the new time and reschedule the daily alarm through
 * LauncherActivity. pickColour and pickFont take the tapped view and store a colour code or a font
 * number.
 */
package com.sysano.Activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TimePicker;

import com.sysano.bbebible.LauncherActivity;
import com.sysano.bbebible.R;

import app.util.AppUtils;

/**
 * Writes the preferences the screens read: "BG_CLR_CODE" from a few swatches, "FONT_TYPE"
 * (0 Coda, 1 Century) and "notificationtime" ("HH:mm"), which schedules the daily verse anew.
 */
public class SettingsActivity extends PlainPage {

    public SettingsActivity() {
        super("SETTINGS");
    }

    @Override
    protected View createContent() {
        View settingsView = getLayoutInflater().inflate(R.layout.settings_page, null);
        RadioButton coda = settingsView.findViewById(R.id.settings_coda);
        coda.setTypeface(AppUtils.codaFont);
        RadioButton century = settingsView.findViewById(R.id.settings_century);
        century.setTypeface(AppUtils.centuryFont);
        (AppUtils.fontType == 0 ? coda : century).setChecked(true);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An unset time reads as "06:00", the same default scheduleDailyVerse uses, so the picker
        // shows the time the alarm is set for; split yields the hour and the minute strings.
        String[] time = preferences.getString("notificationtime", "06:00").split(":");
        TimePicker timePicker = settingsView.findViewById(R.id.settings_timepicker);
        timePicker.setIs24HourView(true);
        timePicker.setHour(Integer.parseInt(time[0]));
        timePicker.setMinute(Integer.parseInt(time[1]));
        // Set after the stored time, so only the user's changes reschedule.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                try {
                    // %02d pads both parts, so 7 and 5 store "07:05", the "HH:mm" form that this
                    // page and scheduleDailyVerse split on ":". The write comes first because
                    // scheduleDailyVerse reads the time back from the preferences.
                    preferences.edit().putString("notificationtime",
                            String.format("%02d:%02d", hourOfDay, minute)).commit();
                    LauncherActivity.scheduleDailyVerse(SettingsActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return settingsView;
    }

    /**
     * A swatch's tag holds its colour code.
     */
    public void pickColour(View swatch) {
        // The cast expects each swatch's tag to be a String.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("BG_CLR_CODE", (String) swatch.getTag()).commit();
        applyBackgroundColor();
    }

    public void pickFont(View fontButton) {
        // Any view other than settings_coda counts as Century (1). The static field changes at
        // once, so code reading AppUtils.fontType sees the choice without rereading the
        // preference.
        AppUtils.fontType = fontButton.getId() == R.id.settings_coda ? 0 : 1;
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("FONT_TYPE", AppUtils.fontType).commit();
    }
}
