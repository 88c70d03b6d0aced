/*
 * Extends the base downloader's query building with share-specific fields taken from a Bundle.
 * formulateQuery first gets the base ItemQueryDto through the superFormulateQuery hook. It then
 * copies the share uid and media server strings into the query. For picture items only, it also
 * sets the original-link flag. The class is injected as a singleton with exactly the dependencies
 * of its parent.
 */
package com.bridato.syncdrive.android.model.transport;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadController;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppAdHocDownloader extends AdHocDownloader {

    @Inject
    public CloudAppAdHocDownloader(TypeRecognizationUtils typeRecognizationUtils,
                                  Provider<CloudAppFileDownloadController> fileDownloadControllerProvider,
                                  ThumbnailCacheManager thumbnailCacheManager,
                                  FileContentMapper fileContentMapper, Reachability reachability,
                                  TelephonyState telephonyState, BatteryState batteryState, Log log,
                                  WindowManager windowManager, LocalFileDao localFileDao) {
        super(typeRecognizationUtils, fileDownloadControllerProvider, thumbnailCacheManager, fileContentMapper,
                reachability, telephonyState, batteryState, log, windowManager, localFileDao);
    }

    /**
     * Synchronized on this singleton, so concurrent callers build their queries one after another.
     */
    @Override
    public synchronized ItemQueryDto formulateQuery(Bundle queryParams) {

        ItemQueryDto queryDto = superFormulateQuery(queryParams);

        // Bundle.getString returns null for an absent key, so a bundle without share keys leaves
        // both fields null.
        queryDto.setShareUid(queryParams.getString("share_uid"));
        queryDto.setServer(queryParams.getString("share_media_server"));

        // A substring match, so any type string containing PICTURE qualifies; for all other types
        // the original-link flag keeps whatever the base query set.
        if (queryDto.getTypeOfItem().contains("PICTURE")) {
            // Defaults to false when the bundle has no download_original entry.
            queryDto.setOriginalLink(queryParams.getBoolean(
                    "download_original", false));
        }
        return queryDto;
    }

    /**
     * Exists so a test can replace the parent's result while keeping the share-specific steps of
     * formulateQuery.
     */
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    public ItemQueryDto superFormulateQuery(Bundle queryParams) {
        return super.formulateQuery(queryParams);
    }
}
