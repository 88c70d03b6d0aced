/*
 * Reacts to media table change notifications for one MediaType by asking a LatestMediaLoader for
 * an id and turning the result into a delete or insert callback on the supplied listener. An id of
 * -1 is reported as a delete and -2 is ignored. Any other id causes the latest item to be loaded
 * and reported as an insert, unless its URI contains the application's asset folder. Instances are
 * built through the assisted Factory, which takes the handler, listener and media type, while the
 * other collaborators come from injection. The same handler and listener are also passed to the
 * loader.
 */
package com.minonia.mobilecomponents.android.assetscanner.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

public class MediaTableObserver extends ContentObserver {

    private static final String LOG_TAG = "MediaTableObserver";
    protected LatestMediaLoader mLatestMediaLoader;
    private final OnMediaEventListener onMediaEventListener;
    private final Log mLog;
    private final MediaType mMediaType;
    private final AssetScannerConfigurable assetScannerConfigurable;

    /**
     * Callback method when the media is changed; the latest media is loaded and the
     * media change event is invoked on {@link MediaTableObserver#onMediaEventListener}
     *
     * @param selfChange boolean: true if this is a self-change notification.
     */
    @Override
    public void onChange(boolean selfChange) {
        // Both overloads end in the same path; the URI is only logged, so a null here changes
        // nothing.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {

        mLog.d(LOG_TAG, "onChange(%b, %s)", selfChange, uri);
        // Any Throwable from the loader or the listener is logged and swallowed, so a failure
        // inside this block does not reach the code that dispatched the notification.
        try {
            /* if latest Id is present let's fire a latest media retrieval and notify only if
             * it's inserted media and notify delete/ update when the id is -1
             */
            final long id = mLatestMediaLoader.getId(mMediaType, false);

            mLog.d(LOG_TAG, "onChange(), id: %d", id);

            if (-1L == id) {
                mLog.d(LOG_TAG, "onChange(), %s, delete / update happens", mMediaType);
                if (onMediaEventListener != null) {
                    onMediaEventListener.onMediaDelete(mMediaType);
                }

            } else if (-2L == id) {
                mLog.d(LOG_TAG, "onChange(), %s, do nothing", mMediaType);
            } else {
                // Only reached for an id other than -1 and -2; a null item produces no callback at
                // all, not even a delete.
                AssetFolderItem item = mLatestMediaLoader.getLatestMedia(mMediaType);
                mLog.d(LOG_TAG, "onChange(), item: %s", item);
                if (item != null) {
                    mLog.d(LOG_TAG, "%s, insert happens, id: %d, item.fileSize: %d", mMediaType, id, item.getFileSize());
                    // Example: with an asset folder of "AppAssets", an item whose URI string
                    // contains "AppAssets" is logged as an insert but not passed to the listener.
                    if (null != onMediaEventListener && !shouldIgnoreMediaInsert(item.getUri())) {
                        onMediaEventListener.onMediaInsert(mMediaType, item);
                    }
                }
            }
        } catch (Throwable e) {
            mLog.e(LOG_TAG, e.getMessage(), e);
        }
    }

    @AssistedInject
    public MediaTableObserver(
            Context context,
            LocalDescriptionFactory localDescriptionFactory,
            LocalDescriptionHelper localDescriptionHelper,
            Log log,
            MediaStoreHelper mediaStoreHelper,
            AssetScannerConfigurable assetScannerConfigurable,
            @Assisted Handler handler,
            @Assisted OnMediaEventListener onMediaEventListener,
            @Assisted MediaType mediaType
    ) {
        super(handler);
        this.mMediaType = mediaType;
        this.onMediaEventListener = onMediaEventListener;
        this.assetScannerConfigurable = assetScannerConfigurable;
        this.mLog = log;
        // The loader is built from the same handler, listener and configuration, so it shares them
        // with this observer.
        mLatestMediaLoader = new LatestMediaLoader(context, handler, localDescriptionFactory, localDescriptionHelper, log, onMediaEventListener, mediaStoreHelper, assetScannerConfigurable);
    }

    /**
     * Matches a substring of the URI's string form rather than checking a path prefix. An empty or
     * null asset folder, or a null URI, means nothing is ignored.
     */
    private boolean shouldIgnoreMediaInsert(@Nullable Uri uri) {
        String filePath = assetScannerConfigurable.getApplicationAssetFolder();
        if (uri != null && !TextUtils.isEmpty(filePath)) {
            String itemPath = uri.toString();
            mLog.d(LOG_TAG, "shouldIgnoreMediaInsert(), itemPath: %s applicationAssetFolder: %s", itemPath, filePath);
            if (itemPath.contains(filePath)) {
                return true;
            }
        }
        return false;
    }

    @AssistedFactory
    public interface Factory {

        /**
         * Supplies the three per-instance arguments; the constructor's other parameters are filled
         * in by injection.
         */
        MediaTableObserver create(Handler handler, OnMediaEventListener onMediaEventListener, MediaType mediaType);
    }

    @SuppressWarnings("WeakerAccess")
    public interface OnMediaEventListener {

        void onMediaDelete(MediaType type);

        void onMediaInsert(MediaType type, AssetFolderItem item);
    }
}
