/*
 * Lets SDK callers drive device scanning through the manager registered as "sdk:DeviceScanMgr" in
 * the VirusScanManager singleton. Every scan-related method looks that manager up afresh and falls
 * back to null, false or doing nothing when it is absent. Requests become ScanRequestTask jobs,
 * and returned handles are wrapped in ScanStateAdapter. Observers and filters are wrapped in
 * DeviceScanObserverAdapter and ScanTaskFilterAdapter. The last scan time and scanned count come
 * from the common data repository instead.
 */
package com.zenrivio.sdk.manager;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.sdk.devicescan.DeviceScanObserverAdapter;
import com.zenrivio.sdk.devicescan.ScanRequestTask;
import com.zenrivio.sdk.devicescan.ScanRequestUtils;
import com.zenrivio.sdk.devicescan.ScanStateAdapter;
import com.zenrivio.sdk.devicescan.ScanTaskFilterAdapter;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import app.callback.ScanManager;
import app.callback.ScanManager.ScanHandle;
import app.callback.VirusScanManager;

public final class VSMAVScanManagerImpl implements VSMAVScanManager {
	
	private Context appContext;
	/**
	 * Maps each caller observer to the adapter registered for it, so unregistering removes the
	 * same adapter object the scan manager holds, and a second registration is skipped.
	 */
	private HashMap observerMap;
	
	public VSMAVScanManagerImpl(final Context context){
		appContext = context.getApplicationContext();
		observerMap = new HashMap();
	}
	
