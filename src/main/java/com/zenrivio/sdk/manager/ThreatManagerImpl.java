/*
 * Exposes the VSM threat API by forwarding every call to an internal ThreatHandler, looked up
 * again on each call from the VirusScanManager singleton under the key "sdk:ThreatMgr". If that
 * lookup fails, the method logs an error and returns a neutral value (false, 0, null, or nothing).
 * Otherwise it converts SDK values into internal ones: action types become type strings, ids
 * become content URIs, and VSMThreat and VSMInfectedObj are cast to their implementation classes
 * to reach the wrapped objects. Actions, filters and observers are wrapped in adapters before
 * being registered, and observer adapters are remembered so the same instance can be removed
 * later. resolveAllThreats runs a DELETE on each threat and collects the results in a shared map,
 * reporting completion once every threat has a result.
 */
package com.zenrivio.sdk.manager;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;
import com.zenrivio.dsf.threat.actions.AsyncDeleteAppAction;
import com.zenrivio.dsf.threat.actions.AsyncDeleteFileAction;
import com.zenrivio.dsf.threat.actions.AsyncDeleteMessageAction;
import com.zenrivio.dsf.threat.actions.CheckVanishedAppAction;
import com.zenrivio.dsf.threat.actions.CheckVanishedFileAction;
import com.zenrivio.dsf.threat.actions.CheckVanishedMessageAction;
import com.zenrivio.dsf.threat.actions.DeleteAppAction;
import com.zenrivio.dsf.threat.actions.DeleteFileAction;
import com.zenrivio.dsf.threat.actions.DeleteMessageAction;
import com.zenrivio.dsf.threat.actions.QuarantineAppAction;
import com.zenrivio.dsf.threat.actions.RemoveDeviceAdminAction;
import com.zenrivio.dsf.threat.actions.SysRemoveDeviceAdminAction;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;
import com.zenrivio.vsm.impl.scan.VSMThreatImpl;

import com.zenrivio.sdk.infection.InfectedObjAdapter;
import com.zenrivio.sdk.threataction.IgnoreFileAction;
import com.zenrivio.sdk.threataction.RestoreIgnoredFileAction;
import com.zenrivio.sdk.threataction.TrustAppAction;
import com.zenrivio.sdk.threatadapter.ActionResultListenerAdapter;
import com.zenrivio.sdk.threatadapter.ThreatActionAdapter;
import com.zenrivio.sdk.threatadapter.ThreatFilterAdapter;
import com.zenrivio.sdk.threatadapter.ThreatObserverAdapter;
import com.zenrivio.sdk.threatadapter.ThreatTypeConverter;

import app.callback.ThreatHandler;
import app.callback.ThreatHandler.ActionResult2;
import app.callback.VirusScanManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the VSMThreatManager interface.
 */
public final class ThreatManagerImpl implements VSMThreatManager {
    /**
     * Application context used both for the VirusScanManager lookup and as the constructor
     * argument of every built-in action.
     */
    private Context appContext;
    /**
     * Links each caller's observer to the single adapter registered with the handler, because
     * unregistering needs that same adapter instance. Keys are matched by the observer's equals
     * and hashCode.
     */
    private HashMap<VSMThreatObserver, ThreatObserverAdapter> observerMap;

    /**
     * @param context any context; its application context is kept
     */
    public ThreatManagerImpl(Context context) {
        // Keeping the application context, not the caller's, stops this object from holding a
        // shorter-lived context such as an Activity. The argument must be non-null.
        appContext = context.getApplicationContext();
        observerMap = new HashMap<>();
    }

