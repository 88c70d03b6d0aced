package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.action.ActionDynamicBrandingSuccess;
import com.android.mcafee.action.LaunchVSMMainScanAction;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.chains.actions.ActionCSPInitFailed;
import com.android.mcafee.chains.actions.ActionCSPInitSuccess;
import com.android.mcafee.chains.actions.ActionGAFetchResponse;
import com.android.mcafee.chains.actions.ActionPFSyncFailed;
import com.android.mcafee.chains.actions.ActionPFSyncSuccess;
import com.android.mcafee.chains.actions.AnonymousTokenFetchFailed;
import com.android.mcafee.chains.actions.AnonymousTokenFetchSuccess;
import com.android.mcafee.chains.actions.InitializeFailed;
import com.android.mcafee.chains.actions.InitializeSuccess;
import com.android.mcafee.chains.actions.PreInitFailed;
import com.android.mcafee.chains.actions.PreInitSuccess;
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse_MembersInjector;
import com.android.mcafee.chains.onboarding.impl.EulaCheckGuardChain;
import com.android.mcafee.chains.onboarding.impl.EulaCheckGuardChain_MembersInjector;
import com.android.mcafee.chains.onboarding.impl.InternetConnectivityCheckChain;
import com.android.mcafee.chains.onboarding.impl.InternetConnectivityCheckChain_MembersInjector;
import com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain;
import com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain_MembersInjector;
import com.android.mcafee.debug.monitor.AddDebugMonitoringForTagsAction;
import com.android.mcafee.debug.monitor.AddDebugMonitoringForTagsAction_MembersInjector;
import com.android.mcafee.debug.monitor.ClearDebugMonitoringForTagsAction;
import com.android.mcafee.debug.monitor.ClearDebugMonitoringForTagsAction_MembersInjector;
import com.android.mcafee.debug.monitor.DebugMonitoringResumeAction;
import com.android.mcafee.debug.monitor.DebugMonitoringResumeAction_MembersInjector;
import com.android.mcafee.debug.monitor.dagger.DebugComponent;
import com.android.mcafee.debug.monitor.debug.McLogCipherAction;
import com.android.mcafee.debug.monitor.debug.McLogCipherAction_MembersInjector;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.ui.dashboard.action.ActionPdcGetScanResultFetchStatus;
import com.android.mcafee.ui.dashboard.action.ActionPdcPDCEntitleSyncSuccess;
import com.android.mcafee.ui.dashboard.action.ActionPdcScanFailedFetchStatus;
import com.android.mcafee.ui.dashboard.settings.AboutUsViewModel;
import com.android.mcafee.ui.framework.action.ActionRefreshToken;
import com.android.mcafee.ui.framework.action.ActionRefreshToken_MembersInjector;
import com.android.mcafee.util.CommonPhoneUtils;
import com.google.gson.Gson;
import com.zenrivio.android.debug.CipherLogger;
import com.zenrivio.creditmonitoring.CMRepository;
import com.zenrivio.creditmonitoring.action.ActionConfirmOTPVerificationMethod;
import com.zenrivio.creditmonitoring.action.ActionConfirmOTPVerificationMethod_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionCreditAlertDetails;
import com.zenrivio.creditmonitoring.action.ActionCreditAlertDetails_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionCreditAlertLists;
import com.zenrivio.creditmonitoring.action.ActionCreditAlertLists_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatus;
import com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatusBackground;
import com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatusBackground_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatus_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionEnrollCreditLockType;
import com.zenrivio.creditmonitoring.action.ActionEnrollCreditLockType_MembersInjector;
import com.zenrivio.creditmonitoring.cloudservice.BureauAPI;
import com.zenrivio.creditmonitoring.cloudservice.CreditMonitoringApi;
import com.zenrivio.creditmonitoring.dagger.BureauModule;
import com.zenrivio.creditmonitoring.dagger.BureauModule_GetBureauApiFactory;
import com.zenrivio.creditmonitoring.dagger.BureauModule_GetExternalDependencyProviderFactory;
import com.zenrivio.creditmonitoring.dagger.BureauModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory;
import com.zenrivio.creditmonitoring.dagger.BureauModule_ProvideRetrofitBuilderFactory;
import com.zenrivio.creditmonitoring.dagger.BureauModule_ProvideRetrofitFactory;
import com.zenrivio.creditmonitoring.dagger.CMComponent;
import com.zenrivio.creditmonitoring.dagger.CMModule;
import com.zenrivio.creditmonitoring.dagger.CMModule_CoroutineScopeDefaultFactory;
import com.zenrivio.creditmonitoring.dagger.CMModule_CoroutineScopeFactory;
import com.zenrivio.creditmonitoring.dagger.CMModule_GetCMRepositoryFactory;
import com.zenrivio.creditmonitoring.dagger.CMModule_GetCreditMonitoringApiFactory;
import com.zenrivio.creditmonitoring.dagger.CMModule_GetExternalDependencyProviderFactory;
import com.zenrivio.creditmonitoring.dagger.CMModule_ProvideGson$3_credit_monitoring_releaseFactory;
import com.zenrivio.creditmonitoring.dagger.CMModule_ProvideOkHttpClient$3_credit_monitoring_releaseFactory;
import com.zenrivio.creditmonitoring.dagger.CMModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory;
import com.zenrivio.creditmonitoring.dagger.CMModule_ProvideRetrofitBuilderFactory;
import com.zenrivio.creditmonitoring.dagger.CMModule_ProvideRetrofitFactory;
import com.zenrivio.creditmonitoring.dagger.CMUIComponent;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIComponent;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pps.messaging.actions.FCMTokenSuccessAction;
import com.zenrivio.pps.messaging.actions.FCMTokenSuccessAction_MembersInjector;
import com.zenrivio.pps.messaging.dagger.FCMMessagingComponent;
import com.zenrivio.verizon.foundation.providers.VZConfigProvider;
import com.zenrivio.vpn.VPNCellularConnectionManager;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. It holds the app-wide providers and module instances, and it builds the nested
 * component implementations that borrow those providers.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private final PDCManagerModule pdcManagerModule;

  private final LoggerModule loggerModule;

  private final Application application;

  private final ModuleStateManagerModule moduleStateManagerModule;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final VPNManagerUIModule vpnManagerUIModule;

  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;

  private final TransUnionModule transUnionModule;

  /**
   * Self reference passed to the static nested component classes. They cannot reach the outer
   * instance implicitly, so they read its providers through this field.
   */
  private final DaggerAppComponents appComponents = this;

  private Provider<Application> applicationProvider;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> vZPreSplashFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;

  private Provider<VZConfigProvider> vZConfigProvider;

  private Provider<AboutUsViewModel> aboutUsViewModelProvider;

  private Provider<VPNCellularConnectionManager> vPNCellularConnectionManagerProvider;

  /**
   * Each public inject delegates to a private helper that sets the members and returns the same
   * instance.
   */
  @Override
  public void inject(ActionPdcGetScanResultFetchStatus status) {
    injectActionPdcGetScanResultFetchStatus(status);
  }

  @Override
  public void inject(ActionPdcScanFailedFetchStatus status) {
    injectActionPdcScanFailedFetchStatus(status);
  }

  @Override
  public void inject(ActionPdcPDCEntitleSyncSuccess success) {
    injectActionPdcPDCEntitleSyncSuccess(success);
  }

  /**
   * Leaves the object unchanged because no members are set for this type.
   */
  @Override
  public void inject(ActionDynamicBrandingSuccess success) {
  }

  /**
   * Leaves the object unchanged because no members are set for this type.
   */
  @Override
  public void inject(LaunchVSMMainScanAction action) {
  }

  private static final class FcmMessagingComponentImpl implements FCMMessagingComponent {
    private Provider<com.zenrivio.pps.messaging.storage.ModuleStateManager> getModuleStateManagerProvider;

    private final DaggerAppComponents appComponents;

    private final com.zenrivio.pps.messaging.storage.dagger.ModuleStateManagerModule moduleStateManagerModule;

    /**
     * The module state manager is cached per FcmMessagingComponentImpl. Each new instance of this
     * component builds its own manager on first use, backed by the parent's app state manager.
     */
    private void initialize() {
      this.getModuleStateManagerProvider = DoubleCheck.provider(com.zenrivio.pps.messaging.storage.dagger.ModuleStateManagerModule_GetModuleStateManagerFactory.create(moduleStateManagerModule, appComponents.appStateManagerProvider));
    }

    private FCMTokenSuccessAction injectFCMTokenSuccessAction(FCMTokenSuccessAction action) {
      // The cached provider returns the same manager for every action injected through this
      // component instance.
      FCMTokenSuccessAction_MembersInjector.injectMModuleStateMgr(action, getModuleStateManagerProvider.get());
      return action;
    }

    @Override
    public void inject(FCMTokenSuccessAction action) {
      injectFCMTokenSuccessAction(action);
    }

    private FcmMessagingComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
      // Must be assigned before initialize(), which reads this field. Calling initialize() first
      // would pass a null module to the factory.
      this.moduleStateManagerModule = new com.zenrivio.pps.messaging.storage.dagger.ModuleStateManagerModule();
      initialize();
    }
  }

  /**
   * Keeps no providers of its own. Every injection reads the parent's cipherLoggerProvider, so the
   * parent decides the logger's lifetime.
   */
  private static final class DebugComponentImpl implements DebugComponent {
    private final DaggerAppComponents appComponents;

    /**
     * Returns the instance it was given, after setting the logger.
     */
    private AddDebugMonitoringForTagsAction injectAddDebugMonitoringForTagsAction(AddDebugMonitoringForTagsAction action) {
      AddDebugMonitoringForTagsAction_MembersInjector.injectMCipherLogger(action, appComponents.cipherLoggerProvider.get());
      return action;
    }

    private ClearDebugMonitoringForTagsAction injectClearDebugMonitoringForTagsAction(ClearDebugMonitoringForTagsAction action) {
      ClearDebugMonitoringForTagsAction_MembersInjector.injectMCipherLogger(action, appComponents.cipherLoggerProvider.get());
      return action;
    }

    private DebugMonitoringResumeAction injectDebugMonitoringResumeAction(DebugMonitoringResumeAction action) {
      DebugMonitoringResumeAction_MembersInjector.injectMCipherLogger(action, appComponents.cipherLoggerProvider.get());
      return action;
    }

    private McLogCipherAction injectMcLogCipherAction(McLogCipherAction action) {
      McLogCipherAction_MembersInjector.injectCipherLogger(action, appComponents.cipherLoggerProvider.get());
      return action;
    }

    @Override
    public void inject(McLogCipherAction action) {
      injectMcLogCipherAction(action);
    }

    private DebugComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(AddDebugMonitoringForTagsAction action) {
      injectAddDebugMonitoringForTagsAction(action);
    }

    @Override
    public void inject(DebugMonitoringResumeAction action) {
      injectDebugMonitoringResumeAction(action);
    }

    @Override
    public void inject(ClearDebugMonitoringForTagsAction action) {
      injectClearDebugMonitoringForTagsAction(action);
    }
  }

  private static final class CMComponentImpl implements CMComponent {
    private Provider<Gson> provideGsonProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<com.zenrivio.creditmonitoring.provider.ExternalDependencyProvider> getExternalDependencyProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<CreditMonitoringApi> getCreditMonitoringApiProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider2;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider2;

    private Provider<com.zenrivio.creditmonitoring.provider.ExternalDependencyProvider> getExternalDependencyProvider2;

    private Provider<Retrofit> provideRetrofitProvider2;

    private Provider<BureauAPI> getBureauAPIProvider;

    private Provider<CoroutineScope> coroutineScopeDefaultProvider;

    private Provider<CMRepository> getCMRepositoryProvider;

    private Provider<CoroutineScope> coroutineScopeProvider;

    private final DaggerAppComponents appComponents;

    private final CMModule cMModule;

    private final BureauModule bureauModule;

    /**
     * Assignment order matters here. Each create call captures the current value of the provider
     * fields passed to it. A provider must therefore be assigned above every line that uses it as
     * an input, or the factory receives null.
     */
    private void initialize() {
      // Providers wrapped in DoubleCheck build their value once per CMComponentImpl instance and
      // return that same object on every later get. The locking means concurrent first calls still
      // see a single instance. Unwrapped providers call the module again on every get.
      this.provideGsonProvider = DoubleCheck.provider(CMModule_ProvideGson$3_credit_monitoring_releaseFactory.create(cMModule));
      this.provideRetrofitBuilderProvider = DoubleCheck.provider(CMModule_ProvideRetrofitBuilderFactory.create(cMModule, provideGsonProvider));
      // Not cached, so every get yields a new OkHttpClient.Builder. The client below never shares
      // a mutable builder with another client.
      this.provideOkHttpClientBuilderProvider = CMModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory.create(cMModule, appComponents.applicationProvider);
      // Also not cached. Its only consumer in this component is provideRetrofitProvider, whose
      // result feeds the cached getCreditMonitoringApiProvider. So one client, carrying the access
      // token interceptor and authenticator, backs the credit monitoring API for each component.
      this.provideOkHttpClientProvider = CMModule_ProvideOkHttpClient$3_credit_monitoring_releaseFactory.create(cMModule, appComponents.applicationProvider, provideOkHttpClientBuilderProvider, appComponents.accessTokenInterceptorProvider, appComponents.accessTokenAuthenticatorProvider);
      this.getExternalDependencyProvider = DoubleCheck.provider(CMModule_GetExternalDependencyProviderFactory.create(cMModule, appComponents.appStateManagerProvider, appComponents.configManagerProvider, appComponents.userInfoProvider));
      this.provideRetrofitProvider = CMModule_ProvideRetrofitFactory.create(cMModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider, getExternalDependencyProvider);
      this.getCreditMonitoringApiProvider = DoubleCheck.provider(CMModule_GetCreditMonitoringApiFactory.create(cMModule, provideRetrofitProvider));
      // The bureau chain is independent of the credit monitoring chain above. It has its own
      // Retrofit builder and dependency provider, and its OkHttp builder is made without the
      // application or the access token interceptor and authenticator.
      this.provideRetrofitBuilderProvider2 = DoubleCheck.provider(BureauModule_ProvideRetrofitBuilderFactory.create(bureauModule));
      this.provideOkHttpClientBuilderProvider2 = BureauModule_ProvideOkHttpClientBuilder$3_credit_monitoring_releaseFactory.create(bureauModule);
      this.getExternalDependencyProvider2 = DoubleCheck.provider(BureauModule_GetExternalDependencyProviderFactory.create(bureauModule, appComponents.appStateManagerProvider, appComponents.configManagerProvider, appComponents.userInfoProvider));
      // Unlike provideRetrofitProvider, this takes the OkHttpClient.Builder itself rather than a
      // built client.
      this.provideRetrofitProvider2 = BureauModule_ProvideRetrofitFactory.create(bureauModule, provideRetrofitBuilderProvider2, provideOkHttpClientBuilderProvider2, getExternalDependencyProvider2);
      this.getBureauAPIProvider = DoubleCheck.provider(BureauModule_GetBureauApiFactory.create(bureauModule, provideRetrofitProvider2));
      // There are two separate cached scopes. This default one goes into the repository, while
      // coroutineScopeProvider below is the one the actions receive. Both come from cMModule but
      // they are distinct objects.
      this.coroutineScopeDefaultProvider = DoubleCheck.provider(CMModule_CoroutineScopeDefaultFactory.create(cMModule));
      // The repository is cached. Every credit monitoring action injected by this component shares
      // one CMRepository, and through it one CreditMonitoringApi and one BureauAPI.
      this.getCMRepositoryProvider = DoubleCheck.provider(CMModule_GetCMRepositoryFactory.create(cMModule, appComponents.appStateManagerProvider, appComponents.userInfoProvider, getCreditMonitoringApiProvider, getBureauAPIProvider, coroutineScopeDefaultProvider));
      this.coroutineScopeProvider = DoubleCheck.provider(CMModule_CoroutineScopeFactory.create(cMModule));
    }

    private ActionConfirmOTPVerificationMethod injectActionConfirmOTPVerificationMethod(ActionConfirmOTPVerificationMethod method) {
      ActionConfirmOTPVerificationMethod_MembersInjector.injectRepository(method, getCMRepositoryProvider.get());
      ActionConfirmOTPVerificationMethod_MembersInjector.injectAppStateManager(method, appComponents.appStateManagerProvider.get());
      ActionConfirmOTPVerificationMethod_MembersInjector.injectCoroutineScope(method, coroutineScopeProvider.get());
      return method;
    }

    /**
     * Injects both scopes: the default scope the repository also holds, and the action scope.
     */
    private ActionCreditAlertDetails injectActionCreditAlertDetails(ActionCreditAlertDetails details) {
      ActionCreditAlertDetails_MembersInjector.injectRepository(details, getCMRepositoryProvider.get());
      ActionCreditAlertDetails_MembersInjector.injectCoroutineScope(details, coroutineScopeProvider.get());
      ActionCreditAlertDetails_MembersInjector.injectCoroutineScopeDefault(details, coroutineScopeDefaultProvider.get());
      return details;
    }

    private ActionCreditAlertLists injectActionCreditAlertLists(ActionCreditAlertLists lists) {
      ActionCreditAlertLists_MembersInjector.injectAppStateManager(lists, appComponents.appStateManagerProvider.get());
      ActionCreditAlertLists_MembersInjector.injectRepository(lists, getCMRepositoryProvider.get());
      ActionCreditAlertLists_MembersInjector.injectCoroutineScope(lists, coroutineScopeProvider.get());
      return lists;
    }

    /**
     * The status action and its background variant receive the same five dependencies in the same
     * order.
     */
    private ActionCreditMonitoringStatus injectActionCreditMonitoringStatus(ActionCreditMonitoringStatus status) {
      ActionCreditMonitoringStatus_MembersInjector.injectRepository(status, getCMRepositoryProvider.get());
      ActionCreditMonitoringStatus_MembersInjector.injectAppStateManager(status, appComponents.appStateManagerProvider.get());
      ActionCreditMonitoringStatus_MembersInjector.injectFeatureManager(status, appComponents.featureManagerProvider.get());
      ActionCreditMonitoringStatus_MembersInjector.injectLedgerManager(status, appComponents.ledgerManagerProvider.get());
      ActionCreditMonitoringStatus_MembersInjector.injectCoroutineScope(status, coroutineScopeProvider.get());
      return status;
    }

    private ActionCreditMonitoringStatusBackground injectActionCreditMonitoringStatusBackground(ActionCreditMonitoringStatusBackground background) {
      ActionCreditMonitoringStatusBackground_MembersInjector.injectRepository(background, getCMRepositoryProvider.get());
      ActionCreditMonitoringStatusBackground_MembersInjector.injectAppStateManager(background, appComponents.appStateManagerProvider.get());
      ActionCreditMonitoringStatusBackground_MembersInjector.injectFeatureManager(background, appComponents.featureManagerProvider.get());
      ActionCreditMonitoringStatusBackground_MembersInjector.injectLedgerManager(background, appComponents.ledgerManagerProvider.get());
      ActionCreditMonitoringStatusBackground_MembersInjector.injectCoroutineScope(background, coroutineScopeProvider.get());
      return background;
    }

    private ActionEnrollCreditLockType injectActionEnrollCreditLockType(ActionEnrollCreditLockType type) {
      ActionEnrollCreditLockType_MembersInjector.injectRepository(type, getCMRepositoryProvider.get());
      ActionEnrollCreditLockType_MembersInjector.injectAppStateManager(type, appComponents.appStateManagerProvider.get());
      ActionEnrollCreditLockType_MembersInjector.injectCoroutineScope(type, coroutineScopeProvider.get());
      return type;
    }
  }

  /**
   * Holds neither the parent reference nor any provider, and the constructor argument is ignored.
   */
  private static final class CMUIComponentImpl implements CMUIComponent {
    private CMUIComponentImpl(DaggerAppComponents components) {
    }
  }

  /**
   * Holds neither the parent reference nor any provider, and the constructor argument is ignored.
   */
  private static final class InsuranceRestorationUIComponentImpl implements InsuranceRestorationUIComponent {
    private InsuranceRestorationUIComponentImpl(DaggerAppComponents components) {
    }
  }

  /**
   * No state apart from the parent reference. Every dependency is fetched from the parent's
   * providers at the time of each inject call.
   */
  private static final class AppBusinessComponentImpl implements AppBusinessComponent {
    private final DaggerAppComponents appComponents;

    /**
     * Most chain response types below use ActionBaseChainResponse_MembersInjector. They all
     * receive the app state manager through the same base class member.
     */
    private ActionCSPInitFailed injectActionCSPInitFailed(ActionCSPInitFailed failed) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(failed, appComponents.appStateManagerProvider.get());
      return failed;
    }

    private ActionCSPInitSuccess injectActionCSPInitSuccess(ActionCSPInitSuccess success) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(success, appComponents.appStateManagerProvider.get());
      return success;
    }

    private ActionGAFetchResponse injectActionGAFetchResponse(ActionGAFetchResponse response) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(response, appComponents.appStateManagerProvider.get());
      return response;
    }

    private ActionPFSyncFailed injectActionPFSyncFailed(ActionPFSyncFailed failed) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(failed, appComponents.appStateManagerProvider.get());
      return failed;
    }

    private ActionPFSyncSuccess injectActionPFSyncSuccess(ActionPFSyncSuccess success) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(success, appComponents.appStateManagerProvider.get());
      return success;
    }

    /**
     * Receives the access token factory rather than an app state manager, unlike the chain
     * responses around it.
     */
    private ActionRefreshToken injectActionRefreshToken(ActionRefreshToken token) {
      ActionRefreshToken_MembersInjector.injectTokenProvider(token, appComponents.accessTokenFactoryProvider.get());
      return token;
    }

    private AnonymousTokenFetchFailed injectAnonymousTokenFetchFailed(AnonymousTokenFetchFailed failed) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(failed, appComponents.appStateManagerProvider.get());
      return failed;
    }

    private AnonymousTokenFetchSuccess injectAnonymousTokenFetchSuccess(AnonymousTokenFetchSuccess success) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(success, appComponents.appStateManagerProvider.get());
      return success;
    }

    private EulaCheckGuardChain injectEulaCheckGuardChain(EulaCheckGuardChain chain) {
      EulaCheckGuardChain_MembersInjector.injectMLedgerManager(chain, appComponents.ledgerManagerProvider.get());
      return chain;
    }

    private InitializeFailed injectInitializeFailed(InitializeFailed failed) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(failed, appComponents.appStateManagerProvider.get());
      return failed;
    }

    private InitializeSuccess injectInitializeSuccess(InitializeSuccess success) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(success, appComponents.appStateManagerProvider.get());
      return success;
    }

    private InternetConnectivityCheckChain injectInternetConnectivityCheckChain(InternetConnectivityCheckChain chain) {
      // A new CommonPhoneUtils is created for each injected chain, so instances are never shared
      // between chains.
      InternetConnectivityCheckChain_MembersInjector.injectMCommonPhoneUtils(chain, new CommonPhoneUtils());
      return chain;
    }

    private LoadStaticConfigChain injectLoadStaticConfigChain(LoadStaticConfigChain chain) {
      LoadStaticConfigChain_MembersInjector.injectMConfigManager(chain, appComponents.configManagerProvider.get());
      return chain;
    }

    private PreInitFailed injectPreInitFailed(PreInitFailed failed) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(failed, appComponents.appStateManagerProvider.get());
      return failed;
    }

    private PreInitSuccess injectPreInitSuccess(PreInitSuccess success) {
      ActionBaseChainResponse_MembersInjector.injectMAppStateManager(success, appComponents.appStateManagerProvider.get());
      return success;
    }

    @Override
    public void inject(ActionCSPInitFailed failed) {
      injectActionCSPInitFailed(failed);
    }

    /**
     * Only stores the parent. Nothing is built here, so creating this component costs nothing
     * until an inject call runs.
     */
    private AppBusinessComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(ActionGAFetchResponse response) {
      injectActionGAFetchResponse(response);
    }

    @Override
    public void inject(ActionCSPInitSuccess success) {
      injectActionCSPInitSuccess(success);
    }

    @Override
    public void inject(ActionPFSyncFailed failed) {
      injectActionPFSyncFailed(failed);
    }

    @Override
    public void inject(ActionPFSyncSuccess success) {
      injectActionPFSyncSuccess(success);
    }

    @Override
    public void inject(AnonymousTokenFetchFailed failed) {
      injectAnonymousTokenFetchFailed(failed);
    }

    @Override
    public void inject(AnonymousTokenFetchSuccess success) {
      injectAnonymousTokenFetchSuccess(success);
    }

    @Override
    public void inject(InitializeFailed failed) {
      injectInitializeFailed(failed);
    }

    @Override
    public void inject(InitializeSuccess success) {
      injectInitializeSuccess(success);
    }

    @Override
    public void inject(PreInitFailed failed) {
      injectPreInitFailed(failed);
    }

    @Override
    public void inject(PreInitSuccess success) {
      injectPreInitSuccess(success);
    }

    @Override
    public void inject(InternetConnectivityCheckChain chain) {
      injectInternetConnectivityCheckChain(chain);
    }

    @Override
    public void inject(LoadStaticConfigChain chain) {
      injectLoadStaticConfigChain(chain);
    }

    @Override
    public void inject(EulaCheckGuardChain chain) {
      injectEulaCheckGuardChain(chain);
    }

    @Override
    public void inject(ActionRefreshToken token) {
      injectActionRefreshToken(token);
    }
  }
}
