package com.sysano.Activity;

import android.text.Html;
import android.view.View;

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
        return paddedText(Html.fromHtml(AppUtils.buildShareText(this)));
    }
}
