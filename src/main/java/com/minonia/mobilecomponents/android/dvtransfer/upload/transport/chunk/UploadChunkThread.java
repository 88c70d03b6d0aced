/*
 * Pool worker that carries per-thread upload resources: a file input stream and its channel opened
 * from a URI or path, a content manager built with the thread's callback, and the file and chunk
 * sizes each task reads. initialize must run before the thread starts, as the factory does; if
 * opening fails with a checked exception it only logs, leaving the channel null, which the
 * runnable turns into a fatal error. Interrupting cancels the content manager first, and when run
 * ends the stream and channel are closed.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Upload thread holding its own FileChannel and ContentManager.
 */
public class UploadChunkThread extends Thread {

    public static final String LOG_TAG = UploadChunkThread.class.getSimpleName();

    private final TransportCallback mCallback;

    private final String mFilePath;

    private final long mFileSize;

    private final int mChunkSize;

    private FileChannel mFileChannel;

    private ContentManager mContentManager;

    private FileInputStream mFileInputStream;
    private final Log log;
    private final MediaStoreHelper mediaStoreHelper;

    public UploadChunkThread(Runnable target, String name,
                             Log log,
                             TransportCallback callback, String filePath, long fileSize, int chunkSize,
                             MediaStoreHelper mediaStoreHelper) {
        super(target, name);
        this.log = log;
        mCallback = callback;
        mFilePath = filePath;
        mFileSize = fileSize;
        mChunkSize = chunkSize;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    public TransportCallback getCallback() {
        return mCallback;
    }

    public int getChunkSize() {
        return mChunkSize;
    }

    public ContentManager getContentManager() {
        return mContentManager;
    }

    public FileChannel getFileChannel() {
        return mFileChannel;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getFileSize() {
        return mFileSize;
    }

    /**
     * Runtime exceptions are rethrown to the caller, so the factory's newThread fails instead of
     * returning a half-set-up thread.
     */
    public void initialize(ContentManagerFactory contentManagerFactory, String filePath, Uri uri) {
        try {
            mFileInputStream = mediaStoreHelper.createFileInputStream(uri, filePath);
            mFileChannel = mFileInputStream.getChannel();
            // Created only after the file opens, so a failed open leaves the content manager null
            // too, and interrupt then skips cancelling.
            mContentManager = contentManagerFactory.create(mCallback);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // createFileInputStream is Kotlin and declares nothing, so a missing file reaches here
            // as an undeclared FileNotFoundException.
            log.e(LOG_TAG, "UploadChunkThread constructor: %s could not found file %s #mtcu", getName(), filePath, e);
        }
    }

    @Override
    public void interrupt() {
        if (mContentManager != null) {
            mContentManager.cancel();
        }
        super.interrupt();
    }

    @Override
    public void run() {
        log.d(LOG_TAG, "run(): %s before main loop #mtcu", getName());
        // For a pool thread the target is the executor's worker loop, so the cleanup below runs
        // only once this worker exits.
        super.run();
        log.d(LOG_TAG, "run(): %s after main loop #mtcu", getName());
        if (mFileInputStream != null) {
            try {
                mFileInputStream.close();
                log.d(LOG_TAG, "run(): %s: mFileInputStream closed #mtcu", getName());
            } catch (IOException e) {
                log.e(LOG_TAG, e.getClass().getName(), e);
            }
        }
        // closeChannel also clears the field, so getFileChannel returns null afterwards.
        if (mFileChannel != null) {
            try {
                closeChannel();
                log.d(LOG_TAG, "run(): %s: mFileChannel closed #mtcu", getName());
            } catch (IOException e) {
                log.e(LOG_TAG, e.getClass().getName(), e);
            }
        }
    }

    /**
     * Requires a non-null channel, or this throws NullPointerException; callers check first.
     */
    public void closeChannel() throws IOException {
        mFileChannel.close();
        mFileChannel = null;
    }
}
