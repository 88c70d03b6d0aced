/*
 * Runs an on-demand device scan on a background thread: registered content enumerators supply
 * objects, a per-content-type scan policy hands each object to matching object scanners, and
 * scanners report results back through a shared callback. scan() takes a new global sequence
 * number, resets the counters and starts a ScanThread, which tags every object with that number so
 * DeviceScanCallback can drop results belonging to an earlier run. Three atomic counters track
 * outstanding critical batch scans, critical single scans and non-critical reference scans. The
 * thread throttles on the single count, parks until both critical counts reach zero, then waits a
 * bounded time for reference scans. State changes are made under mScanStateSyncObj, whose
 * notifyAll wakes a paused or parking thread, while Statistics2 gathers the counts that
 * getProgressReport turns into snapshots for observers.
 */
package com.zenrivio.dsf.scan.core;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableWakeLock;
import com.zenrivio.dsf.common.ContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * DeviceScan is the central class to manage in-device on-demand scan on mobile platform.
 *
 * It aggregates all necessary components to complete a device scan. It executes scan in a separate thread internally.
 * To start a device scan, the initialized content enumerators and object scanners should be added in. A default
 * scan policy may be set, and the scan policy of specific content type may be replaced respectively.
 */
public class DeviceScan
{
	/**
	 * Lifecycle of a run: scan() moves STOPPED to SCANNING, pauseScan and resumeScan toggle
	 * PAUSED, the thread sets PARKING once enumeration ends, abortScan sets ABORTING from any
	 * active state, and the thread itself sets STOPPED just before it notifies observers.
	 */
	public static enum ScanState
	{
		/* DeviceScan is not running */
		STOPPED,
		/* DeviceScan is being started or running */
		SCANNING,
		/* DeviceScan is paused. */
		PAUSED,
		/* DeviceScan is parking. Enumeration is done, but pending scans are still running */
		PARKING,
		/* DeviceScan is aborting.*/
		ABORTING,
	}

	/**
	 * Done state after scanning finished
	 */
	public static enum DoneState
	{
		/**
		 * Value set by scan() before each run starts.
		 */
		UNDONE,
		/** All scans finished normally */
		FINISHED,
		TIMEDOUT,
		/** Scanning is aborted */
		ABORTED,
	}

	/**
	 * The scan observer which will get notifications related to the scanning control object to scan.
	 */
	public static interface ScanObserver
	{
		/**
		 * Called on the scan thread after the wake lock is taken and before the first enumerator
		 * is opened.
		 */
		void started();
		/**
		 * Forwarded straight from a scanner's report callback, with no state or sequence-number
		 * check.
		 */
		void report(ObjectScanner scanner, ScanObj obj);
		/**
		 * Fired when a scanner finishes an object and the policy resolves no threat; weight is
		 * that scanner's weight, so one object can produce one call per finishing scanner.
		 */
		void clean(ScanObj cleanObj, int weight);
		/**
		 * Fired each time the policy returns an infection after a scanner finishes, so the same
		 * object can be announced again as further scanners complete.
		 */
		void detected(InfectedObj infectedObj);
		/**
		 * Called last on the scan thread, with a new list copied from the infected-object map
		 * while its lock is held.
		 */
		void finished(DoneState doneState, List<InfectedObj> infectedObjs);
	}

	/**
	 * The Device Scan CB to handle the time, report, or other scan result action.
	 */
	public final class DeviceScanCallback implements ObjectScanner.ScanCB
	{
		/**
		 * The outer instance, reached through the static accessors declared at the end of the
		 * class.
		 */
		private DeviceScan owner = DeviceScan.this;
		
		/**
		 * Called by a scanner when scanning an object fails.
		 */
		@Override
		public final void error(ObjectScanner scanner, ScanObj obj,
				String error)
		{
			McLog.INSTANCE.e(TAG + ":ScanCB", "[" + scanner.getScannerName() + "] "
					+ (obj != null ? obj.getDisplayName() : "Unknown Object") + " : error " + error);

			// Errors that arrive after the thread has stopped are logged above but not counted.
			if (getScanState(owner) == ScanState.STOPPED)
				return;

			// A null object skips the ownership test; otherwise the object's token must equal the
			// current sequence number, so errors from an earlier run do not count against this
			// one.
			final Integer seqNum = (obj != null ? (Integer) obj.getToken(SCAN_TOKEN_SeqNum) : null);
			if (obj != null && (seqNum == null || seqNum.intValue() != getSeqNum(owner).intValue())) {
				McLog.INSTANCE.i(TAG + ":ScanCB", "Scanner (" + scanner.getScannerName()
						+ ") finished for object (" + obj.getDisplayName() + ") that I do not own.");
				return;
			}

			getStatistics(owner).onError();
		}

		/**
		 * Synchronized on the single callback instance that every registered scanner shares, so
		 * completions from different scanner threads are applied one at a time.
		 */
		@Override
		public final synchronized void finished(ObjectScanner scanner,
				ScanObj obj, InfectedObj infectedObj, boolean finishedScan) {
			// Unlike error(), a completion must name its object, because the sequence and
			// pending-scan tokens are read from it.
			if (obj == null)
				throw new IllegalArgumentException();

			if (getScanState(owner) == ScanState.STOPPED)
				return;

			// A missing or different sequence token means the object was tagged by another run;
			// its result changes no counter, map or observer.
			final Integer seqNum = (Integer) obj.getToken(SCAN_TOKEN_SeqNum);
			if (seqNum == null || seqNum.intValue() != getSeqNum(owner).intValue()) {
				McLog.INSTANCE.i(TAG + ":ScanCB", "Scanner (" + scanner.getScannerName()
						+ ") finished for object (" + obj.getDisplayName() + ") that I do not own.");
				return;
			}

			// The infected-object map stays locked for the whole update; the scan thread takes the
			// same lock when it copies the final list, so no completion can change the map while
			// finished() is being built.
			synchronized (getInfectedObjs(owner)) {
				/* wake up the scan thread if it is parking */
				synchronized (getScanStateSyncObj(owner)) {
					if (getScanState(owner) == ScanState.PARKING)
						getScanStateSyncObj(owner).notifyAll();
				}

				getStatistics(owner).onScannerFinished();

				// Critical batch results decrement the batch count; critical single results
				// decrement the single count and wake a producer blocked in waitPendingScans once
				// it drops below the lower bound; non-critical results decrement the reference
				// count. With bounds 20 and 64, the producer blocks at 65 outstanding and is woken
				// when a completion takes the count to 19.
				if (scanner.isCritical()) {
					if (scanner.isBatchMode())
						getPendingBatchScanCount(owner).decrementAndGet();
					else if (getPendingSingleScanCount(owner).decrementAndGet() < getPendingScanLowerBound(owner))
						forwardNotifyPendingScans(owner);
				}
				else
					getPendingReferenceScanCount(owner).decrementAndGet();

				/* The pending scan counter of the object is checked under the object's lock. */
				boolean allcomplete = false;
				// An object without a pending-scan token counts as complete; otherwise only
				// critical scanners decrement it, and the object is complete when it reaches zero.
				synchronized (obj) {
					final AtomicInteger pendingScans = (AtomicInteger) obj.getToken(SCAN_TOKEN_PendingScans);
					if (pendingScans == null) {
						allcomplete = true;
					}
					else {
						if (scanner.isCritical())
							pendingScans.decrementAndGet();
						allcomplete = (pendingScans.get() == 0);
					}
				}

				// Only critical single-mode completions finish an item, so objects handled only by
				// batch scanners do not raise itemsFinished or enumerator progress here.
				if (allcomplete && scanner.isCritical() && !scanner.isBatchMode())
					getStatistics(owner).onItemFinished(obj);

				// When finishedScan is false only counters and statistics change; the policy, the
				// map and observers are left untouched.
				if (!finishedScan)
					return;

				// A result carrying no threats records this scanner's weight on the object before
				// the policy merges verdicts.
				if (infectedObj == null || infectedObj.getThreats() == null)
					obj.setSanityWeight(scanner.getWeight());
				final ScanPolicy scanPolicy = forwardGetScanPolicy(owner, obj.getContentType());
				// The earlier verdict is removed and merged with this scanner's verdict by the
				// content type's policy; a non-null merge is stored back and announced as a
				// detection, while a null merge leaves the object out of the map and is announced
				// as clean.
				InfectedObj threat = scanPolicy.resolveInfection((InfectedObj) getInfectedObjs(owner).remove(obj), infectedObj);
				if (threat != null) {
					getInfectedObjs(owner).put(obj, threat);
					McLog.INSTANCE.w(TAG + ":ScanCB", "[" + scanner.getScannerName() + "] " + obj.getDisplayName() + " : threat detected");
					forwardThreat(owner, threat);
				}
				else {
					if (infectedObj != null)
						McLog.INSTANCE.w(TAG + ":ScanCB", "[" + scanner.getScannerName() + "] " + obj.getDisplayName() + " : threat detected, but ignored by scan policy");
					forwardNotifyClean(owner, obj, scanner.getWeight());
				}
			}
		}

