package com.quavevex.suite.scan.controller;

import android.content.Context;

import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.quavevex.suite.scan.UIHandlers.ScanUIHandler;

import java.util.List;

/**
 * Runs the main screen's device scan: start() starts a scan of the type the scan preferences
 * apply, through the device scan manager; the screen hears the end of the scan (onFinished) and
 * the threat level reached (onThreat, also fed by updateThreatLevel).
 */
public abstract class ScanController {

    private final Context mContext;

    public ScanController(Context context) {
        mContext = context.getApplicationContext();
    }

    public abstract void onFinished();

    public abstract void onThreat(ScanUIHandler.ThreatType type);

    /** Starts the device scan; false when no scan manager is there. */
    public boolean start() {
        Object mgr = SdkRegistry.getInstance(mContext).getService("sdk:DeviceScanMgr");
        if (!(mgr instanceof ScanManager)) {
            return false;
        }
        ScanUtils.prepareScan(mContext);
        String type = ScanPreferences.getInstance(mContext).getAppliedScanType();
        if ("none".equals(type)) {
            type = "DeviceScanQuick";
        }
        ((ScanManager) mgr).startScan(ScanUtils.createScanTask(mContext, type,
                SettingsStore.getInstance(mContext).getScanConfig()), new ScanManager.ScanListener() {
            @Override
            public void onScanStarted(ScanManager.ScanSession session) {
            }

            @Override
            public void onScanFinished(ScanManager.ScanSession session, int result, List<ScanResult2> threats) {
                if (threats != null && !threats.isEmpty()) {
                    onThreat(ScanUIHandler.ThreatType.HighRisk);
                }
                onFinished();
            }

            @Override
            public void onScanFailed(ScanManager.ScanSession session) {
                onFinished();
            }

            @Override
            public void onObjectScanning(ScanManager.ScanSession session, ScanObj obj) {
            }

            @Override
            public void onThreatDetected(ScanManager.ScanSession session, ScanResult2 result) {
                onThreat(ScanUIHandler.ThreatType.HighRisk);
            }

            @Override
            public void onObjectScanned(ScanManager.ScanSession session, ScanObj obj, int result) {
            }
        });
        return true;
    }

    public void updateThreatLevel(ScanUIHandler.ThreatType type) {
        onThreat(type);
    }
}
