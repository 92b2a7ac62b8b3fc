package com.sysano.Activity;

/**
 * The menu's "HIGHLIGHTED VERSES" page: the header only.
 */
public class Highlight extends PlainPage {

    public Highlight() {
        super("HIGHLIGHTED VERSES");
    }
}