		/**
		 * Passes the report on to observers without any stopped or sequence check.
		 */
		@Override
		public final void report(ObjectScanner scanner, ScanObj obj)
		{
			forwardReport(owner, scanner, obj);
		}

		@Override
		public final void scanning(ObjectScanner scanner, ScanObj obj, String info, long duration)
		{
			// Same stopped and ownership checks as finished(); accepted updates set the current
			// item and add the duration to the total and per-type scanning time.
			if (getScanState(owner) == ScanState.STOPPED)
				return;

			final Integer seqNum = (Integer) obj.getToken(SCAN_TOKEN_SeqNum);
			if (seqNum == null || seqNum.intValue() != getSeqNum(owner).intValue()) {
				McLog.INSTANCE.i(TAG + ":ScanCB", "Scanner (" + scanner.getScannerName()
						+ ") finished for object (" + obj.getDisplayName() + ") that I do not own.");
				return;
			}

			getStatistics(owner).onItemScanning(obj, info, duration);
		}
	}

	/**
	 * Scan controller thread for one run; its constructor picks the enumerators for the requested
	 * types and installs fresh statistics before start() is called.
	 */
	public final class ScanThread extends Thread
	{
		/**
		 * Enumerators for this run, ordered by the requested content types and walked one at a
		 * time by run().
		 */
		final private LinkedList enumerators = new LinkedList();
		final private DeviceScan owner = DeviceScan.this;
		
		public ScanThread(final List<String> contentTypes) {
			super("DeviceScan Ctrl");
			final List enumerators = getEnumerators(owner);

			/* set up corresponding enumerators list for the thread */
			for (final String type : contentTypes) {
				// Null entries in the requested type list are ignored.
				if (type == null)
					continue;

				for (final Object object : enumerators) {
					final ContentEnumerator ce = (ContentEnumerator) object;
					final String cetype = ce.getSupportedContentType();
					// An enumerator with no declared type is passed to
					// PassiveContentEnumerator.splitEnumerator with the full requested type list,
					// and the enumerators it returns are appended.
					if (cetype == null) {
						this.enumerators.addAll(PassiveContentEnumerator.splitEnumerator(ce, contentTypes));
						McLog.INSTANCE.w(TAG + ":ScanThread", "Enumerator [" + ce.getEnumeratorName()
								+ "] does not specify a type. Performance penalty applied!");
					}else if (cetype.equals(type))
						this.enumerators.add(ce);
				}
			}

			// Statistics are replaced while scan() still holds its locks, so getProgressReport
			// shows the new run's counters as soon as scan() returns.
			setStatistics(DeviceScan.this, new Statistics2(this.enumerators));
		}
		
		/**
		 * Waits while the scan is paused.
		 * @return whether the scan is being aborted
		 */
		private final boolean isAborted()
		{
			// The state is checked again under the sync object before wait(), so a resume that
			// lands between the loop test and the wait is not missed; resumeScan and abortScan
			// both notify this object.
			while (getScanState(owner) == ScanState.PAUSED) {
				synchronized (getScanStateSyncObj(owner)) {
					try {
						if (getScanState(owner) == ScanState.PAUSED)
							getScanStateSyncObj(owner).wait();
					} catch (final InterruptedException e) {
					}
				}
			}

			return getScanState(owner) == ScanState.ABORTING;
		}

		/**
		 * Only logs when the thread object is collected.
		 */
		@Override
		public final void finalize() {
			McLog.INSTANCE.w(TAG + ":ScanThread", "garbage collected");
		}
		
