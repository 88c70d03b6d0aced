package com.zenrivio.dsf.scan.core;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A class that reports progress information.
 */
public class ProgressReport {
    /**
     * Percent of items being scanned
     */
    public final float percent;

    /**
     * Object currently being scanned; its content type and name are reported separately.
     */
    public final ScanObj objScanning;

    /**
     * ContentType of objScanning
     */
    public final String contentTypeScanning;

    /**
     * Name of objScanning
     */
    public final String itemScanning;

    /**
     * Content being scanned
     */
    public final String subItemScanning;

    /**
     * Name of package being scanned (if the items are bytecodes)
     */
    public final String itemScanningPkgName;

    /**
     * Elapsed time since the start of scanning in milliseconds
     */
    public final long elapsedTime;

    /**
     * Whether we are waiting for reference scans
     */
    public final boolean waitingReferenceScans;

    /**
     * Total engines need to run
     */
    public final long scansToRun;

    /**
     * Scans executed so far
     */
    public final long scansExecuted;

    /**
     * Scans failed so far
     */
    public final long scansFailed;

    /**
     * Items scanned so far
     */
    public final long itemsScanned;

    /**
     * Subitems scanned so far
     */
    public final long subItemsScanned;

    /**
     * Items found to be infected
     */
    public final long itemsInfected;

    /**
     * Threats found
     */
    public final long threatsFound;

    /**
     * ContentType to items scanned map
     */
    public final Map<String, AtomicLong> perTypeItemsScanned;

    /**
     * ContentType to subitems scanned map
     */
    public final Map<String, AtomicLong> perTypeSubItemsScanned;

    /**
     * ContentType to items infected map
     */
    public final Map<String, AtomicLong> perTypeItemsInfected;

    /**
     * ContentType to threats found map
     */
    public final Map<String, AtomicLong> perTypeThreatsFound;

    /**
     * Create a instance of ProgressReport
     */
    public ProgressReport(ScanObj scanObj,
                          String contentType,
                          String item,
                          String subItem,
                          String itemPkgName,
                          float percent,
                          long elapsedTime,
                          boolean waitingReferenceScans,
                          long scansToRun,
                          long scansExecuted,
                          long scansFailed,
                          long itemsScanned,
                          long subItemsScanned,
                          long itemsInfected,
                          long threatsFound,
                          Map<String, AtomicLong> perTypeItemsScanned,
                          Map<String, AtomicLong> perTypeSubItemsScanned,
                          Map<String, AtomicLong> perTypeItemsInfected,
                          Map<String, AtomicLong> perTypeThreatsFound) {
        // All fields are final, but the four per-type maps are stored by reference, so their
        // counts can change after the report is built.
        objScanning = scanObj;
        contentTypeScanning = contentType;
        itemScanning = item;
        subItemScanning = subItem;
        itemScanningPkgName = itemPkgName;
        this.percent = percent;
        this.elapsedTime = elapsedTime;
        this.waitingReferenceScans = waitingReferenceScans;
        this.scansToRun = scansToRun;
        this.scansExecuted = scansExecuted;
        this.scansFailed = scansFailed;
        this.itemsScanned = itemsScanned;
        this.subItemsScanned = subItemsScanned;
        this.itemsInfected = itemsInfected;
        this.threatsFound = threatsFound;
        // These maps hold live AtomicLong counters; a reader sees values as of the read, not as of
        // construction.
        this.perTypeItemsScanned = perTypeItemsScanned;
        this.perTypeSubItemsScanned = perTypeSubItemsScanned;
        this.perTypeItemsInfected = perTypeItemsInfected;
        this.perTypeThreatsFound = perTypeThreatsFound;
    }
}
