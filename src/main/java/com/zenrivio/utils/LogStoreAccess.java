package com.zenrivio.utils;

import android.content.Context;

/**
 * Entry points to the security activity log (LogStore) for the screens.
 */
public final class LogStoreAccess {

    private LogStoreAccess() {
    }

    /** A reader over the log's records, or null when there is no log yet. */
    public static LogStore.LogReader openReader(Context context) {
        return new LogStore(context).openReader();
    }

    public static LogStore.LogReader open(Context context) {
        return openReader(context);
    }

    /** Records a threat found in an object (an app package, a file...). */
    public static void record(Context context, String threatName, String objectName) {
        new LogStore(context).append(context.getString(com.zenrivio.vsm.resources.R.string.vsm_str_log_threat_found, threatName, objectName));
    }

    /** Removes the records of the object (a package found clean after all). */
    public static void clear(Context context, String objectName) {
        new LogStore(context).remove(objectName);
    }

    public static void logRemoveSucceeded(Context context, String appName) {
        new LogStore(context).append(context.getString(com.zenrivio.vsm.resources.R.string.vsm_str_log_removed, appName));
    }

    public static void logRemoveFailed(Context context, String appName) {
        new LogStore(context).append(context.getString(com.zenrivio.vsm.resources.R.string.vsm_str_log_remove_failed, appName));
    }

    public static void logRestoreSucceeded(Context context, String appName) {
        new LogStore(context).append(context.getString(com.zenrivio.vsm.resources.R.string.vsm_str_log_restored, appName));
    }

    public static void logRestoreFailed(Context context, String appName) {
        new LogStore(context).append(context.getString(com.zenrivio.vsm.resources.R.string.vsm_str_log_restore_failed, appName));
    }

    /** Records that the app was quarantined. */
    public static void logQuarantineSuccess(Context context, String appName) {
        new LogStore(context).append(context.getString(com.zenrivio.vsm.resources.R.string.vsm_str_quarantine_success, appName));
    }

    /** Records that quarantining the app failed. */
    public static void logQuarantineFailure(Context context, String appName) {
        new LogStore(context).append(context.getString(com.zenrivio.vsm.resources.R.string.vsm_str_quarantine_fail, appName));
    }

    /** Removes all records. */
    public static void clear(Context context) {
        new LogStore(context).clear();
    }

    /** The records of the log whose contents are the message of the string resource. */
    public static QueryResult query(Context context, int messageResId) {
        String message = context.getString(messageResId);
        int cut = message.indexOf('%');
        // A message with arguments is matched on its fixed text before the first argument.
        String prefix = (cut >= 0 ? message.substring(0, cut) : message).trim();
        java.util.List<String> matches = new java.util.ArrayList<String>();
        LogStore.LogReader reader = openReader(context);
        if (reader != null) {
            try {
                for (LogStore.LogRecord record = reader.next(); record != null; record = reader.next()) {
                    if (record.contents != null && record.contents.startsWith(prefix)) {
                        matches.add(record.contents);
                    }
                }
            } finally {
                reader.close();
            }
        }
        return new QueryResult(matches);
    }

    /** The contents of the matching records. */
    public static final class QueryResult {
        private final java.util.List<String> contents;

        QueryResult(java.util.List<String> contents) {
            this.contents = contents;
        }

        public int getCount() {
            return contents.size();
        }

        /** Matching records with distinct contents. */
        public int getUniqueCount() {
            return new java.util.HashSet<String>(contents).size();
        }
    }
}
