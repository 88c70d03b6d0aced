package com.zenrivio.dsf.scan.core;

/**
 * A snapshot of a running scan's progress for the screens, read from the engine's
 * {@link ProgressReport}: counts, the share done (0 to 1) and the object being scanned.
 */
public class ScanProgressInfo {
    public final long scannedCount;
    public final long detectedCount;
    public final long failedCount;
    public final long totalCount;
    public final float fraction;
    /** Content type of the object being scanned ("" when none). */
    public final String contentType;
    public final String objectName;
    public final String subObjectName;
    /** True while the scan waits for the cloud's answers. */
    public final boolean cloudScanPending;
    /** Time the scan has run, as the engine reports it. */
    public final long elapsedTime;

    public ScanProgressInfo(ProgressReport report) {
        scannedCount = report.itemsScanned;
        detectedCount = report.itemsInfected;
        failedCount = report.scansFailed;
        totalCount = report.scansToRun;
        fraction = report.percent;
        contentType = report.contentTypeScanning != null ? report.contentTypeScanning : "";
        objectName = report.itemScanning;
        subObjectName = report.subItemScanning;
        cloudScanPending = report.waitingReferenceScans;
        elapsedTime = report.elapsedTime;
    }
}
