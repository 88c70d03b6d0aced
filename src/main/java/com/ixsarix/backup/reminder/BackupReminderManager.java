package com.ixsarix.backup.reminder;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the app's backup reminders and plans their daily checks.
 */
public class BackupReminderManager {

    private static BackupReminderManager sInstance;

    private final List<BackupReminder> reminders = new CopyOnWriteArrayList<>();

    private BackupReminderManager() {
    }

    public static synchronized BackupReminderManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BackupReminderManager();
        }
        return sInstance;
    }

    /** Plans (or drops, when turned off) the daily check of every reminder kept. */
    public void scheduleReminder() {
        for (BackupReminder reminder : reminders) {
            reminder.scheduleReminder();
        }
    }

    /** Keeps the reminder (one per kind) and plans its check. */
    public void addReminder(BackupReminder reminder) {
        for (BackupReminder kept : reminders) {
            if (kept.getClass() == reminder.getClass()) {
                reminders.remove(kept);
            }
        }
        reminders.add(reminder);
        reminder.scheduleReminder();
    }
}
