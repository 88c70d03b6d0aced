/*
 * Checks whether a DescriptionItem has a usable local copy and reports the result to a
 * LocalCacheValidatorListener, together with the context item id and tag. validate(item) derives a
 * value type from the item's extension. validate(item, type) sends a GET ValueLoadRequest keyed by
 * the item uid to the ThumbnailCacheManager, and the answer comes back through
 * mLoadResponseListener. A returned path is accepted only if the file exists and, in
 * download-checking mode, does not start with the preview folder; an accepted path is stored on
 * the item. The callback reads mItem, mTag and the mode when the answer arrives, so set the tag
 * and mode before validate and keep one item in flight per validator.
 */
package com.bridato.syncdrive.android.model.visitor;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

public class LocalCacheValidator {

    private static final String LOG_TAG = "LocalCacheValidator";

    private final TypeRecognizationUtils mTypeRecognizationUtils;

    private final Log mLog;

    private final com.minonia.mockable.java.lang.ThreadUtils mThreadUtils;

    private ThumbnailCacheManager thumbnailCacheManager;

    /** Listener to notify when cache validation is complete. */
    private LocalCacheValidatorListener mListener;

    /**
     * Chooses LOCAL_PATH_ONLY for the request and turns on the preview-folder rejection in
     * onLoadResponse.
     */
    protected boolean mIsForDownloadChecking;

    private DescriptionItem mItem;

    /**
     * Fixed at construction and passed back unchanged with every listener callback.
     */
    private int mContextItemId;

    /**
     * Read once from DataStorage in the constructor; later changes are not picked up.
     */
    private String mPreviewFolder;

    /**
     * Opaque to this class; read when a callback fires, not when validate is called.
     */
    private Object mTag;

    private final LocalFileDao localFileDao;

    private final LocalFileManager localFileManager;

    protected ThumbnailCacheManager.OnLoadResponseListener mLoadResponseListener = new ThumbnailCacheManager.OnLoadResponseListener() {

        @Override
        public void onLoadError(ThumbnailCacheManager.LoadRequest pRequest,
                Throwable pError) {
            // Any load error, whatever the throwable, is reported as no local cache.
            mLog.d(LOG_TAG, "not cached, cT: %s", pRequest.getKey());
            if (mListener != null) {
                mListener.onNoLocalCache(mContextItemId, mItem, mTag);
            } else {
                mLog.w(LOG_TAG, "onLoadError, mListener is null");
            }
        }

        @Override
        public void onLoadResponse(ThumbnailCacheManager.LoadRequest pRequest, String pValue) {
            mLog.d(LOG_TAG, "cached, {cT, v}: {%s, %s}", pRequest.getKey(), pValue);
            if (mListener != null) {
                // Example with preview folder /p: in download mode, /p/a.jpg is rejected even
                // though it exists, and /d/a.jpg is accepted only if fileExists returns true.
                // Outside download mode only existence counts. The isEmpty test keeps startsWith
                // from running on a null value.
                if ((mIsForDownloadChecking && !TextUtils.isEmpty(pValue) && pValue.startsWith(mPreviewFolder))
                        || !localFileManager.fileExists(pValue)) {
                    mLog.d(LOG_TAG, "file in preview folder/not exist, ignore: %s", pValue);
                    mListener.onNoLocalCache(mContextItemId, mItem, mTag);
                    return;
                }

                // The path is stored on the item before the listener runs, so the listener can
                // read it from the item.
                mItem.setLocalFilePath(pValue);
                mListener.onContainsLocalCache(mContextItemId, mItem, mTag);
            } else {
                mLog.w(LOG_TAG, "onLoadResponse, mListener is null");
            }
        }

        @Override
        public Drawable manipulateOutput(Drawable pDrawable,
                ThumbnailCacheManager.LoadRequest pRequest) {
            // Passes the drawable through unchanged.
            return pDrawable;
        }

        @Override
        public void onLoadResponse(ThumbnailCacheManager.LoadRequest pRequest, Drawable pValue) {
            // Drawable responses are not used for cache validation
        }
    };

    @AssistedFactory
    public interface Factory {

        LocalCacheValidator create(@Nullable LocalCacheValidatorListener listener, @NonNull int id);
    }

    @AssistedInject
    public LocalCacheValidator(Log log,
            com.minonia.mockable.java.lang.ThreadUtils threadUtils,
            DataStorage dataStorage,
            TypeRecognizationUtils typeRecognizationUtils,
            ThumbnailCacheManager thumbnailCacheManager,
            @Assisted @Nullable LocalCacheValidatorListener listener,
            @Assisted @NonNull int contextItemId,
            @NonNull LocalFileDao localFileDao,
            LocalFileManager localFileManager) {
        mLog = log;
        mThreadUtils = threadUtils;
        mListener = listener;
        mTypeRecognizationUtils = typeRecognizationUtils;
        this.thumbnailCacheManager = thumbnailCacheManager;
        mContextItemId = contextItemId;
        mPreviewFolder = dataStorage.getPreviewFolder();
        this.localFileDao = localFileDao;
        this.localFileManager = localFileManager;
    }

    public void validate(DescriptionItem pDescriptionItem) {
        if (pDescriptionItem == null) {
            // A null item only dumps the stack; the listener gets no callback.
            mThreadUtils.dumpStack();
        }

        if (pDescriptionItem != null) {
            // The extension decides which value type the cache is asked for.
            validate(pDescriptionItem, mTypeRecognizationUtils.getValueType(pDescriptionItem.getExtension()));
        }
    }

    public void validate(DescriptionItem pDescriptionItem,
            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType) {
        // Assigned before any check, so later callbacks report this item; a second validate before
        // the first answer arrives makes that answer report the second item.
        mItem = pDescriptionItem;
        // An item without a uid cannot be looked up, so no cache is reported at once, without a
        // request.
        if (TextUtils.isEmpty(pDescriptionItem.getItemUid())) {
            if ((mListener != null) && (mItem != null)) {
                mListener.onNoLocalCache(mContextItemId, mItem, mTag);
            } else {
                mLog.w(LOG_TAG, "validate, mListener is null");
            }
        } else {
            ThumbnailCacheManagerImpl.ValueLoadRequest request = getValueLoadRequest(
                    pDescriptionItem, valueType);
            // Download checking looks only at the local path; otherwise the request checks the
            // preview first and then the local path.
            request.setImageValueCheckType(mIsForDownloadChecking
                    ? ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.LOCAL_PATH_ONLY
                    : ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.PREVIEW_THEN_LOCAL);
            request.setTag(pDescriptionItem);
            thumbnailCacheManager.loadValue(request);
        }
    }

    public ThumbnailCacheManagerImpl.ValueLoadRequest getValueLoadRequest(
            DescriptionItem item,
            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType type) {
        // The item uid is the cache key, and the item size goes into the request along with the
        // shared response listener.
        return new ThumbnailCacheManagerImpl.ValueLoadRequest(item.getItemUid(), type,
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET, null,
                item.getSize(), mLoadResponseListener, localFileDao);
    }

    public interface LocalCacheValidatorListener {

        void onContainsLocalCache(int pContextItemId, DescriptionItem pItem, Object pTag);

        void onNoLocalCache(int pContextItemId, DescriptionItem pItem, Object pTag);
    }

    /**
     * Takes effect for the next request built and for any answer handled afterwards.
     */
    public void setForDownloadChecking(boolean pState) {
        mIsForDownloadChecking = pState;
    }

    public void setTag(Object pTag) {
        mTag = pTag;
    }
}
