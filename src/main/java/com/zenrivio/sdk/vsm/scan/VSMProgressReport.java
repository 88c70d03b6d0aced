/*
 * Exposes the progress as getters only: running totals of items, sub-items, threats and scans, the
 * item and object being scanned now, elapsed time and percent, and per-content-type maps with raw
 * key and value types.
 */
package com.zenrivio.sdk.vsm.scan;

import java.util.Map;

/**
 * The progress of an on-demand scan.
 */
public interface VSMProgressReport {

    VSMContentType getContentTypeScanning();

    long getElapsedTime();

    String getItemScanning();

    String getItemScanningPkgName();

    long getItemsInfected();

    long getItemsScanned();

    VSMScanObj getObjectScanning();

    Map getPerTypeItemsInfected();

    Map getPerTypeItemsScanned();

    Map getPerTypeSubItemsScanned();

    Map getPerTypeThreatsFound();

    float getPercent();

    long getScansExecuted();

    long getScansFailed();

    long getScansToRun();

    String getSubItemScanning();

    long getSubItemsScanned();

    long getThreatsFound();

    boolean getWaitingReferenceScans();
}
