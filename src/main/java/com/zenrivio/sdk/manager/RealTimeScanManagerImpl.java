/*
 * Controls real-time scanning: enabling or disabling scan types, registering observers and
 * installing the scan policy. Scan-type switches are stored as booleans in VsmPropertyStore and
 * pushed to the scanners through OasLauncher.applyScannerStates, with this object set as the
 * launcher's delegate before each use. installStrategy makes sure the FileScanner registered as
 * "sdk:RealtimeScanMgr" uses a RealTimeScanTaskProvider as its policy provider. Its CAVE switch is
 * recomputed from two properties whenever either changes. Pre-install infections reported through
 * onInfected are passed to every registered observer.
 */
package com.zenrivio.sdk.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;
import com.zenrivio.vsm.impl.PropertiesImpl;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import java.util.HashMap;
import java.util.Map;

import app.oas.AppPreInstallScanner.AppPreInstallListener;
import com.zenrivio.sdk.infection.InfectedObjAdapter;
import com.zenrivio.sdk.oas.BaseOasScanStrategy;
import com.zenrivio.sdk.oas.OasLauncher;
import com.zenrivio.sdk.realtime.RealTimeScanTaskProvider;
import com.zenrivio.sdk.rts.RtsScanObserverAdapter;
import com.zenrivio.sdk.rts.RtsTypeMapper;
import app.callback.FileScanner;
import app.callback.VirusScanManager;

