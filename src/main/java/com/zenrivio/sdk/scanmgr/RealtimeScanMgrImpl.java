package com.zenrivio.sdk.scanmgr;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.DeviceScan;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ObjectScanner;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanPolicy;
import com.zenrivio.dsf.scan.impl.FileScanObj;
import com.zenrivio.dsf.threat.ThreatManager;
import com.zenrivio.sdk.oas.BaseOasScanStrategy;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.util.StringHashes;
import app.callback.FileScanner;
import app.callback.SdkComponent2;
import app.callback.TrustedThreatManager;
import app.callback.VirusScanManager;
import unnamed.ComposeUtils;

/**
 * This is an internal class to handle real-time scan service request. It provides several methods
 * for real-time scan listener maintenance, real-time scan policy provider maintenance, and
 * real-time scan requests. Real-time scan listeners will be notified when a real-time scan starts
 * or finishes, and when a clean object or a detection occurs.
 * 
 * @see app.callback.VirusScanManager
 */
public final class RealtimeScanMgrImpl
    extends SdkComponent2
    implements FileScanner
{
    private static final Object lock = new Object();
    private static RealtimeScanMgrImpl instance = null;
    private final Context context;
    private final HashMap scanTaskMap = new HashMap();
    private final LinkedList pendingRequests = new LinkedList();
    private final SnapshotArrayList observers = new SnapshotArrayList();
    private FileScanner.ScanContentProvider2 policyProvider = null;

    /**
     * Constructor for RealTimeScanMgrImpl
     * 
     * @param context
     *            the Android Context of calling intent
     */
    private RealtimeScanMgrImpl(Context context)
    {
        this.context = context.getApplicationContext();
    }
    
    /**
     * Get a RealtimeScanMgrImpl instance. There is only a single instance for this class.
     * 
     * @param context
     *            the Android Context of calling intent
     */
    public static RealtimeScanMgrImpl getInstance(Context context)
    {
        synchronized(lock)
        {
            if (instance == null)
            {
                if (context == null)
                {
                    return null;
                }
                
                instance = new RealtimeScanMgrImpl(context);
                McLog.INSTANCE.d("RealtimeScanMgrImpl", "init.");
            }
            
            return instance;
        }
    }

    /**
     * Add a real-time listener
     * 
     * @param Observer
     *            the real-time listener to be added
     */
    @Override
    public final void addObserver(FileScanner.ScanObserver2 Observer)
    {
        observers.add(Observer);
    }

    /**
     * provide real-time policy for real-time scan
     * 
     * @param provider
     *            the real-time policy that provided to real-time scan
     */
    @Override
    public final void setPolicyProvider(FileScanner.ScanContentProvider2 provider)
    {
        policyProvider = provider;
    }

    /**
     * remove a real-time listener
     * 
     * @param Observer
     *            the real-time listener to be removed
     */
    @Override
    public final void removeObserver(FileScanner.ScanObserver2 Observer)
    {
        observers.remove(Observer);
    }

    /**
     * Report clean for a scanned object to the threat manager. The clean reason reported is
     * always 0.
     * 
     * @param obj
     *            scanned object which is clean
     * @param reason
     *            not used
     */
    @Override
    public final void reportClean(FileScanObj obj, int reason)
    {
        McLog.INSTANCE.d("RealtimeScanMgrImpl", "reportClean: report to threat manager.");
        ThreatManager.getInstance().reportClean(obj.getScanObjectUri(), 0);
    }

    /**
     * get the placeholder of the real-time strategy
     * 
     * @return the real-time policy that provided to real-time scan
     */
    @Override
    public final ScanContentProvider2 getPolicyProvider()
    {
        return policyProvider;
    }

    /**
     * This method is called when a real time event is handled. It saves the real-time event
     * to a waiting list, if too many real-time scan tasks are in progress. The waiting real-time
     * event will be handled when a previous real-time scan task finishes.
     * 
     * @param key
     *            the key of the real-time request
     * @param enumerator
     *            object enumerator which generated the real-time event
     */
    @Override
    public final void scheduleScan(String key, ContentEnumerator enumerator)
    {
        // Logging happens before the active check, so inactive requests are still traced but
        // otherwise dropped.
        McLog.INSTANCE.d("RealtimeScanMgrImpl", ComposeUtils.buildThreeStrings("scan:", key, ",enumtr:")
                .append(enumerator.getEnumeratorName()).toString());
        
        if (!SdkComponent2.isActive())
        {
            return;
        }
 
        McLog.INSTANCE.d("RealtimeScanMgrImpl", "handleOasRequest.");
        // At most three scans run together; extra requests wait in pendingRequests in arrival
        // order.
        if (canStartScan())
            startScan(key, enumerator);
        else
        {
            McLog.INSTANCE.d("RealtimeScanMgrImpl", "queueOasRequest.");

            synchronized (pendingRequests)
            {
                // put the request into a pending request queue
                pendingRequests.add(new ScanTask2(key, enumerator, null, null));
            }
            
            // Checked again after queuing because a running scan may have finished between the
            // first check and the add; without this the queued request could wait until some later
            // scan finishes.
            if (canStartScan())
                serveQueuedRequests();
        }
    }
    
    /**
     * The oasScannerType is both the key passed to the policy provider to choose scanners and the
     * value reported to observers; policyProvider must be set before any request arrives.
     */
    private void startScan(String oasScannerType, ContentEnumerator enumerator)
    {
        // init a ScanTask
        List<String> contentTypes = new LinkedList<String>();
        List<ScanPolicy> scanPolicies = policyProvider.getScanPolicies();
        List<ObjectScanner> scanners = policyProvider.getScanners(oasScannerType);
        // populate the task
        DeviceScan scan = new DeviceScan(context);
        // Starts from an empty scan so only the enumerator, scanners and policies registered below
        // take part.
        scan.removeAllComponents();
        scan.registerContentEnumerator(enumerator);
        contentTypes.add(enumerator.getSupportedContentType());
        for (ObjectScanner scanner : scanners)
        {
            scan.registerScanner(scanner);
        }
        for (ScanPolicy p : scanPolicies)
        {
            scan.registerScanPolicy(p);
        }
        
        OasScanObserver observer = new OasScanObserver(this);
        scan.addObserver(observer);
        
        // map the DeviceScan observer to the task
        synchronized(scanTaskMap)
        {
            // The task is mapped before scan() starts so that a fast finish callback finds it in
            // the map; the map size is what limits concurrency.
            scanTaskMap.put(observer, new ScanTask2(oasScannerType, enumerator, scanners, scan));
        }
        
        // start the ScanTask
        scan.scan(contentTypes);
        // notify observers of the start
        notifyObserversScanStart(oasScannerType, enumerator.getEnumeratorName());
    }

    @Override
    public final void onInactive()
    {
    
    }

    // at most three scan tasks may run at the same time
    private boolean canStartScan()
    {
        boolean result = false;
        
        synchronized (scanTaskMap)
        {
            int count = scanTaskMap.size();
            McLog.INSTANCE.d("RealtimeScanMgrImpl", "mScanTaskMap size is: " + count);
            result = (count < 3);
        }
        
        return result;
    }
    
    // give the next queued request a chance to start
    private void serveQueuedRequests()
    {
        McLog.INSTANCE.d("RealtimeScanMgrImpl", "serveQueuedRequests.");
        ScanTask2 task = null;
        
        synchronized (pendingRequests)
        {
            // get the first request from the pending request queue
            if (pendingRequests.size() > 0)
            {
                task = (ScanTask2) pendingRequests.remove(0);
            }
        }
        
        if (task == null)
        {
            return;
        }
        
        // Started outside the queue lock because startScan takes the scanTaskMap lock and calls
        // observers.
        startScan(task.oasScannerType, task.enumerator);
    }

    @SuppressWarnings("unchecked")
    private void notifyObserversScanStart(String oasScannerType, String enumeratorName)
    {
        McLog.INSTANCE.d("RealtimeScanMgrImpl", "notifyObserverScanStart.");
        
        if (!SdkComponent2.isActive())
        {
            return;
        }
        
        // Iterates a snapshot so observers may add or remove themselves during the callback.
        for (FileScanner.ScanObserver2 o : (Collection<FileScanner.ScanObserver2>) observers.getSnapshot())
        {
            o.onScanStarted(oasScannerType);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyObserversScanFinish(String oasScannerType,
        String enumeratorName, List remaining)
    {
        McLog.INSTANCE.d("RealtimeScanMgrImpl", StringHashes.concat("notifyObserverScanFinish for oasScannerType: ", oasScannerType));
        
        if (!SdkComponent2.isActive())
        {
            return;
        }
        
        for (FileScanner.ScanObserver2 o : (Collection<FileScanner.ScanObserver2>) observers.getSnapshot())
        {
            o.onScanFinished(oasScannerType, enumeratorName, remaining);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyObserversDetected(InfectedObj infectedObj)
    {
        McLog.INSTANCE.d("RealtimeScanMgrImpl", "notifyObserverScanDetect.");
        
        if (!SdkComponent2.isActive())
        {
            return;
        }
        
        for (FileScanner.ScanObserver2 o : (Collection<FileScanner.ScanObserver2>) observers.getSnapshot())
        {
            o.onDetected(infectedObj);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyObserversClean(ScanObj obj, int reason)
    {
        McLog.INSTANCE.d("RealtimeScanMgrImpl", "notifyObserverScanClean.");
        
        if (!SdkComponent2.isActive())
        {
            return;
        }
        
        for (FileScanner.ScanObserver2 o : (Collection<FileScanner.ScanObserver2>) observers.getSnapshot())
        {
            o.onClean(obj, reason);
        }
    }
    
    /**
     * Static bridges let the nested observer reach the private notify methods.
     */
    public static void onInfectedDetected(RealtimeScanMgrImpl mgr, InfectedObj infectedObj)
    {
        mgr.notifyObserversDetected(infectedObj);
    }
    
    public static void onCleanObject(RealtimeScanMgrImpl mgr, ScanObj obj, int reason)
    {
        mgr.notifyObserversClean(obj, reason);
    }
    
    public static void onScanFinished(RealtimeScanMgrImpl mgr, OasScanObserver observer, List remaining)
    {
        mgr.handleScanTaskFinish(observer, remaining);
    }

    @SuppressWarnings("unchecked")
    private void handleScanTaskFinish(OasScanObserver observer, List remaining)
    {
        ScanTask2 task = null;
        
        synchronized(scanTaskMap)
        {
            McLog.INSTANCE.d("RealtimeScanMgrImpl", "handleScanTaskFinish.");
            task = (ScanTask2) scanTaskMap.remove(observer);
        }
        
        if (task != null)
        {
            VirusScanManager scanMgr = VirusScanManager.getInstance(context);
            TrustedThreatManager trustedMgr = null;
            
            if (scanMgr != null)
            {
                trustedMgr = (TrustedThreatManager)scanMgr.getManager(
                    "sdk:TrustedThreatMgr");
            }
            
            // Copied so trusted entries can be removed without changing the list owned by the
            // scan.
            remaining = new LinkedList(remaining);

            // drop detections of trusted apps
            if (trustedMgr != null)
            {
                Iterator iter = remaining.iterator();
                InfectedObj obj = null;

                while (iter.hasNext())
                {
                    obj = (InfectedObj) iter.next();

                    // Only app detections are checked against the trusted list, keyed by the scan
                    // object ID.
                    if (obj.getContentType().equals(ContentType.APP.getTypeString()))
                    {
                        if (trustedMgr.isAppTrusted(obj.getScanObj().getID()))
                        {
                            iter.remove();
                        }
                    }
                }
            }
            
            String key = task.oasScannerType;
            String enumtrName = task.enumerator.getEnumeratorName();
            
            notifyObserversScanFinish(key, enumtrName, remaining);
            recordScanInsight();
            
            // serve any queued request after the current finishes
            serveQueuedRequests();
        }
    }
    
    /**
     * Synchronized so two finishing scans cannot both read the same count and lose an increment.
     */
    private synchronized void recordScanInsight()
    {
        VsmPropertyStore propStore = VsmPropertyStore.getInstance(context);
        boolean insightEnable = propStore.getBoolean("vsm.insights", false);
        if (insightEnable)
        {
            DBSdkManager dbManager = DBSdkManager.INSTANCE;
            int count = dbManager.getCommonDataRepository(
                context).getNumberOfScan();
            dbManager.getCommonDataRepository(
                context).setNumberOfScan(++count);
        }
    }
    
    /**
     * A class that encapsulates all the information in a real-time event. It includes the
     * scanner type, the real-time enumerator, the corresponding scanners and the device scan.
     * 
     * @see com.zenrivio.sdk.scanmgr.RealtimeScanMgrImpl
     */
    public static final class ScanTask2
    {
        public final ContentEnumerator enumerator;
        public final String oasScannerType;
        private List scanners;
        private DeviceScan scan;
        
        /**
         * Constructor for ScanTask2
         * 
         * @param scanType
         *            the type of the real-time scanner
         * @param enumerator
         *            object enumerator which generated the real-time event
         * @param scanners
         *            the scanners used by the task
         * @param scan
         *            the device scan running the task
         */
        public ScanTask2(String scanType, ContentEnumerator enumerator, List scanners, DeviceScan scan)
        {
            this.oasScannerType = scanType;
            this.enumerator = enumerator;
            this.scanners = scanners;
            this.scan = scan;
        }
    }
    
    /**
     * One observer per scan; its identity is the key in scanTaskMap.
     */
    public static final class OasScanObserver implements DeviceScan.ScanObserver
    {
        private final RealtimeScanMgrImpl owner;
        
        public OasScanObserver(RealtimeScanMgrImpl owner)
        {
            this.owner = owner;
        }
        
        @Override
        public final void detected(final InfectedObj infectedObj)
        {
            onInfectedDetected(owner, infectedObj);
        }

        @Override
        public final void clean(final ScanObj obj, final int reason)
        {
            onCleanObject(owner, obj, reason);
        }

        @Override
        public final void started() { }
        
        @Override
        public final void finished(final DeviceScan.DoneState done, final List remaining)
        {
            final OasScanObserver observer = this;
            // The finish work is posted to a background handler so map updates, trust lookups,
            // database writes and the next scan start do not run on the scan's callback thread.
            BackgroundWorker.getSharedHandler().post(
                new TraceableRunnable("VSM", "oas_finish") {

                    @Override
                    public final void run()
                    {
                        RealtimeScanMgrImpl.onScanFinished(owner, observer, remaining);
                    }
                });
        }

        @Override
        public final void report(ObjectScanner scanner, ScanObj obj) { }
    }
}
