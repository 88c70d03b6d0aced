package com.ixsarix.backup.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.schedule.IntervalTrigger;
import com.zenrivio.schedule.ScheduleManager;
import com.zenrivio.schedule.ScheduleManagerDelegate;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.backup.WSBackupRestoreManager;
import com.ixsarix.dataStorage.WSFeatureConfig;

/**
 * The reminder to back up new data: a daily check (BackupCheckReminder) that brings up the backup
 * prompt while it is turned on, and the backup the prompt starts.
 */
public class BackupReminder {

    static final String SCHEDULE_URI = "ws.schedule.backup.check";
    private static final long INTERVAL_MS = 24L * 60 * 60 * 1000;
    private static final String PREFS = "backup_reminder";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_CHECKBOX = "checkbox";

    private final Context context;

    public BackupReminder(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Backs up, in the background, the new contacts and call log the licence holds. */
    public void startBackup() {
        WSBackupRestoreManager manager = WSBackupRestoreManager.getInstance(context, null);
        if (WSFeatureConfig.EBackup_Contacts.isEnabled(context)
                && PermissionUtils.hasPermission(context, "android.permission.READ_CONTACTS")) {
            manager.backup(DataTypes.CONTACTS, false);
        }
        if (WSFeatureConfig.EBackup_CallLogs.isEnabled(context)
                && PermissionUtils.hasPermission(context, "android.permission.READ_CALL_LOG")) {
            manager.backup(DataTypes.CALL_LOGS, false);
        }
    }

    public void setReminderEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public boolean isReminderEnabled() {
        return prefs().getBoolean(KEY_ENABLED, true);
    }

    /** Plans the daily check while the reminder is on, drops it otherwise. */
    public void scheduleReminder() {
        ScheduleManager manager = new ScheduleManagerDelegate(context);
        if (isReminderEnabled()) {
            manager.set(SCHEDULE_URI, new IntervalTrigger(INTERVAL_MS), new BackupCheckReminder());
        } else {
            manager.delete(SCHEDULE_URI);
        }
    }

    /** The prompt's check box ("don't ask again" style choice), kept for its next showing. */
    public void setCheckboxState(boolean checked) {
        prefs().edit().putBoolean(KEY_CHECKBOX, checked).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
