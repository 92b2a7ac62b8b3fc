/*
 * Provides a bundled SQLite word dictionary, copied once from the app's assets into its databases
 * folder and then read in place. The constructor fixes the folder in a static path that
 * prepareDatabase, copyFromAssets and openDatabase combine with the file name. queryWords returns
 * every row of one table through the helper's connection; openDatabase keeps a separate read-only
 * handle in a field. close shuts that field handle and then the helper's connection, and the empty
 * onCreate and onUpgrade leave the schema to the copied file.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WordDatabase extends SQLiteOpenHelper {

    /**
     * Filled only by openDatabase and stays null until it succeeds; close checks for null before
     * closing it.
     */
    private SQLiteDatabase database;
    private final Context context;
    private static String databasePath = "/data/data/com.example.scriptureapp/databases/";
    private static String databaseName = "KJVBibleDictionary.sqlite";

    public WordDatabase(Context context) {
        super(context, databaseName, null, 4);
        this.context = context;
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    private boolean databaseExists() {
        boolean exists = false;
        try {
            // Only the file's presence is tested; a leftover empty file counts as existing, so no
            // copy follows.
            String databasePath = WordDatabase.databasePath + databaseName;
            File file = new File(databasePath);
            if (file.exists()) {
                exists = true;
            }
        } catch (SQLiteException sqe) {
        }
        return exists;
    }

    // Copies the bundled database from the assets into the databases folder.
    private void copyFromAssets() throws IOException {
        try {
            InputStream inputStream = context.getAssets().open(databaseName);
            String databasePath = WordDatabase.databasePath + databaseName;
            OutputStream outputStream = new FileOutputStream(databasePath);
            byte[] buffer = new byte[1024];
            int length;
            // A 1024-byte buffer moves the asset in chunks; the last read writes only its own
            // length, so no stale bytes from an earlier chunk reach the file.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void close() {
        // Releases the read-only handle before the helper's connection, which prepareDatabase also
        // relies on after its getReadableDatabase call.
        if (database != null) database.close();
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void prepareDatabase() {
        boolean exists = databaseExists();
        if (!exists) {
            // Opening through the helper first creates the databases folder, so the
            // FileOutputStream in copyFromAssets has a directory to write into. Its connection is
            // closed before the copy overwrites the empty file the helper made.
            getReadableDatabase();
            close();
            try {
                copyFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Reads the whole table inside a transaction on the helper's connection and returns the
     * cursor, or null if opening or the query throws.
     */
    public Cursor queryWords() {
        Cursor cursor = null;
        try {
            SQLiteDatabase mDataBase = getWritableDatabase();
            mDataBase.beginTransaction();
            String myQuery = "SELECT * FROM ZWORDS";
            cursor = mDataBase.rawQuery(myQuery, null);
            // moveToFirst runs the query and places the cursor on its first row before the
            // transaction ends; on an empty table it returns false and the cursor is still
            // returned.
            cursor.moveToFirst();

            mDataBase.setTransactionSuccessful();
            mDataBase.endTransaction();
        } catch (Exception qAllEx) {
            qAllEx.printStackTrace();
        }
        return cursor;
    }

    public void openDatabase() {
        try {
            database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
