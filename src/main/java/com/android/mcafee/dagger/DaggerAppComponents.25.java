package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.DeviceLicenseSync.dagger.DeviceLicenseSyncManagerModule;
import com.android.mcafee.activation.auth0subscription.dagger.Auth0SubscriptionManagerModule;
import com.android.mcafee.activation.authstrategy.dagger.AuthStrategyManagerModule;
import com.android.mcafee.activation.claims.dagger.ClaimManagerModule;
import com.android.mcafee.activation.configuration.cloudservice.dagger.ConfigurationServiceModule;
import com.android.mcafee.activation.dagger.ActivationComponent;
import com.android.mcafee.activation.dagger.RetrofitModule;
import com.android.mcafee.activation.devicesync.dagger.DeviceSyncManagerModule;
import com.android.mcafee.activation.entitlement.dagger.EntitlementSyncModule;
import com.android.mcafee.activation.eula.EulaRepository;
import com.android.mcafee.activation.eula.EulaRepositoryImpl;
import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextApi;
import com.android.mcafee.activation.eula.cloudservicecontext.dagger.EulaContextServiceImplModule;
import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaGetLinkServiceImpl;
import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaLinkApi;
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule;
import com.android.mcafee.activation.eula.cloudservicetrack.EulaTrackApi;
import com.android.mcafee.activation.eula.cloudservicetrack.dagger.TrackEulaServiceImplModule;
import com.android.mcafee.activation.featuresmetadata.dagger.FeaturesMetadataSyncModule;
import com.android.mcafee.activation.initialize.dagger.InitializeManagerModule;
import com.android.mcafee.activation.normalizedeventmap.dagger.ExternalToInternalEventMapConverterModule;
import com.android.mcafee.activation.pd.dagger.PDManagerModule;
import com.android.mcafee.activation.preinitialize.dagger.PreInitializeManagerModule;
import com.android.mcafee.activation.productfeature.dagger.PFManagerModule;
import com.android.mcafee.activation.registration.dagger.RegistrationManagerModule;
import com.android.mcafee.activation.registration.webregistration.RegistrationManager;
import com.android.mcafee.activation.servicediscovery.dagger.ServiceDiscoveryManagerModule;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.activation.subscription.dagger.SubscriptionManagerModule;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ngm.dagger.NGMMessagingComponent;
import com.android.mcafee.ngm.msging.GetCardDetailListAction;
import com.android.mcafee.ngm.msging.GetCardDetailListAction_MembersInjector;
import com.android.mcafee.ngm.msging.NGMRepository;
import com.android.mcafee.ngm.msging.NGMRepositoryImpl;
import com.android.mcafee.ngm.msging.NGMRepositoryImpl_Factory;
import com.android.mcafee.ngm.msging.SyncGetCardDetailListAction;
import com.android.mcafee.ngm.msging.SyncGetCardDetailListAction_MembersInjector;
import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListApi;
import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListService;
import com.android.mcafee.ngm.msging.cloudservice.dagger.GetCardDetailLinkServiceImplModule;
import com.android.mcafee.ngm.msging.cloudservice.dagger.GetCardDetailLinkServiceImplModule_GetCardDetailListApiFactory;
import com.android.mcafee.ngm.msging.cloudservice.dagger.GetCardDetailLinkServiceImplModule_GetCardDetailListServiceFactory;
import com.android.mcafee.ngm.msging.cloudservice.dagger.GetCardDetailLinkServiceImplModule_ProvideJSonFactory;
import com.android.mcafee.ngm.msging.cloudservice.dagger.GetCardDetailLinkServiceImplModule_ProvideOkHttpClientFactory;
import com.android.mcafee.ngm.msging.cloudservice.dagger.GetCardDetailLinkServiceImplModule_ProvideRetrofitFactory;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.pscore.dagger.PScoreMessagingComponent;
import com.android.mcafee.pscore.msging.GetPScoreAction;
import com.android.mcafee.pscore.msging.GetPScoreAction_MembersInjector;
import com.android.mcafee.pscore.msging.GetRecommendationAction;
import com.android.mcafee.pscore.msging.GetRecommendationAction_MembersInjector;
import com.android.mcafee.pscore.msging.PScoreRepository;
import com.android.mcafee.pscore.msging.PScoreRepositoryImpl;
import com.android.mcafee.pscore.msging.PScoreRepositoryImpl_Factory;
import com.android.mcafee.pscore.msging.RecommendationRepository;
import com.android.mcafee.pscore.msging.RecommendationRepositoryImpl;
import com.android.mcafee.pscore.msging.RecommendationRepositoryImpl_Factory;
import com.android.mcafee.pscore.msging.SyncGetPScoreAction;
import com.android.mcafee.pscore.msging.SyncGetPScoreAction_MembersInjector;
import com.android.mcafee.pscore.msging.SyncGetRecommendationAction;
import com.android.mcafee.pscore.msging.SyncGetRecommendationAction_MembersInjector;
import com.android.mcafee.pscore.msging.UpdateUserAction;
import com.android.mcafee.pscore.msging.UpdateUserAction_MembersInjector;
import com.android.mcafee.pscore.msging.UserActionRepository;
import com.android.mcafee.pscore.msging.UserActionRepositoryImpl;
import com.android.mcafee.pscore.msging.UserActionRepositoryImpl_Factory;
import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreApi;
import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreService;
import com.android.mcafee.pscore.msging.cloudservice.dagger.ProtectionScoreServiceImplModule;
import com.android.mcafee.pscore.msging.cloudservice.dagger.ProtectionScoreServiceImplModule_GetPScoreApiFactory;
import com.android.mcafee.pscore.msging.cloudservice.dagger.ProtectionScoreServiceImplModule_GetPScoreServiceFactory;
import com.android.mcafee.pscore.msging.cloudservice.dagger.ProtectionScoreServiceImplModule_ProvideJSonFactory;
import com.android.mcafee.pscore.msging.cloudservice.dagger.ProtectionScoreServiceImplModule_ProvideOkHttpClientFactory;
import com.android.mcafee.pscore.msging.cloudservice.dagger.ProtectionScoreServiceImplModule_ProvideRetrofitFactory;
import com.android.mcafee.pscore.msging.providers.dagger.ConfigProviderModule_GetConfigManagerFactory;
import com.android.mcafee.upgrade.provider.LegacyDataProvider;
import com.android.mcafee.util.PermissionUtils;
import com.android.mcafee.util.PermissionUtils_Factory;
import com.google.gson.Gson;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.interceptor.EulaAccessTokenInterceptor;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory> newBreachesFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory> addressedBreachesFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory> noInternetFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory> errorSupportFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory> feedbackNegativeConfirmationFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory> trialExpiredFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory> eulaFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory> postEulaServicesFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory> troubleshootFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory> whatsNewFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory> appRatingReviewDialogFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory> appRatingDialogFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory> vpnProtectionBottomSheetSubcomponentFactoryProvider;
  private Provider<LegacyDataProvider> legacyDataProvider;
  /**
   * Subcomponents read this provider in their constructors. It must be assigned before any
   * subcomponent is created, or their factories capture null.
   */
  private Provider<Application> applicationProvider;
  private Provider<BackgroundInitializer> backgroundInitializerProvider;
  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> vzPreSplashFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory> exploreNewFeaturesFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory> createAppleIdBottomSheetSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory> supportFragmentSubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory> myNotificationsFragmentSubcomponentFactoryProvider;
  /**
   * Nested components are static classes. They get this reference passed in and read the provider
   * fields below through it.
   */
  private final DaggerAppComponents daggerAppComponents = this;
  /**
   * Module instances are final and set once. Provider fields are assigned afterwards because later
   * providers are built from earlier ones.
   */
  private final LoggerModule loggerModule;
  private final PDCManagerModule pdcManagerModule;
  private final Application application;
  private final ModuleStateManagerModule moduleStateManagerModule;
  private final ConfigProviderModule configProviderModule;
  private final AppNotificationModule appNotificationModule;
  private final Auth0CustomClaimsModule auth0CustomClaimsModule;
  private final VPNManagerUIModule vpnManagerUIModule;
  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;
  private final TransUnionModule transUnionModule;

  /**
   * Component for the protection score actions. It wires each action type to its repository
   * through providers that build on the parent's application, network, config and data-source
   * providers. The class is static and gets the parent passed in, so it can only reach parent
   * bindings through daggerAppComponents.
   */
  private static final class PScoreMessagingComponentImpl implements PScoreMessagingComponent {
    private Provider<com.android.mcafee.pscore.msging.storage.ModuleStateManager> moduleStateManagerProvider;
    private Provider<PermissionUtils> permissionUtilsProvider;
    private Provider<com.android.mcafee.pscore.msging.providers.ExternalDataProvider> externalDataProviderProvider;
    private Provider<Gson> provideJSonProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<com.android.mcafee.pscore.msging.providers.ConfigProvider> getConfigManagerProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<ProtectionScoreApi> getPScoreApiProvider;
    private Provider<ProtectionScoreService> getPScoreServiceProvider;
    private Provider<PScoreRepositoryImpl> pScoreRepositoryImplProvider;
    private Provider<PScoreRepository> pScoreRepositoryProvider;
    private Provider<RecommendationRepositoryImpl> recommendationRepositoryImplProvider;
    private Provider<RecommendationRepository> recommendationRepositoryProvider;
    private Provider<UserActionRepositoryImpl> userActionRepositoryImplProvider;
    private Provider<UserActionRepository> userActionRepositoryProvider;
    private final DaggerAppComponents daggerAppComponents;
    private final com.android.mcafee.pscore.msging.storage.dagger.ModuleStateManagerModule moduleStateManagerModule;
    private final com.android.mcafee.pscore.msging.providers.dagger.ExternalDataProviderModule externalDataProviderModule;
    private final ProtectionScoreServiceImplModule protectionScoreServiceImplModule;
    private final com.android.mcafee.pscore.msging.providers.dagger.ConfigProviderModule configProviderModule;

    /**
     * Each factory keeps the Provider object it is given at create() time. A provider field must
     * therefore be assigned before any line that passes it on. Moving a line up would hand a null
     * provider to a factory, and the failure would show only on the first get(). The parent's
     * providers are read here too, so the parent must be fully set up before this component is
     * built.
     */
    private void initialize() {
      moduleStateManagerProvider = DoubleCheck.provider(com.android.mcafee.pscore.msging.storage.dagger.ModuleStateManagerModule_GetModuleStateManagerFactory.create(moduleStateManagerModule,
          daggerAppComponents.moduleStateSourceProvider, daggerAppComponents.applicationProvider));
      // Unscoped: every get() returns a new PermissionUtils. Only the DoubleCheck on the external
      // data provider below keeps it to one instance per component.
      permissionUtilsProvider = PermissionUtils_Factory.create(daggerAppComponents.applicationProvider);
      externalDataProviderProvider = DoubleCheck.provider(com.android.mcafee.pscore.msging.providers.dagger.ExternalDataProviderModule_GetExternalDataProviderFactory.create(externalDataProviderModule,
          daggerAppComponents.externalDataSourceProvider, permissionUtilsProvider, daggerAppComponents.applicationProvider));
      // Gson and OkHttpClient are unscoped here. They are built again each time the Retrofit
      // factory's get() runs.
      provideJSonProvider = ProtectionScoreServiceImplModule_ProvideJSonFactory.create(protectionScoreServiceImplModule);
      provideOkHttpClientProvider = ProtectionScoreServiceImplModule_ProvideOkHttpClientFactory.create(protectionScoreServiceImplModule,
          daggerAppComponents.applicationProvider, daggerAppComponents.networkDependencyProvider, daggerAppComponents.networkSecondaryDependencyProvider);
      // Raw Provider locals mirror the typed fields. They are passed on unchecked, so a binding of
      // the wrong type would fail only at get() time.
      Provider configManagerProvider = getConfigManagerProvider = DoubleCheck.provider(ConfigProviderModule_GetConfigManagerFactory.create(configProviderModule,
          daggerAppComponents.configSourceProvider));
      // The cast is valid only because create() returns the factory class itself. If this Retrofit
      // binding is ever wrapped in DoubleCheck, the cast throws ClassCastException. The API
      // factory below is handed this unwrapped factory, so every call to get() here builds a fresh
      // Retrofit, Gson and OkHttpClient. Only the DoubleCheck around the API keeps that to one
      // build per component.
      ProtectionScoreServiceImplModule_ProvideRetrofitFactory retrofitFactory = (ProtectionScoreServiceImplModule_ProvideRetrofitFactory) (provideRetrofitProvider = ProtectionScoreServiceImplModule_ProvideRetrofitFactory.create(protectionScoreServiceImplModule,
          provideJSonProvider, provideOkHttpClientProvider, configManagerProvider));
      // DoubleCheck makes the API one instance per component, thread-safe on first creation.
      // Without it, each service build would create a new Retrofit client stack.
      Provider pScoreApiProvider = getPScoreApiProvider = DoubleCheck.provider(ProtectionScoreServiceImplModule_GetPScoreApiFactory.create(protectionScoreServiceImplModule,
          retrofitFactory));
      Provider pScoreServiceProvider = getPScoreServiceProvider = DoubleCheck.provider(ProtectionScoreServiceImplModule_GetPScoreServiceFactory.create(protectionScoreServiceImplModule,
          pScoreApiProvider, externalDataProviderProvider));
      // The impl factory is unscoped, but DoubleCheck makes the repository one lazily built
      // instance per component. GetPScoreAction and SyncGetPScoreAction therefore receive the same
      // repository object.
      pScoreRepositoryProvider = DoubleCheck.provider(pScoreRepositoryImplProvider = PScoreRepositoryImpl_Factory.create(moduleStateManagerProvider, externalDataProviderProvider, pScoreServiceProvider));
      // getPScoreServiceProvider holds the same DoubleCheck as pScoreServiceProvider. All three
      // repositories share one ProtectionScoreService and one ProtectionScoreApi per component.
      recommendationRepositoryProvider = DoubleCheck.provider(recommendationRepositoryImplProvider = RecommendationRepositoryImpl_Factory.create(moduleStateManagerProvider, externalDataProviderProvider, getPScoreServiceProvider));
      userActionRepositoryProvider = DoubleCheck.provider(userActionRepositoryImplProvider = UserActionRepositoryImpl_Factory.create(moduleStateManagerProvider, externalDataProviderProvider, getPScoreServiceProvider));
    }

    private GetPScoreAction injectGetPScoreAction(GetPScoreAction action) {
      // The repository is resolved at injection time, not when the action later uses it. The first
      // inject on a component builds the whole chain on the calling thread: repository, service,
      // API, Retrofit, OkHttpClient, Gson and config provider. Later injects reuse the cached
      // repository.
      GetPScoreAction_MembersInjector.injectGetPScoreRepo(action, pScoreRepositoryProvider.get());
      return action;
    }

    private GetRecommendationAction injectGetRecommendationAction(GetRecommendationAction action) {
      GetRecommendationAction_MembersInjector.injectRecommendationRepo(action, recommendationRepositoryProvider.get());
      return action;
    }

    private SyncGetPScoreAction injectSyncGetPScoreAction(SyncGetPScoreAction action) {
      SyncGetPScoreAction_MembersInjector.injectGetPScoreRepo(action, pScoreRepositoryProvider.get());
      return action;
    }

    private SyncGetRecommendationAction injectSyncGetRecommendationAction(SyncGetRecommendationAction action) {
      SyncGetRecommendationAction_MembersInjector.injectRecommendationRepo(action, recommendationRepositoryProvider.get());
      return action;
    }

    private UpdateUserAction injectUpdateUserAction(UpdateUserAction action) {
      UpdateUserAction_MembersInjector.injectUserActionRepo(action, userActionRepositoryProvider.get());
      return action;
    }

    /**
     * Each inject method fills the action's repository field and has no other effect. Injecting
     * the same action twice replaces the field with the same cached repository.
     */
    @Override
    public void inject(SyncGetPScoreAction action) {
      injectSyncGetPScoreAction(action);
    }

    /**
     * Every instance creates its own module objects and runs its own initialize(). Scoped objects
     * are single only within one component instance. Two PScoreMessagingComponentImpl instances
     * never share a repository, service or API.
     */
    private PScoreMessagingComponentImpl(DaggerAppComponents daggerAppComponents) {
      this.daggerAppComponents = daggerAppComponents;
      moduleStateManagerModule = new com.android.mcafee.pscore.msging.storage.dagger.ModuleStateManagerModule();
      externalDataProviderModule = new com.android.mcafee.pscore.msging.providers.dagger.ExternalDataProviderModule();
      protectionScoreServiceImplModule = new ProtectionScoreServiceImplModule();
      configProviderModule = new com.android.mcafee.pscore.msging.providers.dagger.ConfigProviderModule();
      initialize();
    }

    @Override
    public void inject(GetPScoreAction action) {
      injectGetPScoreAction(action);
    }

    @Override
    public void inject(SyncGetRecommendationAction action) {
      injectSyncGetRecommendationAction(action);
    }

    @Override
    public void inject(GetRecommendationAction action) {
      injectGetRecommendationAction(action);
    }

    @Override
    public void inject(UpdateUserAction action) {
      injectUpdateUserAction(action);
    }
  }

  /**
   * Component for the card detail actions, built the same way as the protection score component.
   * Here the external data provider draws on four parent data sources, and its OkHttpClient
   * factory takes no application provider.
   */
  private static final class NGMMessagingComponentImpl implements NGMMessagingComponent {
    private Provider<com.android.mcafee.ngm.msging.storage.ModuleStateManager> moduleStateManagerProvider;
    private Provider<PermissionUtils> permissionUtilsProvider;
    private Provider<com.android.mcafee.ngm.msging.providers.ExternalDataProvider> externalDataProviderProvider;
    private Provider<Gson> provideJSonProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<com.android.mcafee.ngm.msging.providers.ConfigProvider> getConfigManagerProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<GetCardDetailListApi> getCardDetailListApiProvider;
    private Provider<GetCardDetailListService> getCardDetailListServiceProvider;
    private Provider<NGMRepositoryImpl> ngmRepositoryImplProvider;
    private Provider<NGMRepository> ngmRepositoryProvider;
    private final DaggerAppComponents daggerAppComponents;
    private final com.android.mcafee.ngm.msging.storage.dagger.ModuleStateManagerModule moduleStateManagerModule;
    private final com.android.mcafee.ngm.msging.providers.dagger.ExternalDataProviderModule externalDataProviderModule;
    private final GetCardDetailLinkServiceImplModule getCardDetailLinkServiceImplModule;
    private final com.android.mcafee.ngm.msging.providers.dagger.ConfigProviderModule configProviderModule;

    private void initialize() {
      // Same ordering rule as the protection score component: each provider is assigned before it
      // is passed to a later factory, and parent providers are read once, during construction.
      moduleStateManagerProvider = DoubleCheck.provider(com.android.mcafee.ngm.msging.storage.dagger.ModuleStateManagerModule_GetModuleStateManagerFactory.create(moduleStateManagerModule,
          daggerAppComponents.moduleStateSourceProvider, daggerAppComponents.applicationProvider));
      permissionUtilsProvider = PermissionUtils_Factory.create(daggerAppComponents.applicationProvider);
      externalDataProviderProvider = DoubleCheck.provider(com.android.mcafee.ngm.msging.providers.dagger.ExternalDataProviderModule_GetExternalDataProviderFactory.create(externalDataProviderModule,
          daggerAppComponents.externalDataSourceProvider, daggerAppComponents.externalDataSecondSourceProvider,
          daggerAppComponents.externalDataThirdSourceProvider, daggerAppComponents.externalDataFourthSourceProvider, permissionUtilsProvider));
      provideJSonProvider = GetCardDetailLinkServiceImplModule_ProvideJSonFactory.create(getCardDetailLinkServiceImplModule);
      provideOkHttpClientProvider = GetCardDetailLinkServiceImplModule_ProvideOkHttpClientFactory.create(getCardDetailLinkServiceImplModule,
          daggerAppComponents.networkDependencyProvider, daggerAppComponents.networkSecondaryDependencyProvider);
      Provider configManagerProvider = getConfigManagerProvider = DoubleCheck.provider(com.android.mcafee.ngm.msging.providers.dagger.ConfigProviderModule_GetConfigManagerFactory.create(configProviderModule,
          daggerAppComponents.configSourceProvider));
      // The same cast constraint applies as in the protection score component. It holds only while
      // the Retrofit binding stays an unwrapped factory.
      GetCardDetailLinkServiceImplModule_ProvideRetrofitFactory retrofitFactory = (GetCardDetailLinkServiceImplModule_ProvideRetrofitFactory) (provideRetrofitProvider = GetCardDetailLinkServiceImplModule_ProvideRetrofitFactory.create(getCardDetailLinkServiceImplModule,
          provideJSonProvider, provideOkHttpClientProvider, configManagerProvider));
      // The API is cached per component, so the unscoped Retrofit, Gson and OkHttpClient are built
      // once for it, when the API is first requested.
      Provider cardDetailListApiProvider = getCardDetailListApiProvider = DoubleCheck.provider(GetCardDetailLinkServiceImplModule_GetCardDetailListApiFactory.create(getCardDetailLinkServiceImplModule,
          retrofitFactory));
      Provider cardDetailListServiceProvider = getCardDetailListServiceProvider = DoubleCheck.provider(GetCardDetailLinkServiceImplModule_GetCardDetailListServiceFactory.create(getCardDetailLinkServiceImplModule,
          cardDetailListApiProvider, externalDataProviderProvider));
      // One NGMRepository per component. GetCardDetailListAction and SyncGetCardDetailListAction
      // share it.
      ngmRepositoryProvider = DoubleCheck.provider(ngmRepositoryImplProvider = NGMRepositoryImpl_Factory.create(moduleStateManagerProvider, externalDataProviderProvider, cardDetailListServiceProvider));
    }

    private GetCardDetailListAction injectGetCardDetailListAction(GetCardDetailListAction action) {
      // The first inject builds the repository and its service, API and network chain on the
      // calling thread.
      GetCardDetailListAction_MembersInjector.injectGetCardDetailRepo(action, ngmRepositoryProvider.get());
      return action;
    }

    private SyncGetCardDetailListAction injectSyncGetCardDetailListAction(SyncGetCardDetailListAction action) {
      SyncGetCardDetailListAction_MembersInjector.injectGetCardDetailRepo(action, ngmRepositoryProvider.get());
      return action;
    }

    @Override
    public void inject(SyncGetCardDetailListAction action) {
      injectSyncGetCardDetailListAction(action);
    }

    /**
     * Module objects are private to this instance. Creating a second component gives a second,
     * separate set of cached objects.
     */
    private NGMMessagingComponentImpl(DaggerAppComponents daggerAppComponents) {
      this.daggerAppComponents = daggerAppComponents;
      moduleStateManagerModule = new com.android.mcafee.ngm.msging.storage.dagger.ModuleStateManagerModule();
      externalDataProviderModule = new com.android.mcafee.ngm.msging.providers.dagger.ExternalDataProviderModule();
      getCardDetailLinkServiceImplModule = new GetCardDetailLinkServiceImplModule();
      configProviderModule = new com.android.mcafee.ngm.msging.providers.dagger.ConfigProviderModule();
      initialize();
    }

    @Override
    public void inject(GetCardDetailListAction action) {
      injectGetCardDetailListAction(action);
    }
  }

  /**
   * Component for activation and EULA work. The numbered OkHttpClient and Retrofit fields are
   * distinct bindings of the same type. One cannot stand in for another without changing which
   * client a given API is built on.
   */
  private static final class ActivationComponentImpl implements ActivationComponent {
    private Provider<com.android.mcafee.activation.providers.ConfigProvider> configProviderProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<EulaLinkApi> eulaLinkApiProvider;
    private Provider<EulaGetLinkServiceImpl> eulaGetLinkServiceImplProvider;
    private Provider<EulaRepositoryImpl> eulaRepositoryImplProvider;
    private Provider<EulaRepository> eulaRepositoryProvider;
    private Provider<RegistrationManager> registrationManagerProvider;
    /**
     * Second client and Retrofit pair, kept apart from okHttpClientProvider and retrofitProvider.
     */
    private Provider<OkHttpClient> okHttpClientProvider2;
    private Provider<Retrofit> retrofitProvider2;
    private Provider<EulaContextApi> eulaContextApiProvider;
    /**
     * The EULA access token interceptor has its own provider, next to the third client and
     * Retrofit pair.
     */
    private Provider<EulaAccessTokenInterceptor> eulaAccessTokenInterceptorProvider;
    private Provider<OkHttpClient> okHttpClientProvider3;
    private Provider<Retrofit> retrofitProvider3;
    private Provider<EulaTrackApi> eulaTrackApiProvider;
    private Provider<com.android.mcafee.activation.providers.ExternalDataProvider> externalDataProviderProvider;
    private Provider<Gson> gsonProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private final DaggerAppComponents daggerAppComponents;
    private final com.android.mcafee.activation.providers.dagger.ExternalDataProviderModule externalDataProviderModule;
    private final EulaGetLinkServiceImplModule eulaGetLinkServiceImplModule;
    private final com.android.mcafee.activation.providers.dagger.ConfigProviderModule configProviderModule;
    private final RegistrationManagerModule registrationManagerModule;
    private final EulaContextServiceImplModule eulaContextServiceImplModule;
    private final TrackEulaServiceImplModule trackEulaServiceImplModule;
    private final PDManagerModule pdManagerModule;
    private final RetrofitModule retrofitModule;
    private final ClaimManagerModule claimManagerModule;
    private final ConfigurationServiceModule configurationServiceModule;
    private final ExternalToInternalEventMapConverterModule externalToInternalEventMapConverterModule;
    private final PreInitializeManagerModule preInitializeManagerModule;
    private final InitializeManagerModule initializeManagerModule;
    private final PFManagerModule pfManagerModule;
    private final SubscriptionManagerModule subscriptionManagerModule;
    private final ServiceDiscoveryManagerModule serviceDiscoveryManagerModule;
    private final DeviceSyncManagerModule deviceSyncManagerModule;
    private final DeviceLicenseSyncManagerModule deviceLicenseSyncManagerModule;
    private final Auth0SubscriptionManagerModule auth0SubscriptionManagerModule;
    private final AuthStrategyManagerModule authStrategyManagerModule;
    private final EntitlementSyncModule entitlementSyncModule;
    private final FeaturesMetadataSyncModule featuresMetadataSyncModule;
  }
}
