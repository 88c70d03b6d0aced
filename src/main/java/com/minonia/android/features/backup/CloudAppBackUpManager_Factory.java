/*
 * Builds CloudAppBackUpManager objects for Dagger's Factory interface from sixteen injected
 * Provider objects, one per constructor argument. The constructor or the static create method only
 * stores the providers. get() then resolves fifteen of them and passes them, with the
 * BackgroundUploadAnalytics provider itself, into newInstance, which calls the manager's
 * constructor. The class holds no other state and keeps no built instance, so every get() call
 * goes through the providers again.
 */
package com.minonia.android.features.backup;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation only records Singleton as metadata, and nothing in this class enforces it,
 * because get() constructs a new manager on every call. The empty qualifier metadata means none of
 * the injected dependencies carries a qualifier annotation.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppBackUpManager_Factory implements Factory<CloudAppBackUpManager> {
  /**
   * Each field holds a Provider and not a resolved value, so no dependency is created or looked up
   * when the factory is built. Lookup waits until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SyncNotificationListener> syncNotificationListenerProvider;

  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  private final Provider<BackupAttributeUtil> backupAttributeUtilProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<BackUpLauncher> backupLauncherProvider;

  /**
   * This cache-hash database dependency is passed to the manager's constructor between the
   * launcher and the vault sync manager, and newInstance keeps that same position.
   */
  private final Provider<CloudAppLocalFileCacheHashDb> localFileCacheHashDbProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  /**
   * Unlike the other fields, this provider is never resolved here. get() passes it on as a
   * Provider, so the manager receives a handle it can resolve later rather than a ready
   * BackgroundUploadAnalytics.
   */
  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  public CloudAppBackUpManager_Factory(Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider, Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SyncPreferences> syncPreferencesProvider, Provider<SyncState> syncStateProvider,
      Provider<NabUtil> nabUtilProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<BackUpLauncher> backupLauncherProvider,
      Provider<CloudAppLocalFileCacheHashDb> localFileCacheHashDbProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    // The assignments only copy references. No argument is checked for null, so a null provider
    // fails only later, when get() calls it.
    this.contextProvider = contextProvider;
    this.syncNotificationListenerProvider = syncNotificationListenerProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.syncStateProvider = syncStateProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.backupAttributeUtilProvider = backupAttributeUtilProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.backupLauncherProvider = backupLauncherProvider;
    this.localFileCacheHashDbProvider = localFileCacheHashDbProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
  }

  @Override
  public CloudAppBackUpManager get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, from
    // context through vault sync manager. If one of them throws, the later ones are not called and
    // no manager is built. The last argument is the analytics provider itself, with no get() call.
    return newInstance(contextProvider.get(), syncNotificationListenerProvider.get(), logProvider.get(), apiConfigManagerProvider.get(), syncPreferencesProvider.get(), syncStateProvider.get(), nabUtilProvider.get(), preferenceManagerProvider.get(), preferencesEndPointProvider.get(), androidAccountHelperProvider.get(), backupAttributeUtilProvider.get(), syncUtilsProvider.get(), backupLauncherProvider.get(), localFileCacheHashDbProvider.get(), vaultSyncManagerProvider.get(), backgroundUploadAnalyticsProvider);
  }

  /**
   * Gives the same result as calling the constructor with the same sixteen providers in the same
   * order, as a static entry point for wiring code.
   */
  public static CloudAppBackUpManager_Factory create(Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider, Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SyncPreferences> syncPreferencesProvider, Provider<SyncState> syncStateProvider,
      Provider<NabUtil> nabUtilProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<BackUpLauncher> backupLauncherProvider,
      Provider<CloudAppLocalFileCacheHashDb> localFileCacheHashDbProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    return new CloudAppBackUpManager_Factory(contextProvider, syncNotificationListenerProvider, logProvider, apiConfigManagerProvider, syncPreferencesProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, preferencesEndPointProvider, androidAccountHelperProvider, backupAttributeUtilProvider, syncUtilsProvider, backupLauncherProvider, localFileCacheHashDbProvider, vaultSyncManagerProvider, backgroundUploadAnalyticsProvider);
  }

  /**
   * Lets a caller that already holds the resolved dependencies build a manager without any
   * providers. Only the analytics argument must still be a Provider, matching the manager's
   * constructor.
   */
  public static CloudAppBackUpManager newInstance(Context context,
      SyncNotificationListener syncNotificationListener, Log log,
      ApiConfigManager apiConfigManager, SyncPreferences syncPreferences, SyncState syncState,
      NabUtil nabUtil, PreferenceManager preferenceManager,
      PreferencesEndPoint preferencesEndPoint, AndroidAccountHelper androidAccountHelper,
      BackupAttributeUtil backupAttributeUtil, SyncUtils syncUtils, BackUpLauncher backupLauncher,
      CloudAppLocalFileCacheHashDb localFileCacheHashDb, VaultSyncManager vaultSyncManager,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalytics) {
    // The arguments are positional and must stay in the constructor's parameter order. If the
    // constructor's parameters are reordered or added, this call and get() both have to follow.
    return new CloudAppBackUpManager(context, syncNotificationListener, log, apiConfigManager, syncPreferences, syncState, nabUtil, preferenceManager, preferencesEndPoint, androidAccountHelper, backupAttributeUtil, syncUtils, backupLauncher, localFileCacheHashDb, vaultSyncManager, backgroundUploadAnalytics);
  }
}
