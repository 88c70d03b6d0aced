package com.zenrivio.AppPrivacy.cloudscan;

import android.content.Context;

import com.zenrivio.AppPrivacy.manager.PrivacyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Relays the progress of every app privacy scan to its progress listeners.
 */
public final class CloudScanManager implements PrivacyManager.ScanObserver {

    private static CloudScanManager sInstance;

    private final List<CloudScanCallbacks.CloudScanProgressListener> listeners =
            new CopyOnWriteArrayList<CloudScanCallbacks.CloudScanProgressListener>();

    private CloudScanManager() {
    }

    public static synchronized CloudScanManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CloudScanManager();
            PrivacyManager.getInstance(context).addScanObserver(sInstance);
        }
        return sInstance;
    }

    public void addProgressListener(CloudScanCallbacks.CloudScanProgressListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeProgressListener(CloudScanCallbacks.CloudScanProgressListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onScanStart(int type) {
        for (CloudScanCallbacks.CloudScanProgressListener l : listeners) {
            l.onScanStarted();
        }
    }

    @Override
    public void onScanProgress(int type, CloudScanItem item, int current, int total, String appName) {
        for (CloudScanCallbacks.CloudScanProgressListener l : listeners) {
            l.onItemProgress(item);
        }
    }

    @Override
    public void onScanFinish(int type, CloudScanItem item) {
        for (CloudScanCallbacks.CloudScanProgressListener l : listeners) {
            l.onScanFinished(item != null ? 0 : 1);
        }
    }
}
