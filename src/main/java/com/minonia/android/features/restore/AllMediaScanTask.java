/*
 * Scans the results of a remote document search for files in the restore repository and sorts them
 * into the photo, video, music and document lists of a MediaRestoreScanState. doInBackground
 * drives the work: it runs one search, turns each matching FileNode into a DescriptionItem and
 * passes it to scanEntry. scanEntry either adds the item to a category list or, when the item
 * already has a local file path, asks the thumbnail cache to save a link to that path. The
 * callback given through the assisted Factory receives the result in onPostExecute. Cancellation
 * clears the state, and an exception is stored in mBackgroundException; either one ends the scan
 * early.
 */
package com.minonia.android.features.restore;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.restore.model.MediaRestoreScanState;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.List;

import javax.inject.Named;
import javax.inject.Provider;

public class AllMediaScanTask extends BackgroundTask<MediaRestoreScanState> {

    private static final String LOG_TAG = "AllMediaScanTask";
    /**
     * Supplied through the assisted Factory and may be null, in which case onPostExecute only logs
     * a warning.
     */
    private final GuiCallback<MediaRestoreScanState> mCallback;
    private final ThumbnailCacheManager thumbnailCacheManager;
    private final LocalFileDao localFileDao;
    private final TypeRecognizationUtils mTypeRecognizationUtils;
    /**
     * Injected under the name repository_name_for_restore; only file nodes whose repository equals
     * this value are scanned.
     */
    private final String REPOSITORY_NAME_FOR_RESTORE;
    protected final ApiConfigManager mApiConfigManager;
    /**
     * Resolved inside doInBackground, so every run asks the provider for its search manager.
     */
    private final Provider<SearchManagerImpl> mSearchManagerProvider;
    private final RemoteDescriptionFactory mRemoteDescriptionFactory;
    /**
     * Assigned only in doInBackground's catch block; onPostExecute passes it to onError.
     */
    private Exception mBackgroundException;
    /**
     * Filled once in the constructor and matched case-insensitively against document extensions in
     * scanEntry.
     */
    private final String[] mDocumentExtensions;
    private final Log log;

