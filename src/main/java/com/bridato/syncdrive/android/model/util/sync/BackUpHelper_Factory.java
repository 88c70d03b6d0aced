/*
 * Builds BackUpHelper instances for Dagger by holding one Provider per constructor dependency and
 * resolving them on demand. The constructor and create only store the 29 providers, so no
 * dependency is touched until get() runs. get() then resolves 27 of them in parameter order. It
 * hands those values to newInstance, which calls the BackUpHelper constructor, together with the
 * PermissionManager and BackgroundUploadAnalytics providers left unresolved. The field order, the
 * get() argument order and the newInstance parameter order must all match that constructor, so
 * adding or reordering a BackUpHelper dependency means changing all of them together.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackUpHelper_Factory implements Factory<BackUpHelper> {
  // Each field below holds the provider for one BackUpHelper constructor parameter, in the same
  // position that parameter has in newInstance. The providers are kept rather than the values so
  // that nothing is created before get().
  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

  // The m-prefixed field names copy the parameter names of the BackUpHelper constructor and carry
  // no extra meaning here.
  private final Provider<PreferencesEndPoint> mPreferencesEndPointProvider;

  private final Provider<ApiConfigManager> mApiConfigManagerProvider;

  private final Provider<AuthenticationManager> mAuthenticationManagerProvider;

  private final Provider<SyncUtils> mSyncUtilsProvider;

  private final Provider<Storage> mStorageProvider;

  private final Provider<SyncNotificationListener> syncNotificationListenerProvider;

  private final Provider<SyncConfigurationPrefHelper> mSyncConfigurationPrefHelperProvider;

  private final Provider<Log> mLogProvider;

  private final Provider<SyncState> mSyncStateProvider;

  private final Provider<PowerManager> mPowerManagerProvider;

  // Resolved once per get() call like the rest, so each BackUpHelper receives whatever
  // MessageLooperThread the graph's binding returns at that moment.
  private final Provider<MessageLooperThread> mMessageLooperThreadProvider;

  private final Provider<AnalyticsBackup> analyticsProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  private final Provider<UploadFileActionHelper> uploadFileActionHelperProvider;

  private final Provider<BackupAttributeUtil> backupAttributeUtilProvider;

  private final Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider;

  // Typed as the nested MessagesService.Factory, so what get() resolves is a factory object, not a
  // MessagesService instance itself.
  private final Provider<MessagesService.Factory> messagesServiceFactoryProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;

  // One of the two providers that get() forwards as a Provider instead of calling get() on it. No
  // PermissionManager is created while BackUpHelper is being built, and BackUpHelper decides when,
  // and how often, to resolve it.
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<BackUpObserving> messageBackupObservingProvider;

  // Context is resolved like any other dependency, so whichever Context binding the graph supplies
  // is what BackUpHelper receives.
  private final Provider<Context> contextProvider;

  // The second provider forwarded unresolved; its BackgroundUploadAnalytics instance is created
  // only if and when BackUpHelper asks for it.
  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // Last parameter of the BackUpHelper constructor. A dependency appended there would go after
  // this field, and in the same final position in get(), the constructor, create and newInstance.
  private final Provider<ServiceWorker.Factory> serviceWorkerFactoryProvider;

  // Each call resolves the providers afresh, from the first argument to the last. A provider that
  // throws aborts the build before BackUpHelper's constructor runs, and a provider that is itself
  // unscoped yields a new object per call.
  @Override
  public BackUpHelper get() {
    // Argument positions must match newInstance exactly. permissionManagerProvider and
    // backgroundUploadAnalyticsProvider are passed without .get() because newInstance declares
    // those two parameters as Provider, not as the resolved type.
    return newInstance(uploadManagerFactoryProvider.get(), digitalVaultBackUpServiceProvider.get(), mPreferencesEndPointProvider.get(), mApiConfigManagerProvider.get(), mAuthenticationManagerProvider.get(), mSyncUtilsProvider.get(), mStorageProvider.get(), syncNotificationListenerProvider.get(), mSyncConfigurationPrefHelperProvider.get(), mLogProvider.get(), mSyncStateProvider.get(), mPowerManagerProvider.get(), mMessageLooperThreadProvider.get(), analyticsProvider.get(), rcsFeatureVerifierProvider.get(), uploadFileActionHelperProvider.get(), backupAttributeUtilProvider.get(), assetScannerSdkManagerProvider.get(), messagesServiceFactoryProvider.get(), mmConfigurableProvider.get(), backUpSkipAnalyticsProvider.get(), permissionManagerProvider, reachabilityProvider.get(), sncConfigRequestProvider.get(), messageBackupObservingProvider.get(), contextProvider.get(), backgroundUploadAnalyticsProvider, featureManagerProvider.get(), serviceWorkerFactoryProvider.get());
  }

  // Only stores the providers and checks none of them. A null provider is not noticed here; for
  // the 27 that get() resolves, it surfaces as a NullPointerException when get() calls it.
  public BackUpHelper_Factory(Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<PreferencesEndPoint> mPreferencesEndPointProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<SyncUtils> mSyncUtilsProvider, Provider<Storage> mStorageProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider,
      Provider<SyncConfigurationPrefHelper> mSyncConfigurationPrefHelperProvider,
      Provider<Log> mLogProvider, Provider<SyncState> mSyncStateProvider,
      Provider<PowerManager> mPowerManagerProvider,
      Provider<MessageLooperThread> mMessageLooperThreadProvider,
      Provider<AnalyticsBackup> analyticsProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<UploadFileActionHelper> uploadFileActionHelperProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider,
      Provider<MessagesService.Factory> messagesServiceFactoryProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<Reachability> reachabilityProvider, Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<BackUpObserving> messageBackupObservingProvider, Provider<Context> contextProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ServiceWorker.Factory> serviceWorkerFactoryProvider) {
    // Assignments follow parameter order one to one, and the fields are final, so the set of
    // providers is fixed for the factory's lifetime.
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.mPreferencesEndPointProvider = mPreferencesEndPointProvider;
    this.mApiConfigManagerProvider = mApiConfigManagerProvider;
    this.mAuthenticationManagerProvider = mAuthenticationManagerProvider;
    this.mSyncUtilsProvider = mSyncUtilsProvider;
    this.mStorageProvider = mStorageProvider;
    this.syncNotificationListenerProvider = syncNotificationListenerProvider;
    this.mSyncConfigurationPrefHelperProvider = mSyncConfigurationPrefHelperProvider;
    this.mLogProvider = mLogProvider;
    this.mSyncStateProvider = mSyncStateProvider;
    this.mPowerManagerProvider = mPowerManagerProvider;
    this.mMessageLooperThreadProvider = mMessageLooperThreadProvider;
    this.analyticsProvider = analyticsProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.uploadFileActionHelperProvider = uploadFileActionHelperProvider;
    this.backupAttributeUtilProvider = backupAttributeUtilProvider;
    this.assetScannerSdkManagerProvider = assetScannerSdkManagerProvider;
    this.messagesServiceFactoryProvider = messagesServiceFactoryProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.messageBackupObservingProvider = messageBackupObservingProvider;
    this.contextProvider = contextProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.serviceWorkerFactoryProvider = serviceWorkerFactoryProvider;
  }

  // Static equivalent of the constructor, with the same 29 parameters in the same order. It adds
  // no checks or caching, so calling it twice gives two independent factories that share the same
  // providers.
  public static BackUpHelper_Factory create(
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<PreferencesEndPoint> mPreferencesEndPointProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider,
      Provider<AuthenticationManager> mAuthenticationManagerProvider,
      Provider<SyncUtils> mSyncUtilsProvider, Provider<Storage> mStorageProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider,
      Provider<SyncConfigurationPrefHelper> mSyncConfigurationPrefHelperProvider,
      Provider<Log> mLogProvider, Provider<SyncState> mSyncStateProvider,
      Provider<PowerManager> mPowerManagerProvider,
      Provider<MessageLooperThread> mMessageLooperThreadProvider,
      Provider<AnalyticsBackup> analyticsProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<UploadFileActionHelper> uploadFileActionHelperProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider,
      Provider<MessagesService.Factory> messagesServiceFactoryProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<Reachability> reachabilityProvider, Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<BackUpObserving> messageBackupObservingProvider, Provider<Context> contextProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ServiceWorker.Factory> serviceWorkerFactoryProvider) {
    return new BackUpHelper_Factory(uploadManagerFactoryProvider, digitalVaultBackUpServiceProvider, mPreferencesEndPointProvider, mApiConfigManagerProvider, mAuthenticationManagerProvider, mSyncUtilsProvider, mStorageProvider, syncNotificationListenerProvider, mSyncConfigurationPrefHelperProvider, mLogProvider, mSyncStateProvider, mPowerManagerProvider, mMessageLooperThreadProvider, analyticsProvider, rcsFeatureVerifierProvider, uploadFileActionHelperProvider, backupAttributeUtilProvider, assetScannerSdkManagerProvider, messagesServiceFactoryProvider, mmConfigurableProvider, backUpSkipAnalyticsProvider, permissionManagerProvider, reachabilityProvider, sncConfigRequestProvider, messageBackupObservingProvider, contextProvider, backgroundUploadAnalyticsProvider, featureManagerProvider, serviceWorkerFactoryProvider);
  }

  // Builds BackUpHelper straight from already-resolved values, skipping the providers, so a caller
  // holding the dependencies can construct one without going through get(). Two parameters are
  // still Provider types and are handed on as they are.
  public static BackUpHelper newInstance(UploadManagerFactory uploadManagerFactory,
      DigitalVaultBackUpService digitalVaultBackUpService,
      PreferencesEndPoint mPreferencesEndPoint, ApiConfigManager mApiConfigManager,
      AuthenticationManager mAuthenticationManager, SyncUtils mSyncUtils, Storage mStorage,
      SyncNotificationListener syncNotificationListener,
      SyncConfigurationPrefHelper mSyncConfigurationPrefHelper, Log mLog, SyncState mSyncState,
      PowerManager mPowerManager, MessageLooperThread mMessageLooperThread,
      AnalyticsBackup analytics, RcsFeatureVerifier rcsFeatureVerifier,
      UploadFileActionHelper uploadFileActionHelper, BackupAttributeUtil backupAttributeUtil,
      AssetScannerSdkManager assetScannerSdkManager, MessagesService.Factory messagesServiceFactory,
      MmConfigurable mmConfigurable, BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider,
      Provider<PermissionManager> permissionManagerProvider, Reachability reachability,
      SncConfigRequest sncConfigRequest, BackUpObserving messageBackupObserving, Context context,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      FeatureManager featureManager, ServiceWorker.Factory serviceWorkerFactory) {
    // Passes every argument through in the same order to BackUpHelper's constructor and adds
    // nothing, so the behaviour of the result depends wholly on that constructor.
    return new BackUpHelper(uploadManagerFactory, digitalVaultBackUpService, mPreferencesEndPoint, mApiConfigManager, mAuthenticationManager, mSyncUtils, mStorage, syncNotificationListener, mSyncConfigurationPrefHelper, mLog, mSyncState, mPowerManager, mMessageLooperThread, analytics, rcsFeatureVerifier, uploadFileActionHelper, backupAttributeUtil, assetScannerSdkManager, messagesServiceFactory, mmConfigurable, backUpSkipAnalyticsProvider, permissionManagerProvider, reachability, sncConfigRequest, messageBackupObserving, context, backgroundUploadAnalyticsProvider, featureManager, serviceWorkerFactory);
  }
}
