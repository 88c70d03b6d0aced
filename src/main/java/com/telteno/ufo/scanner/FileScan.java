/*
 * Scans the files a FileIterator finds under one path. prepare() opens and loads the iterator and
 * stores its count as the id, nextItem() wraps the absolute path of each next file in an item
 * until the iterator returns null, and close() closes the iterator before marking the task closed.
 */
package com.telteno.ufo.scanner;

import com.telteno.ufo.listeners.ScanListener;

import java.io.File;
import java.util.List;

public final class FileScan extends ScanTask {

    private final String path;
    private final FileIterator reader;

    public FileScan(long jid, String path, boolean fastscan, boolean isFlagged, FileIterator reader, List<ScanListener> listeners) {
        super(jid, path, fastscan, isFlagged, listeners);
        this.path = path;
        this.reader = new FileIterator();
    }

    @Override
    public final int getJobType() {
        return 2;
    }

    @Override
    public final boolean prepare() {
        if (!reader.open(this.path)) {
            // If the path cannot be opened, error 101 is set and nothing is loaded.
            setErrorCode(101);
            return false;
        }
        reader.load();
        setId((int) reader.getCount());
        return true;
    }

    @Override
    public final Item nextItem() {
        Item item = null;
        final File file = reader.next();
        if (file != null) {
            item = new Item();
            item.setPath(file.getAbsolutePath());
        }
        return item;
    }

    @Override
    public final void close() {
        reader.close();
        markClosed();
    }
}
