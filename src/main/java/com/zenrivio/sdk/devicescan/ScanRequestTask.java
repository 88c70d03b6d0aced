/*
 * Carries a VSMAVScanRequest alongside the protectors, scanners and scan contents that
 * ScanManager.ScanRequest is built from, so the VSM request can be recovered later from a scan
 * handle.
 */
package com.zenrivio.sdk.devicescan;

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;

import app.callback.ScanManager;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ScanRequestTask extends ScanManager.ScanRequest {
    private VSMAVScanManager.VSMAVScanRequest request;

    public final VSMAVScanManager.VSMAVScanRequest getRequest() {
        return this.request;
    }

    public ScanRequestTask(VSMAVScanManager.VSMAVScanRequest request, LinkedList protectors, ArrayList scanners, ArrayList scanContents) {
        super(protectors, scanners, scanContents);
        this.request = request;
    }
}
