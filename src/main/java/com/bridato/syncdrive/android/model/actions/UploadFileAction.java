/*
 * Runs one upload request for the file-action framework. perform reads a parameter map, filters
 * and annotates the DescriptionItem list, and hands it to DigitalVaultBackUpService, while
 * BackUpSdk drives the backup run. Results come back on three paths: the inner
 * UploadFileUploadCallback, the permission callback built in prepareCallback, and the
 * BackUpObserving methods. Each path turns those events into listener calls, preference writes and
 * SyncState updates. The last pause reason, kept from PauseableTransport, decides whether progress
 * reaches the UI. Many notify and trigger methods are empty here, so anything shown to the user at
 * those points comes only from an override.
 */
package com.bridato.syncdrive.android.model.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving;
import com.minonia.mobilecomponents.android.common.backup.BackUpService;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.common.folderitems.Attribute;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemSource;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback;
import com.minonia.mobilecomponents.android.dvtransfer.util.Util;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * Implements FileAction for the transfer framework, PauseableTransport.Callback to learn pause
 * reasons, and BackUpObserving to follow the BackUpSdk run that startProperUpload starts. State
 * from the last perform call lives in its fields.
 */
public class UploadFileAction implements com.minonia.mobilecomponents.android.dvtransfer.action.FileAction,
        PauseableTransport.Callback, BackUpObserving {

    /**
     * Of these string constants, only ONE_TOUCH_UPLOAD, SILENT_UPLOAD, REPOSITORY_TYPE and
     * REPOSITORY_NAME are read in this class, all by perform.
     */
    public static final String CANCEL_AFTER_SD_CARD_REMOVED = "SD_CARD_REMOVED";
    public static final String CANCEL_UPLOAD_ACTION = "com.bridato.syncdrive.intent.action.CANCEL_UPLOAD";
    public static final String ONE_TOUCH_UPLOAD = "one_touch_upload";
    public static final String SILENT_UPLOAD = "silent_upload";
    public static final String REPOSITORY_TYPE = "repository_type";
    public static final String REPOSITORY_NAME = "repository_name";
    /**
     * Returned unchanged by getActionType.
     */
    public static final int actionType = 3;
    /**
     * Boxed Long. notifyUploadProgress unboxes it and multiplies before dividing, so the integer
     * percentage isn't truncated to zero first.
     */
    protected static final Long UPLOAD_PROGRESS_PERCENTAGE_MULTIPLIER = 100L;
    /**
     * Error budget for one perform call. perform sets it from getMaxFailedUploadPerBackup, each
     * onError decrements it, and the upload is cancelled once it reaches zero or below.
     */
    protected final AtomicInteger failedUploadRemainingCount = new AtomicInteger(0);
    /**
     * Read from ONE_TOUCH_UPLOAD in perform; a missing key gives false. When true,
     * prepareForUpload keeps items that fail the local size check. It is also passed on to the
     * progress and success hooks.
     */
    public boolean oneTouchUpload;
    protected final BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider;
    protected final Context parentContext;
    protected final Log log;
    protected final SyncUtils syncUtils;
    protected final CloudBackUpManager cloudBackUpManager;
    protected final DigitalVaultBackUpService digitalVaultBackUpService;
    protected final PreferencesEndPoint preferencesEndPoint;
    /**
     * The very list object stored under "folder_items", cast without copying. prepareForUpload
     * removes entries from it in place, so the list inside the parameter map shrinks as well.
     * onSuccess uses its size to pick the single or multiple finish path.
     */
    public List<DescriptionItem> descriptionItemList;
    /**
     * Holds the item that caused a duplicate pause; set only in onDuplicate.
     */
    public FolderItem duplicateFolderItem;
    public com.minonia.mobilecomponents.android.dvtransfer.action.FileActionListener fileActionListener;
    /**
     * startProperUpload registers its cancel listener last. The single-finish, multiple-finish and
     * onError paths unregister it.
     */
    public UploadBroadcastReceiver uploadBroadcastReceiver;
    /**
     * The constructor's setup path sets this first. perform overrides it only when SILENT_UPLOAD
     * is present in the map. startProperUpload passes its negation to initWrapperService.
     */
    protected boolean isSilent;
    /**
     * Read by updateViewMultiple for the listener's progress value and logged by
     * onPauseReasonChange.
     */
    protected volatile int lastUpdatePercentage;
    protected final SyncState syncState;
    protected final int id;
    /**
     * A Provider, so the FeatureManager is fetched each time startProperUpload runs rather than at
     * construction.
     */
    protected final Provider<FeatureManager> featureManagerProvider;
    private final FolderItemTransferObservable onMediaUploadFolderItemTransferObserver;
    private final PreferenceManager preferenceManager;
    private final AssetScannerUtil assetScannerUtil;
    private final UsageHelper usageHelper;
    private final DvtFileDownloadController fileDownloadController;
    private final ThumbnailCacheManager thumbnailCacheManager;
    private final Converter converter;
    private final BackUpSdk backUpSdk;
    protected final ApiConfigManager apiConfigManager;
    /**
     * Built once by prepareCallback through the overridable getCallback, then handed to the
     * service in startProperUpload.
     */
    private UploadFileUploadCallback callback;
    private DvtGuiCallback<Boolean> permissionCallback;
    private final UploadFolderItemTransferObserver uploadFolderItemTransferObserver;
    /**
     * Bound to the main looper. It is passed together with uiRunnable to initWrapperService.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored by perform. getString(key, default) and getParameters read it, so they need perform
     * to have run first; the private getString would throw on a null map.
     */
    private Map<String, Object> parameters;
    // Used to store the last pause reason passed to onPauseReasonChange() callback
    private volatile int lastPauseReason = 0;

    /**
     * Stores the dependencies, takes a fresh id and builds both callbacks, then picks the network
     * setup. If userInitiated is true it goes to setupSilent and ignores isWifiOnly and
     * manualNoWifiOverride; if false it goes to setup.
     */
    public UploadFileAction(
        Log log,
        SyncUtils syncUtils,
        CloudBackUpManager cloudBackUpManager,
        PreferencesEndPoint preferencesEndPoint,
        Converter converter,
        PreferenceManager preferenceManager,
        ApiConfigManager apiConfigManager,
        SyncState syncState,
        DigitalVaultBackUpService digitalVaultBackUpService,
        AssetScannerUtil assetScannerUtil,
        UsageHelper usageHelper,
        DvtFileDownloadController fileDownloadController,
        UploadFolderItemTransferObserver uploadFolderItemTransferObserver,
        FolderItemTransferObservable onMediaUploadFolderItemTransferObserver,
        BackUpSdk backUpSdk,
        ThumbnailCacheManager thumbnailCacheManager,
        BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider,
        Provider<FeatureManager> featureManagerProvider,
        @NonNull Context parentContext, boolean userInitiated, boolean isWifiOnly, boolean manualNoWifiOverride) {

        this.log = log;
        this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
        this.syncUtils = syncUtils;
        this.cloudBackUpManager = cloudBackUpManager;
        this.preferencesEndPoint = preferencesEndPoint;
        this.converter = converter;
        this.preferenceManager = preferenceManager;
        this.apiConfigManager = apiConfigManager;
        this.syncState = syncState;
        this.assetScannerUtil = assetScannerUtil;
        this.usageHelper = usageHelper;
        this.fileDownloadController = fileDownloadController;
        this.parentContext = parentContext;
        this.featureManagerProvider = featureManagerProvider;
        this.uploadFolderItemTransferObserver = uploadFolderItemTransferObserver;
        this.onMediaUploadFolderItemTransferObserver = onMediaUploadFolderItemTransferObserver;
        this.uploadBroadcastReceiver = new UploadBroadcastReceiver();
        this.backUpSdk = backUpSdk;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.id = generateId();
        prepareCallback();
        this.digitalVaultBackUpService = digitalVaultBackUpService;
        log.d(LOG_TAG, "UploadFileAction(iSilent=%b)", userInitiated);
        if (userInitiated) {
            setupSilent();
        } else {
            setup(isWifiOnly, manualNoWifiOverride);
        }
    }

    private static final String LOG_TAG = "UploadFileAction";
    /**
     * Starts at 0 and only goes down.
     */
    private static int lastUsedID;

    /**
     * Post-decrement: the first call returns 0 and leaves -1, the next returns -1, then -2, and so
     * on. It is synchronized on the class, so actions built at the same time cannot share an id.
     */
    private static synchronized int generateId() {
        return lastUsedID--;
    }

    /**
     * Returns the value only if it is a String. An absent key and a value of another type both
     * give null.
     */
    private String getString(Map<String, Object> parameters, @NonNull String key) {
        Object obj = parameters.get(key);
        if (obj instanceof java.lang.String) {
            return (String) obj;
        }

        return null;
    }

    /**
     * Falls back to the default when the stored value is null. For example, a missing
     * REPOSITORY_NAME makes perform use apiConfigManager.getDefaultRepoName().
     */
    public String getString(String key, String defaultValue) {
        String value = getString(parameters, key);
        return value != null ? value : defaultValue;
    }

    /**
     * Only a Boolean value counts. A missing key, a null value or the string "true" all give
     * false.
     */
    private boolean getBoolean(Map<String, Object> parameters, @NonNull String key) {
        Object obj = parameters.get(key);
        if (obj instanceof Boolean) {
            return (boolean) obj;
        }

        return false;
    }

    /**
     * The cast is unchecked, so element types aren't verified here. A non-DescriptionItem element
     * only fails, with ClassCastException, when it is later read as one.
     */
    private List<DescriptionItem> getItemList(Map<String, Object> parameters, @NonNull String key) {
        Object obj = parameters.get(key);
        if (obj instanceof List<?>) {
            return (List<DescriptionItem>) obj;
        }

        return null;
    }

    /**
     * Appends an idPathFile attribute that carries the item's own getIdPathFile. It returns early
     * when that id is empty or when a non-empty idPathFile attribute already exists.
     */
    public static void addIdFilePath(DescriptionItem fileHolder) {
        final String idPathFile = fileHolder.getIdPathFile();
        if (TextUtils.isEmpty(idPathFile)) {
            return;
        }

        List<Attribute> attrib = fileHolder.getAttributes();
        if (attrib != null && !attrib.isEmpty()) {
            for (int i = 0; i < attrib.size(); i++) {
                Attribute at = attrib.get(i);
                if ("idPathFile".equals(at.getName())) {
                    // Values are cast to String, so a non-String value stored under this name
                    // throws ClassCastException. An existing entry with an empty value does not
                    // stop the loop, and a second entry is appended after it.
                    if (!TextUtils.isEmpty((String) at.getValue())) {
                        return; // The ID is present in the item. Return without modifying the item.
                    }
                }
            }
        }
        Attribute atrb = new Attribute();
        atrb.setName("idPathFile");
        atrb.setValue(idPathFile);
        // A null or empty list is replaced by a new ArrayList before the attribute is appended,
        // and the result goes back through setAttributes.
        if (attrib == null || attrib.isEmpty()) {
            attrib = new ArrayList<>();
        }
        attrib.add(atrb);
        fileHolder.setAttributes(attrib);
    }

    /**
     * Works like addIdFilePath, but on the transient attributes and under "item_repo_name".
     * repoName is appended even when it is null. An existing entry with an empty value is left in
     * place and a second one is added.
     */
    public static void addRepoName(DescriptionItem fileHolder, String repoName) {
        List<Attribute> attrib = fileHolder.getTransientAttributes();
        if (attrib != null && !attrib.isEmpty()) {
            for (int i = 0; i < attrib.size(); i++) {
                Attribute at = attrib.get(i);
                if ("item_repo_name".equals(at.getName())) {
                    if (!TextUtils.isEmpty((String) at.getValue())) {
                        return; // The repo name is present in the item. Return without modifying the item.
                    }
                }
            }
        }
        Attribute atrb = new Attribute();
        atrb.setName("item_repo_name");
        atrb.setValue(repoName);
        if (attrib == null || attrib.isEmpty()) {
            attrib = new ArrayList<>();
        }
        attrib.add(atrb);
        fileHolder.setTransientAttributes(attrib);
    }

    /**
     * Builds a fresh one-element list that holds contentFileSize from getFileSize and passes it to
     * setAttributes.
     */
    public static void setSizeAttribute(DescriptionItem dvtFolderItem) {
        Attribute sizeAttribute = new Attribute();
        sizeAttribute.setName("contentFileSize");
        sizeAttribute.setValue(dvtFolderItem.getFileSize());

        List<Attribute> attributes = new ArrayList<>();
        attributes.add(sizeAttribute);
        dvtFolderItem.setAttributes(attributes);
    }

    /**
     * Same pattern with isBackup from isBackedUp. onDuplicate reads "isBackup" back through
     * Util.getAttributeValue to decide whether to prompt.
     */
    public static void setBackupAttribute(DescriptionItem dvtFolderItem) {
        Attribute sizeAttribute = new Attribute();
        sizeAttribute.setName("isBackup");
        sizeAttribute.setValue(dvtFolderItem.isBackedUp());

        List<Attribute> attributes = new ArrayList<>();
        attributes.add(sizeAttribute);
        dvtFolderItem.setAttributes(attributes);
    }

    /**
     * Builds the two callbacks that startProperUpload passes to initWrapperService: a space-check
     * callback, kept in permissionCallback, and the upload callback.
     */
    private void prepareCallback() {
        permissionCallback = new AbstractGuiCallback<Boolean>() {
            private static final String LOG_TAG1 = "..UploadFileAction.permissionCallback";

            @Override
            public void onSuccess(Boolean isSpaceOk) {
                log.d(LOG_TAG1, "onSuccess() is space ok?  " + isSpaceOk);
                // isSpaceOk is a Boolean, so a null result would throw when unboxed here. Only an
                // explicit false starts the no-space handling.
                if (!isSpaceOk) {
                    handleNoSpaceAvailableRemotely();
                }
            }

            @Override
            public boolean onError(Exception exception) {
                log.d(LOG_TAG1, "onError()");
                // Only a ModelException with code err_cannot_login cancels the upload; every other
                // error is just logged. The method returns true on every path.
                if (exception != null && exception instanceof ModelException && "err_cannot_login".equals(((ModelException)exception).getCode())) {
                    cancelUpload();
                }
                return true;
            }
        };
        callback = getCallback();
    }

    /**
     * Factory for the upload callback; an override can supply a different
     * UploadFileUploadCallback.
     */
    public UploadFileUploadCallback getCallback() {
        return new UploadFileUploadCallback(log);
    }

    /**
     * Reports the error hook first, marks the sync as failed for full storage, refreshes usage
     * figures, then stops the cloud backup manager.
     */
    public void handleNoSpaceAvailableRemotely() {
        triggerAvailableSpaceError();
        syncUtils.ifSyncFailedForStorageFull(true);
        refreshUsage();
        cloudBackUpManager.stop(true, false);
    }

    public void refreshUsage() {
        // Errors are routed to reportRefreshUsageError, which only logs them.
        usageHelper.updateUsage(error -> reportRefreshUsageError(error));
    }

    /**
     * otherwise = 2 is VisibleForTesting.PRIVATE. Outside tests this is reached only from perform.
     */
    @VisibleForTesting(otherwise = 2)
    public void checkPreconditions(String repoName, String repoType, boolean isBundleTask, boolean isScheduleBackup) {
        log.d(LOG_TAG, "checkPreconditions()");
        // Refuses a new start while an upload is running with bit 8 set in the pause reason, the
        // same value onDuplicate pauses with. For example, reason 12 has bit 8 set and is refused;
        // reason 4 does not and proceeds.
        if (digitalVaultBackUpService.isUploading() && (digitalVaultBackUpService.getPauseReason() & 8) != 0) {
            triggerUploadingFileInProgressError(parentContext);
            updateListenerWithError();
            return;
        }
        // Clears the cancelled state in the notify hook and in syncState before starting, so a
        // cancel left over from an earlier run does not carry over.
        notifyUploadCancelled(false);
        syncState.setCancelledByUser(false);
        syncState.setBackup(isBundleTask);
        ItemRepositoryQuery repositoryQuery = new ItemRepositoryQuery();
        repositoryQuery.setName(repoName);
        repositoryQuery.setType(repoType);
        startProperUpload(repositoryQuery, isBundleTask, isScheduleBackup);
    }

    /**
     * otherwise = 2 is VisibleForTesting.PRIVATE. It queues the items and wires every observer
     * into the service and BackUpSdk, then starts the run.
     */
    @VisibleForTesting(otherwise = 2)
    public void startProperUpload(
        final ItemRepositoryQuery repositoryQuery, final boolean isBundleTask,
        final boolean isScheduleBackup) {
        log.d(LOG_TAG, "startProperUpload()");

        // When logged out it returns without notifying the listener, so perform still returns
        // true.
        if (apiConfigManager.isLoggedOut()) {
            log.d(LOG_TAG, "startProperUpload: logout");
            return;
        }

        // Passed to initWrapperService together with the main-looper handler.
        Runnable uiRunnable = new Runnable() {
            @Override
            public void run() {
                log.d(LOG_TAG, "> startProperUpload() update UI");
                // Zero pending files means nothing from the list was queued, so the run is
                // cancelled instead of being shown as started.
                if (digitalVaultBackUpService.getPendingFilesCount() == 0) {
                    log.d(LOG_TAG, "No items could be added to the queue, canceling upload.");
                    cancelUpload();
                } else if(lastPauseReason == 0) {
                    notifyPreUploadStartedNoPauseReason();
                    if (callback != null) {
                        callback.forceProgressUpdate();
                    }
                    log.d(LOG_TAG, "< startProperUpload() update UI");
                }
            }
        };

        // Built from descriptionItemList after prepareForUpload has filtered it; bundle tasks skip
        // that filtering in perform.
        UploadFolderItemSource uploadFolderItemSource = new UploadFolderItemSource(descriptionItemList, log);
        // For non-bundle tasks with async upload enabled, the source is marked final
        if (!isBundleTask && featureManagerProvider.get().isFeatureEnabled("asyncUploadEnabled")) {
            uploadFolderItemSource.setFinal();
        }
        // The source is queued and both transfer observers are registered before
        // initWrapperService.
        digitalVaultBackUpService.add(uploadFolderItemSource);
        uploadFolderItemTransferObserver.setItemRepositoryQuery(repositoryQuery);
        digitalVaultBackUpService.register(uploadFolderItemTransferObserver);
        digitalVaultBackUpService.register(onMediaUploadFolderItemTransferObserver);
        // A silent action passes false here, and a non-silent one passes true.
        digitalVaultBackUpService.initWrapperService(!isSilent, isScheduleBackup, repositoryQuery, callback, this,
            permissionCallback, uiRunnable, handler);
        // The service is handed to BackUpSdk first. This object, the cloud backup manager and the
        // skip analytics provider are registered next, and startBackUp comes last.
        backUpSdk.setBackUpService(116L, digitalVaultBackUpService);
        backUpSdk.register(this);
        backUpSdk.register(cloudBackUpManager);
        backUpSdk.register(backUpSkipAnalyticsProvider);
        backUpSdk.startBackUp();
        notifyPreUploadStarted();
        // The cancel listener goes on after the start. Each finish or error path in
        // UploadFileUploadCallback removes it.
        uploadBroadcastReceiver.registerUploadCancelListener(log, this);
    }

    /**
     * Returns false only when checkLocalFileSize gives null, and perform then stops. Unusable
     * items are dropped from the list and marked, and the rest stay.
     */
    public boolean prepareForUpload(String defaultRepoName) {
        log.d(LOG_TAG, "prepareForUpload");
        for (int i = 0; i < descriptionItemList.size(); i++) {
            DescriptionItem dvtFolderItem = descriptionItemList.get(i);
            // The repo name is added before the checks below, so items removed later also carry
            // it.
            addRepoName(dvtFolderItem, defaultRepoName);
            String localPath = dvtFolderItem.getLocalFilePath();
            // An item with no local path gets one from the asset scanner, using its path id and
            // file type.
            if (localPath == null || localPath.isEmpty()) {
                localPath = this.assetScannerUtil.getLocalPath(parentContext,
                    dvtFolderItem.getFilePathId(), dvtFolderItem.getFileType());
            }
            // Keeping an item needs both a local path and a non-null getFilePathId.
            if (localPath != null && (dvtFolderItem.getFilePathId() != null)) {
                dvtFolderItem.setTranscodedPath(localPath);
            } else {
                if (localPath == null) {
                    log.d(LOG_TAG, "localPath is null, REMOVE ITEM FROM LIST: dvtFolderItem.getIdPathFile= %s",
                        dvtFolderItem.getLocalFilePath());
                } else {
                    log.d(LOG_TAG, "!(new File(localPath).exists(), REMOVE ITEM FROM LIST: "
                            + "dvtFolderItem.getIdPathFile=%s\nlocalPath = %s",
                        dvtFolderItem.getLocalFilePath(), localPath);
                }
                // remove(i--) steps the index back so the loop increment lands on the item that
                // shifted into slot i. Example: removing index 2 of 5 makes i 1, then 2 again,
                // which is the former index 3.
                descriptionItemList.remove(i--);
                dvtFolderItem.setFailed();
                continue;
            }
            addIdFilePath(dvtFolderItem);
            setBackupAttribute(dvtFolderItem);
            setSizeAttribute(dvtFolderItem);

            // null is handled as a hard failure for the whole batch: the listener gets code 307
            // and the items still ahead are left unprocessed.
            Boolean result = fileDownloadController.checkLocalFileSize(
                dvtFolderItem.getFileSize());
            if (result == null) {
                log.e(LOG_TAG, "checkLocalFileSize returned null");
                updateListenerWithError();
                return false;
            }

            // Outside one-touch mode, items that fail the size check leave the list with state 4.
            if (!oneTouchUpload && !result) {
                // Remove the item with invalid file size from descriptionItemList
                descriptionItemList.remove(i--);
                dvtFolderItem.setDvtFolderItemState(4);
            }
        }
        return true;
    }

    /**
     * Manual path: the network is restricted to WiFi only when isWifiOnly is set and no manual
     * override is given. For example, isWifiOnly true and override true gives "Any".
     */
    private void setup(boolean isWifiOnly, boolean manuNoOverride) {
        this.isSilent = false;
        this.digitalVaultBackUpService.setManualNoWiFiOverride(manuNoOverride);
        if (isWifiOnly && !manuNoOverride) {
            this.digitalVaultBackUpService.setAllowedNetwork("WiFi");
        } else {
            this.digitalVaultBackUpService.setAllowedNetwork("Any");
        }
        this.digitalVaultBackUpService.setLastUploadActionManual(true);
    }

    /**
     * isSilent is true unless the wrapper service runs in foreground mode. The network and manual
     * flag change only when no upload is already running, so a running upload keeps its settings.
     */
    private void setupSilent() {
        boolean inForegroundUploadMode = this.digitalVaultBackUpService.isUsingWrapperServiceInForegroundMode();
        this.isSilent = !inForegroundUploadMode;
        if (!this.digitalVaultBackUpService.isUploading()) {
            this.digitalVaultBackUpService.setAllowedNetwork("Any");
            this.digitalVaultBackUpService.setLastUploadActionManual(inForegroundUploadMode);
        }
    }

    /**
     * Does nothing here. updateViewMultiple calls it with the uploaded-size progress while an
     * upload continues unpaused.
     */
    public void updateUploadProgress(int progress, boolean oneTouchUpload) {
    }

    /**
     * Does nothing here. The five-argument overload calls it with the file-count percentage.
     */
    public void notifyUploadProgress(long uploadProgressCount, long uploadedFilesCount, long totalFilesCount,
        boolean isResume) {
    }

    /**
     * Ignores its byte arguments and works out the percentage from file counts. Example: 3 of 8
     * files gives 100 * 3 / 8 = 37 after integer division.
     */
    public void notifyUploadProgress(long progress, long max, long chunkProgress, long chunkMax, boolean isResume) {
        int uploadedFilesCount = digitalVaultBackUpService.getUploadedFilesCount();
        int uploadTotalFilesCount = digitalVaultBackUpService.getUploadTotalFilesCount();
        // Progress is based on the number of uploaded files, not bytes
        long uploadProgressCount = UPLOAD_PROGRESS_PERCENTAGE_MULTIPLIER * (long) uploadedFilesCount
            / (long) uploadTotalFilesCount;
        log.d(LOG_TAG, "> onProgressChange(uploadProgressCount = %d)", uploadProgressCount);
        notifyUploadProgress(uploadProgressCount, uploadedFilesCount, uploadTotalFilesCount, isResume);
    }

    /**
     * Entry point from the file-action framework. It reads the parameters, then either prepares
     * and starts an upload, or, with no items, reports the requested error. It returns false only
     * on the error paths.
     */
    @Override
    public boolean perform(Map<String, Object> parameters,
        com.minonia.mobilecomponents.android.dvtransfer.action.FileActionListener listener) {
        log.d(LOG_TAG, "> perform()");
        // Resets the error budget on every perform, so failures from an earlier call do not count.
        this.failedUploadRemainingCount.set(apiConfigManager.getMaxFailedUploadPerBackup());
        this.fileActionListener = listener;
        this.parameters = parameters;
        this.oneTouchUpload = getBoolean(this.parameters, ONE_TOUCH_UPLOAD);
        // SILENT_UPLOAD overrides isSilent only when present; otherwise the value set by the
        // constructor stays.
        if (this.parameters.containsKey(SILENT_UPLOAD)) {
            this.isSilent = getBoolean(this.parameters, SILENT_UPLOAD);
        }

        boolean syncBundle = getBoolean(this.parameters, "sync_bundle");
        String repositoryName = getString(REPOSITORY_NAME, apiConfigManager.getDefaultRepoName());
        String repositoryType = getString(REPOSITORY_TYPE, null);
        boolean isScheduleBackup = getBoolean(this.parameters, "isScheduleBackup");

        this.descriptionItemList = getItemList(this.parameters, "folder_items");
        // Clears the external-storage flag that cancelUploadifExternalStorage sets to true.
        this.digitalVaultBackUpService.onExternalStorageChange(false);

        // There are dvt folder items in descriptionItemList
        if (this.descriptionItemList != null && this.descriptionItemList.size() > 0) {
            log.d(LOG_TAG, "descriptionItemList.size = %d", descriptionItemList.size());
            // Short-circuit: bundle syncs skip prepareForUpload, so their items are neither
            // filtered nor annotated.
            if (syncBundle || prepareForUpload(repositoryName)) {
                checkPreconditions(repositoryName, repositoryType, syncBundle, isScheduleBackup);
            }
            else {
                log.d(LOG_TAG, "< perform()");
                return false;
            }
        }
        // There are no dvt folder items in descriptionItemList
        else {
            // No items: an error is reported only when one of the two trigger flags is set;
            // otherwise nothing is uploaded and perform returns true.
            log.d(LOG_TAG, "backupBundle");
            if (getBoolean(this.parameters, "triggerConnectionError")) {
                log.e(LOG_TAG, "file size is null");
                updateListenerWithError();
                return false;
            } else if (getBoolean(this.parameters, "triggerFileSizeError")) {
                triggerFileSizeError();
                updateListenerWithError();
                return false;
            }
        }
        log.d(LOG_TAG, "< perform()");
        return true;
    }

    /**
     * Upload callback that reads and writes the outer action's state. It ends a run through the
     * single or multiple finish path and turns raw progress into listener percentages.
     */
    public class UploadFileUploadCallback extends AbstractUploadCallback<List<FileNode>> {
        private static final String LOG_TAG = "UploadFileUploadCallback";

        public UploadFileUploadCallback(Log log) {
            super(log);
        }

        @SuppressLint("StringFormatMatches")
        private void updateViewOnSingleUploadFinished(List<FileNode> result) {
            log.d(LOG_TAG, "updateViewOnSingleUploadFinished()");
            uploadBroadcastReceiver.unRegisterUploadCancelListener(log);
            if (UploadFileAction.this.digitalVaultBackUpService.getUploadTotalFilesCount()
                == UploadFileAction.this.digitalVaultBackUpService.getUploadedFilesCount()) {
                UploadFileAction.this.preferencesEndPoint
                    .saveLongPreference("last_schedule_sync_sucess_time", System.currentTimeMillis());
            }
            if (null != UploadFileAction.this.preferencesEndPoint) {
                UploadFileAction.this.preferencesEndPoint.saveBooleanPreference("is_upload_in_progress_key",
                    false);
                log.d(LOG_TAG, "tuturek updateViewOnSingleUploadFinished false");
                log.d(LOG_TAG, "tuturek updateViewOnSingleUploadFinished false");
            }
            if (result != null) {
                notifyActionPerformed();
            }
        }

        @SuppressLint("StringFormatMatches")
        private void updateViewMultiple(List<FileNode> result, boolean displayToast) {
            log.d(LOG_TAG, "updateViewMultiple()");
            if (!UploadFileAction.this.digitalVaultBackUpService.isUploading()) {
                uploadBroadcastReceiver.unRegisterUploadCancelListener(log);
                if (displayToast) {
                        UploadFileAction.this
                            .notifyUploadSuccess(true, UploadFileAction.this.oneTouchUpload);
                }
                log.d(UploadFileAction.LOG_TAG, "Success notification displayed");
                if (null != UploadFileAction.this.preferencesEndPoint) {
                    UploadFileAction.this.preferencesEndPoint.saveBooleanPreference(
                        "is_upload_in_progress_key", false);
                    log.d(LOG_TAG, "tuturek updateViewMultiple false");
                }
                if (result != null) {
                    notifyActionPerformed();
                }
            }
            else if (UploadFileAction.this.lastPauseReason == 0) {
                // Notify UI to update the progress
                if (UploadFileAction.this.fileActionListener != null) {
                    UploadFileAction.this.fileActionListener.actionProgress(UploadFileAction.this, UploadFileAction.this.lastUpdatePercentage);
                }

                int progress = UploadFileAction.this.digitalVaultBackUpService.getUploadedSizeProgress();
                updateUploadProgress(progress, UploadFileAction.this.oneTouchUpload);
            }
        }

        /**
         * Skipped when isCancelledByUser reports true. Otherwise it clears the in-progress flag,
         * notifies cancellation as user-driven and unregisters without success.
         */
        @Override
        public void cancel() {
            log.d(LOG_TAG, "cancel()");
            if (UploadFileAction.this.isCancelledByUser()) {
                log.w(LOG_TAG, "\talready cancelled");
            } else {
                if (null != UploadFileAction.this.preferencesEndPoint) {
                    UploadFileAction.this.preferencesEndPoint.saveBooleanPreference(
                        "is_upload_in_progress_key", false);
                    log.d(LOG_TAG, "tuturek cancel false");
                }
                notifyUploadCancelled(true);
                unregisterConnHandler(false);
            }
        }

        /**
         * Passes the uploaded size as both the byte and the chunk progress, with isResume true.
         * Example: 40 of 160 bytes gives the listener 25.
         */
        public void forceProgressUpdate() {
            onProgressChange(UploadFileAction.this.digitalVaultBackUpService.getUploadedSize(),
                UploadFileAction.this.digitalVaultBackUpService.getUploadTotalSize(),
                UploadFileAction.this.digitalVaultBackUpService.getUploadedSize(),
                UploadFileAction.this.digitalVaultBackUpService.getUploadTotalSize(),
                UploadFileAction.this.digitalVaultBackUpService.getUploadedFilesCount(),
                UploadFileAction.this.digitalVaultBackUpService.getUploadTotalFilesCount(), true);
        }

        @Override
        public void onCancelAll(boolean displayMessage) {
            log.d(LOG_TAG, "onCancelAll() displayNotification=%b", displayMessage);
            if (displayMessage) {
                UploadFileAction.this.notifyUploadCancelledAll();
            }
            if (syncUtils.isBackupInProgress()) {
                syncUtils.markBackupError();
            }
            unregisterConnHandler(false);
        }

        @Override
        public void onChunkStep(TransportCallback.ChunkRef result) {
            // not required
        }

        /**
         * Pauses with reason 8 and keeps the item only in foreground mode, when a prompt is wanted
         * and the item isn't a backup. Any other duplicate is treated as handled, and the upload
         * goes on.
         */
        @Override
        public void onDuplicate(boolean showPrompt, FolderItem folderItem) {
            log.d(LOG_TAG, "onDuplicate()");
            boolean isForegroundMode = UploadFileAction.this.digitalVaultBackUpService.isUsingWrapperServiceInForegroundMode();
            Object obj = Util.INSTANCE.getAttributeValue("isBackup", folderItem);
            // A missing or non-Boolean isBackup value counts as false.
            boolean backup = false;
            if (obj instanceof Boolean) {
                backup = (boolean) obj;
            }

            if (isForegroundMode && showPrompt && !backup) {
                UploadFileAction.this.duplicateFolderItem = folderItem;
                UploadFileAction.this.digitalVaultBackUpService.pause(8);
            } else {
                UploadFileAction.this.notifyUploadStarted();
                // The null result means this path never calls actionPerformed.
                this.updateViewMultiple(null, true);
                if (!UploadFileAction.this.digitalVaultBackUpService.isUploading()) {
                    UploadFileAction.this.unregisterConnHandler(false);
                }
            }
            log.d(UploadFileAction.LOG_TAG, "session upload: %s", UploadFileAction.this.digitalVaultBackUpService.getSessionTransferData());
        }

        @Override
        public void onSuccess(List<FileNode> result) {
            log.d(LOG_TAG, "onSuccess()");
            // A single picked file finishes on its own; a batch or bundle waits for the service.
            if (UploadFileAction.this.descriptionItemList != null
                && UploadFileAction.this.descriptionItemList.size() == 1) {
                updateViewOnSingleUploadFinished(result);
            } else {
                updateViewMultiple(result, true);
            }
        }

        @Override
        public boolean onError(Exception exception) {
            log.d(LOG_TAG, "onError(%s)", exception);
            boolean uploadBackupFailed = false;
            if (UploadFileAction.this.isCancelledByUser()) {
                log.d(LOG_TAG, "onError(%s): Canceled, ignoring", exception);
            } else if (exception != null) {
                UploadFileAction.this.triggerUploadFail(exception);
            }

            uploadBroadcastReceiver.unRegisterUploadCancelListener(log);
            UploadFileAction.this.unregisterConnHandler(false);
            // Example: a budget of 3 cancels the whole upload on the third error, and a budget of
            // 0 cancels on the first.
            if (UploadFileAction.this.failedUploadRemainingCount.decrementAndGet() <= 0) {
                uploadBackupFailed = true;
            }
            if (uploadBackupFailed) {
                UploadFileAction.this.cancelUpload();
            }
            if (fileActionListener != null) {
                UploadFileAction.this.fileActionListener.actionError(UploadFileAction.this, 305);
            }

            return exception != null;
        }

        @Override
        public void onFinished(long transferred, int total) {
            log.d(LOG_TAG, "onFinished()");
            notifyActionPerformed();
            Date date = new Date();
            UploadFileAction.this.preferenceManager
                .saveLastUploadDate(UploadFileAction.this.converter.dateAndTimeToString(date));
            unregisterConnHandler(true);
        }

        @Override
        public void onIndexDuplicate(String itemIndex, Object object) {
            // not required
        }

        @Override
        public void onItemsChanged() {
            // not required
        }

        @Override
        public void onPartTransferred(int totalChunks) {
            // not required
        }

        @Override
        public void onProgressChange(TransferStatus transferStatus) {
            // not required
        }

        @Override
        public void onStartUploading(FolderItem folderItem) {
            notifyUploadStarted();
        }

        @Override
        public void onWifiSignInCanceled() {
            log.d(LOG_TAG, "onWifiSignInCanceled()");
            UploadFileAction.this.digitalVaultBackUpService.stopBackup();
            UploadFileAction.this.digitalVaultBackUpService.resume(4);
        }

        @Override
        public void onWifiSignInStarted() {
            log.d(LOG_TAG, "onWifiSignInStarted()");
            UploadFileAction.this.digitalVaultBackUpService.pause(4);
        }

        @Override
        public void onWifiSignInSucceeded() {
            log.d(LOG_TAG, "onWifiSignInSucceeded()");
            UploadFileAction.this.digitalVaultBackUpService.resume(4);
        }

        @Override
        public void onProgressChange(long progress, long max, long chunkProgress, long chunkMax, int uploadProgressCount,
            int uploadMax) {
            onProgressChange(progress, max, chunkProgress, chunkMax, uploadProgressCount, uploadMax, false);
        }

        public void onProgressChange(long progress, long max, long chunkProgress, long chunkMax, int uploadProgressCount,
            int uploadMax, boolean isResume) {

            if (UploadFileAction.this.fileActionListener != null && 0 < max) {
                UploadFileAction.this.fileActionListener.actionProgress(UploadFileAction.this, (int) (progress * 100
                    / max));
            }

            log.d(LOG_TAG,
                "> onProgressChange(currentBytes=%d, totalBytes=%d, processedSize=%d, totalSize=%d, processedFiles"
                    + "=%d, totalFiles=%d)",
                progress, max, chunkProgress, chunkMax, uploadProgressCount, uploadMax);

            if (0 > max) {
                onError(new DvtException("err_io"));
                log.d(LOG_TAG, "< onProgressChange()");
                return;
            }
            // A zero max or chunkMax skips all further handling, so the outer notifyUploadProgress
            // never runs for empty totals.
            if (0 != max && 0 != chunkMax) {
                if (UploadFileAction.this.digitalVaultBackUpService.isUploading()) {
                    // Any pause reason suppresses the update.
                    if (UploadFileAction.this.digitalVaultBackUpService.getPauseReason() != 0) {
                        log.d(LOG_TAG, "< onProgressChange, paused");
                        return;
                    }
                    UploadFileAction.this.notifyUploadProgress(progress, max, chunkProgress, chunkMax, isResume);
                    // A real progress update resets the download controller's failed-attempt count
                    // to zero.
                    UploadFileAction.this.fileDownloadController.setAttemptsFailed(0);
                }
                log.d(LOG_TAG, "< onProgressChange");
            }
        }
    }

    /**
     * Does nothing here. It is called when uploading starts, from onStartUploading and
     * onBackUpStarted, and from onDuplicate when an upload carries on past a duplicate.
     */
    public void notifyUploadStarted() {
    }

    /**
     * Logs the failure and returns null for the Unit return type of the Kotlin callback.
     */
    private Unit reportRefreshUsageError(ModelException error) {
        log.e(LOG_TAG, "ERROR in refreshUsage()", error, new Object[0]);
        return null;
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyActionPerformed() {
        if (this.fileActionListener != null) {
            this.fileActionListener.actionPerformed(this);
        }
    }

    @Override
    public void cancel() {
        log.d(LOG_TAG, "cancel()");
        this.digitalVaultBackUpService.stopBackup();
    }

    @Override
    public boolean continueOnAllowedNetworkChange() {
        return false;
    }

    @Override
    public int getActionType() {
        return actionType;
    }

    public void triggerUploadingFileInProgressError(Context context) {
    }

    /**
     * Returns false in this class, so the already-cancelled branches in cancel and onError are
     * never taken without an override.
     */
    public boolean isCancelledByUser() {
        return false;
    }

    /**
     * Reports error code 307 when a listener is set, and is a no-op otherwise.
     */
    public void updateListenerWithError() {
        log.d(LOG_TAG, "updateListenerWithError start, fileActionListener is null?: %b", this.fileActionListener == null);
        if (this.fileActionListener != null) {
            this.fileActionListener.actionError(this, 307);
        }
    }

    public void triggerFileSizeError() {
    }

    /**
     * Only clears is_upload_in_progress_key. The error hooks and the listener are handled
     * elsewhere in onError.
     */
    public void triggerUploadFail(Exception exception) {
        log.d(LOG_TAG, "triggerUploadFail(%s, %s)", exception, exception == null ? null : exception.getMessage());
        if (null != this.preferencesEndPoint) {
            this.preferencesEndPoint.saveBooleanPreference("is_upload_in_progress_key", false);
            log.d(LOG_TAG, "tuturek triggerUploadFail false");

        }
    }

    public void triggerAvailableSpaceError() {
    }

    @Override
    public void onBackUpStarted(@NonNull BackUpService backUpService) {
        log.d(LOG_TAG, "onBackUpStarted");
        syncState.setUploading(true);
        notifyUploadStarted();
    }

    @Override
    public void onContentTransferCompleted(@NonNull BackUpService backUpService) {
        log.d(LOG_TAG, "onContentTransferCompleted");
    }

    @Override
    public void onBackUpFailed(@NonNull BackUpService backUpService, int errorCode) {
        log.d(LOG_TAG, "onBackUpFailed");
        syncState.setUploading(false);
        stopScanning();
        backUpSdk.unregister(this);
    }

    @Override
    public void onBackUpProgress(@NonNull BackUpService backUpService, float progress) {
        log.d(LOG_TAG, "onBackUpProgress");
    }

    @Override
    public void onBackUpCompleted(@NonNull BackUpService backUpService) {
        log.d(LOG_TAG, "onBackUpCompleted");
        syncState.setUploading(false);
        notifyUploadSuccess(!this.digitalVaultBackUpService.isInSingleFileMode(), this.oneTouchUpload);
        thumbnailCacheManager.clearUploadBuffer();
        backUpSdk.unregister(this);
    }

    public void stopScanning() {
        log.d(LOG_TAG, "onBackUpFailed, stop scanning");
        syncState.setScanning(false);
    }

    /**
     * Clears the in-progress preference before stopping the backup. The permission callback,
     * onError and the empty-queue check all end here.
     */
    public void cancelUpload() {
        if (null != this.preferencesEndPoint) {
            this.preferencesEndPoint.saveBooleanPreference("is_upload_in_progress_key", false);
            log.d(LOG_TAG, "tuturek cancelUpload false");
        }
        this.digitalVaultBackUpService.stopBackup();
    }

    /**
     * Sets the external-storage flag on the service; perform resets it to false on its next call.
     */
    public void cancelUploadifExternalStorage() {
        log.d(LOG_TAG, "cancelUploadifExternalStorage()");
        this.digitalVaultBackUpService.onExternalStorageChange(true);
    }

    /**
     * Does nothing here. uiRunnable calls it when files are pending and no pause reason is
     * recorded.
     */
    public void notifyPreUploadStartedNoPauseReason() {
    }

    /**
     * Does nothing here. startProperUpload calls it right after startBackUp.
     */
    public void notifyPreUploadStarted() {
    }

    /**
     * Does nothing here. isSuccess is true only from onFinished.
     */
    public void unregisterConnHandler(boolean isSuccess) {
    }

    public void notifyUploadCancelledAll() {
    }

    /**
     * Does nothing here. checkPreconditions passes false and cancel passes true.
     */
    public void notifyUploadCancelled(boolean cancelledByUser) {
    }

    public void notifyUploadSuccess(boolean isMultiple, boolean oneTouchUpload) {
    }

    @Override
    public void onPauseReasonChange(int reason, boolean handling) {
        log.d(LOG_TAG, "-->onPauseReasonChange, lastUpdatePercentage: %d, isResume: %b", lastUpdatePercentage, handling);
        lastPauseReason = reason;
        log.d(LOG_TAG, "onPauseReasonChange-->");
    }

    @Override
    public Map<String, Object> getParameters() {
        return parameters;
    }
}
