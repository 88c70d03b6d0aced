/*
 * Wraps the framework ThreatManager as a process-wide singleton that forwards threat queries and
 * actions to it and also subscribes to its added, removed and changed callbacks. Most forwarding
 * methods first check SdkComponent2.isActive() and return false, 0, null or nothing while the
 * component is inactive. Framework callbacks are relayed to listeners registered here. When the
 * vsm.insights property is on, they also update detection and remediation counters and
 * time-stamped history in the VSM and common data repositories. Custom actions are handed once
 * each to the action factory the framework was initialised with.
 */
package com.zenrivio.sdk.scanmgr;

import android.content.Context;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.CommonDataRepository;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.SingleInstanceActionFactory;
import com.zenrivio.dsf.threat.ThreatManager;
import com.zenrivio.sdk.monitor.LegacyInfectionDbMigrator;
import com.zenrivio.sdk.threatadapter.ActionResultListenerAdapter;
import com.zenrivio.sdk.threatadapter.ThreatFilterAdapter;
import com.zenrivio.sdk.threatadapter.ThreatObserverAdapter;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callback.SdkComponent2;
import app.callback.ThreatHandler;

public final class ThreatMgrImpl
    extends SdkComponent2
    implements ThreatManager.ThreatObserver, ThreatHandler
{
    /**
     * This field is static but assigned only by the constructor, so it is null until getInstance
     * has created the singleton; instance methods can rely on it because they need that instance
     * first.
     */
    private static ThreatManager threatManager = null;
    private static ThreatMgrImpl instance = null;
    private static Object lock = new Object();
    private final VSMRepository vsmRepository;
    private final CommonDataRepository commonDataRepository;
    
    private Context context = null;
    private SingleInstanceActionFactory actionFactory = null;
    /**
     * Tracks registered ActionResult2 objects so that the same one, by equals, is handed to the
     * action factory only once.
     */
    private LinkedList actionList = new LinkedList();
    /**
     * Holds the listeners that added, changed and notifyThreatRemoved relay to; each of them
     * iterates the collection returned by getSnapshot rather than the list itself.
     */
    private SnapshotArrayList threatObservers = new SnapshotArrayList();

    /**
     * As with the other managers, a null context yields null only before the instance exists;
     * afterwards the context argument is ignored.
     */
    public static ThreatMgrImpl getInstance(Context context)
    {
        synchronized(lock)
        {
            if (instance == null)
            {
                if (context == null)
                {
                    return null;
                }
                
                instance = new ThreatMgrImpl(context);
            }
            
            return instance;
        }
    }

    @Override
    public final void onInactive()
    {
    
    }
    
    @Override
    public final void addThreatFilter(ThreatFilterAdapter tfa)
    {
        if (!SdkComponent2.isActive())
        {
            return;
        }
        threatManager.addThreatFilter(tfa);
    }
    
    @Override
    public final void addThreatListener(ThreatObserverAdapter listener)
    {
        threatObservers.add(listener);
    }

    @Override
    public final boolean checkVanished(Threat threat)
    {
        if (!SdkComponent2.isActive())
        {
            return false;
        }
        return threatManager.checkVanished(threat);
    }
    
    @Override
    public final void clearThreatRecords()
    {
        if (!SdkComponent2.isActive())
        {
            return;
        }
        threatManager.clearThreatRecords();
    }
    
    @Override
    public final void doAction(String action, Threat threat, Object params,
        ActionResultListenerAdapter listener)
    {
        if (!SdkComponent2.isActive()) {
            return;
        }
        threatManager.doAction(action, threat, params, listener);
    }
    
    @Override
    public final void doActionByUri(String action, String uri, Object params,
        ActionResultListenerAdapter listener)
    {
        if (!SdkComponent2.isActive()) {
            return;
        }
        threatManager.doAction(action, uri, params, listener);
    }

    @Override
    public final boolean doActionOnObj(String action, InfectedObj infObj, Object params,
        boolean reported)
    {
        String uri = infObj.getScanObj().getScanObjectUri();
        boolean isSuccess = false;

        // The object's URI decides the route: an object the framework tracks as infected gets a
        // synchronous action on its record, and any other object gets an unmanaged action on the
        // bare URI.
        if (threatManager.isInfected(uri))
        {
            isSuccess = threatManager.doSyncAction(action, uri, params);
        }
        else
        {
            isSuccess = threatManager.doUnmanagedAction(action, uri, params);
        }

        // Listeners hear of a removal only when the action succeeded and the caller asked for it.
        // Each threat of the object gives one removed callback, so an object carrying two threats
        // produces two, while a null or empty threat array produces none.
        if (isSuccess && reported)
        {
            Threat[] threats = infObj.getThreats();

            if (threats != null && threats.length > 0)
            {
                for (Threat threat : threats)
                {
                    notifyThreatRemoved(threat);
                }
            }
        }

        return isSuccess;
    }
    
    @Override
    public final boolean doSyncActionOnUri(String actionName, String infectedObjUri, Object params)
    {
        // Both branches overwrite this initial true with the framework's result. Routing follows
        // the same infected-or-unmanaged rule as doActionOnObj, but listeners are not notified.
        boolean actionStatus = true;
        if (threatManager.isInfected(infectedObjUri))
        {
            actionStatus = threatManager.doSyncAction(actionName, infectedObjUri, params);
        }
        else
        {
            actionStatus = threatManager.doUnmanagedAction(actionName, infectedObjUri, params);
        }
        
        return actionStatus;
    }

    @Override
    public final List getCaredContentTypes()
    {
        return null;
    }

    @Override
    public final int getInfectedObjCount()
    {
        // While the component is inactive the count is 0, and the list and threat lookups below
        // return null, so callers must handle null.
        if (!SdkComponent2.isActive())
        {
            return 0;
        }
        return threatManager.getInfectedObjCount();
    }
    
    @Override
    public final List getInfectedObjs()
    {
        if (!SdkComponent2.isActive())
        {
            return null;
        }
        return threatManager.getInfectedObjs();
    }
    
    @Override
    public final Threat getThreat(String flag)
    {
        if (!SdkComponent2.isActive())
        {
            return null;
        }
        return threatManager.getThreat(flag);
    }
    
    @Override
    public final List getThreats(String flag)
    {
        if (!SdkComponent2.isActive())
        {
            return null;
        }
        return threatManager.getThreats(flag);
    }
    
    @Override
    public final boolean isInfected(String uri)
    {
        if (!SdkComponent2.isActive())
        {
            return false;
        }
        return threatManager.isInfected(uri);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void added(Threat threat)
    {
        McLog.INSTANCE.d("ThreatMgrImpl", "notify threat added.");
        
        // Only the listener relay depends on isActive; the counter and history updates below run
        // whenever vsm.insights is set, even while the component is inactive.
        if (SdkComponent2.isActive())
        {
            // Send added threat to its observers
            for (ThreatHandler.ThreatObserver o : (Collection<ThreatHandler.ThreatObserver>) threatObservers.getSnapshot())
            {
                o.added(threat);
            }
        }
        
        recordDetectionInsight();
        
        String type = threat.getInfectedObjType();
        String name = threat.getType().name();
        long detectTime = System.currentTimeMillis();
        
        if (VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false))
        {
            vsmRepository.addDetectionInsight(type, name, detectTime);
            long lastDetectTime = commonDataRepository.getLastDetectTime();
            // The gap since the previous detection decides whether history is purged. The stored
            // time is replaced before the check, so a purge runs only on the first detection after
            // a quiet spell of 24 hours or more.
            long difference = detectTime - lastDetectTime;
            commonDataRepository.setLastDetectTime(detectTime);
            
            // Example: a detection 30 hours after the previous one gives toHours(difference) = 30.
            // With vsm.insight.history.in.days set to 7, every detection insight older than
            // detectTime minus 7 days is deleted. A gap of 23 hours 59 minutes truncates to 23 and
            // skips the purge.
            if (TimeUnit.MILLISECONDS.toHours(difference) >= 24)
            {
                McLog.INSTANCE.d("ThreatMgrImpl", "deleting outdated detect insights");
                int historyInDays = VsmPropertyStore.getInstance(context).getInt(
                    "vsm.insight.history.in.days");
                long outdateTime = detectTime - TimeUnit.DAYS.toMillis(historyInDays);
                vsmRepository.deleteDetectionInsightOlderThan(outdateTime);
            }
        }
    }

    @Override
    public final void removed(Threat threat)
    {
        // Listeners are told first; the removal is then counted and logged as a remediation of
        // kind "delete". The purge follows the same 24-hour rule as added, but against the last
        // remediation time, which TrustedThreatMgrImpl.addTrustedApp also writes through the same
        // getCommonDataRepository call.
        notifyThreatRemoved(threat);
        recordRemediationInsight();
        
        String name = "delete";
        long removeTime = System.currentTimeMillis();

        if (VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false))
        {
            vsmRepository.addRemediationInsight(name, removeTime);
            long lastRemediateTime = commonDataRepository.getLastRemediateTime();
            long difference = removeTime - lastRemediateTime;
            commonDataRepository.setLastRemediateTime(removeTime);

            if (TimeUnit.MILLISECONDS.toHours(difference) >= 24)
            {
                McLog.INSTANCE.d("ThreatMgrImpl", "deleting outdated remediation insights");
                int historyInDays = VsmPropertyStore.getInstance(context).getInt(
                    "vsm.insight.history.in.days");
                long outdateTime = removeTime - TimeUnit.DAYS.toMillis(historyInDays);
                vsmRepository.deleteRemediationInsightOlderThan(outdateTime);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void changed(Threat oldThreat, Threat newThreat)
    {
        McLog.INSTANCE.d("ThreatMgrImpl", "notify threat changed.");
        
        // Changed threats are only relayed; no insight is recorded for them.
        if (SdkComponent2.isActive())
        {
            // Send changed threat to its observers
            for (ThreatHandler.ThreatObserver o : (Collection<ThreatHandler.ThreatObserver>) threatObservers.getSnapshot())
            {
                o.changed(oldThreat, newThreat);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyThreatRemoved(Threat threat)
    {
        McLog.INSTANCE.d("ThreatMgrImpl", "notify threat removed.");
        
        if (SdkComponent2.isActive())
        {
            // Send removed threat to its observers
            for (ThreatHandler.ThreatObserver o : (Collection<ThreatHandler.ThreatObserver>) threatObservers.getSnapshot())
            {
                o.removed(threat);
            }
        }
    }
    
    @Override
    public final void removeThreatFilter(String name)
    {
        if (!SdkComponent2.isActive())
        {
            return;
        }
        threatManager.removeThreatFilter(name);
    }
    
    @Override
    public final void removeThreatListener(ThreatObserverAdapter listener)
    {
        threatObservers.remove(listener);
    }
    
    @Override
    public final void reportClean(String infectedObjUri, int reason)
    {
        if (!SdkComponent2.isActive())
        {
            return;
        }
        threatManager.reportClean(infectedObjUri, reason);
    }
    
    /**
     * reportThreat
     * 
     * Used to report a threat into ThreatMgr, so ThreatMgr will help track it.
     * So later we can use ThreatMgr APIs to get list of threats, or
     * do some actions against a threat.
     * 
     * Note: while the component is inactive this API does nothing.
     * 
     * @param infected
     *            whether it is infected or not
     * @param threat
     *            the threat to report
     * @return whether the threat has been reported successfully.
     */
    @Override
    public final boolean reportThreat(boolean infected, Threat threat)
    {
        // Returns true whenever the component is active, whatever the framework did with the
        // threat; false means only that the component was inactive.
        if (!SdkComponent2.isActive())
        {
            return false;
        }
        threatManager.reportThreat(threat, infected);
        
        return true;
    }

    @Override
    public final void registerAction(ThreatHandler.ActionResult2 scanResult2)
    {
        synchronized(actionList)
        {
            // Only the first registration of an equal ActionResult2 reaches the action factory.
            // This happens under the list's lock, so two threads cannot both pass the contains
            // check.
            if (!actionList.contains(scanResult2))
            {
                actionList.add(scanResult2);
                actionFactory.registerAction(scanResult2.action, scanResult2.result);
            }
        }
    }
    
    @Override
    public final void unregisterAction(ThreatHandler.ActionResult2 scanResult2)
    {
        synchronized(actionList)
        {
            // Removing the entry lets a later registerAction with an equal object reach the
            // factory again.
            actionList.remove(scanResult2);
        }
    }
    
    private ThreatMgrImpl(Context context)
    {
        // Setup order matters: the repositories and action factory exist before the framework is
        // initialised with that factory. This object subscribes as an observer only at the end, so
        // no callback reaches it before every field it touches is set.
        this.context = context.getApplicationContext();
        vsmRepository = DBSdkManager.getVSMRepository(this.context);
        commonDataRepository = DBSdkManager.INSTANCE.getCommonDataRepository(this.context);
        // create a ThreatManager instance
        threatManager = ThreatManager.getInstance();
        
        actionFactory = new SingleInstanceActionFactory(this.context);
        threatManager.init(this.context, actionFactory);
        
        // The legacy infection database migration runs after init, once the framework holds its
        // context and action factory.
        LegacyInfectionDbMigrator.migrateLegacyDb(this.context);
        // register a threat observer
        threatManager.addThreatObserver(this);
    }
    
    /**
     * synchronized keeps the read-increment-write of the counter from losing updates when
     * callbacks for this instance arrive on several threads; for example, a stored 4 becomes 5.
     */
    private synchronized void recordDetectionInsight()
    {
        VsmPropertyStore propStore = VsmPropertyStore.getInstance(context);
        boolean insightEnable = propStore.getBoolean("vsm.insights", false);
        if (insightEnable)
        {
            int count = commonDataRepository.getNumberOfDetectedThreat();
            commonDataRepository.setNumberOfDetectedThreat(++count);
        }
    }
    
    /**
     * Counts removals reported by the framework in the same way, under the same instance monitor
     * as recordDetectionInsight.
     */
    private synchronized void recordRemediationInsight()
    {
        VsmPropertyStore propStore = VsmPropertyStore.getInstance(context);
        boolean insightEnable = propStore.getBoolean("vsm.insights", false);
        if (insightEnable)
        {
            int count = commonDataRepository.getNumberOfRemediatedThreat();
            commonDataRepository.setNumberOfRemediatedThreat(++count);
        }
    }
}
