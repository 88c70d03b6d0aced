/*
 * Builds CloudAppSyncUtils objects for Dagger from thirty injected dependencies. The constructor,
 * usually reached through create, only stores one Provider per dependency, and nothing is resolved
 * until get runs. Each get call resolves twenty-seven of those providers. It passes the other
 * three (sync configuration pref helper, permission manager, feature manager) through unresolved,
 * then forwards everything to newInstance, which calls the CloudAppSyncUtils constructor. The
 * argument order is the same across the constructor, create, get and newInstance, and it must
 * match the CloudAppSyncUtils constructor position by position.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.app.ActivityManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.nab.sync.ContactService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * These annotations are metadata that Dagger reads. The Singleton scope is applied by the
 * component that uses this factory, not here, because get builds a new object on every call. The
 * Named record means at least one CloudAppSyncUtils injection point carries a Named qualifier,
 * though the record does not say which.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppSyncUtils_Factory implements Factory<CloudAppSyncUtils> {
  /**
   * Every field holds a provider rather than an instance. This lets the factory exist before any
   * dependency is built, and lets each get call ask for the instance current at that moment. Field
   * order mirrors the constructor parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SyncNotificationListener> syncNotificationListenerProvider;

  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  /**
   * This provider is handed to CloudAppSyncUtils as is, not resolved. The helper is therefore
   * obtained only when CloudAppSyncUtils itself calls get on it, which may happen never, once or
   * several times.
   */
  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<AnalyticsBackup> analyticsProvider;

  private final Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;

  /**
   * Like most fields, this is resolved once per factory get call. Every CloudAppSyncUtils built
   * receives whatever instance the binding returns at that moment.
   */
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Passed through unresolved, like the sync configuration pref helper provider, so the permission
   * manager is looked up inside CloudAppSyncUtils and not in get.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  /**
   * The field is a Dagger Provider whose target type is itself named an attribute provider.
   * Calling get on the field yields that attribute provider object, and that object is what
   * CloudAppSyncUtils receives.
   */
  private final Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider;

  private final Provider<BackupAttributeUtil> backupAttributeUtilProvider;

  private final Provider<ContactService> contactServiceProvider;

  private final Provider<ErrorListener> errorListenerProvider;

  /**
   * This is the third and last provider passed through without resolving. All the remaining
   * providers are resolved in get before CloudAppSyncUtils is constructed.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  private final Provider<MediaBackupAnalytics> mediaBackupAnalyticsProvider;

  private final Provider<AppFeedbackManager> appFeedbackManagerProvider;

  /**
   * Only assigns fields and calls no provider. Building the factory therefore creates no
   * dependency and triggers no side effects in the graph. The providers are stored as given.
   */
  public CloudAppSyncUtils_Factory(Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider,
      Provider<Log> logProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Storage> storageProvider, Provider<DataStorage> dataStorageProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<SyncState> syncStateProvider, Provider<NabUtil> nabUtilProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AnalyticsBackup> analyticsProvider,
      Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<ContactService> contactServiceProvider,
      Provider<ErrorListener> errorListenerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<ServiceHelper> serviceHelperProvider,
      Provider<MediaBackupAnalytics> mediaBackupAnalyticsProvider,
      Provider<AppFeedbackManager> appFeedbackManagerProvider) {
    this.contextProvider = contextProvider;
    this.syncNotificationListenerProvider = syncNotificationListenerProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.storageProvider = storageProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.syncStateProvider = syncStateProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.analyticsProvider = analyticsProvider;
    this.contactAnalyticHandlerProvider = contactAnalyticHandlerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.backupCompleteAnalyticsAttributeProvider = backupCompleteAnalyticsAttributeProvider;
    this.backupAttributeUtilProvider = backupAttributeUtilProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.errorListenerProvider = errorListenerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.mediaBackupAnalyticsProvider = mediaBackupAnalyticsProvider;
    this.appFeedbackManagerProvider = appFeedbackManagerProvider;
  }

  @Override
  public CloudAppSyncUtils get() {
    // Java evaluates these arguments left to right, so providers are resolved in parameter order,
    // and one that throws stops construction before CloudAppSyncUtils exists. For example, with an
    // unscoped binding behind contextProvider, two get calls produce two separate
    // CloudAppSyncUtils objects. Each receives whatever contextProvider returned at its own call.
    return newInstance(contextProvider.get(), syncNotificationListenerProvider.get(), logProvider.get(), apiConfigManagerProvider.get(), storageProvider.get(), dataStorageProvider.get(), syncPreferencesProvider.get(), syncConfigurationPrefHelperProvider, uploadManagerFactoryProvider.get(), syncStateProvider.get(), nabUtilProvider.get(), preferenceManagerProvider.get(), preferencesEndPointProvider.get(), analyticsProvider.get(), contactAnalyticHandlerProvider.get(), activityManagerProvider.get(), accountPropertiesManagerProvider.get(), notificationManagerProvider.get(), permissionManagerProvider, storageUpgradeNotificationUtilProvider.get(), appConfigManagerProvider.get(), backupCompleteAnalyticsAttributeProvider.get(), backupAttributeUtilProvider.get(), contactServiceProvider.get(), errorListenerProvider.get(), featureManagerProvider, intentFactoryProvider.get(), serviceHelperProvider.get(), mediaBackupAnalyticsProvider.get(), appFeedbackManagerProvider.get());
  }

  /**
   * Static entry point for component code; it differs from calling the constructor only in being a
   * method. A later change to the parameter list must be made identically here, in the
   * constructor, in get and in newInstance.
   */
  public static CloudAppSyncUtils_Factory create(Provider<Context> contextProvider,
      Provider<SyncNotificationListener> syncNotificationListenerProvider,
      Provider<Log> logProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Storage> storageProvider, Provider<DataStorage> dataStorageProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<SyncState> syncStateProvider, Provider<NabUtil> nabUtilProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AnalyticsBackup> analyticsProvider,
      Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider,
      Provider<BackupAttributeUtil> backupAttributeUtilProvider,
      Provider<ContactService> contactServiceProvider,
      Provider<ErrorListener> errorListenerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<ServiceHelper> serviceHelperProvider,
      Provider<MediaBackupAnalytics> mediaBackupAnalyticsProvider,
      Provider<AppFeedbackManager> appFeedbackManagerProvider) {
    // The providers are forwarded in exactly the order the constructor declares. Two of them share
    // a type, such as Provider of the same class, would be swapped silently if reordered, so the
    // order must stay aligned.
    return new CloudAppSyncUtils_Factory(contextProvider, syncNotificationListenerProvider, logProvider, apiConfigManagerProvider, storageProvider, dataStorageProvider, syncPreferencesProvider, syncConfigurationPrefHelperProvider, uploadManagerFactoryProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, preferencesEndPointProvider, analyticsProvider, contactAnalyticHandlerProvider, activityManagerProvider, accountPropertiesManagerProvider, notificationManagerProvider, permissionManagerProvider, storageUpgradeNotificationUtilProvider, appConfigManagerProvider, backupCompleteAnalyticsAttributeProvider, backupAttributeUtilProvider, contactServiceProvider, errorListenerProvider, featureManagerProvider, intentFactoryProvider, serviceHelperProvider, mediaBackupAnalyticsProvider, appFeedbackManagerProvider);
  }

  /**
   * Lets callers that already hold the dependency instances build CloudAppSyncUtils without a
   * factory. The three Provider parameters must still be supplied as providers, because the
   * CloudAppSyncUtils constructor takes them in that form.
   */
  public static CloudAppSyncUtils newInstance(Context context,
      SyncNotificationListener syncNotificationListener, Log log,
      ApiConfigManager apiConfigManager, Storage storage, DataStorage dataStorage,
      SyncPreferences syncPreferences,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      UploadManagerFactory uploadManagerFactory, SyncState syncState, NabUtil nabUtil,
      PreferenceManager preferenceManager, PreferencesEndPoint preferencesEndPoint,
      AnalyticsBackup analytics, ContactAnalyticHandler contactAnalyticHandler,
      ActivityManager activityManager, AccountPropertiesManager accountPropertiesManager,
      NotificationManager notificationManager,
      Provider<PermissionManager> permissionManagerProvider,
      StorageUpgradeNotificationUtil storageUpgradeNotificationUtil,
      AppConfigManager appConfigManager,
      BackupCompleteAnalyticsAttributeProvider backupCompleteAnalyticsAttributeProvider,
      BackupAttributeUtil backupAttributeUtil, ContactService contactService,
      ErrorListener errorListener, Provider<FeatureManager> featureManagerProvider,
      IntentFactory intentFactory, ServiceHelper serviceHelper,
      MediaBackupAnalytics mediaBackupAnalytics, AppFeedbackManager appFeedbackManager) {
    // Pure pass-through: no argument is checked or transformed, so CloudAppSyncUtils receives
    // exactly the given values in the same positions.
    return new CloudAppSyncUtils(context, syncNotificationListener, log, apiConfigManager, storage, dataStorage, syncPreferences, syncConfigurationPrefHelperProvider, uploadManagerFactory, syncState, nabUtil, preferenceManager, preferencesEndPoint, analytics, contactAnalyticHandler, activityManager, accountPropertiesManager, notificationManager, permissionManagerProvider, storageUpgradeNotificationUtil, appConfigManager, backupCompleteAnalyticsAttributeProvider, backupAttributeUtil, contactService, errorListener, featureManagerProvider, intentFactory, serviceHelper, mediaBackupAnalytics, appFeedbackManager);
  }
}
