package com.minonia.verizon.lockedfolder.di;
import androidx.lifecycle.ViewModelProvider;
import com.google.common.collect.ImmutableMap;
import com.bridato.syncdrive.android.model.actions.UploadBroadcastReceiver;
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.sync.SyncService;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.minonia.android.Id3Activity;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxDetailActivity;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment;
import com.minonia.android.appconfigs.AppConfigReceiver;
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment;
import com.minonia.android.di.Id3componentInjectors_ContributeId3Activity$id3_android_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAlarmReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAppConfigReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBackupService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBootReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncDvService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.logout.WipeServiceDelegate;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.notification.actionservice.NotificationActionActivity;
import com.minonia.android.notification.dagger.NotificationComponentsInjectors_ContributeNotificationActionActivity;
import com.minonia.android.push.messaging.AndroidFirebaseMessagingService;
import com.minonia.android.push.messaging.dagger.FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService;
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider;
import com.minonia.android.uservalidation.view.UserValidationActivity;
import com.minonia.mobilecomponents.android.backup.BackupService;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailURLBuilder;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideOttRegistrationViewModelFactoryFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideRegistrationWebViewStatusListenerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.listener.OttRegistrationWebViewStatusListener;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.model.OttRegistrationModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response.OttRegistrationResponseHandler;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationWebViewClient;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel.OttRegistrationViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel.OttRegistrationViewModelFactory;
import com.minonia.verizon.lockedfolder.SecurityProviderChecker;
import com.minonia.vzauthentication.dependencies.VZAuthenticationUtil;
import com.minonia.vzauthentication.view.VZAuthActivity;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import java.util.Map;