		@Override
		public final void run()
		{
			McLog.INSTANCE.i(TAG + ":ScanThread", "Thread started");
			// The wake lock is taken before started() and released only after finished(), keeping
			// the device awake through enumeration, parking and the reference wait.
			forwardAcquireWakeLock(owner);
			forwardStarted(owner);

			/* For each enumerator, identify corresponding scanners for it.
			 * We do that one by one so that we can do a smooth abort at that moment.
			 */
			for (final Object object : enumerators)
			{
				final ContentEnumerator enumerator = (ContentEnumerator) object;

				// Each enumerator is opened and reset before hasNext() is asked, and closed
				// further down even when it is empty or no scanner matches it.
				enumerator.open();

				final String type = enumerator.getSupportedContentType();
				enumerator.reset();

				if (!enumerator.hasNext()) {
					getStatistics(owner).markEnumeratorDone(enumerator);
					// to next enumerator
				}
				else {
					// getScanners(type) builds a new list on every call, so the sorting and
					// removals below leave the registered scanner list untouched.
					final List scanners = forwardGetScannersByType(owner, type);

					/* if no scanner is available for the object type */
					if (scanners.size() == 0) {
						McLog.INSTANCE.w(TAG + ":ScanThread", "No scanner registered for " + type);
						getStatistics(owner).markEnumeratorDone(enumerator);
						// to next enumerator
					}
					else
					{
						/* open all scanners for this type */
						for (Object object2 : scanners) {
							final ObjectScanner scanner = (ObjectScanner) object2;
							// All matching scanners are opened here, batch ones included, before
							// they are split into two lists.
							scanner.open();
						}

						// Sorted by ascending priority; Collections.sort is stable, so equal
						// priorities keep their registration order, and the policy receives
						// scanners in this order.
						Collections.sort(scanners, new Comparator() {
							@Override
							public final int compare(final Object scanner1, final Object scanner2) {
								return ((ObjectScanner) scanner1).getPriority()
										- ((ObjectScanner) scanner2).getPriority();
							}
						});

						/* move batch scanners into their own list */
						final LinkedList pending = new LinkedList();
						// Batch scanners are moved to their own list so the second pass uses only
						// single scanners. The loop also keeps the longest timeout of any
						// non-critical scanner, later read as seconds: timeouts of 30 and 45 leave
						// 45, which becomes a 45000 ms reference wait.
						for (final Iterator it = scanners.iterator(); it.hasNext(); )
						{
							final ObjectScanner scanner = (ObjectScanner) it.next();
							final int duration = scanner.getTimeOutVal();
							if (scanner.isBatchMode()) {
								it.remove();
								pending.add(scanner);
							}

							if (!scanner.isCritical() && duration > getReferenceWaitDuration(owner))
								setReferenceWaitDuration(owner, duration);
						}

						final ContentEnumerator source;
						/* objects used for only batch scanners */
						if (!pending.isEmpty())
						{
							// Batch pass: the wrapper is walked once for batch scanners, the batch
							// queues are flushed, and it is then reset and walked again for single
							// scanners.
							source = new CachedContentEnumerator(enumerator);
							/* perform batch tasks first */
							while (source.hasNext() && !isAborted())
							{
								final ScanObj obj = (ScanObj) source.next();
								final AtomicInteger pendingScans;
								synchronized (obj)
								{
									// Tokens are attached under the object's lock, which
									// finished() also takes, binding the object to this run's
									// sequence number, a zero pending counter and the enumerator
									// used for progress.
									obj.attachToken(SCAN_TOKEN_SeqNum, getSeqNum(owner));
									obj.attachToken(SCAN_TOKEN_PendingScans, new AtomicInteger(0));
									obj.attachToken(SCAN_TOKEN_ByEnumerator, enumerator);
									pendingScans = (AtomicInteger) obj.getToken(SCAN_TOKEN_PendingScans);
								}
								// The policy dispatches the object and returns how many critical
								// and reference scans it queued. With critical 2 and reference 1,
								// the object's counter becomes 2, the batch count rises by 2, the
								// reference count by 1 and the scheduled total by 3.
								final ScanPolicy.ScanCount sc = forwardGetScanPolicy(owner, type).scan(pending, obj);

								pendingScans.addAndGet(sc.critical);
								getPendingBatchScanCount(owner).addAndGet(sc.critical);
								getPendingReferenceScanCount(owner).addAndGet(sc.reference);

								getStatistics(owner).onItemScheduled(obj, sc.critical + sc.reference);
							}

							/* and then flush all batch queues... */
							for (final Iterator it = pending.iterator(); it.hasNext(); )
							{
								final ObjectScanner scanner = (ObjectScanner) it.next();
								scanner.flush();
							}

							// Rewinds the wrapper so the single-scanner pass starts from the first
							// object again.
							source.reset();
						}
						else
							source = enumerator;

						// Single-scanner pass; isAborted() both blocks while paused and stops the
						// loop on abort, one object at a time.
						while (source.hasNext() && !isAborted())
						{
							final ScanObj obj = (ScanObj) source.next();
							final AtomicInteger pendingScans;
							synchronized (obj)
							{
								// The object is tagged again here, replacing the batch pass's
								// pending counter with a fresh zero counter.
								obj.attachToken(SCAN_TOKEN_SeqNum, getSeqNum(owner));
								obj.attachToken(SCAN_TOKEN_PendingScans, new AtomicInteger(0));
								obj.attachToken(SCAN_TOKEN_ByEnumerator, enumerator);
								pendingScans = (AtomicInteger) obj.getToken(SCAN_TOKEN_PendingScans);
							}
							final ScanPolicy.ScanCount sc = forwardGetScanPolicy(owner, type).scan(scanners, obj);

							pendingScans.addAndGet(sc.critical);
							getPendingReferenceScanCount(owner).addAndGet(sc.reference);
							getStatistics(owner).onItemScheduled(obj, sc.critical + sc.reference);

							// Backpressure: once more single critical scans are outstanding than
							// the upper bound, the scanners are flushed and the thread blocks in
							// waitPendingScans until completions drain the count.
							if (getPendingSingleScanCount(owner).addAndGet(sc.critical) > getPendingScanUpperBound(owner))
							{
								for (Object object2 : scanners) {
									final ObjectScanner scanner = (ObjectScanner) object2;
									scanner.flush();
								}

								forwardWaitPendingScans(owner);
							}
						}

						// Remaining scanners are flushed so queued objects are submitted, then
						// closed before the next enumerator starts.
						for (Object object2 : scanners) {
							final ObjectScanner scanner = (ObjectScanner) object2;
							scanner.flush();
							scanner.close();
						}
					}
				}

				enumerator.close();

				// Checked after each enumerator closes, so a pause blocks here and an abort ends
				// the run between enumerators.
				if (isAborted())
					break;
			}

			// Set under the sync object so an abort that arrives as enumeration ends is not
			// overwritten by PARKING.
			synchronized (getScanStateSyncObj(owner))
			{
				if (getScanState(owner) != ScanState.ABORTING)
					setScanState(owner, ScanState.PARKING);
			}

			// ABORTED is the default outcome; only the parking loop below replaces it with
			// FINISHED.
			setDoneState(owner, DoneState.ABORTED);

			// While PARKING the thread wakes every second or on a completion's notifyAll, and
			// leaves once no critical batch or single scans remain; any other state, such as
			// ABORTING, leaves at once with ABORTED kept.
			while (true)
			{
				synchronized (getScanStateSyncObj(owner))
				{
					if (getScanState(owner) == ScanState.PARKING)
					{
						try {
							getScanStateSyncObj(owner).wait(1000);
							if (getPendingSingleScanCount(owner).get() == 0
									&& getPendingBatchScanCount(owner).get() == 0)
							{
								setDoneState(owner, DoneState.FINISHED);
								McLog.INSTANCE.i(TAG + ":ScanThread", "Scan finished successfully");
							}
							else {
								continue;
							}
						} catch (final InterruptedException ex) {
							continue;
						}
					}
				}

				break;
			}

			// Blanks the displayed item now that enumeration is over.
			getStatistics(owner).resetCurrent("", null);
			/* scanning finished, but some scans are still on their way. */
			if (getPendingReferenceScanCount(owner).get() > 0)
			{
				int count = 0;
				final int time = 1000 * getReferenceWaitDuration(owner);
				McLog.INSTANCE.i(TAG + ":ScanThread", "Waiting for RefScans");

				/* wait for reference scanners actively. And report status to
				 * UI so that the user can know that it is not frozen.
				 */
				while (count < time && getPendingReferenceScanCount(owner).get() > 0)
				{
					if (getScanState(owner) == ScanState.PARKING)
					{
						// A timed wait on the thread's own monitor, used as a 200 ms sleep between
						// checks.
						synchronized (this) {
							try {
								wait(200);
								count += 200;
								// Produces a moving row of dots: at count 200 value is 2, giving
								// four dots; at 1800 it is 18, giving 36; at 2000 it wraps to 0,
								// so the pattern repeats every two seconds.
								final int value = count / 100 % 20;
								final StringBuilder sb = new StringBuilder();
								for (int i = 0; i < value; i++)
									sb.append("..");
								getStatistics(owner).resetCurrent(sb.toString(), null);
							} catch (final InterruptedException e) {
							}
						}

						continue;
					}

					// Any state other than PARKING ends the wait; an abort also marks the run
					// ABORTED.
					if (getScanState(owner) == ScanState.ABORTING)
						setDoneState(owner, DoneState.ABORTED);

					break;
				}

				/* if there are still reference scans work on undone */
				if (getPendingReferenceScanCount(owner).get() > 0)
				{
					final List ds = forwardGetScanners(owner);
					for (final Object object : ds)
					{
						final ObjectScanner scanner = (ObjectScanner) object;
						scanner.abort();
					}
				}

				if (getPendingReferenceScanCount(owner).get() <= 0)
					McLog.INSTANCE.i(TAG + ":ScanThread", "Reference scans finished");
				else {
					McLog.INSTANCE.w(TAG + ":ScanThread", "Reference scans did not finish, "
									+ getPendingReferenceScanCount(owner).get() + " undone");
				}
			}
			else
				McLog.INSTANCE.i(TAG + ":ScanThread", "No need to wait for reference scans");

			// STOPPED is set before observers hear finished(), so isScanning() is already false
			// inside that callback and callbacks still in flight hit their stopped check.
			setScanState(owner, ScanState.STOPPED);
			getStatistics(owner).finishTiming();
			// Elapsed milliseconds are turned into whole seconds for the log: 125000 ms gives 125
			// s, logged as 2m5s.
			final long elapsed = getStatistics(owner).getElapsedTime() / 1000;
			McLog.INSTANCE.i(TAG + ":ScanThread", "Device Scan finished in " + elapsed / 60 + "m"
					+ elapsed % 60 + "s");

			// Accumulated milliseconds are logged as seconds with two decimals, so 1534 ms appears
			// as 1.53.
			McLog.INSTANCE.i(TAG + ":ScanThread", "Time used in clean notifications : " +
					String.format("%.2f",(float)getTimeSpentInCleanNotification(owner) / 1000));

			McLog.INSTANCE.i(TAG + ":ScanThread","Time used in threat notifications: " +
					String.format("%.2f",(float)getTimeSpentInThreatNotification(owner) / 1000));

			// The final list is copied under the map's lock so a late completion cannot change it
			// during the copy.
			synchronized (getInfectedObjs(DeviceScan.this))
			{
				forwardNotifyFinished(owner, getDoneState(owner), new LinkedList(getInfectedObjs(owner).values()));
			}
			forwardReleaseWakeLock(owner);

			// itemsFinished counts only objects whose critical single scans all completed.
			McLog.INSTANCE.i(TAG + ":ScanThread", "Thread terminated, scan count = " + getStatistics(owner).itemsFinished);
		}
	}

