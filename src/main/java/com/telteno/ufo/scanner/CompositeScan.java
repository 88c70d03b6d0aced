/*
 * Chains two scans into one job. Items come from the list scan until it returns null, then from
 * the storage scan. prepare() prepares both parts in that order and sets this task's id to the sum
 * of their ids, and close() closes both parts before marking this task closed.
 */
package com.telteno.ufo.scanner;

import com.telteno.ufo.listeners.ScanListener;

import java.util.List;

public class CompositeScan extends ScanTask {

    private final ListScan primary;
    private final StorageScan secondary;

    public CompositeScan(long jid, boolean fastscan, List<ScanListener> listeners) {
        // Both parts get the negated job id; the list part is built with false and only the
        // storage part receives the listeners.
        this(jid, fastscan, new ListScan(-jid, false), new StorageScan(-jid, fastscan, listeners), listeners);
    }

    public CompositeScan(long jid, boolean fastscan, ListScan primary, StorageScan secondary, List<ScanListener> listeners) {
        super(jid, null, fastscan, false, listeners);
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The byte argument only selects this overload: the list part is built with true, the storage
     * part gets no listeners, and true goes to ScanTask as the flagged value.
     */
    public CompositeScan(long jid, boolean fastscan, List<ScanListener> listeners, byte judgeFlag) {
        this(jid, fastscan, new ListScan(-jid, true), new StorageScan(-jid, fastscan, null), true, listeners);
    }

    private CompositeScan(long jid, boolean fastscan, ListScan primary, StorageScan secondary, boolean judgeFlag, List<ScanListener> listeners) {
        super(jid, null, fastscan, true, listeners);
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public int getJobType() {
        return 5;
    }

    @Override
    public final boolean prepare() {
        boolean valid = primary.prepare();
        // Short-circuits, so the storage part is never prepared when the list part fails.
        valid = valid && secondary.prepare();
        long jid = primary.getId();
        // The combined id is the sum of the parts' ids, e.g. 12 and 30 give 42; it is set even
        // when preparation failed.
        jid += secondary.getId();
        setId(jid);
        return valid;
    }

    public final List<String> getPackageNames() {
        return primary.getPackageNames();
    }

    public final List<String> getPrimaryPaths() {
        return primary.getPaths();
    }

    @Override
    public final Item nextItem() {
        // The storage part is read only once the list part returns null, so items from the two
        // parts never interleave.
        Item item = primary.nextItem();
        if (item == null) {
            item = secondary.nextItem();
        }
        return item;
    }

    @Override
    public final void close() {
        primary.close();
        secondary.close();
        markClosed();
    }
}
