/*
 * Lets a VSMAVScanTaskFilter act as a ScanManager filter: each match call wraps the handle in a
 * new ScanStateAdapter, passes removeCompleted through unchanged and returns the VSM filter's
 * answer.
 */
package com.zenrivio.sdk.devicescan;

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;

import app.callback.ScanManager;

public final class ScanTaskFilterAdapter implements ScanManager.ScanFilter {
    private final VSMAVScanManager.VSMAVScanTaskFilter filter;

    public ScanTaskFilterAdapter(VSMAVScanManager.VSMAVScanTaskFilter filter) {
        this.filter = filter;
    }

    @Override
    public final boolean matches(ScanManager.ScanHandle handle, boolean removeCompleted) {
        return this.filter.matches(new ScanStateAdapter(handle), removeCompleted);
    }
}
