/*
 * Keeps the set of trusted apps in the VSM repository behind a process-wide singleton, guarding
 * every trusted-app read and write with one trust lock. Adding or removing a trusted app notifies
 * registered listeners. Adding also records a "trust" remediation insight, with the same 24-hour
 * purge rule used for threat removals. The singleton registers itself with
 * PackageBroadcastReceiver when created, and its onReceive drops the trust of any package that is
 * uninstalled. Most calls return false or an empty list while the component is inactive.
 */
package com.zenrivio.sdk.scanmgr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.CommonDataRepository;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.android.sdk.commondb.model.TrustedApp;
import com.zenrivio.sdk.trusted.TrustedChangeObserverAdapter;
import com.zenrivio.vsm.impl.VsmPropertyStore;
import com.zenrivio.vsm.sdk.receiver.PackageBroadcastReceiver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callback.SdkComponent2;
import app.callback.TrustedThreatManager;

public final class TrustedThreatMgrImpl
    extends SdkComponent2
    implements PackageBroadcastReceiver.PackageListener, TrustedThreatManager
{
    private static final Object lock = new Object();
    private static TrustedThreatMgrImpl instance = null;
    private Context context = null;
    private SnapshotArrayList observers = null;
    /**
     * Serialises trusted-app reads and writes so that a notification goes out only after the
     * matching change has been stored.
     */
    private final Object trustLock = new Object();
    private final VSMRepository vsmRepository;
    private final CommonDataRepository commonDataRepository;

    /**
     * Get a TrustedThreatMgrImpl instance. There is only a single instance for this class.
     * 
     * @param context
     *            the Android Context of calling intent
     */
    public static TrustedThreatMgrImpl getInstance(Context context)
    {
        synchronized(lock)
        {
            if (instance == null)
            {
                if (context == null)
                {
                    return null;
                }
                
                instance = new TrustedThreatMgrImpl(context);
                // Listener registration sits inside the creation branch, so it happens once per
                // process no matter how often getInstance is called.
                PackageBroadcastReceiver.addListener(instance);
            }
            
            return instance;
        }
    }
    
    @Override
    public final void onInactive()
    {
    
    }
    
    @Override
    public final void addObserver(TrustedChangeObserverAdapter observer)
    {
        observers.add(observer);
    }

    @Override
    public final boolean addTrustedApp(TrustedThreatManager.TrustedThreat trustedThreat)
    {
        if (!SdkComponent2.isActive())
        {
            return false;
        }
        
        synchronized (trustLock)
        {
            String threatID = trustedThreat.threatId;
            // An entry is stored only when the threat id is non-empty, yet observers are still
            // notified and true is still returned when nothing was stored.
            if (threatID != null && threatID.length() > 0)
            {
                vsmRepository.addTrustedApp(new TrustedApp(
                    trustedThreat.threatId, 2, trustedThreat.threatName));
            }
            
            notifyObservers();
        }
        
        long trustTime = System.currentTimeMillis();
        VsmPropertyStore propStore = VsmPropertyStore.getInstance(context);
        boolean insightEnable = propStore.getBoolean("vsm.insights", false);
        
        // Example: trusting an app 48 hours after the last remediation gives a 48-hour gap. With a
        // history of 7 days, every remediation insight older than trustTime minus 7 days is
        // removed. The stored remediation time is the same one ThreatMgrImpl.removed reads and
        // writes.
        if (insightEnable)
        {
            vsmRepository.addRemediationInsight("trust", trustTime);
            long lastRemediateTime = commonDataRepository.getLastRemediateTime();
            long difference = trustTime - lastRemediateTime;
            commonDataRepository.setLastRemediateTime(trustTime);
            
            if (TimeUnit.MILLISECONDS.toHours(difference) >= 24)
            {
                McLog.INSTANCE.d("TrustedThreatMgrImpl", "deleting outdated remediation insights");
                int historyInDays = VsmPropertyStore.getInstance(context).getInt(
                    "vsm.insight.history.in.days");
                long outdateTime = trustTime - TimeUnit.DAYS.toMillis(historyInDays);
                vsmRepository.deleteRemediationInsightOlderThan(outdateTime);
            }
        }
        
        return true;
    }

    @Override
    public final void clearTrustedApps()
    {
        synchronized(trustLock)
        {
            vsmRepository.deleteAllTrustedApps();
        }
    }

    @Override
    public final List getTrustedApps()
    {
        if (!SdkComponent2.isActive())
        {
            // A fresh empty list, not null, lets callers iterate without a null check.
            return new ArrayList(0);
        }
        
        synchronized(trustLock)
        {
            List list = new ArrayList();
            List<TrustedApp> trustedApps = vsmRepository.getAllTrustedApps();
            
            // Each repository record becomes a TrustedThreat carrying its package and infection
            // values.
            for (TrustedApp app : trustedApps)
            {
                TrustedThreatManager.TrustedThreat trustedApp = new TrustedThreatManager.TrustedThreat(
                    app.getPkg(), app.getInfection());
                list.add(trustedApp);
            }
            
            return list;
        }
    }

    @Override
    public final boolean isAppTrusted(String packageId)
    {
        if (!SdkComponent2.isActive())
        {
            return false;
        }
        
        synchronized(trustLock)
        {
            return vsmRepository.isAppTrusted(packageId);
        }
    }

    @Override
    public final boolean removeTrustedApp(String packageId)
    {
        if (!SdkComponent2.isActive())
        {
            return false;
        }
        
        synchronized(trustLock)
        {
            try
            {
                vsmRepository.deleteTrustedApp(packageId);
            }
            catch (Exception e)
            {
                // A failed delete is logged and reported as false, and observers are not notified
                // because nothing changed.
                McLog.INSTANCE.d("TrustedThreatMgrImpl", e, "Failed to delete trust app");
                return false;
            }
            
            notifyObservers();
        }
        
        return true;
    }

    @Override
    public final void removeObserver(TrustedChangeObserverAdapter observer)
    {
        observers.remove(observer);
    }
    
    private TrustedThreatMgrImpl(Context context)
    {
        this.context = context.getApplicationContext();
        observers = new SnapshotArrayList();
        vsmRepository = DBSdkManager.getVSMRepository(this.context);
        commonDataRepository = DBSdkManager.INSTANCE.getCommonDataRepository(this.context);
    }
    
    @SuppressWarnings("unchecked")
    private void notifyObservers()
    {
        if (!SdkComponent2.isActive())
        {
            return;
        }
        
        for (TrustedThreatManager.TrustedThreatListener o : (Collection<TrustedThreatManager.TrustedThreatListener>) observers.getSnapshot())
        {
            o.notifyTrustedAppChange();
        }
    }

    // forget the trust of an app once it is uninstalled
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String packageID = null;
        
        // Only a package removal that is not part of an update is handled; a replacement sets the
        // REPLACING extra to true, and the app then stays trusted.
        if (intent == null || intent.getAction() == null || !intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
            || intent.getBooleanExtra("android.intent.extra.REPLACING", false))
        {
            return;
        }
        
        Uri data = intent.getData();
        
        if (data != null)
        {
            // For a package broadcast the data URI has the form package:<name>, so the
            // scheme-specific part is the bare package name.
            packageID = data.getSchemeSpecificPart();
        }
        
        if (packageID != null)
        {
            final String packageName = packageID;
            // The repository lookups run on a background worker rather than in the receiver
            // callback. Both calls there return false while the component is inactive, which
            // leaves the entry in place.
            BackgroundWorker.submit(new Runnable() {
                @Override
                public final void run()
                {
                    if (isAppTrusted(packageName))
                    {
                        removeTrustedApp(packageName);
                    }
                }
            });
        }
    }
}
