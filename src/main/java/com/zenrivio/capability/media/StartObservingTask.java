/*
 * Runs on the monitor's background handler for the first watch: it sets the files table as the
 * query target and records its highest _id as the baseline, so only later rows are reported. It
 * then posts registration to the UI thread and subscribes to storage mount broadcasts.
 */
package com.zenrivio.capability.media;

import android.net.Uri;
import android.provider.MediaStore;

import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.vsm.sdk.receiver.SdcardBroadcastReceiver;

final class StartObservingTask implements Runnable {
    final MediaFileChangeMonitor monitor;

    public StartObservingTask(MediaFileChangeMonitor caller) {
        monitor = caller;
    }

    @Override
    public final void run() {
        monitor.setMediaUri(MediaStore.Files.getContentUri("external"));
        Uri mediaUri = Uri.parse(MediaFileChangeMonitor.EXTERNAL_MEDIA_URI);

        monitor.setMaxId(monitor.queryMaxId(monitor.getMediaUri()));

        UIThreadHandler.post(new RegisterObserverTask(this, mediaUri));

        SdcardBroadcastReceiver.addListener(monitor);

    }
}
