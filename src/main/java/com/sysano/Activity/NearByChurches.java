package com.sysano.Activity;

/**
 * The menu's "NEARBY CHURCHES" page: the header only.
 */
public class NearByChurches extends PlainPage {

    public NearByChurches() {
        super("NEARBY CHURCHES");
    }
}
