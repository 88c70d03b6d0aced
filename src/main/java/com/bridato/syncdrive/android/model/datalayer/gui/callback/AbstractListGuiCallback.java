/*
 * Keeps list-callback cancellation as a flag that cancel sets and isCancelled reads.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.minonia.android.util.Log;

public abstract class AbstractListGuiCallback<T> implements ListGuiCallback<T> {

    protected final Log mLog;
	/**
	 * volatile so a cancel made on one thread is seen by another thread polling isCancelled.
	 */
	protected volatile boolean mCanceled;
	
	public AbstractListGuiCallback(Log log) {
	 	mLog = log;
	}

	public void cancel() {
		mCanceled = true;
	}

	public boolean isCancelled() {
		return mCanceled;
	}

}
