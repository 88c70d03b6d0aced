/*
 * A Dagger factory for CloudAppRestoreScannerManager. The constructor stores nine providers. get
 * resolves each one and passes the results, in constructor order, to newInstance, which calls the
 * @Inject constructor. The Singleton scope is only recorded as metadata; this class caches nothing
 * and builds a new manager on every get. A single shared instance therefore has to come from
 * whatever caches this factory's output.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This metadata mirrors the Singleton annotation on CloudAppRestoreScannerManager and has no
 * effect on what get does.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CloudAppRestoreScannerManager_Factory implements Factory<CloudAppRestoreScannerManager> {
  // Yields the AllMediaScanTask.Factory through which the manager can create scan tasks, supplying
  // only a GuiCallback.
  private final Provider<AllMediaScanTask.Factory> allMediaScanTaskFactoryProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  // ContentRestoreScanResultsFactory is a separate type from the ContentRestoreScanResults.Factory
  // interface that ContentRestoreScanResults_Factory_Impl adapts.
  private final Provider<ContentRestoreScanResultsFactory> contentRestoreScanResultsFactoryProvider;

  private final Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider;

  public CloudAppRestoreScannerManager_Factory(
      Provider<AllMediaScanTask.Factory> allMediaScanTaskFactoryProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ContentRestoreScanResultsFactory> contentRestoreScanResultsFactoryProvider,
      Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider) {
    this.allMediaScanTaskFactoryProvider = allMediaScanTaskFactoryProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.contentRestoreScanResultsFactoryProvider = contentRestoreScanResultsFactoryProvider;
    this.messageMinderSDKManagerProvider = messageMinderSDKManagerProvider;
  }

  // All nine providers are resolved on each call, in the order of the constructor parameters. If a
  // provider throws, construction stops before any manager exists.
  @Override
  public CloudAppRestoreScannerManager get() {
    return newInstance(allMediaScanTaskFactoryProvider.get(), preferencesEndPointProvider.get(), notificationManagerProvider.get(), apiConfigManagerProvider.get(), logProvider.get(), vaultSyncManagerProvider.get(), preferenceManagerProvider.get(), contentRestoreScanResultsFactoryProvider.get(), messageMinderSDKManagerProvider.get());
  }

  // The component uses this to assemble the factory. Storing the providers here defers the
  // creation of every dependency until get is called.
  public static CloudAppRestoreScannerManager_Factory create(
      Provider<AllMediaScanTask.Factory> allMediaScanTaskFactoryProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ContentRestoreScanResultsFactory> contentRestoreScanResultsFactoryProvider,
      Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider) {
    return new CloudAppRestoreScannerManager_Factory(allMediaScanTaskFactoryProvider, preferencesEndPointProvider, notificationManagerProvider, apiConfigManagerProvider, logProvider, vaultSyncManagerProvider, preferenceManagerProvider, contentRestoreScanResultsFactoryProvider, messageMinderSDKManagerProvider);
  }

  // A plain constructor call with resolved dependencies and no scoping applied. Calling it
  // directly produces a manager separate from any shared singleton.
  public static CloudAppRestoreScannerManager newInstance(
      AllMediaScanTask.Factory allMediaScanTaskFactory, PreferencesEndPoint preferencesEndPoint,
      NotificationManager notificationManager, ApiConfigManager apiConfigManager, Log log,
      VaultSyncManager vaultSyncManager, PreferenceManager preferenceManager,
      ContentRestoreScanResultsFactory contentRestoreScanResultsFactory,
      MessageMinderSDKManager messageMinderSDKManager) {
    return new CloudAppRestoreScannerManager(allMediaScanTaskFactory, preferencesEndPoint, notificationManager, apiConfigManager, log, vaultSyncManager, preferenceManager, contentRestoreScanResultsFactory, messageMinderSDKManager);
  }
}
