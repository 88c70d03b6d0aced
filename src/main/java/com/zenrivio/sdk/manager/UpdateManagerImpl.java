/*
 * Implements the VSM update manager by delegating to the SDK update manager that VirusScanManager
 * returns under the key "sdk:McsUpdateMgr". Every method repeats that lookup on each call. When
 * the scan manager or the update manager is missing, each method returns null or false, or simply
 * returns. Update tasks come back wrapped in McsUpdateStateAdapter, and VSM observers are wrapped
 * in McsUpdateObserverAdapter. The map of wrappers lets a later unregister remove exactly the
 * instance that was registered.
 */
package com.zenrivio.sdk.manager;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.update.McsUpdateObserverAdapter;
import com.zenrivio.sdk.update.McsUpdateRequestTask;
import com.zenrivio.sdk.update.McsUpdateStateAdapter;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import java.util.HashMap;

import app.callback.UpdateManager;
import app.callback.VirusScanManager;

/**
 * This class internally manages the Update Based Operations
 */
public final class UpdateManagerImpl implements VSMUpdateManager {

    /**
     * Holds the application context taken in the constructor rather than the caller's context,
     * since it is kept for the object's lifetime and passed to every singleton lookup.
     */
    private Context context;
    /**
     * Maps each registered VSMUpdateObserver to the McsUpdateObserverAdapter handed to
     * addObserver; keys are unique, so an observer has at most one adapter.
     */
    private HashMap observerMap;

    public UpdateManagerImpl(Context context) {
        this.context = context.getApplicationContext();
        observerMap = new HashMap();
    }

    @Override
    public String getUnifiedVersion() {

        UpdateManager updateManager = null;
        VirusScanManager scanInst = VirusScanManager.getInstance(context);
        if (scanInst != null) {
            updateManager = (UpdateManager) scanInst.getManager("sdk:McsUpdateMgr");
        }
        if (updateManager == null) {
            return null;
        }
        return updateManager.getUnifiedVersion();
    }


    @Override
    public String getEngineVersion() {
        UpdateManager updateManager = null;
        VirusScanManager scanInst = VirusScanManager.getInstance(context);
        if (scanInst != null) {
            updateManager = (UpdateManager) scanInst.getManager("sdk:McsUpdateMgr");
        }
        if (updateManager == null) {
            return null;
        }
        return updateManager.getEngineVersion();
    }

    @Override
    public String getDATVersion() {

        UpdateManager updateManager = null;
        VirusScanManager scanInst = VirusScanManager.getInstance(context);
        if (scanInst != null) {
            updateManager = (UpdateManager) scanInst.getManager("sdk:McsUpdateMgr");
        }
        if (updateManager == null) {
            return null;
        }
        return updateManager.getDatVersion();
    }

    @Override
    public VSMUpdateState getRunningUpdateState() {
        UpdateManager updateManager = null;
        VirusScanManager scanInst = VirusScanManager.getInstance(context);
        if (scanInst != null) {
            updateManager = (UpdateManager) scanInst.getManager("sdk:McsUpdateMgr");
        }
        if (updateManager == null) {
            return null;
        }
        UpdateManager.UpdateTask2 updateTask = updateManager.getCurrentTask();
        // Null here means there is no current task, the same test isProgress uses.
        if (updateTask == null) {
            return null;
        }
        return new McsUpdateStateAdapter(updateTask);

    }

    @Override
    public void cancelUpdate() {
        UpdateManager updateManager = null;
        VirusScanManager scanInst = VirusScanManager.getInstance(context);
        if (scanInst != null) {
            updateManager = (UpdateManager) scanInst.getManager("sdk:McsUpdateMgr");
        }
        if (updateManager == null) {
            return;
        }
        updateManager.cancelUpdates(new Object() {}, true);
    }

