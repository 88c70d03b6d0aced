package com.zenrivio.utils;

import android.os.Handler;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableHandler;

/**
 * An implementation of ChangeObservable whose dispatchChange() returns immediately. To
 * dispatch the change asynchronously, this class posts one and only one
 * Runnable to the message queue. {@code synchronized (mNotifyRunnable) } is to guarantee
 * that at most one is added before the posted Runnable begins. The posted Runnable
 * dispatches the change to all the registered observers.
 *
 * There are two queue in all. One is handler's message queue containing exactly one
 * or zero Runnable object (the flag is {@code mToNotify}). The other one is the
 * SnapshotList containing the observers.
 */
public class AsyncChangeObservable<T extends ChangeObserver> implements ChangeObservable<T> {
	private static final String TAG = "AsyncChangeObservable";
	private final SnapshotList<ChangeObserver> mObservers;
	private final Handler mNotifyHandler;
	private boolean mToNotify = false;
	/**
	 * run() locks on the runnable itself, the same lock dispatchChange uses, so the flag is read
	 * and cleared atomically against new posts.
	 */
	private final Runnable mNotifyRunnable = new Runnable(){
		/**
		 * No need to synchronize onto mObservers because the snapshot is unmodified.
		 */
		@Override
		public final void run() {
			boolean toNotify;
			synchronized (this) {
				toNotify = mToNotify;
				// Cleared before observers run, so a change dispatched during notification posts a
				// fresh run rather than being lost.
				mToNotify = false;
			}
			if (toNotify) {
				// Iterates a snapshot, so observers added or removed during dispatch do not affect
				// this round.
				for (ChangeObserver observer : mObservers.getSnapshot()) {
					try {
						// One failing observer is logged and skipped, so the rest are still
						// notified.
						observer.onChanged();
					} catch (Exception e) {
						McLog.INSTANCE.w(TAG, e, "dispatchChange()");
					}
				}
			}
		}
	};
	
	public AsyncChangeObservable() {
		this(new SnapshotArrayList());
	}
	
	public AsyncChangeObservable(int initialCapacity) {
		this(new SnapshotArrayList(initialCapacity));
	}

	/**
	 * @param list changeObservers
     */
	public AsyncChangeObservable(SnapshotList<ChangeObserver> list) {
		mObservers = list;
		mNotifyHandler = BackgroundWorker.getHandler();
		if (mNotifyHandler instanceof TraceableHandler) {
			((TraceableHandler)mNotifyHandler).setDefaultEvent(
					"comm", "aync_observable");
		}
	}

	@Override
	public void addObserver(T observer) {
		mObservers.add(observer);
	}

	@Override
	public void dispatchChange() {
		// Only post this message when needed, i.e. there is not a posted message in the queue.
		synchronized (mNotifyRunnable) {
			// With no observers nothing is posted, and the change is dropped rather than kept for
			// later observers.
			if (mToNotify == false && mObservers.size() != 0) {
				// post() returns false when the handler's looper is exiting; the flag then stays
				// false so a later dispatch can try again.
				mToNotify = mNotifyHandler.post(mNotifyRunnable);
			}
		}
	}

	@Override
	public int numberOfObservers() {
		return mObservers.size();
	}

	@Override
	public void removeObserver(T observer) {
		mObservers.remove(observer);
	}
}
