/*
 * Presents a ScanManager scan handle as a VSMAVScanState by keeping a reference to it. Each
 * getVSMProgressReport call wraps the handle's current progress report in a new
 * ProgressReportAdapter. The VSM request is recovered only when the handle's request is a
 * ScanRequestTask; any other request, including null, yields null.
 */
package com.zenrivio.sdk.devicescan;

import com.zenrivio.sdk.infection.ProgressReportAdapter;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.scan.VSMProgressReport;

import app.callback.ScanManager;

public final class ScanStateAdapter implements VSMAVScanManager.VSMAVScanState {
    private final ScanManager.ScanHandle progressSource;

    public ScanStateAdapter(ScanManager.ScanHandle s) {
        this.progressSource = s;
    }

    @Override
    public final VSMProgressReport getVSMProgressReport() {
        return new ProgressReportAdapter(this.progressSource.getProgressReport());
    }

    @Override
    public final VSMAVScanManager.VSMAVScanRequest getVSMScanRequest() {
        ScanManager.ScanRequest scanRequest = this.progressSource.getRequest();
        if (scanRequest instanceof ScanRequestTask) {
            return ((ScanRequestTask) scanRequest).getRequest();
        }
        return null;
    }
}
