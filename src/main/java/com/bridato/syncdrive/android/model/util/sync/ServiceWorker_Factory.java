/*
 * Builds ServiceWorker instances by combining ten injected providers with six values supplied per
 * call. The constructor only stores the providers. get reads each provider once per call and
 * passes the results, with the helper and five flags, to newInstance, which calls the
 * ServiceWorker constructor in that constructor's exact parameter order.
 * ServiceWorker_Factory_Impl wraps one of these and forwards its create calls to get.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Declares no scope, so nothing here keeps a built worker; each call to get returns a new
 * ServiceWorker.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ServiceWorker_Factory {
  // Each provider field matches one injected constructor parameter of ServiceWorker; BackUpHelper
  // and the five booleans have no provider because callers pass them to get.
  private final Provider<Log> logProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<AnalyticsBackup> analyticsBackupProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // Supplies the coroutine context that ServiceWorker passes to its BackgroundTask superclass.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public ServiceWorker_Factory(Provider<Log> logProvider,
      Provider<SyncState> syncStateProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<AnalyticsBackup> analyticsBackupProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.logProvider = logProvider;
    this.syncStateProvider = syncStateProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.analyticsBackupProvider = analyticsBackupProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // Static entry point that only forwards to the constructor, so storing the providers is its sole
  // effect.
  public static ServiceWorker_Factory create(Provider<Log> logProvider,
      Provider<SyncState> syncStateProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<AnalyticsBackup> analyticsBackupProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ServiceWorker_Factory(logProvider, syncStateProvider, syncUtilsProvider, apiConfigManagerProvider, uploadManagerFactoryProvider, analyticsBackupProvider, syncConfigurationPrefHelperProvider, rcsFeatureVerifierProvider, featureManagerProvider, coroutineContextProvider);
  }

  // Arguments must follow the ServiceWorker constructor order, where five booleans are mixed in
  // among other types; swapping two adjacent booleans such as isManualStart and
  // isRestoreLastFileInProgress would still compile but change behaviour.
  public static ServiceWorker newInstance(BackUpHelper backUpHelper, Log log, SyncState syncState,
      boolean isManualOrRemoteStart, SyncUtils syncUtils, ApiConfigManager apiConfigManager,
      UploadManagerFactory uploadManagerFactory, boolean isManualStart,
      boolean isRestoreLastFileInProgress, AnalyticsBackup analyticsBackup,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper,
      RcsFeatureVerifier rcsFeatureVerifier, boolean isInSilentMode, boolean isInitialBackUp,
      FeatureManager featureManager, CoroutineContextProvider coroutineContextProvider) {
    return new ServiceWorker(backUpHelper, log, syncState, isManualOrRemoteStart, syncUtils, apiConfigManager, uploadManagerFactory, isManualStart, isRestoreLastFileInProgress, analyticsBackup, syncConfigurationPrefHelper, rcsFeatureVerifier, isInSilentMode, isInitialBackUp, featureManager, coroutineContextProvider);
  }

  // Calls get on every provider each time, so whether a dependency is shared between workers
  // depends on how that provider is bound, not on this class.
  public ServiceWorker get(BackUpHelper backUpHelper, boolean isManualOrRemoteStart,
      boolean isManualStart, boolean isRestoreLastFileInProgress, boolean isInSilentMode,
      boolean isInitialBackUp) {
    return newInstance(backUpHelper, logProvider.get(), syncStateProvider.get(), isManualOrRemoteStart, syncUtilsProvider.get(), apiConfigManagerProvider.get(), uploadManagerFactoryProvider.get(), isManualStart, isRestoreLastFileInProgress, analyticsBackupProvider.get(), syncConfigurationPrefHelperProvider.get(), rcsFeatureVerifierProvider.get(), isInSilentMode, isInitialBackUp, featureManagerProvider.get(), coroutineContextProvider.get());
  }
}
