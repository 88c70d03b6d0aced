package com.zenrivio.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The security activity log: one record a line in a file of the app ("timestamp TAB contents"),
 * oldest first.
 */
public class LogStore {

    /** One log entry: when (as stored, "date time") and what. */
    public static class LogRecord {
        public String time;
        public String timestamp;
        public String contents;

        public LogRecord(String timestamp, String contents) {
            this.time = timestamp;
            this.timestamp = timestamp;
            this.contents = contents;
        }
    }

    /** Reads the records in order; next gives null at the end. */
    public static class LogReader {
        private final BufferedReader reader;

        LogReader(BufferedReader reader) {
            this.reader = reader;
        }

        public LogRecord next() {
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    int tab = line.indexOf('\t');
                    if (tab > 0) {
                        return new LogRecord(line.substring(0, tab), line.substring(tab + 1));
                    }
                }
            } catch (IOException e) {
                // An unreadable rest of the file ends the records.
            }
            return null;
        }

        public LogRecord readNext() {
            return next();
        }

        public void close() {
            try {
                reader.close();
            } catch (IOException e) {
                // Nothing to do.
            }
        }
    }

    private static final String FILE_NAME = "vsm_activity.log";

    private final File file;

    public LogStore(Context context) {
        file = new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
    }

    /** A reader over the records, or null when there is no log yet. */
    public synchronized LogReader openReader() {
        if (!file.exists()) {
            return null;
        }
        try {
            return new LogReader(new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8")));
        } catch (IOException e) {
            return null;
        }
    }

    /** Adds a record with the current time at the end of the log. */
    public synchronized void append(String contents) {
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date());
        java.io.Writer out = null;
        try {
            out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(file, true), "UTF-8");
            out.write(time + "\t" + contents.replace('\n', ' ') + "\n");
        } catch (IOException e) {
            // the record is lost; the log stays readable
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }

    /** Removes the records whose contents hold the text. */
    public synchronized void remove(String text) {
        if (text == null || !file.exists()) {
            return;
        }
        StringBuilder kept = new StringBuilder();
        LogReader reader = openReader();
        if (reader != null) {
            try {
                for (LogRecord r = reader.next(); r != null; r = reader.next()) {
                    if (r.contents == null || !r.contents.contains(text)) {
                        kept.append(r.timestamp).append('\t').append(r.contents).append('\n');
                    }
                }
            } finally {
                reader.close();
            }
        }
        java.io.Writer out = null;
        try {
            out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(file, false), "UTF-8");
            out.write(kept.toString());
        } catch (IOException e) {
            // the log is left as it was read
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }

    /** Removes all records. */
    public synchronized void clear() {
        if (file.exists()) {
            file.delete();
        }
    }
}
