package com.sysano.Activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

/**
 * The share text of AppUtils.buildShareText, rendered as HTML.
 */
public class AboutUs extends PlainPage {

    public AboutUs() {
        super("ABOUT US");
    }

    @Override
    protected View createContent() {
        TextView aboutText = new TextView(this);
        int padding = AppUtils.toPixels(this, 16);
        aboutText.setPadding(padding, padding, padding, padding);
        aboutText.setText(Html.fromHtml(AppUtils.buildShareText(this)));
        return aboutText;
    }
}