	/**
	 * Per-run counters written by the scan thread and by scanner callback threads; the per-type
	 * maps get their keys only in the constructor, and later only their AtomicLong values change.
	 */
	public class Statistics2
	{
		private DeviceScan owner = DeviceScan.this;

		private final long startTime;

		/**
		 * Per-enumerator progress fraction; starts at 0.0, becomes 1.0 for an enumerator with no
		 * objects or no matching scanner, and otherwise rises with object progress tokens.
		 */
		private final HashMap enumeratorProgress;

		/**
		 * Zero while the run is in progress; finishTiming sets it and fixes both elapsed time and
		 * progress.
		 */
		private long endTime = 0;

		/**
		 * Sum of critical and reference scans the policy reported as queued.
		 */
		private final AtomicLong scheduledCount = new AtomicLong(0);

		/**
		 * One per accepted completion from any scanner, critical or not.
		 */
		private final AtomicLong doneCount = new AtomicLong(0);

		private final AtomicLong errorCount = new AtomicLong(0);

		/**
		 * Objects whose critical single scans have all completed.
		 */
		private final AtomicLong itemsFinished = new AtomicLong(0);

		private final AtomicLong scanningTime = new AtomicLong(0);

		/**
		 * Recomputed from the infected-object map on every progress report rather than counted as
		 * threats arrive.
		 */
		private final AtomicLong infectedCount = new AtomicLong(0);

		private final AtomicLong threatCount = new AtomicLong(0);

		/**
		 * Keyed by content type; enumerators sharing a type share one entry, each later put
		 * replacing it with a new zero counter.
		 */
		private final HashMap scannedCounts = new HashMap();

		private final HashMap scanningTimes = new HashMap();

		private final HashMap infectedCounts = new HashMap();

		private final HashMap threatCounts = new HashMap();

		/**
		 * Fields describing the most recently scheduled or scanning item, shown in the progress
		 * report.
		 */
		private String currentType = "";

		private String currentName = "";

		private String currentStatus = "";

		private String currentAppId = "";

		/**
		 * Current object, cleared by resetCurrent and finishTiming.
		 */
		private final AtomicReference<ScanObj> currentObj = new AtomicReference<ScanObj>();

		public Statistics2(final List enumerators)
		{
			enumeratorProgress = new HashMap(enumerators.size());

			for (final Object object : enumerators)
			{
				final ContentEnumerator e = (ContentEnumerator) object;
				enumeratorProgress.put(e, 0.0f);
				scannedCounts.put(e.getSupportedContentType(), new AtomicLong(0));
				scanningTimes.put(e.getSupportedContentType(), new AtomicLong(0));
				infectedCounts.put(e.getSupportedContentType(), new AtomicLong(0));
				threatCounts.put(e.getSupportedContentType(), new AtomicLong(0));
			}

			startTime = SystemClock.elapsedRealtime();
		}

		/**
		 * Weighted average of enumerator progress: weight 3 at 1.0 and weight 1 at 0.4 give (3.0 +
		 * 0.4) / 4 = 0.85. Once timing has finished it reports 1.0.
		 */
		private float computeProgress()
		{
			if (endTime != 0)
				return 1.0f;

			float totalProg = 0.0f, totalWeight = 0.0f;
			for (final Iterator it = enumeratorProgress.entrySet().iterator(); it
					.hasNext();)
			{
				final Map.Entry entry = (Map.Entry) it.next();
				final float weight = ((ContentEnumerator) entry.getKey())
						.getWeight();
				totalWeight += weight;

				Float prog = (Float) enumeratorProgress.get(entry.getKey());
				if (prog == null)
					prog = 0.0f;
				totalProg += prog * weight;
			}

			return totalProg / totalWeight;
		}

		public final void finishTiming()
		{
			endTime = SystemClock.elapsedRealtime();
			currentObj.set(null);
		}

		/**
		 * Measured with SystemClock.elapsedRealtime, which keeps counting during deep sleep;
		 * before finishTiming the value keeps growing with each call.
		 */
		public final long getElapsedTime()
		{
			final long t = endTime == 0 ? SystemClock.elapsedRealtime()
					: endTime;
			if (t > startTime)
				return t - startTime;
			else
				return Long.MAX_VALUE - startTime + t;
		}

		/**
		 * Called for enumerators skipped as empty or without scanners, so their weight still
		 * counts as done.
		 */
		public final void markEnumeratorDone(final ContentEnumerator enumerator)
		{
			enumeratorProgress.put(enumerator, 1.0f);
		}

