/*
 * Singleton MessageLooperThread that registers and removes listeners by key in the inherited map.
 * Listeners are held through WeakReference, so registration alone does not keep a listener alive.
 * Every access synchronizes on the map itself.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppMessageLooperThread extends MessageLooperThread
{

    @Inject
    public CloudAppMessageLooperThread(Log log)
    {
        super(log);
    }

    public void setMessageLooperListener(String key, MessageLooperListener listener)
    {
        synchronized (mMessageListenerMaps)
        {
            // A second call with the same key replaces the earlier listener.
            mMessageListenerMaps.put(key, new WeakReference<>(listener));
        }
    }

    public void removeMessageLooperListener(String key)
    {
        synchronized (mMessageListenerMaps)
        {
            mMessageListenerMaps.remove(key);
        }
    }
}
