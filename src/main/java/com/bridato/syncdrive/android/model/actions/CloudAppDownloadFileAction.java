/*
 * Represents one download action that carries its own process-wide numeric id and can switch its
 * local file store to the private-folder database. Construction passes every dependency except the
 * private-folder database provider up to DownloadFileAction, keeps that provider, then takes the
 * next id from a shared static counter. Callers identify the action by getId and getActionType,
 * read the inherited bundle and schedule work on the inherited handler. Once a description item is
 * set, updateLocalFileDao makes private items use the private-folder store.
 */
package com.bridato.syncdrive.android.model.actions;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import javax.inject.Inject;
import javax.inject.Provider;

public class CloudAppDownloadFileAction extends DownloadFileAction implements CloudAppFileAction {

    /**
     * Shared by all instances; holds the id the next action will receive, starting at 1.
     */
    private static int mLastUsedId = 1;

    private final int mId;
    private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

    @Inject
    public CloudAppDownloadFileAction(LocalFileDao local_file_dao, Log log, Converter converter,
                                      TypeRecognizationUtils typeRecognizationUtils, DownloadDescriptionItemHolder downloadDescriptionItemHolder,
                                      ApiConfigManager apiConfigManager, DownloadQueue downloadQueue,
                                      DataStorage dataStorage, FileDownloadController fileDownloadController, ThumbnailCacheManager thumbnailCacheManager,
                                      Context context, WindowManager windowManager,
                                      PreferencesEndPoint preferencesEndPoint, DigitalVaultRestoreService digitalVaultRestoreService,
                                      RestoreSdk restoreSdk, PermissionManager permissionManager, MediaRestoreFolderItemSource.Factory mediaRestoreFolderItemSourceFactory,
                                      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
        super(local_file_dao, log, converter, typeRecognizationUtils, downloadDescriptionItemHolder, apiConfigManager,
                downloadQueue, dataStorage, fileDownloadController, thumbnailCacheManager, context, windowManager,
                preferencesEndPoint, digitalVaultRestoreService, restoreSdk, permissionManager, mediaRestoreFolderItemSourceFactory);
        this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
        // Ids follow construction order, so the first action built gets 1, the second 2, and so
        // on.
        mId = generateId();
    }

    /**
     * Synchronized on the class so actions built on different threads never read the same counter
     * value; the post-increment returns the old value and then advances it.
     */
    private static synchronized int generateId(){
        return mLastUsedId++;
    }

    @Override
    public int getActionType() {
        return CloudAppFileAction.DOWNLOAD_ACTION;
    }

    @Override
    public Bundle getBundle() {
        // Returns the bundle field inherited from the parent action.
        return mBundle;
    }

    public int getId() {
        return mId;
    }

    public void postToHandler(Runnable runnable, long delay) {
        // The runnable and delay go straight to the inherited handler; this class keeps no record
        // of what was posted.
        mHandler.postDelayed(runnable, delay);
    }

    @Override
    public void updateLocalFileDao() {
        // With no description item, or a non-private one, the DAO passed to the constructor stays
        // in use; the provider is only asked for the database when a private item needs it.
        if (mDescriptionItem != null && mDescriptionItem.isPrivateItem()) {
            localFileDao = privateFolderLocalCacheDatabaseProvider.get();
        }
    }
}