		public final void onError()
		{
			errorCount.incrementAndGet();
		}

		/**
		 * Counts the item for its type, then raises its enumerator's progress from the object's
		 * progress token without lowering it: stored 0.40 and token 0.35 leaves 0.40. The
		 * enumerator token is detached, so a second finish for the same object no longer moves
		 * progress.
		 */
		public final void onItemFinished(final ScanObj obj)
		{
			itemsFinished.incrementAndGet();
			final AtomicLong value = (AtomicLong) scannedCounts.get(obj
					.getContentType());
			if (value != null)
				value.incrementAndGet();
			else
				McLog.INSTANCE.w(TAG + ".Statistics",
						"Logical error, itemFinished but was not belonged");

			final Float progress = (Float) obj
					.getToken("DeviceContentEnumerator.Progress");
			final ContentEnumerator enumerator = (ContentEnumerator) obj
					.getToken(SCAN_TOKEN_ByEnumerator);
			obj.detachToken(SCAN_TOKEN_ByEnumerator);

			if ((progress != null) && (enumerator != null))
			{
				final Float oldv = (Float) enumeratorProgress.get(enumerator);
				if ((oldv != null) && progress.floatValue() > oldv.floatValue())
					enumeratorProgress.put(enumerator, progress);
			}
		}

		/**
		 * The app id changes only for APP objects, so other types keep the last app's id; the
		 * duration goes into both the overall and the per-type scanning totals.
		 */
		public final void onItemScanning(final ScanObj obj, final String info,
				final long time)
		{
			currentType = obj.getContentType();
			currentName = obj.getDisplayName();
			currentStatus = info;
			if (ContentType.APP.getTypeString().equals(obj.getContentType()))
				currentAppId = obj.getID();
			currentObj.set(obj);
			scanningTime.addAndGet(time);
			final AtomicLong value = (AtomicLong) scanningTimes.get(obj
					.getContentType());
			if (value != null)
				value.addAndGet(time);
		}

		/**
		 * sum covers both critical and reference scans; status is cleared because nothing has run
		 * on the item yet.
		 */
		public final void onItemScheduled(final ScanObj obj, final int sum)
		{
			currentType = obj.getContentType();
			currentName = obj.getDisplayName();
			currentStatus = null;
			if (ContentType.APP.getTypeString().equals(obj.getContentType()))
				currentAppId = obj.getID();
			currentObj.set(obj);
			scheduledCount.addAndGet(sum);
		}

		public final void onScannerFinished()
		{
			doneCount.incrementAndGet();
		}

		/**
		 * Replaces the displayed name with the given text and clears the status and current
		 * object; the scan thread passes an empty string and then the waiting dots.
		 */
		public final void resetCurrent(final String name, final String info)
		{
			currentName = name;
			currentStatus = null;
			currentObj.set(null);
		}

		/**
		 * Each call zeroes and recounts infected objects and threats from a copy of the
		 * infected-object map, so the figures reflect the map at that moment. The ready flag
		 * passed on is true only while PARKING with no critical scans pending, and any exception
		 * gives null instead of a report.
		 */
		public final ProgressReport buildProgressReport()
		{
			try
			{
				infectedCount.set(0);
				threatCount.set(0);

				for (final Iterator it = infectedCounts.values().iterator(); it.hasNext(); ) {
					final AtomicLong v = (AtomicLong) it.next();
					v.set(0);
				}

				for (final Iterator it = threatCounts.values().iterator(); it.hasNext(); ) {
					final AtomicLong v = (AtomicLong) it.next();
					v.set(0);
				}

				// The map is copied here so counting works on a fixed list of verdicts.
				final ArrayList<InfectedObj> alinfect = new ArrayList(getInfectedObjs(owner).values());

				for (final Object object : alinfect) {
					final InfectedObj o = (InfectedObj) object;
					infectedCount.incrementAndGet();
					threatCount.addAndGet(o.getThreats().length);
					final String ct = o.getContentType();

					AtomicLong value = (AtomicLong) infectedCounts.get(ct);
					if (value != null)
						value.incrementAndGet();

					value = (AtomicLong) threatCounts.get(ct);
					if (value != null)
						value.addAndGet(o.getThreats().length);
				}

				return new ProgressReport(currentObj.get(), currentType, currentName, currentStatus,
						currentAppId, computeProgress(), getElapsedTime(), getScanState(owner) == ScanState.PARKING
								&& getPendingSingleScanCount(owner).get() == 0 && getPendingBatchScanCount(owner).get() == 0,
						scheduledCount.get(), doneCount.get(), errorCount.get(), itemsFinished.get(), scanningTime
								.get(), infectedCount.get(), threatCount.get(), scannedCounts,
						scanningTimes, infectedCounts, threatCounts);
			}
			catch (final Exception e)
			{
				return null;
			}
		}
	}

	/** Tag used for VS components */
	private static final String TAG = "DeviceScan";

	/**
	 * Static, so every DeviceScan instance in the process draws distinct sequence numbers; the
	 * first run gets 1.
	 */
	private static final AtomicInteger sSeqNum  = new AtomicInteger(0);

	/* Token key for the scan seq number attached to each scanned object */
	private static final String SCAN_TOKEN_SeqNum  = TAG + ".SeqNum";

	/**
	 * Token holding an object's outstanding critical scan count, decremented by finished().
	 */
	private static final String SCAN_TOKEN_PendingScans = TAG + ".PendingScans";

	private static final String SCAN_TOKEN_ByEnumerator = TAG + ".ByEnumerator";

	/**
	 * Registered content enumerators
	 */
	private final List<ContentEnumerator> mEnumerators = new LinkedList<ContentEnumerator>();
	/**
	 * All supported scanners instances
	 */
	private final List<ObjectScanner> mScanners = new LinkedList<ObjectScanner>();
	/**
	 * Contains scan policies the content types
	 */
	private final Map<String, ScanPolicy> mScanPolicies = new HashMap<String, ScanPolicy>();
	/** Default scan policy */
	private ScanPolicy mDefaultScanPolicy = new DefaultScanPolicy();
	/**
	 * Scan observer list
	 */
	private final SnapshotList<ScanObserver> mObservers = new SnapshotArrayList<ScanObserver>();
	/**
	 * The scan state of the device monitor
	 */
	private ScanState mScanState = ScanState.STOPPED; 
	/** The state of the scanning */
	private DoneState mDoneState = DoneState.UNDONE;
	
	/**
	 * One callback shared by every registered scanner; its synchronized finished() serialises
	 * completions across all of them.
	 */
	private final ObjectScanner.ScanCB mScanCB = new DeviceScanCallback();

	/**
	 * The flow signal used to wait for the critical scan done
	 */
	private final static Object sPendingSingleLockObj = new Object();

	/*
	 * The pending critical scans of batch scanners
	 */
	private final AtomicInteger mPendingBatchScanCount = new AtomicInteger(0);

	/*
	 * The pending critical scans of single (non-batch) scanners
	 */
	private final AtomicInteger mPendingSingleScanCount = new AtomicInteger(0);

	/*
	 * The pending non critical scans
	 */
	private final AtomicInteger mPendingReferenceScanCount = new AtomicInteger(0);

