/*
 * Wipes per-user state at logout and also offers the pieces of that wipe as separate public calls.
 * clearApplicationData is the main path. In a fixed order it clears sync caches, configuration,
 * preferences and usage, cleans temp storage, resets the file hash table when asked, runs every
 * injected LogOutClearable, clears the message sync stores and empties two shared-preference
 * files. Its resetApp flag picks between a full reset (NAB auth status cleared, a NAB service call
 * made, all of ch_prefs wiped) and a lighter one that drops only the stored location URI. exit
 * broadcasts an app-exit intent within the process, and shutdownCacheManager empties the thumbnail
 * cache and the temp directory.
 */
package com.minonia.android.features.logout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Provider;

public abstract class LogOutHelper {

    /**
     * Only a suffix: exit passes it through packageNameHelper.getIntentAction to build the
     * broadcast action, so receivers must listen for that derived action, not this raw string.
     */
    public static final String ACTION_APPLICATION_EXIT = ".ACTION_APPLICATION_EXIT";

    private static final String LOG_TAG = "LogoutHelper";
    protected final Log log;
    public Context context;
    private final ApiConfigManager apiConfigManager;
    private final Provider<DataStorage> dataStorageProvider;
    private final LocalFileDao localFileDao;
    private final SearchQueryResultHelper searchQueryResultHelper;
    private final PreferencesEndPoint preferencesEndPoint;
    private final Provider<MessageStateStore> callMessageSyncStateStoreProvider;
    private final Provider<MessageStateStore> smsMessageSyncStateStoreProvider;
    private final Provider<MessageStateStore> mmsMessageSyncStateStoreProvider;
    private final SharedPreferences messageManagerSharedPreferences;
    private final Provider<MessageStateStore> rcsMessageSyncStateStoreProvider;
    private final RcsFeatureVerifier rcsFeatureVerifier;
    private final UsageManager usageManager;
    protected final PreferenceManager preferenceManager;
    private final SyncConfigurationPrefHelper syncConfigurationPrefHelper;
    /**
     * clearApplicationData clears every element in the set's iteration order; an empty set just
     * skips that step.
     */
    private final Set<LogOutClearable> logOutClearables;
    private final IntentFactory intentFactory;
    private final PackageNameHelper packageNameHelper;
    private final LocalBroadcastManager localBroadcastManager;
    private final ThumbnailService thumbnailService;
    private final Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;

    public LogOutHelper(Log log, Context context, ApiConfigManager apiConfig,
            SyncConfigurationPrefHelper syncConfigurationPrefHelper,
            PreferencesEndPoint preferencesEndPoint, PreferenceManager preferenceManager,
            Provider<DataStorage> dataStorage, LocalFileDao aLocalFileDao,
            SearchQueryResultHelper searchQueryResultHelper, RcsFeatureVerifier rcsFeatureVerifier,
            @Named("call") Provider<MessageStateStore> callMessageSyncStateStore,
            @Named("sms") Provider<MessageStateStore> smsMessageSyncStateStore,
            @Named("mms") Provider<MessageStateStore> mmsMessageSyncStateStore,
            @Named("mm") SharedPreferences messageManagerSharedPreferences,
            @Named("rcs") Provider<MessageStateStore> rcsMessageSyncStateStore,
            Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider, UsageManager usageManager,
            ThumbnailService thumbnailService, Set<LogOutClearable> logOutClearables,
            IntentFactory intentFactory,
            PackageNameHelper packageNameHelper,
            LocalBroadcastManager localBroadcastManager) {
        this.log = log;
        this.context = context;
        this.apiConfigManager = apiConfig;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
        this.preferencesEndPoint = preferencesEndPoint;
        this.preferenceManager = preferenceManager;
        this.dataStorageProvider = dataStorage;
        localFileDao = aLocalFileDao;
        this.searchQueryResultHelper = searchQueryResultHelper;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        this.callMessageSyncStateStoreProvider = callMessageSyncStateStore;
        this.smsMessageSyncStateStoreProvider = smsMessageSyncStateStore;
        this.mmsMessageSyncStateStoreProvider = mmsMessageSyncStateStore;
        this.messageManagerSharedPreferences = messageManagerSharedPreferences;
        this.rcsMessageSyncStateStoreProvider = rcsMessageSyncStateStore;
        this.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
        this.usageManager = usageManager;
        this.thumbnailService = thumbnailService;
        this.logOutClearables = logOutClearables;
        this.intentFactory = intentFactory;
        this.packageNameHelper = packageNameHelper;
        this.localBroadcastManager = localBroadcastManager;

    }

    /**
     * Fixes resetApp to true, so this overload always takes the full-reset branch.
     */
    public void clearApplicationData(boolean deleteFileHashTable,
            @Nullable StorageCleanUpCallback storageCleanUpCallback) {
        clearApplicationData(deleteFileHashTable, true, storageCleanUpCallback);
    }

