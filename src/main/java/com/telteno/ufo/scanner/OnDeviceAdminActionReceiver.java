package com.telteno.ufo.scanner;

import com.telteno.ufo.contentprovider.ScanDataStore;
import com.telteno.ufo.service.ServiceController;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs queued requests one at a time on its own named thread. Subclasses process each request
 * (OnDeviceAdminActionReceiver), and get the cancel (onEnabled), done (onDisableRequested) and
 * release (values) hooks. The controller hears when a busy period starts and ends.
 */
public abstract class OnDeviceAdminActionReceiver implements Runnable {

	private final LinkedBlockingQueue<values> pending = new LinkedBlockingQueue<>();
	private final Thread worker;
	private final ServiceController listener;
	private boolean active = false;
	protected final ScanDataStore contentProvider;
	private values current = null;
	private boolean restartRequested = false;

	public OnDeviceAdminActionReceiver(ServiceController listener, String name, ScanDataStore store) {
		this.listener = listener;
		this.contentProvider = store;
		this.worker = new Thread(this);
		this.worker.setName(name);
	}

	/** Cancel hook for the request being processed. */
	public abstract void onEnabled();

	/** Called once a request was processed to the end. */
	public abstract void onDisableRequested(values request);

	/** Called for every request that leaves the thread, done or cancelled. */
	public abstract void values(values request);

	/** Processes one request. */
	public abstract void OnDeviceAdminActionReceiver(values request);

	public final void start() {
		worker.start();
	}

	/** Nothing queued and nothing being processed. */
	public final boolean isIdle() {
		synchronized (this) {
			return pending.peek() == null && current == null;
		}
	}

	public final synchronized int getQueueSize() {
		return pending.size() + (current != null ? 1 : 0);
	}

	/** A new request clears any restart request left over from an earlier cancel. */
	public final void valueOf(values request) {
		pending.add(request);
		synchronized (this) {
			restartRequested = false;
		}
	}

	/** A queued request is dropped; the running one is cancelled through the hook. */
	public final void cancel(long id) {
		Iterator<values> iterator = pending.iterator();
		while (iterator.hasNext()) {
			values request = iterator.next();
			if (request.onEnabled() == id) {
				iterator.remove();
				request.valueOf();
				return;
			}
		}
		values running = current;
		if (running != null && running.onEnabled() == id) {
			cancelCurrent();
		}
	}

	public final void cancelAll() {
		Iterator<values> iterator = pending.iterator();
		while (iterator.hasNext()) {
			iterator.next().valueOf();
			iterator.remove();
		}
		cancelCurrent();
	}

	private void cancelCurrent() {
		synchronized (this) {
			restartRequested = true;
		}
		onEnabled();
		values running = current;
		if (running != null) {
			running.valueOf();
		}
	}

	/** The requests waiting and the one running, oldest first. */
	public final synchronized java.util.List<values> snapshot() {
		java.util.List<values> all = new java.util.ArrayList<>();
		if (current != null) {
			all.add(current);
		}
		all.addAll(pending);
		return all;
	}

	/** Whether a request of the type code is waiting or running. */
	public final boolean hasScan(int typeCode) {
		for (values request : snapshot()) {
			if (request.onDisableRequested() == typeCode) {
				return true;
			}
		}
		return false;
	}

	public final synchronized boolean isRestartRequested() {
		return restartRequested;
	}

	/** Cancels everything and ends the thread. */
	public void shutdown() {
		cancelAll();
		worker.interrupt();
	}

	@Override
	public final void run() {
		while (true) {
			restartRequested = false;
			// The controller hears of the end once per busy period, when the queue has drained.
			if (active && pending.isEmpty()) {
				if (listener != null) {
					listener.onWorkFinished();
				}
				active = false;
			}
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			values request;
			try {
				request = pending.take();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			synchronized (this) {
				current = request;
			}
			if (!active) {
				if (listener != null) {
					listener.onWorkStarted();
				}
				active = true;
			}
			OnDeviceAdminActionReceiver(request);
			boolean cancelled;
			synchronized (this) {
				cancelled = restartRequested;
			}
			if (!cancelled) {
				onDisableRequested(request);
			}
			values(request);
			synchronized (this) {
				current = null;
			}
		}
	}
}
