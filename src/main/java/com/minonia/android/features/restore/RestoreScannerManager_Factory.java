/*
 * Creates RestoreScannerManager objects for Dagger from nine dependency Providers. get resolves
 * each provider on the call and passes the results to newInstance, which invokes the injectable
 * constructor. create is a static equivalent of the constructor. The singleton scope recorded in
 * the metadata does not change this class: every get builds a new manager, so one shared instance
 * depends on the caller caching it.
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
 * The Singleton scope is recorded as metadata only; this factory itself performs no caching.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RestoreScannerManager_Factory implements Factory<RestoreScannerManager> {
  /**
   * The providers are stored unresolved, and each is read again on every get call.
   */
  private final Provider<AllMediaScanTask.Factory> allMediaScanTaskFactoryProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<ContentRestoreScanResultsFactory> contentRestoreScanResultsFactoryProvider;

  private final Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider;

  /**
   * Only stores the providers, in the same order as the manager's constructor parameters; it
   * resolves nothing.
   */
  public RestoreScannerManager_Factory(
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

  /**
   * Resolves the providers in field order and builds a fresh RestoreScannerManager on each call.
   */
  @Override
  public RestoreScannerManager get() {
    return newInstance(allMediaScanTaskFactoryProvider.get(), preferencesEndPointProvider.get(), notificationManagerProvider.get(), apiConfigManagerProvider.get(), logProvider.get(), vaultSyncManagerProvider.get(), preferenceManagerProvider.get(), contentRestoreScanResultsFactoryProvider.get(), messageMinderSDKManagerProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same nine providers in the same
   * order.
   */
  public static RestoreScannerManager_Factory create(
      Provider<AllMediaScanTask.Factory> allMediaScanTaskFactoryProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ContentRestoreScanResultsFactory> contentRestoreScanResultsFactoryProvider,
      Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider) {
    return new RestoreScannerManager_Factory(allMediaScanTaskFactoryProvider, preferencesEndPointProvider, notificationManagerProvider, apiConfigManagerProvider, logProvider, vaultSyncManagerProvider, preferenceManagerProvider, contentRestoreScanResultsFactoryProvider, messageMinderSDKManagerProvider);
  }

  public static RestoreScannerManager newInstance(
      AllMediaScanTask.Factory allMediaScanTaskFactory, PreferencesEndPoint preferencesEndPoint,
      NotificationManager notificationManager, ApiConfigManager apiConfigManager, Log log,
      VaultSyncManager vaultSyncManager, PreferenceManager preferenceManager,
      ContentRestoreScanResultsFactory contentRestoreScanResultsFactory,
      MessageMinderSDKManager messageMinderSDKManager) {
    return new RestoreScannerManager(allMediaScanTaskFactory, preferencesEndPoint, notificationManager, apiConfigManager, log, vaultSyncManager, preferenceManager, contentRestoreScanResultsFactory, messageMinderSDKManager);
  }
}