	/**
	 * Completions wake a throttled producer only once the single count falls below this value;
	 * setPendingScanBounds changes it.
	 */
	private int mPendingScanLowerBound = 20;

	/**
	 * The scan thread blocks once the single count goes above this value.
	 */
	private int mPendingScanUpperBound = 64;

	/**
	 * Longest time-out, in seconds, among the non critical scanners
	 */
	private int mReferenceWaitDuration = 0;
	/** found infected objects */
	private final Map<ScanObj, InfectedObj> mInfectedObjs = new HashMap<ScanObj, InfectedObj>();
	/** Monotonically increasing scan seq number assign to each scan */
	private Integer mSeqNum = 0;

	/*
	 * Statistics of the current scan
	 */
	private Statistics2 mStatistics = null;
	/** Synchronization object for device scan */
	private final Object mScanStateSyncObj = new Object();

	/**
	 * Wall-clock milliseconds spent inside clean and threat observer callbacks, reset by scan()
	 * and logged when the run ends.
	 */
	private long mTimeSpentInCleanNotification = 0;

	private long mTimeSpentInThreatNotification = 0;

	/** Application context */
	private final Context mContext;

	/** Mc wake lock */
	private  TraceableWakeLock  mWakeLock=null;

	/**
	 * Only the application context is kept, and it is used to create the wake lock.
	 */
	public DeviceScan(final Context context) {
		mContext = context.getApplicationContext();
	}

	public void addObserver(final ScanObserver observer)
	{
		mObservers.add(observer);
	}

	/**
	 * A null object cannot be scanned; otherwise the decision rests only on its content type.
	 */
	public boolean canScan(final ScanObj obj)
	{
		if (obj == null)
			return false;
		return canScan(obj.getContentType());
	}

	/**
	 * True only when a registered enumerator declares exactly this type and at least one
	 * registered scanner lists it.
	 */
	public synchronized boolean canScan(final String contentType)
	{
		/*
		 * 1. check whether the context enumerator instances support the content type
		 * of the object
		 */
		boolean b = false;
		for (final Object object : mEnumerators)
		{
			final ContentEnumerator e = (ContentEnumerator) object;
			if (e.getSupportedContentType().equals(contentType))
			{
				b = true;
				break;
			}
		}

		if (!b)
			return false;

		/* 2. the scanner instances support the object's ContentType of the
		 * control object.
		 */
		b = false;
		for (final ObjectScanner e : mScanners) {
			final List<String> types = e.getSupportedContentTypes();
			if (types == null)
				continue;
			if (types.contains(contentType)) {
				b = true;
				break;
			}
		}

		return b;
	}

	/**
	 * Only an active run can be aborted. The wait duration is zeroed, every scanner is aborted,
	 * and both the throttle lock and the state lock are notified, so a thread blocked in
	 * waitPendingScans, isAborted or the parking loop wakes and sees ABORTING.
	 */
	public synchronized void abortScan()
	{
		synchronized (mScanStateSyncObj)
		{
			if (mScanState == ScanState.SCANNING || mScanState == ScanState.PAUSED || mScanState == ScanState.PARKING)
			{
				McLog.INSTANCE.w(TAG, "abort device scan");

				mReferenceWaitDuration = 0;
				mScanState = ScanState.ABORTING;

				for (ObjectScanner scanner : mScanners)
				{
					scanner.abort();
				}

				notifyPendingScans();
				mScanStateSyncObj.notifyAll();
			}
		}
	}

	/**
	 * Locks this and then the sync object, as the registration methods do, so components cannot
	 * change between the STOPPED check and the thread start. Returns false while any run is
	 * active, including one that is still parking.
	 */
	public boolean scan(final List<String> contentTypes)
	{
		synchronized (this)
		{
			final Object obj = mScanStateSyncObj;
			synchronized (obj)
			{
				if (mScanState != ScanState.STOPPED)
					return false;

				// The new number marks every object of this run; callbacks carrying an older
				// number are ignored.
				mSeqNum = sSeqNum.incrementAndGet();

				McLog.INSTANCE.i(TAG, "Scanning with " + mEnumerators.size()
						+ " enumerators, " + mScanners.size() + " scanners, "
						+ mScanPolicies.size() + " scan policies");

				mInfectedObjs.clear();
				mPendingSingleScanCount.set(0);
				mPendingBatchScanCount.set(0);
				mPendingReferenceScanCount.set(0);
				mReferenceWaitDuration = 0;
				mDoneState = DoneState.UNDONE;
				mTimeSpentInCleanNotification = 0;
				mTimeSpentInThreatNotification = 0;
				(new ScanThread(contentTypes)).start();
				mScanState = ScanState.SCANNING;
				return true;
			}
		}
	}

	/**
	 * Scans each distinct non-null enumerator type once, in registration order.
	 */
	public synchronized boolean scanAll()
	{
		final List<String> contentTypes = new LinkedList<String>();
		synchronized (mEnumerators)
		{
			for (final Object object : mEnumerators)
			{
				final ContentEnumerator enumerator = (ContentEnumerator) object;
				final String type = enumerator.getSupportedContentType();
				if (type != null && !contentTypes.contains(type))
					contentTypes.add(type);
			}
		}

		return scan(contentTypes);
	}

	/**
	 * Only a SCANNING run can pause, and it takes effect at the thread's next isAborted check,
	 * between objects or between enumerators.
	 */
	public synchronized void pauseScan()
	{
		synchronized (mScanStateSyncObj)
		{
			if (mScanState == ScanState.SCANNING)
			{
				McLog.INSTANCE.i(TAG, "pause device scan");
				mScanState = ScanState.PAUSED;
			}
		}
	}

	/**
	 * Wakes the thread waiting in isAborted.
	 */
	public synchronized void resumeScan()
	{
		synchronized (mScanStateSyncObj)
		{
			if (mScanState == ScanState.PAUSED)
			{
				McLog.INSTANCE.i(TAG, "resume device scan");
				mScanState = ScanState.SCANNING;
				mScanStateSyncObj.notifyAll();
			}
		}
	}

	public void removeObserver(final ScanObserver observer)
	{
		mObservers.remove(observer);
	}

	@Override
	public void finalize()
	{
		McLog.INSTANCE.w(TAG, "garbage collected");
	}

	/**
	 * The field is read once into a local so the null check and the call use the same statistics
	 * object.
	 */
	public ProgressReport getProgressReport()
	{
		final Statistics2 statistics = mStatistics;
		return statistics == null ? null : statistics.buildProgressReport();
	}

	public boolean isScanning()
	{
		return mScanState != ScanState.STOPPED;
	}

	/**
	 * Registration is refused, with a warning logged, unless the scanner is STOPPED.
	 */
	public synchronized void registerContentEnumerator(
			final ContentEnumerator contentEnumerator)
	{
		if (contentEnumerator == null)
			return;

		if (mScanState != ScanState.STOPPED)
		{
			McLog.INSTANCE
					.w(TAG, "Cannot add content enumerator while scanning");
			return;
		}

		mEnumerators.add(contentEnumerator);
	}

