/*
 * Forwards real-time scan callbacks from FileScanner to a VSMRealTimeScanObserver, translating
 * scan names to RTS types and wrapping scan and infected objects in VSM adapters. Between
 * onScanStarted and onScanFinished it counts clean and detected items by content type. On finish,
 * the totals become the scanned count and per-kind scan insights, followed by a last scan time
 * update and pruning of old insights. When a property flag is set, detections are also reported to
 * the threat manager if no threat is recorded yet for the same object. With a null observer, no
 * callback counts, reports or stores anything.
 */
package com.zenrivio.sdk.rts;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.CommonDataRepository;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.devicescan.ScanRequestUtils;
import com.zenrivio.sdk.infection.InfectedObjAdapter;
import com.zenrivio.sdk.infection.ScanObjAdapter;
import com.zenrivio.sdk.threatadapter.ThreatTypeConverter;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.vsm.impl.VsmPropertyStore;
import com.zenrivio.vsm.impl.scan.VSMThreatImpl;

import app.callback.FileScanner;
import app.callback.ThreatHandler;
import app.callback.VirusScanManager;

import unnamed.ComposeUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RtsScanObserverAdapter implements FileScanner.ScanObserver2 {

    /**
     * Used for property lookups, threat manager access and the repositories when a scan finishes.
     */
    private final Context context;
    private final VSMRealTimeScanManager.VSMRealTimeScanObserver observer;

    /**
     * Per-scan counters read in onScanFinished; only content of type "application", compared
     * ignoring case, goes to the app counters.
     */
    private int fileDetectCount = 0;
    private int fileCleanCount = 0;

    private int appDetectCount = 0;
    private int appCleanCount = 0;

    public RtsScanObserverAdapter(VSMRealTimeScanManager.VSMRealTimeScanObserver observer, Context context) {
        this.observer = observer;
        this.context = context;
    }

    @Override
    public final void onDetected(InfectedObj dataManagerInfectedObj) {
        McLog.INSTANCE.d("McsRTSScanAdapter", "onScanDetect called");
        if(observer != null) {
            if(dataManagerInfectedObj.getScanObj().getContentType().equalsIgnoreCase("application")) {
                this.appDetectCount++;
            } else {
                this.fileDetectCount++;
            }

            Context ctx = this.context;
            VSMInfectedObj infectedObjAdapter = new InfectedObjAdapter(dataManagerInfectedObj);
            // Threat registration stays off unless this property is set to true.
            boolean addThreat = VsmPropertyStore.getInstance(ctx).getBoolean("vsm.realtime.scan.addthreat", false);
            if(addThreat) {
                // Each threat of the detection is checked on its own, so a detection with several
                // threats may add some and skip others that are already known.
                for (VSMThreat threat : infectedObjAdapter.getThreats()) {
                    String infectedObjUri = threat.getInfectedObjUri();

                    // Only threats that are not known to the threat manager yet get added
                    VirusScanManager lookupManager = VirusScanManager.getInstance(ctx);
                    // If the scan manager or threat manager is missing, the lookup yields no
                    // existing threat, and the add step below then logs a failure instead of
                    // adding.
                    ThreatHandler lookupHandler = lookupManager != null
                            ? (ThreatHandler) lookupManager.getManager("sdk:ThreatMgr") : null;
                    VSMThreatImpl existVsmThreat;
                    if(lookupHandler == null) {
                        McLog.INSTANCE.e("McsRTSScanAdapter", "VSM Threat Mgr is null");
                        existVsmThreat = null;
                    } else {
                        // The lookup key is the threat's infected object URI converted to a
                        // content URI.
                        Threat existThreat = lookupHandler.getThreat(ThreatTypeConverter.toContentUri(infectedObjUri));
                        existVsmThreat = existThreat != null?new VSMThreatImpl(existThreat):null;
                    }

                    if(existVsmThreat == null) {
                        McLog.INSTANCE.d("McsRTSScanAdapter", "Adding threat:${threat.infectedObjID}");
                        VirusScanManager addManager = VirusScanManager.getInstance(ctx);
                        ThreatHandler addHandler = addManager != null
                                ? (ThreatHandler) addManager.getManager("sdk:ThreatMgr") : null;
                        boolean succ;
                        if(addHandler == null) {
                            McLog.INSTANCE.e("McsRTSScanAdapter", "VSM Threat Mgr is null");
                            succ = false;
                        } else {
                            // The cast requires each threat to be a VSMThreatImpl, otherwise a
                            // ClassCastException is thrown; the wrapped threat is what gets
                            // reported.
                            succ = addHandler.reportThreat(true, ((VSMThreatImpl)threat).getThreat());
                        }
                        McLog.INSTANCE.d("McsRTSScanAdapter", (succ? "Succeeded: ":"Failed: ") + "Adding threat:${threat.infectedObjID}");
                    }
                }
            }
            // The observer receives a new adapter, not the one used for registration, and is
            // notified only after counting and any registration.
            this.observer.onThreatDetected(new InfectedObjAdapter(dataManagerInfectedObj));
        }
    }

    @Override
    public final void onClean(ScanObj scanObj, int requestType) {
        if(observer != null) {
            if(scanObj.getContentType().equalsIgnoreCase("application")) {
                this.appCleanCount++;
            } else {
                this.fileCleanCount++;
            }
            this.observer.onClean(ScanObjAdapter.toVsmScanObj(scanObj), requestType);
        }
    }

    @Override
    public final void onScanStarted(String scanName) {
        if(observer != null) {
            // The observer is notified before the counters are reset; an unrecognised scan name
            // reaches it as a null RTS type.
            this.observer.onStart(RtsTypeMapper.parseRtsType(scanName));
            this.fileCleanCount = 0;
            this.fileDetectCount = 0;
            this.appDetectCount = 0;
            this.appCleanCount = 0;
        }
    }

    @Override
    public final void onScanFinished(String scanName, String eicarString, List scanList) {
        if(observer != null) {

            List infectedObjList = ScanRequestUtils.toInfectedObjs(scanList);
            McLog.INSTANCE.d("McsRTSScanAdapter",
                    ComposeUtils.buildThreeStrings(
                            "onScanFinish:RTS observer (", scanName, ") is notified, with infected count:"
                    ).append(infectedObjList != null? infectedObjList.size(): 0)
                            .append(", Enum name:").append(eicarString).toString());

            // eicarString is passed to the observer unchanged, as it is to the log.
            this.observer.onCompleted(RtsTypeMapper.parseRtsType(scanName), eicarString, infectedObjList);

            Context ctx = this.context;
            // detectCount is the file total and appCount the application total, each summing clean
            // and detected items; e.g. 5 clean files and 2 detected apps store a scanned count of
            // 7, with insights of 5 for "file" and 2 for "application".
            int detectCount = this.fileCleanCount + this.fileDetectCount;
            int appCount = this.appCleanCount + this.appDetectCount;
            long currentTime = System.currentTimeMillis();
            VSMRepository vsmRepository = DBSdkManager.getVSMRepository(ctx);
            CommonDataRepository commonDataRepository = DBSdkManager.INSTANCE.getCommonDataRepository(ctx);
            commonDataRepository.setScannedCount(appCount + detectCount);
            if(detectCount > 0) {
                vsmRepository.addScanInsight(detectCount, "file", currentTime);
            }

            if(appCount > 0) {
                vsmRepository.addScanInsight(appCount, "application", currentTime);
            }

            // Read before overwriting; the hour gap is truncated, so pruning runs only when at
            // least 24 full hours separate this finish from the stored time. With 30 history days
            // the cutoff is currentTime minus 2,592,000,000 ms.
            long lastScanTime = commonDataRepository.getLastScanTime();
            commonDataRepository.setLastScanTime(currentTime);
            long hoursSinceLastScan = TimeUnit.MILLISECONDS.toHours(currentTime - lastScanTime);
            if(hoursSinceLastScan >= 24L) {
                McLog.INSTANCE.d("McsRTSScanAdapter", "deleting outdated scan insights");
                VsmPropertyStore propertyStore = VsmPropertyStore.getInstance(ctx);
                int historyDays = propertyStore.getInt("vsm.insight.history.in.days");
                vsmRepository.deleteScanInsightOlderThan(currentTime - TimeUnit.DAYS.toMillis(historyDays));
            }

        }
    }
}
