package com.sysano.Activity;

import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.sysano.bbebible.R;

/**
 * The website address as a link that opens the browser.
 */
public class VisitUs extends PlainPage {

    public VisitUs() {
        super("VISITUS");
    }

    @Override
    protected View createContent() {
        TextView websiteText = paddedText(getString(R.string.website));
        Linkify.addLinks(websiteText, Linkify.WEB_URLS);
        return websiteText;
    }
}
