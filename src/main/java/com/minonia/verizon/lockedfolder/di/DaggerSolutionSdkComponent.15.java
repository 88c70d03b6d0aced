package com.minonia.verizon.lockedfolder.di;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bridato.syncdrive.android.model.application.TimeChange;
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver;
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver_MembersInjector;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.AlarmReceiverDelegate;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService_MembersInjector;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.service.localytics.LocalyticsService;
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment;
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment_MembersInjector;
import com.minonia.android.common.injection.InjectedService_MembersInjector;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideUriMatcherFactory;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.features.logout.LogOutHelper;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.logout.WipeService_MembersInjector;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.push.messaging.FirebaseMessagingUtils;
import com.minonia.android.uservalidation.UserValidationManager;
import com.minonia.android.uservalidation.view.UserValidationActivity;
import com.minonia.android.uservalidation.view.UserValidationActivity_MembersInjector;
import com.minonia.android.util.Log;
import com.minonia.authentication.api.AuthenticationView;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider_MembersInjector;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService_MembersInjector;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model.MakePrivateModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.viewmodel.MakePrivateViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt;
import com.minonia.vzauthentication.dependencies.IAuthInterface;
import com.minonia.vzauthentication.view.VZAuthActivity;
import com.minonia.vzauthentication.view.VZAuthActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import java.util.concurrent.ThreadFactory;

