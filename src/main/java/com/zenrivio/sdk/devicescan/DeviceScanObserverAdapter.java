/*
 * Forwards device scan callbacks from ScanManager to a VSMAVScanObserver, converting scan and
 * infected objects into their VSM adapter types and mapping numeric result codes to completion
 * statuses. Between onStarted and onResults it counts clean and detected items, split into
 * applications and files by content type. When results arrive it notifies the observer first. It
 * then stores the scanned total and per-kind scan insights and updates the last scan time. Old
 * insights are pruned when at least 24 hours have passed since the previously stored scan time.
 * With a null observer, no callback counts, notifies or stores anything.
 */
package com.zenrivio.sdk.devicescan;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.CommonDataRepository;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.sdk.infection.InfectedObjAdapter;
import com.zenrivio.sdk.infection.ScanObjAdapter;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanObserver;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import app.callback.ScanManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapts the data manager's device scan callbacks to a
 * VSMAVScanManager.VSMAVScanObserver
 *
 */
public final class DeviceScanObserverAdapter implements ScanManager.ScanCallback {
    /**
     * Receives every forwarded notification; when null, each callback returns early and no counts
     * or insights are recorded.
     */
    private final VSMAVScanObserver observer;

    /**
     * Per-scan counters, reset in onStarted and read in onResults; an item counts as a file
     * whenever its content type is anything other than "application", compared ignoring case.
     */
    private int fileDetectCount = 0;
    private int fileCleanCount = 0;

    private int appDetectCount = 0;
    private int appCleanCount = 0;

    /**
     * Constructs the instance of DeviceScanObserverAdapter
     * 
     * @param observer
     *            the VSMAVScanObserver, scan observer
     */
    public DeviceScanObserverAdapter(VSMAVScanObserver observer) {
        this.observer = observer;
        McLog.INSTANCE.d("McsDevScanObsvr", "DeviceScan observer:" + observer);
    }

    @Override
    public final void onStarted() {
        if (observer == null) {
            return;
        }

        // Reset before notifying so each scan's totals start from zero rather than adding to the
        // previous scan's.
        this.fileDetectCount = 0;
        this.fileCleanCount = 0;
        this.appDetectCount = 0;
        this.appCleanCount = 0;
        McLog.INSTANCE.d("McsDevScanObsvr", "onStart:DeviceScan observer is notified");
        observer.onStart();
    }

