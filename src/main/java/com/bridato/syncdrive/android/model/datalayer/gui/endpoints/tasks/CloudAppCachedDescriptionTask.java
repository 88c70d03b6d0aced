/*
 * Extends the cached task so that a query whose item type names a media selection is answered from
 * the SelectionHandler rather than the FileController, skipping the sync wait in the parent; every
 * other query takes the parent's path. clearCurrentRequests wakes threads waiting on duplicates
 * and empties both request collections.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import javax.inject.Inject;

public class CloudAppCachedDescriptionTask extends CachedDescriptionTask {

    private final SelectionHandler mSelectionHandler;

    @Inject
    public CloudAppCachedDescriptionTask(FileController fileWorker, VaultSyncManager vaultSyncManager,
                                         SelectionHandler selectionHandler, Log log) {
        super(fileWorker, vaultSyncManager, log);
        mSelectionHandler = selectionHandler;
    }

    /**
     * notifyAll runs before clear, but woken threads can only re-check once this block releases
     * the lock, by which time the set is empty, so they all proceed. Entries in mRequests are
     * dropped without cancelling their futures.
     */
    public void clearCurrentRequests() {
        synchronized (mActiveRequests) {
            mActiveRequests.notifyAll();
            mActiveRequests.clear();
        }
        mRequests.clear();
    }
    
    /**
     * @see com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTask#getDescriptionItems
     *
     */
    @Override
    public DescriptionContainer<DescriptionItem> getDescriptionItems(final ListQueryDto query,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> callback) {
        if (isAnyMediaItemSelected(query)) {
            // The count is end minus start plus one because the range is inclusive; start 0 and
            // end 19 give 20 items.
            return mSelectionHandler.getDescriptionContainer(query, query.getStartItem(),
                    query.getEndItem() - query.getStartItem() + 1);
        } else {
            return superGetDescriptionItems(query, callback);
        }
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    public DescriptionContainer<DescriptionItem> superGetDescriptionItems(ListQueryDto query,
                                                                          ListGuiCallback<DescriptionContainer<DescriptionItem>> callback) {
        // Calls the parent version, which may block waiting for a sync before fetching.
        return super.getDescriptionItems(query, callback);
    }

    @VisibleForTesting
    public boolean isAnyMediaItemSelected(ListQueryDto query) {
        // Exact, case-sensitive matches against seven type strings; calling equals on the literal
        // means a null type gives false instead of throwing.
        return "PICTURE_SELECTED".equals(query.getTypeOfItem())
                || "VIDEO_SELECTED".equals(query.getTypeOfItem())
                || "SONG_SELECTED".equals(query.getTypeOfItem())
                || "DOCUMENT_SELECTED".equals(query.getTypeOfItem())
                || "VIDEO_PLAYLIST_SELECTED".equals(query.getTypeOfItem())
                || "SONG_PLAYLIST_SELECTED".equals(query.getTypeOfItem())
                || "PICTURE_ALBUMS_SELECTED".equals(query.getTypeOfItem());
    }
}
