package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.onboarding.OnBoardingViewModel;
import com.android.mcafee.activation.onboarding.WhatsNewViewModel;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0ViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountViewModel;
import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.app.BaseApplicationWithDagger;
import com.android.mcafee.app.BaseApplicationWithDagger_MembersInjector;
import com.android.mcafee.app.BaseApplication_MembersInjector;
import com.android.mcafee.chains.actions.AnonymousTokenFetchFailed;
import com.android.mcafee.chains.actions.AnonymousTokenFetchSuccess;
import com.android.mcafee.chains.actions.InitializeFailed;
import com.android.mcafee.chains.actions.InitializeSuccess;
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse_MembersInjector;
import com.android.mcafee.chains.onboarding.impl.BackgroundUpgradeFlowChain;
import com.android.mcafee.chains.onboarding.impl.BackgroundUpgradeFlowChain_MembersInjector;
import com.android.mcafee.chains.onboarding.impl.EulaCheckGuardChain;
import com.android.mcafee.chains.onboarding.impl.EulaCheckGuardChain_MembersInjector;
import com.android.mcafee.chains.onboarding.impl.InternetConnectivityCheckChain;
import com.android.mcafee.chains.onboarding.impl.InternetConnectivityCheckChain_MembersInjector;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAccountSuccessFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSDecisionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSInfoFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSIntroductionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeNotificationPermissionSetupScreen;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeSurveyFragment;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.ui.viewmodel.AssetBreachFoundViewModel;
import com.android.mcafee.identity.ui.viewmodel.CreditFreezeLearnMoreBSViewModel;
import com.android.mcafee.identity.ui.viewmodel.IDPSPlusViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityBreachGroupDetailViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingDetailsViewModel;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ledger.storage.LedgerDao;
import com.android.mcafee.navigation.LaunchActivationScreenAction;
import com.android.mcafee.navigation.LaunchActivationScreenAction_MembersInjector;
import com.android.mcafee.notification.AppNotificationManager;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.notification.dagger.AppNotificationModule_ProvideAppNotificationManagerFactory;
import com.android.mcafee.orchestration.OrchestrationFactory;
import com.android.mcafee.orchestration.onboarding.BackgroundMMSToM1AUpgradeOrchestrator;
import com.android.mcafee.orchestration.onboarding.BackgroundMMSToM1AUpgradeOrchestrator_MembersInjector;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.servicediscovery.ServiceDiscovery;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.ui.dashboard.action.AddOpenWifiCardAction;
import com.android.mcafee.ui.dashboard.action.AddOpenWifiCardAction_MembersInjector;
import com.android.mcafee.ui.dashboard.action.BreachPrimaryEmailVerifiedAction;
import com.android.mcafee.ui.dashboard.action.BreachPrimaryEmailVerifiedAction_MembersInjector;
import com.android.mcafee.ui.dashboard.action.BreachesCardAction;
import com.android.mcafee.ui.dashboard.action.BreachesCardAction_MembersInjector;
import com.android.mcafee.ui.dashboard.action.DwsScanNotDoneAction;
import com.android.mcafee.ui.dashboard.action.DwsScanNotDoneAction_MembersInjector;
import com.android.mcafee.ui.dashboard.ruleengine.InitializeRuleEnginePropertiesAction;
import com.android.mcafee.ui.dashboard.ruleengine.InitializeRuleEnginePropertiesAction_MembersInjector;
import com.android.mcafee.ui.dashboard.ruleengine.actions.AddSecureWifiCardAction;
import com.android.mcafee.ui.dashboard.ruleengine.actions.AddSecureWifiCardAction_MembersInjector;
import com.android.mcafee.ui.dashboard.ruleengine.actions.AddUnsafeWifiCardAction;
import com.android.mcafee.ui.dashboard.ruleengine.actions.AddUnsafeWifiCardAction_MembersInjector;
import com.android.mcafee.ui.dashboard.services.ServicesViewModel;
import com.android.mcafee.ui.dashboard.settings.AboutUsViewModel;
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel;
import com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel;
import com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel.MyNotificationsViewModel;
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredViewModel;
import com.android.mcafee.ui.error.ErrorSupportViewModel;
import com.android.mcafee.ui.framework.EULAViewModel;
import com.android.mcafee.ui.framework.PostEULAServicesViewModel;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesViewModel;
import com.android.mcafee.usermanagement.myaccount.viewmodel.AccountBenefitViewModel;
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountSettingsViewModel;
import com.android.mcafee.util.CommonPhoneUtils;
import com.google.gson.Gson;
import com.zenrivio.android.debug.FileLogger;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.android.storage.StorageEncryptor;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributePlanDetailsFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeSubscriptionExpireFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeContactSupportBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringFaqFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditScoreFactorFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeFlowDecisionFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeOneTimePasscodeBottomSheet;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenApi;
import com.zenrivio.oauth.interceptor.EulaTokenInterceptor;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeRemovedBrokersListFragment;
import com.zenrivio.pdc.ui.viewmodel.PDCQuickTourInfoViewModel;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBPreCheckScreen;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBUIPermissionSetupScreen;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBUISBSuccessScreen;
import com.zenrivio.verizon.foundation.providers.VZConfigProvider;
import com.zenrivio.vpn.VPNCellularConnectionManager;
import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vpn.data.VpnDataManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeKillSwitchProgressFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNARNotEnabledScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetup;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager;
import com.zenrivio.vsm.ui.viewmodel.ThreatListViewModel;
import com.zenrivio.vsm.ui.viewmodel.VSMMainScanViewModel;
import com.zenrivio.vsm.ui.viewmodel.VSMSettingsViewModel;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the application-wide object graph. Each inject method fills fields on an instance that was
 * built elsewhere, often by the Android framework, and returns that same instance. The Provider
 * fields are not final, so each must be assigned before any inject method reads it. Calling get()
 * on one that is still null throws NullPointerException.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Each Provider is read with get() at injection time, not when this component is built. A scoped
   * binding hands back its shared instance, and an unscoped one builds a new object on every call.
   */
  private Provider<LedgerManager> ledgerManager;

  private Provider<SupportViewModel> supportViewModel;

  private Provider<VPNManager> vpnManager;

  private Provider<ExternalDependencyProvider> vpnExternalDependencyProvider;

  private Provider<ProductSettings> productSettings;

  private Provider<VpnDataManager> vpnDataManager;

  private Provider<VpnSystemPermissionViewModel> vpnSystemPermissionViewModel;

  private Provider<AppLocalStateManager> appLocalStateManager;

  private Provider<MyNotificationsViewModel> myNotificationsViewModel;

  private Provider<ErrorSupportViewModel> errorSupportViewModel;

  private Provider<OrchestrationFactory> orchestrationFactory;

  private Provider<FeedBackViewModel> feedBackViewModel;

  private Provider<TrialExpiredViewModel> trialExpiredViewModel;

  private Provider<ModuleStateManager> moduleStateManager;

  private Provider<EULAViewModel> eulaViewModel;

  private Provider<PostEULAServicesViewModel> postEulaServicesViewModel;

  private Provider<OnBoardingCreateAccountViewModel> onBoardingCreateAccountViewModelProvider;

  private Provider<OnBoardingCreateAccountAuth0ViewModel> onBoardingCreateAccountAuth0ViewModelProvider;

  private Provider<OnBoardingViewModel> onBoardingViewModelProvider;

  private Provider<PostRegistrationSetUpViewModel> postRegistrationSetUpViewModelProvider;

  /**
   * One of two OkHttpClient providers. They share a type, so each is wired to its own binding, and
   * swapping the two fields would give a caller the wrong client without a type error.
   */
  private Provider<OkHttpClient> auth0OkHttpClientProvider;

  private Provider<WhatsNewViewModel> whatsNewViewModelProvider;

  private Provider<FileLogger.ClearPolicy> clearPolicyFactoryProvider;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<MyAccountSettingsViewModel> myAccountSettingsViewModelProvider;

  private Provider<VPNManagerUI> vpnManagerUIProvider;

  /**
   * Each of these providers yields a factory for a per-fragment subcomponent. The dispatching
   * injector uses these factories to inject fragments that Android creates.
   */
  private Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory>
      childLinkDownloadFragmentFactory;

  private Provider<DWSFragmentModule_ContributeDWSDecisionFragment.DWSDecisionFragmentSubcomponent.Factory>
      dwsDecisionSubcomponentFactory;

  private Provider<CMFragmentModule_ContributeCreditMonitoringFaqFragment.CreditMonitoringFaqFragmentSubcomponent.Factory>
      creditMonitoringFaqFragmentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings.SecureVPNNotificationsFragmentSubcomponent.Factory>
      secureVpnNotificationsFragmentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributeRemovedBrokersListFragment.RemovedBrokersListFragmentSubcomponent.Factory>
      removedBrokersListFragmentFactoryProvider;

  private Provider<StorageEncryptor> storageEncryptorProvider;

  private Provider<VZConfigProvider> vzConfigProvider;

  private Provider<IdentitySettingDetailsViewModel> identitySettingDetailsViewModelProvider;

  private Provider<AccountBenefitViewModel> accountBenefitViewModelProvider;

  private Provider<ServiceDiscovery> serviceDiscoveryProvider;

  private Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory>
      createAppleIdFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeDWSIntroductionFragment.DWSIntroductionFragmentSubcomponent.Factory>
      dwsIntroductionFragmentFactoryProvider;

  private Provider<CMFragmentModule_ContributeCreditMonitoringInfoFragment.CreditMonitoringInfoFragmentSubcomponent.Factory>
      creditMonitoringInfoFragmentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnSetup.VpnSetupSubcomponent.Factory> vpnSetupFragmentFactoryProvider;

  private Provider<SBUIFragmentModule_ContributeSBUIPermissionSetupScreen.SBPermissionSetupFragmentSubcomponent.Factory>
      sbPermissionSetupFragmentFactoryProvider;

  private Provider<EncryptedPreferencesSettings> preferencesSettings;

  private Provider<AboutUsViewModel> aboutUsViewModel;

  private Provider<AssetBreachFoundViewModel> assetBreachFoundViewModelProvider;

  private Provider<VSMMainScanViewModel> vsmMainScanViewModelProvider;

  private Provider<Gson> gsonProvider2;

  private Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory>
      createAppleIdBottomSheetSubcomponentFactory;

  private Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory>
      addAppleIdBottomSheetSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeDWSInfoFragment.DWSInfoFragmentSubcomponent.Factory>
      dwsInfoFragmentFactory;

  private Provider<CMFragmentModule_ContributeCreditScoreFactorFragment.CreditScoreFactorFragmentSubcomponent.Factory>
      creditScoreFactorFragmentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet.VPNBandwidthBottomSheetSubcomponent.Factory>
      vpnBandwidthBottomSheetFactoryProvider;

  private Provider<SBUIFragmentModule_ContributeSBUISBSuccessScreen.SBSuccessFragmentSubcomponent.Factory>
      sbSuccessFragmentFactoryProvider;

  private Provider<ConfigManager> configManager;

  private Provider<VPNCellularConnectionManager> vpnCellularConnectionManager;

  private Provider<IdentityBreachGroupDetailViewModel> identityBreachGroupDetailViewModelProvider;

  private Provider<ThreatListViewModel> threatListViewModelProvider;

  private Provider<EulaTokenInterceptor> eulaTokenInterceptorProvider;

  private Provider<DWSFragmentModule_ContributeDWSAccountSuccessFragment.DWSAccountSuccessFragmentSubcomponent.Factory>
      dwsAccountSuccessFragmentSubcomponentFactory;

  private Provider<CMFragmentModule_ContributeContactSupportBottomSheet.ContactSupportBottomSheetSubcomponent.Factory>
      contactSupportBottomSheetFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVPNARNotEnabledScreen.VPNARNotEnabledScreenSubcomponent.Factory>
      vpnArNotEnabledScreenFactoryProvider;

  private Provider<SBUIFragmentModule_ContributeSBPreCheckScreen.SBPreCheckFragmentSubcomponent.Factory>
      sbPreCheckFragmentFactoryProvider;

  private Provider<AppStateManager> appStateManager;

  private Provider<ServicesViewModel> servicesViewModel;

  private Provider<IDPSPlusViewModel> idpsPlusViewModelProvider;

  private Provider<SchedulerScanManager> schedulerScanManagerProvider;

  /**
   * Second OkHttpClient provider, kept apart from auth0OkHttpClientProvider.
   */
  private Provider<OkHttpClient> okHttpClientSecondProvider;

  private Provider<FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory> supportFragmentFactory;

  private Provider<DWSFragmentModule_ContributeNotificationPermissionSetupScreen.NotificationPermissionSetupScreenSubcomponent.Factory>
      notificationPermissionSetupSubcomponentFactory;

  private Provider<CMFragmentModule_ContributeOneTimePasscodeBottomSheet.OneTimePasscodeBottomSheetSubcomponent.Factory>
      oneTimePasscodeBottomSheetFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeKillSwitchProgressFragment.KillSwitchProgressFragmentSubcomponent.Factory>
      killSwitchProgressFragmentFactoryProvider;

  private Provider<BillingUIFragmentModule_ContributeSubscriptionExpireFragment.SubscriptionExpireFragmentSubcomponent.Factory>
      subscriptionExpireFragmentFactoryProvider;

  private Provider<Boolean> booleanProvider;

  private Provider<SettingsViewModel> settingsViewModel;

  private Provider<CreditFreezeLearnMoreBSViewModel> creditFreezeLearnMoreBsViewModelProvider;

  private Provider<VSMSettingsViewModel> vsmSettingsViewModelProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory>
      myNotificationsFragmentFactory;

  private Provider<DWSFragmentModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.Factory> dwsSurveySubcomponentFactory;

  private Provider<CMFragmentModule_ContributeFlowDecisionFragment.FlowDecisionFragmentSubcomponent.Factory>
      flowDecisionFragmentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment.VpnCellularNetworkConnectionFragmentSubcomponent.Factory>
      vpnCellularNetworkConnectionFragmentFactoryProvider;

  private Provider<BillingUIFragmentModule_ContributePlanDetailsFragment.PlanDetailsFragmentSubcomponent.Factory>
      planDetailsFragmentFactoryProvider;

  private Provider<LedgerDao> ledgerDaoProvider;

  private Provider<ExploreNewFeaturesViewModel> exploreNewFeaturesViewModel;

  private Provider<CreditScoreOverviewViewModel> creditScoreOverviewViewModelProvider;

  private Provider<PDCQuickTourInfoViewModel> pdcQuickTourInfoViewModelProvider;

  private Provider<EulaTokenApi> eulaTokenApiProvider;

  /**
   * Always refers to this same component, so anything holding it reaches these providers and not a
   * copy.
   */
  private final DaggerAppComponents appComponents = this;

  /**
   * Module instances are kept for the component's lifetime and passed as the receiver to static
   * provider methods, as provideAppNotificationManager does with appNotificationModule.
   */
  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  /**
   * Context handed to module provider methods. It is final, so every object provided through it
   * sees the same Application.
   */
  private final Application application;

  private final ModuleStateManagerModule moduleStateManagerModule;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final VPNManagerUIModule vpnManagerUIModule;

  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;

  private final TransUnionModule transUnionModule;

  /**
   * The open, secure and unsafe wifi card actions are injected separately. A field added to one of
   * them does not reach the others.
   */
  private AddOpenWifiCardAction injectAddOpenWifiCardAction(
      AddOpenWifiCardAction instance) {
    AddOpenWifiCardAction_MembersInjector.injectMAppLocalStateManager(instance, appLocalStateManager.get());
    AddOpenWifiCardAction_MembersInjector.injectAppStateManager(instance, appStateManager.get());
    return instance;
  }

  private AddSecureWifiCardAction injectAddSecureWifiCardAction(
      AddSecureWifiCardAction instance) {
    AddSecureWifiCardAction_MembersInjector.injectMAppLocalStateManager(instance, appLocalStateManager.get());
    AddSecureWifiCardAction_MembersInjector.injectAppStateManager(instance, appStateManager.get());
    return instance;
  }

  private AddUnsafeWifiCardAction injectAddUnsafeWifiCardAction(
      AddUnsafeWifiCardAction instance) {
    // Only the local state manager is set here. Unlike the open and secure card actions, this
    // action gets no AppStateManager.
    AddUnsafeWifiCardAction_MembersInjector.injectMAppLocalStateManager(instance, appLocalStateManager.get());
    return instance;
  }

  /**
   * AnonymousTokenFetchFailed, AnonymousTokenFetchSuccess, InitializeFailed and InitializeSuccess
   * all go through the ActionBaseChainResponse injector. That means only the inherited field is
   * set, and a field declared on one of the subclasses needs its own injector call.
   */
  private AnonymousTokenFetchFailed injectAnonymousTokenFetchFailed(
      AnonymousTokenFetchFailed instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

  private AnonymousTokenFetchSuccess injectAnonymousTokenFetchSuccess(
      AnonymousTokenFetchSuccess instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

  private BackgroundMMSToM1AUpgradeOrchestrator injectBackgroundMMSToM1AUpgradeOrchestrator(
      BackgroundMMSToM1AUpgradeOrchestrator instance) {
    BackgroundMMSToM1AUpgradeOrchestrator_MembersInjector.injectMLedgerManager(instance, ledgerManager.get());
    return instance;
  }

  private BackgroundUpgradeFlowChain injectBackgroundUpgradeFlowChain(
      BackgroundUpgradeFlowChain instance) {
    BackgroundUpgradeFlowChain_MembersInjector.injectMOrchestrationFactory(instance, orchestrationFactory.get());
    return instance;
  }

  /**
   * Injects the Application itself, which Android constructs, so its fields stay unset until this
   * method runs.
   */
  private BaseApplicationWithDagger injectBaseApplicationWithDagger(
      BaseApplicationWithDagger instance) {
    // The BaseApplication field is set before the subclass's own field, so superclass members are
    // in place first. Code in the application that runs before this method sees both fields as
    // null.
    BaseApplication_MembersInjector.injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    // Installs the dispatching injector so activities and fragments created later by Android can
    // be injected through the application.
    BaseApplicationWithDagger_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private BreachPrimaryEmailVerifiedAction injectBreachPrimaryEmailVerifiedAction(
      BreachPrimaryEmailVerifiedAction instance) {
    BreachPrimaryEmailVerifiedAction_MembersInjector.injectMAppLocalStateManager(instance, appLocalStateManager.get());
    return instance;
  }

  private BreachesCardAction injectBreachesCardAction(BreachesCardAction instance) {
    BreachesCardAction_MembersInjector.injectMAppLocalStateManager(instance, appLocalStateManager.get());
    return instance;
  }

  private DwsScanNotDoneAction injectDwsScanNotDoneAction(DwsScanNotDoneAction instance) {
    DwsScanNotDoneAction_MembersInjector.injectMAppLocalStateManager(instance, appLocalStateManager.get());
    return instance;
  }

  /**
   * The EULA guard chain and the background upgrade orchestrator both read the ledger through the
   * same ledgerManager provider.
   */
  private EulaCheckGuardChain injectEulaCheckGuardChain(EulaCheckGuardChain instance) {
    EulaCheckGuardChain_MembersInjector.injectMLedgerManager(instance, ledgerManager.get());
    return instance;
  }

  private InitializeFailed injectInitializeFailed(InitializeFailed instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

  /**
   * Only AppStateManager is set. This action gets no AppLocalStateManager, unlike the card
   * actions.
   */
  private InitializeRuleEnginePropertiesAction injectInitializeRuleEnginePropertiesAction(
      InitializeRuleEnginePropertiesAction instance) {
    InitializeRuleEnginePropertiesAction_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

  private InitializeSuccess injectInitializeSuccess(InitializeSuccess instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

  private InternetConnectivityCheckChain injectInternetConnectivityCheckChain(
      InternetConnectivityCheckChain instance) {
    // A new CommonPhoneUtils is created on every call, so each injected chain gets its own
    // instance rather than a shared one.
    InternetConnectivityCheckChain_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
    return instance;
  }

  /**
   * Nothing is cached here, so each call asks the module again. Whether callers share one
   * AppNotificationManager depends only on the module's factory method.
   */
  private AppNotificationManager provideAppNotificationManager() {
    return AppNotificationModule_ProvideAppNotificationManagerFactory.provideAppNotificationManager(appNotificationModule, application);
  }

  /**
   * ProductSettings is set before AppStateManager. Each field comes from its own provider, so the
   * order matters only if one provider's get() depends on the other having been called.
   */
  private LaunchActivationScreenAction injectLaunchActivationScreenAction(
      LaunchActivationScreenAction instance) {
    LaunchActivationScreenAction_MembersInjector.injectProductSettings(instance, productSettings.get());
    LaunchActivationScreenAction_MembersInjector.injectAppStateManager(instance, appStateManager.get());
    return instance;
  }
}