    /**
     * No step here is guarded by try/catch, so an exception from an earlier step stops every later
     * one. storageCleanUpCallback may be null and is handed only to clearClientSyncCache. Example:
     * deleteFileHashTable=false with resetApp=false keeps the hash table, and keeps every ch_prefs
     * entry except location.uri.
     */
    public void clearApplicationData(boolean deleteFileHashTable, boolean resetApp,
            @Nullable StorageCleanUpCallback storageCleanUpCallback) {
        searchQueryResultHelper.clearClientSyncCache(storageCleanUpCallback);
        log.d(LOG_TAG, "clearApplicationData deleteFileHashTable %b resetApp %b", deleteFileHashTable, resetApp);
        apiConfigManager.clear();
        syncConfigurationPrefHelper.disableAllSync(false);
        preferencesEndPoint.clearAll();
        usageManager.resetUsage();
        preferenceManager.clearAllGeneralPrefData();
        preferenceManager.clearConfigPrefData();
        preferenceManager.clearAccountLevelPrefs();
        // A full reset wipes the whole ch_prefs file, which also removes location.uri. The else
        // branch removes only that key and keeps the rest of ch_prefs.
        if (resetApp) {
            uninitializeVerizonSpecificFlow();
            clearChPrefs();
        } else {
            clearLocationUri();
        }

        dataStorageProvider.get().deleteAllConfigs();
        dataStorageProvider.get().cleanTempDirectory(false);
        dataStorageProvider.get()
                .cleanDirectory(dataStorageProvider.get().getDirTemp(), false);
        // Runs after apiConfigManager.clear() above, so the size is whatever getMaxChunkSize
        // returns once the configuration has been cleared.
        dataStorageProvider.get().generateFileWithGivenSize("tempupload", apiConfigManager.getMaxChunkSize(),
                "ALL", true, true, true);

        if (deleteFileHashTable) {
            localFileDao.reset();
        }

        // Injected clearables let other parts of the app take part in the wipe. They run after the
        // storage and hash-table steps and before the message stores are cleared.
        for (LogOutClearable clearable : logOutClearables) {
            clearable.clear();
        }

        clearMessageSyncStateStores();

        // apply() writes asynchronously: the cleared values are visible in memory at once, but may
        // reach disk later.
        SharedPreferences.Editor localEditor = messageManagerSharedPreferences.edit();
        localEditor.clear();
        localEditor.apply();

        // sync.prefs is opened by name rather than injected; any other caller that opens the same
        // name with MODE_PRIVATE gets this same file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sync.prefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Clears all values in the "ch_prefs" shared preferences file.
     */
    private void clearChPrefs() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ch_prefs",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().apply();
    }

    /**
     * Sets the NAB auth status to false first, then issues a NAB service call with an
     * EmptyNabCallback; nothing here waits for or reads its result.
     */
    private void uninitializeVerizonSpecificFlow() {
        preferenceManager.saveNabAuthStatus(false);
        nabSyncServiceHandlerFactoryProvider.get().create(new EmptyNabCallback())
                .makeServiceCall(9,null);
    }

    /**
     * Resets call sync stats
     */
    public void clearCallSyncStatsStore() {
        // A MessageException is logged and swallowed, so clearMessageSyncStateStores goes on to
        // the next store even when this one fails.
        try {
            callMessageSyncStateStoreProvider.get().clear();
        } catch (MessageException ex) {
            log.e(LOG_TAG, "ERROR in clearCallSyncStatsStore()", ex);
        }
    }

    /**
     * Removes the stored location URI
     */
    public void clearLocationUri() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ch_prefs",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("location.uri");
        editor.apply();
    }


    /**
     * Clears all message sync stats store.
     */
    public void clearMessageSyncStateStores() {
        clearCallSyncStatsStore();
        clearSmsSyncStateStore();
        clearMmsSyncStateStore();
        // The RCS store is cleared only while the RCS feature is enabled; with the feature off,
        // any RCS state is left as it is.
        if (rcsFeatureVerifier.isFeatureEnabled()) {
            clearRcsSyncStateStore();
        }
    }

    /**
     * Resets MMS sync stats store
     */
    public void clearMmsSyncStateStore() {
        try {
            mmsMessageSyncStateStoreProvider.get().clear();
        } catch (MessageException ex) {
            log.e(LOG_TAG, "ERROR in clearMmsSyncStateStore()", ex);
        }
    }

    /**
     * Resets RCS sync stats.
     */
    public void clearRcsSyncStateStore() {
        try {
            rcsMessageSyncStateStoreProvider.get().clear();
        } catch (MessageException ex) {
            log.e(LOG_TAG, "ERROR in clearRcsSyncStateStore()", ex);
        }
    }

    /**
     * Resets SMS sync stats store
     */
    public void clearSmsSyncStateStore() {
        try {
            smsMessageSyncStateStoreProvider.get().clear();
        } catch (MessageException ex) {
            log.e(LOG_TAG, "ERROR in clearSmsSyncStateStore()", ex);
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process get the
     * exit intent.
     */
    public void exit() {
        Intent i = intentFactory.
                create(packageNameHelper.getIntentAction(ACTION_APPLICATION_EXIT));
        localBroadcastManager.sendLocalBroadcast(i);
    }

    /**
     * Only writes a debug log; nothing is stored.
     */
    public void saveFreeCloudServiceKey(boolean isFreeCloudAccount) {
        log.d(LOG_TAG, "saveFreeCloudServiceKey: %b ", isFreeCloudAccount);
    }

    /**
     * Likewise only logs the id. LogOutTask calls it on the in-process wipe path.
     */
    public void saveLastLoggedInUserId(String userId) {
        log.d(LOG_TAG, "saveLastLoggedInUserId called with user id %s", userId);
    }

    /**
     * LogOutTask calls this before clearApplicationData on the in-process path. It uses the
     * no-argument cleanTempDirectory, unlike the cleanTempDirectory(false) call in
     * clearApplicationData.
     */
    public void shutdownCacheManager() {
        thumbnailService.clearCache();
        dataStorageProvider.get().cleanTempDirectory();
    }
}
