package com.sysano.Activity;

/**
 * The menu's "SEARCH" page: the header only.
 */
public class SearchActivity extends PlainPage {

    public SearchActivity() {
        super("SEARCH");
    }
}
