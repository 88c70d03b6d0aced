/*
 * Composite scan built through the byte-flag constructor, so it is flagged and its storage part
 * has no listeners; job type 7.
 */
package com.telteno.ufo.scanner;

import com.telteno.ufo.listeners.ScanListener;

import java.util.List;

public final class TypedScan extends CompositeScan {
    public TypedScan(long jid, boolean fastscan, List<ScanListener> listeners) {
        super(jid, fastscan, listeners, (byte) 0);
    }

    @Override
    public final int getJobType() {
        return 7;
    }
}
