package com.sysano.Activity;

/**
 * The menu's "WORD SEARCH" page: the header only.
 */
public class WordSearch extends PlainPage {

    public WordSearch() {
        super("WORD SEARCH");
    }
}
