/*
 * Runs a set of scanners over a list of scan objects and reports a reputation for each object to
 * an observer. The constructors choose the scanners and copy the objects; run then builds a table
 * mapping each object ID to the scanners still owing a result and calls those scanners on each
 * object. Scanners answer through ScanCB.finished, which drops the scanner's name, merges any risk
 * into that object's result and, once no names remain, hands the result to the observer. When the
 * object list empties, the state is marked finished. stopScan may be called while scanning and is
 * checked between objects and in each callback.
 */
package com.zenrivio.sdk.wifi.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.ScanObserver;
import com.zenrivio.sdk.wifi.ScanStrategy;
import com.zenrivio.sdk.wifi.WifiScanState;
import com.zenrivio.sdk.wifi.WifiScanTask;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.impl.Utils.LocalHistoryDB;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.impl.result.WifiReputationImpl;
import com.zenrivio.sdk.wifi.impl.scanner.ArpScanner;
import com.zenrivio.sdk.wifi.impl.scanner.KarmaScanner;
import com.zenrivio.sdk.wifi.impl.scanner.NeighborSpoofingScanner;
import com.zenrivio.sdk.wifi.impl.scanner.OpenWifiScanner;
import com.zenrivio.sdk.wifi.impl.scanner.SSLStripScanner;
import com.zenrivio.sdk.wifi.impl.scanner.Scanner;
import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WifiScanTaskImpl implements WifiScanTask, Runnable {
    private static final String TAG = "WifiScanTaskImpl";
    /**
     * Guarded by synchronizing on the object itself; its status is 1 after construction, 2 while
     * run works, 4 after stopScan and 0 once every object has finished.
     */
    private WifiScanStateImpl mScanState = new WifiScanStateImpl();
    private ScanObserver mObserver = null;
    private ScanStrategy mStrategy = null;
    private Context mContext = null;
    /**
     * Objects still awaiting a complete result; finished removes each one once all of its scanners
     * have reported.
     */
    private SnapshotArrayList<ScanObject> mAllObjs = null;
    private List<Scanner> mScanners = new LinkedList<Scanner>();
    private ScanCB mScanCB = new ScanCB();
    /**
     * Maps each object ID to the names of scanners that have not yet reported for it, guarded by
     * SYNC_TABLE; objects with the same ID share one entry.
     */
    private HashMap<String, ArrayList<String>> mScanTable = new HashMap<String, ArrayList<String>>();
    private Object SYNC_TABLE = new Object();
    /**
     * Maps each object ID to the reputation collecting that object's risks across scanners,
     * guarded by SYNC_RESULT.
     */
    private HashMap<String, WifiReputationImpl> mScanResult = new HashMap<String, WifiReputationImpl>();
    private Object SYNC_RESULT = new Object();
    private TaskCancelListener mTaskCancelListener;

    public WifiScanTaskImpl(Context context, Collection<ScanObject> objs,
                            ScanStrategy strategy, ScanObserver obs) {
        init(context, objs, strategy, obs);

        // The open-Wi-Fi scanner is always added; each of the others is added only when its
        // detection flag is enabled in the Wi-Fi config. List order is the order in which scanners
        // run on each object.
        OpenWifiScanner ows = new OpenWifiScanner(mContext);
        ows.setScanCB(mScanCB);
        mScanners.add(ows);

        if (WifiConfigUtil.getInstance(mContext).isARPDetectionEnabled()) {
            ArpScanner arp = new ArpScanner(mContext);
            arp.setScanCB(mScanCB);
            mScanners.add(arp);
        }

        if (WifiConfigUtil.getInstance(mContext).isNeighborSpoofingDetectionEnabled()) {
            NeighborSpoofingScanner npsts = new NeighborSpoofingScanner(mContext);
            npsts.setScanCB(mScanCB);
            mScanners.add(npsts);
        }

        if (WifiConfigUtil.getInstance(mContext).isSSLStripDetectionEnabled()) {
            SSLStripScanner ss = new SSLStripScanner(mContext);
            ss.setScanCB(mScanCB);
            mScanners.add(ss);
        }

        if (WifiConfigUtil.getInstance(mContext).isKarmaDetectionEnabled()) {
            KarmaScanner ksts = new KarmaScanner(mContext);
            ksts.setScanCB(mScanCB);
            mScanners.add(ksts);
        }
    }

    /**
     * Uses exactly the given scanners, skipping null entries and a null list; each is wired to
     * this task's callback so its results reach finished.
     */
    public WifiScanTaskImpl(Context context, List<Scanner> scanners,
            Collection<ScanObject> objs, ScanStrategy strategy,
            ScanObserver obs) {
        init(context, objs, strategy, obs);

        if (scanners == null) {
            return;
        }

        for (Scanner scanner : scanners) {
            if (scanner != null) {
                mScanners.add(scanner);
                scanner.setScanCB(mScanCB);
            }
        }
    }

    private void init(Context context, Collection<ScanObject> objs,
                      ScanStrategy strategy, ScanObserver obs) {
        mContext = context;
        mObserver = obs;
        if (strategy == null) {
            // Without a strategy every object gets technology 1, which registers it with all
            // scanners.
            mStrategy = new ScanStrategy() {

                @Override
                public int getTechnology(ScanObject obj) {
                    return 1;
                }
            };
        } else {
            mStrategy = strategy;
        }
        // A null collection gives an empty list rather than null, so later code needs no null
        // checks.
        if (objs != null) {
            mAllObjs = new SnapshotArrayList<ScanObject>();
            Iterator<ScanObject> iterator = objs.iterator();
            while (iterator.hasNext()) {
                ScanObject obj = iterator.next();
                mAllObjs.add(obj);
            }
        } else {
            mAllObjs = new SnapshotArrayList<ScanObject>();
        }

        initScanState();
    }

    private void initScanState() {
        mScanState.setStatus(1);
        mScanState.setStartTime(System.currentTimeMillis());
    }

    /**
     * Only open-Wi-Fi, SSL-split and SSL-strip risks qualify; a null risk yields a null type and
     * therefore false.
     */
    private boolean isRequiredToStoreData(WifiRisk riskInfo) {

        WifiRisk.RiskType riskType = null;

        if (riskInfo != null) {
            riskType = riskInfo.getRiskType();
        }

        return riskType == WifiRisk.RiskType.OpenWifi
                || riskType == WifiRisk.RiskType.SSLSplit
                || riskType == WifiRisk.RiskType.SSLStrip;
    }

    private void persistWifiScanData(ScanObject obj, WifiReputationImpl result) {
        WifiConfigUtil wifiConfig = WifiConfigUtil.getInstance(mContext);
        boolean isScanDatabaseEnabled = wifiConfig.enableWifiScanDatabase();
        boolean isInsightsEnabled = wifiConfig.enableWifiInsights();

        // Nothing is stored when both the scan database and insights are disabled.
        if (!isScanDatabaseEnabled && !isInsightsEnabled) {
            return;
        }

        long systemTime = System.currentTimeMillis();
        int ttl = WifiConfigUtil.getInstance(mContext).getSSLStripDetectionTTL();
        // The cast to long comes before multiplying, so large hour values do not overflow int. For
        // example, 24 hours gives 86,400,000 ms, while 600 hours gives 2,160,000,000 ms, which is
        // past the int maximum of 2,147,483,647.
        long ttlInMillis = ((long)ttl) * 60 * 60 * 1000L; // hours * minutes * seconds * milli seconds

        McLog.INSTANCE.d(TAG, "persistWifiScanData : " );
        if (obj instanceof AccessPoint) {
            AccessPoint scannedNetwork = (AccessPoint) obj;
            List<WifiRisk> riskInfo = result.getRisks();
            boolean isValidAccessPoint = WifiUtils.isValidAccessPoint(scannedNetwork);
            McLog.INSTANCE.d(TAG, "persistWifiScanData risks : " + riskInfo + ", validAccessPoint : " + isValidAccessPoint);

            // Access points that WifiUtils rejects are stored in neither place.
            if (!isValidAccessPoint)
                return;

            // Only the first reported risk is recorded and it supplies both the stored type and
            // the timestamp; with no risks the current time and type 0 are used.
            WifiRisk risk = (riskInfo != null && !riskInfo.isEmpty()) ? riskInfo.get(0) : null;
            long riskStartTime = risk != null ? risk.getRiskFoundTime() : systemTime;
            LocalHistoryDB.APHistory apInfo = getApHistory(scannedNetwork, risk, riskStartTime, ttlInMillis);
            McLog.INSTANCE.d(TAG, "persistWifiScanData risks type : " + apInfo.type + ", ssid : " + apInfo.SSID + ", bssid :" + apInfo.BSSID);

            // Store in the scan database only when there is no risk or the risk type requires it
            if (isScanDatabaseEnabled) {
                // The scan database takes risk-free records plus the three risk types
                // isRequiredToStoreData accepts, while insights below take every record.
                if (null == risk || isRequiredToStoreData(risk)) {
                    LocalHistoryDB.getInstance(mContext).addScanInfo(apInfo);
                }
            }

            // Insights will store all data. For Insights data, if risk != null then time stamp will be risk found in time else system current time
            if (isInsightsEnabled) {
                LocalHistoryDB.getInstance(mContext).addInsights(apInfo);
            }
        }
    }

    @NonNull
    private LocalHistoryDB.APHistory getApHistory(AccessPoint obj, WifiRisk riskInfo, long currentTime, long ttlInMillis) {
        LocalHistoryDB.APHistory ap = new LocalHistoryDB.APHistory();
        ap.SSID = obj.getSSID();
        ap.BSSID = obj.getBSSID();
        ap.ttl = ttlInMillis;
        ap.time = currentTime;
        // Type 0 marks a record with no risk; otherwise the integer form of the risk type is
        // stored.
        ap.type = riskInfo != null ? getRiskType(riskInfo) : 0;
        return ap;
    }

    private int getRiskType(WifiRisk risk) {
        return risk.getRiskType().toInteger();
    }

    /**
     * Asks the strategy how to treat each object. A result of 0 drops the object from the list,
     * and 1 registers every scanner's name under its ID. Any other value keeps the object but
     * gives it no table entry, so run calls no scanner on it.
     */
    private void prepareScanObjects() {
        for (ScanObject obj : mAllObjs.getSnapshot()) {
            int tech = mStrategy.getTechnology(obj);
            if (tech == 0) {
                mAllObjs.remove(obj);
                continue;
            }

            if (tech == 1) {
                synchronized (SYNC_TABLE) {
                    ArrayList<String> scannerNames = new ArrayList<String>();
                    for (Scanner scanner : mScanners) {
                        scannerNames.add(scanner.getScannerName());
                    }
                    // A later object with the same ID replaces the earlier list, leaving both
                    // objects tracked by one list.
                    mScanTable.put(obj.getID(), scannerNames);
                }
            }
        }
    }

    private class ScanCB implements Scanner.ScanCB {

        /**
         * Intermediate reports are ignored; only finished affects the scan.
         */
        @Override
        public void report(Scanner scanner, ScanObject obj) {

        }

        @Override
        public void scanning(Scanner scanner, ScanObject obj) {
            McLog.INSTANCE.d(TAG, "Scanning...");
        }

        /**
         * With three scanners, an ID's list starts with three names. After two calls left is 1 and
         * the object stays pending. The third call makes left 0, sends the merged reputation to
         * onScanned and removes the object from the list.
         */
        @Override
        public void finished(Scanner scanner, ScanObject obj, WifiRisk riskInfo) {
            McLog.INSTANCE.d(TAG, "finished");
            if (scanner == null || obj == null) {
                return;
            }

            ArrayList<String> scannerNames;
            synchronized (SYNC_TABLE) {
                scannerNames = mScanTable.get(obj.getID());
                // No entry means the object was never registered or run cleared the table after a
                // stop, so there is nothing to record.
                if (scannerNames == null) {
                    return;
                }
            }

            scannerNames.remove(scanner.getScannerName());
            int left = scannerNames.size();
            String dtl = new StringBuilder().append("left scanner result is ").append(left)
                    .append("\n").append(obj.getID()).append("; ").append(scanner.getScannerName()).toString();
            McLog.INSTANCE.d(TAG, dtl);
            WifiReputationImpl wr ;
            synchronized (SYNC_RESULT) {
                wr = mScanResult.get(obj.getID());
                // The first callback for an ID creates its reputation; later callbacks add to the
                // same one, so the observer sees the risks from every scanner.
                if (wr == null) {
                    wr = new WifiReputationImpl(obj);
                }

                if (riskInfo != null) {
                    wr.addRisk(riskInfo);
                }
                mScanResult.put(obj.getID(), wr);
            }
            boolean isStop = false;
            synchronized (mScanState) {
                if (mScanState.getStatus() == 4) {
                    isStop = true;
                }
            }
            // After a stop the callback reports completion instead of per-object results.
            if (isStop) {
                if (mObserver != null) {
                    mObserver.onComplete();
                }
                return;
            }
            int leftObjs = mAllObjs.size();
            if (left <= 0) {
                if (mObserver != null) {
                    mObserver.onScanned(wr);
                }
                mAllObjs.remove(obj);
                leftObjs = mAllObjs.size();
                String dts = new StringBuilder().append("leftObjects is ").append(leftObjs).toString();
                McLog.INSTANCE.d(TAG, dts);
            }

            // When the last object leaves the list, the state moves to 0 and the observer is told
            // the scan is complete before this object's data is persisted.
            if (leftObjs <= 0) {
                synchronized (mScanState) {
                    mScanState.setStatus(0);
                }
                if (mObserver != null) {
                    mObserver.onComplete();
                }
                persistWifiScanData(obj, wr);
            }
        }
    }

    @Override
    public WifiScanState getState() {
        return mScanState;
    }

    /**
     * A stop requested before run starts skips straight to onComplete. Otherwise the state moves
     * to 2, the table is built, and each object in turn goes to every scanner listed under its ID,
     * with a stop check before each object.
     */
    @Override
    public void run() {
        if (mObserver != null) {
            mObserver.onStart();
        }
        boolean isStop = false;
        synchronized (mScanState) {
            // if Scan is already stopped, directly trigger complete.
            if (mScanState.getStatus() == 4) {
                isStop = true;
            } else {
                mScanState.setStatus(2);
            }
        }

        if (isStop) {
            if (mObserver != null) {
                mObserver.onComplete();
            }
            return;
        }

        prepareScanObjects();
        for (ScanObject obj : mAllObjs.getSnapshot()) {
            synchronized (mScanState) {
                if (mScanState.getStatus() == 4) {
                    isStop = true;
                }
            }
            if (isStop) {
                synchronized(SYNC_TABLE) {
                    // Clearing the table makes later finished callbacks for scans already under
                    // way find no entry and return without recording.
                    mScanTable.clear();
                }
                return;
            }

            for (Scanner scanner : mScanners) {
                ArrayList<String> scannerIds ;
                synchronized (SYNC_TABLE) {
                    scannerIds = mScanTable.get(obj.getID());
                }
                // Scanners that are not listed under this ID, and objects with no entry, are
                // skipped.
                if (scannerIds != null && scannerIds.contains(scanner.getScannerName())) {
                    scanner.scan(obj);
                }
            }
        }
    }

    /**
     * Notified by stopScan when it cancels a task that has not finished.
     */
    public interface TaskCancelListener {

        public void onTaskCanceled(WifiScanTaskImpl task);
    }

    public void setOnTaskCancelListener(TaskCancelListener taskCancelListener) {
        this.mTaskCancelListener = taskCancelListener;
    }

    /**
     * Has no effect once the state is 0 or 5. Otherwise it sets 4, notifies the cancel listener
     * and empties the object list, so run stops before its next object and finished reports
     * completion instead of results.
     */
    @Override
    public void stopScan() {
        synchronized (mScanState) {
            if (mScanState.getStatus() == 0 ||
                mScanState.getStatus() == 5) {
                return;
            } else {
                mScanState.setStatus(4);
            }
        }
        if (mTaskCancelListener != null) {
            mTaskCancelListener.onTaskCanceled(this);
        }
        mAllObjs.clear();
    }
}
