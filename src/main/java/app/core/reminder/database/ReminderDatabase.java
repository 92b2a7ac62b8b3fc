package app.core.reminder.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.core.reminder.model.ReminderItem;

/**
 * The reminders table. Each reminder is active (list type 1) or inactive (list type 2).
 */
public class ReminderDatabase extends SQLiteOpenHelper {

    private static ReminderDatabase instance;

    private ReminderDatabase(Context context) {
        super(context, "reminders.db", null, 1);
    }

    /**
     * Created once from the application context, so that no Activity is retained.
     */
    public static synchronized ReminderDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE reminders (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, "
                + "content TEXT, time INTEGER, active INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Type 1 gives the active reminders, any other type the inactive ones, earliest first.
    public List<ReminderItem> getReminders(int type) {
        List<ReminderItem> reminders = new ArrayList<ReminderItem>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery("SELECT title, content, time FROM reminders "
                    + "WHERE active = ? ORDER BY time", new String[]{type == 1 ? "1" : "0"});
            while (cursor.moveToNext()) {
                reminders.add(new ReminderItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return reminders;
    }
}
