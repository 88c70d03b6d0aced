package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.auth0subscription.action.VerifyActivationCodeAction;
import com.android.mcafee.activation.auth0subscription.action.VerifyActivationCodeAction_MembersInjector;
import com.android.mcafee.activation.auth0subscription.dagger.Auth0SubscriptionManagerModule_ProvideOkHttpClientBuilderFactory;
import com.android.mcafee.activation.auth0subscription.dagger.Auth0SubscriptionManagerModule_ProvideOkHttpClientFactory;
import com.android.mcafee.activation.configuration.action.SyncRemoteConfigAction;
import com.android.mcafee.activation.configuration.action.SyncRemoteConfigAction_MembersInjector;
import com.android.mcafee.activation.configuration.cloudservice.dagger.ConfigurationServiceModule_ProvideOkhttpClient$3_activation_releaseFactory;
import com.android.mcafee.activation.dagger.ActivationComponent;
import com.android.mcafee.activation.dagger.RetrofitModule_ProvideOkhttpClient$3_activation_releaseFactory;
import com.android.mcafee.activation.dagger.RetrofitModule_ProvideRetrofitFactory;
import com.android.mcafee.activation.entitlement.dagger.EntitlementSyncModule_ProvideOkhttpClient$3_activation_releaseFactory;
import com.android.mcafee.activation.eula.EulaRepositoryImpl_Factory;
import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextApi;
import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextServiceImpl;
import com.android.mcafee.activation.eula.cloudservicecontext.dagger.EulaContextServiceImplModule;
import com.android.mcafee.activation.eula.cloudservicecontext.dagger.EulaContextServiceImplModule_GetEulaContextApiFactory;
import com.android.mcafee.activation.eula.cloudservicecontext.dagger.EulaContextServiceImplModule_ProvideEulaContextServiceImplFactory;
import com.android.mcafee.activation.eula.cloudservicecontext.dagger.EulaContextServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory;
import com.android.mcafee.activation.eula.cloudservicecontext.dagger.EulaContextServiceImplModule_ProvideRetrofitFactory;
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule_GetEulaLinkApiFactory;
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule_GetEulaLinkServiceImplFactory;
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory;
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory;
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule_ProvideRetrofitFactory;
import com.android.mcafee.activation.eula.cloudservicetrack.dagger.TrackEulaServiceImplModule_GetEulaTrackApiFactory;
import com.android.mcafee.activation.eula.cloudservicetrack.dagger.TrackEulaServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory;
import com.android.mcafee.activation.eula.cloudservicetrack.dagger.TrackEulaServiceImplModule_ProvideRetrofitFactory;
import com.android.mcafee.activation.featuresmetadata.FeaturesMetaDataManager;
import com.android.mcafee.activation.featuresmetadata.actions.ActionFeaturesMetadata;
import com.android.mcafee.activation.featuresmetadata.actions.ActionFeaturesMetadata_MembersInjector;
import com.android.mcafee.activation.featuresmetadata.cloudservice.FeatureMetaDataApi;
import com.android.mcafee.activation.featuresmetadata.dagger.FeaturesMetadataSyncModule;
import com.android.mcafee.activation.featuresmetadata.dagger.FeaturesMetadataSyncModule_GetFeatureMetaDataManagerFactory;
import com.android.mcafee.activation.featuresmetadata.dagger.FeaturesMetadataSyncModule_ProvideFeatureMetaDataApiFactory;
import com.android.mcafee.activation.featuresmetadata.dagger.FeaturesMetadataSyncModule_ProvideOkhttpClient$3_activation_releaseFactory;
import com.android.mcafee.activation.initialize.InitializeManager;
import com.android.mcafee.activation.initialize.cloudservice.InitializeApi;
import com.android.mcafee.activation.initialize.dagger.InitializeManagerModule;
import com.android.mcafee.activation.initialize.dagger.InitializeManagerModule_GetInitializeApiFactory;
import com.android.mcafee.activation.initialize.dagger.InitializeManagerModule_GetInitializeManagerFactory;
import com.android.mcafee.activation.normalizedeventmap.ExternalToInternalEventMapConverter;
import com.android.mcafee.activation.normalizedeventmap.NameMappingJSONProvider;
import com.android.mcafee.activation.normalizedeventmap.dagger.ExternalToInternalEventMapConverterModule;
import com.android.mcafee.activation.normalizedeventmap.dagger.ExternalToInternalEventMapConverterModule_GetExternalToInternalEventMapConverterFactory;
import com.android.mcafee.activation.preinitialize.dagger.PreInitializeManagerModule;
import com.android.mcafee.activation.productfeature.dagger.PFManagerModule;
import com.android.mcafee.activation.registration.authstrategy.ActionAuthStrategyFailure;
import com.android.mcafee.activation.registration.authstrategy.ActionAuthStrategySuccess;
import com.android.mcafee.activation.registration.dagger.RegistrationManagerModule_ProvideRegistrationManagerFactory;
import com.android.mcafee.activation.registration.verifyactcode.ActCodeVerificationFailure;
import com.android.mcafee.activation.registration.verifyactcode.ActCodeVerificationSuccess;
import com.android.mcafee.activation.servicediscovery.actions.SyncServiceDiscoveryAction;
import com.android.mcafee.activation.servicediscovery.actions.SyncServiceDiscoveryAction_MembersInjector;
import com.android.mcafee.activation.servicediscovery.actions.SyncServiceDiscoveryWithHeadersAction;
import com.android.mcafee.activation.servicediscovery.actions.SyncServiceDiscoveryWithHeadersAction_MembersInjector;
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionAction;
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionActionWithLiveData;
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionActionWithLiveData_MembersInjector;
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionAction_MembersInjector;
import com.android.mcafee.activation.subscription.dagger.SubscriptionManagerModule;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAccountSuccessFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityPrivacyDisclosure;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWClean;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWTrouble;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOtpVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePersonalInfoMonitorFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.upgrade.provider.LegacyDataProvider;
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;
import com.zenrivio.oauth.interceptor.EulaAccessTokenInterceptor_Factory;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. Every Provider field below is a reference that later factories capture when they
 * are created, so a field must be assigned before anything that depends on it is wired. The
 * class-level suppressions cover the raw Provider casts used throughout.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponents implements AppComponents {
  private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory> newBreachesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory> addressedBreachesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory> noInternetFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory> errorSupportFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory> feedbackNegativeConfirmationFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory> trialExpiredFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory> eULAFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory> postEulaServicesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory> troubleshootFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory> whatsNewFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory> appRatingReviewDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory> appRatingDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory> vPNProtectionBottomSheetSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeOtpVerificationBottomSheet.OtpVerificationBottomSheetSubcomponent.Factory> otpVerificationBottomSheetSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent.Factory> identityPrivacyDisclosureSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent.Factory> phoneNumberVerificationBottomSheetSubcomponentFactoryProvider;

  private Provider<LegacyDataProvider> legacyDataProvider;

  private Provider<ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet.ProtectionScoreGainedBottomSheetSubcomponent.Factory> protectionScoreGainedBottomSheetSubcomponentFactoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment.PSInfoFragmentSubcomponent.Factory> pSInfoFragmentSubcomponentFactoryProvider;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<DWSFragmentModule_ContributeOnBoardingDWClean.OnBoardingDWCleanSubcomponent.Factory> onBoardingDWCleanSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeOnBoardingDWTrouble.OnBoardingDWTroubleSubcomponent.Factory> onBoardingDWTroubleSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> vZPreSplashFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributePersonalInfoMonitorFragment.DWSMainFragmentSubcomponent.Factory> dWSMainFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory> createAppleIdFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory> addAppleIdBottomSheetSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory> createAppleIdBottomSheetSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeDWSAccountSuccessFragment.DWSAccountSuccessFragmentSubcomponent.Factory> dWSAccountSuccessFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory> supportFragmentSubcomponentFactoryProvider;

  // Subcomponents reach parent-level bindings through this reference. ActivationComponentImpl
  // keeps its own appComponents field pointing back here for ledger, app state and token bindings.
  private final DaggerAppComponents appComponents = this;

  private final LoggerModule loggerModule;

  private final PDCManagerModule pDCManagerModule;

  private final Application application;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  // Subcomponent wiring for the activation module.
  private static final class ActivationComponentImpl implements ActivationComponent {
    /**
     * Stays null until initialize() runs. eulaContextServiceImpl() dereferences it, so that method
     * must not be reached before initialization.
     */
    private Provider<EulaContextApi> eulaContextApiProvider;

    private Provider<com.android.mcafee.activation.providers.ExternalDataProvider> externalDataProvider;

    private final DaggerAppComponents appComponents;

    private final EulaContextServiceImplModule eulaContextServiceImplModule;

    private final ExternalToInternalEventMapConverterModule externalToInternalEventMapConverterModule;

    private final PreInitializeManagerModule preInitializeManagerModule;

    private final InitializeManagerModule initializeManagerModule;

    private final PFManagerModule pFManagerModule;

    private final SubscriptionManagerModule subscriptionManagerModule;

    private final FeaturesMetadataSyncModule featuresMetadataSyncModule;

    /**
     * Members injection changes the given instance and returns that same object, so callers can
     * inject and use it in one expression.
     */
    private SyncRemoteConfigAction injectSyncRemoteConfigAction(SyncRemoteConfigAction action) {
      SyncRemoteConfigAction_MembersInjector.injectRemoteConfigManager(action, remoteConfigManager());
      return action;
    }

    /**
     * Builds a new service on every call. The EULA context API and the external data provider
     * passed in are both DoubleCheck singletons, so all such services share them.
     */
    private EulaContextServiceImpl eulaContextServiceImpl() {
      return EulaContextServiceImplModule_ProvideEulaContextServiceImplFactory.provideEulaContextServiceImpl(eulaContextServiceImplModule,
          eulaContextApiProvider.get(), externalDataProvider.get());
    }

    /**
     * The cast is needed because the parent's provider field is raw-typed. The ledger manager
     * comes from the parent component, but the service discovery manager is resolved here.
     */
    private SyncServiceDiscoveryAction injectSyncServiceDiscoveryAction(SyncServiceDiscoveryAction action) {
      SyncServiceDiscoveryAction_MembersInjector.injectMServiceDiscoveryManager(action, serviceDiscoveryManager());
      SyncServiceDiscoveryAction_MembersInjector.injectMLedgerManager(action, (LedgerManager) appComponents.ledgerManagerProvider.get());
      return action;
    }

    /**
     * Builds a new converter on each call. Only the name-mapping JSON provider comes from the
     * parent.
     */
    private ExternalToInternalEventMapConverter externalToInternalEventMapConverter() {
      return ExternalToInternalEventMapConverterModule_GetExternalToInternalEventMapConverterFactory.getExternalToInternalEventMapConverter(externalToInternalEventMapConverterModule,
          (NameMappingJSONProvider) appComponents.nameMappingJSONProvider.get());
    }

    private SyncServiceDiscoveryWithHeadersAction injectSyncServiceDiscoveryWithHeadersAction(
        SyncServiceDiscoveryWithHeadersAction action) {
      SyncServiceDiscoveryWithHeadersAction_MembersInjector.injectMServiceDiscoveryManager(action, serviceDiscoveryManager());
      return action;
    }

    /**
     * Each call builds a new API from featuresMetadataRetrofit(). Nothing here caches it.
     */
    private FeatureMetaDataApi featureMetaDataApi() {
      return FeaturesMetadataSyncModule_ProvideFeatureMetaDataApiFactory.provideFeatureMetaDataApi(featuresMetadataSyncModule, featuresMetadataRetrofit());
    }

    private SyncSubscriptionAction injectSyncSubscriptionAction(SyncSubscriptionAction action) {
      SyncSubscriptionAction_MembersInjector.injectMSubscriptionManager(action, subscriptionManager());
      return action;
    }

    /**
     * Each call creates a new manager with a new API behind it. Every ActionFeaturesMetadata
     * injected below therefore gets its own manager and API.
     */
    private FeaturesMetaDataManager featuresMetaDataManager() {
      return FeaturesMetadataSyncModule_GetFeatureMetaDataManagerFactory.getFeatureMetaDataManager(featuresMetadataSyncModule, featureMetaDataApi(),
          (AppStateManager) appComponents.appStateManagerProvider.get());
    }

    private SyncSubscriptionActionWithLiveData injectSyncSubscriptionActionWithLiveData(
        SyncSubscriptionActionWithLiveData data) {
      SyncSubscriptionActionWithLiveData_MembersInjector.injectMSubscriptionManager(data, subscriptionManager());
      return data;
    }

    /**
     * The order of these assignments is required, because each factory captures the Provider
     * fields as they are at the moment of its create call. If one is assigned after a factory that
     * uses it, that factory holds null and fails on its first get().
     */
    private void initialize() {
      // DoubleCheck makes this one shared instance for the EULA repository, the registration
      // manager, the initialize manager and the EULA context service. It must stay first, because
      // later lines pass it on.
      this.externalDataProvider = DoubleCheck.provider(com.android.mcafee.activation.providers.dagger.ExternalDataProviderModule_GetExternalDataProviderFactory.create(externalDataProviderModule,
          appComponents.externalDataContextProvider, appComponents.appStateManagerProvider, appComponents.configSourceProvider,
          appComponents.externalDataSettingsProvider, appComponents.ledgerManagerProvider, appComponents.externalDataProductProvider));
      // This provider is unscoped, so every get() yields a new Gson. The link, context and track
      // Retrofits each end up with their own instance.
      this.gsonProvider = EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory.create(eulaGetLinkServiceImplModule);
      // The EULA link client is created with no token interceptor and no authenticator, unlike the
      // context and track clients below.
      this.eulaLinkOkHttpClientProvider = EulaGetLinkServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory.create(eulaGetLinkServiceImplModule);
      // The shared config provider must be assigned before the three Retrofit factories that take
      // it.
      this.configProvider = DoubleCheck.provider(com.android.mcafee.activation.providers.dagger.ConfigProviderModule_GetConfigProviderFactory.create(configProviderModule,
          appComponents.configSourceProvider));
      // Retrofit itself is unscoped. Because the API on the next line is a DoubleCheck singleton,
      // this Retrofit is built only once, when the link API is first requested.
      this.eulaLinkRetrofitProvider = EulaGetLinkServiceImplModule_ProvideRetrofitFactory.create(eulaGetLinkServiceImplModule,
          gsonProvider, eulaLinkOkHttpClientProvider, configProvider);
      this.eulaLinkApiProvider = DoubleCheck.provider(EulaGetLinkServiceImplModule_GetEulaLinkApiFactory.create(eulaGetLinkServiceImplModule,
          eulaLinkRetrofitProvider));
      this.eulaGetLinkServiceImplProvider = DoubleCheck.provider(EulaGetLinkServiceImplModule_GetEulaLinkServiceImplFactory.create(eulaGetLinkServiceImplModule, eulaLinkApiProvider));
      // The raw Provider cast adapts the service provider to the factory's parameter type. The
      // repository's unscoped factory would produce a new instance on each get().
      this.eulaRepositoryImplProvider = EulaRepositoryImpl_Factory.create(externalDataProvider, appComponents.eulaStateProvider, (Provider) eulaGetLinkServiceImplProvider);
      // The DoubleCheck wrapper is what makes the EULA repository a single shared instance. Code
      // should ask for eulaRepositoryProvider, not eulaRepositoryImplProvider.
      this.eulaRepositoryProvider = DoubleCheck.provider((Provider) eulaRepositoryImplProvider);
      // The registration manager is shared, and it depends on the config and external data
      // singletons assigned above.
      this.registrationManagerProvider = DoubleCheck.provider(RegistrationManagerModule_ProvideRegistrationManagerFactory.create(registrationManagerModule, configProvider, externalDataProvider));
      // The context client gets the access-token interceptor and the access-token authenticator.
      // Both come from the parent component, which must have wired them before this subcomponent
      // is initialized.
      this.eulaContextOkHttpClientProvider = EulaContextServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory.create(eulaContextServiceImplModule,
          appComponents.accessTokenInterceptorProvider, appComponents.accessTokenAuthenticatorProvider);
      this.eulaContextRetrofitProvider = EulaContextServiceImplModule_ProvideRetrofitFactory.create(eulaContextServiceImplModule,
          gsonProvider, eulaContextOkHttpClientProvider, configProvider);
      this.eulaContextApiProvider = DoubleCheck.provider(EulaContextServiceImplModule_GetEulaContextApiFactory.create(eulaContextServiceImplModule, eulaContextRetrofitProvider));
      // Tracking uses its own EULA interceptor, fed from the parent's EULA token source and app
      // state. It is not the general access-token interceptor.
      this.eulaAccessTokenInterceptorProvider = EulaAccessTokenInterceptor_Factory.create(appComponents.eulaTokenSourceProvider,
          appComponents.appStateManagerProvider);
      // Only the EULA interceptor is passed in; no authenticator is given to the tracking client.
      this.trackEulaOkHttpClientProvider = TrackEulaServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory.create(trackEulaServiceImplModule,
          eulaAccessTokenInterceptorProvider);
      this.trackEulaRetrofitProvider = TrackEulaServiceImplModule_ProvideRetrofitFactory.create(trackEulaServiceImplModule,
          gsonProvider, trackEulaOkHttpClientProvider, configProvider);
      // The track API is a singleton, so its unscoped client and Retrofit are each built once, on
      // first use.
      this.eulaTrackApiProvider = DoubleCheck.provider(TrackEulaServiceImplModule_GetEulaTrackApiFactory.create(trackEulaServiceImplModule, trackEulaRetrofitProvider));
    }

    /**
     * The subscription manager injected here comes from auth0SubscriptionManager(). It is not the
     * one from subscriptionManager(), which is used by the two sync subscription actions.
     */
    private VerifyActivationCodeAction injectVerifyActivationCodeAction(VerifyActivationCodeAction action) {
      VerifyActivationCodeAction_MembersInjector.injectMSubscriptionManager(action, auth0SubscriptionManager());
      return action;
    }

    /**
     * Each call builds a new API over initializeRetrofit().
     */
    private InitializeApi initializeApi() {
      return InitializeManagerModule_GetInitializeApiFactory.getInitializeApi(initializeManagerModule, initializeRetrofit());
    }

    /**
     * A new client is built on each call, with both the access-token interceptor and the
     * authenticator.
     */
    private OkHttpClient retrofitModuleOkHttpClient() {
      return RetrofitModule_ProvideOkhttpClient$3_activation_releaseFactory.provideOkhttpClient$3_activation_release(retrofitModule,
          (AccessTokenInterceptor) appComponents.accessTokenInterceptorProvider.get(), (AccessTokenAuthenticator) appComponents.accessTokenAuthenticatorProvider.get());
    }

    /**
     * Each call creates a new manager and a new API. Only the external data provider is shared.
     */
    private InitializeManager initializeManager() {
      return InitializeManagerModule_GetInitializeManagerFactory.getInitializeManager(initializeManagerModule, appComponents.application, initializeApi(), externalDataProvider.get());
    }

    /**
     * Only the access-token interceptor is handed in here. Unlike the other authenticated clients
     * in this class, no authenticator is passed.
     */
    private OkHttpClient configurationServiceOkHttpClient() {
      return ConfigurationServiceModule_ProvideOkhttpClient$3_activation_releaseFactory.provideOkhttpClient$3_activation_release(configurationServiceModule,
          (AccessTokenInterceptor) appComponents.accessTokenInterceptorProvider.get());
    }

    /**
     * All four chain responses use the same ActionBaseChainResponse injector, and the app state
     * manager is the only member set on them.
     */
    private ActCodeVerificationFailure injectActCodeVerificationFailure(ActCodeVerificationFailure failure) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(failure,
          (AppStateManager) appComponents.appStateManagerProvider.get());
      return failure;
    }

    /**
     * Every call gets a new builder from auth0SubscriptionOkHttpClientBuilder(), so no builder
     * state carries over from one client to the next.
     */
    private OkHttpClient auth0SubscriptionOkHttpClient() {
      return Auth0SubscriptionManagerModule_ProvideOkHttpClientFactory.provideOkHttpClient(auth0SubscriptionManagerModule, appComponents.application, auth0SubscriptionOkHttpClientBuilder(),
          (AccessTokenInterceptor) appComponents.accessTokenInterceptorProvider.get(), (AccessTokenAuthenticator) appComponents.accessTokenAuthenticatorProvider.get());
    }

    private ActCodeVerificationSuccess injectActCodeVerificationSuccess(ActCodeVerificationSuccess success) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(success,
          (AppStateManager) appComponents.appStateManagerProvider.get());
      return success;
    }

    private OkHttpClient entitlementSyncOkHttpClient() {
      return EntitlementSyncModule_ProvideOkhttpClient$3_activation_releaseFactory.provideOkhttpClient$3_activation_release(entitlementSyncModule,
          appComponents.application, (AccessTokenInterceptor) appComponents.accessTokenInterceptorProvider.get(), (AccessTokenAuthenticator) appComponents.accessTokenAuthenticatorProvider.get());
    }

    private ActionAuthStrategyFailure injectActionAuthStrategyFailure(ActionAuthStrategyFailure failure) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(failure,
          (AppStateManager) appComponents.appStateManagerProvider.get());
      return failure;
    }

    private OkHttpClient featuresMetadataOkHttpClient() {
      return FeaturesMetadataSyncModule_ProvideOkhttpClient$3_activation_releaseFactory.provideOkhttpClient$3_activation_release(featuresMetadataSyncModule,
          appComponents.application, (AccessTokenInterceptor) appComponents.accessTokenInterceptorProvider.get(), (AccessTokenAuthenticator) appComponents.accessTokenAuthenticatorProvider.get());
    }

    private ActionAuthStrategySuccess injectActionAuthStrategySuccess(ActionAuthStrategySuccess success) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(success,
          (AppStateManager) appComponents.appStateManagerProvider.get());
      return success;
    }

    /**
     * A new builder is made on every call. The caller above finishes it, so it must not be cached
     * and reused.
     */
    private OkHttpClient.Builder auth0SubscriptionOkHttpClientBuilder() {
      return Auth0SubscriptionManagerModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(auth0SubscriptionManagerModule, appComponents.application);
    }

    private ActionFeaturesMetadata injectActionFeaturesMetadata(ActionFeaturesMetadata metadata) {
      ActionFeaturesMetadata_MembersInjector.injectMFeaturesMetaDataManager(metadata, featuresMetaDataManager());
      return metadata;
    }

    /**
     * Gson is taken straight from the link module's static method instead of gsonProvider. Each
     * call still gets a new Gson and a new OkHttpClient, while configProvider.get() returns the
     * shared config singleton.
     */
    private Retrofit activationRetrofit() {
      return RetrofitModule_ProvideRetrofitFactory.provideRetrofit(retrofitModule,
          EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory.provideGson$3_activation_release(eulaGetLinkServiceImplModule),
          retrofitModuleOkHttpClient(), configProvider.get());
    }
  }
}