    @Override
    public MediaRestoreScanState doInBackground() {
        SearchResult sr;
        // Obtained through a public non-final method, so a subclass can substitute its own state
        // object.
        MediaRestoreScanState scanState = createMediarestoreScanStateObject();
        try {
            // One search with both arguments null. The total is taken before any filtering, so
            // current can end below it: with 10 results, 3 of them from another repository,
            // current reaches at most 7.
            sr = mSearchManagerProvider.get().documentSearch(null, null);
            scanState.setTotal(sr.getTotalCount());

            List<FileNode> resultList = sr.getFiles();
            FileNode fileNode;
            if (resultList.isEmpty()) {
                return scanState;
            }
            // Consumes the list returned by getFiles from its head with remove(0). An unmodifiable
            // list would throw here and end up in the catch block.
            while (!resultList.isEmpty()) {
                // Checked before each node; the partly filled state is cleared and still returned,
                // not null.
                if (isCancelled()) {
                    log.w(LOG_TAG, "Task cancelled");
                    clearMediaStore(scanState);
                    return scanState;
                }
                fileNode = resultList.remove(0);
                // Nodes with a null repository or another repository are skipped without changing
                // current.
                if(fileNode.getRepository() != null
                        && fileNode.getRepository().equals(REPOSITORY_NAME_FOR_RESTORE)) {
                    // current is logged before it is incremented, so the first processed file
                    // appears as 0 of total.
                    log.d(LOG_TAG, "Processing file %d of %d", scanState.getCurrent(), scanState.getTotal());
                    DescriptionItem di = mRemoteDescriptionFactory.createDescription(fileNode,
                            false, localFileDao);
                    // create description item for all file types
                    if(di != null) {
                        // Only a non-null description is scanned and counted; a null one leaves
                        // current unchanged.
                        scanEntry(scanState, di);
                        scanState.setCurrent(scanState.getCurrent()+1);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception ends the scan, including the RuntimeException that scanEntry throws
            // for an unknown item class; the state built so far is returned.
            log.e(LOG_TAG, "Failed to restore", e);
            mBackgroundException = e;
            return scanState;
        }

        return scanState;
    }

    @Override
    public void onPostExecute(MediaRestoreScanState result) {
        // A non-null result goes to onSuccess; onError is used only for a null result, together
        // with the stored exception.
        if (mCallback != null) {
            if (result != null) {
                mCallback.onSuccess(result);
            } else {
                mCallback.onError(mBackgroundException);
            }
        } else {
            log.w(LOG_TAG, "callback is null");
        }
    }

    @AssistedInject
    public AllMediaScanTask(Log log,
                            ApiConfigManager apiConfig,
                            Provider<SearchManagerImpl> searchManagerImpl,
                            RemoteDescriptionFactory remoteDescriptionFactory,
                            ThumbnailCacheManager thumbnailCacheManager,
                            TypeRecognizationUtils typeRecognizationUtils,
                            @Named("repository_name_for_restore")
                            String repositoryNameForRestore,
                            LocalFileDao localFileDao,
                            CoroutineContextProvider contextProvider,
                            @Nullable @Assisted GuiCallback<MediaRestoreScanState> callback) {
        // The coroutine context provider goes to BackgroundTask; all other arguments are kept in
        // fields.
        super(contextProvider);
        mApiConfigManager = apiConfig;
        mSearchManagerProvider = searchManagerImpl;
        mRemoteDescriptionFactory = remoteDescriptionFactory;
        this.thumbnailCacheManager = thumbnailCacheManager;
        mTypeRecognizationUtils = typeRecognizationUtils;
        REPOSITORY_NAME_FOR_RESTORE = repositoryNameForRestore;
        mCallback = callback;
        // Read only here; scanEntry uses this array rather than asking ApiConfigManager again.
        mDocumentExtensions = mApiConfigManager.getDocumentFileExtensions();
        this.localFileDao = localFileDao;
        this.log = log;
    }

    // Triggers a thumbnail link save of the given parameters
    private void fixLink(DescriptionItem descriptionItem, String filePath) {
        // Builds a SAVE-mode request keyed by the item uid, with the value type derived from the
        // extension, plus the given local path and the item size, and passes it to the thumbnail
        // cache.
        ThumbnailCacheManagerImpl.ValueLoadRequest req = new ThumbnailCacheManagerImpl.ValueLoadRequest(descriptionItem.getItemUid(),
                mTypeRecognizationUtils.getValueType(descriptionItem.getExtension()),
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE, filePath,
                descriptionItem.getSize(), null, localFileDao);
        thumbnailCacheManager.loadValue(req);
    }

    //Check if a path already exist for the given description item.
    private boolean isDuplicateFile(DescriptionItem descriptionItem) {

        // An item counts as a duplicate only when its description already carries a local file
        // path; name and size are logged but never compared.
        log.d(LOG_TAG, "isDuplicateFile: %s, %d", descriptionItem.getFileName(), descriptionItem.getFileSize());
        boolean duplicate = descriptionItem.getLocalFilePath() != null;
        log.d(LOG_TAG, "isDuplicateFile: %s", duplicate);
        return duplicate;
    }

    private void scanEntry(MediaRestoreScanState state, DescriptionItem descriptionItem) {
        // Stays false unless a listed kind of item already has a local path; unsupported documents
        // and NotSupportedDescriptionItem never trigger a link save.
        boolean shouldFixLink = false;
        if (descriptionItem instanceof PictureDescriptionItem) {
            // An IllegalArgumentException from the duplicate check or from the add is logged, and
            // the item is dropped with shouldFixLink left false.
            try {
                boolean duplicate = isDuplicateFile(descriptionItem);
                if (!duplicate) {
                    state.getPhotos().add(descriptionItem);
                } else {
                    shouldFixLink = true;
                }
            } catch (IllegalArgumentException e) {
                log.d(LOG_TAG, "scanEntry error", e);
            }
        } else if (descriptionItem instanceof MovieDescriptionItem) {
            try {
                boolean duplicate = isDuplicateFile(descriptionItem);
                if (!duplicate) {
                    state.getVideos().add(descriptionItem);
                } else {
                    shouldFixLink = true;
                }
            } catch (IllegalArgumentException e) {
                log.d(LOG_TAG, "scanEntry error", e);
            }
        } else if (descriptionItem instanceof SongDescriptionItem) {
            try {
                boolean duplicate = isDuplicateFile(descriptionItem);
                if (!duplicate) {
                    state.getMusic().add(descriptionItem);
                } else {
                    shouldFixLink = true;
                }
            } catch (IllegalArgumentException e) {
                log.d(LOG_TAG, "scanEntry error", e);
            }
        } else if (descriptionItem instanceof DocumentDescriptionItem) {
            log.d(LOG_TAG, "Found document: %s", descriptionItem.getFileName());
            boolean supported = false;
            // The extension is the text after the last dot, compared ignoring case: Report.PDF
            // yields PDF, which matches a configured pdf, while a name with no dot is never
            // supported.
            int lastDotIndex = descriptionItem.getFileName().lastIndexOf('.');
            if (-1 != lastDotIndex) {
                String extension = descriptionItem.getFileName().substring(lastDotIndex + 1);
                for (String supportedExtension : mDocumentExtensions) {
                    if (extension.equalsIgnoreCase(supportedExtension)) {
                        supported = true;
                        log.d(LOG_TAG, "Found document with supported extension: %s", descriptionItem.getFileName());
                        break;
                    }
                }
            }
            if (supported) {
                try {
                    boolean duplicate = isDuplicateFile(descriptionItem);
                    if (!duplicate) {
                        state.getDocuments().add(descriptionItem);
                    } else {
                        shouldFixLink = true;
                    }
                } catch (IllegalArgumentException e) {
                    log.d(LOG_TAG, "scanEntry error", e);
                }
            } else {
                // Unsupported documents are only logged; they are neither listed nor linked.
                shouldFixLink = false;
                log.d(LOG_TAG, "Found document without supported extension: %s", descriptionItem.getFileName());
            }
        } else if (descriptionItem instanceof NotSupportedDescriptionItem) {
                // Logged together with its download URL and otherwise ignored.
                log.w(LOG_TAG, "NotSupportedDescriptionItem: %s, %s, %s",
                  descriptionItem.getFileName(), descriptionItem.getFileType(),
                  descriptionItem.getDownloadUrl(mApiConfigManager));
        } else {
            // Thrown for any other DescriptionItem subclass; doInBackground catches it, records it
            // and returns early.
            throw new RuntimeException(String.format("Unhandled descriptionItem class: %s", descriptionItem.getClass().getName()));
        }
        // Runs after the type checks, reusing the local path that marked the item as a duplicate.
        if (shouldFixLink) {
            fixLink(descriptionItem, descriptionItem.getLocalFilePath());
        }
    }

    /**
     * for unit tests
     */
    @VisibleForTesting
    public void clearMediaStore(MediaRestoreScanState state) {
        // Called by doInBackground on cancellation and exposed so tests can call it directly.
        state.clear();
    }

    /**
     * @return a new MediaRestoreScanState object
     */
    public MediaRestoreScanState createMediarestoreScanStateObject() {
        // Each call returns a new state object, so separate runs do not share lists.
        return new MediaRestoreScanState();
    }

    @AssistedFactory
    public interface Factory {
        /**
         * Only the nullable callback is given at creation; every other constructor argument comes
         * from injection.
         */
        AllMediaScanTask create(@Nullable GuiCallback<MediaRestoreScanState> callback);
    }
}
