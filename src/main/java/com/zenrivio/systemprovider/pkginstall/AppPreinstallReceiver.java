/*
 * Relays package pre-installation broadcasts to every registered OnPreinstallBroadcastListener.
 * Listeners live in one static list shared by all receiver instances. register and unregister
 * change it under its own lock, and handleBroadcast dispatches to a copy, so callbacks run outside
 * the lock.
 */
package com.zenrivio.systemprovider.pkginstall;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.framework.PostponableReceiver;

import java.util.LinkedList;

/**
 * Monitor application installation
 *
 */
public class AppPreinstallReceiver extends PostponableReceiver
{
    public static final String TAG = "AppPreinstallReceiver";
    private static final LinkedList<OnPreinstallBroadcastListener> sListener = new LinkedList<>();
    
    /**
     * Copies under the lock so that dispatch in handleBroadcast cannot clash with a concurrent
     * register or unregister, including one made from inside a callback.
     */
    private static Object[] getListeners() {
    	synchronized(sListener) {
    		return sListener.toArray();
    	}
    }
    
    public static void registerListener(final OnPreinstallBroadcastListener listener) {
        synchronized (sListener) {
        	// contains uses equals, so a listener that is already present is not added again and
        	// gets each broadcast once.
        	if (!sListener.contains(listener)) {
        		sListener.add(listener);
        	}
		}
    }
    
    public static void unregisterListener(final OnPreinstallBroadcastListener listener) {
        synchronized (sListener) {
        	sListener.remove(listener);
		}
    }
    
    @Override
    public void handleBroadcast(Context context, Intent intent) {
    	Object[] listeners = getListeners();
    	for (Object l: listeners) {
    		((OnPreinstallBroadcastListener)l).onReceive(context, intent);
    	}
    }
    
    /**
     * Package installation event listener
     *
     */
    public static interface OnPreinstallBroadcastListener {
    	public void onReceive(final Context context, final Intent intent);
    }
}
