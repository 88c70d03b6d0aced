/*
 * Builds CloudAppBackUpLauncher instances for Dagger. It holds one javax.inject.Provider for each
 * launcher constructor dependency, 42 in all, and turns them into constructor arguments on demand.
 * The instance constructor and the static create method only store the providers, and nothing is
 * resolved until get() is called. get() resolves 36 providers into concrete objects, forwards the
 * other six unresolved, and passes everything to newInstance, which calls the launcher constructor
 * in the same positional order. That order is shared by the constructor, create, get, newInstance
 * and the launcher constructor, so a dependency added or moved in one list must be added or moved
 * the same way in all of them.
 */
package com.minonia.android.features.backup;

import android.app.NotificationManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.tasks.SyncTask;
import com.bridato.syncdrive.android.model.util.AuthenticationStatus;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil;
import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.analytics.api.AnalyticsEventHandler;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.nab.sync.ContactService;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 *
 * The external dependencies required to instantiate CloudAppBackUpLauncher using dagger2 dependency injection
 *
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppBackUpLauncher_Factory implements Factory<CloudAppBackUpLauncher> {
  /**
   * Each field holds the provider for one launcher constructor argument, declared in the same
   * order as the constructor parameters. Every field is final and assigned once in the
   * constructor, so the factory never changes after construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SyncNotificationListener> syncNotificationListenerProvider;

  private final Provider<SyncTask.Factory> syncTaskFactoryProvider;

  private final Provider<Log> logProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  /**
   * Unlike most fields, get() never resolves this provider. It is handed to the launcher as a
   * Provider, so building a launcher does not by itself create a SyncConfigurationPrefHelper.
   */
  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;

  /**
   * Named analyticsProvider but typed Provider<AnalyticsBackup>; get() resolves it into the
   * analyticsBackup argument, which is position 15 of newInstance.
   */
  private final Provider<AnalyticsBackup> analyticsProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;
  
  /**
   * Forwarded unresolved like the SyncConfigurationPrefHelper provider, so get() obtains no
   * PermissionManager while the launcher is being built.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Despite its name this field is a Provider whose get() yields a
   * BackupCompleteAnalyticsAttributeProvider object. get() resolves it before construction, so the
   * launcher receives that object rather than a Provider.
   */
  private final Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider;
 
  private final Provider<BackupAttributeUtil> backupAttributeUtilProvider;

  private final Provider<ContactService> contactServiceProvider;
  
  private final Provider<SyncUtilsListener> syncUtilsListenerProvider;
  
  /**
   * Same naming pattern as the field above: get() resolves this into a BackUpSkipAnalyticsProvider
   * object instead of passing the Provider on.
   */
  private final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;

  /**
   * One of the six providers forwarded as is. newInstance and the launcher constructor declare
   * this parameter as Provider<FeatureManager>, so passing a resolved FeatureManager here would
   * not compile.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;
  
  private final Provider<ServiceHelper> serviceHelperProvider;

  /**
   * Forwarded unresolved, matching the Provider<BackUpHelper> parameter at position 27 of
   * newInstance.
   */
  private final Provider<BackUpHelper> backUpHelperProvider;

  private final Provider<CloudAppSyncUtils> cloudAppSyncUtilsProvider;

  private final Provider<NabSyncManager> nabSyncManagerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<UserEndPoint> userEndpointProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;
  
  private final Provider<AnalyticsEventHandler> analyticsEventHandlerProvider;

  /**
   * Forwarded unresolved, so get() itself never creates a MediaNewFolderHandler.
   */
  private final Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider;

  private final Provider<AppFeedbackManager> appFeedbackManagerProvider;

  /**
   * Last of the six providers forwarded unresolved. get() never calls get() on it, which leaves
   * any CloudAppPermissionManager lookup to the launcher.
   */
  private final Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider;

  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  /**
   * BackgroundBackUpNotification lives in this same package, so it needs no import; get() resolves
   * it into position 39.
   */
  private final Provider<BackgroundBackUpNotification> backgroundBackUpNotificationProvider;
  
  private final Provider<AuthenticationStatus> authenticationStatusProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  /**
   * Final provider. It must stay last in every parameter and argument list below, because those
   * lists are matched by position, not by name.
   */
  private final Provider<MediaDataClassTransfer> mediaDataClassTransferProvider;

  /**
   * Stores the 42 providers without calling any of them. Constructing the factory therefore
   * creates no dependencies and cannot fail because a dependency fails to build.
   */
  public CloudAppBackUpLauncher_Factory(
      Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider,
      Provider<SyncTask.Factory> syncTaskFactoryProvider,
      Provider<Log> logProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<SyncState> syncStateProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider,
      Provider<AnalyticsBackup> analyticsProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<ContactService> contactServiceProvider,
      Provider<SyncUtilsListener> syncUtilsListenerProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<BackUpHelper> backUpHelperProvider,
      Provider<CloudAppSyncUtils> cloudAppSyncUtilsProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<UserEndPoint> userEndpointProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<AnalyticsEventHandler> analyticsEventHandlerProvider,
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider,
      Provider<AppFeedbackManager> appFeedbackManagerProvider,
      Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<BackgroundBackUpNotification> backgroundBackUpNotificationProvider,
      Provider<AuthenticationStatus> authenticationStatusProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<MediaDataClassTransfer> mediaDataClassTransferProvider) {
    // Plain assignments in parameter order. Because the fields are final, a missing assignment
    // fails compilation, which catches a dependency dropped from this list.
    this.contextProvider = contextProvider;
    this.syncNotificationListenerProvider = syncNotificationListenerProvider;
    this.syncTaskFactoryProvider = syncTaskFactoryProvider;
    this.logProvider = logProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.syncStateProvider = syncStateProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.backupCompleteAnalyticsAttributeProvider = backupCompleteAnalyticsAttributeProvider;
    this.backupAttributeUtilProvider = backupAttributeUtilProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.syncUtilsListenerProvider = syncUtilsListenerProvider;
    this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.backUpHelperProvider = backUpHelperProvider;
    this.cloudAppSyncUtilsProvider = cloudAppSyncUtilsProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.userEndpointProvider = userEndpointProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.analyticsEventHandlerProvider = analyticsEventHandlerProvider;
    this.mediaNewFolderHandlerProvider = mediaNewFolderHandlerProvider;
    this.appFeedbackManagerProvider = appFeedbackManagerProvider;
    this.cloudAppPermissionManagerProvider = cloudAppPermissionManagerProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.backgroundBackUpNotificationProvider = backgroundBackUpNotificationProvider;
    this.authenticationStatusProvider = authenticationStatusProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.mediaDataClassTransferProvider = mediaDataClassTransferProvider;
  }

  /**
   * Each call builds a new launcher, and this method keeps no cached instance. The singleton scope
   * recorded in the class metadata therefore has to be applied by whatever wraps this factory.
   */
  @Override
  public CloudAppBackUpLauncher get() {
    // Java evaluates arguments left to right, so the 36 get() calls run in list order before
    // newInstance. If any one throws, no launcher is built and this method passes the objects
    // already resolved nowhere. For example, syncConfigurationPrefHelperProvider at position eight
    // is passed without get(), while its neighbours syncPreferencesProvider and
    // uploadManagerFactoryProvider are resolved.
    return newInstance(
        contextProvider.get(),
        syncNotificationListenerProvider.get(),
        syncTaskFactoryProvider.get(),
        logProvider.get(),
        reachabilityProvider.get(),
        cloudAppApiConfigManagerProvider.get(),
        syncPreferencesProvider.get(),
        syncConfigurationPrefHelperProvider,
        uploadManagerFactoryProvider.get(),
        syncStateProvider.get(),
        nabUtilProvider.get(),
        preferenceManagerProvider.get(),
        preferencesEndPointProvider.get(),
        nabSyncServiceHandlerFactoryProvider.get(),
        analyticsProvider.get(),
        accountPropertiesManagerProvider.get(),
        notificationManagerProvider.get(),
        permissionManagerProvider,
        backupCompleteAnalyticsAttributeProvider.get(),
        backupAttributeUtilProvider.get(),
        contactServiceProvider.get(),
        syncUtilsListenerProvider.get(),
        backUpSkipAnalyticsProvider.get(),
        featureManagerProvider,
        intentFactoryProvider.get(),
        serviceHelperProvider.get(),
        backUpHelperProvider,
        cloudAppSyncUtilsProvider.get(),
        nabSyncManagerProvider.get(),
        authenticationStorageProvider.get(),
        networkManagerProvider.get(),
        userEndpointProvider.get(),
        sncConfigRequestProvider.get(),
        analyticsEventHandlerProvider.get(),
        mediaNewFolderHandlerProvider,
        appFeedbackManagerProvider.get(),
        cloudAppPermissionManagerProvider,
        backgroundUploadAnalyticsProvider.get(),
        backgroundBackUpNotificationProvider.get(),
        authenticationStatusProvider.get(),
        vaultSyncManagerProvider.get(),
        mediaDataClassTransferProvider.get());
  }

  /**
   * Static entry point that checks nothing and forwards every provider to the constructor in the
   * same order. A null provider is stored as is: among the 36 resolved ones it fails only when
   * get() calls it, and among the six forwarded ones it reaches the launcher unchanged.
   */
  public static CloudAppBackUpLauncher_Factory create(
      Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider,
      Provider<SyncTask.Factory> syncTaskFactoryProvider,
      Provider<Log> logProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<SyncState> syncStateProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider,
      Provider<AnalyticsBackup> analyticsProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<ContactService> contactServiceProvider,
      Provider<SyncUtilsListener> syncUtilsListenerProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<BackUpHelper> backUpHelperProvider,
      Provider<CloudAppSyncUtils> cloudAppSyncUtilsProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<UserEndPoint> userEndpointProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<AnalyticsEventHandler> analyticsEventHandlerProvider,
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider,
      Provider<AppFeedbackManager> appFeedbackManagerProvider,
      Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<BackgroundBackUpNotification> backgroundBackUpNotificationProvider,
      Provider<AuthenticationStatus> authenticationStatusProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<MediaDataClassTransfer> mediaDataClassTransferProvider) {
    // Returns a new factory on each call. Two factories built from the same providers share those
    // providers but no launcher instance.
    return new CloudAppBackUpLauncher_Factory(
        contextProvider,
        syncNotificationListenerProvider,
        syncTaskFactoryProvider,
        logProvider,
        reachabilityProvider,
        cloudAppApiConfigManagerProvider,
        syncPreferencesProvider,
        syncConfigurationPrefHelperProvider,
        uploadManagerFactoryProvider,
        syncStateProvider,
        nabUtilProvider,
        preferenceManagerProvider,
        preferencesEndPointProvider,
        nabSyncServiceHandlerFactoryProvider,
        analyticsProvider,
        accountPropertiesManagerProvider,
        notificationManagerProvider,
        permissionManagerProvider,
        backupCompleteAnalyticsAttributeProvider,
        backupAttributeUtilProvider,
        contactServiceProvider,
        syncUtilsListenerProvider,
        backUpSkipAnalyticsProvider,
        featureManagerProvider,
        intentFactoryProvider,
        serviceHelperProvider,
        backUpHelperProvider,
        cloudAppSyncUtilsProvider,
        nabSyncManagerProvider,
        authenticationStorageProvider,
        networkManagerProvider,
        userEndpointProvider,
        sncConfigRequestProvider,
        analyticsEventHandlerProvider,
        mediaNewFolderHandlerProvider,
        appFeedbackManagerProvider,
        cloudAppPermissionManagerProvider,
        backgroundUploadAnalyticsProvider,
        backgroundBackUpNotificationProvider,
        authenticationStatusProvider,
        vaultSyncManagerProvider,
        mediaDataClassTransferProvider);
  }

  /**
   * Being static, it builds a launcher from already-resolved dependencies without any factory
   * instance. Its 42 parameters mirror get(): plain objects everywhere except the Provider
   * parameters at positions 8, 18, 24, 27, 35 and 37.
   */
  public static CloudAppBackUpLauncher newInstance(
      Context context,
      SyncNotificationListener syncNotificationListener,
      SyncTask.Factory syncTaskFactory,
      Log log,
      Reachability reachability,
      CloudAppApiConfigManager cloudAppApiConfigManager,
      SyncPreferences syncPreferences,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      UploadManagerFactory uploadManagerFactory,
      SyncState syncState,
      NabUtil nabUtil,
      PreferenceManager preferenceManager,
      PreferencesEndPoint preferencesEndPoint,
      NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory,
      AnalyticsBackup analyticsBackup,
      AccountPropertiesManager accountPropertiesManager,
      NotificationManager notificationManager,
      Provider<PermissionManager> permissionManagerProvider,
      BackupCompleteAnalyticsAttributeProvider backupCompleteAnalyticsAttributeProvider,
      BackupAttributeUtil backupAttributeUtil,
      ContactService contactService,
      SyncUtilsListener syncUtilsListener,
      BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider,
      IntentFactory intentFactory,
      ServiceHelper serviceHelper,
      Provider<BackUpHelper> backUpHelperProvider,
      CloudAppSyncUtils cloudAppSyncUtils,
      NabSyncManager nabSyncManager,
      AuthenticationStorage authenticationStorage,
      NetworkManager networkManager,
      UserEndPoint userEndPoint,
      SncConfigRequest sncConfigRequest,
      AnalyticsEventHandler analyticsEventHandler,
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider,
      AppFeedbackManager appFeedbackManager,
      Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider,
      BackgroundUploadAnalytics backgroundUploadAnalytics,
      BackgroundBackUpNotification backgroundBackUpNotification,
      AuthenticationStatus authenticationStatus,
      VaultSyncManager vaultSyncManager,
      MediaDataClassTransfer mediaDataClassTransfer) {
    // Passes the arguments straight to the launcher constructor in parameter order. This method
    // checks none of them, so a null argument reaches the constructor unchanged.
    return new CloudAppBackUpLauncher(
        context,
        syncNotificationListener,
        syncTaskFactory,
        log,
        reachability,
        cloudAppApiConfigManager,
        syncPreferences,
        syncConfigurationPrefHelperProvider,
        uploadManagerFactory,
        syncState,
        nabUtil,
        preferenceManager,
        preferencesEndPoint,
        nabSyncServiceHandlerFactory,
        analyticsBackup,
        accountPropertiesManager,
        notificationManager,
        permissionManagerProvider,
        backupCompleteAnalyticsAttributeProvider,
        backupAttributeUtil,
        contactService,
        syncUtilsListener,
        backUpSkipAnalyticsProvider,
        featureManagerProvider,
        intentFactory,
        serviceHelper,
        backUpHelperProvider,
        cloudAppSyncUtils,
        nabSyncManager,
        authenticationStorage,
        networkManager,
        userEndPoint,
        sncConfigRequest,
        analyticsEventHandler,
        mediaNewFolderHandlerProvider,
        appFeedbackManager,
        cloudAppPermissionManagerProvider,
        backgroundUploadAnalytics,
        backgroundBackUpNotification,
        authenticationStatus,
        vaultSyncManager,
        mediaDataClassTransfer);
  }
}