/**
 * This holds the generated component, and the implementation is the nested class below.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

  /**
   * Implements SolutionSdkComponent by filling each target's members through its MembersInjector.
   * Unscoped objects are built in private factory methods.
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    /**
     * Every provider field is either read with get() or handed on, so all must be assigned before
     * any inject or factory method runs. A field left null makes that call throw
     * NullPointerException.
     */
    private Provider<VaultContract.ClientGenerated> clientGeneratedProvider;
    private Provider<CloudBackUpManager> cloudBackUpManagerProvider;
    private Provider<FirebaseMessagingUtils> firebaseMessagingUtilsProvider;
    private Provider<IntentFactory> intentFactoryProvider;
    private Provider<LocalyticsService> localyticsServiceProvider;
    private Provider<MakePrivateModel> makePrivateModelProvider;
    private Provider<NetworkManager> networkManagerProvider;
    private Provider<NotificationManager> notificationManagerProvider;
    private Provider<VaultContract.PrintFolder> printFolderProvider;
    private Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;
    private Provider<AuthenticationView> provideAuthenticationView$application_authentication_vz_releaseProvider;
    private Provider<ContentResolver> provideContentResolverProvider;
    private Provider<com.minonia.mobilecomponents.android.common.feature.FeatureManager> provideFeatureManagerProvider;
    private Provider<IAuthInterface> provideIAuthInterface$application_authentication_vz_releaseProvider;
    private Provider<LogOutHelper> provideLogOutHelper$lockedfolder_sdk_releaseProvider;
    private Provider<Log> provideLogProvider;
    private Provider<PreferencesEndPoint> providePreferencesEndPointProvider;
    private Provider<Reachability> provideReachabilityProvider;
    private Provider<ThreadFactory> provideThreadFactoryProvider;
    private Provider<ThumbnailBuilderHelper> provideThumbnailBuilderHelper$model_releaseProvider;
    private Provider<UserValidationManager> provideUserValidation$user_validation_releaseProvider;
    private Provider<ApplicationAuthenticationServiceExt> provideVZAuthenticationService$application_authentication_vz_releaseProvider;
    private Provider<SharedPreferences> providesAnalyticsPreferencesProvider;
    private Provider<AnalyticsService> providesAnalyticsProvider;
    private Provider<DvtConfigurable> providesDvtConfigurableImplProvider;
    private Provider<VaultContract.RepositoryClientAttributes> repositoryClientAttributesProvider2;
    private Provider<VaultContract.ScanPathAlbums> scanPathAlbumsProvider;
    private Provider<VaultContract.Screenshot> screenshotProvider;
    private Provider<SecureVaultDataBase> secureVaultDataBaseProvider;
    private Provider<SelectionBuilder> selectionBuilderProvider;
    private Provider<ServiceHelper> serviceHelperProvider;
    private Provider<SyncAdapter> syncAdapterProvider;
    private Provider<SyncUtils> syncUtilsProvider;
    private Provider<TimeChange> timeChangeProvider;
    private Provider<UploadManagerFactory> uploadManagerFactoryProvider;
    private Provider<UploadQueueState> uploadQueueStateProvider;
    private Provider<VaultContract> vaultContractProvider;
    private Provider<VaultDatabase> vaultDatabaseProvider;
    /**
     * This is the only final member. It is handed straight to the UriMatcher factory method
     * instead of going through a Provider.
     */
    private final ModelLibraryModule modelLibraryModule;

    /**
     * Each inject method fills the members of an instance created elsewhere and returns that same
     * instance. Callers may therefore ignore the result.
     */
    @CanIgnoreReturnValue
    private com.minonia.mobilecomponents.android.clientsync.SyncService injectSyncService3(com.minonia.mobilecomponents.android.clientsync.SyncService instance) {
      // The base-class injector runs before the service's own injectors, so inherited members are
      // set first. Each logging member gets its own get() from the same log provider.
      InjectedService_MembersInjector.injectLog(instance, provideLogProvider.get());
      com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector.injectMLog(instance, provideLogProvider.get());
      // The sync adapter is resolved once here, and the service keeps that object, not the
      // provider.
      com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector.injectMSyncAdapter(instance, syncAdapterProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TimeChangeReceiver injectTimeChangeReceiver2(TimeChangeReceiver instance) {
      TimeChangeReceiver_MembersInjector.injectMTimeChange(instance, timeChangeProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private UploadQueueService injectUploadQueueService2(UploadQueueService instance) {
      // As in the other services, the base-class log is injected before the upload service's own
      // members.
      InjectedService_MembersInjector.injectLog(instance, provideLogProvider.get());
      UploadQueueService_MembersInjector.injectLog(instance, provideLogProvider.get());
      UploadQueueService_MembersInjector.injectUploadQueueState(instance, uploadQueueStateProvider.get());
      UploadQueueService_MembersInjector.injectDvtConfigurable(instance, providesDvtConfigurableImplProvider.get());
      UploadQueueService_MembersInjector.injectUploadManagerFactory(instance, uploadManagerFactoryProvider.get());
      UploadQueueService_MembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserValidationActivity injectUserValidationActivity(UserValidationActivity instance) {
      UserValidationActivity_MembersInjector.injectUserValidationManager(instance, provideUserValidation$user_validation_releaseProvider.get());
      UserValidationActivity_MembersInjector.injectLog(instance, provideLogProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VZAuthActivity injectVZAuthActivity(VZAuthActivity instance) {
      VZAuthActivity_MembersInjector.injectAuthenticationView(instance, provideAuthenticationView$application_authentication_vz_releaseProvider.get());
      // vZAuthenticationUtil() and dispatchingAndroidInjectorOfObject() are component methods
      // called again on every injection, not read from provider fields.
      VZAuthActivity_MembersInjector.injectNabUtil(instance, vZAuthenticationUtil());
      VZAuthActivity_MembersInjector.injectApplicationAuthenticationServiceExt(instance, provideVZAuthenticationService$application_authentication_vz_releaseProvider.get());
      VZAuthActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      VZAuthActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      VZAuthActivity_MembersInjector.injectIAuthInterface(instance, provideIAuthInterface$application_authentication_vz_releaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VaultProvider injectVaultProvider2(VaultProvider instance) {
      // The vault database is resolved once here, so the VaultProvider keeps that object for its
      // lifetime.
      VaultProvider_MembersInjector.injectVaultDatabase(instance, vaultDatabaseProvider.get());
      // The private and secure databases here, plus the selection builder and feature manager
      // below, are passed as providers rather than values. The VaultProvider therefore decides
      // when each object is fetched. Calling get() instead would fix them at injection time.
      VaultProvider_MembersInjector.injectPrivateVaultDatabaseProvider(instance, privateVaultDatabaseProvider);
      VaultProvider_MembersInjector.injectSecureVaultDatabaseProvider(instance, secureVaultDataBaseProvider);
      VaultProvider_MembersInjector.injectVaultContract(instance, vaultContractProvider.get());
      // The UriMatcher is not kept in a field. Every VaultProvider injection calls the module
      // method again, so each instance receives whatever that call returns.
      VaultProvider_MembersInjector.injectUriMatcher(instance, ModelLibraryModule_ProvideUriMatcherFactory.provideUriMatcher(modelLibraryModule));
      VaultProvider_MembersInjector.injectSelectionBuilderProvider(instance, selectionBuilderProvider);
      VaultProvider_MembersInjector.injectContentResolver(instance, provideContentResolverProvider.get());
      VaultProvider_MembersInjector.injectThumbnailBuilderHelper(instance, provideThumbnailBuilderHelper$model_releaseProvider.get());
      VaultProvider_MembersInjector.injectPrintFolder(instance, printFolderProvider.get());
      VaultProvider_MembersInjector.injectScreenshot(instance, screenshotProvider.get());
      VaultProvider_MembersInjector.injectClientGenerated(instance, clientGeneratedProvider.get());
      VaultProvider_MembersInjector.injectScanPathAlbums(instance, scanPathAlbumsProvider.get());
      VaultProvider_MembersInjector.injectRepositoryClientAttributes(instance, repositoryClientAttributesProvider2.get());
      // Passed as a provider, so the feature manager is fetched whenever the VaultProvider asks
      // for it.
      VaultProvider_MembersInjector.injectFeatureManagerProvider(instance, provideFeatureManagerProvider);
      VaultProvider_MembersInjector.injectLog(instance, provideLogProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VzSamlLoginFragment injectVzSamlLoginFragment(VzSamlLoginFragment instance) {
      VzSamlLoginFragment_MembersInjector.injectLog(instance, provideLogProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WaitForWifiService injectWaitForWifiService2(WaitForWifiService instance) {
      InjectedService_MembersInjector.injectLog(instance, provideLogProvider.get());
      WaitForWifiService_MembersInjector.injectMLog(instance, provideLogProvider.get());
      WaitForWifiService_MembersInjector.injectMSyncUtils(instance, syncUtilsProvider.get());
      WaitForWifiService_MembersInjector.injectCloudBackUpManager(instance, cloudBackUpManagerProvider.get());
      WaitForWifiService_MembersInjector.injectMPreferencesEndPoint(instance, providePreferencesEndPointProvider.get());
      WaitForWifiService_MembersInjector.injectReachability(instance, provideReachabilityProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WipeService injectWipeService2(WipeService instance) {
      InjectedService_MembersInjector.injectLog(instance, provideLogProvider.get());
      WipeService_MembersInjector.injectMLog(instance, provideLogProvider.get());
      WipeService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
      WipeService_MembersInjector.injectLogoutHelper(instance, provideLogOutHelper$lockedfolder_sdk_releaseProvider.get());
      WipeService_MembersInjector.injectThreadFactory(instance, provideThreadFactoryProvider.get());
      // wipeServiceDelegate() is called on every injection, unlike the members above that come
      // through provider fields.
      WipeService_MembersInjector.injectWipeServiceDelegate(instance, wipeServiceDelegate());
      WipeService_MembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
      return instance;
    }

    // Static accessors that expose the component's private state to code outside this class.
    public static Provider getFirebaseMessagingUtilsProvider(SolutionSdkComponentImpl impl) {
      // The provider is handed out unresolved, so the caller controls when get() runs.
      return impl.firebaseMessagingUtilsProvider;
    }

    /**
     * This runs the component's private factory method on each call rather than returning a stored
     * object.
     */
    public static AlarmReceiverDelegate getAlarmReceiverDelegate(SolutionSdkComponentImpl impl) {
      return impl.alarmReceiverDelegate();
    }

    /**
     * Returns the field itself as a raw Provider without resolving it, so callers cast what get()
     * returns.
     */
    public static Provider getIntentFactoryProvider(SolutionSdkComponentImpl impl) {
      return impl.intentFactoryProvider;
    }

    /**
     * This runs deleteViewModel() on each call rather than returning a stored object.
     */
    public static DeleteViewModel getDeleteViewModel(SolutionSdkComponentImpl impl) {
      return impl.deleteViewModel();
    }

    public static Provider getLocalyticsServiceProvider(SolutionSdkComponentImpl impl) {
      return impl.localyticsServiceProvider;
    }

    /**
     * The accessor's signature drops the type argument, so callers receive a raw
     * DispatchingAndroidInjector.
     */
    public static DispatchingAndroidInjector getDispatchingAndroidInjector(SolutionSdkComponentImpl impl) {
      return impl.dispatchingAndroidInjectorOfObject();
    }

    /**
     * Builds a new instance on every call. Nothing caches it, so each view model built below gets
     * its own analytics object.
     */
    private LockFolderAnalytics lockFolderAnalytics() {
      return new LockFolderAnalytics(provideLogProvider.get(), providesAnalyticsProvider.get(), providesAnalyticsPreferencesProvider.get());
    }

    /**
     * Exposes the same module instance that the UriMatcher factory call uses.
     */
    public static ModelLibraryModule getModelLibraryModule(SolutionSdkComponentImpl impl) {
      return impl.modelLibraryModule;
    }

    /**
     * Returns a newly built MakeFilesPrivateViewModel on every call, so callers do not share one
     * instance.
     */
    public static MakeFilesPrivateViewModel getMakeFilesPrivateViewModel(SolutionSdkComponentImpl impl) {
      return impl.makeFilesPrivateViewModel();
    }

    private MakeFilesPrivateViewModel makeFilesPrivateViewModel() {
      // Each call builds a new view model together with a new MakePrivateViewModel and a new
      // LockFolderAnalytics. The model comes from makePrivateModelProvider both here and inside
      // makePrivateViewModel. Whether those two get() calls yield the same object depends on how
      // that provider is built.
      return new MakeFilesPrivateViewModel(provideLogProvider.get(), makePrivateViewModel(), makePrivateModelProvider.get(), lockFolderAnalytics());
    }

    /**
     * This is also called from makeFilesPrivateViewModel, where the result is wrapped and not
     * shared with other callers.
     */
    private MakePrivateViewModel makePrivateViewModel() {
      return new MakePrivateViewModel(provideLogProvider.get(), makePrivateModelProvider.get());
    }
  }
}
