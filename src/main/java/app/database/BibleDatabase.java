package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.util.AppUtils;

/**
 * Serves the bundled verse table, copied from the assets before the helper first opens its file,
 * and keeps the user's notes in a table of their own beside it.
 */
public class BibleDatabase extends SQLiteOpenHelper {

    private static String databaseName = "bible.sqlite";
    private SQLiteDatabase database;

    public BibleDatabase(Context context) {
        super(context, databaseName, null, 1);
        File file = context.getDatabasePath(databaseName);
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                InputStream inputStream = context.getAssets().open(databaseName);
                OutputStream outputStream = new FileOutputStream(file);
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
        database = getWritableDatabase();
    }

    // The copied file has no version yet, so the helper calls this once, beside the verse table.
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, day TEXT, time TEXT, note TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    // The cursor is returned on its first row; the caller must close it.
    public Cursor getVerse(int book, int chapter, short verse) {
        Cursor cursor = database.rawQuery("SELECT * FROM verses WHERE book = ? AND chapter = ? AND verse = ?",
                new String[]{String.valueOf(book), String.valueOf(chapter), String.valueOf(verse)});
        cursor.moveToFirst();
        return cursor;
    }

    // The day of the year picks the row, so the verse changes daily and stays the same all day.
    public Cursor getVerseOfDay() {
        Cursor cursor = database.rawQuery("SELECT * FROM verses", null);
        cursor.moveToPosition(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % cursor.getCount());
        return cursor;
    }

    public String getNotificationVerse() {
        Cursor cursor = getVerseOfDay();
        String verse = cursor.getString(cursor.getColumnIndex("NKJ"));
        cursor.close();
        return verse;
    }

    // Returns the new row id, or -1 if the insert failed.
    public long addNote(String note) {
        ContentValues values = new ContentValues();
        values.put("day", AppUtils.getCurrentDate());
        values.put("time", new SimpleDateFormat("HH:mm").format(new Date()));
        values.put("note", note);
        return database.insert("notes", null, values);
    }

    public HashMap<String, List<String>> getNoteGroups() {
        return groupNotes("note");
    }

    public HashMap<String, List<String>> getNoteGroupExtras() {
        return groupNotes("time");
    }

    // Newest day first, and each day's notes in the order they were added.
    private HashMap<String, List<String>> groupNotes(String column) {
        HashMap<String, List<String>> groups = new LinkedHashMap<String, List<String>>();
        Cursor cursor = database.rawQuery("SELECT day, " + column + " FROM notes ORDER BY day DESC, _id", null);
        while (cursor.moveToNext()) {
            if (!groups.containsKey(cursor.getString(0)))
                groups.put(cursor.getString(0), new ArrayList<String>());
            groups.get(cursor.getString(0)).add(cursor.getString(1));
        }
        cursor.close();
        return groups;
    }
}
