package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.identity.dagger.IdentityComponent;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.usermanagement.dagger.UserManagementComponent;
import com.android.mcafee.usermanagement.keycard.action.KeyCardGetDownloadDetailsAction;
import com.android.mcafee.usermanagement.keycard.action.KeyCardGetDownloadDetailsAction_MembersInjector;
import com.android.mcafee.usermanagement.keycard.action.KeyCardSendEmailAction;
import com.android.mcafee.usermanagement.keycard.action.KeyCardSendEmailAction_MembersInjector;
import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardApi;
import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardEinsteinApi;
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardEinsteinModule;
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardEinsteinModule_GetKeyCardEinsteinApiFactory;
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardEinsteinModule_ProvideOkhttpClient$3_usermanagement_releaseFactory;
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardEinsteinModule_ProvideRetrofitFactory;
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardModule;
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardModule_GetKeyCardApiFactory;
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardModule_ProvideGson$3_usermanagement_releaseFactory;
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardModule_ProvideOkhttpClient$3_usermanagement_releaseFactory;
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardModule_ProvideRetrofitFactory;
import com.google.gson.Gson;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.oauth.TokenManager;
import com.zenrivio.oauth.action.ActionCheckAuth0LoggedOutNotification;
import com.zenrivio.oauth.action.ActionCheckAuth0LoggedOutNotification_MembersInjector;
import com.zenrivio.oauth.action.ActionRegistrationSuccess;
import com.zenrivio.oauth.action.ActionRegistrationSuccess_MembersInjector;
import com.zenrivio.oauth.action.CheckForceLogoutAction;
import com.zenrivio.oauth.action.CheckForceLogoutAction_MembersInjector;
import com.zenrivio.oauth.action.FetchAnonymousTokenAction;
import com.zenrivio.oauth.action.FetchAnonymousTokenAction_MembersInjector;
import com.zenrivio.oauth.action.FetchAnonymousTokenAfterCspAction;
import com.zenrivio.oauth.action.FetchAnonymousTokenAfterCspAction_MembersInjector;
import com.zenrivio.oauth.action.LogoutServiceAction;
import com.zenrivio.oauth.action.LogoutServiceAction_MembersInjector;
import com.zenrivio.oauth.action.ReqeustOTPAction;
import com.zenrivio.oauth.action.ReqeustOTPAction_MembersInjector;
import com.zenrivio.oauth.action.ResendOtpAction;
import com.zenrivio.oauth.action.ResendOtpAction_MembersInjector;
import com.zenrivio.oauth.action.VerifyOTPAction;
import com.zenrivio.oauth.action.VerifyOTPAction_MembersInjector;
import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenApi;
import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenService;
import com.zenrivio.oauth.cloudservice.anonymoustoken.dagger.AnonymousTokenServiceModule;
import com.zenrivio.oauth.cloudservice.anonymoustoken.dagger.AnonymousTokenServiceModule_GetAnonymousTokenApiFactory;
import com.zenrivio.oauth.cloudservice.anonymoustoken.dagger.AnonymousTokenServiceModule_GetAnonymousTokenServiceFactory;
import com.zenrivio.oauth.cloudservice.auth0customclaims.action.GenerateCustomClaimsAction;
import com.zenrivio.oauth.cloudservice.auth0customclaims.action.GenerateCustomClaimsAction_MembersInjector;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenApi;
import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenService;
import com.zenrivio.oauth.cloudservice.authtoken.dagger.AuthTokenServiceModule;
import com.zenrivio.oauth.cloudservice.authtoken.dagger.AuthTokenServiceModule_GetAuthTokenApiFactory;
import com.zenrivio.oauth.cloudservice.authtoken.dagger.AuthTokenServiceModule_GetAuthTokenServiceFactory;
import com.zenrivio.oauth.cloudservice.dagger.OauthRetrofitModule;
import com.zenrivio.oauth.cloudservice.dagger.OauthRetrofitModule_ProvideGson$2_oauth_releaseFactory;
import com.zenrivio.oauth.cloudservice.dagger.OauthRetrofitModule_ProvideOkhttpClient$2_oauth_releaseFactory;
import com.zenrivio.oauth.cloudservice.dagger.OauthRetrofitModule_ProvideRetrofitFactory;
import com.zenrivio.oauth.cloudservice.logoutservice.LogoutManagerImpl;
import com.zenrivio.oauth.cloudservice.logoutservice.LogoutService;
import com.zenrivio.oauth.cloudservice.logoutservice.dagger.LogoutServiceImplModule;
import com.zenrivio.oauth.cloudservice.logoutservice.dagger.LogoutServiceImplModule_ProvideLogoutServiceFactory;
import com.zenrivio.oauth.cloudservice.logoutservice.dagger.LogoutServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory;
import com.zenrivio.oauth.cloudservice.otp.OTPService;
import com.zenrivio.oauth.cloudservice.otp.SendOTPApi;
import com.zenrivio.oauth.cloudservice.otp.VerifyOTPApi;
import com.zenrivio.oauth.cloudservice.otp.dagger.OTPServiceModule;
import com.zenrivio.oauth.cloudservice.otp.dagger.OTPServiceModule_ProvideOTPServiceFactory;
import com.zenrivio.oauth.cloudservice.otp.dagger.OTPServiceModule_ProvideRetrofitFactory;
import com.zenrivio.oauth.cloudservice.otp.dagger.OTPServiceModule_ProvideSendOTPApiFactory;
import com.zenrivio.oauth.cloudservice.otp.dagger.OTPServiceModule_ProvideVerifyOTPApiFactory;
import com.zenrivio.oauth.dagger.OauthComponent;
import com.zenrivio.oauth.dagger.TokenManagerModule;
import com.zenrivio.oauth.dagger.TokenManagerModule_GetTokenManagerFactory;
import com.zenrivio.oauth.event.LogoutEvent;
import com.zenrivio.oauth.event.LogoutEvent_MembersInjector;
import com.zenrivio.oauth.providers.ExternalDataProviders;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * This top-level component holds the app-wide modules and fragment subcomponent factories. The
 * nested subcomponents reach its bindings through their component field instead of copying them.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private final Application application;

  private final DaggerAppComponents appComponents = this;

  private Provider<Application> applicationProvider;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> vZPreSplashFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory> exploreNewFeaturesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory> childLinkDownloadFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory> createAppleIdFragmentSubcomponentFactoryProvider;

  private final LoggerModule loggerModule;

  private final PDCManagerModule pDCManagerModule;

  private final ModuleStateManagerModule moduleStateManagerModule;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final VPNManagerUIModule vPNManagerUIModule;

  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;

  private final TransUnionModule transUnionModule;

  /**
   * Injects the key card actions. Its memoized APIs belong to this instance, so only actions
   * injected through the same UserManagementComponentImpl share them. Parent bindings are reached
   * through component.
   */
  private static final class UserManagementComponentImpl implements UserManagementComponent {
    private final KeyCardModule keyCardModule;

    private final com.android.mcafee.usermanagement.providers.dagger.ConfigProviderModule configProviderModule;

    private final com.android.mcafee.usermanagement.providers.dagger.ExternalDataProviderModule externalDataProviderModule;

    private final KeyCardEinsteinModule keyCardEinsteinModule;

    private final DaggerAppComponents component;

    private Provider<Gson> provideGson$3_usermanagement_releaseProvider;

    private Provider<OkHttpClient> provideOkhttpClient$3_usermanagement_releaseProvider;

    private Provider<com.android.mcafee.usermanagement.providers.ConfigProvider> getConfigProviderProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<KeyCardApi> getKeyCardApiProvider;

    private Provider<OkHttpClient> provideOkhttpClient$3_usermanagement_releaseProvider2;

    private Provider<com.android.mcafee.usermanagement.providers.ExternalDataProvider> getExternalDataProviderProvider;

    private Provider<Retrofit> provideRetrofitProvider2;

    private Provider<KeyCardEinsteinApi> getKeyCardEinsteinApiProvider;

    private UserManagementComponentImpl(DaggerAppComponents component) {
      this.component = component;
      this.keyCardModule = new KeyCardModule();
      this.configProviderModule = new com.android.mcafee.usermanagement.providers.dagger.ConfigProviderModule();
      this.externalDataProviderModule = new com.android.mcafee.usermanagement.providers.dagger.ExternalDataProviderModule();
      this.keyCardEinsteinModule = new KeyCardEinsteinModule();
      // initialize() must run after the modules above are assigned, because the factories it
      // creates capture those module fields.
      initialize();
    }

    /**
     * This calls the module's provider method on every call instead of reusing
     * getConfigProviderProvider. The config manager is read from the parent component each time.
     */
    private com.android.mcafee.usermanagement.providers.ConfigProvider configProvider() {
      return com.android.mcafee.usermanagement.providers.dagger.ConfigProviderModule_GetConfigProviderFactory.getConfigProvider(configProviderModule, component.configManagerProvider.get());
    }

    /**
     * This is rebuilt on every call from three parent providers, each read at call time.
     * getExternalDataProviderProvider is used only for the Einstein Retrofit.
     */
    private com.android.mcafee.usermanagement.providers.ExternalDataProvider externalDataProvider() {
      return com.android.mcafee.usermanagement.providers.dagger.ExternalDataProviderModule_GetExternalDataProviderFactory.getExternalDataProvider(externalDataProviderModule, component.userInfoProvider.get(), component.configManagerProvider.get(), component.appStateManagerProvider.get());
    }

    private KeyCardGetDownloadDetailsAction injectKeyCardGetDownloadDetailsAction(
        KeyCardGetDownloadDetailsAction instance) {
      // The Einstein API is the shared memoized instance, while the external data provider is
      // rebuilt for this action.
      KeyCardGetDownloadDetailsAction_MembersInjector.injectMKeyCardEinsteinApi(instance, getKeyCardEinsteinApiProvider.get());
      KeyCardGetDownloadDetailsAction_MembersInjector.injectMExternalDataProvider(instance, externalDataProvider());
      return instance;
    }

    private KeyCardSendEmailAction injectKeyCardSendEmailAction(KeyCardSendEmailAction instance) {
      // The key card API is shared across injections. The config and external data providers are
      // rebuilt for each action.
      KeyCardSendEmailAction_MembersInjector.injectKeyCardApi(instance, getKeyCardApiProvider.get());
      KeyCardSendEmailAction_MembersInjector.injectConfigProvider(instance, configProvider());
      KeyCardSendEmailAction_MembersInjector.injectExternalDataProvider(instance, externalDataProvider());
      return instance;
    }

    // Builds the provider graph for the key card services.
    private void initialize() {
      // Order matters here. Each create call captures the provider fields passed to it at that
      // moment, so a provider must be assigned before any line that hands it on. Moving a line up
      // would pass a null field into a factory.
      this.provideGson$3_usermanagement_releaseProvider = KeyCardModule_ProvideGson$3_usermanagement_releaseFactory.create(keyCardModule);
      this.provideOkhttpClient$3_usermanagement_releaseProvider = KeyCardModule_ProvideOkhttpClient$3_usermanagement_releaseFactory.create(keyCardModule, component.accessTokenInterceptorProvider, component.accessTokenAuthenticatorProvider);
      this.getConfigProviderProvider = com.android.mcafee.usermanagement.providers.dagger.ConfigProviderModule_GetConfigProviderFactory.create(configProviderModule, component.configManagerProvider);
      this.provideRetrofitProvider = KeyCardModule_ProvideRetrofitFactory.create(keyCardModule, provideGson$3_usermanagement_releaseProvider, provideOkhttpClient$3_usermanagement_releaseProvider, getConfigProviderProvider);
      // Only this DoubleCheck wrapper makes the key card API a single instance per component. The
      // Retrofit and OkHttp providers beneath it are not wrapped, so dropping it would rebuild
      // that stack for every injected action.
      this.getKeyCardApiProvider = DoubleCheck.provider(KeyCardModule_GetKeyCardApiFactory.create(keyCardModule, provideRetrofitProvider));
      // This is a second, separate OkHttp client. Unlike the key card client it also takes the
      // application, and it shares only the token interceptor and authenticator providers with it.
      this.provideOkhttpClient$3_usermanagement_releaseProvider2 = KeyCardEinsteinModule_ProvideOkhttpClient$3_usermanagement_releaseFactory.create(keyCardEinsteinModule, component.applicationProvider, component.accessTokenInterceptorProvider, component.accessTokenAuthenticatorProvider);
      this.getExternalDataProviderProvider = com.android.mcafee.usermanagement.providers.dagger.ExternalDataProviderModule_GetExternalDataProviderFactory.create(externalDataProviderModule, component.userInfoProvider, component.configManagerProvider, component.appStateManagerProvider);
      // This Retrofit reuses the key card Gson provider, but pairs it with the Einstein client and
      // the external data provider instead of the config provider.
      this.provideRetrofitProvider2 = KeyCardEinsteinModule_ProvideRetrofitFactory.create(keyCardEinsteinModule, provideGson$3_usermanagement_releaseProvider, provideOkhttpClient$3_usermanagement_releaseProvider2, getExternalDataProviderProvider);
      // Same rule as the key card API. The Einstein API is built once per component, and its
      // Retrofit is requested only when the first instance is made.
      this.getKeyCardEinsteinApiProvider = DoubleCheck.provider(KeyCardEinsteinModule_GetKeyCardEinsteinApiFactory.create(keyCardEinsteinModule, provideRetrofitProvider2));
    }

    /**
     * This fills the given action's fields in place. The instance returned by the helper is not
     * used.
     */
    @Override
    public void inject(KeyCardGetDownloadDetailsAction action) {
      injectKeyCardGetDownloadDetailsAction(action);
    }

    @Override
    public void inject(KeyCardSendEmailAction action) {
      injectKeyCardSendEmailAction(action);
    }
  }

  private static final class IdentityComponentImpl implements IdentityComponent {
    private IdentityComponentImpl(DaggerAppComponents component) {
    }
  }

  /**
   * Injects the OAuth actions and events. Its memoized services belong to this instance, and a new
   * instance builds its own modules and services.
   */
  private static final class OauthComponentImpl implements OauthComponent {
    private final TokenManagerModule tokenManagerModule;

    private final com.zenrivio.oauth.providers.dagger.ExternalDataProviderModule externalDataProviderModule;

    private final AuthTokenServiceModule authTokenServiceModule;

    private final OauthRetrofitModule oauthRetrofitModule;

    private final OTPServiceModule oTPServiceModule;

    private final LogoutServiceImplModule logoutServiceImplModule;

    private final AnonymousTokenServiceModule anonymousTokenServiceModule;

    private final DaggerAppComponents component;

    private Provider<ExternalDataProviders> externalDataProviderProvider;

    private Provider<Gson> provideGson$2_oauth_releaseProvider;

    private Provider<OkHttpClient> provideOkhttpClient$2_oauth_releaseProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<AuthTokenApi> getAuthTokenApiProvider;

    private Provider<AuthTokenService> getAuthTokenServiceProvider;

    private Provider<Retrofit> provideRetrofitProvider2;

    private Provider<SendOTPApi> provideSendOTPApiProvider;

    private Provider<VerifyOTPApi> provideVerifyOTPApiProvider;

    private Provider<OTPService> provideOTPServiceProvider;

    private Provider<OkHttpClient> provideOkhttpClient$2_oauth_releaseProvider2;

    private Provider<LogoutService> provideLogoutServiceProvider;

    private Provider<AnonymousTokenApi> getAnonymousTokenApiProvider;

    private Provider<AnonymousTokenService> getAnonymousTokenServiceProvider;

    private OauthComponentImpl(DaggerAppComponents component) {
      this.component = component;
      this.tokenManagerModule = new TokenManagerModule();
      this.externalDataProviderModule = new com.zenrivio.oauth.providers.dagger.ExternalDataProviderModule();
      this.authTokenServiceModule = new AuthTokenServiceModule();
      this.oauthRetrofitModule = new OauthRetrofitModule();
      this.oTPServiceModule = new OTPServiceModule();
      this.logoutServiceImplModule = new LogoutServiceImplModule();
      this.anonymousTokenServiceModule = new AnonymousTokenServiceModule();
      // The modules above must be assigned before initialize(), since every factory built there
      // captures one of them.
      initialize();
    }

    /**
     * A LogoutManagerImpl is constructed for every injection. All of them wrap the one memoized
     * LogoutService.
     */
    private LogoutManagerImpl logoutManagerImpl() {
      return new LogoutManagerImpl(provideLogoutServiceProvider.get());
    }

    /**
     * The module method runs again for every injection. Its three services are memoized, so every
     * TokenManager from here gets the same ExternalDataProviders, AuthTokenService and OTPService.
     */
    private TokenManager tokenManager() {
      return TokenManagerModule_GetTokenManagerFactory.getTokenManager(tokenManagerModule, externalDataProviderProvider.get(), getAuthTokenServiceProvider.get(), provideOTPServiceProvider.get());
    }

    /**
     * The ledger manager comes from the parent component and is read each time an event is
     * injected.
     */
    private LogoutEvent injectLogoutEvent(LogoutEvent instance) {
      LogoutEvent_MembersInjector.injectMLedgerManager(instance, component.ledgerManager.get());
      return instance;
    }

    private ReqeustOTPAction injectReqeustOTPAction(ReqeustOTPAction instance) {
      ReqeustOTPAction_MembersInjector.injectTokenManager(instance, tokenManager());
      return instance;
    }

    private VerifyOTPAction injectVerifyOTPAction(VerifyOTPAction instance) {
      VerifyOTPAction_MembersInjector.injectTokenManager(instance, tokenManager());
      return instance;
    }

    private ResendOtpAction injectResendOtpAction(ResendOtpAction instance) {
      ResendOtpAction_MembersInjector.injectTokenManager(instance, tokenManager());
      return instance;
    }

    private LogoutServiceAction injectLogoutServiceAction(LogoutServiceAction instance) {
      LogoutServiceAction_MembersInjector.injectLogoutManagerImpl(instance, logoutManagerImpl());
      return instance;
    }

    private FetchAnonymousTokenAction injectFetchAnonymousTokenAction(
        FetchAnonymousTokenAction instance) {
      // Both anonymous token actions receive the one memoized AnonymousTokenService.
      FetchAnonymousTokenAction_MembersInjector.injectMAnonymousTokenService(instance, getAnonymousTokenServiceProvider.get());
      return instance;
    }

    private FetchAnonymousTokenAfterCspAction injectFetchAnonymousTokenAfterCspAction(
        FetchAnonymousTokenAfterCspAction instance) {
      FetchAnonymousTokenAfterCspAction_MembersInjector.injectMAnonymousTokenService(instance, getAnonymousTokenServiceProvider.get());
      return instance;
    }

    private CheckForceLogoutAction injectCheckForceLogoutAction(CheckForceLogoutAction instance) {
      // All three values are read from the parent component at injection time. None is cached in
      // this subcomponent.
      CheckForceLogoutAction_MembersInjector.injectProductSettings(instance, component.productSettingsProvider.get());
      CheckForceLogoutAction_MembersInjector.injectLegderManager(instance, component.ledgerManager.get());
      CheckForceLogoutAction_MembersInjector.injectAppStateManager(instance, component.appStateManagerProvider.get());
      return instance;
    }

    private GenerateCustomClaimsAction injectGenerateCustomClaimsAction(
        GenerateCustomClaimsAction instance) {
      // The parent builds a custom claims manager on each injection. This subcomponent keeps no
      // instance.
      GenerateCustomClaimsAction_MembersInjector.injectMCustomClaimsManager(instance, component.createAuth0CustomClaimsManager());
      return instance;
    }

    private ActionCheckAuth0LoggedOutNotification injectActionCheckAuth0LoggedOutNotification(
        ActionCheckAuth0LoggedOutNotification instance) {
      ActionCheckAuth0LoggedOutNotification_MembersInjector.injectLegderManager(instance, component.ledgerManager.get());
      ActionCheckAuth0LoggedOutNotification_MembersInjector.injectAppStateManager(instance, component.appStateManagerProvider.get());
      return instance;
    }

    private ActionRegistrationSuccess injectActionRegistrationSuccess(
        ActionRegistrationSuccess instance) {
      // The registration action receives a TokenManager as its auth token repository, built the
      // same way as for the OTP actions.
      ActionRegistrationSuccess_MembersInjector.injectMAuthTokenRepo(instance, tokenManager());
      return instance;
    }

    // Builds the provider graph for the token, OTP, logout and anonymous token services.
    private void initialize() {
      // This is memoized and assigned first because the OTP and logout services below capture it.
      // They and tokenManager() all see the same ExternalDataProviders instance.
      this.externalDataProviderProvider = DoubleCheck.provider(com.zenrivio.oauth.providers.dagger.ExternalDataProviderModule_GetExternalDataProviderFactory.create(externalDataProviderModule, component.userInfoProvider, component.appStateManagerProvider));
      this.provideGson$2_oauth_releaseProvider = OauthRetrofitModule_ProvideGson$2_oauth_releaseFactory.create(oauthRetrofitModule);
      this.provideOkhttpClient$2_oauth_releaseProvider = OauthRetrofitModule_ProvideOkhttpClient$2_oauth_releaseFactory.create(oauthRetrofitModule, component.accessTokenInterceptorProvider, component.accessTokenAuthenticatorProvider);
      this.provideRetrofitProvider = OauthRetrofitModule_ProvideRetrofitFactory.create(oauthRetrofitModule, provideGson$2_oauth_releaseProvider, provideOkhttpClient$2_oauth_releaseProvider, component.oauthConfigProvider);
      this.getAuthTokenApiProvider = AuthTokenServiceModule_GetAuthTokenApiFactory.create(authTokenServiceModule, provideRetrofitProvider);
      this.getAuthTokenServiceProvider = DoubleCheck.provider(AuthTokenServiceModule_GetAuthTokenServiceFactory.create(authTokenServiceModule, getAuthTokenApiProvider));
      // This second Retrofit uses the same Gson, client and oauth config as
      // provideRetrofitProvider. It is not wrapped in DoubleCheck, so it gives no shared instance,
      // and each API built from it asks for its own.
      this.provideRetrofitProvider2 = OTPServiceModule_ProvideRetrofitFactory.create(oTPServiceModule, provideGson$2_oauth_releaseProvider, provideOkhttpClient$2_oauth_releaseProvider, component.oauthConfigProvider);
      this.provideSendOTPApiProvider = OTPServiceModule_ProvideSendOTPApiFactory.create(oTPServiceModule, provideRetrofitProvider2);
      this.provideVerifyOTPApiProvider = OTPServiceModule_ProvideVerifyOTPApiFactory.create(oTPServiceModule, provideRetrofitProvider2);
      // The OTP service is memoized, so its send and verify APIs are requested once per component.
      this.provideOTPServiceProvider = DoubleCheck.provider(OTPServiceModule_ProvideOTPServiceFactory.create(oTPServiceModule, provideSendOTPApiProvider, provideVerifyOTPApiProvider, externalDataProviderProvider));
      // The logout client pairs the refresh token interceptor with the access token authenticator.
      // The logout service takes this client directly rather than one of the Retrofit providers
      // above.
      this.provideOkhttpClient$2_oauth_releaseProvider2 = LogoutServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory.create(logoutServiceImplModule, component.refreshTokenInterceptorProvider, component.accessTokenAuthenticatorProvider);
      this.provideLogoutServiceProvider = DoubleCheck.provider(LogoutServiceImplModule_ProvideLogoutServiceFactory.create(logoutServiceImplModule, provideOkhttpClient$2_oauth_releaseProvider2, component.oauthConfigProvider, externalDataProviderProvider));
      // The anonymous token API is built from the OTP Retrofit, not from provideRetrofitProvider,
      // which serves the auth token API.
      this.getAnonymousTokenApiProvider = AnonymousTokenServiceModule_GetAnonymousTokenApiFactory.create(anonymousTokenServiceModule, provideRetrofitProvider2);
      this.getAnonymousTokenServiceProvider = DoubleCheck.provider(AnonymousTokenServiceModule_GetAnonymousTokenServiceFactory.create(anonymousTokenServiceModule, getAnonymousTokenApiProvider, component.appStateManagerProvider));
    }

    /**
     * Each inject fills fields on the caller's object in place. Any TokenManager it receives is a
     * fresh one backed by the shared services.
     */
    @Override
    public void inject(ReqeustOTPAction action) {
      injectReqeustOTPAction(action);
    }

    @Override
    public void inject(VerifyOTPAction action) {
      injectVerifyOTPAction(action);
    }

    @Override
    public void inject(ResendOtpAction action) {
      injectResendOtpAction(action);
    }

    @Override
    public void inject(LogoutServiceAction action) {
      injectLogoutServiceAction(action);
    }

    @Override
    public void inject(FetchAnonymousTokenAction action) {
      injectFetchAnonymousTokenAction(action);
    }

    @Override
    public void inject(FetchAnonymousTokenAfterCspAction action) {
      injectFetchAnonymousTokenAfterCspAction(action);
    }

    @Override
    public void inject(LogoutEvent event) {
      injectLogoutEvent(event);
    }

    @Override
    public void inject(CheckForceLogoutAction action) {
      injectCheckForceLogoutAction(action);
    }

    @Override
    public void inject(GenerateCustomClaimsAction action) {
      injectGenerateCustomClaimsAction(action);
    }

    @Override
    public void inject(ActionCheckAuth0LoggedOutNotification action) {
      injectActionCheckAuth0LoggedOutNotification(action);
    }

    @Override
    public void inject(ActionRegistrationSuccess action) {
      injectActionRegistrationSuccess(action);
    }
  }
}
