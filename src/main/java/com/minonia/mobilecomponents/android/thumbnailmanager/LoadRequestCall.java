/*
 * Runs one thumbnail cache request on a worker thread as a Callable. The call first waits on the
 * shared activeRequests set until no equal request is registered, then registers its own, does the
 * value work, and in a finally block removes it, wakes waiting calls, updates the state counter
 * and recycles a poolable request. Value requests are saved, looked up by preview or local path,
 * or removed through ThumbnailLocalFileDao. For video images with no stored path, a JPEG frame is
 * written into previewFolder. Results and failures reach the caller through the request's
 * listener, and call() touches activeRequests only while holding its monitor.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.ObjectArray;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception.ThumbnailException;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class LoadRequestCall implements Callable<ThumbnailCacheManagerImpl.LoadRequest> {
    // supported types: IMAGE, VIDEO
    static final EnumSet<ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType>
            SUPPORTED_FOR_LOCAL_THUMBNAIL_GENERATION = EnumSet.of(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);

    private final ThreadUtils threadUtils;
    private final ThumbnailLocalFileDao thumbnailLocalFileDao;
    private final LocalThumbnailsFactory localThumbnailsFactory;
    private final Log log;

    /**
     * Joined to the hashed key and ".jpg" with no separator added, so it must end in a path
     * separator: "/cache/previews/" plus "ab12" gives "/cache/previews/ab12.jpg".
     */
    private final String previewFolder;
    /**
     * Shared by every call built with the same set; contains() and remove() use the request's
     * equals, so equal requests run one after another. The set is also the monitor used for wait
     * and notifyAll.
     */
    private final Set<ThumbnailCacheManagerImpl.LoadRequest> activeRequests;
    private final ThumbnailCacheManagerImpl.LoadRequest requestReference;

    /**
     * The DAO, the shared set, the request and the preview folder are supplied per call, while the
     * thread utilities, thumbnail factory and log are injected.
     */
    @AssistedFactory
    public interface LoadRequestCallFactory {
        LoadRequestCall create(@Nullable ThumbnailLocalFileDao thumbnailLocalFileDao,
                               Set<ThumbnailCacheManagerImpl.LoadRequest> activeRequests,
                               ThumbnailCacheManagerImpl.LoadRequest requestReference,
                               String previewFolder
        );
    }

    @AssistedInject
    public LoadRequestCall(final ThreadUtils threadUtils,
                           final LocalThumbnailsFactory localThumbnailsFactory,
                           final Log log,
                           @Assisted @Nullable final ThumbnailLocalFileDao thumbnailLocalFileDao,
                           @Assisted final Set<ThumbnailCacheManagerImpl.LoadRequest> activeRequests,
                           @Assisted final ThumbnailCacheManagerImpl.LoadRequest requestReference,
                           @Assisted final String previewFolder
    ) {
        this.threadUtils = threadUtils;
        this.thumbnailLocalFileDao = thumbnailLocalFileDao;
        this.localThumbnailsFactory = localThumbnailsFactory;
        this.log = log;
        this.activeRequests = activeRequests;
        this.requestReference = requestReference;
        this.previewFolder = previewFolder;
    }

    @Override
    public ThumbnailCacheManagerImpl.LoadRequest call() {
        // Stage 1 is written before any blocking and stage 2 only after registration, so the
        // counter shows whether this call is still waiting for an equal request.
        requestReference.getRequestState().set(1);

        // making sure that the same request is not processed by two calls at a time
        synchronized (activeRequests) {
            // Rechecked in a loop because notifyAll wakes every waiter and only one of them can
            // register before the others must wait again.
            while (activeRequests.contains(requestReference)) {
                try {
                    // wait() releases the set's monitor, which lets the call holding the equal
                    // request enter its finally block and remove it.
                    activeRequestsWait();
                } catch (InterruptedException e) {
                    // The request was never added to the set, so it returns here without the
                    // removal and notifyAll in the finally block below.
                    log.d(TAG, "interrupted: %s, requestReference: %s", e, requestReference);
                    // dispose of the request and restore the thread's interrupted state
                    return recycleAndReturnRequest();
                }
            }
            // Added while the monitor is still held, so the contains check and the insertion act
            // as one step for all calls sharing the set.
            activeRequests.add(requestReference);
        }

        requestReference.getRequestState().set(2);
        try {
            // keep the request out of the pool while it is being processed
            if (requestReference instanceof Poolable) {
                ((ThumbnailCacheManagerImpl.PoolableLoadRequest) requestReference).setNotPoolable();
            }

            // only value requests are handled here
            final ThumbnailCacheManagerImpl.RequestMode requestMode = requestReference.getRequestMode();
            // Other modes do no work here but still pass through the finally cleanup.
            if (ThumbnailCacheManagerImpl.RequestMode.VALUE == requestMode) {
                loadValue();
            }
        } catch (Throwable t) {
            // Any Throwable from loadValue, Errors included, is logged and handed to the listener
            // instead of escaping call().
            log.e(TAG, "error handling requestReference.key: %s, %s", t, requestReference.mKey, requestReference);
            final ThumbnailCacheManager.OnLoadResponseListener listener = requestReference.getListener();
            if (listener != null) {
                listener.onLoadError(requestReference, t);
            }
            // Only this path writes state 3, which the finally block then turns into 4.
            requestReference.getRequestState().set(3);
        } finally {
            // notifyAll must run while the monitor is held, and removal comes first so woken
            // callers find the request gone. A successful call leaves state 2.
            synchronized (activeRequests) {
                removeActiveRequest();
                activeRequests.notifyAll();
                markTheRequestAsFinishedIfNecessary();
                // Recycling happens only after removal, so a recycled request is never still
                // listed in the set.
                recyclePoolIfPoolable();
            }
        }
        return requestReference;
    }

    /**
     * Chooses the work by ValueRequestMode: SAVE stores the given value, GET looks up a path, and
     * any other mode removes the entry. Afterwards a non-null value goes to onLoadResponse and a
     * null one to onLoadError, so a removal, which leaves value null, is reported through
     * onLoadError.
     */
    private synchronized void loadValue() {
        ThumbnailCacheManagerImpl.ValueLoadRequest loadRequest = (ThumbnailCacheManagerImpl.ValueLoadRequest) requestReference;
        // getting value
        final String originalKey = loadRequest.getOriginalKey();
        String value = null;
        if (ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE == loadRequest.getmRequestMode()) {
            value = loadRequest.getValue();
            // The file's real length replaces the request's size only when the value names an
            // existing file.
            long size = getSize(value, loadRequest.getSize());
            thumbnailLocalFileDao.saveValue(loadRequest.getValuePrefix(), originalKey, value, size);
        } else if (ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET == loadRequest.getmRequestMode()) {
            // IMAGE and IMAGE_FOR_VIDEO share the preview/local lookup; every other type takes the
            // plain lookup below.
            if (ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE == loadRequest.getValueType() || ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE_FOR_VIDEO == loadRequest.getValueType()) {
                // preview path only, local path only, or preview path falling back to local path
                if (ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.PREVIEW_PATH_ONLY == loadRequest.getImageValueCheckType()) {
                    // Each lookup follows its update call and reads getValuePrefix() afresh, so
                    // the prefix passed to the DAO is whatever the update left on the request.
                    loadRequest.updateToPreviewPath();
                    value = thumbnailLocalFileDao.getLocalFilePath(loadRequest.getValuePrefix(), originalKey).getPath();
                } else if (ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.LOCAL_PATH_ONLY == loadRequest.getImageValueCheckType()) {
                    loadRequest.updateToLocalPath();
                    value = thumbnailLocalFileDao.getLocalFilePath(loadRequest.getValuePrefix(), originalKey).getPath();
                    log.d(ThumbnailCacheManagerImpl.LoadRequest.class.getName(), "File path: %s", value);
                } else {
                    loadRequest.updateToPreviewPath();
                    value = thumbnailLocalFileDao.getLocalFilePath(loadRequest.getValuePrefix(), originalKey).getPath();
                    // TextUtils.isEmpty treats null and "" alike, so either result from the
                    // preview lookup triggers the local lookup.
                    if (TextUtils.isEmpty(value)) {
                        loadRequest.updateToLocalPath();
                        value = thumbnailLocalFileDao.getLocalFilePath(loadRequest.getValuePrefix(), originalKey).getPath();
                    }
                }
                // With no stored image for a video, the video's own file is found under the key
                // built from the VIDEO type, and a frame is rendered from it.
                if (TextUtils.isEmpty(value) && ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE_FOR_VIDEO == loadRequest.getValueType()) {
                    // fall back to generating a thumbnail from the video file
                    String localKey = ThumbnailCacheManagerImpl.ValueLoadRequest.buildKey(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);
                    value = thumbnailLocalFileDao.getLocalFilePath(localKey, originalKey).getPath();
                    if (!TextUtils.isEmpty(value)) {
                        Bitmap bitmap = localThumbnailsFactory.createVideoThumbnail(value);
                        if (bitmap != null) {
                            File previewFile = new File(previewFolder + (loadRequest.mHashedKey + ".jpg"));
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(previewFile);
                                // Quality 100; a false result is turned into an IOException so it
                                // shares the delete-and-null cleanup below.
                                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                                    // something failed, so lets destroy our local copy
                                    throw new IOException();
                                }
                                // Closed before length() is read, so the saved size counts every
                                // flushed byte.
                                out.close();
                                value = previewFile.getAbsolutePath();
                                // Records the new JPEG under the request's current prefix and
                                // original key, so a later GET can find it as a stored path.
                                thumbnailLocalFileDao.saveValue(loadRequest.getValuePrefix(), loadRequest.getOriginalKey(), value, previewFile.length());
                            } catch (IOException e) {
                                // A null value makes the caller report onLoadError, and the partly
                                // written file is deleted.
                                value = null;
                                com.minonia.android.util.IOUtils.closeQuietly(out);
                                previewFile.delete();
                            } finally {
                                com.minonia.android.util.IOUtils.closeQuietly(out);
                            }
                        } else {
                            // no thumbnail could be generated from the video
                            value = null;
                        }
                    }
                }
            } else {
                // Other value types use the request's prefix as it stands, with no preview or
                // local switch.
                value = thumbnailLocalFileDao.getLocalFilePath(loadRequest.getValuePrefix(), originalKey).getPath();
            }
        } else {
            // Reached for any mode that is neither SAVE nor GET.
            thumbnailLocalFileDao.removeValue(loadRequest.getValuePrefix(), originalKey);
        }

        if (value != null && requestReference.getListener() != null) {
            requestReference.getListener().onLoadResponse(requestReference, value);
        } else if (requestReference.getListener() != null) {
            requestReference.getListener().onLoadError(requestReference, new ThumbnailException("operation failed"));
        } else {
            log.w(TAG, "load value, listener is null");
        }
    }

    private static final String TAG = "ContentValues";

    /**
     * Restores the interrupt flag, which catching InterruptedException cleared, so the executor
     * still sees the interruption. The state stays at 1.
     */
    private ThumbnailCacheManagerImpl.LoadRequest recycleAndReturnRequest() {
        if (requestReference instanceof Poolable) {
            ((Poolable) requestReference).recycle();
        }
        threadUtils.currentThread().interrupt();
        return requestReference;
    }

    /**
     * The caller must hold the activeRequests monitor, otherwise wait() throws
     * IllegalMonitorStateException.
     */
    public void activeRequestsWait() throws InterruptedException {
        activeRequests.wait();
    }

    @NonNull public File getFile(String value) {
        return new File(value);
    }

    /**
     * For a value naming an existing 2048-byte file and a size of 0, the result is 2048. For an
     * empty value or a missing file, the given size comes back unchanged.
     */
    public long getSize(String value, long size) {
        if (!TextUtils.isEmpty(value)) {
            File file = getFile(value);
            if (file.exists()) {
                size = file.length();
            }
        }
        return size;
    }

    /**
     * True only when scaling is asked for and a dimension differs: with 200x200 expected, a
     * 200x150 bitmap gives true. The bitmap must be non-null.
     */
    public boolean isThumbnailNeeded(ThumbnailCacheManagerImpl.ImageLoadRequest imageLoadRequest, Bitmap bitmap) {
        return imageLoadRequest.isToScaleIfCached() && (bitmap.getWidth() != imageLoadRequest.getExpectedWidth() || bitmap.getHeight() != imageLoadRequest.getExpectedHeight());
    }

    /**
     * Delivers only when both the drawable and the bitmap are present. The listener may swap the
     * drawable through manipulateOutput before onLoadResponse receives it.
     */
    public void loadResponse(String value, ThumbnailCacheManagerImpl.ImageLoadRequest imageLoadRequest, Drawable bitmapDrawable, Bitmap data) {
        if (bitmapDrawable != null && data != null) {
            final ThumbnailCacheManager.OnLoadResponseListener listener = requestReference.getListener();
            if (listener != null) {
                // Keeps the request out of the pool while the listener holds it.
                imageLoadRequest.setNotPoolable();
                bitmapDrawable = listener.manipulateOutput(bitmapDrawable, requestReference);
                listener.onLoadResponse(requestReference, bitmapDrawable);
            } else {
                log.w(TAG, "key: %s, listener: %s", value, requestReference.getListener());
            }
        } else {
            log.w(TAG, "key: %s, data: %s, bitmapDrawable: %s", value, data, bitmapDrawable);
        }
    }

    public void markTheRequestAsFinishedIfNecessary() {
        // mark the requestReference as finished if previous value was the error state
        if (3 == requestReference.getRequestState().get()) {
            requestReference.getRequestState().set(4);
        }
    }

    /**
     * Marks the request poolable before recycling, undoing the setNotPoolable done in call(). The
     * request must be a PoolableLoadRequest or the cast throws.
     */
    public void recyclePool() {
        ((ThumbnailCacheManagerImpl.PoolableLoadRequest) requestReference).setPoolable();
        ((ThumbnailCacheManagerImpl.PoolableLoadRequest) requestReference).recycle();
    }

    public void recyclePoolIfPoolable() {
        if (requestReference instanceof ThumbnailCacheManagerImpl.PoolableLoadRequest) {
            recyclePool();
        }
    }

    /**
     * A missing entry is logged with the set's size and contents rather than raising an error.
     */
    public void removeActiveRequest() {
        if (!activeRequests.remove(requestReference)) {
            log.w(TAG, "requestReference is not remove! %s, mActiveRequests.size: %d, remains: %s", requestReference, activeRequests.size(), new ObjectArray(activeRequests.toArray()));
        }
    }
}
