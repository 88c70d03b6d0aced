/*
 * Queues app-scan requests that arrive while the device is offline, keeps them in the repository
 * across restarts, and scans them once the network returns. start() reloads the queued entries
 * from the repository, reads the current connectivity and registers the network observer.
 * notifyMCScan merges each request into the in-memory map and marks its package in mUpdatedList.
 * storeList(), called by notifyScanFinished() and stop(), writes the marked entries back. When the
 * network comes back, a background thread runs scanPending(), which groups entries by scanner
 * flags and scan type and scans each group.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.network.NetworkManagerDelegate;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.android.sdk.commondb.model.ScanItem;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ObjectScanner;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.ThreatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class McsPendingScanMgr {
    private McsPendingScanMgr(Context context) {
        mContext = context;
        mVSMRepository = DBSdkManager.getVSMRepository(context);
        mPendingList = new HashMap<>();
    }

    /**
     * Only the first call's context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public static synchronized McsPendingScanMgr getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new McsPendingScanMgr(context);
        }
        return sInstance;
    }

    public void notifyMCScan(ScanObj scanObj, boolean fromPackageManager,
                             boolean shouldScanLocally,
                             int scanType) {
        // Requests are recorded only after start() and while offline; anything arriving online or
        // before start() is dropped here.
        if (mEnabled && !mNetworkAvailable) {
            if (scanObj.getObjType() == ScanObj.DataType.URI) {
                if (scanObj instanceof AppScanObj) {
                    String pkgName = scanObj.getID();

                    // Flag 1 is always set, 8 is added for local scanning and 2|4 for
                    // package-manager requests, so local plus package manager gives 1|8|2|4 = 15
                    // and neither gives 1.
                    int scanner = shouldScanLocally ? 1 | 8 : 1;
                    scanner |= fromPackageManager ? 2 | 4 : 0;

                    synchronized (mPendingList) {
                        McsPendingScanDB.ScanItem entry = mPendingList.get(pkgName);
                        if (entry != null) {
                            // Differing flags are OR-merged while the entry keeps its first
                            // scanType, e.g. stored 1 plus new 9 gives 9. An identical request
                            // returns early without marking the package as updated.
                            if (entry.scanners != scanner) {
                                entry.scanners |= scanner;
                            } else {
                                // Same
                                return;
                            }
                        } else {
                            entry = new McsPendingScanDB.ScanItem();
                            entry.packageName = pkgName;
                            entry.scanners = scanner;
                            entry.scanType = scanType;
                        }

                        // The map put is a no-op for an existing entry, but adding to mUpdatedList
                        // makes storeList() write the merged flags.
                        mPendingList.put(pkgName, entry);
                        mUpdatedList.add(pkgName);

                    }
                }
            }
        }
    }

    public void notifyScanFinished() {
        storeList();
    }

    /**
     * The in-memory map is rebuilt from the repository, so it reflects what was stored by earlier
     * runs. Connectivity is read up front so the offline check in notifyMCScan is correct before
     * any observer callback arrives.
     */
    public synchronized void start() {
        mEnabled = true;
        synchronized (mPendingList) {
            mPendingList.clear();
            List<com.zenrivio.android.sdk.commondb.model.ScanItem> list = mVSMRepository.getAllPendingScanApps();
            for (com.zenrivio.android.sdk.commondb.model.ScanItem scanItem : list) {
                mPendingList.put(scanItem.getPkg(), convertFromCommonDB(scanItem));
            }
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        mNetworkAvailable = (info != null) ? info.isConnected() : false;
        NetworkManagerDelegate delegate = new NetworkManagerDelegate(mContext);
        delegate.registerNetworkObserver(NetworkManager.Constraint.Any, mNetworkObserver);
    }

    /**
     * Queuing is disabled before the final write so the stored list reflects the last accepted
     * request.
     */
    public synchronized void stop() {
        mEnabled = false;
        storeList();
        NetworkManagerDelegate delegate = new NetworkManagerDelegate(mContext);
        delegate.unregisterNetworkObserver(mNetworkObserver);
    }

    private McsPendingScanDB.ScanItem convertFromCommonDB(ScanItem scanItem) {
        McsPendingScanDB.ScanItem mcsScanItem = new McsPendingScanDB.ScanItem();
        mcsScanItem.packageName = scanItem.getPkg();
        mcsScanItem.scanners = scanItem.getScanners();
        mcsScanItem.scanType = scanItem.getScanType();
        return mcsScanItem;
    }

    private ScanItem convertToCommonDB(McsPendingScanDB.ScanItem scanItem) {
        return new ScanItem(scanItem.packageName, scanItem.scanners, scanItem.scanType);
    }

    /**
     * The scanner is built lazily from the first item only, which works because scanPending()
     * passes lists whose items all share the same flags and scan type. An empty list opens no
     * scanner.
     */
    private void scan(List<McsPendingScanDB.ScanItem> list) {
        McsObjectScanner scanner = null;
        for (McsPendingScanDB.ScanItem item : list) {
            if (scanner == null) {
                scanner = new McsObjectScanner(mContext);

                // Local scanners run for any flag value other than exactly 1, e.g. 3, 9 or 15.
                scanner.enableLocalScanners((item.scanners != 1) ? true : false);
                scanner.enableCloudScanner(true);
                scanner.enableCaveScanner((item.scanners & 8) == 8);
                scanner.setScanCB(mScanCB);
                scanner.setScanType(item.scanType);   // Save the original scan type
                scanner.open();
            }
            scanner.scan(new AppScanObj(mContext, item.packageName));
        }
        // flush() comes before close() so that every queued object is processed before the scanner
        // shuts.
        if (scanner != null) {
            scanner.flush();
            scanner.close();
        }
    }

    /**
     * For an infected object, only the first of its threats is reported, and it is skipped when
     * ThreatManager.checkVanished returns true. The progress, report and error callbacks do
     * nothing.
     */
    public final static class ThreatReportingScanCallback implements ObjectScanner.ScanCB {
        private ThreatReportingScanCallback() {
        }

        @Override
        public final void finished(ObjectScanner objectScanner, ScanObj scanObj, InfectedObj infObj, boolean infected) {
            if (infected && (infObj != null)) {
                Threat[] threats = infObj.getThreats();
                if ((threats != null) && (threats.length != 0)) {
                    Threat threat = threats[0];

                    ThreatManager threatManager = ThreatManager.getInstance();
                    if (threatManager.checkVanished(threat)) {
                        return;
                    }

                    threatManager.reportThreat(threat);
                }
            }
        }

        @Override
        public final void scanning(ObjectScanner objectScanner, ScanObj scanObj, String info, long progress) {
        }

        @Override
        public final void report(ObjectScanner objectScanner, ScanObj scanObj) {
        }

        @Override
        public final void error(ObjectScanner objectScanner, ScanObj scanObj, String message) {
        }
    }

    /**
     * Grouping happens under the lock, and then the map, the updated set and the repository rows
     * are all cleared before any scan starts. As a result, a later reconnect does not rescan these
     * items. Scanning runs outside the lock, so new requests can be queued meanwhile.
     */
    private void scanPending() {
        HashMap<Pair<Integer, Integer>, ArrayList<McsPendingScanDB.ScanItem>> scanItemMap = new HashMap<>();
        synchronized (mPendingList) {
            for (McsPendingScanDB.ScanItem item : mPendingList.values()) {
                // Pair compares both components by value, so items with the same flags and scan
                // type share a group. For example, (9,0), (9,0) and (1,0) form two groups.
                Pair<Integer, Integer> scannerAndScanType = new Pair<>(item.scanners, item.scanType);
                ArrayList<McsPendingScanDB.ScanItem> list = scanItemMap.get(scannerAndScanType);
                if (list == null) {
                    list = new ArrayList<>();
                    scanItemMap.put(scannerAndScanType, list);
                }
                list.add(item);
            }

            mPendingList.clear();
            mUpdatedList.clear();
            mVSMRepository.deleteAllPendingScanApps();
        }

        for (ArrayList<McsPendingScanDB.ScanItem> list : scanItemMap.values()) {
            scan(list);
        }
    }

    /**
     * Only packages marked since the last store are written, and the set is emptied so that each
     * change is written once.
     */
    private void storeList() {
        synchronized (mPendingList) {
            if (!mUpdatedList.isEmpty()) {
                for (String id : mUpdatedList) {
                    McsPendingScanDB.ScanItem item = mPendingList.get(id);
                    mVSMRepository.addPendingScannedApps(convertToCommonDB(item));
                }
                mUpdatedList.clear();
            }
        }
    }

    /**
     * The map is copied, but the ScanItem values in the copy are the same objects as in the live
     * map.
     */
    @VisibleForTesting
    public HashMap<String, McsPendingScanDB.ScanItem> getPendingListForTesting() {
        synchronized (mPendingList) {
            return new HashMap<>(mPendingList);
        }
    }

    private final ObjectScanner.ScanCB mScanCB = new ThreatReportingScanCallback();

    private final NetworkChangeObserver mNetworkObserver = new NetworkChangeObserver();

    /**
     * This flag is read without a lock by notifyMCScan, which is why it is volatile.
     */
    private volatile boolean mEnabled = false;
    private volatile boolean mNetworkAvailable;
    /**
     * Holds the package names changed since the last storeList(). Like mPendingList, it is guarded
     * by mPendingList's monitor.
     */
    private final HashSet<String> mUpdatedList = new HashSet<>();

    private final VSMRepository mVSMRepository;
    /**
     * Maps each package name to its queued entry. Its monitor also guards mUpdatedList.
     */
    private final HashMap<String, McsPendingScanDB.ScanItem> mPendingList;
    private final Context mContext;
    private static McsPendingScanMgr sInstance = null;

    public class NetworkChangeObserver implements NetworkManager.NetworkObserver {

        @Override
        public void onNetworkAvailable() {
            mNetworkAvailable = true;
            synchronized (mPendingList) {
                if (!mPendingList.isEmpty()) {
                    Thread t = new Thread() {
                        public final void run() {
                            scanPending();
                        }
                    };
                    t.start();
                }
            }
        }

        @Override
        public void onNetworkLost() {
            mNetworkAvailable = false;
        }
    }

}
