/*
 * A process-wide singleton Observable that CDCInitializeTask uses to tell subscribers a CDC
 * initialize attempt has finished.
 */
package com.alvavo.csp;

import android.content.Context;

import com.zenrivio.android.logging.Logger;

import java.util.Observable;

public class CDCInitializeObserver extends Observable {

	private static final String TAG = "CDCInitializeObserver";

	private static CDCInitializeObserver sInstance = null;

	private CDCInitializeObserver(Context context) {
	}

	/**
	 * returns instance of CDCInitializeObserver
	 * 
	 * @param context
	 * @return instance of CDCInitializeObserver
	 */
	public static synchronized CDCInitializeObserver getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new CDCInitializeObserver(context);
		}
		return sInstance;
	}

	/**
	 * notifies observers about initialize response
	 */
	public void asyncNotifyObservers() {
		// Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
		// must come first. Each observer's update then runs on the calling thread before this
		// returns.
		setChanged();
		notifyObservers();
		Logger.debug(TAG, "Notified observers.");
	}
}