    @Override
    public final void onResults(Context context, int resultCode, List threatList) {
        if (observer == null) {
            return;

        }

        // Unknown result codes are reported as failed
        VSMAVScanObserver.COMPLETION_STATUS status;
        switch (resultCode) {
            case 2:
                status = VSMAVScanObserver.COMPLETION_STATUS.FAILED;
                break;
            case 4:
                status = VSMAVScanObserver.COMPLETION_STATUS.CANCEL;
                break;
            case 6:
                status = VSMAVScanObserver.COMPLETION_STATUS.COMPLETED;
                break;
            default:
                status = VSMAVScanObserver.COMPLETION_STATUS.FAILED;
        }

        // The conversion result may be null, which the log line allows for by reporting a count of
        // 0.
        List infectedObjList = ScanRequestUtils.toInfectedObjs(threatList);
        McLog.INSTANCE.d("McsDevScanObsvr",
                "onFinish:DeviceScan observer onCompleted(" + status + ") is notified, with infected count:" + (infectedObjList != null? infectedObjList.size(): 0));

        // The observer is told before any database work, so a failure while storing insights does
        // not hold back the completion notice.
        observer.onCompleted(status, infectedObjList);

        // detectCount is the file total (clean plus detected) and appCount the application total;
        // e.g. 3 clean files, 1 detected file and 2 clean apps give 4 and 2, and a scanned count
        // of 6.
        int detectCount = this.fileCleanCount + this.fileDetectCount;
        int appCount = this.appCleanCount + this.appDetectCount;
        long now = System.currentTimeMillis();
        VSMRepository scanDb = DBSdkManager.getVSMRepository(context);

        CommonDataRepository commonDataRepository = DBSdkManager.INSTANCE.getCommonDataRepository(context);
        commonDataRepository.setScannedCount(appCount + detectCount);

        // An insight row is only written for a kind that had at least one scanned item.
        if (detectCount > 0) {
            scanDb.addScanInsight(detectCount, "file", now);
        }

        if (appCount > 0) {
            scanDb.addScanInsight(appCount, "application", now);
        }

        // The previous time must be read before it is overwritten; the gap is truncated to whole
        // hours, so 23 h 59 min counts as 23 and pruning is skipped.
        long previousScanEpoch = commonDataRepository.getLastScanTime();
        commonDataRepository.setLastScanTime(now);
        long timeSinceLastScan = TimeUnit.MILLISECONDS.toHours(now - previousScanEpoch);

        if (timeSinceLastScan >= 24L) {
            McLog.INSTANCE.d("McsDevScanObsvr", "deleting outdated scan insights");
            VsmPropertyStore vsmPropertyStore = VsmPropertyStore.getInstance(context);
            int maxDaysToHold = vsmPropertyStore.getInt("vsm.insight.history.in.days");
            // The cutoff is now minus the configured number of days; with 7 days that is now minus
            // 604,800,000 ms, and insights older than the cutoff are deleted.
            long minimumEpochToHold = now - TimeUnit.DAYS.toMillis(maxDaysToHold);
            scanDb.deleteScanInsightOlderThan(minimumEpochToHold);
        }
    }

    @Override
    public final void onAborted() {
        if (observer == null) {
            return;
        }

        McLog.INSTANCE.d("McsDevScanObsvr",
                "onFail:DeviceScan observer onCompleted(failed) is notified");
        // An abort is reported as FAILED with no infected list; the counters keep their values and
        // nothing is stored.
        observer.onCompleted(VSMAVScanObserver.COMPLETION_STATUS.FAILED, null);
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onDetected(InfectedObj infected) {
        if (observer == null) {
            return;
        }

        // A null detection is passed on as a null adapter.
        InfectedObjAdapter vsmInfected =
            infected != null? new InfectedObjAdapter(infected) : null;
        // The counter is incremented after the observer call and inside the try, so an exception
        // thrown by the observer is logged and the detection stays uncounted.
        try {
            observer.onThreatDetected(vsmInfected);
            if(infected.getScanObj().getContentType().equalsIgnoreCase("application")) {
                this.appDetectCount++;
            } else {
                this.fileDetectCount++;
            }
        } catch (Exception ex) {
            McLog.INSTANCE.e("McsDevScanObsvr",
                    "Exception: odc observer:" + observer + ":" + ex.getMessage());
        }
    }

    @Override
    public final void onClean(ScanObj scanObj, int scanStatus) {
        McLog.INSTANCE.e("McsDevScanObsvr", "onClean enter");
        if (observer == null) {
            McLog.INSTANCE.e("McsDevScanObsvr", "onClean return early");
            return;
        }
        // Counting happens before the observer is notified, so the item is counted even if the
        // observer's onClean throws.
        if(scanObj.getContentType().equalsIgnoreCase("application")) {
            this.appCleanCount++;
            McLog.INSTANCE.e("McsDevScanObsvr", "onClean app clean count: " + this.appCleanCount);
        } else {
            McLog.INSTANCE.e("McsDevScanObsvr", "onClean file clean count: " + this.fileCleanCount);
            this.fileCleanCount++;
        }

        VSMScanObj vsmScanObj = ScanObjAdapter.toVsmScanObj(scanObj);
        observer.onClean(vsmScanObj, scanStatus);
        McLog.INSTANCE.e("McsDevScanObsvr", "onClean enter");
    }
}
