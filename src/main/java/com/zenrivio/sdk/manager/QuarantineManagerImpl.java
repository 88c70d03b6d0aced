/*
 * Exposes application quarantine by forwarding each request to the QuarantineManager2 registered
 * under "sdk:QuarantineMgr" in the VirusScanManager singleton. That backend is looked up again on
 * every call rather than cached. When the backend or VirusScanManager is missing, an error is
 * logged and a neutral value is returned: false, 0, null, or nothing. getQuarantinedList converts
 * backend records into VSMQuarantinedApplication objects that carry a rebuilt threat. Observer
 * registration wraps each VSMQuarantineChangeObserver in an adapter and keeps the pair in
 * observerMap, so the same adapter instance can later be removed from the backend.
 */
package com.zenrivio.sdk.manager;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.quarantine.QuarantineManager;
import com.zenrivio.dsf.threat.quarantine.QuarantinedApplication;
import com.zenrivio.sdk.quarantine.QuarantineChangeObserverAdapter;
import com.zenrivio.sdk.vsm.manager.VSMQuarantineManager;
import com.zenrivio.vsm.impl.scan.VSMThreatImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.QuarantineManager2;
import app.callback.VirusScanManager;

public final class QuarantineManagerImpl implements VSMQuarantineManager {
	
	private Context context;
	/**
	 * Maps each caller observer to the single adapter registered with the backend; removal needs
	 * that same adapter instance, so it is kept here rather than recreated.
	 */
	private HashMap<VSMQuarantineChangeObserver, QuarantineChangeObserverAdapter>observerMap;

	public QuarantineManagerImpl(final Context context){
		this.context = context.getApplicationContext();
		observerMap = new HashMap<VSMQuarantineChangeObserver, QuarantineChangeObserverAdapter>();
	}

	@Override
	public boolean quarantineApplication(String pkgName) {
		VirusScanManager scanManager = VirusScanManager.getInstance(context);
		// The null check on scanManager stops a missing VirusScanManager from throwing; the cast
		// assumes the object registered under "sdk:QuarantineMgr" is a QuarantineManager2.
		QuarantineManager2 mgr = scanManager != null ? (QuarantineManager2)scanManager.getManager("sdk:QuarantineMgr") : null;
		if(mgr == null) {
			McLog.INSTANCE.e("VSMQuarantineMgrImpl", "VSM Quarantine Mgr is null");
			// False here means the backend is missing, which callers cannot tell apart from the
			// backend refusing the package.
			return false;
		}
		return mgr.quarantineApplication(pkgName);
	}

	
	@Override
	public boolean restoreApplication(String pkgName) {
		VirusScanManager scanManager = VirusScanManager.getInstance(context);
		QuarantineManager2 mgr = scanManager != null ? (QuarantineManager2)scanManager.getManager("sdk:QuarantineMgr") : null;
		if(mgr == null) {
			McLog.INSTANCE.e("VSMQuarantineMgrImpl", "VSM Quarantine Mgr is null");
			return false;
		}
		return mgr.restoreApplication(pkgName);
	}

	@Override
	public void clearData() {
		VirusScanManager scanManager = VirusScanManager.getInstance(context);
		QuarantineManager2 mgr = scanManager != null ? (QuarantineManager2)scanManager.getManager("sdk:QuarantineMgr") : null;
		if(mgr == null) {
			McLog.INSTANCE.e("VSMQuarantineMgrImpl", "VSM Quarantine Mgr is null");
			return;
		}
		// Runs only when the backend exists; otherwise the call is logged and nothing is cleared.
		mgr.clearQuarantine();
	}

	@Override
	public boolean isAvailable() {
		VirusScanManager scanManager = VirusScanManager.getInstance(context);
		QuarantineManager2 mgr = scanManager != null ? (QuarantineManager2)scanManager.getManager("sdk:QuarantineMgr") : null;
		if(mgr == null) {
			McLog.INSTANCE.e("VSMQuarantineMgrImpl", "VSM Quarantine Mgr is null");
			return false;
		}
		return mgr.isAvailable();
	}
	
	@Override
	public boolean isQuarantined(String pkgName) {
		VirusScanManager scanManager = VirusScanManager.getInstance(context);
		QuarantineManager2 mgr = scanManager != null ? (QuarantineManager2)scanManager.getManager("sdk:QuarantineMgr") : null;
		if(mgr == null) {
			McLog.INSTANCE.e("VSMQuarantineMgrImpl", "VSM Quarantine Mgr is null");
			return false;
		}
		return mgr.isQuarantined(pkgName);
	}

