/*
 * Registers a new MediaContentObserver on the given URI, including descendant URIs, and stores it
 * on the monitor under the observer lock, so stop sees either no observer or a registered one.
 */
package com.zenrivio.capability.media;

import android.net.Uri;

import com.zenrivio.android.debug.McLog;

final class RegisterObserverTask implements Runnable {
    private StartObservingTask owner;
    private Uri uri;

    public RegisterObserverTask(StartObservingTask owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final void run() {
        synchronized (owner.monitor.getObserverLock()) {
            owner.monitor.setObserver(owner.monitor.new MediaContentObserver(null));
            owner.monitor.getContext().getContentResolver()
                    .registerContentObserver(uri, true, owner.monitor.getObserver());
        }
        McLog.INSTANCE.d(MediaFileChangeMonitor.TAG, "Media OAS enabled");
    }
    
}
