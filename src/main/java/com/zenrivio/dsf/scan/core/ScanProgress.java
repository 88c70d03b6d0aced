package com.zenrivio.dsf.scan.core;

/**
 * The scan tile's view of a running scan, read from the engine's {@link ProgressReport}: the type
 * and name of what is scanned now, the share done (0 to 1) and the counts.
 */
public class ScanProgress {
    /** Content type being scanned ("" when none). */
    public final String contentType;
    /** Name of the item being scanned (app or file name). */
    public final String label;
    /** Sub item or path of the item being scanned, or null. */
    public final String path;
    /** Share of the scan done, 0 to 1. */
    public final float progress;
    public final long scannedCount;
    /** Objects whose scan finished, found clean or not. */
    public final long processedCount;
    /** True while the scan waits for the cloud's answers. */
    public final boolean isCloudScanning;

    public ScanProgress(ProgressReport report) {
        contentType = report.contentTypeScanning != null ? report.contentTypeScanning : "";
        label = report.itemScanning;
        path = report.subItemScanning;
        progress = report.percent;
        scannedCount = report.itemsScanned;
        processedCount = report.scansExecuted;
        isCloudScanning = report.waitingReferenceScans;
    }
}
