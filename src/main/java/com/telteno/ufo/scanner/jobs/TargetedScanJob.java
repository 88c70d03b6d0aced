/*
 * Walks the client-named path with a FileIterator. In prepare, a null path or a failed open
 * records error 101 and returns false; otherwise the walk is loaded and its count passed to setId.
 * nextItem wraps each file's absolute path in an Item, and close releases the reader and marks the
 * task closed.
 */
package com.telteno.ufo.scanner.jobs;

import com.telteno.ufo.listeners.ScanListener;
import com.telteno.ufo.scanner.FileIterator;
import com.telteno.ufo.scanner.ScanTask;

import java.io.File;
import java.util.List;

/**
 * Job type 9: the scan of a path that a client names (a file, or a folder with all it holds).
 */
public final class TargetedScanJob extends ScanTask {
    private final String path;
    private final FileIterator reader = new FileIterator();

    public TargetedScanJob(long jid, String path, boolean deepScan, boolean quiet, List<ScanListener> listeners) {
        super(jid, path, deepScan, quiet, listeners);
        this.path = path;
    }

    @Override
    public int getJobType() {
        return 9;
    }

    @Override
    public boolean prepare() {
        if (path == null || !reader.open(path)) {
            setErrorCode(101);
            return false;
        }
        reader.load();
        setId(reader.getCount());
        return true;
    }

    @Override
    public Item nextItem() {
        // Unlike the fast storage scan, no filter applies here, so every file the walk yields
        // becomes an item.
        File file = reader.next();
        if (file == null) {
            return null;
        }
        Item item = new Item();
        item.setPath(file.getAbsolutePath());
        return item;
    }

    @Override
    public void close() {
        reader.close();
        markClosed();
    }
}
