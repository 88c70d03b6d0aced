/*
 * Composite scan whose list part is built with true and whose storage part comes from its
 * byte-flag constructor; it reports job type 8.
 */
package com.telteno.ufo.scanner;

import com.telteno.ufo.listeners.ScanListener;

import java.util.List;

public final class ReverseScan extends CompositeScan {

    public ReverseScan(long jid, boolean fastscan, List<ScanListener> listeners) {
        super(jid, fastscan, new ListScan(-jid, true), new StorageScan(-jid, fastscan, listeners, (byte) 0), listeners);
    }

    @Override
    public final int getJobType() {
        return 8;
    }
}