public final class RealTimeScanManagerImpl implements PropertiesImpl.PropertyChangeListener2, AppPreInstallListener, 
																								VSMRealTimeScanManager{
	private final Context context;
	/**
	 * Maps each caller observer to the adapter registered with the FileScanner, so unregistering
	 * can remove that exact adapter.
	 */
	private final HashMap<VSMRealTimeScanObserver, RtsScanObserverAdapter>observerMap;
	private final VsmPropertyStore settings;
	/**
	 * Holds the strategy chosen through setStrategy; installStrategy hands this instance to the
	 * scanner unless a RealTimeScanTaskProvider is already installed.
	 */
	private final RealTimeScanTaskProvider strategyManager;
	
	public RealTimeScanManagerImpl(final Context context){
		this.context = context.getApplicationContext();
		observerMap = new HashMap<VSMRealTimeScanObserver, RtsScanObserverAdapter>();
		settings = VsmPropertyStore.getInstance(this.context);
		// Registering here lets onPropertyChanged react to later CAVE property changes from the
		// shared store.
		settings.addPropertyChangeListener(this);
		strategyManager = new RealTimeScanTaskProvider(this.context);
		
		OasLauncher mgr = OasLauncher.getInstance(this.context);
		if(mgr != null) {
			// This object implements AppPreInstallListener, so becoming the launcher's delegate is
			// how onInfected receives pre-install results.
			mgr.setDelegate(this);
		}
		
		// Runs last so the property listener and delegate are in place before the policy is
		// installed and CAVE is refreshed.
		installStrategy(); 
	}
	
	private void installStrategy() {
		VirusScanManager manager = VirusScanManager.getInstance(context);
		FileScanner rtsMgr = manager != null ? (FileScanner)manager.getManager("sdk:RealtimeScanMgr") : null;
		FileScanner.ScanContentProvider2 present = rtsMgr.getPolicyProvider();
		McLog.INSTANCE.d("VSMRTSMgrImpl","Setting strategy present:" + present +", new:" + strategyManager);
		// An existing RealTimeScanTaskProvider, even one from another instance of this class, is
		// left in place; CAVE properties are refreshed either way.
		if( (present instanceof RealTimeScanTaskProvider) == false) {
			rtsMgr.setPolicyProvider(strategyManager);
		}
		refreshCaveProperties();
	}

	public void refreshAndSet() {
		McLog.INSTANCE.d("VSMRTSMgrImpl","refreshAndSet called");
		OasLauncher mgr = OasLauncher.getInstance(context);
		if(mgr != null) {
			mgr.setDelegate(this);
		}
		
		if(mgr == null) {
			McLog.INSTANCE.e("VSMRTSMgrImpl","refreshAndSet: VSMOasLauncher instance is null");
		}else{
			mgr.applyScannerStates();
		}
		installStrategy();
	}
	
	private void refreshCaveProperties() {
		boolean useCave = settings.getBoolean("vsm.ca.force.use", false);
		boolean canUseCave = settings.getBoolean("vsm.ca.can.use", false);
		VirusScanManager manager = VirusScanManager.getInstance(context);
		FileScanner rtsMgr = manager != null ? (FileScanner)manager.getManager("sdk:RealtimeScanMgr") : null;
		McLog.INSTANCE.d("VSMRTSMgrImpl","Refreshing CAVE properties forceUseCave:" + useCave +", canUseCave:"+ canUseCave + 
														", rtsMgr:" + (rtsMgr != null));
		if(rtsMgr != null) {
			FileScanner.ScanContentProvider2 present = rtsMgr.getPolicyProvider();
			// Only providers extending BaseOasScanStrategy have a CAVE switch. It is on when
			// either property is true, so force=false with can=true enables it, and only both
			// false disables it.
			if(present instanceof BaseOasScanStrategy) {
				((BaseOasScanStrategy)present).setCaveEnabled((canUseCave || useCave) ? true : false);
			}
		}
	}

	@Override
	public void enable(RTS_TYPE rtstype) {
		// The mapped scan name is also the property key, so the switch persists in
		// VsmPropertyStore; package scanning also turns the pre-install check on with it.
		String type = RtsTypeMapper.toScanName(rtstype);
		settings.setBoolean(type, true);
		if("oas_package_scan".equals(type)){
			settings.setBoolean("oas_app_preinstall", true);
		}

		OasLauncher mgr = OasLauncher.getInstance(context);
		if(mgr != null) {
			mgr.setDelegate(this);
		}

		if(mgr == null) {
			McLog.INSTANCE.e("VSMRTSMgrImpl","enable: VSMOasLauncher instance is null");
		}else{
			mgr.applyScannerStates();
		}
		// Re-installs the policy after the scanners change state, which also refreshes CAVE.
		installStrategy();
	}

	@Override
	public void disable(RTS_TYPE rtstype) {
		String type = RtsTypeMapper.toScanName(rtstype);
		settings.setBoolean(type, false);
		if("oas_package_scan".equals(type)){
			settings.setBoolean("oas_app_preinstall", false);	// Disable oas app preinstall, if package scanning is not enabled
		}

		// Unlike enable, this path applies scanner states without calling installStrategy.
		OasLauncher mgr = OasLauncher.getInstance(context);
		if(mgr != null) {
			mgr.setDelegate(this);
		}

		if(mgr == null) {
			McLog.INSTANCE.e("VSMRTSMgrImpl","disable: VSMOasLauncher instance is null");
		}else{
			mgr.applyScannerStates();
		}
	}

	@Override
	public boolean isEnabled(RTS_TYPE rtstype) {
		boolean isEnable = false;
		OasLauncher mgr = OasLauncher.getInstance(context);
		if(mgr != null) {
			mgr.setDelegate(this);
		}
		
		if(mgr == null) {
			McLog.INSTANCE.e("VSMRTSMgrImpl","isEnable: VSMOasLauncher instance is null");
		}else{
			String type = RtsTypeMapper.toScanName(rtstype);
			// Reports the launcher's view of the mapped scan type rather than the stored property,
			// and false when the launcher is missing.
			isEnable = mgr.isOasTypeEnabled(type);
		}
		
		return isEnable;
	}

	@Override
	public void registerRealTimeScanObserver(VSMRealTimeScanObserver observer) {
		VirusScanManager manager = VirusScanManager.getInstance(context);
		FileScanner rtsMgr = manager != null ? (FileScanner)manager.getManager("sdk:RealtimeScanMgr") : null;

		// Duplicate registration is ignored; each new adapter gets the application context.
		if(observerMap.containsKey(observer) == false ){
			RtsScanObserverAdapter adapter = new RtsScanObserverAdapter(observer, context);
			observerMap.put(observer, adapter);
			rtsMgr.addObserver(adapter);
		}
	}

	@Override
	public void unregisterRealTimeScanObserver(VSMRealTimeScanObserver observer) {
		VirusScanManager manager = VirusScanManager.getInstance(context);
		FileScanner rtsMgr = manager != null ? (FileScanner)manager.getManager("sdk:RealtimeScanMgr") : null;
		
		// Observers that were never registered find no adapter and are ignored.
		RtsScanObserverAdapter toRemove = observerMap.get(observer);
		if(toRemove != null) {
			rtsMgr.removeObserver(toRemove);
			observerMap.remove(observer);
		}
	}

	@Override
	public void setStrategy(RealTimeScanStrategy strategy) {
		// The strategy is stored first so that the provider installStrategy keeps in place, or
		// newly installs, carries it; CAVE is refreshed as well.
		strategyManager.setRealTimeStrategy(strategy);
		installStrategy();
	}

	public void restoreDefaultValue() {
		OasLauncher mgr = OasLauncher.getInstance(context);
		if(mgr != null) {
			mgr.setDelegate(this);
		}

		if(mgr == null) {
			McLog.INSTANCE.e("VSMRTSMgrImpl","restoreDefaultValue: VSMOasLauncher instance is null");
		}else{
			mgr.restartScanners(true);
		}

		// Clears the strategy chosen through setStrategy after the scanners are restarted; unlike
		// setStrategy, installStrategy is not called here.
		strategyManager.setRealTimeStrategy(null);
	}

	@Override
	public void onPropertyChanged(String name, Object newValue) {	
		// Case-insensitive match on either CAVE key; all other property changes are ignored.
		if("vsm.ca.force.use".equalsIgnoreCase(name) ||
				"vsm.ca.can.use".equalsIgnoreCase(name)) {	
			refreshCaveProperties();
		}
	}

	@Override
	public void onInfected(String scanName, InfectedObj infectedObj, ApplicationInfo aInfo) {		
			McLog.INSTANCE.d("VSMRTSMgrImpl","onScanResult is called:" + scanName +", infected:" + infectedObj);
			// Null results are dropped without notifying observers.
			if(infectedObj == null) {
				return;
			}

			McLog.INSTANCE.d("VSMRTSMgrImpl", "Notifying threat detected for pre-install app");
			// Each observer is called directly with its own InfectedObjAdapter around the same
			// infected object, bypassing its RtsScanObserverAdapter.
			for(Map.Entry<VSMRealTimeScanObserver, RtsScanObserverAdapter> entry : observerMap.entrySet()) {
				entry.getKey().onThreatDetected(new InfectedObjAdapter(infectedObj));
			}	
	}
}
