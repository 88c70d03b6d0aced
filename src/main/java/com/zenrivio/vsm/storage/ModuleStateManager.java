package com.zenrivio.vsm.storage;

/**
 * Stored state of the VSM module: the time of the last completed scan.
 */
public interface ModuleStateManager {
    /** Milliseconds of the last scan, or 0 when no scan was saved. */
    long getLastScanTime();

    void saveLastScanTime(long timeInMS);
}
