/*
 * Singleton LocalMediaManager that forwards its seventeen dependencies unchanged to the parent and
 * adds two behaviours. refreshPendingMediaCounts starts a media store scan only when none is in
 * progress. The inner CloudAppMediaStoreScanner fills item lists with local photos and videos
 * obtained from an AssetScannerSdkManager, using the scanner's list query. The SDK manager is
 * taken from its Provider inside each scanner call, so it is resolved only when media is actually
 * fetched.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import java.util.List;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppLocalMediaManager extends LocalMediaManager {

    private static final String LOG_TAG = CloudAppLocalMediaManager.class.getSimpleName();

    @Inject
    public CloudAppLocalMediaManager(
            Context context, ApiConfigManager apiConfigManager,
            FilePathHashtableHandler filePathHashtableHandler,
            ExcludePathsHelper excludePathsHelper, Log log,
            TypeRecognizationUtils typeRecognizationUtils,
            LocalDocumentsHandler localDocumentsHandler, PermissionManager permissionManager,
            IntentFilterFactory intentFilterFactory,
            SyncConfigurationPrefHelper syncConfigurationPrefHelper,
            ThreadFactory threadFactory, MediaScannerFinishedReceiver mediaScannerFinishedReceiver,
            LocalFileDaoWrapper localFileDaoWrapper, MediaStoreHelper mediaStoreHelper, Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider
    ,NabUtil  nabUtil, Build build){
        super(context, apiConfigManager, filePathHashtableHandler, excludePathsHelper, log,typeRecognizationUtils,
                localDocumentsHandler, permissionManager, intentFilterFactory, syncConfigurationPrefHelper,
                threadFactory, mediaScannerFinishedReceiver, localFileDaoWrapper, mediaStoreHelper, assetScannerSdkManagerProvider,
                nabUtil, build);
    }

    /**
     * Logs the call, then checks the scanner's scanInProgress flag; a call made while a scan runs
     * does nothing further.
     */
    public void refreshPendingMediaCounts() {
        mLog.d(LOG_TAG, "refreshPendingMediaCounts");
        if (!mMediaStoreScanner.scanInProgress.get()) {
            mMediaStoreScanner.initialiseMediaStoreScan();
        }
    }

    /**
     * Inner, non-static scanner, so each instance is tied to one manager.
     */
    public class CloudAppMediaStoreScanner extends MediaStoreScanner {

        public CloudAppMediaStoreScanner(ExcludePathsHelper excludePathsHelper) {
            super(excludePathsHelper);
        }

        /**
         * Sets the SDK's restore flag to false before querying, so the fetch runs with restore
         * off. The photos are appended to items, which must be non-null and writable, and existing
         * entries stay.
         */
        public void getMediaStorePictures(List<DescriptionItem> items) {
            final AssetScannerSdkManager assetScannerSdkManager = assetScannerSdkManagerProvider.get();
            assetScannerSdkManager.isRestore().set(false);
            items.addAll(assetScannerSdkManager.getLocalPhotos(getListQueryDto()));
        }

        /**
         * Same steps as for pictures, using the SDK manager's video query.
         */
        public void getMediaStoreVideos(List<DescriptionItem> items) {
            final AssetScannerSdkManager assetScannerSdkManager = assetScannerSdkManagerProvider.get();
            assetScannerSdkManager.isRestore().set(false);
            items.addAll(assetScannerSdkManager.getLocalVideos(getListQueryDto()));
        }
    }
}
