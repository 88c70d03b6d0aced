package com.zenrivio.dsf.threat.storage;

import com.zenrivio.sdk.framework.storage.StorageManager;

/**
 * The counters and settings of VSM: threats removed and found, and the engine log settings.
 */
public interface VSMStorageManager extends StorageManager {

    long getTotalThreatRemovedCount();

    void setTotalThreatRemovedCount(long count);

    long getLastThreatFoundTime();

    void setLastThreatFoundTime(long time);

    /** The log level of the scan engine (0 = off). */
    int getLogLevel();

    /** How many log files the scan engine keeps. */
    int getLogFileCount();
}
