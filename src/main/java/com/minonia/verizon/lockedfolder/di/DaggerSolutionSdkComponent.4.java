package com.minonia.verizon.lockedfolder.di;
import com.google.common.collect.ImmutableMap;
import com.bridato.syncdrive.android.model.application.TimeChange;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.util.AlarmReceiverDelegate;
import com.bridato.syncdrive.android.model.util.BootReceiverListener;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.Id3Activity;
import com.minonia.android.Id3Authenticator;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideImageManagerFactory;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.features.logout.LogOutHelper;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.uservalidation.UserValidationManager;
import com.minonia.android.uservalidation.view.UserValidationActivity;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.backup.BackupAdapter;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.model.DeleteModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger;
import com.minonia.mockable.android.graphics.BitMapUtils;
import com.minonia.nab.sync.NabSyncManager;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.network.StreamFetcherUtil;
import com.minonia.verizon.lockedfolder.LockedFolder;
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity;
import com.minonia.verizon.lockedfolder.view.LockedFolderFragment;
import com.minonia.verizon.lockedfolder.view.error.ErrorDisplayerDialog;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt;
import com.minonia.vzauthentication.view.VZAuthActivity;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import java.util.concurrent.ThreadFactory;

/**
 * Final holder class whose only content is the nested component implementation.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {
    /**
     * The component implementation. It holds one Provider per dependency and satisfies every
     * SolutionSdkComponent inject call. Being a static nested class, it needs no instance of the
     * outer class.
     */
    public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
        /**
         * These fields are not final and start as null. Any provider read, directly or through an
         * access method, before it has been assigned returns null. Calling get() on it then throws
         * a NullPointerException.
         */
        private Provider<AndroidAccountHelper> androidAccountHelperProvider;
        private Provider<ApiConfigManager> apiConfigManagerProvider;
        private Provider<BackUpHelper> backUpHelperProvider;
        private Provider<BackupAdapter> backupAdapterProvider;
        private Provider<BitMapUtils> bitMapUtilsProvider;
        private Provider<BootReceiverListener> bootReceiverListenerProvider;
        private Provider<VaultContract.ClientGenerated> clientGeneratedProvider;
        private Provider<CloudBackUpManager> cloudBackUpManagerProvider;
        private Provider<DataStorage> dataStorageProvider;
        private Provider<DialogFactory> dialogFactoryProvider;
        private Provider<ExitHandler> exitHandlerProvider;
        private Provider<FeatureManager> featureManagerProvider;
        private Provider<PreferenceManager> preferenceManagerProvider;
        private Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;
        private Provider<Id3Authenticator> provideId3Authenticator$id3_android_releaseProvider;
        private Provider<LogOutHelper> provideLogOutHelper$lockedfolder_sdk_releaseProvider;
        private Provider<Log> provideLogProvider;
        private Provider<NabSyncManager> provideNabSyncManager$lockedfolder_sdk_releaseProvider;
        private Provider<NotificationHelper> provideNotificationHelperProvider;
        private Provider<PreferencesEndPointImpl> providePreferencesEndPointImplProvider;
        private Provider<PreferencesEndPoint> providePreferencesEndPointProvider;
        private Provider<PrivateFolderService> providePrivateFolderServiceProvider;
        private Provider<Reachability> provideReachabilityProvider;
        private Provider<RepositorySyncTrigger> provideRepoSyncTriggerProvider;
        private Provider<ThreadFactory> provideThreadFactoryProvider;
        private Provider<ThumbnailBuilderHelper> provideThumbnailBuilderHelper$model_releaseProvider;
        private Provider<UsageManager> provideUsageManagerProvider;
        private Provider<UserValidationManager> provideUserValidation$user_validation_releaseProvider;
        private Provider<ApplicationAuthenticationServiceExt> provideVZAuthenticationService$application_authentication_vz_releaseProvider;
        private Provider<VaultSyncTrigger> provideVaultSyncTrigger$lockedfolder_sdk_releaseProvider;
        private Provider<DvtConfigurable> providesDvtConfigurableImplProvider;
        private Provider<VaultContract.RepositoryClientAttributes> repositoryClientAttributesProvider2;
        private Provider<VaultContract.ScanPathAlbums> scanPathAlbumsProvider;
        private Provider<VaultContract.Screenshot> screenshotProvider;
        private Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider;
        private Provider<SecureVaultDataBase> secureVaultDataBaseProvider;
        private Provider<SelectionBuilder> selectionBuilderProvider;
        private Provider<ServiceHelper> serviceHelperProvider;
        private Provider<Storage> storageProvider;
        private Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
        private Provider<StringToDateConverter> stringToDateConverterProvider;
        private Provider<SyncAdapterHelper> syncAdapterHelperProvider;
        private Provider<SyncAdapter> syncAdapterProvider;
        private Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;
        private Provider<SyncUtils> syncUtilsProvider;
        private Provider<TimeChange> timeChangeProvider;
        private Provider<TimerManager> timerManagerProvider;
        private Provider<UploadManagerFactory> uploadManagerFactoryProvider;
        private Provider<UploadQueueState> uploadQueueStateProvider;
        private Provider<VaultContract> vaultContractProvider;
        private Provider<VaultDatabase> vaultDatabaseProvider;
        /**
         * Holds a reference to this same instance. Helper classes that receive the component can
         * then reach it through accessSolutionSdkComponentImpl, which hands back exactly the
         * object passed in.
         */
        private final SolutionSdkComponentImpl solutionSdkComponentImpl = this;
        /**
         * Kept as an instance because provideImageManager takes the module as its first argument.
         * Without it the image manager could not be built.
         */
        private final ModelLibraryModule modelLibraryModule;

        /**
         * Each inject overload forwards to a matching injectX helper. Java picks the overload by
         * the argument's static type at compile time. An object passed through a reference typed
         * as a parent class will therefore get that parent's overload, not its own.
         */
        @Override
        public void inject(StreamFetcherUtil util) {
            injectStreamFetcherUtil(util);
        }

        @Override
        public void inject(LockedFolder folder) {
            injectLockedFolder(folder);
        }

        @Override
        public void inject(VZAuthActivity activity) {
            injectVZAuthActivity(activity);
        }

        @Override
        public void inject(LockedFolderActivity activity) {
            injectLockedFolderActivity(activity);
        }

        @Override
        public void inject(OttRegistrationActivity activity) {
            injectOttRegistrationActivity(activity);
        }

        @Override
        public void inject(Id3Activity activity) {
            injectId3Activity(activity);
        }

        @Override
        public void inject(UserValidationActivity activity) {
            injectUserValidationActivity(activity);
        }

        @Override
        public void inject(VzSamlLoginFragment fragment) {
            injectVzSamlLoginFragment(fragment);
        }

        @Override
        public void inject(LockedFolderFragment fragment) {
            injectLockedFolderFragment(fragment);
        }

        @Override
        public void inject(SolutionSDKErrorDisplayer displayer) {
            injectSolutionSDKErrorDisplayer(displayer);
        }

        // Static accessors that give code outside this class access to the private providers.
        public static Provider accessId3AuthenticatorProvider(SolutionSdkComponentImpl impl) {
            // These accessors return a raw Provider, so get() yields Object and the caller must
            // cast it. A wrong cast compiles cleanly and fails only at run time with a
            // ClassCastException.
            return impl.provideId3Authenticator$id3_android_releaseProvider;
        }

        public static Provider accessLogOutHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.provideLogOutHelper$lockedfolder_sdk_releaseProvider;
        }

        public static Provider accessLogProvider(SolutionSdkComponentImpl impl) {
            return impl.provideLogProvider;
        }

        public static Provider accessNabSyncManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.provideNabSyncManager$lockedfolder_sdk_releaseProvider;
        }

        public static Provider accessNotificationHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.provideNotificationHelperProvider;
        }

        public static Provider accessPreferencesEndPointImplProvider(SolutionSdkComponentImpl impl) {
            return impl.providePreferencesEndPointImplProvider;
        }

        public static Provider accessPreferencesEndPointProvider(SolutionSdkComponentImpl impl) {
            return impl.providePreferencesEndPointProvider;
        }

        public static Provider accessReachabilityProvider(SolutionSdkComponentImpl impl) {
            return impl.provideReachabilityProvider;
        }

        public static Provider accessRepoSyncTriggerProvider(SolutionSdkComponentImpl impl) {
            return impl.provideRepoSyncTriggerProvider;
        }

        public static Provider accessThreadFactoryProvider(SolutionSdkComponentImpl impl) {
            return impl.provideThreadFactoryProvider;
        }

        public static Provider accessThumbnailBuilderHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.provideThumbnailBuilderHelper$model_releaseProvider;
        }

        public static Provider accessUsageManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.provideUsageManagerProvider;
        }

        public static Provider accessUserValidationProvider(SolutionSdkComponentImpl impl) {
            return impl.provideUserValidation$user_validation_releaseProvider;
        }

        public static Provider accessVZAuthenticationServiceProvider(SolutionSdkComponentImpl impl) {
            return impl.provideVZAuthenticationService$application_authentication_vz_releaseProvider;
        }

        public static Provider accessVaultSyncTriggerProvider(SolutionSdkComponentImpl impl) {
            return impl.provideVaultSyncTrigger$lockedfolder_sdk_releaseProvider;
        }

        public static Provider accessDvtConfigurableProvider(SolutionSdkComponentImpl impl) {
            return impl.providesDvtConfigurableImplProvider;
        }

        public static Provider accessRepositoryClientAttributesProvider(SolutionSdkComponentImpl impl) {
            return impl.repositoryClientAttributesProvider2;
        }

        public static Provider accessScanPathAlbumsProvider(SolutionSdkComponentImpl impl) {
            return impl.scanPathAlbumsProvider;
        }

        public static Provider accessScreenshotProvider(SolutionSdkComponentImpl impl) {
            return impl.screenshotProvider;
        }

        public static Provider accessSdCardBroadcastReceiverDelegateProvider(SolutionSdkComponentImpl impl) {
            return impl.sdCardBroadcastReceiverDelegateProvider;
        }

        public static Provider accessSecureVaultDataBaseProvider(SolutionSdkComponentImpl impl) {
            return impl.secureVaultDataBaseProvider;
        }

        public static Provider accessSelectionBuilderProvider(SolutionSdkComponentImpl impl) {
            return impl.selectionBuilderProvider;
        }

        public static Provider accessServiceHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.serviceHelperProvider;
        }

        /**
         * Because the field is initialised to this, the result is always the argument itself.
         */
        public static SolutionSdkComponentImpl accessSolutionSdkComponentImpl(SolutionSdkComponentImpl impl) {
            return impl.solutionSdkComponentImpl;
        }

        public static Provider accessStorageProvider(SolutionSdkComponentImpl impl) {
            return impl.storageProvider;
        }

        public static Provider accessStorageUpgradeNotificationUtilProvider(SolutionSdkComponentImpl impl) {
            return impl.storageUpgradeNotificationUtilProvider;
        }

        public static Provider accessAndroidAccountHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.androidAccountHelperProvider;
        }

        public static Provider accessStringToDateConverterProvider(SolutionSdkComponentImpl impl) {
            return impl.stringToDateConverterProvider;
        }

        public static Provider accessApiConfigManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.apiConfigManagerProvider;
        }

        public static Provider accessSyncAdapterHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.syncAdapterHelperProvider;
        }

        public static Provider accessBackUpHelperProvider(SolutionSdkComponentImpl impl) {
            return impl.backUpHelperProvider;
        }

        public static Provider accessSyncAdapterProvider(SolutionSdkComponentImpl impl) {
            return impl.syncAdapterProvider;
        }

        public static Provider accessBackupAdapterProvider(SolutionSdkComponentImpl impl) {
            return impl.backupAdapterProvider;
        }

        public static Provider accessSyncUtilsProvider(SolutionSdkComponentImpl impl) {
            return impl.syncUtilsProvider;
        }

        public static Provider accessBootReceiverListenerProvider(SolutionSdkComponentImpl impl) {
            return impl.bootReceiverListenerProvider;
        }

        public static Provider accessTimeChangeProvider(SolutionSdkComponentImpl impl) {
            return impl.timeChangeProvider;
        }

        public static Provider accessClientGeneratedProvider(SolutionSdkComponentImpl impl) {
            return impl.clientGeneratedProvider;
        }

        public static Provider accessUploadManagerFactoryProvider(SolutionSdkComponentImpl impl) {
            return impl.uploadManagerFactoryProvider;
        }

        public static Provider accessCloudBackUpManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.cloudBackUpManagerProvider;
        }

        public static Provider accessUploadQueueStateProvider(SolutionSdkComponentImpl impl) {
            return impl.uploadQueueStateProvider;
        }

        public static Provider accessDataStorageProvider(SolutionSdkComponentImpl impl) {
            return impl.dataStorageProvider;
        }

        public static Provider accessVaultContractProvider(SolutionSdkComponentImpl impl) {
            return impl.vaultContractProvider;
        }

        public static Provider accessFeatureManagerProvider(SolutionSdkComponentImpl impl) {
            return impl.featureManagerProvider;
        }

        public static Provider accessVaultDatabaseProvider(SolutionSdkComponentImpl impl) {
            return impl.vaultDatabaseProvider;
        }

        /**
         * Builds a new dialog per call; nothing here stores it. Whether the dialog factory and
         * exit handler are shared across dialogs depends only on what their providers return.
         */
        private ErrorDisplayerDialog errorDisplayerDialog() {
            return new ErrorDisplayerDialog(dialogFactoryProvider.get(),exitHandlerProvider.get());
        }

        /**
         * Takes eight dependencies in a fixed positional order. Adding, removing or reordering an
         * AlarmReceiverDelegate constructor parameter requires the same change here. If two
         * adjacent parameters share a type, a swap still compiles but silently passes the wrong
         * object.
         */
        private AlarmReceiverDelegate alarmReceiverDelegate() {
            return new AlarmReceiverDelegate(provideLogProvider.get(),syncUtilsProvider.get(),cloudBackUpManagerProvider.get(),preferenceManagerProvider.get(),syncConfigurationPrefHelperProvider.get(),apiConfigManagerProvider.get(),timerManagerProvider.get(),featureManagerProvider.get());
        }

        /**
         * The module's factory method does the construction, receiving the module plus the log and
         * bitmap utilities. Like the other private builders here, it creates a new ImageManager on
         * each call.
         */
        private ImageManager imageManager() {
            return ModelLibraryModule_ProvideImageManagerFactory.provideImageManager(modelLibraryModule,provideLogProvider.get(),bitMapUtilsProvider.get());
        }

        /**
         * Not cached. Each call builds a fresh DeleteModel around whatever the private-folder
         * service provider returns at that moment.
         */
        private DeleteModel deleteModel() {
            return new DeleteModel(providePrivateFolderServiceProvider.get());
        }

        /**
         * Calls deleteModel() rather than reusing one, so every DeleteViewModel gets its own
         * DeleteModel. Only the PrivateFolderService behind it can be shared, and only if its
         * provider hands out one instance.
         */
        private DeleteViewModel deleteViewModel() {
            return new DeleteViewModel(provideLogProvider.get(),deleteModel(),privateFolderItemMapperProvider.get());
        }

        /**
         * Builds a new injector on every call. The first map, keyed by class, comes from
         * mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(). The second map, keyed by class
         * name, is always empty here, so only the class keys can match when an injector is looked
         * up.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),ImmutableMap.of());
        }

    }

}