/**
 * Holds the SolutionSdkComponent implementation. Each binding method here builds its object from
 * the provider fields, so nothing returned by a private method is cached between calls.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {
  /**
   * Each type that takes part in AndroidInjector-based injection needs one subcomponent factory
   * provider field here. It must also have a matching entry in the map built by
   * mapOfClassOfAndProviderOfAndroidInjectorFactoryOf.
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    private Provider<ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.Factory> accountAuthenticatorServiceSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.Factory> alarmReceiverSubcomponentFactoryProvider;

    /**
     * The suffix 2 is there because this factory type has the same simple name,
     * AlarmReceiverSubcomponent, as the one above. It serves
     * ServiceUnavailableHandler.AlarmReceiver, not the model AlarmReceiver.
     */
    private Provider<DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.Factory> alarmReceiverSubcomponentFactoryProvider2;

    private Provider<FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.Factory> androidFirebaseMessagingServiceSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.Factory> appConfigReceiverSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.Factory> backupServiceSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.Factory> bootReceiverSubcomponentFactoryProvider;

    private Provider<LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.Factory> customLocalyticsInboxFragmentSubcomponentFactoryProvider;

    private Provider<Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.Factory> id3ActivitySubcomponentFactoryProvider;

    private Provider<LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.Factory> localyticsInboxDetailActivitySubcomponentFactoryProvider;

    private Provider<LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent.Factory> localyticsInboxFragmentSubcomponentFactoryProvider;

    private Provider<VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent.Factory> makePrivateActivitySubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent.Factory> microSDCardBroadcastReceiverSubcomponentFactoryProvider;

    private Provider<NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent.Factory> notificationActionActivitySubcomponentFactoryProvider;

    private Provider<VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent.Factory> ottRegistrationActivitySubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent.Factory> restoreForeGroundServiceSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent.Factory> sdCardBroadcastReceiverSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent.Factory> sdCardMountedReadOnlyReceiverSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent.Factory> storageUpgradeAlarmBroadcastReceiverSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent.Factory> syncAdapterIntentServiceSubcomponentFactoryProvider;

    private Provider<ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent.Factory> syncServiceSubcomponentFactoryProvider;

    /**
     * The suffix 2 pairs with the clientsync SyncService key in the injector map. The field
     * without a suffix serves the model SyncService.
     */
    private Provider<ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.Factory> syncServiceSubcomponentFactoryProvider2;

    private Provider<ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent.Factory> timeChangeReceiverSubcomponentFactoryProvider;

    /**
     * Builds a new checker on every call. The three providers decide whether the log, the dialog
     * factory and GoogleApiAvailability are shared.
     */
    private SecurityProviderChecker securityProviderChecker() {
      return new SecurityProviderChecker(provideLogProvider.get(), dialogFactoryProvider.get(), provideGoogleApiAvailability$lockedfolder_sdk_releaseProvider.get());
    }

    /**
     * Hands over the implementation provider itself rather than an instance. This lets the module
     * method decide when, or whether, to obtain the implementation.
     */
    private ThumbnailCacheManager thumbnailCacheManager() {
      return ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory.provideThumbnailCacheManager(thumbnailDaggerModule, thumbnailCacheManagerImplProvider);
    }

    /**
     * Every call builds a new ThumbnailService with its own ThumbnailCacheManager and
     * ThumbnailURLBuilder. Callers that need one shared service must keep the instance they get.
     */
    private ThumbnailService thumbnailService() {
      return new ThumbnailService(provideThumbnailConfigurableProvider.get(), thumbnailCacheManager(), provideThumbnailLocalFileDaoProvider.get(), provideLogProvider.get(), imageManager(), provideContextProvider.get(), provideClearThumbnailCacheProvider.get(), localThumbnailsFactoryProvider.get(), thumbnailURLBuilder(), provideSaltLogProvider.get(), fileContentMapperProvider.get(), thumbnailRetryHashProvider.get(), provideLinkBuilder$lockedfolder_sdk_releaseProvider.get(), uriUtilsProvider.get());
    }

    private ThumbnailURLBuilder thumbnailURLBuilder() {
      return new ThumbnailURLBuilder(fileContentMapperProvider.get());
    }

    /**
     * The 31 entries must match the expected size hint, and no class may appear twice.
     * ImmutableMap's builder fails at build() on a duplicate key. The two SyncService and two
     * AlarmReceiver classes are distinct keys only because they live in different packages or
     * outer classes.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The raw casts are needed because a provider of a specific subcomponent factory is not
      // assignable to a provider of AndroidInjector.Factory<?>. A new map is built on every call.
      // A class that is not a key here gets no factory from this map, so a new injectable type
      // needs both a field and an entry.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(31).put(UserValidationActivity.class, (javax.inject.Provider) userValidationActivitySubcomponentFactoryProvider).put(Id3Activity.class, (javax.inject.Provider) id3ActivitySubcomponentFactoryProvider).put(OttRegistrationActivity.class, (javax.inject.Provider) ottRegistrationActivitySubcomponentFactoryProvider).put(MakePrivateActivity.class, (javax.inject.Provider) makePrivateActivitySubcomponentFactoryProvider).put(NotificationActionActivity.class, (javax.inject.Provider) notificationActionActivitySubcomponentFactoryProvider).put(BootReceiver.class, (javax.inject.Provider) bootReceiverSubcomponentFactoryProvider).put(AlarmReceiver.class, (javax.inject.Provider) alarmReceiverSubcomponentFactoryProvider).put(HandsetStorageOther.MicroSDCardBroadcastReceiver.class, (javax.inject.Provider) microSDCardBroadcastReceiverSubcomponentFactoryProvider).put(SdCardMountedReadOnlyReceiver.class, (javax.inject.Provider) sdCardMountedReadOnlyReceiverSubcomponentFactoryProvider).put(StorageUpgradeAlarmBroadcastReceiver.class, (javax.inject.Provider) storageUpgradeAlarmBroadcastReceiverSubcomponentFactoryProvider).put(TimeChangeReceiver.class, (javax.inject.Provider) timeChangeReceiverSubcomponentFactoryProvider).put(SdCardBroadcastReceiver.class, (javax.inject.Provider) sdCardBroadcastReceiverSubcomponentFactoryProvider).put(UploadBroadcastReceiver.class, (javax.inject.Provider) uploadBroadcastReceiverSubcomponentFactoryProvider).put(AppConfigReceiver.class, (javax.inject.Provider) appConfigReceiverSubcomponentFactoryProvider).put(AccountAuthenticatorService.class, (javax.inject.Provider) accountAuthenticatorServiceSubcomponentFactoryProvider).put(BackupService.class, (javax.inject.Provider) backupServiceSubcomponentFactoryProvider).put(SyncService.class, (javax.inject.Provider) syncServiceSubcomponentFactoryProvider).put(SyncAdapterIntentService.class, (javax.inject.Provider) syncAdapterIntentServiceSubcomponentFactoryProvider).put(com.minonia.mobilecomponents.android.clientsync.SyncService.class, (javax.inject.Provider) syncServiceSubcomponentFactoryProvider2).put(WaitForWifiService.class, (javax.inject.Provider) waitForWifiServiceSubcomponentFactoryProvider).put(WipeService.class, (javax.inject.Provider) wipeServiceSubcomponentFactoryProvider).put(VaultProvider.class, (javax.inject.Provider) vaultProviderSubcomponentFactoryProvider).put(RestoreForeGroundService.class, (javax.inject.Provider) restoreForeGroundServiceSubcomponentFactoryProvider).put(UploadQueueService.class, (javax.inject.Provider) uploadQueueServiceSubcomponentFactoryProvider).put(ServiceUnavailableHandler.AlarmReceiver.class, (javax.inject.Provider) alarmReceiverSubcomponentFactoryProvider2).put(VzSamlLoginFragment.class, (javax.inject.Provider) vzSamlLoginFragmentSubcomponentFactoryProvider).put(VZAuthActivity.class, (javax.inject.Provider) vZAuthActivitySubcomponentFactoryProvider).put(LocalyticsInboxFragment.class, (javax.inject.Provider) localyticsInboxFragmentSubcomponentFactoryProvider).put(CustomLocalyticsInboxFragment.class, (javax.inject.Provider) customLocalyticsInboxFragmentSubcomponentFactoryProvider).put(LocalyticsInboxDetailActivity.class, (javax.inject.Provider) localyticsInboxDetailActivitySubcomponentFactoryProvider).put(AndroidFirebaseMessagingService.class, (javax.inject.Provider) androidFirebaseMessagingServiceSubcomponentFactoryProvider).build();
    }

    // Static accessors that expose the component's providers and bindings to generated code outside this class.
    public static Provider getNabUtilProvider(SolutionSdkComponentImpl impl) {
      return impl.nabUtilProvider;
    }

    /**
     * Getters that return a provider field hand out the same provider object every time. Getters
     * that call a private method, like this one, return a newly built object on each call.
     */
    public static ViewModelProvider.Factory getNamedViewModelProviderFactory(SolutionSdkComponentImpl impl) {
      return impl.namedViewModelProviderFactory();
    }

    /**
     * The ViewModelProvider.Factory comes from the module method and wraps a fresh
     * OttRegistrationViewModelFactory. The result can differ between calls.
     */
    private ViewModelProvider.Factory namedViewModelProviderFactory() {
      return VzPrivateFolderUxProviderModule_ProvideOttRegistrationViewModelFactoryFactory.provideOttRegistrationViewModelFactory(vzPrivateFolderUxProviderModule, ottRegistrationViewModelFactory());
    }

    public static Provider getNetworkManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.networkManagerProvider;
    }

    public static OttRegistrationResponseHandler getOttRegistrationResponseHandler(SolutionSdkComponentImpl impl) {
      return impl.ottRegistrationResponseHandler();
    }

    /**
     * A new model is built on each call. The view model, the view model factory and the web view
     * client each get their own OttRegistrationModel, not a shared one.
     */
    private OttRegistrationModel ottRegistrationModel() {
      return new OttRegistrationModel(provideContextProvider.get(), cloudAppNabUtilProvider.get(), provideSessionManagerProvider.get(), provideOttRegistrationConfigurationProvider.get(), provideAuthenticationManagerProvider.get(), clientProvider.get());
    }

    /**
     * Each handler comes with a whole new chain: a new listener, which wraps a new view model,
     * which wraps a new model. State held in one handler's chain is not seen by another handler.
     */
    private OttRegistrationResponseHandler ottRegistrationResponseHandler() {
      return new OttRegistrationResponseHandler(ottRegistrationWebViewStatusListener());
    }

    /**
     * This takes the same four dependencies as ottRegistrationViewModelFactory below. A new
     * constructor argument has to be added in both places.
     */
    private OttRegistrationViewModel ottRegistrationViewModel() {
      return new OttRegistrationViewModel(ottRegistrationModel(), provideLogProvider.get(), provideOttRegistrationManagerProvider.get(), lockFolderAnalytics());
    }

    private OttRegistrationViewModelFactory ottRegistrationViewModelFactory() {
      return new OttRegistrationViewModelFactory(ottRegistrationModel(), provideLogProvider.get(), provideOttRegistrationManagerProvider.get(), lockFolderAnalytics());
    }

    /**
     * The model given to the web view client is separate from any model reached through
     * getOttRegistrationResponseHandler. This is because ottRegistrationModel builds a new one per
     * call.
     */
    private OttRegistrationWebViewClient ottRegistrationWebViewClient() {
      return new OttRegistrationWebViewClient(provideLogProvider.get(), ottRegistrationModel(), cloudAppApiConfigManagerProvider.get());
    }

    /**
     * The listener the module returns wraps a view model created only for this listener.
     */
    private OttRegistrationWebViewStatusListener ottRegistrationWebViewStatusListener() {
      return VzPrivateFolderUxProviderModule_ProvideRegistrationWebViewStatusListenerFactory.provideRegistrationWebViewStatusListener(vzPrivateFolderUxProviderModule, ottRegistrationViewModel());
    }

    public static Provider getNotificationActionServicesProvider(SolutionSdkComponentImpl impl) {
      return impl.notificationActionServicesProvider;
    }

    public static OttRegistrationWebViewClient getOttRegistrationWebViewClient(SolutionSdkComponentImpl impl) {
      return impl.ottRegistrationWebViewClient();
    }

    public static Provider getNotificationManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.notificationManagerProvider;
    }

    public static ThumbnailService getThumbnailService(SolutionSdkComponentImpl impl) {
      return impl.thumbnailService();
    }

    public static Provider getPackageNameHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.packageNameHelperProvider;
    }

    public static VZAuthenticationUtil getVZAuthenticationUtil(SolutionSdkComponentImpl impl) {
      return impl.vZAuthenticationUtil();
    }

    public static Provider getPackageSignatureHelperProvider(SolutionSdkComponentImpl impl) {
      return impl.packageSignatureHelperProvider;
    }

    public static WipeServiceDelegate getWipeServiceDelegate(SolutionSdkComponentImpl impl) {
      return impl.wipeServiceDelegate();
    }

    public static Provider getPrintFolderProvider(SolutionSdkComponentImpl impl) {
      return impl.printFolderProvider;
    }

    public static Provider getPrivateVaultDatabaseProvider(SolutionSdkComponentImpl impl) {
      return impl.privateVaultDatabaseProvider;
    }

    public static Provider getAppConfigHandlerProvider(SolutionSdkComponentImpl impl) {
      return impl.provideAppConfigHandler$lockedfolder_sdk_releaseProvider;
    }

    /**
     * Builds a new VZAuthenticationUtil per call from six provided values. Any scoping comes only
     * from those providers.
     */
    private VZAuthenticationUtil vZAuthenticationUtil() {
      return new VZAuthenticationUtil(provideContextProvider.get(), bundleFactoryProvider.get(), provideVZAuthenticationConfigurationProvider.get(), androidSystemInfoProvider.get(), providePackageManagerProvider.get(), buildProvider.get());
    }

    public static Provider getAuthenticationViewProvider(SolutionSdkComponentImpl impl) {
      return impl.provideAuthenticationView$application_authentication_vz_releaseProvider;
    }

    /**
     * A new delegate is built per call. Only the notification manager can be shared, depending on
     * its provider.
     */
    private WipeServiceDelegate wipeServiceDelegate() {
      return new WipeServiceDelegate(notificationManagerProvider.get());
    }

    public static Provider getContentResolverProvider(SolutionSdkComponentImpl impl) {
      return impl.provideContentResolverProvider;
    }

    public static Provider getFeatureManagerProvider(SolutionSdkComponentImpl impl) {
      return impl.provideFeatureManagerProvider;
    }

    public static Provider getIAuthInterfaceProvider(SolutionSdkComponentImpl impl) {
      return impl.provideIAuthInterface$application_authentication_vz_releaseProvider;
    }

    /**
     * The override fulfils SolutionSdkComponent and passes the instance on to the matching method
     * with the suffix 2. AccountAuthenticatorService, AlarmReceiver, BootReceiver, BackupService
     * and AppConfigReceiver can be injected both this way and through their entries in the
     * injector map.
     */
    @Override
    public void injectAccountAuthenticatorService(AccountAuthenticatorService service) {
      injectAccountAuthenticatorService2(service);
    }

    @Override
    public void injectAlarmReceiver(AlarmReceiver alarmReceiver) {
      injectAlarmReceiver2(alarmReceiver);
    }

    @Override
    public void injectBootReceiver(BootReceiver bootReceiver) {
      injectBootReceiver2(bootReceiver);
    }

    @Override
    public void injectBackupService(BackupService instance) {
      injectBackupService2(instance);
    }

    @Override
    public void injectAppConfigReceiver(AppConfigReceiver appConfigReceiver) {
      injectAppConfigReceiver2(appConfigReceiver);
    }

    /**
     * DataclassesProvider has no entry in the injector map. This override is the only route shown
     * here that injects it.
     */
    @Override
    public void injectDataclassesProvider(DataclassesProvider dataclassesProvider) {
      injectDataclassesProvider2(dataclassesProvider);
    }
  }
}
