/*
 * Exposes the VSM trusted-threat API by forwarding to an internal TrustedThreatManager, looked up
 * on each call under "sdk:TrustedThreatMgr". A failed lookup is logged and the method returns
 * false, null or nothing. Trusted entries are converted in both directions: an SDK object's
 * package name and infection become a TrustedThreat, and a TrustedThreat's threatId and threatName
 * become an SDK object. Change observers are wrapped in adapters, which are kept in a map so the
 * same adapter instance can be removed later.
 */
package com.zenrivio.sdk.manager;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager;

import com.zenrivio.sdk.trusted.TrustedChangeObserverAdapter;

import app.callback.TrustedThreatManager;
import app.callback.TrustedThreatManager.TrustedThreat;
import app.callback.VirusScanManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the VSMTrustedThreatManager interface.
 */
public final class TrustedThreatManagerImpl implements VSMTrustedThreatManager {
    /**
     * Application context used for every VirusScanManager lookup.
     */
    private Context appContext;
    /**
     * Maps each caller observer to its one registered adapter, which
     * unregisterTrustedChangeObserver needs to detach it.
     */
    private HashMap<VSMTrustedChangeObserver, TrustedChangeObserverAdapter> observerMap;

    /**
     * @param context any context; its application context is kept
     */
    public TrustedThreatManagerImpl(Context context) {
        // The argument must be non-null. Only its application context is kept.
        appContext = context.getApplicationContext();
        observerMap = new HashMap<>();
    }

    /**
     * Builds a TrustedThreat from the object's package name and infection, then returns the
     * manager's add result.
     */
    @Override
    public boolean add(VSMTrustedObject trustobj) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        TrustedThreatManager trustmgr = null;
        if (virusScanManager != null) {
            trustmgr = (TrustedThreatManager) virusScanManager.getManager(
                    "sdk:TrustedThreatMgr");
        }
        if (trustmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Trusted Threat Mgr is null");
            return false;
        }
        TrustedThreat trust = new TrustedThreat(trustobj.getPackageName(),
                trustobj.getInfection());
        return trustmgr.addTrustedApp(trust);
    }

    /**
     * Removes the trusted entry by id and returns the manager's result.
     */
    @Override
    public boolean delete(String trustId) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        TrustedThreatManager trustmgr = null;
        if (virusScanManager != null) {
            trustmgr = (TrustedThreatManager) virusScanManager.getManager(
                    "sdk:TrustedThreatMgr");
        }
        if (trustmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Trusted Threat Mgr is null");
            return false;
        }
        return trustmgr.removeTrustedApp(trustId);
    }

    /**
     * Returns null, not an empty list, when the manager is missing or has no entries. Otherwise
     * each TrustedThreat becomes a VSMTrustedObject built from its threatId and threatName fields:
     * two entries give a new list of two objects.
     */
    @Override
    public List getAllTrusted() {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        TrustedThreatManager trustmgr = null;
        if (virusScanManager != null) {
            trustmgr = (TrustedThreatManager) virusScanManager.getManager(
                    "sdk:TrustedThreatMgr");
        }
        if (trustmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Trusted Threat Mgr is null");
            return null;
        }
        List trustList = trustmgr.getTrustedApps();
        ArrayList list = null;
        if (trustList != null && trustList.size() != 0) {
            list = new ArrayList<>(trustList.size());
            Iterator iter = trustList.iterator();
            while (iter.hasNext()) {
                TrustedThreat trust = (TrustedThreat) iter.next();
                list.add(new VSMTrustedObject(trust.threatId, trust.threatName));
            }
        }
        return list;
    }

    /**
     * Returns false when no manager is available, the same value as for an app that is not
     * trusted.
     */
    @Override
    public boolean isTrusted(String trustId) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        TrustedThreatManager trustmgr = null;
        if (virusScanManager != null) {
            trustmgr = (TrustedThreatManager) virusScanManager.getManager(
                    "sdk:TrustedThreatMgr");
        }
        if (trustmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Trusted Threat Mgr is null");
            return false;
        }
        return trustmgr.isAppTrusted(trustId);

    }

    /**
     * Clears the trusted entries only. Registered observers stay in observerMap and stay attached.
     */
    @Override
    public void clearData() {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        TrustedThreatManager trustmgr = null;
        if (virusScanManager != null) {
            trustmgr = (TrustedThreatManager) virusScanManager.getManager(
                    "sdk:TrustedThreatMgr");
        }
        if (trustmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Trusted Threat Mgr is null");
            return;
        }
        trustmgr.clearTrustedApps();
    }

    /**
     * Registering the same observer again does nothing; only the first registration adds an
     * adapter to the manager.
     */
    @Override
    public void registerTrustedChangeObserver(VSMTrustedChangeObserver observer) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        TrustedThreatManager trustmgr = null;
        if (virusScanManager != null) {
            trustmgr = (TrustedThreatManager) virusScanManager.getManager(
                    "sdk:TrustedThreatMgr");
        }
        if (trustmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Trusted Threat Mgr is null");
            return;
        }
        if (!observerMap.containsKey(observer)) {
            TrustedChangeObserverAdapter adapter = new TrustedChangeObserverAdapter(observer);
            observerMap.put(observer, adapter);
            trustmgr.addObserver(adapter);
        }
    }

    /**
     * Detaches the stored adapter, then forgets it. Observers never registered are ignored.
     */
    @Override
    public void unregisterTrustedChangeObserver(VSMTrustedChangeObserver observer) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        TrustedThreatManager trustmgr = null;
        if (virusScanManager != null) {
            trustmgr = (TrustedThreatManager) virusScanManager.getManager(
                    "sdk:TrustedThreatMgr");
        }
        if (trustmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Trusted Threat Mgr is null");
            return;
        }
        TrustedChangeObserverAdapter adapter = observerMap.get(observer);
        if (adapter != null) {
            trustmgr.removeObserver(adapter);
            observerMap.remove(observer);
        }
    }
}
