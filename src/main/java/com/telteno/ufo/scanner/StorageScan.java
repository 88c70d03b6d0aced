/*
 * Walks the shared external storage root with a FileIterator and hands the scan one Item per
 * accepted file. prepare must run first: it opens and loads the walk and passes the file count to
 * setId. nextItem then returns files in walk order until it returns null. close releases the
 * reader and marks the task closed.
 */
package com.telteno.ufo.scanner;

import android.os.Environment;

import com.telteno.ufo.listeners.ScanListener;
import com.telteno.ufo.util.FileChecks;

import java.io.File;
import java.util.List;

/**
 * Scans the files of the shared external storage. A fast scan only takes the files named like
 * Android packages; a full scan takes every file.
 */
public class StorageScan extends ScanTask {
    private final boolean fastscan;
    private final FileIterator reader = new FileIterator();

    public StorageScan(long jid, boolean fastscan, List<ScanListener> listeners) {
        super(jid, Environment.getExternalStorageDirectory().getAbsolutePath(), fastscan, false, listeners);
        this.fastscan = fastscan;
    }

    /** The same scan, flagged. */
    public StorageScan(long jid, boolean fastscan, List<ScanListener> listeners, byte flag) {
        super(jid, Environment.getExternalStorageDirectory().getAbsolutePath(), fastscan, true, listeners);
        this.fastscan = fastscan;
    }

    @Override
    public int getJobType() {
        return 4;
    }

    @Override
    public boolean prepare() {
        if (!reader.open(getSource())) {
            // Error code 101 records that the storage root could not be opened, and prepare
            // returns false.
            setErrorCode(101);
            return false;
        }
        reader.load();
        setId((int) reader.getCount());
        return true;
    }

    @Override
    public Item nextItem() {
        File file;
        while ((file = reader.next()) != null) {
            // In a fast scan, files not named like packages are skipped and the loop reads on, so
            // one call may consume many files. It returns null only once the reader is exhausted.
            if (!fastscan || FileChecks.hasScannableType(file)) {
                Item item = new Item();
                item.setPath(file.getAbsolutePath());
                return item;
            }
        }
        return null;
    }

    @Override
    public void close() {
        reader.close();
        markClosed();
    }
}
