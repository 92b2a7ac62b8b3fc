package com.sysano.PopupActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysano.bbebible.Homepage;
import com.sysano.bbebible.R;

/**
 * The verse of the day in a card over a dimmed screen. Its root is the target of Homepage's
 * "morph_view_transition"; a tap outside the card or on close dismisses it.
 */
public class PopupActivity extends AppCompatActivity {

    /**
     * The popup has a single look, so the morph type is not passed on.
     */
    public static Intent newIntent(Context context, String morphType) {
        return new Intent(context, PopupActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_activity);

        TextView reference = findViewById(R.id.popup_reference);
        reference.setText(Homepage.verseReference);
        TextView text = findViewById(R.id.popup_text);
        text.setText(Homepage.verseText);

        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        };
        findViewById(R.id.popup_root).setOnClickListener(dismiss);
        findViewById(R.id.popup_close).setOnClickListener(dismiss);
    }
}
