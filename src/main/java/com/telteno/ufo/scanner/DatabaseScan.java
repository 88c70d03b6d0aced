/*
 * Replays every row of the scan data store as scan items. prepare() reads the whole cursor into a
 * queue, and nextItem() hands the rows out in cursor order; prepare() has to run first because the
 * queue is only created there.
 */
package com.telteno.ufo.scanner;

import android.database.Cursor;

import com.telteno.ufo.contentprovider.ScanDataStore;

import java.util.LinkedList;
import java.util.Queue;

public final class DatabaseScan extends ScanTask {

    private ScanDataStore store;
    private Queue<Item> items;

    public DatabaseScan(long jid, ScanDataStore store) {
        super(jid, null, false, true, null);
        this.store = store;
    }

    @Override
    public final int getJobType() {
        return 10;
    }

    @Override
    public final boolean prepare() {
        Cursor cursor = store.queryAll();
        // The id is the row count, taken before any row is read; an empty store gives id 0 and an
        // empty queue.
        setId(cursor.getCount());
        items = new LinkedList<>();
        while (cursor.moveToNext()) {
            Item item = new Item();
            item.setName(cursor.getString(cursor.getColumnIndex("c2")));
            item.setPath(cursor.getString(cursor.getColumnIndex("c1")));
            items.add(item);
        }
        cursor.close();
        return true;
    }

    @Override
    public final Item nextItem() {
        // poll() returns null once the queue is drained, which ends the scan.
        return items.poll();
    }

    @Override
    public final void close() {
        markClosed();
    }
}
