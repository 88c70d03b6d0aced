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
