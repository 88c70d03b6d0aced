/*
 * Builds SyncUtils for dependency injection from twenty-six providers. The constructor and create
 * only store the providers. Each get() resolves them and forwards the values to newInstance, which
 * calls the SyncUtils constructor in that constructor's parameter order.
 * SyncConfigurationPrefHelper, PermissionManager and FeatureManager are passed as Provider objects
 * rather than values, so SyncUtils decides when to obtain them. The factory keeps no instance of
 * its own: every get() constructs a new SyncUtils, and the singleton scope recorded on the class
 * is enforced by whatever wraps the factory.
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
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.nab.sync.ContactService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class SyncUtils_Factory implements Factory<SyncUtils> {
    /**
     * The fields are listed alphabetically. The constructor, create, get and newInstance all use
     * the SyncUtils constructor order instead, so keep those four parameter lists aligned when
     * adding or removing a dependency.
     */
    private final Provider<ActivityManager> activityManagerProvider;
    private final Provider<AnalyticsBackup> analyticsProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<AppConfigManager> appConfigManagerProvider;
    private final Provider<BackupAttributeUtil> backupAttributeUtilProvider;
    private final Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;
    private final Provider<ContactService> contactServiceProvider;
    private final Provider<ErrorListener> errorListenerProvider;
    /**
     * Handed to SyncUtils unresolved, in the same way SyncService's injector hands over its
     * FeatureManager provider.
     */
    private final Provider<FeatureManager> featureManagerProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<Log> logProvider;
    private final Provider<MediaBackupAnalytics> mediaBackupAnalyticsProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<PreferencesEndPoint> preferencesEndPointProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;
    private final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
    /**
     * One of three providers that get() passes on without resolving. The other two are
     * permissionManagerProvider and featureManagerProvider.
     */
    private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;
    private final Provider<SyncNotificationListener> syncNotificationListenerProvider;
    private final Provider<SyncPreferences> syncPreferencesProvider;
    private final Provider<SyncState> syncStateProvider;
    private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

    /**
     * Only stores each provider and calls no get(), so building the factory creates none of the
     * dependencies.
     */
    public SyncUtils_Factory(Provider<Context> contextProvider, Provider<SyncNotificationListener> syncNotificationListenerProvider, Provider<Log> logProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncPreferences> syncPreferencesProvider, Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider, Provider<UploadManagerFactory> uploadManagerFactoryProvider, Provider<SyncState> syncStateProvider, Provider<NabUtil> nabUtilProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<AnalyticsBackup> analyticsProvider, Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider, Provider<ActivityManager> activityManagerProvider, Provider<NotificationManager> notificationManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider, Provider<AppConfigManager> appConfigManagerProvider, Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider, Provider<BackupAttributeUtil> backupAttributeUtilProvider, Provider<ContactService> contactServiceProvider, Provider<ErrorListener> errorListenerProvider, Provider<FeatureManager> featureManagerProvider, Provider<IntentFactory> intentFactoryProvider, Provider<ServiceHelper> serviceHelperProvider, Provider<MediaBackupAnalytics> mediaBackupAnalyticsProvider) {
        this.contextProvider = contextProvider;
        this.syncNotificationListenerProvider = syncNotificationListenerProvider;
        this.logProvider = logProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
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
    }

    /**
     * Each call resolves twenty-three providers with get() and passes the other three unchanged.
     * Any provider backed by an unscoped binding therefore yields a fresh dependency on each call,
     * along with a fresh SyncUtils.
     */
    @Override
    public SyncUtils get() {
        // Java evaluates these arguments left to right, so the providers are queried in this
        // order. If any get() throws, the later providers are not queried and no SyncUtils is
        // built.
        return newInstance(this.contextProvider.get(), this.syncNotificationListenerProvider.get(), this.logProvider.get(), this.apiConfigManagerProvider.get(), this.syncPreferencesProvider.get(), this.syncConfigurationPrefHelperProvider, this.uploadManagerFactoryProvider.get(), this.syncStateProvider.get(), this.nabUtilProvider.get(), this.preferenceManagerProvider.get(), this.preferencesEndPointProvider.get(), this.analyticsProvider.get(), this.contactAnalyticHandlerProvider.get(), this.activityManagerProvider.get(), this.notificationManagerProvider.get(), this.permissionManagerProvider, this.storageUpgradeNotificationUtilProvider.get(), this.appConfigManagerProvider.get(), this.backupCompleteAnalyticsAttributeProvider.get(), this.backupAttributeUtilProvider.get(), this.contactServiceProvider.get(), this.errorListenerProvider.get(), this.featureManagerProvider, this.intentFactoryProvider.get(), this.serviceHelperProvider.get(), this.mediaBackupAnalyticsProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameter order and no extra logic.
     */
    public static SyncUtils_Factory create(Provider<Context> contextProvider, Provider<SyncNotificationListener> syncNotificationListenerProvider, Provider<Log> logProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncPreferences> syncPreferencesProvider, Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider, Provider<UploadManagerFactory> uploadManagerFactoryProvider, Provider<SyncState> syncStateProvider, Provider<NabUtil> nabUtilProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<AnalyticsBackup> analyticsProvider, Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider, Provider<ActivityManager> activityManagerProvider, Provider<NotificationManager> notificationManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider, Provider<AppConfigManager> appConfigManagerProvider, Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider, Provider<BackupAttributeUtil> backupAttributeUtilProvider, Provider<ContactService> contactServiceProvider, Provider<ErrorListener> errorListenerProvider, Provider<FeatureManager> featureManagerProvider, Provider<IntentFactory> intentFactoryProvider, Provider<ServiceHelper> serviceHelperProvider, Provider<MediaBackupAnalytics> mediaBackupAnalyticsProvider) {
        return new SyncUtils_Factory(contextProvider, syncNotificationListenerProvider, logProvider, apiConfigManagerProvider, syncPreferencesProvider, syncConfigurationPrefHelperProvider, uploadManagerFactoryProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, preferencesEndPointProvider, analyticsProvider, contactAnalyticHandlerProvider, activityManagerProvider, notificationManagerProvider, permissionManagerProvider, storageUpgradeNotificationUtilProvider, appConfigManagerProvider, backupCompleteAnalyticsAttributeProvider, backupAttributeUtilProvider, contactServiceProvider, errorListenerProvider, featureManagerProvider, intentFactoryProvider, serviceHelperProvider, mediaBackupAnalyticsProvider);
    }

    /**
     * Builds a SyncUtils from values that were already obtained, with no provider lookup except
     * for the three parameters still typed as Provider. The parameters map one to one onto the
     * SyncUtils constructor. All twenty-six declared types differ, so the compiler rejects a swap
     * of two arguments unless one type is assignable to the other. Null values pass through
     * without any check.
     */
    public static SyncUtils newInstance(Context context, SyncNotificationListener syncNotificationListener, Log log, ApiConfigManager apiConfigManager, SyncPreferences syncPreferences, Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider, UploadManagerFactory uploadManagerFactory, SyncState syncState, NabUtil nabUtil, PreferenceManager preferenceManager, PreferencesEndPoint preferencesEndPoint, AnalyticsBackup analytics, ContactAnalyticHandler contactAnalyticHandler, ActivityManager activityManager, NotificationManager notificationManager, Provider<PermissionManager> permissionManagerProvider, StorageUpgradeNotificationUtil storageUpgradeNotificationUtil, AppConfigManager appConfigManager, BackupCompleteAnalyticsAttributeProvider backupCompleteAnalyticsAttributeProvider, BackupAttributeUtil backupAttributeUtil, ContactService contactService, ErrorListener errorListener, Provider<FeatureManager> featureManagerProvider, IntentFactory intentFactory, ServiceHelper serviceHelper, MediaBackupAnalytics mediaBackupAnalytics) {
        // Any work done in the SyncUtils constructor runs again on every get() that reaches this
        // line.
        return new SyncUtils(context, syncNotificationListener, log, apiConfigManager, syncPreferences, syncConfigurationPrefHelperProvider, uploadManagerFactory, syncState, nabUtil, preferenceManager, preferencesEndPoint, analytics, contactAnalyticHandler, activityManager, notificationManager, permissionManagerProvider, storageUpgradeNotificationUtil, appConfigManager, backupCompleteAnalyticsAttributeProvider, backupAttributeUtil, contactService, errorListener, featureManagerProvider, intentFactory, serviceHelper, mediaBackupAnalytics);
    }
}
