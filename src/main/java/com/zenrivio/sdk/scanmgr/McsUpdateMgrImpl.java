/*
 * Queues firmware and DAT update requests and runs at most one of them at a time on the single
 * shared McsEngineUpdate. A task is created only when nothing is running or queued; any later
 * request just adds its listener to that task. startNextUpdate moves the first pending task into
 * currentTask, attaches the task's McsUpdateListener to the engine and starts the download. The
 * engine's callbacks then update the task's state and progress and notify first the task's
 * listeners and then the manager-wide ones. On finish, the listener detaches, clears currentTask
 * and starts the next task. stateLock guards currentTask and pendingTasks.
 */
package com.zenrivio.sdk.scanmgr;

import android.content.Context;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.mcs.engine.McsEngineUpdate;

import app.callback.SdkComponent2;
import app.callback.UpdateManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public final class McsUpdateMgrImpl extends SdkComponent2 implements UpdateManager
{
	private static McsUpdateMgrImpl fInstance = null;
	private static Object instanceLock = new Object();

	private SnapshotArrayList observers = new SnapshotArrayList<UpdateManager.UpdateListener>(); // all update observers

	private final McsEngineUpdate engine = McsEngineUpdate.getInstance();
	private Object stateLock = new Object();
	private McsUpdateTask currentTask = null;
	private final LinkedList pendingTasks = new LinkedList<McsUpdateTask>(); // pending

	/**
	 * Returns an instance implements UpdateManager
	 * @param context application context
	 * @return object of UpdateManager
	 * @see UpdateManager
	 */
	public static McsUpdateMgrImpl getInstance(Context context)
	{
		// The context is checked for null but is not stored; after the first creation, it is
		// ignored.
		synchronized (instanceLock) {
			if (fInstance == null) {
				if (context == null)
					return null;
				fInstance = new McsUpdateMgrImpl();
			}

			return fInstance;
		}
	}

	private McsUpdateMgrImpl()
	{
		super();
	}

	/**
	 * Queued tasks end at once, reporting a null result. The running task is only flagged, and the
	 * engine sees the flag when it polls McsUpdateListener.cancel().
	 */
	@Override
	public final void onInactive()
	{
		synchronized (stateLock) {
			for (Iterator iter = pendingTasks.iterator(); iter.hasNext();) {
				McsUpdateTask task = (McsUpdateTask) iter.next();
				task.cancelNow();
			}
			pendingTasks.clear();

			if (currentTask != null) {
				currentTask.cancelIfPending();
			}
		}
	}

	private void notifyUpdateStarted(McsUpdateTask task)
	{
		McLog mclogging = McLog.INSTANCE;
		mclogging.d("McsUpdateMgrImpl", "notifiyMcsUpdateStart.");

		// All the notify methods do nothing once the manager is inactive, even while a task is
		// still running.
		if (!isActive()) {
			return;
		}

		Collection list = observers.getSnapshot();
		for (UpdateManager.UpdateListener observer : (Collection<UpdateManager.UpdateListener>)list) {
			observer.reportStart(task);
		}
	}

	private void notifyUpdateEvent(McsUpdateTask task)
	{
		if (!isActive()) {
			return;
		}

		Collection list = observers.getSnapshot();
		for (UpdateManager.UpdateListener observer : (Collection<UpdateManager.UpdateListener>)list) {
			observer.reportProgress(task);
		}
	}

	private void notifyUpdateFinish(McsUpdateTask task, McsUpdate.Result result)
	{
		McLog mclogging = McLog.INSTANCE;
		mclogging.d("McsUpdateMgrImpl", "notifyMcsUpdateFinish.");

		if (!isActive()) {
			return;
		}

		Collection list = observers.getSnapshot();
		for (UpdateManager.UpdateListener observer : (Collection<UpdateManager.UpdateListener>)list) {
			observer.reportFinish(task, result);
		}
	}

	/**
	 * Claims the next task under stateLock, then sets up the engine outside the lock. Does nothing
	 * while a task is current or when the queue is empty.
	 */
	private void startNextUpdate()
	{
		McsUpdateTask task;

		synchronized(stateLock) {
			// check to see if pending list is available
			if (currentTask != null || pendingTasks.isEmpty()) {
				// no
				return;
			}

			task = (McsUpdateTask) pendingTasks.remove(0); // get first one
			currentTask = task;
		}

		task.attachEngine(engine);

		UpdateManager.UpdateRequest request = task.request;
		// forceUpdate decides whether the engine may install an older DAT.
		engine.setAllowDATDowngrade(request.forceUpdate);

		// retryCount is passed to the connect timeout setter only when it is positive. Otherwise
		// the engine keeps its current value.
		if (request.retryCount > 0)
			engine.setMcsUpdateConnectTimeOut(request.retryCount);

		// Type 1 updates from a local file. Any other type downloads from the request's URL.
		if (request.type == 1) {
			// start file update
			engine.updateFromFile(request.fileName);
		} else {
			// start update from URL
			engine.updateFromURL(request.language, request.url, request.path,
					request.version, request.proxy);
		}
	}

	/**
	 * Clears currentTask only if it is still this task, so a late call cannot clear a task that
	 * started afterwards.
	 */
	private void removeCurrent(McsUpdateTask task)
	{
		synchronized(stateLock) {
			// remove current one
            if (currentTask == task) {
            	currentTask = null;
            }
		}
	}

	/**
	 * One update request and the listeners that joined it. state, progress and canceled are set
	 * both by engine callbacks and by cancel calls. isDone returns done, which finished sets from
	 * the engine's versionTooOld flag.
	 */
	public final class McsUpdateTask implements UpdateTask2
	{
		final UpdateRequest request;
		private final SnapshotArrayList observers = new SnapshotArrayList<UpdateManager.UpdateListener>(1);
		private final McsUpdateListener listener = new McsUpdateListener(); // for engine events
		private UpdateState2 state = UpdateState2.Ready;
		private float progress = 0;
		private boolean canceled = false;
		private volatile boolean done = false;
		private McsEngineUpdate engine = null;

		public McsUpdateTask(UpdateRequest req, UpdateListener observer)
		{
			super();

			request = req;

			if (observer != null) {
				observers.add(observer);
			}
		}

		// from UpdateTask2

		@Override
		public final UpdateRequest getRequest() {
			return request;
		}

		@Override
		public final UpdateState2 getState()
		{
			return state;
		}

		@Override
		public final boolean isDone() {
			return done;
		}

		@Override
		public final float getProgress()
		{
			return progress;
		}

		@Override
		public final boolean isCancelled() {
			return canceled;
		}

		@Override
		public final void cancel()
		{
			cancelTask(this);
		}

		/**
		 * Only Ready, Connecting and Downloading move to Canceling. A task that is Installing or
		 * already finished is left as it is. The engine stops by polling the canceled flag.
		 */
		public final void cancelIfPending ()
		{
			switch (state) {
				case Ready:
				case Connecting:
				case Downloading:
					canceled = true;
					state = UpdateState2.Canceling;
					break;
			}
		}

		/**
		 * Used for tasks that never reached the engine. It ends the task at once with progress 1.0
		 * and a null result, sent first to the task's listeners and then to the manager's.
		 */
		public final void cancelNow ()
		{
            canceled = true;
            state = UpdateState2.Canceled;
            progress = 1.0f;

            // dispatch to all its observers
            Collection list = observers.getSnapshot();
            for (UpdateManager.UpdateListener observer : (Collection<UpdateManager.UpdateListener>)list) {
                observer.reportFinish(this, null);
            }
            notifyUpdateFinished(McsUpdateMgrImpl.this, this, null);
		}

		/**
		 * Registers this task's listener on the shared engine, so engine events reach only the
		 * task that is running.
		 */
		public final void attachEngine (McsEngineUpdate update)
		{
			synchronized (this) {
				engine = update;
				engine.addObserver(listener);
			}
		}

		/**
		 * Reads and clears the engine reference under the lock, then unregisters outside it.
		 * Repeated calls return early.
		 */
		public final void detachEngine()
		{
			McsEngineUpdate updEngine;
			synchronized (this) {
				updEngine = engine;
				if (updEngine == null)
					return;

				engine = null;
			}

			updEngine.removeObserver(listener);
		}

		public final void addObserver(UpdateManager.UpdateListener observer) {
			if (observer != null)
				observers.add(observer);
		}

		public final void removeObserver(UpdateManager.UpdateListener observer) {
			observers.remove(observer);
		}

		// listening for engine events

		public final class McsUpdateListener implements McsEngineUpdate.UpdateObserver
		{
			private McsUpdateTask task = McsUpdateTask.this;

			// start update
			@Override
			public final void started()
			{
				task.state = UpdateState2.Connecting;

				// dispatch to its all observers
				Collection list = task.observers.getSnapshot();
				for (UpdateManager.UpdateListener observer : (Collection<UpdateManager.UpdateListener>)list) {
					observer.reportStart(task);
				}

				// dispatch to all observers
				notifyUpdateStarted(task);
			}

			/**
			 * When total is 0, the progress fraction is not changed (this avoids dividing by
			 * zero). For example, 512 of 2048 gives 0.25. When downloadsofar equals total, the
			 * state becomes Installing, which also happens when both are 0.
			 */
			@Override
			public final void progress(int downloadsofar, int total, int status)
			{
				UpdateState2 state = UpdateState2.Downloading;
				task.state = state;
				if (total != 0) {
					task.progress = (float)downloadsofar / (float)total;
				}

				if (downloadsofar == total) {
					// progress == 100%
					state = UpdateState2.Installing;
					task.state = state;
				}

				// dispatch to its all observers
				Collection list = task.observers.getSnapshot();
				for (UpdateManager.UpdateListener observer : (Collection<UpdateManager.UpdateListener>)list) {
					observer.reportProgress(task);
				}

				// dispatch to all observers
				notifyUpdateEvent(task);
			}

			// check whether cancel update thread
			@Override
			public final boolean cancel()
			{
				return task.canceled;
			}

			/**
			 * ok gives Succeeded. A failure counts as Canceled if either the engine or the task
			 * marked it cancelled, and as Failed otherwise. Progress is always set to 1.0.
			 */
			@Override
			public final void finished(boolean ok, boolean cancel, boolean versionTooOld, McsUpdate.Result result)
			{
				UpdateState2 state;
				if (ok)
					state = UpdateState2.Succeeded;
				else if (!cancel && !task.canceled)
					state = UpdateState2.Failed;
				else
					state = UpdateState2.Canceled;

				task.state = state;
				task.progress = 1.0f;
				task.done = versionTooOld;

				// The listener is detached before anyone is notified, so a new task started from a
				// callback can attach its own listener without crosstalk.
				task.detachEngine();

				// dispatch to its all observers
				Collection list = task.observers.getSnapshot();
				for (UpdateManager.UpdateListener observer : (Collection<UpdateManager.UpdateListener>)list) {
					observer.reportFinish(task, result);
				}

				// dispatch to all observers
				notifyUpdateFinished(task.getOuter(), task, result);

				// note, DONT change any states after notifyUpdateFinished
				// removing from current list
				removeCurrentTask(task.getOuter(), task);

				// kick off next one
				startNextUpdateFor(task.getOuter());
			}

			/**
			 * Status messages go only to manager-wide listeners, not to the task's own listeners.
			 */
			@Override
			public final void report(McsUpdate.Status status)
			{
				if (!isEnabled(task.getOuter())) {
					return;
				}

				Collection list = task.getOuter().observers.getSnapshot();

				for (UpdateManager.UpdateListener observer : (Collection<UpdateManager.UpdateListener>)list) {
					observer.onStatus(status);
				}
			}

		}

		final McsUpdateMgrImpl getOuter() {
			return McsUpdateMgrImpl.this;
		}
	} // end: final class McsUpdateTask

	/**
	 * These helpers pass calls from the nested listener to the manager instance given by
	 * getOuter().
	 */
	private void startNextUpdateFor(McsUpdateMgrImpl updateMgrImpl) {
		updateMgrImpl.startNextUpdate();
	}

	private void removeCurrentTask(McsUpdateMgrImpl updateMgrImpl, McsUpdateTask task) {
		updateMgrImpl.removeCurrent(task);
	}

	private void notifyUpdateFinished(McsUpdateMgrImpl updateMgrImpl, McsUpdateTask task, McsUpdate.Result result){
		updateMgrImpl.notifyUpdateFinish(task, result);
	}

	private boolean isEnabled(McsUpdateMgrImpl updateMgrImpl) {
		return updateMgrImpl.isActive();
	}

	/**
	 * Returns the engine version
	 * @return engine version
	 */
	@Override
	public final String getEngineVersion() {
		return engine.getEngineVersion();
	}

	/**
	 * Returns the unified version
	 * @return unified version
	 */
	@Override
	public final String getUnifiedVersion() {
		return engine.getUnifiedVersion();
	}

	/**
	 * Returns the DAT version
	 * @return DAT version
	 */
	@Override
	public final String getDatVersion() {
		return engine.getDATVersion();
	}

	/**
	 * Starts an update, or attaches the listener to the current or pending one. The output of the update result will pass to call back function
	 * @param request request object
	 * @param listener For progress callback.
	 * @return Information about the current update task
	 * @see UpdateRequest
	 * @see UpdateState2
	 * @see UpdateListener
	 */
	@Override
	public final UpdateTask2 startUpdate(UpdateRequest request, UpdateListener listener) {
		// When a task is already running or queued, the new request is ignored and the listener
		// joins that task. For example, a URL request made during a file update receives the file
		// update's results.
		if (!isActive()) {
			return null;
		}

		McsUpdateTask task = null;

		synchronized (stateLock) {
			if (currentTask != null || !pendingTasks.isEmpty()) {
				// let the current/pending one handle it
				task = currentTask;
				if (task == null)
					task = (McsUpdateTask) pendingTasks.get(0);

				// attach to this one instead
				task.addObserver(listener);
			} else {
				task = new McsUpdateTask(request, listener);
				pendingTasks.add(task);
			}
		}

		startNextUpdate();
		return task;
	}

	/**
	 * A queued task is removed and ends at once. A task not found in the queue is only flagged
	 * through cancelIfPending, which leaves a task that has already finished unchanged.
	 */
	public final void cancelTask (McsUpdateTask task)
	{
		McLog mclogging = McLog.INSTANCE;
		mclogging.d("McsUpdateMgrImpl", "cancelDeviceScan.");

		if (!isActive()) {
			return;
		}

		synchronized (stateLock) {
			// try to remove from penging list
			for (Iterator iter = pendingTasks.iterator(); iter.hasNext();) {
				McsUpdateTask currentTask = (McsUpdateTask) iter.next();
				if (task == currentTask) {
					iter.remove();
					task.cancelNow();
					return;
				}
			}

			// not in queue, the task must be current one
			task.cancelIfPending();
		}
	}

	/**
	 * Cancels every queued task at once and flags the current one. Whatever cancelKey and active
	 * hold, every task is cancelled.
	 */
	@Override
	public final void cancelUpdates(Object cancelKey, boolean active)
	{
		McLog mclogging = McLog.INSTANCE;
		mclogging.d("McsUpdateMgrImpl", "cancelMcsUpdate.");

		if (!isActive()) {
			return;
		}

		// cancel all
		synchronized(stateLock) {
			for (Iterator iter = pendingTasks.iterator(); iter.hasNext();) {
				McsUpdateTask task = (McsUpdateTask) iter.next();
				iter.remove();
				task.cancelNow();
			}

			// cancel the current task
			if (currentTask != null) {
				currentTask.cancelIfPending();
			}
		}
	}

	@Override
	public final void addObserver(UpdateListener observer) {
		observers.add(observer);
	}

	@Override
	public final void removeObserver(UpdateListener listener)
	{
		observers.remove(listener);

		synchronized (stateLock) {
			// remove from any attached task
			if (currentTask != null) {
				currentTask.removeObserver(listener);
			}
			for (Iterator iter = pendingTasks.iterator(); iter.hasNext();) {
				McsUpdateTask task = (McsUpdateTask) iter.next();
				task.removeObserver(listener);
			}
		}
	}

	/**
	 * Returns the running task only. It is null when the manager is inactive or when tasks are
	 * queued but none has started yet.
	 */
	@Override
	public final UpdateTask2 getCurrentTask()
	{
		if (!isActive()) {
			return null;
		}

		synchronized (stateLock) {
			return currentTask;
		}
	}
}