	/**
	 * Sets the scan policy instance for one content type object
	 *
	 * @param scanPolicy
	 */
	public synchronized void registerScanPolicy(final ScanPolicy scanPolicy)
	{
		if (scanPolicy == null)
			return;
		if (mScanState != ScanState.STOPPED) {
			McLog.INSTANCE.w(TAG, "Cannot add scan policy while scanning");
			return;
		}

		// Keyed by the policy's own content type, replacing any policy registered for it before.
		mScanPolicies.put(scanPolicy.getSupportedContentType(), scanPolicy);
	}

	public synchronized void registerScanner(final ObjectScanner scanner)
	{
		if (scanner == null)
			return;

		if (mScanState != ScanState.STOPPED)
		{
			McLog.INSTANCE.w(TAG, "Cannot add scanner while scanning");
			return;
		}

		// The scanner receives the shared callback here; removal methods set it back to null.
		mScanners.add(scanner);
		scanner.setScanCB(mScanCB);
	}

	public synchronized void removeAllComponents()
	{
		removeAllContentEnumerators();
		removeAllScanners();
		removeAllScanPolicies();
	}

	public synchronized void removeAllContentEnumerators()
	{
		if (mScanState != ScanState.STOPPED)
		{
			McLog.INSTANCE
					.w(TAG, "Cannot remove content enumerator while scanning");
			return;
		}

		mEnumerators.clear();
	}

	public synchronized void removeAllScanners()
	{
		if (mScanState != ScanState.STOPPED)
		{
			McLog.INSTANCE.w(TAG, "Cannot remove scanner while scanning");
			return;
		}

		// Each scanner's callback is cleared before it leaves the list.
		for (final Iterator it = mScanners.iterator(); it.hasNext();)
		{
			((ObjectScanner) it.next()).setScanCB(null);
			it.remove();
		}
	}

	public synchronized void removeAllScanPolicies()
	{
		if (mScanState != ScanState.STOPPED)
		{
			McLog.INSTANCE.w(TAG, "Cannot remove scan policy while scanning");
			return;
		}

		mScanPolicies.clear();
	}

	public synchronized boolean removeContentEnumerator(
			final ContentEnumerator enumerator)
	{
		if (mScanState != ScanState.STOPPED)
		{
			McLog.INSTANCE
					.w(TAG, "Cannot remove content enumerator while scanning");
			return false;
		}

		return mEnumerators.remove(enumerator);
	}

	/**
	 * Returns how many enumerators of that exact type were removed, or 0 while scanning.
	 */
	public synchronized int removeContentEnumerator(final String type)
	{
		if (mScanState != ScanState.STOPPED)
		{
			McLog.INSTANCE
					.w(TAG, "Cannot remove content enumerator while scanning");
			return 0;
		}

		int count = 0;
		for (final Iterator it = mEnumerators.iterator(); it.hasNext();)
		{
			if (((ContentEnumerator) it.next()).getSupportedContentType()
					.equals(type))
			{
				count++;
				it.remove();
			}
		}

		return count;
	}

	public boolean removeScanner(final ObjectScanner scanner)
	{
		synchronized (this)
		{
			if (mScanState != ScanState.STOPPED)
			{
				McLog.INSTANCE.w(TAG, "Cannot remove scanner while scanning");
				return false;
			}

			if (mScanners.remove(scanner))
			{
				scanner.setScanCB(null);
				return true;
			}
		}

		return false;
	}

	/**
	 * Matches the exact runtime class, so subclasses of the given type are kept.
	 */
	public synchronized void removeScanner(final Class<?> type)
	{
		if (mScanState != ScanState.STOPPED)
		{
			McLog.INSTANCE.w(TAG, "Cannot remove scanner while scanning");
			return;
		}

		for (final Iterator it = mScanners.iterator(); it.hasNext();)
		{
			final ObjectScanner scanner = (ObjectScanner) it.next();
			if (scanner.getClass() == type)
			{
				it.remove();
				scanner.setScanCB(null);
			}
		}
	}

	/**
	 * Returns null both while scanning and when no policy was mapped to the type.
	 */
	public ScanPolicy removeScanPolicy(final String contentType)
	{
		synchronized (this)
		{
			if (mScanState != ScanState.STOPPED)
				McLog.INSTANCE.w(TAG, "Cannot remove scan policy while scanning");
			else {
				return mScanPolicies.remove(contentType);
			}
		}

		return null;
	}

	public synchronized void setDefaultScanPolicy(
			final ScanPolicy defaultScanPolicy)
	{
		if (defaultScanPolicy == null)
			return;

		if (mScanState != ScanState.STOPPED)
		{
			McLog.INSTANCE
					.w(TAG, "Cannot set default scan policy while scanning");
			return;
		}

		mDefaultScanPolicy = defaultScanPolicy;
	}

	/**
	 * Takes effect at once, even during a run, because the thread and the callback read these
	 * fields on each check.
	 */
	public void setPendingScanBounds(int lowerBound, int upperBound)
	{
		mPendingScanLowerBound = lowerBound;
		mPendingScanUpperBound = upperBound;
	}

	/**
	 * Returns the live registered list, not a copy.
	 */
	private synchronized List<ObjectScanner> getScanners()
	{
		return mScanners;
	}

	/**
	 * Builds a new list of scanners whose supported types include this one; scanners reporting
	 * null types are skipped.
	 */
	private List<ObjectScanner> getScanners(final String contentType)
	{
		final LinkedList<ObjectScanner> list = new LinkedList<ObjectScanner>();
		for (final Object scanner : getScanners()) {
			final List<String> types = ((ObjectScanner) scanner).getSupportedContentTypes();
			if (types == null)
				continue;
			if (types.contains(contentType))
				list.add((ObjectScanner) scanner);
		}

		return list;
	}

	/**
	 * Does nothing when this instance already holds a lock; if creation or acquire throws, the
	 * field stays null, so release only logs.
	 */
	private void acquireWakeLock() {
		try
		{
			if ((mContext != null) && (mWakeLock == null))
			{
				mWakeLock = new TraceableWakeLock(mContext,
						PowerManager.PARTIAL_WAKE_LOCK, "VSM", TAG + mSeqNum);
				mWakeLock.acquire();

				McLog.INSTANCE.i(TAG, "wakelock acquired");
			}
		} catch (Exception e)
		{
			mWakeLock = null;
		}
	}

	/**
	 * The field is cleared in finally whatever happens, so the next run creates a fresh lock.
	 */
	private void releaseWakeLock() {
		try
		{
			if ((mWakeLock != null) && mWakeLock.isHeld())
			{
				mWakeLock.release();
				McLog.INSTANCE.i(TAG, "wakelock released");
			}
			else
				McLog.INSTANCE.i(TAG, "wakelock failed to release");
		} catch (Exception e)
		{
		}
		finally {
			mWakeLock = null;
		}
	}

	/**
	 * Per-type policies are looked up under this instance's lock, falling back to the default
	 * policy when none is registered.
	 */
	private ScanPolicy getScanPolicy(final String contentType)
	{
		ScanPolicy policy;
		synchronized (this)
		{
			policy = mScanPolicies.get(contentType);
		}
		if (policy == null)
			policy = mDefaultScanPolicy;

		return policy;
	}

