/*
 * Background task that, when run, calls cancelAll on the DownloadQueue off the caller's thread and
 * logs once it returns. It produces no value, so doInBackground returns null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class CancelAllDownloadTask extends BackgroundTask<Void> {

    private static final String LOG_TAG = "CancelAllDownloadTask";

    private final Log log;
    private final DownloadQueue mDownloadQueue;

    @Inject
    public CancelAllDownloadTask(Log log, CoroutineContextProvider coroutineContextProvider, DownloadQueue downloadQueue) {
        super(coroutineContextProvider);
        this.log = log;
        this.mDownloadQueue = downloadQueue;
    }

    @Override
    public Void doInBackground() {
        mDownloadQueue.cancelAll();
        log.d(LOG_TAG, "after cancelAll");
        return null;
    }
}
