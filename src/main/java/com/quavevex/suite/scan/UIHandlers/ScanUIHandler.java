/*
 * Starts scans on UI request and relays threat-list events to a ScanController. setup supplies the
 * context and controller and must run before startScan or any listener callback, since both fields
 * are used unguarded.
 */
package com.quavevex.suite.scan.UIHandlers;

import android.content.Context;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.quavevex.suite.fragments.MainScanFragmentX;
import com.quavevex.suite.scan.controller.ScanController;
import com.quavevex.suite.scan.controller.ScanPreferences;

import java.util.List;

public class ScanUIHandler implements ThreatManager.ThreatListener {
    private Context context;
    private ScanController scanController;

    public enum ThreatType {
        NoRisk,
        LowRisk,
        MediumRisk,
        HighRisk,
    }

    /**
     * A stored type of "none" is replaced by the quick device scan; any other stored type is
     * applied again.
     */
    private void initScanType() {
        ScanPreferences prefs = ScanPreferences.getInstance(context);
        if (prefs.getScanType().equals("none")) {
            prefs.setScanType("DeviceScanQuick");
        } else {
            prefs.applyScanType(prefs.getScanType());
        }
    }

    public void startScan() {
        scanController.start();
        // Runs after the controller has already started.
        initScanType();
    }

    /**
     * Only SCAN_START triggers work; other events fall through unhandled.
     */
    public void handleActionEvent(MainScanFragmentX.ActionEvent event) {
        switch (event) {
            case SCAN_START:
                startScan();
                break;
        }
    }

    public void setup(Context context, ScanController scanController) {
        this.context = context;
        this.scanController = scanController;
    }

    @Override
    public void onThreatUpdated(Threat threat, Threat coreThreat) {
    }

    @Override
    public void onThreatAdded(Threat threat) {
        // Each added threat raises the level to HighRisk, regardless of the threat's own rating.
        scanController.updateThreatLevel(ThreatType.HighRisk);
    }

    @Override
    public void onThreatRemoved(Threat threat) {
    }

    @Override
    public List<String> getThreatKeys() {
        return null;
    }
}
