/*
 * Base download callback that keeps the BackgroundTask given to init and routes cancel and
 * isCancelled to it. The transfer events (error, finish, out of space, duplicates, parts,
 * progress) get empty or log-only defaults for subclasses to override. Before init, or after init
 * with a null task, cancel does nothing and isCancelled reports false.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.callback;

import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;

public abstract class AbstractDownloadCallback<T> implements DownloadCallback<T> {

    private static final String LOG_TAG = "datalayer.gui.callback.AbstractDownloadCallback";

    protected final Log mLog;

    private BackgroundTask<T> mTask;

    public AbstractDownloadCallback(Log log) {
        mLog = log;
    }

	@Override
	public void cancel() {
        if (mTask != null) {
            mLog.d(LOG_TAG, "cancel() - mTask cancelled.");
            mTask.cancelTask();
        }
	}

	@Override
	public void init(BackgroundTask<T> task) {
        mTask = task;
	}

	@Override
	public boolean isCancelled() {
        boolean isCancelled = mTask != null && mTask.isCancelled();
        if (isCancelled) {
            mLog.d(LOG_TAG, "isCancelled() returns true");
        }
		return isCancelled;
	}

    public void onDuplicate(String itemName, long size) {
        // doing nothing.
    }

	@Override
	public boolean onError(Exception e) {
        mLog.d(LOG_TAG, "onError(): false");

		// Reports false for every error here; a subclass overrides this to give another answer.
		return false;
	}

	public void onFinished(boolean success, long totalItemCount, int pendingItemCount){
	    mLog.d(LOG_TAG, "onFinished()");
    }

    public void onNotDuplicate() {
	    // doing nothing.
    }

	public void onOutOfSpace() {
        mLog.d(LOG_TAG, "onOutOfSpace()");
    }

    @Override
	public void onPartTransferred(int partIndex) {
	}

	public void onProgressChange(long itemBytesAmount, long downloadedItemsByteAmount,
			long byteCountInSec, long initialByteAmount, int itemsTransferred,
			int transferedPercanatage) {
	}
}