    @Override
    public VSMUpdateState update(VSMUpdateRequest updateRequest, VSMUpdateObserver observer) {

        UpdateManager updateManager = null;
        VirusScanManager scanInst = VirusScanManager.getInstance(context);
        if (scanInst != null) {
            updateManager = (UpdateManager) scanInst.getManager("sdk:McsUpdateMgr");
        }
        if (updateManager == null) {
            McLog.INSTANCE.e("VSMUpdateMgrImpl", "Update Mgr is null");
            return null;
        }
        VsmPropertyStore vsmPropStore = VsmPropertyStore.getInstance(context);
        boolean isDowngrade = false;
        int defaultUpdateTimeout = 0;

        // With a null request the downgrade flag stays false and the connect timeout stays 0, and
        // the null request itself is still handed to the task.
        if (updateRequest != null) {
            isDowngrade = updateRequest.isAllowDowngrade();
            defaultUpdateTimeout = updateRequest.getMcsUpdateConnectTimeOut();
        }
        // The task combines the request with three values read from VsmPropertyStore under the
        // mcs.* keys, so changes to those stored properties affect the next update without any
        // change here.
        McsUpdateRequestTask updateRequestImpl = new McsUpdateRequestTask(updateRequest,
                2,
                vsmPropStore.getInnerString("mcs.uv_dat_url"),
                vsmPropStore.getInnerString("mcs.ml_dat_url"), null,
                vsmPropStore.getInnerString("mcs.peg_number"),
                null, isDowngrade, defaultUpdateTimeout);

        // The observer is optional; with none, startUpdate receives a null adapter.
        McsUpdateObserverAdapter observerAdapter = null;
        if (observer != null) {
            observerAdapter = new McsUpdateObserverAdapter(observer);
        }

        McLog.INSTANCE.d("VSMUpdateMgrImpl", "Starting the Update Operation");
        UpdateManager.UpdateTask2 result = updateManager.startUpdate(updateRequestImpl, observerAdapter);

        McLog.INSTANCE.d("VSMUpdateMgrImpl", "Returning VSM Update task :" + result);
        // A null task from startUpdate is returned as null instead of being wrapped.
        if (result != null) {
            return new McsUpdateStateAdapter(result);
        }
        return null;
    }

    @Override
    public boolean isProgress() {

        UpdateManager updateManager = null;
        VirusScanManager scanInst = VirusScanManager.getInstance(context);
        if (scanInst != null) {
            updateManager = (UpdateManager) scanInst.getManager("sdk:McsUpdateMgr");
        }
        if (updateManager == null) {
            return false;
        }
        // Progress means only that the update manager reports a current task; the task's state is
        // not inspected.
        UpdateManager.UpdateTask2 updateTask = updateManager.getCurrentTask();
        if (updateTask == null) {
            return false;
        }
        return true;
    }

    @Override
    public void registerUpdateObserver(VSMUpdateObserver observer) {

        UpdateManager updateManager = null;
        VirusScanManager scanInst = VirusScanManager.getInstance(context);
        if (scanInst != null) {
            updateManager = (UpdateManager) scanInst.getManager("sdk:McsUpdateMgr");
        }
        // If the update manager is unavailable, the observer is not recorded either, so a later
        // unregister finds nothing to remove.
        if (updateManager == null) {
            return;
        }
        // Registering the same observer twice creates no second adapter, so only one adapter per
        // observer reaches addObserver.
        if (!observerMap.containsKey(observer)) {
            McsUpdateObserverAdapter observerAdapter = new McsUpdateObserverAdapter(observer);
            updateManager.addObserver(observerAdapter);
            observerMap.put(observer, observerAdapter);
        }
    }

    @Override
    public void unregisterUpdateObserver(VSMUpdateObserver observer) {

        UpdateManager updateManager = null;
        VirusScanManager scanInst = VirusScanManager.getInstance(context);
        if (scanInst != null) {
            updateManager = (UpdateManager) scanInst.getManager("sdk:McsUpdateMgr");
        }
        // With no update manager the map entry stays, so the observer still counts as registered
        // here.
        if (updateManager == null) {
            return;
        }

        if (observerMap.containsKey(observer)) {
            // The stored adapter, not a new one, is passed to removeObserver, because it is the
            // instance that was given to addObserver.
            McsUpdateObserverAdapter observerAdapter = (McsUpdateObserverAdapter) observerMap.get(observer);
            if (observerAdapter != null) {
                updateManager.removeObserver(observerAdapter);
            }
            observerMap.remove(observer);

        }
    }
}
