package com.minonia.verizon.lockedfolder.di;

import android.content.Context;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService_MembersInjector;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver;
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import com.bridato.syncdrive.android.model.util.AlarmReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.bridato.syncdrive.android.model.util.BootReceiverListener;
import com.bridato.syncdrive.android.model.util.BootReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncService;
import com.bridato.syncdrive.android.model.util.sync.SyncService_MembersInjector;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.Id3Activity;
import com.minonia.android.Id3Activity_MembersInjector;
import com.minonia.android.Id3Authenticator;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.appconfigs.AppConfigReceiver;
import com.minonia.android.appconfigs.AppConfigReceiver_MembersInjector;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.android.common.injection.InjectedService_MembersInjector;
import com.minonia.android.common.service.ForegroundIntentService_MembersInjector;
import com.minonia.android.common.service.ForegroundService_MembersInjector;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.features.restore.RestoreForeGroundService_MembersInjector;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.actionservice.NotificationActionActivity;
import com.minonia.android.notification.actionservice.NotificationActionActivity_MembersInjector;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.settings.provider.dataclasses.DataClassStats;
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider;
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider_MembersInjector;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.backup.BackupAdapter;
import com.minonia.mobilecomponents.android.backup.BackupService;
import com.minonia.mobilecomponents.android.backup.BackupService_MembersInjector;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService_MembersInjector;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler_AlarmReceiver_MembersInjector;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity_MembersInjector;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.nab.sync.NabSyncManager;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;
import com.minonia.syncdrive.android.image.network.StreamFetcherUtil;
import com.minonia.syncdrive.android.image.network.StreamFetcherUtil_MembersInjector;
import com.minonia.verizon.lockedfolder.LockedFolder;
import com.minonia.verizon.lockedfolder.LockedFolder_MembersInjector;
import com.minonia.verizon.lockedfolder.SolutionSdkManager;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderService;
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity;
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity_MembersInjector;
import com.minonia.verizon.lockedfolder.view.LockedFolderFragment;
import com.minonia.verizon.lockedfolder.view.LockedFolderFragment_MembersInjector;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer_MembersInjector;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

