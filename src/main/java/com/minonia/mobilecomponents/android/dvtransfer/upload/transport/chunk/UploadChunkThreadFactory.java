/*
 * Builds the pool's worker threads, each an UploadChunkThread given the same file, sizes, callback
 * and media helper, and opens each one's file and content manager before handing it back. Each
 * created thread is kept through a weak reference, so pause and resume reach the content managers
 * of threads still alive, and entries for collected threads are dropped during that walk. Thread
 * names join a per-factory pool number with a per-factory thread counter.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadChunkThreadFactory implements ThreadFactory {

    /**
     * Static, so every factory takes the next pool number in creation order, starting at 1.
     */
    private static final AtomicInteger mPoolNumber = new AtomicInteger(1);
    private final Log log;
    private final AtomicInteger mThreadNumber = new AtomicInteger(1);

    private final ArrayList<WeakReference<Thread>> mThreads = new ArrayList<>();

    /**
     * First factory's threads are named "chunk-upload-pool-1-thread-1",
     * "chunk-upload-pool-1-thread-2" and so on.
     */
    private final String mNamePrefix =
            "chunk-upload-pool-" + mPoolNumber.getAndIncrement() + "-thread-";

    private final ContentManagerFactory mContentManagerFactory;

    private final TransportCallback mCallback;

    private final String mFilePath;
    private final Uri uri;

    private final long mFileSize;

    private final int mChunkSize;

    private final MediaStoreHelper mediaStoreHelper;

    public UploadChunkThreadFactory(Log log, ContentManagerFactory contentManagerFactory,
                                    TransportCallback callback, String filePath, Uri uri,
                                    long fileSize, int chunkSize, MediaStoreHelper mediaStoreHelper) {
        this.log = log;
        this.mContentManagerFactory = contentManagerFactory;
        this.mCallback = callback;
        this.mFilePath = filePath;
        this.mFileSize = fileSize;
        this.mChunkSize = chunkSize;
        this.uri = uri;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * Walks backward so removing index i does not shift entries not yet visited. The cast holds
     * because only newThread adds to the list; threads without a content manager are skipped.
     */
    private void doPause(boolean pause) {
        synchronized (mThreads) {
            for (int i = mThreads.size() - 1; i >= 0; --i) {
                final Thread thread = mThreads.get(i).get();
                if (thread != null) {
                    final UploadChunkThread chunkThread = (UploadChunkThread) thread;
                    final ContentManager contentManager = chunkThread.getContentManager();
                    if (contentManager != null) {
                        if (pause) {
                            contentManager.onPaused();
                        } else {
                            contentManager.onResumed();
                        }
                    }
                } else {
                    mThreads.remove(i);
                }
            }
        }
    }

    public UploadChunkThread createUploadChunkThread(Runnable runnable) {
        return new UploadChunkThread(runnable, mNamePrefix + mThreadNumber.getAndIncrement(),
            log,
            mCallback, mFilePath, mFileSize, mChunkSize, mediaStoreHelper);
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        // The list lock also covers initialize, so a pause or resume waits until the new thread
        // has opened its file and content manager.
        synchronized (mThreads) {
            final UploadChunkThread thread = createUploadChunkThread(runnable);
            thread.initialize(mContentManagerFactory, mFilePath, uri);
            // A new Thread inherits daemon status and priority from the thread that creates it, so
            // both are reset to fixed values here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (Thread.NORM_PRIORITY != thread.getPriority()) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            mThreads.add(new WeakReference<>(thread));
            return thread;
        }
    }


    public void pause() {
        doPause(true);
    }

    public void resume() {
        doPause(false);
    }
}
