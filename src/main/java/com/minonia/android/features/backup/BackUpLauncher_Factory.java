/*
 * Dagger factory that assembles a BackUpLauncher from its dependencies. The constructor only
 * stores one Provider per dependency. Each get() resolves most of them and passes the results to
 * newInstance, together with five Providers it leaves unresolved, and newInstance calls the
 * BackUpLauncher constructor with the arguments in that same order. create is a static alternative
 * to the constructor with identical parameters.
 */
package com.minonia.android.features.backup;

import android.app.NotificationManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.tasks.SyncTask;
import com.bridato.syncdrive.android.model.util.AuthenticationStatus;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.common.service.ServiceHelper;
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
 * Scope and qualifier are recorded only as annotation metadata. Nothing in this class caches the
 * launcher, so each get() builds a new BackUpLauncher, and any one-instance behaviour has to come
 * from whatever holds and wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackUpLauncher_Factory implements Factory<BackUpLauncher> {
  /**
   * Every Provider field is set once in the constructor and never reassigned; the factory keeps no
   * other state.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SyncNotificationListener> syncNotificationListenerProvider;

  /**
   * This is the Factory type nested in SyncTask, not a Dagger Factory; get() calls it once per
   * launcher built.
   */
  private final Provider<SyncTask.Factory> syncTaskFactoryProvider;

  private final Provider<Log> logProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  /**
   * Handed on without calling get(), so the launcher receives the Provider itself and building a
   * launcher never obtains a SyncConfigurationPrefHelper.
   */
  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;

  /**
   * Typed AnalyticsBackup and passed as the launcher's analytics argument.
   */
  private final Provider<AnalyticsBackup> analyticsProvider;

  /**
   * This is android.app.NotificationManager, a different type from the app's own
   * NotificationManager that BackgroundBackUpNotification_Factory injects.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Also forwarded as a Provider rather than a resolved PermissionManager. Resolving it here would
   * also require changing the parameter type in newInstance and in the BackUpLauncher constructor,
   * which both take Provider<PermissionManager>.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Despite the name, this field is a javax.inject.Provider that wraps a
   * BackupCompleteAnalyticsAttributeProvider, and get() calls get() on it.
   */
  private final Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider;

  private final Provider<BackupAttributeUtil> backupAttributeUtilProvider;

  private final Provider<ContactService> contactServiceProvider;

  private final Provider<SyncUtilsListener> syncUtilsListenerProvider;

  /**
   * Likewise a javax.inject.Provider wrapping a BackUpSkipAnalyticsProvider, and resolved in
   * get().
   */
  private final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;

  /**
   * Forwarded unresolved, like the configuration helper above, so no FeatureManager is obtained
   * while the launcher is built.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  /**
   * Forwarded unresolved; newInstance and the launcher take Provider<BackUpHelper>.
   */
  private final Provider<BackUpHelper> backUpHelperProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<NabSyncManager> nabSyncManagerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<UserEndPoint> userEndpointProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  /**
   * Forwarded unresolved; newInstance takes Provider<MediaNewFolderHandler>.
   */
  private final Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider;

  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  /**
   * Supplies a BackgroundBackUpNotification, the type that BackgroundBackUpNotification_Factory
   * builds. Whether the launcher shares that object with other code depends only on what this
   * Provider returns.
   */
  private final Provider<BackgroundBackUpNotification> backUpNotificationProvider;

  private final Provider<AuthenticationStatus> authenticationStatusProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<MediaDataClassTransfer> mediaDataClassTransferProvider;

  /**
   * Stores each Provider without calling it, so building the factory resolves no dependency.
   * Nothing is checked for null. A null Provider that get() calls fails there with a
   * NullPointerException, while a null one among the five forwarded Providers reaches the launcher
   * unchanged.
   */
  public BackUpLauncher_Factory(
      Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider,
      Provider<SyncTask.Factory> syncTaskFactoryProvider,
      Provider<Log> logProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<SyncState> syncStateProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider,
      Provider<AnalyticsBackup> analyticsProvider,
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
      Provider<SyncUtils> syncUtilsProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<UserEndPoint> userEndpointProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<BackgroundBackUpNotification> backUpNotificationProvider,
      Provider<AuthenticationStatus> authenticationStatusProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<MediaDataClassTransfer> mediaDataClassTransferProvider) {
    this.contextProvider = contextProvider;
    this.syncNotificationListenerProvider = syncNotificationListenerProvider;
    this.syncTaskFactoryProvider = syncTaskFactoryProvider;
    this.logProvider = logProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.syncStateProvider = syncStateProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
    this.analyticsProvider = analyticsProvider;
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
    this.syncUtilsProvider = syncUtilsProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.userEndpointProvider = userEndpointProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.mediaNewFolderHandlerProvider = mediaNewFolderHandlerProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.backUpNotificationProvider = backUpNotificationProvider;
    this.authenticationStatusProvider = authenticationStatusProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.mediaDataClassTransferProvider = mediaDataClassTransferProvider;
  }

  @Override
  public BackUpLauncher get() {
    // Provider.get() runs for each resolved dependency, left to right, once per call. An exception
    // from any of them aborts the build before the BackUpLauncher constructor runs. The arguments
    // in positions 8, 17, 23, 26 and 33 are Providers passed as they are, matching the Provider
    // parameters of newInstance. For example, position 1 is contextProvider.get(), a Context, and
    // position 8 is syncConfigurationPrefHelperProvider itself.
    return newInstance(
        contextProvider.get(), syncNotificationListenerProvider.get(), syncTaskFactoryProvider.get(), logProvider.get(), reachabilityProvider.get(), apiConfigManagerProvider.get(), syncPreferencesProvider.get(), syncConfigurationPrefHelperProvider, uploadManagerFactoryProvider.get(), syncStateProvider.get(), nabUtilProvider.get(), preferenceManagerProvider.get(), preferencesEndPointProvider.get(), nabSyncServiceHandlerFactoryProvider.get(), analyticsProvider.get(), notificationManagerProvider.get(), permissionManagerProvider, backupCompleteAnalyticsAttributeProvider.get(), backupAttributeUtilProvider.get(), contactServiceProvider.get(), syncUtilsListenerProvider.get(), backUpSkipAnalyticsProvider.get(), featureManagerProvider, intentFactoryProvider.get(), serviceHelperProvider.get(), backUpHelperProvider, syncUtilsProvider.get(), nabSyncManagerProvider.get(), authenticationStorageProvider.get(), networkManagerProvider.get(), userEndpointProvider.get(), sncConfigRequestProvider.get(), mediaNewFolderHandlerProvider, backgroundUploadAnalyticsProvider.get(), backUpNotificationProvider.get(), authenticationStatusProvider.get(), vaultSyncManagerProvider.get(), mediaDataClassTransferProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and only calls it. A new
   * dependency has to go into the same slot in the fields, constructor, create, get and
   * newInstance.
   */
  public static BackUpLauncher_Factory create(
      Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider,
      Provider<SyncTask.Factory> syncTaskFactoryProvider,
      Provider<Log> logProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<SyncState> syncStateProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider,
      Provider<AnalyticsBackup> analyticsProvider,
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
      Provider<SyncUtils> syncUtilsProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<UserEndPoint> userEndpointProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<BackgroundBackUpNotification> backUpNotificationProvider,
      Provider<AuthenticationStatus> authenticationStatusProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<MediaDataClassTransfer> mediaDataClassTransferProvider) {
    return new BackUpLauncher_Factory(contextProvider, syncNotificationListenerProvider, syncTaskFactoryProvider, logProvider, reachabilityProvider, apiConfigManagerProvider, syncPreferencesProvider, syncConfigurationPrefHelperProvider, uploadManagerFactoryProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, preferencesEndPointProvider, nabSyncServiceHandlerFactoryProvider, analyticsProvider, notificationManagerProvider, permissionManagerProvider, backupCompleteAnalyticsAttributeProvider, backupAttributeUtilProvider, contactServiceProvider, syncUtilsListenerProvider, backUpSkipAnalyticsProvider, featureManagerProvider, intentFactoryProvider, serviceHelperProvider, backUpHelperProvider, syncUtilsProvider, nabSyncManagerProvider, authenticationStorageProvider, networkManagerProvider, userEndpointProvider, sncConfigRequestProvider, mediaNewFolderHandlerProvider, backgroundUploadAnalyticsProvider, backUpNotificationProvider, authenticationStatusProvider, vaultSyncManagerProvider, mediaDataClassTransferProvider);
  }

  /**
   * Builds a launcher from already-resolved objects, so no Provider is needed for most
   * dependencies; the five Provider-typed parameters still have to be supplied as Providers.
   */
  public static BackUpLauncher newInstance(Context context,
      SyncNotificationListener syncNotificationListener, SyncTask.Factory syncTaskFactory, Log log,
      Reachability reachability, ApiConfigManager apiConfigManager,
      SyncPreferences syncPreferences,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      UploadManagerFactory uploadManagerFactory, SyncState syncState, NabUtil nabUtil,
      PreferenceManager preferenceManager, PreferencesEndPoint preferencesEndPoint,
      NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory, AnalyticsBackup analytics,
      NotificationManager notificationManager,
      Provider<PermissionManager> permissionManagerProvider,
      BackupCompleteAnalyticsAttributeProvider backupCompleteAnalyticsAttributeProvider,
      BackupAttributeUtil backupAttributeUtil, ContactService contactService,
      SyncUtilsListener syncUtilsListener,
      BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider, IntentFactory intentFactory,
      ServiceHelper serviceHelper, Provider<BackUpHelper> backUpHelperProvider,
      SyncUtils syncUtils, NabSyncManager nabSyncManager,
      AuthenticationStorage authenticationStorage, NetworkManager networkManager,
      UserEndPoint userEndpoint, SncConfigRequest sncConfigRequest,
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider,
      BackgroundUploadAnalytics backgroundUploadAnalytics,
      BackgroundBackUpNotification backUpNotification, AuthenticationStatus authenticationStatus,
      VaultSyncManager vaultSyncManager, MediaDataClassTransfer mediaDataClassTransfer) {
    // Passes every argument straight through in its declared order. The parameters all have
    // distinct types, including the type arguments of the Providers, so passing two of them in
    // swapped order fails to compile rather than wiring the launcher wrongly.
    return new BackUpLauncher(context, syncNotificationListener, syncTaskFactory, log, reachability, apiConfigManager, syncPreferences, syncConfigurationPrefHelperProvider, uploadManagerFactory, syncState, nabUtil, preferenceManager, preferencesEndPoint, nabSyncServiceHandlerFactory, analytics, notificationManager, permissionManagerProvider, backupCompleteAnalyticsAttributeProvider, backupAttributeUtil, contactService, syncUtilsListener, backUpSkipAnalyticsProvider, featureManagerProvider, intentFactory, serviceHelper, backUpHelperProvider, syncUtils, nabSyncManager, authenticationStorage, networkManager, userEndpoint, sncConfigRequest, mediaNewFolderHandlerProvider, backgroundUploadAnalytics, backUpNotification, authenticationStatus, vaultSyncManager, mediaDataClassTransfer);
  }
}