/**
 * Container for the SolutionSdkComponent implementation; this outer class holds no fields or
 * methods of its own.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

    /**
     * Each inject method writes dependencies into an object that was created elsewhere and returns
     * that same object. Every provider field must be assigned before the first inject call,
     * because get() on an unassigned field throws a NullPointerException.
     */
    public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
        private Provider<AndroidAccountHelper> androidAccountHelperProvider;

        private Provider<AnalyticsService> providesAnalyticsProvider;

        private Provider<ApiConfigManager> apiConfigManagerProvider;

        private Provider<AppConfigHandler> provideAppConfigHandler$lockedfolder_sdk_releaseProvider;

        private Provider<AuthCheckHelper> authCheckHelperProvider;

        private Provider<BackUpHelper> backUpHelperProvider;

        private Provider<BackupAdapter> backupAdapterProvider;

        private Provider<BootReceiverListener> bootReceiverListenerProvider;

        private Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

        private Provider<Context> provideContextProvider;

        /**
         * Declared as a raw Provider, so get() yields Object and the compiler does not check at
         * this point that it matches the type the injector expects.
         */
        private Provider dataclassesDatabaseHelperProvider;

        private Provider<DataStorage> dataStorageProvider;

        private Provider<DocumentScanner> documentScannerProvider;

        private Provider<ExitHandler> exitHandlerProvider;

        private Provider<FeatureManager> featureManagerProvider;

        private Provider<IntentFactory> intentFactoryProvider;

        private Provider<Id3Authenticator> provideId3Authenticator$id3_android_releaseProvider;

        private Provider<Log> provideLogProvider;

        private Provider<NabSyncManager> provideNabSyncManager$lockedfolder_sdk_releaseProvider;

        private Provider<NabUtil> nabUtilProvider;

        private Provider<ImageRetrieverFactory> provideImageRetrieverFactoryImplProvider;

        private Provider<DvtConfigurable> providesDvtConfigurableImplProvider;

        private Provider<ServiceHelper> serviceHelperProvider;

        private Provider<NotificationActionServices> notificationActionServicesProvider;

        private Provider<NotificationHelper> provideNotificationHelperProvider;

        private Provider<NotificationManager> notificationManagerProvider;

        private Provider<PackageNameHelper> packageNameHelperProvider;

        private Provider<PackageSignatureHelper> packageSignatureHelperProvider;

        private Provider<PreferenceManager> preferenceManagerProvider;

        private Provider<PreferencesEndPointImpl> providePreferencesEndPointImplProvider;

        private Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider;

        private Provider<PrivateFolderService> providePrivateFolderServiceProvider;

        private Provider<RootNavState> rootNavStateProvider;

        private Provider<SolutionSdkManager> solutionSdkManagerProvider;

        private Provider<DataClassStats> provideDataClassStats$lockedfolder_sdk_releaseProvider;

        private Provider<Storage> storageProvider;

        private Provider<UploadManagerFactory> uploadManagerFactoryProvider;

        private Provider<SyncAdapterHelper> syncAdapterHelperProvider;

        private Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;

        private Provider<SyncUtils> syncUtilsProvider;

        private Provider<UsageManager> provideUsageManagerProvider;

        private Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider;

        /**
         * The method returns the same instance it was given, so callers may drop the result; the
         * annotation stops Error Prone from flagging that.
         */
        @CanIgnoreReturnValue
        private AccountAuthenticatorService injectAccountAuthenticatorService2(final AccountAuthenticatorService service) {
            // The InjectedService base field is filled first, then the subclass fields. get() is
            // called separately for each Log, so whether both fields hold one instance depends on
            // how that binding is scoped.
            InjectedService_MembersInjector.injectLog(service, provideLogProvider.get());
            AccountAuthenticatorService_MembersInjector.injectMLog(service, provideLogProvider.get());
            AccountAuthenticatorService_MembersInjector.injectMPackageNameHelper(service,
                    packageNameHelperProvider.get());
            // Passes the provider itself rather than an instance, so the service decides when and
            // how often to call get(). Switching to get() here would bind one instance at
            // injection time and needs a different injector parameter type.
            AccountAuthenticatorService_MembersInjector.injectMPackageSignatureHelperProvider(service,
                    packageSignatureHelperProvider);
            AccountAuthenticatorService_MembersInjector.injectAndroidAccountHelper(service,
                    androidAccountHelperProvider.get());
            AccountAuthenticatorService_MembersInjector.injectNabSyncManager(service,
                    provideNabSyncManager$lockedfolder_sdk_releaseProvider.get());
            AccountAuthenticatorService_MembersInjector.injectPreferencesEndPointImpl(service,
                    providePreferencesEndPointImplProvider.get());
            AccountAuthenticatorService_MembersInjector.injectUsageManager(service, provideUsageManagerProvider.get());
            return service;
        }

        @CanIgnoreReturnValue
        private AlarmReceiver injectAlarmReceiver2(final AlarmReceiver receiver) {
            AlarmReceiver_MembersInjector.injectLog(receiver, provideLogProvider.get());
            // The delegate comes from alarmReceiverDelegate(), which is called on every injection
            // rather than read from a provider field.
            AlarmReceiver_MembersInjector.injectAlarmReceiverDelegate(receiver, alarmReceiverDelegate());
            return receiver;
        }

        @CanIgnoreReturnValue
        private ServiceUnavailableHandler.AlarmReceiver injectAlarmReceiver3(
                final ServiceUnavailableHandler.AlarmReceiver receiver) {
            ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectMLog(receiver, provideLogProvider.get());
            ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectUploadManagerFactory(receiver,
                    uploadManagerFactoryProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private AppConfigReceiver injectAppConfigReceiver2(final AppConfigReceiver receiver) {
            AppConfigReceiver_MembersInjector.injectApiConfigManager(receiver, apiConfigManagerProvider.get());
            AppConfigReceiver_MembersInjector.injectAppConfigHandler(receiver,
                    provideAppConfigHandler$lockedfolder_sdk_releaseProvider.get());
            AppConfigReceiver_MembersInjector.injectLog(receiver, provideLogProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private BackupService injectBackupService2(final BackupService service) {
            InjectedService_MembersInjector.injectLog(service, provideLogProvider.get());
            // The service receives the provider and obtains a BackupAdapter only when it calls
            // get() itself.
            BackupService_MembersInjector.injectBackupAdapterProvider(service, backupAdapterProvider);
            // Log is written both to the InjectedService base field and to BackupService's own
            // field. Dropping either line leaves that field uninjected.
            BackupService_MembersInjector.injectLog(service, provideLogProvider.get());
            return service;
        }

        @CanIgnoreReturnValue
        private BootReceiver injectBootReceiver2(final BootReceiver receiver) {
            BootReceiver_MembersInjector.injectBootReceiverListener(receiver, bootReceiverListenerProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private DataclassesProvider injectDataclassesProvider2(final DataclassesProvider provider) {
            DataclassesProvider_MembersInjector.injectLog(provider, provideLogProvider.get());
            DataclassesProvider_MembersInjector.injectDataClassStats(provider,
                    provideDataClassStats$lockedfolder_sdk_releaseProvider.get());
            DataclassesProvider_MembersInjector.injectDataclassesDatabaseHelper(provider,
                    dataclassesDatabaseHelperProvider.get());
            return provider;
        }

        @CanIgnoreReturnValue
        private Id3Activity injectId3Activity(final Id3Activity activity) {
            Id3Activity_MembersInjector.injectId3Authenticator(activity,
                    provideId3Authenticator$id3_android_releaseProvider.get());
            Id3Activity_MembersInjector.injectLog(activity, provideLogProvider.get());
            return activity;
        }

        @CanIgnoreReturnValue
        private LockedFolder injectLockedFolder(final LockedFolder folder) {
            // The same solutionSdkManagerProvider also feeds LockedFolderFragment, so the two
            // share a SolutionSdkManager only if that binding is scoped.
            LockedFolder_MembersInjector.injectSdkManager(folder, solutionSdkManagerProvider.get());
            LockedFolder_MembersInjector.injectAnalyticsService(folder, providesAnalyticsProvider.get());
            return folder;
        }

        @CanIgnoreReturnValue
        private LockedFolderActivity injectLockedFolderActivity(final LockedFolderActivity activity) {
            LockedFolderActivity_MembersInjector.injectLog(activity, provideLogProvider.get());
            LockedFolderActivity_MembersInjector.injectDocumentScanner(activity, documentScannerProvider.get());
            // The feature-manager slot takes the CloudAppFeatureManager binding, not
            // featureManagerProvider, which SyncService uses.
            LockedFolderActivity_MembersInjector.injectFeatureManager(activity, cloudAppFeatureManagerProvider.get());
            // securityProviderChecker() is called on each injection rather than read from a
            // provider field.
            LockedFolderActivity_MembersInjector.injectSecurityProviderChecker(activity, securityProviderChecker());
            return activity;
        }

        @CanIgnoreReturnValue
        private LockedFolderFragment injectLockedFolderFragment(final LockedFolderFragment fragment) {
            LockedFolderFragment_MembersInjector.injectLog(fragment, provideLogProvider.get());
            LockedFolderFragment_MembersInjector.injectNavState(fragment, rootNavStateProvider.get());
            LockedFolderFragment_MembersInjector.injectExitHandler(fragment, exitHandlerProvider.get());
            LockedFolderFragment_MembersInjector.injectSdkManager(fragment, solutionSdkManagerProvider.get());
            LockedFolderFragment_MembersInjector.injectPrivateFolderService(fragment,
                    providePrivateFolderServiceProvider.get());
            LockedFolderFragment_MembersInjector.injectVzPrivateFolderService(fragment,
                    vzPrivateFolderServiceProvider.get());
            LockedFolderFragment_MembersInjector.injectPrivateFolderAuthSession(fragment,
                    privateFolderAuthSessionProvider.get());
            // The auth-state slot is filled from the AuthCheckHelper binding.
            LockedFolderFragment_MembersInjector.injectAuthState(fragment, authCheckHelperProvider.get());
            LockedFolderFragment_MembersInjector.injectPreferenceManager(fragment, preferenceManagerProvider.get());
            return fragment;
        }

        @CanIgnoreReturnValue
        private HandsetStorageOther.MicroSDCardBroadcastReceiver injectMicroSDCardBroadcastReceiver2(
                final HandsetStorageOther.MicroSDCardBroadcastReceiver receiver) {
            HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector.injectMLog(receiver,
                    provideLogProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private NotificationActionActivity injectNotificationActionActivity(final NotificationActionActivity activity) {
            NotificationActionActivity_MembersInjector.injectNotificationActionServices(activity,
                    notificationActionServicesProvider.get());
            NotificationActionActivity_MembersInjector.injectNotificationManager(activity,
                    notificationManagerProvider.get());
            // A new CoroutineContextProvider is created for every activity injected, and nothing
            // else in this component receives it.
            NotificationActionActivity_MembersInjector.injectCoroutineContextProvider(activity,
                    new CoroutineContextProvider());
            return activity;
        }

        @CanIgnoreReturnValue
        private OttRegistrationActivity injectOttRegistrationActivity(final OttRegistrationActivity activity) {
            // All three dependencies come from component methods that are invoked on each
            // injection, not from provider fields.
            OttRegistrationActivity_MembersInjector.injectOttRegistrationWebViewClient(activity,
                    ottRegistrationWebViewClient());
            OttRegistrationActivity_MembersInjector.injectOttRegistrationResponseHandler(activity,
                    ottRegistrationResponseHandler());
            OttRegistrationActivity_MembersInjector.injectViewModelFactory(activity, namedViewModelProviderFactory());
            return activity;
        }

        @CanIgnoreReturnValue
        private PermissionNotificationCancelledReceiver injectPermissionNotificationCancelledReceiver2(
                final PermissionNotificationCancelledReceiver receiver) {
            PermissionNotificationCancelledReceiver_MembersInjector.injectLog(receiver, provideLogProvider.get());
            PermissionNotificationCancelledReceiver_MembersInjector.injectIntentFactory(receiver,
                    intentFactoryProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private RestoreForeGroundService injectRestoreForeGroundService2(final RestoreForeGroundService service) {
            // Injection runs up the class chain: InjectedService first, then ForegroundService,
            // then RestoreForeGroundService. The Log is written once for each level that declares
            // it.
            InjectedService_MembersInjector.injectLog(service, provideLogProvider.get());
            ForegroundService_MembersInjector.injectServiceHelper(service, serviceHelperProvider.get());
            RestoreForeGroundService_MembersInjector.injectNotificationManager(service,
                    notificationManagerProvider.get());
            RestoreForeGroundService_MembersInjector.injectLog(service, provideLogProvider.get());
            RestoreForeGroundService_MembersInjector.injectDvtConfigurable(service,
                    providesDvtConfigurableImplProvider.get());
            return service;
        }

        @CanIgnoreReturnValue
        private SdCardMountedReadOnlyReceiver injectSdCardMountedReadOnlyReceiver2(
                final SdCardMountedReadOnlyReceiver receiver) {
            SdCardMountedReadOnlyReceiver_MembersInjector.injectMDataStorage(receiver, dataStorageProvider.get());
            SdCardMountedReadOnlyReceiver_MembersInjector.injectMStorage(receiver, storageProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private SolutionSDKErrorDisplayer injectSolutionSDKErrorDisplayer(final SolutionSDKErrorDisplayer displayer) {
            // The error display comes from errorDisplayerDialog() on each call. Context is the
            // component's bound Context.
            SolutionSDKErrorDisplayer_MembersInjector.injectErrorDisplay(displayer, errorDisplayerDialog());
            SolutionSDKErrorDisplayer_MembersInjector.injectLog(displayer, provideLogProvider.get());
            SolutionSDKErrorDisplayer_MembersInjector.injectContext(displayer, provideContextProvider.get());
            return displayer;
        }

        @CanIgnoreReturnValue
        private StorageUpgradeAlarmBroadcastReceiver injectStorageUpgradeAlarmBroadcastReceiver2(
                final StorageUpgradeAlarmBroadcastReceiver receiver) {
            StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectMLog(receiver, provideLogProvider.get());
            StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectStorageUpgradeNotificationUtil(receiver,
                    storageUpgradeNotificationUtilProvider.get());
            StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectNabUtil(receiver, nabUtilProvider.get());
            return receiver;
        }

        @CanIgnoreReturnValue
        private StreamFetcherUtil injectStreamFetcherUtil(final StreamFetcherUtil util) {
            StreamFetcherUtil_MembersInjector.injectLog(util, provideLogProvider.get());
            StreamFetcherUtil_MembersInjector.injectImageRetrieverFactory(util,
                    provideImageRetrieverFactoryImplProvider.get());
            return util;
        }

        @CanIgnoreReturnValue
        private SyncAdapterIntentService injectSyncAdapterIntentService2(final SyncAdapterIntentService service) {
            // This service is filled through the ForegroundIntentService injector rather than
            // InjectedService, so its base Log and ServiceHelper go through a different injector
            // than the other services.
            ForegroundIntentService_MembersInjector.injectLog(service, provideLogProvider.get());
            ForegroundIntentService_MembersInjector.injectServiceHelper(service, serviceHelperProvider.get());
            SyncAdapterIntentService_MembersInjector.injectSyncAdapterHelper(service, syncAdapterHelperProvider.get());
            SyncAdapterIntentService_MembersInjector.injectNotificationHelper(service,
                    provideNotificationHelperProvider.get());
            return service;
        }

        @CanIgnoreReturnValue
        private SyncService injectSyncService2(final SyncService service) {
            // Eight writes span three class levels. Log goes to both the base field and
            // SyncService's own field, and ServiceHelper goes to the ForegroundService level.
            InjectedService_MembersInjector.injectLog(service, provideLogProvider.get());
            ForegroundService_MembersInjector.injectServiceHelper(service, serviceHelperProvider.get());
            SyncService_MembersInjector.injectUploadManagerFactory(service, uploadManagerFactoryProvider.get());
            SyncService_MembersInjector.injectMSyncUtils(service, syncUtilsProvider.get());
            SyncService_MembersInjector.injectMLog(service, provideLogProvider.get());
            // This is the only dependency of SyncService passed as a provider, so FeatureManager
            // is resolved whenever the service calls get(). The others are fixed once at
            // injection.
            SyncService_MembersInjector.injectFeatureManagerProvider(service, featureManagerProvider);
            SyncService_MembersInjector.injectNotificationManager(service, notificationManagerProvider.get());
            SyncService_MembersInjector.injectBackUpHelper(service, backUpHelperProvider.get());
            return service;
        }
    }
}
