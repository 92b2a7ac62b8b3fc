package com.sysano.Activity;

/**
 * The menu's "BOOKMARKS" page: the header only.
 */
public class Bookmark extends PlainPage {

    public Bookmark() {
        super("BOOKMARKS");
    }
}
