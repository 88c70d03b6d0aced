package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanProgressInfo;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.sdk.SdkRegistry;

import java.util.List;

/**
 * The scan page's device scan: starts a manual device scan through the security scan engine when
 * none runs, and tells the page's {@link ScanCallback} how the running scan goes.
 */
public final class ScanManager {

    private static ScanManager sInstance;

    private final Context context;
    private volatile ScanCallback callback;
    private com.zenrivio.vsm.sdk.ScanManager engine;

    private final com.zenrivio.vsm.sdk.ScanManager.ScanListener listener = new com.zenrivio.vsm.sdk.ScanManager.ScanListener() {
        @Override
        public void onScanStarted(com.zenrivio.vsm.sdk.ScanManager.ScanSession session) {
            ScanCallback cb = callback;
            if (cb != null) {
                cb.onScanEvent("started", String.valueOf(System.currentTimeMillis()));
            }
        }

        @Override
        public void onScanFinished(com.zenrivio.vsm.sdk.ScanManager.ScanSession session, int result, List<ScanResult2> results) {
            finished();
        }

        @Override
        public void onScanFailed(com.zenrivio.vsm.sdk.ScanManager.ScanSession session) {
            finished();
        }

        @Override
        public void onObjectScanning(com.zenrivio.vsm.sdk.ScanManager.ScanSession session, ScanObj obj) {
            progress(session != null ? session.getProgress() : null);
        }

        @Override
        public void onThreatDetected(com.zenrivio.vsm.sdk.ScanManager.ScanSession session, ScanResult2 result) {
            progress(session != null ? session.getProgress() : null);
        }

        @Override
        public void onObjectScanned(com.zenrivio.vsm.sdk.ScanManager.ScanSession session, ScanObj obj, int status) {
            progress(session != null ? session.getProgress() : null);
        }
    };

    private ScanManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScanManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScanManager(context);
        }
        return sInstance;
    }

    /** The page told about the scan from now on (replaces the previous one). */
    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    /** Starts a manual device scan unless one runs already; either way the callback follows it. */
    public void startScan() {
        com.zenrivio.vsm.sdk.ScanManager mgr = engine();
        if (mgr == null) {
            return;
        }
        if (!ScanUtils.isScanRunning(context)) {
            ScanUtils.prepareScan(context);
            mgr.startScan(ScanUtils.createScanTask(context, "DeviceScanManual",
                    SettingsStore.getInstance(context).getScanConfig()), null);
        }
    }

    /** Tells the callback the running scan's progress now. */
    public void refresh() {
        progress(ScanUtils.getProgress(context));
    }

    private synchronized com.zenrivio.vsm.sdk.ScanManager engine() {
        if (engine == null) {
            Object mgr = SdkRegistry.getInstance(context).getService("sdk:DeviceScanMgr");
            if (mgr instanceof com.zenrivio.vsm.sdk.ScanManager) {
                engine = (com.zenrivio.vsm.sdk.ScanManager) mgr;
                engine.registerListener(listener);
            }
        }
        return engine;
    }

    private void progress(ScanProgressInfo info) {
        ScanCallback cb = callback;
        if (cb != null && info != null) {
            cb.onScanProgress((int) info.fraction);
        }
    }

    private void finished() {
        ScanCallback cb = callback;
        if (cb != null) {
            cb.onFullScanFinish();
        }
    }
}
