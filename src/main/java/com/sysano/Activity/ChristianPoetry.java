package com.sysano.Activity;

import app.database.PoemDatabase;

/**
 * Lists the bundled poems; tapping one shows its stanzas in PopularVersesDetail.
 */
public class ChristianPoetry extends ListScreen {

    public ChristianPoetry() {
        super("Bible Poems");
    }

    @Override
    void loadRows() {
        PoemDatabase database = new PoemDatabase(this);
        database.prepareDatabase();
        addRows(database.queryPoems());
        database.close();
    }
}
