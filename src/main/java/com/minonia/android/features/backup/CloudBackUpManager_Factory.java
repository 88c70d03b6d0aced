/*
 * Builds CloudBackUpManager objects through Dagger's Factory interface from fifteen Provider
 * objects. The constructor or create keeps them, get() resolves all but the last, and newInstance
 * forwards the values to the manager's constructor. The list matches the CloudAppBackUpManager
 * factory except that there is no local file cache hash database provider, so the vault sync
 * manager comes straight after the backup launcher.
 */
package com.minonia.android.features.backup;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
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
 * The Singleton scope is stored only as annotation metadata. This class caches nothing, so each
 * get() call returns a newly constructed manager.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudBackUpManager_Factory implements Factory<CloudBackUpManager> {
  /**
   * Providers are kept unresolved so that building this factory does not create or look up any
   * dependency.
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

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  /**
   * This provider is forwarded unresolved through get() and newInstance. The manager therefore
   * controls whether and when a BackgroundUploadAnalytics is obtained.
   */
  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  public CloudBackUpManager_Factory(Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider, Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SyncPreferences> syncPreferencesProvider, Provider<SyncState> syncStateProvider,
      Provider<NabUtil> nabUtilProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<BackUpLauncher> backupLauncherProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    // Only references are stored here. Null arguments are accepted silently and show up as
    // failures when get() calls them.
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
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
  }

  @Override
  public CloudBackUpManager get() {
    // Fourteen providers are called once each, left to right in argument order. An exception from
    // any of them stops construction before the remaining providers run. The fifteenth argument is
    // the analytics Provider object, passed without calling it.
    return newInstance(contextProvider.get(), syncNotificationListenerProvider.get(), logProvider.get(), apiConfigManagerProvider.get(), syncPreferencesProvider.get(), syncStateProvider.get(), nabUtilProvider.get(), preferenceManagerProvider.get(), preferencesEndPointProvider.get(), androidAccountHelperProvider.get(), backupAttributeUtilProvider.get(), syncUtilsProvider.get(), backupLauncherProvider.get(), vaultSyncManagerProvider.get(), backgroundUploadAnalyticsProvider);
  }

  /**
   * Static equivalent of the constructor, taking the same fifteen providers in the same order.
   */
  public static CloudBackUpManager_Factory create(Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider, Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SyncPreferences> syncPreferencesProvider, Provider<SyncState> syncStateProvider,
      Provider<NabUtil> nabUtilProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<BackUpLauncher> backupLauncherProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    return new CloudBackUpManager_Factory(contextProvider, syncNotificationListenerProvider, logProvider, apiConfigManagerProvider, syncPreferencesProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, preferencesEndPointProvider, androidAccountHelperProvider, backupAttributeUtilProvider, syncUtilsProvider, backupLauncherProvider, vaultSyncManagerProvider, backgroundUploadAnalyticsProvider);
  }

  /**
   * Constructs the manager directly from values the caller has already resolved, bypassing the
   * stored providers. The analytics dependency is still expected as a Provider.
   */
  public static CloudBackUpManager newInstance(Context context,
      SyncNotificationListener syncNotificationListener, Log log,
      ApiConfigManager apiConfigManager, SyncPreferences syncPreferences, SyncState syncState,
      NabUtil nabUtil, PreferenceManager preferenceManager,
      PreferencesEndPoint preferencesEndPoint, AndroidAccountHelper androidAccountHelper,
      BackupAttributeUtil backupAttributeUtil, SyncUtils syncUtils, BackUpLauncher backupLauncher,
      VaultSyncManager vaultSyncManager,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalytics) {
    // Arguments go positionally to the CloudBackUpManager constructor, so their order here must
    // match its parameter list exactly.
    return new CloudBackUpManager(context, syncNotificationListener, log, apiConfigManager, syncPreferences, syncState, nabUtil, preferenceManager, preferencesEndPoint, androidAccountHelper, backupAttributeUtil, syncUtils, backupLauncher, vaultSyncManager, backgroundUploadAnalytics);
  }
}
