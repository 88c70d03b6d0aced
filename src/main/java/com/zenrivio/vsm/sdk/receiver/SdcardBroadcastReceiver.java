package com.zenrivio.vsm.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.concurrent.SnapshotArrayList;

import java.util.Collection;

/**
 * Receives the media mount and unmount broadcasts and hands each one to the registered sdcard
 * listeners (the media file change monitors).
 */
public class SdcardBroadcastReceiver extends BroadcastReceiver {

    /**
     * Told of every sdcard broadcast this receiver gets.
     */
    public interface SdcardListener {
        void onReceive(Context context, Intent intent);
    }

    private static final SnapshotArrayList<SdcardListener> sListeners = new SnapshotArrayList<SdcardListener>();

    public static void addListener(SdcardListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeListener(SdcardListener listener) {
        sListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SdcardListener listener : (Collection<SdcardListener>) sListeners.getSnapshot()) {
            listener.onReceive(context, intent);
        }
    }
}