	/**
	 * Runs on the thread that called the scanner callback; the time spent, including observer
	 * work, is added to the clean total.
	 */
	private void notifyClean(final ScanObj obj, final int weight)
	{
		long b = System.currentTimeMillis();
		final Iterator<ScanObserver> snap = mObservers.getSnapshot().iterator();
		while (snap.hasNext())
		{
			final ScanObserver observer = snap.next();
			observer.clean(obj, weight);
		}

		long e = System.currentTimeMillis();
		mTimeSpentInCleanNotification += (e - b) ;
	}

	private void notifyFinished(final DoneState done, final List<InfectedObj> infected)
	{
		final Iterator<ScanObserver> snap = mObservers.getSnapshot().iterator();
		while (snap.hasNext())
		{
			final ScanObserver observer = snap.next();
			observer.finished(done, infected);
		}
	}

	/**
	 * The lock is static and so shared by all DeviceScan instances; waiters in waitPendingScans
	 * recheck their own counter after waking.
	 */
	private void notifyPendingScans()
	{
		synchronized (sPendingSingleLockObj)
		{
			sPendingSingleLockObj.notifyAll();
		}
	}

	private void notifyReport(final ObjectScanner scanner, final ScanObj obj)
	{
		final Iterator<ScanObserver> snap = mObservers.getSnapshot().iterator();
		while (snap.hasNext())
		{
			final ScanObserver observer = snap.next();
			observer.report(scanner, obj);
		}
	}

	private void notifyStarted()
	{
		final Iterator<ScanObserver> snap = mObservers.getSnapshot().iterator();
		while (snap.hasNext())
		{
			final ScanObserver observer = snap.next();
			observer.started();
		}
	}

	private void notifyThreat(final InfectedObj obj)
	{
		long b = System.currentTimeMillis();
		final Iterator<ScanObserver> snap = mObservers.getSnapshot().iterator();
		while (snap.hasNext())
		{
			final ScanObserver observer = snap.next();
			observer.detected(obj);
		}

		long e = System.currentTimeMillis();
		mTimeSpentInThreatNotification += (e - b) ;
	}

	/**
	 * The outer loop runs only while SCANNING; the inner wait lasts until the single count is back
	 * within the upper bound or an abort occurs, and each wait's duration is logged.
	 */
	private void waitPendingScans()
	{
		while (mPendingSingleScanCount.get() > mPendingScanUpperBound
				&& mScanState == ScanState.SCANNING)
		{
			final long startTime = System.currentTimeMillis();
			synchronized (sPendingSingleLockObj)
			{
				while (mPendingSingleScanCount.get() > mPendingScanUpperBound
						&& mScanState != ScanState.ABORTING)
				{
					try {
						sPendingSingleLockObj.wait();
					} catch (final InterruptedException e) {
					}
				}
			}
			long elapsedTime = System.currentTimeMillis() - startTime;
			McLog.INSTANCE.d(TAG, "Waited "
					+ elapsedTime + " ms for pending scans");
		}
	}

	/**
	 * Static accessors and forwarders from here on give the inner classes, and any other caller,
	 * direct access to this instance's fields and private methods; the counters and map they
	 * return are the live objects.
	 */
	public static AtomicInteger getPendingSingleScanCount(final DeviceScan ds)
	{
		return ds.mPendingSingleScanCount;
	}

	public static AtomicInteger getPendingReferenceScanCount(final DeviceScan ds)
	{
		return ds.mPendingReferenceScanCount;
	}

	public static ScanState getScanState(final DeviceScan ds)
	{
		return ds.mScanState;
	}

	public static Integer getSeqNum(final DeviceScan ds)
	{
		return ds.mSeqNum;
	}

    /**
     * Returns the live infected-object map; finished() and the scan thread lock it before changing
     * or copying it.
     */
    public static Map getInfectedObjs(final DeviceScan ds) {
    	return ds.mInfectedObjs;
	}

	public static int getPendingScanLowerBound(final DeviceScan ds)
	{
		return ds.mPendingScanLowerBound;
	}

	public static int getPendingScanUpperBound(final DeviceScan ds)
	{
		return ds.mPendingScanUpperBound;
	}

	public static void setStatistics(final DeviceScan ds, final Statistics2 statistics2)
	{
	   ds.mStatistics = statistics2;
    }

	/**
	 * A plain field write; the scan thread makes it under the sync object when it sets PARKING.
	 */
	public static void setScanState(final DeviceScan ds, final ScanState scanState)
	{
		ds.mScanState = scanState;
	}

	public static Statistics2 getStatistics(final DeviceScan ds)
	{
		return ds.mStatistics;
	}

	public static AtomicInteger getPendingBatchScanCount(final DeviceScan ds)
	{
		return ds.mPendingBatchScanCount;
	}

	public static void setReferenceWaitDuration(final DeviceScan ds, final int seconds)
	{
		ds.mReferenceWaitDuration = seconds;
	}

	public static int getReferenceWaitDuration(final DeviceScan ds)
	{
		return ds.mReferenceWaitDuration;
	}

	public static Object getScanStateSyncObj(final DeviceScan ds)
	{
		return ds.mScanStateSyncObj;
	}

	/**
	 * Blocks the calling thread, in practice the scan thread, until pending single scans drain.
	 */
	public static void forwardWaitPendingScans(final DeviceScan scan) {
		scan.waitPendingScans();
	}

	public static void forwardReport(final DeviceScan scan,
									 final ObjectScanner scanner,
									 final ScanObj obj) {
		scan.notifyReport(scanner, obj);
	}

	public static void forwardNotifyPendingScans(final DeviceScan scan) {
		scan.notifyPendingScans();
	}

	public static void forwardNotifyClean(final DeviceScan scan,
										  final ScanObj obj,
										  final int weight) {
		scan.notifyClean(obj, weight);
	}

	public static void forwardThreat(final DeviceScan scan,
									 final InfectedObj threat) {
		scan.notifyThreat(threat);
	}

	public static List getEnumerators(final DeviceScan scan) {
		return scan.mEnumerators;
	}

	public static List forwardGetScannersByType(final DeviceScan scan,
										  final String contentType) {
		return scan.getScanners(contentType);
	}

	public static List forwardGetScanners(final DeviceScan scan) {
		return scan.getScanners();
	}

	public static ScanPolicy forwardGetScanPolicy(final DeviceScan scan,
												  final String contentType) {
		return scan.getScanPolicy(contentType);
	}

	public static void forwardStarted(final DeviceScan scan) {
		scan.notifyStarted();
	}

	public static long getTimeSpentInCleanNotification(final DeviceScan scan) {
		return scan.mTimeSpentInCleanNotification;
	}

	public static long getTimeSpentInThreatNotification(final DeviceScan scan) {
		return scan.mTimeSpentInThreatNotification;
	}

	public static void setDoneState(final DeviceScan scan, final DoneState doneState) {
		scan.mDoneState = doneState;
	}

	public static void forwardAcquireWakeLock(final DeviceScan scan) {
		scan.acquireWakeLock();
	}

	public static void forwardReleaseWakeLock(final DeviceScan scan) {
		scan.releaseWakeLock();
	}

	public static DoneState getDoneState(final DeviceScan scan) {
		return scan.mDoneState;
	}

	/**
	 * Delivers the final outcome and infected list to every observer.
	 */
	public static void forwardNotifyFinished(final DeviceScan scan,
									  final DoneState doneState,
									  final LinkedList list) {
		scan.notifyFinished(doneState,list);
	}
}