    /**
     * Maps a built-in action constant to a new Action bound to appContext, paired with its
     * priority. Every case uses priority 10 except SYS_REMOVE_DEVICE_ADMIN, which uses 5. A
     * constant with no case still yields an ActionResult2, holding a null action and priority 0. A
     * null argument throws NullPointerException at the switch. Each call creates fresh objects, so
     * addAction and removeAction never share an instance.
     */
    private ActionResult2 buildAction(VSMACTIONS action) {
        Action actionobj = null;
        int priority = 0;
        // For example, DELETE_APP gives a DeleteAppAction with priority 10, and
        // SYS_REMOVE_DEVICE_ADMIN gives a SysRemoveDeviceAdminAction with priority 5.
        switch (action) {
            case CHECK_VANISHED_APP:
                actionobj = new CheckVanishedAppAction(appContext);
                priority = 10;
                break;
            case CHECK_VANISHED_FILE:
                actionobj = new CheckVanishedFileAction(appContext);
                priority = 10;
                break;
            case CHECK_VANISHED_MSG:
                actionobj = new CheckVanishedMessageAction(appContext);
                priority = 10;
                break;
            case DELETE_APP:
                actionobj = new DeleteAppAction(appContext);
                priority = 10;
                break;
            case ASYNC_DELETE_APP:
                actionobj = new AsyncDeleteAppAction(appContext);
                priority = 10;
                break;
            case DELETE_FILE:
                actionobj = new DeleteFileAction(appContext);
                priority = 10;
                break;
            case ASYNC_DELETE_FILE:
                actionobj = new AsyncDeleteFileAction(appContext);
                priority = 10;
                break;
            case DELETE_MSG:
                actionobj = new DeleteMessageAction(appContext);
                priority = 10;
                break;
            case ASYNC_DELETE_MSG:
                actionobj = new AsyncDeleteMessageAction(appContext);
                priority = 10;
                break;
            case REMOVE_DEVICE_ADMIN:
                actionobj = new RemoveDeviceAdminAction(appContext);
                priority = 10;
                break;
            case SYS_REMOVE_DEVICE_ADMIN:
                actionobj = new SysRemoveDeviceAdminAction(appContext);
                priority = 5;
                break;
            case TRUST_APP:
                actionobj = new TrustAppAction(appContext);
                priority = 10;
                break;
            case QUARANTINE_APP:
                actionobj = new QuarantineAppAction(appContext);
                priority = 10;
                break;
            case IGNORE_FILE:
                actionobj = new IgnoreFileAction(appContext);
                priority = 10;
                break;
            case RESTORE_FILE:
                actionobj = new RestoreIgnoredFileAction(appContext);
                priority = 10;
                break;
        }
        return new ActionResult2(actionobj, priority);
    }