	/**
	 * Shared body of startScan and queueScan: bStart true runs the job through startScan, false
	 * through submitScan. A null observer is passed on as null rather than wrapped, and a null
	 * handle from the manager gives a null state.
	 */
	private VSMAVScanState startOrQueueScan(boolean bStart, VSMAVScanRequest vsmRequest, VSMAVScanObserver vsmObserver)
	{
		ScanManager mgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			mgr = (ScanManager) virusMgr.getManager("sdk:DeviceScanMgr");
		}
		if(mgr == null){
        	return null;
        }
		final String TAG="VSMDeviceScanMgrImpl";
		final String msg = bStart?"startScan ":"queueScan ";
		ScanRequestTask req = ScanRequestUtils.createScanJob(appContext, vsmRequest);
		DeviceScanObserverAdapter bo = vsmObserver != null ? new DeviceScanObserverAdapter(vsmObserver):null;
		McLog.INSTANCE.d(TAG, msg + " is called");
		ScanHandle handle = bStart? mgr.startScan(req, bo) : mgr.submitScan(req, bo);
		ScanStateAdapter state = null;
		if(handle != null){
			state = new ScanStateAdapter(handle);
		}
		McLog.INSTANCE.d(TAG, msg + " return:"+ state);
		return state;
	}

	@Override
	public final void cancelScan(VSMAVScanTaskFilter filter, boolean bKill) {
		final String TAG = "VSMDeviceScanMgrImpl";
		ScanManager mgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			mgr = (ScanManager) virusMgr.getManager("sdk:DeviceScanMgr");
		}		
		if(mgr == null){
        	McLog.INSTANCE.e(TAG, "DeviceScan Mgr is null");
        	return;
        }
		McLog.INSTANCE.d(TAG, "DeviceScan Mgr cancelling the device scan");
		// bKill is passed straight to cancelScans; the filter is always wrapped, even when null,
		// unlike in getRunningScan.
		mgr.cancelScans( 
				new ScanTaskFilterAdapter(filter), bKill
		);				
	}

	@Override
	public final Long getLastTimeScan() {
		// Read from the common data repository without the scan manager lookup, so it does not
		// depend on "sdk:DeviceScanMgr" being registered.
		return DBSdkManager.INSTANCE.getCommonDataRepository(appContext).getLastScanTime();
	}

	@Override
	public final Collection getRunningScan(VSMAVScanTaskFilter filter) {
		final String TAG = "VSMDeviceScanMgrImpl";
		ScanManager mgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			mgr = (ScanManager) virusMgr.getManager("sdk:DeviceScanMgr");
		}		
		if(mgr == null){
        	McLog.INSTANCE.e(TAG, "DeviceScan Mgr is null");
        	return null;
        }
		// A null filter is passed through as null rather than wrapped, leaving the choice of scans
		// to the manager.
		Collection collection = mgr.getScans(
			filter != null ? new ScanTaskFilterAdapter(filter) : null 
		);
		// An empty result is returned as null rather than an empty collection, so callers must
		// null-check. Otherwise each ScanHandle is wrapped one for one; for example, three running
		// scans give a list of three states.
		if(collection == null || collection.size() == 0){
			collection = null;
		}
		else{
			final ArrayList states = new ArrayList(collection.size());
			Iterator i = collection.iterator();
			while(i.hasNext()){
				ScanHandle handle = (ScanHandle) i.next();
				ScanStateAdapter adapter = new ScanStateAdapter(handle);
				states.add(adapter);
			}
			collection = states;
		}
		return collection;
	}

	@Override
	public final Integer getScannedCount() {
		return DBSdkManager.INSTANCE.getCommonDataRepository(appContext).getScannedCount();
	}

	@Override
	public final boolean isIdle() {
		final String TAG = "VSMDeviceScanMgrImpl";
		ScanManager mgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			mgr = (ScanManager) virusMgr.getManager("sdk:DeviceScanMgr");
		}		
		if(mgr == null){
        	McLog.INSTANCE.e(TAG, "DeviceScan Mgr is null");
        	// Without a scan manager the scanner is reported as not idle.
        	return false;
        }
		return mgr.isIdle();
	}

	@Override
	public final VSMAVScanState queueScan(VSMAVScanRequest req, VSMAVScanObserver bo) {
		final String TAG = "VSMDeviceScanMgrImpl";
		ScanManager mgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			mgr = (ScanManager) virusMgr.getManager("sdk:DeviceScanMgr");
		}		
		// This lookup only guards the call; startOrQueueScan repeats it and returns null by itself
		// if the manager is gone by then.
		if(mgr == null){
        	McLog.INSTANCE.e(TAG, "DeviceScan Mgr is null");
        	return null;
        }
		return startOrQueueScan(false,req,bo);
	}

	@Override
	public final void registerScanMgrObserver(VSMAVScanObserver bo) {
		final String TAG = "VSMDeviceScanMgrImpl";
		ScanManager mgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			mgr = (ScanManager) virusMgr.getManager("sdk:DeviceScanMgr");
		}		
		if(mgr == null){
        	McLog.INSTANCE.e(TAG, "DeviceScan Mgr is null");
        	return;
        }
		// Registering the same observer twice is a no-op; the map key is the caller's object, so
		// matching follows its equals and hashCode.
		if(observerMap.containsKey(bo)){
			McLog.INSTANCE.d(TAG, "DeviceScan Mgr observer already registered");
			return;
		}
		McLog.INSTANCE.d(TAG, "DeviceScan Mgr regsitering the observer");
		DeviceScanObserverAdapter bob = new DeviceScanObserverAdapter(bo);
		mgr.registerObserver(bob);
		observerMap.put(bo, bob);
	}

	@Override
	public final VSMAVScanState startScan(VSMAVScanRequest req, VSMAVScanObserver bo){
		final String TAG = "VSMDeviceScanMgrImpl";
		ScanManager mgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			mgr = (ScanManager) virusMgr.getManager("sdk:DeviceScanMgr");
		}		
		if(mgr == null){
        	McLog.INSTANCE.e(TAG, "DeviceScan Mgr is null");
        	return null;
        }
		return startOrQueueScan(true,req,bo);
	}

	@Override
	public final void unregisterScanMgrObserver(VSMAVScanObserver bo) {
		final String TAG = "VSMDeviceScanMgrImpl";
		ScanManager mgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			mgr = (ScanManager) virusMgr.getManager("sdk:DeviceScanMgr");
		}
		if(mgr == null){
			McLog.INSTANCE.e(TAG, "DeviceScan Mgr is null");
        	return;
        }
		if(!observerMap.containsKey(bo)){
			McLog.INSTANCE.d(TAG, "DeviceScan Mgr observer not available");
			return;
		}
		// The adapter is detached from the manager before the map entry is dropped, so registering
		// the same observer later creates a fresh adapter.
		DeviceScanObserverAdapter bob = (DeviceScanObserverAdapter) observerMap.get(bo);
		if(bob != null){
			mgr.removeObserver(bob);
		}
		observerMap.remove(bo);
	}

}