	@Override
	public int getQuarantinedCount() {
		VirusScanManager scanManager = VirusScanManager.getInstance(context);
		QuarantineManager2 mgr = scanManager != null ? (QuarantineManager2)scanManager.getManager("sdk:QuarantineMgr") : null;
		if(mgr == null) {
			McLog.INSTANCE.e("VSMQuarantineMgrImpl", "VSM Quarantine Mgr is null");
			// A missing backend reports the same count as an empty quarantine.
			return 0;
		}
		return mgr.getQuarantinedCount();
	}

	@Override
	public List getQuarantinedList() {
		VirusScanManager scanManager = VirusScanManager.getInstance(context);
		QuarantineManager2 mgr = scanManager != null ? (QuarantineManager2)scanManager.getManager("sdk:QuarantineMgr") : null;
		if(mgr == null) {
			McLog.INSTANCE.e("VSMQuarantineMgrImpl", "VSM Quarantine Mgr is null");
			return null;
		}

		// Stays null unless the backend returns at least one entry, so an unavailable backend and
		// an empty quarantine both yield null, never an empty list.
		List<VSMQuarantinedApplication> lstQuarantined = null;
		List<QuarantinedApplication> appList = mgr.getQuarantinedList();
		if( appList!= null && appList.size() > 0 ) {
			lstQuarantined = new ArrayList<VSMQuarantinedApplication>(appList.size());
			for(QuarantinedApplication pkg : appList) {
				// Copies the package name, version, icon and label from the backend record into
				// the SDK-facing object.
				VSMQuarantinedApplication vsmApp = new VSMQuarantinedApplication(pkg.packageName);
				vsmApp.setVersionName(pkg.versionName);
				vsmApp.setApplicationIcon(pkg.applicationIcon);
				vsmApp.setApplicationLabel(pkg.applicationLabel);
				
				// Rebuilds a Threat from the stored quarantine record, tagged with the app content
				// type and carrying the application label as its info text, then wraps it for the
				// SDK.
				QuarantineManager.QuarantinedThreat qt = pkg.quarantinedThreat;
				String info = pkg.applicationLabel;
				Threat tt = Threat.create(ContentType.APP.getTypeString(), qt.pkg, Threat.Type.getType(qt.tType), 
						qt.tName, qt.tVariant, qt.path, 0, info, qt.description, qt.shortDescription, qt.risk);
				VSMThreatImpl threat = new VSMThreatImpl(tt);
				VSMQuarantinedThreat quarantinedThreat = new VSMQuarantinedThreat(threat);
				vsmApp.setQuarantinedThreat(quarantinedThreat);
				lstQuarantined.add(vsmApp);
			}
			// Logged only when at least one entry was converted.
			McLog.INSTANCE.d("VSMQuarantineMgrImpl", "getQuarantinedList: returning list with size:" + lstQuarantined.size());
		}
		return lstQuarantined;
	}

	@Override
	public void registerQuarantinedChangeObserver(VSMQuarantineChangeObserver observer) {
		VirusScanManager scanManager = VirusScanManager.getInstance(context);
		QuarantineManager2 mgr = scanManager != null ? (QuarantineManager2)scanManager.getManager("sdk:QuarantineMgr") : null;
		if(mgr == null) {
			McLog.INSTANCE.e("VSMQuarantineMgrImpl", "VSM Quarantine Mgr is null");
			return;	
		}
		
		// Registering the same observer twice is a no-op, so it is notified once; the map entry is
		// added only after the backend is found, so a failed registration leaves nothing behind.
		if(observerMap.containsKey(observer) == false ){
			QuarantineChangeObserverAdapter adapter = new QuarantineChangeObserverAdapter(observer);
			observerMap.put(observer, adapter);
			mgr.addObserver(adapter);
		}
	}

	@Override
	public void unregisterQuarantinedChangeObserver(VSMQuarantineChangeObserver observer) {
		VirusScanManager scanManager = VirusScanManager.getInstance(context);
		QuarantineManager2 mgr = scanManager != null ? (QuarantineManager2)scanManager.getManager("sdk:QuarantineMgr") : null;
		if(mgr == null) {
			McLog.INSTANCE.e("VSMQuarantineMgrImpl", "VSM Quarantine Mgr is null");
			return;
		}
		
		// An observer that was never registered, or was already removed, finds no adapter and is
		// ignored; the backend drops the adapter before the map entry is removed.
		QuarantineChangeObserverAdapter toRemove = observerMap.get(observer);
		if(toRemove != null) {
			mgr.removeObserver(toRemove);
			observerMap.remove(observer);
		}
	}
}
