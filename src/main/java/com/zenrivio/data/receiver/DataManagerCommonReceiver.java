/*
 * Fans each received broadcast out to every Listener in a static, process-wide list, so one
 * receiver instance serves all registered listeners.
 */
package com.zenrivio.data.receiver;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.framework.PostponableReceiver;

import java.util.LinkedList;

public class DataManagerCommonReceiver extends PostponableReceiver {
	private static final LinkedList<DataManagerCommonReceiver.Listener> listeners = new LinkedList<DataManagerCommonReceiver.Listener>();

	/**
	 * Copies the list under its lock, so listeners run without the lock held and concurrent
	 * changes to the list cannot disturb the loop.
	 */
	static private Object[] snapshotListeners() {
		synchronized(listeners) {
			return listeners.toArray();
		}
	}



	@Override
	public void handleBroadcast(Context context, Intent intent) {
		Object[] array = snapshotListeners();
		for(Object object : array) {
			DataManagerCommonReceiver.Listener listener = (DataManagerCommonReceiver.Listener)object;
			listener.onBroadcast(context, intent);
		}
	}

	public static interface Listener {
		public void onBroadcast(Context context, Intent intent);
	}
}
