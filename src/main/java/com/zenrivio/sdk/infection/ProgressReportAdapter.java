/*
 * Exposes a core scan progress report through the VSM progress interface by reading the report's
 * public fields when asked. A null report is accepted, and every getter then falls back to null
 * for objects, 0 for counts and time, 0.0f for percent and false for the waiting flag. Nothing is
 * cached, so each call reflects the report's current field values.
 */
package com.zenrivio.sdk.infection;

import com.zenrivio.dsf.scan.core.ProgressReport;
import com.zenrivio.sdk.convert.ThreatConverter;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMProgressReport;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;

import java.util.Map;

public final class ProgressReportAdapter implements VSMProgressReport {
    private final ProgressReport progressReport;

    /**
     * The report may be null; only the getters check for it.
     */
    public ProgressReportAdapter(ProgressReport progressReport) {
        this.progressReport = progressReport;
    }

    @Override
    public final VSMContentType getContentTypeScanning() {
        // The core content type is mapped to the VSM enum on each call.
        return progressReport == null ? null : ThreatConverter.toVsmContentType(progressReport.contentTypeScanning);
    }

    @Override
    public final long getElapsedTime() {
        return progressReport == null ? 0 : progressReport.elapsedTime;
    }

    @Override
    public final String getItemScanning() {
        return progressReport == null ? null : progressReport.itemScanning;
    }

    @Override
    public final String getItemScanningPkgName() {
        return progressReport == null ? null : progressReport.itemScanningPkgName;
    }

    @Override
    public final long getItemsInfected() {
        return progressReport == null ? 0 : progressReport.itemsInfected;
    }

    @Override
    public final long getItemsScanned() {
        return progressReport == null ? 0 : progressReport.itemsScanned;
    }

    @Override
    public final VSMScanObj getObjectScanning() {
        // Builds a fresh VSM scan object on each call through ScanObjAdapter, which also copies
        // scanner tokens into its metadata. The result is null when nothing is being scanned or
        // when the content type has no wrapper.
        return progressReport == null ? null : ScanObjAdapter.toVsmScanObj(progressReport.objScanning);
    }

    @Override
    public final Map getPerTypeItemsInfected() {
        // The per-type maps are the report's own fields, returned raw without a copy, so a caller
        // that changes them changes the report.
        return progressReport == null ? null : progressReport.perTypeItemsInfected;
    }

    @Override
    public final Map getPerTypeItemsScanned() {
        return progressReport == null ? null : progressReport.perTypeItemsScanned;
    }

    @Override
    public final Map getPerTypeSubItemsScanned() {
        return progressReport == null ? null : progressReport.perTypeSubItemsScanned;
    }

    @Override
    public final Map getPerTypeThreatsFound() {
        return progressReport == null ? null : progressReport.perTypeThreatsFound;
    }

    @Override
    public final float getPercent() {
        return progressReport == null ? 0.0f : progressReport.percent;
    }

    @Override
    public final long getScansExecuted() {
        return progressReport == null ? 0 : progressReport.scansExecuted;
    }

    @Override
    public final long getScansFailed() {
        return progressReport == null ? 0 : progressReport.scansFailed;
    }

    @Override
    public final long getScansToRun() {
        return progressReport == null ? 0 : progressReport.scansToRun;
    }

    @Override
    public final String getSubItemScanning() {
        return progressReport == null ? null : progressReport.subItemScanning;
    }

    @Override
    public final long getSubItemsScanned() {
        return progressReport == null ? 0 : progressReport.subItemsScanned;
    }

    @Override
    public final long getThreatsFound() {
        return progressReport == null ? 0 : progressReport.threatsFound;
    }

    @Override
    public final boolean getWaitingReferenceScans() {
        // With no report, this reads as not waiting on reference scans.
        return progressReport == null ? false : progressReport.waitingReferenceScans;
    }
}
