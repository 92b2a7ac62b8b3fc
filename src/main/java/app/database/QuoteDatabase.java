/*
 * Makes a bundled SQLite file of quotes, categories and praises available from the app's databases
 * folder and reads it. Construction stores the folder in a static path; prepareDatabase uses it to
 * copy the asset once when the file is absent. The three query methods return whole-table cursors
 * through the helper's connection. searchPraises instead opens its own read-only handle in the
 * database field, the same field openDatabase fills, and close releases that handle before the
 * helper's connection. onCreate and onUpgrade are empty, so the tables come only from the copied
 * file.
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
import java.util.ArrayList;

public class QuoteDatabase extends SQLiteOpenHelper {

    private final Context context;
    private SQLiteDatabase database;
    private static String databasePath = "/data/data/com.example.scriptureapp/databases/";
    private static String databaseName = "quotes.sqlite";

    public QuoteDatabase(Context context) {
        // Version 4 is handed to the helper, but with onUpgrade empty a version change alters no
        // schema and the copied file's tables are used as they are.
        super(context, databaseName, null, 4);
        this.context = context;
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    private boolean databaseExists() {
        boolean exists = false;
        try {
            String databasePath = QuoteDatabase.databasePath + databaseName;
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
            // The asset is looked up by the same name as the target file, at the root of the
            // assets folder.
            InputStream inputStream = context.getAssets().open(databaseName);
            String databasePath = QuoteDatabase.databasePath + databaseName;
            OutputStream outputStream = new FileOutputStream(databasePath);
            byte[] buffer = new byte[1024];
            int length;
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
        // Closes the field handle from openDatabase or searchPraises first, then the helper's own
        // connection.
        if (database != null) database.close();
        super.close();
    }

    public void prepareDatabase() {
        boolean exists = databaseExists();
        if (!exists) {
            // Opening through the helper creates the databases folder, so the FileOutputStream in
            // copyFromAssets can create its file there. The helper's connection is closed before
            // the copy overwrites the empty file it made.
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
     * All three query methods share one pattern: the helper's connection, a transaction around
     * rawQuery, and moveToFirst so the cursor comes back already on its first row; an empty table
     * gives a cursor rather than null.
     */
    public Cursor queryThousandPraises() {
        Cursor cursor = null;
        try {
            SQLiteDatabase mDataBase = getWritableDatabase();
            mDataBase.beginTransaction();
            String myQuery = "SELECT * FROM ThousandPraises";
            cursor = mDataBase.rawQuery(myQuery, null);
            cursor.moveToFirst();

            mDataBase.setTransactionSuccessful();
            mDataBase.endTransaction();
        } catch (Exception qAllEx) {
            qAllEx.printStackTrace();
        }
        return cursor;
    }

    /**
     * Reads every category row; null is returned only if opening or querying throws.
     */
    public Cursor queryCategories() {
        Cursor cursor = null;
        try {
            SQLiteDatabase mDataBase = getWritableDatabase();
            mDataBase.beginTransaction();
            String myQuery = "SELECT * FROM Quotes_Category";
            cursor = mDataBase.rawQuery(myQuery, null);
            cursor.moveToFirst();

            mDataBase.setTransactionSuccessful();
            mDataBase.endTransaction();
        } catch (Exception qAllEx) {
            qAllEx.printStackTrace();
        }
        return cursor;
    }

    /**
     * Reads every quote row; the returned cursor stays open for the caller to close.
     */
    public Cursor queryQuotes() {
        Cursor cursor = null;
        try {
            SQLiteDatabase mDataBase = getWritableDatabase();
            mDataBase.beginTransaction();
            String myQuery = "SELECT * FROM Quotes";
            cursor = mDataBase.rawQuery(myQuery, null);
            cursor.moveToFirst();

            mDataBase.setTransactionSuccessful();
            mDataBase.endTransaction();
        } catch (Exception qAllEx) {
            qAllEx.printStackTrace();
        }
        return cursor;
    }

    // Returns titles, texts and 1-based numbers of the praises whose title contains the keyword.
    public ArrayList<ArrayList<String>> searchPraises(String keyword) {
        try {
            // Each call opens a fresh read-only handle and stores it in the field, closing the
            // previous one. If opening fails, the field keeps its previous value.
            SQLiteDatabase previous = database;
            database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
            if (previous != null) previous.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ArrayList<ArrayList<String>> allData = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> texts = new ArrayList<>();
            ArrayList<String> numbers = new ArrayList<>();
            // The % on both sides matches the keyword anywhere in the title; SQLite's LIKE ignores
            // ASCII case, and a % or _ typed in the keyword acts as a wildcard too. A null keyword
            // becomes the text null through string concatenation.
            String myquery = "SELECT * FROM ThousandPraises where Titles like ?";
            Cursor cursor = database.rawQuery(myquery, new String[]{"%" + keyword + "%"});
            if (cursor.moveToFirst()) {
                // n counts matches, not row ids: if three titles contain the keyword, numbers
                // holds 1, 2 and 3 whatever their ids; columns 1 and 2 are read by position as
                // title and text.
                int n = 1;
                do {
                    titles.add(cursor.getString(1));
                    texts.add(cursor.getString(2));
                    numbers.add("" + n);
                    n++;
                } while (cursor.moveToNext());
                // Lists go in as index 0 titles, 1 texts, 2 numbers, and only when a row matched,
                // so no match yields an empty outer list, while any exception, such as a null
                // handle after a failed open, yields null.
                allData.add(titles);
                allData.add(texts);
                allData.add(numbers);
            }
            cursor.close();
            return allData;
        } catch (Exception ex) {
            return null;
        }
    }

    public void openDatabase() {
        try {
            database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
