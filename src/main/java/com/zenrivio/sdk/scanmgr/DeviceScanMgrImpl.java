/*
 * Runs device scans one or two at a time: a caller's request becomes a DeviceScanTask, goes into a
 * pending queue, and moves to the active list when a slot is free (maxConcurrentScans, which is 1
 * here). startNextScan builds a DeviceScan from the request's scanners, content enumerators and
 * policies, and attaches the task to it as its observer. Each scan engine event is passed first to
 * the task's own callbacks and then, through dispatchEvent, to the manager-wide observers. When a
 * scan finishes, the task leaves the active list and the next pending task starts. listLock guards
 * both lists.
 */
package com.zenrivio.sdk.scanmgr;

import android.content.Context;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.DeviceScan;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ObjectScanner;
import com.zenrivio.dsf.scan.core.ProgressReport;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanPolicy;
import com.zenrivio.sdk.devicescan.DeviceScanObserverAdapter;
import com.zenrivio.sdk.devicescan.ScanRequestTask;
import com.zenrivio.sdk.devicescan.ScanTaskFilterAdapter;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import app.callback.ScanManager;
import app.callback.SdkComponent2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DeviceScanMgrImpl extends SdkComponent2 implements ScanManager
{
	private static DeviceScanMgrImpl instance = null;
	private static Object instanceLock = new Object();

	private Context context = null;
	private Object listLock = new Object();
	private SnapshotArrayList observers = new SnapshotArrayList<ScanManager.ScanCallback>();
	private final LinkedList activeScans = new LinkedList<DeviceScanTask>();
	private final LinkedList pendingScans = new LinkedList<DeviceScanTask>();
	private int maxConcurrentScans = 1;

	/**
	 * Lazily creates the single instance under instanceLock. Returns null only when no instance
	 * exists yet and context is null; after that, the argument is ignored.
	 */
	public static DeviceScanMgrImpl getInstance(Context context) {
		synchronized (instanceLock) {
			if (instance == null) {
				if (context == null)
					return null;

				instance = new DeviceScanMgrImpl(context);

				McLog mclogging = McLog.INSTANCE;
				mclogging.i("DeviceScanMgrImpl", "New DeviceScanMgrImpl instance");
			}

			return instance;
		}
	}

	/**
	 * Keeps a stored scan total, but only while the "vsm.insights" property is true. Being
	 * synchronized on the manager makes the read, add and write one step between threads (stored 5
	 * becomes 6).
	 */
	private synchronized void incrementScanCount() {

		if(VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false)  == true) {

			DBSdkManager dbSdkManager = DBSdkManager.INSTANCE;
			int countScan = dbSdkManager.getCommonDataRepository(context).getNumberOfScan();
			int countScanAfterRecording = ++countScan;
			dbSdkManager.getCommonDataRepository(context).setNumberOfScan(countScanAfterRecording);
		}
	}

	/**
	 * Lowers the same stored total under the same rule and lock as incrementScanCount (stored 6
	 * becomes 5).
	 */
	private synchronized void decrementScanCount() {
		if (VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false) == true) {
			DBSdkManager dbSdkManager = DBSdkManager.INSTANCE;
			int countScan = dbSdkManager.getCommonDataRepository(context).getNumberOfScan();
			int countScanAfterRecording = --countScan;
			dbSdkManager.getCommonDataRepository(context).setNumberOfScan(countScanAfterRecording);
		}
	}

	private DeviceScanMgrImpl(Context ctx)
	{
		super();

		// Keeps the application context instead of the caller's context, so the singleton does not
		// hold on to a short-lived one.
		context = ctx.getApplicationContext();
	}

	/**
	 * Only the move from pending to active happens under listLock. The DeviceScan is then built
	 * and started outside the lock, so engine callbacks that take listLock again do not block.
	 * Does nothing when all slots are busy or the queue is empty.
	 */
	private void startNextScan()
	{
		DeviceScanTask scanTask = null;

		synchronized (listLock) {
			// any available slot to kick off queued scan task?
			if (activeScans.size() < maxConcurrentScans && !pendingScans.isEmpty()) {
				scanTask = (DeviceScanTask) pendingScans.remove(0); // get first one
				activeScans.add(scanTask);
			}
		}

		if (scanTask != null) {
			// create the scan and attach it to the scan task
			DeviceScan scan = new DeviceScan(context);
			// Gathers the content type of each registered enumerator; scan() receives these as the
			// types to scan.
			LinkedList<String> supportedTypes = new LinkedList<String>();

			// set scanners
			for (ObjectScanner scanner : scanTask.request.scanners) {
				scan.registerScanner(scanner);
			}

			// set contents
			for (ContentEnumerator contentEnum : scanTask.request.contents) {
				scan.registerContentEnumerator(contentEnum);
				supportedTypes.add(contentEnum.getSupportedContentType());
			}

			// set policies
			for (ScanPolicy policy : scanTask.request.types) {
				scan.registerScanPolicy(policy);
			}

			// The task must be attached before scan() starts, so that its observer is in place for
			// the first engine event.
			scanTask.attachScan(scan);
			scan.scan(supportedTypes);
		}
	}

	/**
	 * Returns a new collection built under the lock, so callers can iterate it without holding
	 * listLock. Only active scans are included; pending tasks never appear. When the manager is
	 * inactive, the result is empty.
	 */
	@Override
	public final Collection getScans(ScanTaskFilterAdapter filter)
	{
		if (!isActive()) {
			return Collections.emptyList();
		}

		final Collection list;
		synchronized (listLock) {
			if (filter != null) {
				list = new LinkedList<ScanManager.ScanHandle>();

				for (ScanManager.ScanHandle handle : (LinkedList<ScanManager.ScanHandle>) activeScans) {
					if (filter.matches(handle, true)) {
						list.add(handle);
					}
				}
			} else {
				list = new ArrayList<ScanManager.ScanHandle>(activeScans);
			}
		}

		return list;
	}

	/**
	 * Called from DeviceScanTask.finished so that the slot is free before the next scan is
	 * started.
	 */
	private void removeActiveScan(DeviceScanTask task)
	{
		synchronized (listLock) {
			activeScans.remove(task);
		}
	}

	/**
	 * A task still in the queue is removed and reported with empty results (event 4). Otherwise it
	 * is treated as running: its engine scan is aborted and the stored scan total is lowered.
	 */
	public final void cancelScan(DeviceScanTask task)
	{
		McLog mclogging = McLog.INSTANCE;
		mclogging.d("DeviceScanMgrImpl", "cancelDeviceScan.");

		if (!isActive()) {
			return;
		}

		synchronized (listLock) {
			for (Iterator iter = pendingScans.iterator(); iter.hasNext();) {
				DeviceScanTask current = (DeviceScanTask) iter.next();
				if (task == current) {
					iter.remove();
					task.notifyEmptyResults();
					return;
				}
			}

			// currently active, abort its scan
			task.abortScan();
			decrementScanCount();
		}
	}

	// event ids: 1 started, 3 detected, 4 and 6 results, 5 cleaned
	private void dispatchEvent(DeviceScanTask task, int id, Object obj, int param)
	{
		if (!isActive()) {
			return;
		}

		Collection list = observers.getSnapshot();
		switch (id) {
			case 1:
				for (ScanManager.ScanCallback observer : (Collection<ScanManager.ScanCallback>)list) {
					observer.onStarted();
				}
				break;

			case 2:
				for (ScanManager.ScanCallback observer : (Collection<ScanManager.ScanCallback>)list) {
					observer.onDone();
				}
				break;

			case 3:
				for (ScanManager.ScanCallback observer : (Collection<ScanManager.ScanCallback>)list) {
					observer.onDetected((InfectedObj)obj);
				}
				break;

			case 4:
			case 6:
				for (ScanManager.ScanCallback observer : (Collection<ScanManager.ScanCallback>)list) {
					if (obj instanceof List)
						observer.onResults(context, id, (List)obj);
				}
				break;

			case 5:
				for (ScanManager.ScanCallback observer : (Collection<ScanManager.ScanCallback>)list) {
					observer.onClean((ScanObj)obj, param);
				}
				break;

			case 7:
				for (ScanManager.ScanCallback observer : (Collection<ScanManager.ScanCallback>)list) {
					if (obj instanceof ScanObj) {
						observer.onAborted();
					}
				}
				break;
		}
	}

	/**
	 * filter must not be null, because it is used with no check. Matching pending tasks are
	 * removed and get empty results. Active tasks are aborted only when active is true, and each
	 * one aborted lowers the stored total. The second argument of matches tells the filter whether
	 * the task is running.
	 */
	@Override
	public final void cancelScans(ScanTaskFilterAdapter filter, boolean active)
	{
		McLog mclogging = McLog.INSTANCE;
		mclogging.d("DeviceScanMgrImpl", "cancelDeviceScan.");

		if (!isActive()) {
			return;
		}

		synchronized(listLock) {
			// check pending ones
			for (Iterator iter = pendingScans.iterator(); iter.hasNext();) {
				DeviceScanTask scanTask = (DeviceScanTask) iter.next();
				if (filter.matches(scanTask, false)) {
					iter.remove();
					scanTask.notifyEmptyResults();
				}
			}

			if (active) {
				for (DeviceScanTask scanTask : (LinkedList<DeviceScanTask>)activeScans) {
					if (filter.matches(scanTask, true)) {
						scanTask.abortScan();
						decrementScanCount();
					}
				}
			}
		}
	}

	/**
	 * Always queues a new task, unlike submitScan, and returns it as the handle. The task starts
	 * at once if a slot is free.
	 */
	@Override
	public final ScanManager.ScanHandle startScan(ScanRequestTask request, DeviceScanObserverAdapter observer) {
		if (!isActive()) {
			return null;
		}

		DeviceScanTask scanTask = new DeviceScanTask(request, observer);
		synchronized (listLock) {
			pendingScans.add(scanTask);
		}
		startNextScan();

		return scanTask;
	}

	/**
	 * Coalesces requests once the limit is reached. With a limit of 1 and one scan running, the
	 * new callback is added to that running task, its request is dropped, and the caller gets the
	 * existing handle. The first active task is preferred, then the first pending one.
	 */
	@Override
	public final ScanHandle submitScan(ScanRequest request,	ScanCallback callback)
	{
		if (!isActive()) {
			return null;
		}

		DeviceScanTask scanTask = null;
		synchronized (listLock) {
			// check to see if limit is reached
			if (activeScans.size() + pendingScans.size() >= maxConcurrentScans) {
				if (!activeScans.isEmpty())
					scanTask = (DeviceScanTask) activeScans.get(0);
				else
					scanTask = (DeviceScanTask) pendingScans.get(0);

				scanTask.addObserver(callback);
			} else {
				// queue this one
				scanTask = new DeviceScanTask(request, callback);
				pendingScans.add(scanTask);
			}
		}

		startNextScan();

		return scanTask;
	}

	@Override
	public final void registerObserver(DeviceScanObserverAdapter observer)
	{
		McLog mclogging = McLog.INSTANCE;
		mclogging.d("DeviceScanMgrImpl", "registerDeviceScanMgrObserver.");

		// Manager-wide observers receive events from every task, through dispatchEvent.
		observers.add(observer);
	}

	@Override
	public final void removeObserver(DeviceScanObserverAdapter observer)
	{
		McLog mclogging = McLog.INSTANCE;
		mclogging.d("DeviceScanMgrImpl", "unregisterDeviceScanMgrObserver.");

		// Besides the manager-wide list, the observer is removed from each active and pending
		// task, so that it stops receiving per-task callbacks as well.
		if (observer == null)
			return;

		// remove from main list
		observers.remove(observer);

		synchronized (listLock) {
			// remove from each task
			for (Iterator iter = activeScans.iterator(); iter.hasNext();)
				((DeviceScanTask)iter.next()).removeObserver(observer);
			for (Iterator iter = pendingScans.iterator(); iter.hasNext();)
				((DeviceScanTask)iter.next()).removeObserver(observer);
		}
	}

	/**
	 * Only running scans count, so a manager with queued but unstarted tasks can still report
	 * idle.
	 */
	@Override
	public final boolean isIdle()
	{
		synchronized (listLock) {
			return activeScans.isEmpty();
		}
	}

	/**
	 * Pending tasks are told they ended with empty results and are dropped. Active tasks are only
	 * asked to abort; they stay in activeScans until their own finished callback removes them.
	 */
	@Override
	public final void onInactive()
	{
		synchronized (listLock) {
			// for each pending scans, inform cancel
			for (Iterator iter = pendingScans.iterator(); iter.hasNext();) {
				DeviceScanTask scanTask = (DeviceScanTask) iter.next();
				scanTask.notifyEmptyResults();
			}
			pendingScans.clear();

			// cancel all active scan
			for (Iterator iter = activeScans.iterator(); iter.hasNext();) {
				DeviceScanTask scanTask = (DeviceScanTask) iter.next();
				scanTask.abortScan();
				decrementScanCount();
			}
		}
	}

	/**
	 * One queued or running scan request. It is the handle returned to callers and also the
	 * observer of its DeviceScan. deviceScan is set and read under the task's own monitor.
	 * progressReport holds the last progress once the scan is detached.
	 */
	public final class DeviceScanTask implements DeviceScan.ScanObserver, ScanManager.ScanHandle
	{
		ScanRequest request = null;
		private final SnapshotArrayList observers = new SnapshotArrayList<ScanManager.ScanCallback>(1);
		private DeviceScan deviceScan = null;
		private volatile ProgressReport progressReport;
		private DeviceScanMgrImpl manager = DeviceScanMgrImpl.this;

		public DeviceScanTask(ScanRequest req, ScanCallback observer)
		{
			super();

			request = req;

			if (observer != null) {
				observers.add(observer);
			}
		}

		// from ScanManager.ScanHandle

		@Override
		public final ScanRequest getRequest() {
			return request;
		}

		/**
		 * While a scan is attached, the live engine report is returned. After detachScan, the
		 * saved report is returned, so progress is still available when the scan is done. Returns
		 * null for a task that has never started.
		 */
		@Override
		public final ProgressReport getProgressReport()
		{
			if (progressReport != null)
				return progressReport;

			DeviceScan scan;
			synchronized (this) {
				scan = deviceScan;
			}

			return scan == null ? null : scan.getProgressReport();
		}

		@Override
		public final void cancel()
		{
			manager.cancelScan(this);
		}

		public final void attachScan(DeviceScan scan)
		{
			synchronized (this) {
				deviceScan = scan;
				scan.addObserver(this);
			}
		}

		/**
		 * Clears the reference under the lock, then saves the progress and unregisters outside it.
		 * A second call returns early because the field is already null.
		 */
		private void detachScan()
		{
			DeviceScan scan;
			synchronized (this) {
				scan = deviceScan;
				if (scan == null)
					return;

				deviceScan = null;
			}

			// save its current progress
			progressReport = scan.getProgressReport();
			scan.removeObserver(this);
		}

		public final void addObserver(ScanManager.ScanCallback observer) {
			if (observer != null)
				observers.add(observer);
		}

		public final void removeObserver(ScanManager.ScanCallback observer) {
			if (observer != null)
				observers.remove(observer);
		}

		/**
		 * Uses the same event number as an interrupted scan's results (4), so callers handle a
		 * cancelled queued task the same way.
		 */
		public final void notifyEmptyResults()
		{
			// do not call detachScan()

			// notify just the same as events from scan engine
			List list = Collections.emptyList();

			for (ScanManager.ScanCallback observer : (Collection<ScanManager.ScanCallback>)observers.getSnapshot()) {
				observer.onResults(context, 4, list);
			}
			manager.dispatchEvent(this, 4, list, 0);
		}

		/**
		 * Reads the scan under the lock but aborts it outside the lock. For a task that was never
		 * attached, or already detached, nothing happens.
		 */
		public final void abortScan()
		{
			DeviceScan scan;
			synchronized (this) {
				scan = deviceScan;
			}

			if (scan == null)
				return;

			// cancel any ongoing scans on this task
			scan.abortScan();
		}

		// ScanObserver

		@Override
		public final void started()
		{
			for (ScanManager.ScanCallback observer : (Collection<ScanManager.ScanCallback>)observers.getSnapshot()) {
				observer.onStarted();
			}
			manager.dispatchEvent(this, 1, null, 0);
		}

        /**
         * Detections of app content whose id the trusted-threat manager reports as trusted are
         * dropped before any observer sees them.
         */
        @Override
        public void detected(InfectedObj infObj) {
			// Filter out trusted third party malicious results
			if(infObj.getContentType().equals(ContentType.APP.getTypeString()) &&
				(TrustedThreatMgrImpl.getInstance(manager.context).isAppTrusted(infObj.getScanObj().getID()) == true)
				)
				return;

			for (ScanCallback observer : (Collection<ScanCallback>)observers.getSnapshot()) {
				observer.onDetected(infObj);
			}
			manager.dispatchEvent(this, 3, infObj, 0);
        }

        @Override
        public void clean(ScanObj scanObj, int flag) {
			for (ScanCallback observer : (Collection<ScanCallback>)observers.getSnapshot()) {
				observer.onClean(scanObj, flag);
			}
			manager.dispatchEvent(this, 5, scanObj, flag);
        }

		@Override
		public void report(ObjectScanner scanner, ScanObj scanObj) {
		}

        // call when all scanners have done scanning.
        @Override
        public void finished(DeviceScan.DoneState state, List infs)
        {
			// remove any trusted third party app malware
			LinkedList<InfectedObj> infList = new LinkedList<InfectedObj>(infs);
			if(infList.size() > 0){
				TrustedThreatMgrImpl instance = TrustedThreatMgrImpl.getInstance(manager.context);
				if(instance != null) {
					Iterator infIterator = infList.iterator();
					while(infIterator.hasNext()){
						InfectedObj infObj = (InfectedObj) infIterator.next();
						// Filter out trusted third party malicious results
						if(infObj.getContentType().equals(ContentType.APP.getTypeString()) &&
							(instance.isAppTrusted(infObj.getScanObj().getID()) == true)) {
							infIterator.remove();
						}
					}
				}
			}

			// Detaching and removing the task from the active list must come before startNextScan,
			// or the slot would still look taken.
			detachScan();
			manager.removeActiveScan(this);

			// A DoneState of FINISHED gives event 6. Any other end state gives event 4.
			int event = 4;
			if (state == DeviceScan.DoneState.FINISHED)
				event = 6;

			for (ScanManager.ScanCallback observer : (Collection<ScanManager.ScanCallback>)observers.getSnapshot()) {
		        observer.onResults(context, event, infs);
		    }

			manager.dispatchEvent(this, event, infList, 0);

			// start any pending scans
			manager.incrementScanCount();
			manager.startNextScan();
		}

    } // end: final class DeviceScanTask
}
