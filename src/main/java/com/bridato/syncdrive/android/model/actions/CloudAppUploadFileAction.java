/*
 * Runs uploads through the digital vault back-up service and adds behaviour on top of
 * UploadFileAction. When the service reports that the back-up has completed, the action first
 * deletes local copies of items flagged to skip upload preconditions and then lets the parent
 * finish its completion work. Progress is derived from the service's uploaded and total sizes.
 * Per-update progress notifications go out only when a feature flag allows them. The callback from
 * getCallback is an inner class, so it reads the outer action's log, flag and feedback manager to
 * emit an app event after a manual one-touch upload.
 */
package com.bridato.syncdrive.android.model.actions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.backup.BackUpService;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.common.folderitems.Attribute;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;
import javax.inject.Provider;

public class CloudAppUploadFileAction extends UploadFileAction {

    private static final String LOG_TAG = "CloudAppUploadFileAction";
    /**
     * Volatile so that a value set on one thread is visible to others without locking.
     */
    protected volatile boolean toastDisplayed;
    private final AppFeedbackManager appFeedbackManager;
    protected String defaultProgressDescription;
    /**
     * A provider rather than an instance, so it is asked again for the feature manager on each
     * progress update.
     */
    protected final Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

    public CloudAppUploadFileAction(Log log, SyncUtils syncUtils, CloudBackUpManager cloudBackUpManager, PreferencesEndPoint preferencesEndPoint,
                                    Converter converter, PreferenceManager preferenceManager,
                                    ApiConfigManager apiConfigManager, SyncState syncState,
                                    DigitalVaultBackUpService digitalVaultBackUpService, AssetScannerUtil assetScannerUtil, UsageHelper usageHelper,
                                    DvtFileDownloadController dvtFileDownloadController,
                                    AppFeedbackManager appFeedbackManager,
                                    UploadFolderItemTransferObserver uploadFolderItemTransferObserver,
                                    @Named("on-media-upload-folder-item-transfer-observer") FolderItemTransferObservable onMediaUploadObservable,
                                    BackUpSdk backUpSdk,
                                    ThumbnailCacheManager thumbnailCacheManager,
                                    BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider,
                                    Provider<FeatureManager> featureManagerProvider, Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider,
                                    @NonNull Context context, boolean isSilent, boolean isUserInitiated, boolean isAppInForeground) {
        super(log, syncUtils, cloudBackUpManager, preferencesEndPoint, converter, preferenceManager, apiConfigManager, syncState,
                digitalVaultBackUpService, assetScannerUtil, usageHelper, dvtFileDownloadController, uploadFolderItemTransferObserver,
                onMediaUploadObservable, backUpSdk, thumbnailCacheManager, backUpSkipAnalyticsProvider, featureManagerProvider, context, isSilent, isUserInitiated, isAppInForeground);
        // Assigns the inherited silent flag after the parent constructor has run.
        this.isSilent = isSilent;
        this.appFeedbackManager = appFeedbackManager;
        this.cloudAppFeatureManagerProvider = cloudAppFeatureManagerProvider;
    }

    /**
     * Walks a snapshot of the service's item list taken when the method starts, so later changes
     * to that list don't affect the loop; with no list it does nothing.
     */
    public void deletePrivateFolderFilesAfterBackup() {
        log.d(LOG_TAG, "onBackUpCompleted");
        List<FolderItem> descriptionItemList = digitalVaultBackUpService.getDescriptionItemList();

        if (descriptionItemList != null) {
            List<FolderItem> itemList = new ArrayList<>(descriptionItemList);
            for (FolderItem folderItem : itemList) {
                String filePath = null;
                List<Attribute> attributes = folderItem.getTransientAttributes();
                if (attributes != null) {
                    for (Attribute attribute : attributes) {
                        // The attribute name is matched case-insensitively; its value is cast to
                        // Boolean, and the item must be a DescriptionItem for the cast that reads
                        // its local path.
                        if (attribute.getName().equalsIgnoreCase("ignore_preconditions_for_upload")) {
                            if ((Boolean) attribute.getValue()) {
                                filePath = ((DescriptionItem) folderItem).getLocalFilePath();
                                File file = null;
                                if (filePath != null) {
                                    file = new File(filePath);
                                }
                                // Only existing regular files are deleted, so a directory or a
                                // path that is already gone is skipped; the log line follows the
                                // delete call whatever its result.
                                if (file != null && file.exists() && file.isFile()) {
                                    file.delete();
                                    log.d(LOG_TAG, "Delete Private Folder item: " + folderItem.getName());
                                }
                                // Stops scanning this item's attributes after the first true flag,
                                // whether or not a file was deleted; a false flag lets the scan
                                // continue.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public UploadFileUploadCallback getCallback() {
        // A new callback is made on each call, bound to this action instance.
        return new CloudAppUploadFileUploadCallback(log);
    }

    /**
     * Example: 250 bytes uploaded of 1000 gives 250 * 100 / 1000 = 25; multiplying in long
     * arithmetic before dividing keeps whole-percent precision, and the total must be nonzero
     * because integer division by zero throws.
     */
    public synchronized int getOverallPercentage() {
        return (int) (digitalVaultBackUpService.getUploadedSize() * 100L / digitalVaultBackUpService.getUploadTotalSize());
    }

    public boolean isActive() {
        return digitalVaultBackUpService.isBackUpInProgress();
    }

    @Override
    public void notifyUploadProgress(long uploadedSize, long totalSize, long timeSent, long currentTimeMillis, boolean force) {
        // When the flag is off the update is dropped, not deferred.
        if (cloudAppFeatureManagerProvider.get().isVzBackupNotificationEnabled()) {
            // Multiplies before dividing so small ratios are not truncated to zero; the total size
            // must be nonzero since the division is integer.
            notifyUploadProgress(UPLOAD_PROGRESS_PERCENTAGE_MULTIPLIER.longValue() * uploadedSize / totalSize, timeSent, currentTimeMillis, force);
        }
    }

    @Override
    public void onBackUpCompleted(@NonNull BackUpService backUpService) {
        // Local files are deleted before the parent's completion handling runs, so that handling
        // sees them already removed.
        deletePrivateFolderFilesAfterBackup();
        super.onBackUpCompleted(backUpService);
    }

    public class CloudAppUploadFileUploadCallback extends UploadFileUploadCallback {

        public CloudAppUploadFileUploadCallback(Log log) {
            super(log);
        }

        @Override
        public void onFinished(long totalUpload, int threadTerminationCause) {
            CloudAppUploadFileAction.this.log.d(LOG_TAG, "onFinished()");

            // The event is emitted only when both the one-touch flag and the service's
            // last-action-manual check are true, and before the parent's finish handling.
            if (oneTouchUpload && digitalVaultBackUpService.isLastUploadActionManual()) {
                appFeedbackManager.emitAppEvent("MANUAL_UPLOAD_MEDIA");
            }

            super.onFinished(totalUpload, threadTerminationCause);
        }
    }

}
