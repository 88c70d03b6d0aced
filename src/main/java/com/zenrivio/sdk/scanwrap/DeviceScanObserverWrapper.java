/*
 * Adapts the scan engine's callbacks to an SDK ScanObserver while keeping the task's
 * ScanProgressState in step. setTask links the wrapper to a ScanTaskImpl and its state; until it
 * is called, events reach only the observer and no status is recorded. Clean and detected items
 * promote the state to started, while results and aborts set a final status, drop the live handle
 * and send completion to the observer.
 */
package com.zenrivio.sdk.scanwrap;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.sdk.oas.RealTimeScanSupport;
import com.zenrivio.sdk.vsm.ScanObserver;

import app.callback.ScanManager.ScanCallback;

import java.util.List;

import unnamed.ComposeUtils;

/**
 * Device Scan's wrapper for ScanObserver
 */
public final class DeviceScanObserverWrapper implements ScanCallback{

	private static final String TAG = "DeviceScanObsWrapper";
	private final ScanObserver observer;
	/**
	 * State and task are assigned together in setTask, so a non-null state implies a non-null
	 * task.
	 */
	private ScanProgressState state;
	private ScanTaskImpl task;

	/**
	 * Constructor
	 * @param observer Observer notified of the scan events
	 */
	public DeviceScanObserverWrapper(ScanObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onStarted() {
		McLog.INSTANCE.d(TAG, "Scan Started");
		if(state != null) {
			state.setStatus(1);
		}
		if(observer != null) {
			observer.onStarted();
		}
	}

	@Override
	public void onDone() {
		if(state != null) {
			// markStarted only moves status 0 to 1, so a later status is never overwritten here.
			state.markStarted();
		}
	}

	@Override
	public void onResults(Context context, int oldStatus, List objs) {
		// Map the handle's finish status to the scan state status
		int scanStatus = 5;
		// Any oldStatus other than 4 or 6 keeps the default 5; for example, 2 or 3 both give 5.
		switch (oldStatus) {
		case 2:
			scanStatus = 5;
			break;
		case 4:
			scanStatus = 4;
			break;
		case 6:	
			scanStatus = 6;
			break;
		}
		McLog.INSTANCE.d(TAG, ComposeUtils.concatIntString(scanStatus, "Scan Finished scanStatus:"));
		if(state != null) {
			// The report is copied before clearTask so the state's getters still return final
			// figures from the stored report once the handle is gone.
			state.setReport(task.getTask().getProgressReport());
			state.setStatus(scanStatus);
			state.clearTask();
		}
		if(observer != null) {
			observer.onCompleted(RealTimeScanSupport.toScanResults(objs));
		}
	}

	@Override
	public void onClean(ScanObj scanObj, int totalScanned) {
		McLog.INSTANCE.d(TAG, "Scan clean :" + scanObj);
		if(state != null) {
			state.markStarted();
		}
		if(observer != null) {
			RealTimeScanSupport.notifyScanObj(scanObj, observer);
		}
	}

	@Override
	public void onDetected(InfectedObj infectedObj) {
		if(state != null) {
			state.markStarted();
		}
		McLog.INSTANCE.d(TAG, "Scan threat detected");
		if(observer != null) {
			RealTimeScanSupport.notifyInfectedObj(infectedObj, observer);
		}
	}

	@Override
	public void onAborted() {
		McLog.INSTANCE.d(TAG, "Scan Failed");
		if(state != null) {
			// Aborts record status 5, like unmapped finish codes, and the observer receives null
			// results.
			state.setStatus(5);
			state.clearTask();
		}
		if(observer != null) {
			observer.onCompleted(null);
		}
	}

	public void setTask(ScanTaskImpl task) {
		this.task = task;
		// The cast holds because ScanTaskImpl.getState returns the ScanProgressState it created.
		this.state = (ScanProgressState) task.getState();
	}

}