    /**
     * Runs an action on an infected object the caller already holds and returns the handler's
     * boolean result, or false when no handler is available. bProcessBackground is passed through
     * unchanged.
     */
    @Override
    public boolean processExternalObj(VSMActionType actiontype, VSMInfectedObj obj,
                                      Object config, boolean bProcessBackground) {
        // Same lookup as in every method: getInstance may return null, and the manager found under
        // the key is cast to ThreatHandler.
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return false;
        }
        // The handler identifies actions by type string, so the SDK enum goes through
        // ThreatTypeConverter first.
        String actionStr = ThreatTypeConverter.toActionType(actiontype).getTypeString();
        // obj must be an InfectedObjAdapter; any other VSMInfectedObj implementation throws
        // ClassCastException here.
        InfectedObjAdapter objInner = (InfectedObjAdapter) obj;
        return threatmgr.doActionOnObj(actionStr, objInner.getInfectedObj(), config, bProcessBackground);
    }

    /**
     * Id-based variant: the id is turned into a content URI and the action runs through
     * doSyncActionOnUri, whose boolean result is returned directly.
     */
    @Override
    public boolean processExternalObj(VSMActionType actiontype, String id, Object config) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return false;
        }
        String contentUri = ThreatTypeConverter.toContentUri(id);
        String actionStr = ThreatTypeConverter.toActionType(actiontype).getTypeString();
        return threatmgr.doSyncActionOnUri(actionStr, contentUri, config);
    }

    /**
     * Registers one built-in action, with the object and priority chosen by buildAction.
     */
    @Override
    public void addAction(VSMACTIONS action) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        ActionResult2 action2 = buildAction(action);
        threatmgr.registerAction(action2);
    }

    /**
     * Wraps the holder's action in a ThreatActionAdapter and registers it with the holder's
     * priority. Each call creates a new adapter.
     */
    @Override
    public void addCustomAction(VSMActionHolder action) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        Action actionobj = new ThreatActionAdapter(appContext, action.getAction());
        ActionResult2 actionrst = new ActionResult2(actionobj, action.getActionpriority());
        threatmgr.registerAction(actionrst);

    }

    /**
     * Adds the caller's filter to the handler inside a ThreatFilterAdapter.
     */
    @Override
    public void addFilterToResolveThreat(VSMThreatFilter filter) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        threatmgr.addThreatFilter(new ThreatFilterAdapter(filter));
    }

    /**
     * Passes the wrapped Threat to reportThreat along with bStore. threat must be a VSMThreatImpl,
     * or the cast fails.
     */
    @Override
    public boolean addThreat(boolean bStore, VSMThreat threat) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return false;
        }
        VSMThreatImpl threatImpl = (VSMThreatImpl) threat;
        return threatmgr.reportThreat(bStore, threatImpl.getThreat());
    }

    /**
     * Returns the handler's vanished check for the wrapped Threat, or false when no handler is
     * available.
     */
    @Override
    public boolean checkVanished(VSMThreat threat) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return false;
        }
        VSMThreatImpl threatImpl = (VSMThreatImpl) threat;
        return threatmgr.checkVanished(threatImpl.getThreat());
    }

    /**
     * Clears the handler's threat records only. Observers registered through this object stay in
     * observerMap and stay attached.
     */
    @Override
    public void clearData() {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        threatmgr.clearThreatRecords();

    }

    /**
     * Returns the handler's list as it is, without wrapping its elements; returns null when no
     * handler is available.
     */
    @Override
    public List getAllInfectedObjList() {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return null;
        }
        return threatmgr.getInfectedObjs();
    }

    /**
     * Returns 0 when no handler is available, which callers cannot tell apart from having no
     * infected objects.
     */
    @Override
    public int getInfectedObjCount() {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return 0;
        }
        return threatmgr.getInfectedObjCount();
    }

    /**
     * Returns null both when the handler is missing and when nothing is stored for the id. A found
     * Threat is wrapped in a new VSMThreatImpl on every call.
     */
    @Override
    public VSMThreat getThreat(String id) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return null;
        }
        String contentUri = ThreatTypeConverter.toContentUri(id);
        Threat threat = threatmgr.getThreat(contentUri);
        if (threat != null) {
            return new VSMThreatImpl(threat);
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when the handler is missing or reports no threats for the
     * id. Otherwise each Threat is wrapped in order: two threats give a new list of two
     * VSMThreatImpl objects.
     */
    @Override
    public List getThreatInObject(String id) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return null;
        }
        String contentUri = ThreatTypeConverter.toContentUri(id);
        List threatlist = threatmgr.getThreats(contentUri);
        ArrayList arrlist = null;
        if (threatlist != null && threatlist.size() > 0) {
            int count = threatlist.size();
            arrlist = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                Threat threat = (Threat) threatlist.get(i);
                VSMThreat thr = new VSMThreatImpl(threat);
                arrlist.add(thr);
            }
        }
        return arrlist;
    }

    /**
     * Checks infection by the id's content URI, and returns false when no handler is available.
     */
    @Override
    public boolean isInfected(String id) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return false;
        }
        String contentUri = ThreatTypeConverter.toContentUri(id);
        return threatmgr.isInfected(contentUri);
    }

    /**
     * Runs an action by id asynchronously and reports the outcome through the listener.
     */
    @Override
    public void processInfectedObj(VSMActionType actiontype, String id, Object config,
                                   VSMActionResultListener listener) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        // With a null listener the action is not started at all, so a listener is required for
        // anything to happen.
        if (listener != null) {
            ActionResultListenerAdapter adapter = new ActionResultListenerAdapter(listener);
            String contentUri = ThreatTypeConverter.toContentUri(id);
            String actionStr = ThreatTypeConverter.toActionType(actiontype).getTypeString();
            threatmgr.doActionByUri(actionStr, contentUri, config, adapter);
        }
    }


    /**
     * Same as processInfectedObj but for a threat object: the action runs on the Threat wrapped by
     * the VSMThreatImpl, and the result goes to the listener through an adapter.
     */
    @Override
    public void processThreat(VSMActionType actiontype, VSMThreat threat, Object config,
                              VSMActionResultListener listener) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        // A null listener skips the action entirely. resolveAllThreats always passes a non-null
        // lambda, so its deletes are always started.
        if (listener != null) {
            ActionResultListenerAdapter adapter = new ActionResultListenerAdapter(listener);
            String actionStr = ThreatTypeConverter.toActionType(actiontype).getTypeString();
            VSMThreatImpl threatImpl = (VSMThreatImpl) threat;
            threatmgr.doAction(actionStr, threatImpl.getThreat(), config, adapter);
        }
    }

    /**
     * Only the first registration of an observer reaches the handler; a repeat call for an
     * observer already in observerMap does nothing.
     */
    @Override
    public void registerThreatChangeObserver(VSMThreatObserver observer) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        if (!observerMap.containsKey(observer)) {
            ThreatObserverAdapter adapter = new ThreatObserverAdapter(observer);
            observerMap.put(observer, adapter);
            threatmgr.addThreatListener(adapter);
        }

    }

    /**
     * Builds a new ActionResult2 for the constant and asks the handler to unregister it. Whether
     * this matches the earlier registration depends on how the handler compares entries.
     */
    @Override
    public void removeAction(VSMACTIONS action) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        ActionResult2 action2 = buildAction(action);
        threatmgr.unregisterAction(action2);
    }

    /**
     * Rebuilds the adapter from the holder's action and priority and asks the handler to
     * unregister it. This is a new instance, not the one passed to addCustomAction.
     */
    @Override
    public void removeCustomAction(VSMActionHolder action) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        Action actionobj = new ThreatActionAdapter(appContext, action.getAction());
        ActionResult2 actionrst = new ActionResult2(actionobj, action.getActionpriority());
        threatmgr.unregisterAction(actionrst);

    }

    /**
     * Filters are removed by content type string, not by the filter object given to
     * addFilterToResolveThreat.
     */
    @Override
    public void removeFilterToResolveThreat(VSMContentType type) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        threatmgr.removeThreatFilter(ThreatTypeConverter.toContentTypeString(type));
    }

    /**
     * Reports a clean result code for the object found at the id's content URI.
     */
    @Override
    public void reportClean(String id, int cleanResult) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        String contentUri = ThreatTypeConverter.toContentUri(id);
        threatmgr.reportClean(contentUri, cleanResult);
    }

    /**
     * <PRE>
     * Description : Resolve all threats in the array by deleting each of them
     * Parameter : threat[]          : array of threats to resolve
     *             config            : config passed on to each action
     *             listener          : listener to trigger for each processed threat and when all are done
     * </PRE>
     */
    @Override
    public void resolveAllThreats(VSMThreat[] threat, Object config,
                                  VSMResolveAllThreatListener listener) {
        // Created once per call and shared by every callback in this batch, keyed by threat. Equal
        // threats in the array share one entry, so the map never reaches the array length. An
        // empty array has no callbacks. In both cases onAllThreatProcessed is not called.
        final HashMap<VSMThreat, Boolean> mapThreat = new HashMap<>();
        // Starts the deletes in array order. Results can arrive in any order, whenever each
        // listener callback fires.
        Arrays.stream(threat).forEachOrdered(vsmThreat -> resolveThreat(config,
                mapThreat, listener, threat, vsmThreat));
    }

    /**
     * Starts one DELETE and routes its result into the shared map. If processThreat throws
     * synchronously, the threat is recorded as failed instead. If the handler is missing,
     * processThreat returns without calling the listener, so this threat gets no entry.
     */
    private void resolveThreat(Object config, HashMap<VSMThreat, Boolean> mapThreat,
                               VSMResolveAllThreatListener listener, VSMThreat[] threat,
                               VSMThreat vsmThreat) {
        try {
            // The id is read before the action starts so the result callback can log it.
            String threatId = vsmThreat.getInfectedObjID();

            // The lambda acts as the VSMActionResultListener, receiving the action type and a
            // success flag.
            processThreat(VSMActionType.DELETE, vsmThreat, config, (action, aSucceeded) ->
                    recordThreatResult(threatId, mapThreat, vsmThreat, listener, threat, action, aSucceeded));
        } catch (Exception e) {
            // Failure path: the listener hears about this threat before its entry is stored. The
            // success path stores the entry first.
            listener.onThreatProcessed(vsmThreat, false);
            mapThreat.put(vsmThreat, false);
            McLog.INSTANCE.d("VSMThreatMgrImpl", "resolveAllThreats() exception occurs while " +
                    "resoling threats : " + e.getMessage());
            checkAllProcessed(threat, listener, mapThreat);
        }
    }

    /**
     * Stores the result for one threat, notifies the listener, then checks whether the batch is
     * complete. A second result for the same threat overwrites the first and does not grow the
     * map.
     */
    private static void recordThreatResult(String threatId, HashMap<VSMThreat, Boolean> mapThreat,
                                           VSMThreat vsmThreat, VSMResolveAllThreatListener listener, VSMThreat[] threat,
                                           VSMActionType action, boolean aSucceeded) {
        McLog.INSTANCE.d("VSMThreatMgrImpl", "resolveAllThreats() vsmThreat : "
                + threatId + ", aSucceeded : " + aSucceeded);
        mapThreat.put(vsmThreat, aSucceeded);
        listener.onThreatProcessed(vsmThreat, aSucceeded);
        checkAllProcessed(threat, listener, mapThreat);
    }

    /**
     * The batch counts as complete when the map size equals the array length. For example, with 3
     * threats the sizes after each result are 1, 2 and 3, and only the third triggers
     * onAllThreatProcessed with the live map.
     */
    private static void checkAllProcessed(VSMThreat[] threat,
                                          VSMResolveAllThreatListener listener, HashMap<VSMThreat, Boolean> mapThreat) {
        if (threat.length == mapThreat.size()) {
            listener.onAllThreatProcessed(mapThreat);
            McLog.INSTANCE.d("VSMThreatMgrImpl", "resolveAllThreats() processing is done mapped " +
                    "data");
        }
    }

    /**
     * Detaches the adapter stored at registration and then drops the mapping. Unknown observers
     * are ignored. When no handler is available, observerMap is left unchanged.
     */
    @Override
    public void unregisterThreatChangeObserver(VSMThreatObserver observer) {
        VirusScanManager virusScanManager = VirusScanManager.getInstance(appContext);
        ThreatHandler threatmgr = null;
        if (virusScanManager != null) {
            threatmgr = (ThreatHandler) virusScanManager.getManager(
                    "sdk:ThreatMgr");
        }
        if (threatmgr == null) {
            McLog.INSTANCE.e("VSMThreatMgrImpl", "VSM Threat Mgr is null");
            return;
        }
        ThreatObserverAdapter adapter = observerMap.get(observer);
        if (adapter != null) {
            threatmgr.removeThreatListener(adapter);
            observerMap.remove(observer);
        }
    }
}
