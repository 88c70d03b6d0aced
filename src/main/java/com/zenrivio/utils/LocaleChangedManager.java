/*
 * Keeps a process-wide list of LocaleChangedObserver objects and, when told that the locale
 * changed, notifies each one from a task submitted to BackgroundWorker instead of inline. The
 * single instance is created lazily with double-checked locking on a volatile field, and the
 * Context argument is not kept.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableRunnable;

public final class LocaleChangedManager {

	private final static String TAG = "LocaleChangedManager";
	private static volatile LocaleChangedManager sInstance;
	
	private final SnapshotList<LocaleChangedObserver> mObservers = new SnapshotArrayList<LocaleChangedObserver>();
	
	private LocaleChangedManager(Context ctx) { }
	
	private final void notifyObservers() 
	{
		for (LocaleChangedObserver obs: mObservers.getSnapshot()) 
		{
			try 
			{
				// Each observer's exception is caught and logged, so one failing observer does not
				// stop the rest from being notified.
				obs.onLocaleChanged();
			} 
			catch (Exception e) 
			{
				McLog.INSTANCE.w(TAG, e, "notifyObservers()");
			}
		}
	}
	
	public static LocaleChangedManager getInstance(Context ctx) {
		if (sInstance == null) {
			synchronized (LocaleChangedManager.class) {
				if (sInstance == null) {
					sInstance = new LocaleChangedManager(ctx);
				}
			}
		}
		return sInstance;
	}
	
    public final void addObserver(LocaleChangedObserver observer) {
    	mObservers.add(observer);
    }
    
    public final void removeObserver(LocaleChangedObserver observer) {
    	mObservers.remove(observer);
    }

    public final void onLocaleChanged(Intent intent) {
        // Nothing is submitted when no observers are registered at the time of the call.
        if (mObservers.size() > 0) {
        	BackgroundWorker.submit(new TraceableRunnable(TAG, "locale_changed") {
				@Override
				public final void run() {
					notifyFromWorker(LocaleChangedManager.this);
				}
				
			});
        }
    }
    
    public static void notifyFromWorker(LocaleChangedManager me)
    {
    	me.notifyObservers();
    }
}
