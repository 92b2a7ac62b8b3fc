package app.core.reminder.model;

/**
 * One reminder as the lists show it: its title, its text and its time in milliseconds.
 */
public class ReminderItem {

    public final String title;
    public final String content;
    public final long time;

    public ReminderItem(String title, String content, long time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }
}
