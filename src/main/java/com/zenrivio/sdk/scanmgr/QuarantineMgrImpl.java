/*
 * Exposes the quarantine operations as a process-wide singleton that forwards almost every call to
 * a framework QuarantineManager bound to the application context. Package-name arguments are
 * checked first, and a null or empty one answers false without reaching the manager. Quarantining
 * an app first looks up its recorded threat through the ThreatMgrImpl singleton, so an app with no
 * tracked threat is never quarantined.
 */
package com.zenrivio.sdk.scanmgr;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.quarantine.QuarantineManager;
import com.zenrivio.sdk.quarantine.QuarantineChangeObserverAdapter;

import java.util.List;

import app.callback.QuarantineManager2;
import app.callback.SdkComponent2;

public final class QuarantineMgrImpl
    extends SdkComponent2
    implements QuarantineManager2
{
    private static QuarantineMgrImpl instance = null;
    private static Object lock = new Object();

    private Context context = null;
    private QuarantineManager quarantineManager = null;
    
    /**
     * A null context only matters before the first call, when it yields null; once the instance
     * exists, any context, including null, returns it and is otherwise ignored.
     */
    public static QuarantineMgrImpl getInstance(Context context)
    {
        synchronized(lock)
        {
            if (instance == null)
            {
                if (context == null)
                {
                    return null;
                }
                
                instance = new QuarantineMgrImpl(context);
            }
            
            return instance;
        }
    }

    @Override
    public final void onInactive()
    {
    
    }
    
    @Override
    public final void addObserver(QuarantineChangeObserverAdapter ob)
    {
        quarantineManager.addObserver(ob);
    }
    
    @Override
    public final void clearQuarantine()
    {
        quarantineManager.clearDB();
    }
    
    @Override
    public final int getQuarantinedCount()
    {
        return quarantineManager.getQuarantinedCount();
    }
    
    @Override
    public final List getQuarantinedList()
    {
        return quarantineManager.getQuarantinedList();
    }
    
    @Override
    public final boolean isAvailable()
    {
        return quarantineManager.isAvailable();
    }
    
    @Override
    public final boolean isQuarantined(String pkg)
    {
        if (TextUtils.isEmpty(pkg))
        {
            return false;
        }
        
        return quarantineManager.isQuarantined(pkg);
    }
    
    @Override
    public final boolean quarantineApplication(String pkg)
    {
        if (TextUtils.isEmpty(pkg))
        {
            return false;
        }
        
        // The lookup key combines the app content type with the package name. getThreat returns
        // null both for an app with no recorded threat and while the threat component is inactive,
        // and both cases return false below.
        String uri = Threat.buildObjUri(ContentType.APP.getTypeString(), pkg);
        ThreatMgrImpl mgr = ThreatMgrImpl.getInstance(context);
        Threat threat = mgr.getThreat(uri);
        
        if (threat == null)
        {
            return false;
        }
        
        QuarantineManager.QuarantinedThreat threat2 = new QuarantineManager.QuarantinedThreat(threat);
        return quarantineManager.quarantineApplication(threat2);
    }
    
    @Override
    public final void removeObserver(QuarantineChangeObserverAdapter ob)
    {
        quarantineManager.removeObserver(ob);
    }
    
    @Override
    public final boolean restoreApplication(String pkg)
    {
        if (TextUtils.isEmpty(pkg))
        {
            return false;
        }
        
        return quarantineManager.restoreApplication(pkg);
    }
    
    private QuarantineMgrImpl(Context context)
    {
        // Keeping the application context rather than the caller's lets the singleton outlive any
        // Activity or Service that first asked for it.
        this.context = context.getApplicationContext();
        quarantineManager = QuarantineManager.getInstance(this.context);
    }
}
