package com.sysano.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysano.bbebible.R;

import app.util.AppUtils;

/**
 * A screen with PopularVerse's header: the title in the chosen font, a back glyph that finishes,
 * and the background colour of "BG_CLR_CODE". Subclasses give the title and, if any, the content
 * shown below the header.
 */
public abstract class PlainPage extends AppCompatActivity {

    private final String title;

    protected PlainPage(String title) {
        this.title = title;
    }

    /**
     * The view shown below the header, or null for an empty page.
     */
    protected View createContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_page);

        try {
            TextView titleText = findViewById(R.id.l_title);
            titleText.setText(title);
            titleText.setTypeface(AppUtils.fontType == 0 ? AppUtils.codaFont : AppUtils.centuryFont);

            TextView backIcon = findViewById(R.id.title_icon);
            backIcon.setText("\u0048");
            backIcon.setTypeface(AppUtils.appBasicsFont);
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlainPage.this.finish();
                }
            });

            applyBackgroundColor();

            View content = createContent();
            if (content != null) {
                FrameLayout contentFrame = findViewById(R.id.plain_content);
                contentFrame.addView(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A text for the content, padded from the screen's edges.
    TextView paddedText(CharSequence text) {
        TextView textView = new TextView(this);
        int padding = AppUtils.toPixels(this, 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        return textView;
    }

    void applyBackgroundColor() {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String bgColor = preferences.getString("BG_CLR_CODE", "#145693");

            RelativeLayout header = findViewById(R.id.plain_header);
            header.setBackgroundColor(Color.parseColor(bgColor));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(bgColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
