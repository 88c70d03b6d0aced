package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.action.ActionDownloadDynamicBranding;
import com.android.mcafee.action.ActionDownloadDynamicBranding_MembersInjector;
import com.android.mcafee.action.ActionLogoutAppStates;
import com.android.mcafee.action.ActionLogoutAppStates_MembersInjector;
import com.android.mcafee.action.ActionLogoutOnSubscriptionSync;
import com.android.mcafee.action.ActionLogoutOnSubscriptionSync_MembersInjector;
import com.android.mcafee.action.ActionResumeDebugMonitoring;
import com.android.mcafee.action.ActionResumeDebugMonitoring_MembersInjector;
import com.android.mcafee.activation.dagger.ActivationComponent;
import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule_GetModuleStateManagerFactory;
import com.android.mcafee.app.BaseApplicationWithDagger;
import com.android.mcafee.chains.actions.ActionGAFetchResponse;
import com.android.mcafee.chains.actions.ActionMigrationFailed;
import com.android.mcafee.chains.actions.ActionMigrationNotRequired;
import com.android.mcafee.chains.actions.ActionMigrationSuccess;
import com.android.mcafee.chains.actions.ActionPFSyncFailed;
import com.android.mcafee.chains.actions.ActionPFSyncSuccess;
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse_MembersInjector;
import com.android.mcafee.debug.monitor.dagger.DebugComponent;
import com.android.mcafee.devicesync.DeviceSyncHandler;
import com.android.mcafee.entitlement.EntitledFeatures;
import com.android.mcafee.feature.actions.ActionCheckDeviceRootedCompleted;
import com.android.mcafee.feature.actions.ActionCheckDeviceRootedCompleted_MembersInjector;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.dagger.IdentityComponent;
import com.android.mcafee.identity.notificationsSettings.IdentityNotificationsViewModel;
import com.android.mcafee.identity.ui.viewmodel.AddEmailBottomSheetViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSBreachCountScanProgressViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSPhoneNumberViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityErrorSupportViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityPrivacyDisclosureViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityProtectionViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingsViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityViewModel;
import com.android.mcafee.identity.ui.viewmodel.NotificationPermissionSetupViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingMonitoredEmailViewModel;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ngm.dagger.NGMMessagingComponent;
import com.android.mcafee.orchestration.OrchestrationFactory;
import com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationRequested;
import com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationRequested_MembersInjector;
import com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationTriggered;
import com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationTriggered_MembersInjector;
import com.android.mcafee.orchestration.actions.ActionSetupOnMigrationFlowAV;
import com.android.mcafee.orchestration.actions.ActionSetupOnMigrationFlowAV_MembersInjector;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.pscore.dagger.PScoreMessagingComponent;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.ui.dashboard.DashboardViewModel;
import com.android.mcafee.ui.dashboard.PscoreEduBottomSheetViewModel;
import com.android.mcafee.ui.dashboard.action.ActionPdcGetScanResultFetchStatus;
import com.android.mcafee.ui.dashboard.action.ActionPdcGetScanResultFetchStatus_MembersInjector;
import com.android.mcafee.ui.dashboard.action.ActionPdcPDCEntitleSyncSuccess;
import com.android.mcafee.ui.dashboard.action.ActionPdcPDCEntitleSyncSuccess_MembersInjector;
import com.android.mcafee.ui.dashboard.action.ActionPdcScanFailedFetchStatus;
import com.android.mcafee.ui.dashboard.action.ActionPdcScanFailedFetchStatus_MembersInjector;
import com.android.mcafee.ui.dashboard.cards.CardDataProvider;
import com.android.mcafee.ui.dashboard.cards.IDashboardCardFactory;
import com.android.mcafee.ui.dashboard.services.ServicesViewModel;
import com.android.mcafee.ui.dashboard.settings.AboutUsViewModel;
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel;
import com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel;
import com.android.mcafee.ui.framework.SplashViewModel;
import com.android.mcafee.ui.framework.action.ActionRefreshToken;
import com.android.mcafee.ui.framework.action.ActionRefreshToken_MembersInjector;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesViewModel;
import com.android.mcafee.upgrade.dagger.UpgradeComponent;
import com.android.mcafee.upgrade.provider.LegacyDataProvider;
import com.android.mcafee.usermanagement.dagger.UserManagementComponent;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.android.analytics.dagger.AnalyticsComponent;
import com.zenrivio.android.debug.CipherLogger;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.creditmonitoring.dagger.CMComponent;
import com.zenrivio.creditmonitoring.dagger.CMUIComponent;
import com.zenrivio.csp.dagger.CSPComponent;
import com.zenrivio.dagger.BillingComponent;
import com.zenrivio.dagger.MdmComponent;
import com.zenrivio.dws.dagger.DWSComponent;
import com.zenrivio.ga.dagger.GAComponent;
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIComponent;
import com.zenrivio.notification.dagger.NotificationComponent;
import com.zenrivio.oauth.auth0.AuthOManager;
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule_GetOkHttpClientFactory;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule_GetTokenInterceptorFactory;
import com.zenrivio.oauth.dagger.OauthComponent;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;
import com.zenrivio.pdc.dagger.PDCComponent;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetModuleStateManagerFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPDCScanEinsteinApiFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPDCScanServiceFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPDCScheduleHandlerFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_ProvideGson$3_personal_data_cleaner_releaseFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_ProvideOkhttpClient$3_personal_data_cleaner_releaseFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_ProvideRetrofitFactory;
import com.zenrivio.pdc.impl.scan.cloudservice.PDCScanApi;
import com.zenrivio.pdc.ui.dagger.PDCUIComponent;
import com.zenrivio.pps.messaging.dagger.FCMMessagingComponent;
import com.zenrivio.pps.settings.dagger.SettingsComponent;
import com.zenrivio.rootdetector.dagger.RootDetectorComponent;
import com.zenrivio.safebrowsing.dagger.SBComponent;
import com.zenrivio.scheduler.dagger.SchedulerComponent;
import com.zenrivio.sdk.pdc.PDCManager;
import com.zenrivio.sdk.pdc.PDCScanService;
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler;
import com.zenrivio.verizon.foundation.providers.VZConfigProvider;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vpn.VPNBandWidthResetManager;
import com.zenrivio.vpn.VPNBandwidthExpiredManager;
import com.zenrivio.vpn.VPNCellularConnectionManager;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideVPNBandwidthExpiredManagerFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideVPNBandwidthResteManagerFactory;
import com.zenrivio.vpn.dagger.VpnComponent;
import com.zenrivio.vsm.dagger.VSMComponent;
import com.zenrivio.vsm.ui.dagger.VSMUIComponent;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root application component. It holds the Application, four module instances and a set of
 * providers. It performs member injection for the application and its action classes, and hands
 * out subcomponents that all share this root.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * The application serves as the context for building the OkHttp clients, the schedule handler,
   * PermissionUtils and the VPN managers.
   */
  private final Application application;

  private final ModuleStateManagerModule moduleStateManagerModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final PDCManagerModule pdcManagerModule;

  private final VPNManagerUIModule vPNManagerUIModule;

  /**
   * Each subcomponent receives this reference so it can reach this root's module fields and
   * providers. It is the same object as this, kept as a field so every accessor passes one
   * consistent parent.
   */
  private final DaggerAppComponents appComponents = this;

  /**
   * None of the providers is final or set by an initializer, so every one must be assigned before
   * any inject or getter method here runs. A get() on an unassigned provider field throws
   * NullPointerException.
   */
  private Provider<UserInfoProvider> userInfoProvider;

  /**
   * There are two separate providers of EncryptedPreferencesSettings. The activation
   * ModuleStateManager reads preferencesSettings and the PDC ModuleStateManager reads
   * encryptedPreferencesSettingsProvider. Swapping the two would change which settings instance
   * each state manager receives.
   */
  private Provider<EncryptedPreferencesSettings> preferencesSettings;

  private Provider<PermissionUtils> permissionUtilsProvider;

  private Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  private Provider<ProductSettings> productSettingsProvider;

  private Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private Provider<FeatureManager> featureManagerProvider;

  private Provider<Subscription> subscriptionProvider;

  private Provider<AppStateManager> appStateManagerProvider;

  private Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider;

  private Provider<AuthOManager> authOManagerProvider;

  private Provider<EntitledFeatures> entitledFeaturesProvider;

  private Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private Provider<PDCManager> pdcManagerProvider;

  private Provider<CipherLogger> cipherLoggerProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<DashboardViewModel> dashboardViewModelProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<AboutUsViewModel> aboutUsViewModelProvider;

  private Provider<LegacyDataProvider> legacyDataProvider;

  private Provider<PDCScanApi> getPDCScanEinsteinApiProvider;

  private Provider<PDCScheduleHandler> getPDCScheduleHandlerProvider;

  private Provider<AccessTokenFactory> accessTokenFactoryProvider;

  private Provider<IdentityViewModel> identityViewModelProvider;

  private Provider<FeedBackViewModel> feedBackViewModelProvider;

  private Provider<DeviceSyncHandler> deviceSyncHandlerProvider;

  private Provider<DWSPhoneNumberViewModel> dWSPhoneNumberViewModelProvider;

  private Provider<IdentityProtectionViewModel> identityProtectionViewModelProvider;

  private Provider<IdentityPrivacyDisclosureViewModel> identityPrivacyDisclosureViewModelProvider;

  private Provider<DWSBreachCountScanProgressViewModel> dWSBreachCountScanProgressViewModelProvider;

  private Provider<NotificationPermissionSetupViewModel> notificationPermissionSetupViewModelProvider;

  private Provider<ServicesViewModel> provideServicesViewModelProvider;

  private Provider<ExploreNewFeaturesViewModel> provideExploreNewFeaturesViewModelProvider;

  private Provider<VPNCellularConnectionManager> getvpnCellularConnectionManagerProvider;

  private Provider<IdentitySettingsViewModel> identitySettingsViewModelProvider;

  private Provider<IdentityMoniterEmailsListViewModel> identityMoniterEmailsListViewModelProvider;

  private Provider<AddEmailBottomSheetViewModel> addEmailBottomSheetViewModelProvider;

  private Provider<OnBoardingMonitoredEmailViewModel> onBoardingMonitoredEmailViewModelProvider;

  private Provider<IdentityNotificationsViewModel> identityNotificationsViewModelProvider;

  private Provider<IdentityErrorSupportViewModel> identityErrorSupportViewModelProvider;

  private Provider<PDCScanService> getPDCScanServiceProvider;

  private Provider<VZConfigProvider> vZConfigProvider;

  private Provider<OrchestrationFactory> orchestrationFactoryProvider;

  private Provider<LedgerManager> ledgerManagerProvider;

  private Provider<PscoreEduBottomSheetViewModel> pscoreEduBottomSheetViewModelProvider;

  private Provider<IDashboardCardFactory> iDashboardCardFactoryProvider;

  private Provider<CardDataProvider> cardDataProvider;

  /**
   * Injector methods fill members on an instance the caller already constructed. They call get()
   * at injection time, so the instance receives whatever the provider returns then, and the same
   * instance is returned.
   */
  private ActionCheckDeviceRootedCompleted injectCheckDeviceRootedCompleted(
      ActionCheckDeviceRootedCompleted instance) {
    ActionCheckDeviceRootedCompleted_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * This is the PDC package's ModuleStateManager, a different type from the activation one
   * imported at the top. The module factory runs on every call and nothing here caches the result.
   * That applies to both injectActionPdcPDCEntitleSyncSuccess and getPDCScanService.
   */
  private com.zenrivio.pdc.impl.storage.ModuleStateManager getPDCModuleStateManager() {
    return PDCManagerModule_GetModuleStateManagerFactory.getModuleStateManager(pdcManagerModule, application, encryptedPreferencesSettingsProvider.get());
  }

  private ActionDownloadDynamicBranding injectDownloadDynamicBranding(
      ActionDownloadDynamicBranding instance) {
    ActionDownloadDynamicBranding_MembersInjector.injectMProductSettings(instance, productSettingsProvider.get());
    ActionDownloadDynamicBranding_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * This builds the activation-side ModuleStateManager from preferencesSettings and the user info
   * provider. The factory runs on every call with no caching here.
   */
  private ModuleStateManager getModuleStateManager() {
    return ModuleStateManagerModule_GetModuleStateManagerFactory.getModuleStateManager(moduleStateManagerModule, preferencesSettings.get(), userInfoProvider.get());
  }

  /**
   * The GA fetch, migration and PF sync result actions are all injected through
   * ActionBaseChainResponse_MembersInjector. Their app state manager therefore goes through one
   * shared injection point.
   */
  private ActionGAFetchResponse injectGAFetchResponse(ActionGAFetchResponse instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * The interceptor is created from the auth manager and app state provider values at the moment
   * of the call. It is rebuilt for every getOkHttpClient call.
   */
  private Interceptor getInterceptor() {
    return Auth0CustomClaimsModule_GetTokenInterceptorFactory.getTokenInterceptor(auth0CustomClaimsModule, authOManagerProvider.get(), appStateManagerProvider.get());
  }

  private ActionLogoutAppStates injectLogoutAppStates(ActionLogoutAppStates instance) {
    ActionLogoutAppStates_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * The module factory runs on each call with a freshly built interceptor. Callers that need one
   * shared client should keep the returned reference.
   */
  private OkHttpClient getOkHttpClient() {
    return Auth0CustomClaimsModule_GetOkHttpClientFactory.getOkHttpClient(auth0CustomClaimsModule, application, getInterceptor());
  }

  private ActionLogoutOnSubscriptionSync injectLogoutOnSubscriptionSync(
      ActionLogoutOnSubscriptionSync instance) {
    ActionLogoutOnSubscriptionSync_MembersInjector.injectMSubscription(instance, subscriptionProvider.get());
    ActionLogoutOnSubscriptionSync_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * This client is built from the access token interceptor and the authenticator. It is distinct
   * from getOkHttpClient, which uses the custom-claims interceptor. PDC requests use this one
   * through getRetrofit.
   */
  private OkHttpClient provideOkhttpClient$3_personal_data_cleaner_release() {
    return PDCManagerModule_ProvideOkhttpClient$3_personal_data_cleaner_releaseFactory.provideOkhttpClient$3_personal_data_cleaner_release(pdcManagerModule, application, accessTokenInterceptorProvider.get(), accessTokenAuthenticatorProvider.get());
  }

  private ActionMigrationFailed injectActionMigrationFailed(ActionMigrationFailed instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * The whole chain is built on every call: Gson, then the PDC OkHttp client, then the external
   * dependency provider, all passed to the module's Retrofit factory. Nothing is cached, so each
   * getPDCScanService call repeats this chain.
   */
  private Retrofit getRetrofit() {
    return PDCManagerModule_ProvideRetrofitFactory.provideRetrofit(pdcManagerModule, PDCManagerModule_ProvideGson$3_personal_data_cleaner_releaseFactory.provideGson$3_personal_data_cleaner_release(pdcManagerModule), provideOkhttpClient$3_personal_data_cleaner_release(), createExternalDependencyProvider());
  }

  private ActionMigrationNotRequired injectActionMigrationNotRequired(
      ActionMigrationNotRequired instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * The scan API is created from the Retrofit that getRetrofit builds for this call.
   */
  private PDCScanApi getPDCScanEinsteinApi() {
    return PDCManagerModule_GetPDCScanEinsteinApiFactory.getPDCScanEinsteinApi(pdcManagerModule, getRetrofit());
  }

  private ActionMigrationSuccess injectActionMigrationSuccess(ActionMigrationSuccess instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * The argument order is fixed by the module factory: scan API, PDC module state manager,
   * schedule handler. Each of these is built anew here, so one call constructs a Retrofit stack, a
   * state manager and a schedule handler.
   */
  private PDCScanService getPDCScanService() {
    return PDCManagerModule_GetPDCScanServiceFactory.getPDCScanService(pdcManagerModule, getPDCScanEinsteinApi(), getPDCModuleStateManager(), getPDCScheduleHandler());
  }

  private ActionOnBoardingOrchestrationRequested injectOnBoardingOrchestrationRequested(
      ActionOnBoardingOrchestrationRequested instance) {
    ActionOnBoardingOrchestrationRequested_MembersInjector.injectMOrchestrationFactory(instance, orchestrationFactoryProvider.get());
    return instance;
  }

  /**
   * The schedule handler needs only the application and no provider lookup.
   */
  private PDCScheduleHandler getPDCScheduleHandler() {
    return PDCManagerModule_GetPDCScheduleHandlerFactory.getPDCScheduleHandler(pdcManagerModule, application);
  }

  private ActionOnBoardingOrchestrationTriggered injectOnBoardingOrchestrationTriggered(
      ActionOnBoardingOrchestrationTriggered instance) {
    ActionOnBoardingOrchestrationTriggered_MembersInjector.injectMOrchestrationFactory(instance, orchestrationFactoryProvider.get());
    return instance;
  }

  /**
   * A new PermissionUtils is created on every call from the application, so no scoping applies.
   */
  private PermissionUtils getPermissionUtils() {
    return new PermissionUtils(application);
  }

  private ActionPFSyncFailed injectActionPFSyncFailed(ActionPFSyncFailed instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * The reset and expired managers take the same feature, app state and local state inputs; only
   * the expired manager also receives the subscription. The module factory runs on each call for
   * both.
   */
  private VPNBandWidthResetManager getVPNBandWidthResetManager() {
    return VPNManagerUIModule_ProvideVPNBandwidthResteManagerFactory.provideVPNBandwidthResteManager(vPNManagerUIModule, application, featureManagerProvider.get(), appStateManagerProvider.get(), appLocalStateManagerProvider.get());
  }

  private ActionPFSyncSuccess injectActionPFSyncSuccess(ActionPFSyncSuccess instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  private VPNBandwidthExpiredManager getVPNBandwidthExpiredManager() {
    return VPNManagerUIModule_ProvideVPNBandwidthExpiredManagerFactory.provideVPNBandwidthExpiredManager(vPNManagerUIModule, application, featureManagerProvider.get(), appStateManagerProvider.get(), appLocalStateManagerProvider.get(), subscriptionProvider.get());
  }

  private ActionPdcGetScanResultFetchStatus injectActionPdcGetScanResultFetchStatus(
      ActionPdcGetScanResultFetchStatus instance) {
    ActionPdcGetScanResultFetchStatus_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * Four members are injected here. The module state manager is the only one not taken from a
   * provider field; it comes from getPDCModuleStateManager on each injection.
   */
  private ActionPdcPDCEntitleSyncSuccess injectActionPdcPDCEntitleSyncSuccess(
      ActionPdcPDCEntitleSyncSuccess instance) {
    ActionPdcPDCEntitleSyncSuccess_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    ActionPdcPDCEntitleSyncSuccess_MembersInjector.injectMEntitledFeatures(instance, entitledFeaturesProvider.get());
    ActionPdcPDCEntitleSyncSuccess_MembersInjector.injectMPDCManager(instance, pdcManagerProvider.get());
    ActionPdcPDCEntitleSyncSuccess_MembersInjector.injectMModuleStateManager(instance, getPDCModuleStateManager());
    return instance;
  }

  private ActionPdcScanFailedFetchStatus injectActionPdcScanFailedFetchStatus(
      ActionPdcScanFailedFetchStatus instance) {
    ActionPdcScanFailedFetchStatus_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  /**
   * The access token factory is injected as this action's token provider.
   */
  private ActionRefreshToken injectActionRefreshToken(ActionRefreshToken instance) {
    ActionRefreshToken_MembersInjector.injectTokenProvider(instance, accessTokenFactoryProvider.get());
    return instance;
  }

  /**
   * The clear policy comes from createClearPolicy on each injection rather than from a provider
   * field.
   */
  private ActionResumeDebugMonitoring injectActionResumeDebugMonitoring(
      ActionResumeDebugMonitoring instance) {
    ActionResumeDebugMonitoring_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    ActionResumeDebugMonitoring_MembersInjector.injectMCipherLogger(instance, cipherLoggerProvider.get());
    ActionResumeDebugMonitoring_MembersInjector.injectMClearPolicy(instance, createClearPolicy());
    return instance;
  }

  /**
   * Three members come from providers: the ledger manager, the app state manager and the
   * orchestration factory.
   */
  private ActionSetupOnMigrationFlowAV injectActionSetupOnMigrationFlowAV(
      ActionSetupOnMigrationFlowAV instance) {
    ActionSetupOnMigrationFlowAV_MembersInjector.injectMLedgerManager(instance, ledgerManagerProvider.get());
    ActionSetupOnMigrationFlowAV_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    ActionSetupOnMigrationFlowAV_MembersInjector.injectMOrchestrationFactory(instance, orchestrationFactoryProvider.get());
    return instance;
  }

  /**
   * This is the injection entry point for the application object. All of its member injection is
   * delegated to injectBaseApplication, so the providers must already be assigned when this runs.
   */
  @Override
  public void inject(BaseApplicationWithDagger application) {
    injectBaseApplication(application);
  }

  /**
   * Every subcomponent accessor below creates a new implementation on each call, passing this
   * root. Nothing is cached, so a caller that relies on one subcomponent instance must keep the
   * reference it gets.
   */
  @Override
  public CMUIComponent cmUIComponent() {
    return new CMUIComponentImpl(appComponents);
  }

  @Override
  public VSMUIComponent vsmUIComponent() {
    return new VSMUIComponentImpl(appComponents);
  }

  @Override
  public PDCUIComponent pdcUIComponent() {
    return new PDCUIComponentImpl(appComponents);
  }

  @Override
  public InsuranceRestorationUIComponent insuranceRestorationUIComponent() {
    return new InsuranceRestorationUIComponentImpl(appComponents);
  }

  /**
   * The accessor named eulaActionComponent returns the ActivationComponent implementation.
   */
  @Override
  public ActivationComponent eulaActionComponent() {
    return new ActivationComponentImpl(appComponents);
  }

  @Override
  public OauthComponent oauthComponent() {
    return new OauthComponentImpl(appComponents);
  }

  /**
   * The declared return type is FrameworkComponent, and the implementation returned is
   * LedgerFrameworkComponentImpl.
   */
  @Override
  public FrameworkComponent frameworkComponent() {
    return new LedgerFrameworkComponentImpl(appComponents);
  }

  @Override
  public RootDetectorComponent rootDetectorComponent() {
    return new RootDetectorComponentImpl(appComponents);
  }

  @Override
  public BillingComponent billingComponent() {
    return new BillingComponentImpl(appComponents);
  }

  @Override
  public UpgradeComponent upgradeComponent() {
    return new UpgradeComponentImpl(appComponents);
  }

  @Override
  public SchedulerComponent schedulerComponent() {
    return new SchedulerComponentImpl(appComponents);
  }

  @Override
  public CMComponent cmComponent() {
    return new CMComponentImpl(appComponents);
  }

  @Override
  public VSMComponent vsmComponent() {
    return new VSMComponentImpl(appComponents);
  }

  @Override
  public CSPComponent cspComponent() {
    return new CSPComponentImpl(appComponents);
  }

  @Override
  public DebugComponent debugComponent() {
    return new DebugComponentImpl(appComponents);
  }

  @Override
  public DWSComponent dwsComponent() {
    return new DwsComponentImpl(appComponents);
  }

  @Override
  public GAComponent gaComponent() {
    return new GAComponentImpl(appComponents);
  }

  /**
   * The accessor named mdnComponent returns the MdmComponent implementation.
   */
  @Override
  public MdmComponent mdnComponent() {
    return new MdmComponentImpl(appComponents);
  }

  @Override
  public AnalyticsComponent analyticsComponent() {
    return new AnalyticsComponentImpl(appComponents);
  }

  @Override
  public SettingsComponent settingsComponent() {
    return new SettingsComponentImpl(appComponents);
  }

  @Override
  public PDCComponent pdcComponent() {
    return new PDCComponentImpl(appComponents);
  }

  @Override
  public UserManagementComponent userManagementComponent() {
    return new UserManagementComponentImpl(appComponents);
  }

  @Override
  public VpnComponent vpnComponent() {
    return new VpnComponentImpl(appComponents);
  }

  @Override
  public SBComponent sbComponent() {
    return new SBComponentImpl(appComponents);
  }

  @Override
  public AppBusinessComponent appBusinessComponent() {
    return new AppBusinessComponentImpl(appComponents);
  }

  @Override
  public NGMMessagingComponent ngmMessagingComponent() {
    return new NGMMessagingComponentImpl(appComponents);
  }

  @Override
  public IdentityComponent identityComponent() {
    return new IdentityComponentImpl(appComponents);
  }

  @Override
  public FCMMessagingComponent fcmMessagingComponent() {
    return new FcmMessagingComponentImpl(appComponents);
  }

  @Override
  public NotificationComponent notificationComponent() {
    return new NotificationComponentImpl(appComponents);
  }

  @Override
  public PScoreMessagingComponent pScoreMessagingComponent() {
    return new PScoreMessagingComponentImpl(appComponents);
  }
}
