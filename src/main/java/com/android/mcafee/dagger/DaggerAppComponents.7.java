package com.android.mcafee.dagger;

import android.app.Application;

import com.android.fw.dagger.SecurityModule;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_Contribute;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeCreateAccountPrimer;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeLicenseCheckFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccount;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingFlowFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingWelcomeFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributePostRegistrationSetUpFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionIntro;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyIspErrorFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeWelcomeFragment;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.devicesync.dagger.DeviceSyncModule;
import com.android.mcafee.entitlement.dagger.EntitlementModule;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddIdentityBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBasicUpgradeFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBreachesEmailsListBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeChangePasswordHelpFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAccountSuccessFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachCountProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachesScanProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSDecisionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSInfoFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSIntroductionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSMoreHelpFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIDPSPlusFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachDetailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityFixSuccessFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityNotificationsSettings;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityPrivacyDisclosure;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityProtectionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingDetailsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeNotificationPermissionSetupScreen;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWClean;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWTrouble;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWVerificationFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOtpVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePersonalInfoMonitorFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveAssetBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveItemBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeSurveyFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.dagger.LedgerManagerModule;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.productsettings.dagger.ProductSettingsModule;
import com.android.mcafee.providers.dagger.ConfigManagerModule;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment;
import com.android.mcafee.purchase.dagger.PurchaseModule;
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.dagger.SubscriptionModule;
import com.android.mcafee.time.dagger.TimeModule;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule;
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenEx1Action;
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenEx1Action_MembersInjector;
import com.android.mcafee.upgrade.dagger.UpgradeModule;
import com.google.gson.Gson;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.ga.dagger.GAManagerModule;
import com.zenrivio.ispsdk.dagger.ISPSDKModule;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule;
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule;
import com.zenrivio.verizon.dagger.VZFeaturesModule;
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vsm.dagger.VSMManagerModule;
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule;
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Root component for the app. It holds a Provider for each activity, fragment and bottom-sheet
 * subcomponent factory, plus a few shared objects such as the Application and the
 * BackgroundInitializer. If a Provider field is read before initialize assigns it, the field is
 * still null and calling get() on it throws a NullPointerException.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Each subcomponent-factory field here is assigned once in initialize. The Provider type
   * declared on the field must match the type argument of the anonymous Provider stored there, so
   * renaming or retyping one means changing both.
   */
  private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory> newBreachesFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent.Factory> onBoardingDWVerificationFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory> addressedBreachesFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent.Factory> basicUpgradeFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory> noInternetFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent.Factory> addEmailBottomSheetSubcomponentFactory;

  private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory> errorSupportFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent.Factory> dwsBreachCountScanProgressFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent.Factory> dwsBreachesScanProgressFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory> feedbackNegativeConfirmationFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent.Factory> onBoardingMonitoredEmailFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory> trialExpiredFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent.Factory> identitySettingsFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory> eulaFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet.StrongPasswordTipsBottomSheetSubcomponent.Factory> strongPasswordTipsBottomSheetSubcomponentFactory;

  private Provider<FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory> postEulaServicesFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeIdentityNotificationsSettings.IdentityProtectionNotificationsSettingsSubcomponent.Factory> identityProtectionNotificationsSettingsSubcomponentFactory;

  private Provider<FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory> troubleshootFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment.IdentityMoniterEmailsListFragmentSubcomponent.Factory> identityMoniterEmailsListFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory> whatsNewFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent.Factory> removeItemBottomSheetSubcomponentFactory;

  private Provider<FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory> appRatingReviewDialogFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet.ResolvedBreachDetailsBottomSheetSubcomponent.Factory> resolvedBreachDetailsBottomSheetSubcomponentFactory;

  private Provider<FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory> appRatingDialogFragmentSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeBreachesEmailsListBottomSheet.BreachesEmailsListBottomSheetSubcomponent.Factory> breachesEmailsListBottomSheetFactoryProvider;

  private Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory> vpnProtectionBottomSheetSubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet.IdentityBreachLearnMoreBottomSheetSubcomponent.Factory> identityBreachLearnMoreBottomSheetSubcomponentFactory;

  private Provider<FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory> pScoreEducationBottomSheetFactoryProvider;

  private Provider<DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet.BreachHashPwdInfoBottomSheetSubcomponent.Factory> breachHashPwdInfoBottomSheetSubcomponentFactory;

  private Provider<FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory> arNotEnabledScreenFactoryProvider;

  private Provider<DWSFragmentModule_ContributeOtpVerificationBottomSheet.OtpVerificationBottomSheetSubcomponent.Factory> otpVerificationBottomSheetSubcomponentFactory;

  private Provider<FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory> notificationPermissionFragmentFactoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<com.android.mcafee.identity.providers.ConfigProviderImpl> identityConfigProvider;

  /**
   * Assigned inside the argument list of the BackgroundInitModule factory call in initialize. It
   * therefore holds the same InstanceFactory, and so the same Application, that the background
   * initializer is built from.
   */
  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so every get() returns the one BackgroundInitializer built on the
   * first call, and it is not built before that call.
   */
  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<AppStateManager> appStateManager;

  /**
   * Wires the component's providers and must run once, before any provider field is read. Calling
   * it a second time would store a new DoubleCheck, and the next get() would build a second
   * BackgroundInitializer. Only the first statement touches a module right away. Every other
   * statement only stores an anonymous Provider whose factory is made when asked for, so the order
   * of those assignments does not change what gets built.
   */
  private void initialize(final ServiceDiscoveryModule serviceDiscoveryModule, final SubscriptionModule subscriptionModule, final EntitlementModule entitlementModule, final DeviceSyncModule deviceSyncModule, final ProductSettingsModule productSettingsModule, final SecurityModule securityModule, final ConfigManagerModule configManagerModule, final LedgerManagerModule ledgerManagerModule, final AccessTokenProviderModule accessTokenProviderModule, final EulaTokenServiceImplModule eulaTokenServiceImplModule, final OauthConfigProviderModule oauthConfigProviderModule, final RefreshTokenServiceImplModule refreshTokenServiceImplModule, final AppNotificationModule appNotificationModule, final WifiRoomModule wifiRoomModule, final VPNManagerUIModule vpnManagerUIModule, final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule, final WifiStateDispatcherModule wifiStateDispatcherModule, final DashboardModule dashboardModule, final VSMManagerModule vsmManagerModule, final PDCManagerModule pdcManagerModule, final LoggerModule loggerModule, final BackgroundInitModule backgroundInitModule, final OrchestrationModule orchestrationModule, final VSMUIManagerModule vsmUIManagerModule, final ScheduleManagerModule scheduleManagerModule, final PurchaseModule purchaseModule, final ISPSDKModule ispsdkModule, final GAManagerModule gaManagerModule, final ModuleStateManagerModule moduleStateManagerModule, final UpgradeModule upgradeModule, final RootDetectorProviderModule rootDetectorProviderModule, final ConfigProviderModule configProviderModule, final Auth0CustomClaimsModule auth0CustomClaimsModule, final TimeModule timeModule, final TransUnionModule transUnionModule, final VZFeaturesModule vzFeaturesModule, final VZConfigProviderModule vzConfigProviderModule, final Application applicationParam) {
    // The inline assignment sets applicationProvider before its value is passed to
    // BackgroundInitModule_GetBackgroundInitializerFactory.create, so the field and the
    // initializer factory share one InstanceFactory. DoubleCheck makes the initializer lazy and
    // cached: nothing is constructed here. The first get() builds the instance that every later
    // caller receives, injectMoveToNextScreenAction included. DoubleCheck also locks around that
    // first creation, so two threads asking at once still end up with a single instance.
    this.backgroundInitializerProvider = DoubleCheck.provider(BackgroundInitModule_GetBackgroundInitializerFactory.create(backgroundInitModule, applicationProvider = InstanceFactory.<Application>create(applicationParam)));
    // None of these anonymous Providers caches its result; each get() allocates a new factory. For
    // example, two get() calls on baseActivitySubcomponentFactory give two distinct factory
    // objects. Two calls on backgroundInitializerProvider give the same object.
    this.baseActivitySubcomponentFactory = new Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory get() {
        // DaggerAppComponents.this.appComponents is read when get() runs, not when initialize
        // runs. A factory requested later therefore receives whatever that field holds at request
        // time.
        return new BaseActivitySubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    // The Factory nested in FragmentModule_ContributeSplashFragment is
    // VZPreSplashFragmentSubcomponent.Factory, so the field name and the subcomponent name differ.
    // Look this entry up by its type, not by the word splash in the field name.
    this.splashFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory get() {
        return new VZPreSplashFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dashboardFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory get() {
        return new DashboardFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.aboutUsFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory get() {
        return new AboutUsFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.servicesFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory get() {
        return new ServicesFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.settingsFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
        return new SettingsFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.exploreNewFeaturesFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory get(
          ) {
        return new ExploreNewFeaturesFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.childLinkDownloadFragmentFactory = new Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory get(
          ) {
        return new ChildLinkDownloadFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.createAppleIdFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory get(
          ) {
        return new CreateAppleIdFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.addAppleIdBottomSheetSubcomponentFactory = new Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory get(
          ) {
        return new AddAppleIdBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.createAppleIdBottomSheetSubcomponentFactory = new Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory get(
          ) {
        return new CreateAppleIdBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.supportFragmentFactory = new Provider<FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory get(
          ) {
        return new SupportFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.myNotificationsFragmentFactory = new Provider<FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory get(
          ) {
        return new MyNotificationsFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.newBreachesFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory get(
          ) {
        return new NewBreachesFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.addressedBreachesFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory get(
          ) {
        return new AddressedBreachesFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.noInternetFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory get(
          ) {
        return new NoInternetFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.errorSupportFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory get(
          ) {
        return new ErrorSupportFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.feedbackFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory get(
          ) {
        return new FeedbackFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.feedbackNegativeConfirmationFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory get(
          ) {
        return new FeedbackNegativeConfirmationFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.trialExpiredFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory get(
          ) {
        return new TrialExpiredFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.eulaFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory get() {
        return new EULAFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.postEulaServicesFragmentSubcomponentFactory = new Provider<FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory get(
          ) {
        return new PostEulaServicesFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.troubleshootFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory get(
          ) {
        return new TroubleshootFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.whatsNewFragmentSubcomponentFactory = new Provider<FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory get(
          ) {
        return new WhatsNewFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.appRatingReviewDialogFragmentSubcomponentFactory = new Provider<FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory get(
          ) {
        return new AppRatingReviewDialogFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.appRatingDialogFragmentSubcomponentFactory = new Provider<FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory get(
          ) {
        return new AppRatingDialogFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.vpnProtectionBottomSheetSubcomponentFactory = new Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory get(
          ) {
        return new VPNProtectionBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.pScoreEducationBottomSheetFactoryProvider = new Provider<FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory get(
          ) {
        return new PScoreEducationBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.arNotEnabledScreenFactoryProvider = new Provider<FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory get(
          ) {
        return new ARNotEnabledScreenSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.notificationPermissionFragmentFactoryProvider = new Provider<FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory get(
          ) {
        return new NotificationPermissionFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    // From here the Providers cover the screens contributed by ActivationFragmentModule. They
    // follow the same pattern as those above: no caching, and appComponents is read on each get().
    this.welcomeFragmentSubcomponentFactory = new Provider<ActivationFragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory get(
          ) {
        return new WelcomeFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.onBoardingCreateAccountFactoryProvider = new Provider<ActivationFragmentModule_ContributeOnBoardingCreateAccount.OnBoardingCreateAccountSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeOnBoardingCreateAccount.OnBoardingCreateAccountSubcomponent.Factory get(
          ) {
        return new OnBoardingCreateAccountSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.onBoardingCreateAccountAuth0FactoryProvider = new Provider<ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0.OnBoardingCreateAccountAuth0Subcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0.OnBoardingCreateAccountAuth0Subcomponent.Factory get(
          ) {
        return new OnBoardingCreateAccountAuth0SubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.onBoardingFlowFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributeOnBoardingFlowFragment.OnBoardingFlowFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeOnBoardingFlowFragment.OnBoardingFlowFragmentSubcomponent.Factory get(
          ) {
        return new OnBoardingFlowFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.onBoardingWelcomeFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributeOnBoardingWelcomeFragment.OnBoardingWelcomeFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeOnBoardingWelcomeFragment.OnBoardingWelcomeFragmentSubcomponent.Factory get(
          ) {
        return new OnBoardingWelcomeFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.quickTourLearnMoreBottomSheetFactoryProvider = new Provider<ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet.QuickTourLearnMoreBottomSheetSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet.QuickTourLearnMoreBottomSheetSubcomponent.Factory get(
          ) {
        return new QuickTourLearnMoreBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.eulaCspServicesErrorSupportFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment.EulaCSPServicesErrorSupportFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment.EulaCSPServicesErrorSupportFragmentSubcomponent.Factory get(
          ) {
        return new EulaCSPServicesErrorSupportFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.postRegistrationSetUpFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributePostRegistrationSetUpFragment.PostRegistrationSetUpFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributePostRegistrationSetUpFragment.PostRegistrationSetUpFragmentSubcomponent.Factory get(
          ) {
        return new PostRegistrationSetUpFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.subscriptionIntroFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributeSubscriptionIntro.SubscriptionIntroSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeSubscriptionIntro.SubscriptionIntroSubcomponent.Factory get(
          ) {
        return new SubscriptionIntroSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.subscriptionLearnMoreFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment.SubscriptionLearnMoreFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment.SubscriptionLearnMoreFragmentSubcomponent.Factory get(
          ) {
        // The factory class returned here drops the Fragment part of the subcomponent name.
        // Several activation and DWS entries below shorten their names the same way, for example
        // LicenseCheckSubcomponentFactory and DWSMainSubcomponentFactory. Match them by the
        // Factory interface they implement rather than by name.
        return new SubscriptionLearnMoreSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.licenseVerifiedCelebrationBottomSheetFactoryProvider = new Provider<ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet.LicenseVerifiedCelebrationBottomSheetSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet.LicenseVerifiedCelebrationBottomSheetSubcomponent.Factory get(
          ) {
        return new LicenseVerifiedCelebrationSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.licenseCheckFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributeLicenseCheckFragment.LicenseCheckFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeLicenseCheckFragment.LicenseCheckFragmentSubcomponent.Factory get(
          ) {
        return new LicenseCheckSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.phoneNumberVerificationIntroFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment.PhoneNumberVerificationIntroFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment.PhoneNumberVerificationIntroFragmentSubcomponent.Factory get(
          ) {
        return new PhoneNumberVerificationIntroSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.sendPhoneNumberBottomSheetFactoryProvider = new Provider<ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet.SendPhoneNumberBottomSheetSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet.SendPhoneNumberBottomSheetSubcomponent.Factory get(
          ) {
        return new SendPhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.verifyPhoneNumberBottomSheetFactoryProvider = new Provider<ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberBottomSheetSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberBottomSheetSubcomponent.Factory get(
          ) {
        return new VerifyPhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.verifyIspSubscriptionFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment.VerifyIspSubscriptionFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment.VerifyIspSubscriptionFragmentSubcomponent.Factory get(
          ) {
        return new VerifyIspSubscriptionSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.createAccountPrimerFactoryProvider = new Provider<ActivationFragmentModule_ContributeCreateAccountPrimer.CreateAccountPrimerSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeCreateAccountPrimer.CreateAccountPrimerSubcomponent.Factory get(
          ) {
        return new CreateAccountPrimerSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.verifyIspErrorFragmentFactoryProvider = new Provider<ActivationFragmentModule_ContributeVerifyIspErrorFragment.VerifyIspErrorFragmentSubcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_ContributeVerifyIspErrorFragment.VerifyIspErrorFragmentSubcomponent.Factory get(
          ) {
        return new VerifyIspErrorSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    // The module class here is named only ActivationFragmentModule_Contribute. Its nested
    // SubscriptionIntroEx1Subcomponent is a separate type from the SubscriptionIntroSubcomponent a
    // few entries above, so both factories exist side by side and neither replaces the other.
    this.subscriptionIntroEx1SubcomponentFactoryProvider = new Provider<ActivationFragmentModule_Contribute.SubscriptionIntroEx1Subcomponent.Factory>() {
      @Override
      public ActivationFragmentModule_Contribute.SubscriptionIntroEx1Subcomponent.Factory get() {
        return new SubscriptionIntroEx1SubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    // The two protection-score screens come from ProtectionScoreFragmentModule, a module separate
    // from FragmentModule and ActivationFragmentModule.
    this.protectionScoreGainedBottomSheetSubcomponentFactory = new Provider<ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet.ProtectionScoreGainedBottomSheetSubcomponent.Factory>() {
      @Override
      public ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet.ProtectionScoreGainedBottomSheetSubcomponent.Factory get(
          ) {
        return new ProtectionScoreGainedBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.protectionScoreInfoFragmentSubcomponentFactory = new Provider<ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment.PSInfoFragmentSubcomponent.Factory>() {
      @Override
      public ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment.PSInfoFragmentSubcomponent.Factory get(
          ) {
        return new PSInfoSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    // From here to the end of initialize, every Provider belongs to DWSFragmentModule.
    this.onBoardingDWCleanSubcomponentFactory = new Provider<DWSFragmentModule_ContributeOnBoardingDWClean.OnBoardingDWCleanSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeOnBoardingDWClean.OnBoardingDWCleanSubcomponent.Factory get(
          ) {
        return new OnBoardingDWCleanSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.onBoardingDWTroubleSubcomponentFactory = new Provider<DWSFragmentModule_ContributeOnBoardingDWTrouble.OnBoardingDWTroubleSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeOnBoardingDWTrouble.OnBoardingDWTroubleSubcomponent.Factory get(
          ) {
        return new OnBoardingDWTroubleSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    // The module method is ContributePersonalInfoMonitorFragment, while the subcomponent and
    // factory are named DWSMain. All three refer to the one entry stored in
    // dwsMainFragmentSubcomponentFactory.
    this.dwsMainFragmentSubcomponentFactory = new Provider<DWSFragmentModule_ContributePersonalInfoMonitorFragment.DWSMainFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributePersonalInfoMonitorFragment.DWSMainFragmentSubcomponent.Factory get(
          ) {
        return new DWSMainSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityBreachFragmentSubcomponentFactoryProvider = new Provider<DWSFragmentModule_ContributeIdentityBreachFragment.IdentityBreachFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityBreachFragment.IdentityBreachFragmentSubcomponent.Factory get(
          ) {
        return new IdentityBreachSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityBreachDetailFragmentFactory = new Provider<DWSFragmentModule_ContributeIdentityBreachDetailFragment.IdentityBreachDetailFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityBreachDetailFragment.IdentityBreachDetailFragmentSubcomponent.Factory get(
          ) {
        return new IdentityBreachDetailSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsMoreHelpFragmentSubcomponentFactoryProvider = new Provider<DWSFragmentModule_ContributeDWSMoreHelpFragment.DWSMoreHelpFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeDWSMoreHelpFragment.DWSMoreHelpFragmentSubcomponent.Factory get(
          ) {
        return new DWSMoreHelpSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.changePasswordHelpFragmentFactory = new Provider<DWSFragmentModule_ContributeChangePasswordHelpFragment.ChangePasswordHelpFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeChangePasswordHelpFragment.ChangePasswordHelpFragmentSubcomponent.Factory get(
          ) {
        return new ChangePasswordHelpSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityFixSuccessFragmentFactory = new Provider<DWSFragmentModule_ContributeIdentityFixSuccessFragment.IdentityFixSuccessFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityFixSuccessFragment.IdentityFixSuccessFragmentSubcomponent.Factory get(
          ) {
        return new IdentityFixSuccessSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsDecisionSubcomponentFactory = new Provider<DWSFragmentModule_ContributeDWSDecisionFragment.DWSDecisionFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeDWSDecisionFragment.DWSDecisionFragmentSubcomponent.Factory get(
          ) {
        return new DWSDecisionSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsIntroductionFragmentFactoryProvider = new Provider<DWSFragmentModule_ContributeDWSIntroductionFragment.DWSIntroductionFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeDWSIntroductionFragment.DWSIntroductionFragmentSubcomponent.Factory get(
          ) {
        return new DWSIntroductionSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsInfoFragmentFactory = new Provider<DWSFragmentModule_ContributeDWSInfoFragment.DWSInfoFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeDWSInfoFragment.DWSInfoFragmentSubcomponent.Factory get(
          ) {
        return new DWSInfoSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsAccountSuccessFragmentSubcomponentFactory = new Provider<DWSFragmentModule_ContributeDWSAccountSuccessFragment.DWSAccountSuccessFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeDWSAccountSuccessFragment.DWSAccountSuccessFragmentSubcomponent.Factory get(
          ) {
        return new DWSAccountSuccessSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.notificationPermissionSetupSubcomponentFactory = new Provider<DWSFragmentModule_ContributeNotificationPermissionSetupScreen.NotificationPermissionSetupScreenSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeNotificationPermissionSetupScreen.NotificationPermissionSetupScreenSubcomponent.Factory get(
          ) {
        return new NotificationPermissionSetupSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsSurveySubcomponentFactory = new Provider<DWSFragmentModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.Factory get(
          ) {
        return new SurveySubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    // This field and the DWS fields below that are declared at the top of the class are assigned
    // here. The declared Provider type there must stay identical to the anonymous type here.
    this.onBoardingDWVerificationFragmentSubcomponentFactory = new Provider<DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent.Factory get(
          ) {
        return new OnBoardingDWVerificationSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.basicUpgradeFragmentSubcomponentFactory = new Provider<DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent.Factory get(
          ) {
        return new BasicUpgradeSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.addEmailBottomSheetSubcomponentFactory = new Provider<DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent.Factory get(
          ) {
        return new AddEmailBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsBreachCountScanProgressFragmentSubcomponentFactory = new Provider<DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent.Factory get(
          ) {
        return new DWSBreachCountProgressSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsBreachesScanProgressFragmentSubcomponentFactory = new Provider<DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent.Factory get(
          ) {
        return new DWSBreachesScanProgressFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.onBoardingMonitoredEmailFragmentSubcomponentFactory = new Provider<DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent.Factory get(
          ) {
        return new OnBoardingMonitoredEmailFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identitySettingsFragmentSubcomponentFactory = new Provider<DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent.Factory get(
          ) {
        return new IdentitySettingsFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.strongPasswordTipsBottomSheetSubcomponentFactory = new Provider<DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet.StrongPasswordTipsBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet.StrongPasswordTipsBottomSheetSubcomponent.Factory get(
          ) {
        return new StrongPasswordTipsBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityProtectionNotificationsSettingsSubcomponentFactory = new Provider<DWSFragmentModule_ContributeIdentityNotificationsSettings.IdentityProtectionNotificationsSettingsSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityNotificationsSettings.IdentityProtectionNotificationsSettingsSubcomponent.Factory get(
          ) {
        return new IdentityProtectionNotificationsSettingsSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityMoniterEmailsListFragmentSubcomponentFactory = new Provider<DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment.IdentityMoniterEmailsListFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment.IdentityMoniterEmailsListFragmentSubcomponent.Factory get(
          ) {
        return new IdentityMoniterEmailsListFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.removeItemBottomSheetSubcomponentFactory = new Provider<DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent.Factory get(
          ) {
        return new RemoveItemBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.resolvedBreachDetailsBottomSheetSubcomponentFactory = new Provider<DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet.ResolvedBreachDetailsBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet.ResolvedBreachDetailsBottomSheetSubcomponent.Factory get(
          ) {
        return new ResolvedBreachDetailsBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.breachesEmailsListBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeBreachesEmailsListBottomSheet.BreachesEmailsListBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeBreachesEmailsListBottomSheet.BreachesEmailsListBottomSheetSubcomponent.Factory get(
          ) {
        return new BreachesEmailsListBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityBreachLearnMoreBottomSheetSubcomponentFactory = new Provider<DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet.IdentityBreachLearnMoreBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet.IdentityBreachLearnMoreBottomSheetSubcomponent.Factory get(
          ) {
        return new IdentityBreachLearnMoreBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.breachHashPwdInfoBottomSheetSubcomponentFactory = new Provider<DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet.BreachHashPwdInfoBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet.BreachHashPwdInfoBottomSheetSubcomponent.Factory get(
          ) {
        return new BreachHashPwdInfoBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.otpVerificationBottomSheetSubcomponentFactory = new Provider<DWSFragmentModule_ContributeOtpVerificationBottomSheet.OtpVerificationBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeOtpVerificationBottomSheet.OtpVerificationBottomSheetSubcomponent.Factory get(
          ) {
        return new OtpVerificationBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityTextNotificationBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet.IdentityTextNotificationBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet.IdentityTextNotificationBottomSheetSubcomponent.Factory get(
          ) {
        return new IdentityTextNotificationBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityPrivacyDisclosureSubcomponentFactory = new Provider<DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent.Factory get(
          ) {
        return new IdentityPrivacyDisclosureSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsAddPhoneNumberBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet.DWSAddPhoneNumberBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet.DWSAddPhoneNumberBottomSheetSubcomponent.Factory get(
          ) {
        return new DWSAddPhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.phoneNumberVerificationBottomSheetSubcomponentFactory = new Provider<DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent.Factory get(
          ) {
        return new PhoneNumberVerificationBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityAddPhoneNumberSuccessBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet.IdentityAddPhoneNumberSuccessBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet.IdentityAddPhoneNumberSuccessBottomSheetSubcomponent.Factory get(
          ) {
        return new IdentityAddPhoneNumberSuccessBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.addPhoneNumberFragmentFactoryProvider = new Provider<DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment.AddPhoneNumberFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment.AddPhoneNumberFragmentSubcomponent.Factory get(
          ) {
        return new AddPhoneNumberFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    // ContributeIdentityProtectionFragment yields IdentityProtectionAddAssetFragmentSubcomponent.
    // The module method name and the subcomponent name differ, but they are one entry.
    this.identityProtectionAddAssetFragmentFactoryProvider = new Provider<DWSFragmentModule_ContributeIdentityProtectionFragment.IdentityProtectionAddAssetFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityProtectionFragment.IdentityProtectionAddAssetFragmentSubcomponent.Factory get(
          ) {
        return new IdentityProtectionAddAssetFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.addIdentityBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeAddIdentityBottomSheet.AddIdentityBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeAddIdentityBottomSheet.AddIdentityBottomSheetSubcomponent.Factory get(
          ) {
        return new AddIdentityBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identitySettingDetailsFragmentFactoryProvider = new Provider<DWSFragmentModule_ContributeIdentitySettingDetailsFragment.IdentitySettingDetailsFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentitySettingDetailsFragment.IdentitySettingDetailsFragmentSubcomponent.Factory get(
          ) {
        return new IdentitySettingDetailsFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.assetBreachFoundFragmentFactoryProvider = new Provider<DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment.AssetBreachFoundFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment.AssetBreachFoundFragmentSubcomponent.Factory get(
          ) {
        return new AssetBreachFoundFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.removeAssetBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeRemoveAssetBottomSheet.RemoveAssetBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeRemoveAssetBottomSheet.RemoveAssetBottomSheetSubcomponent.Factory get(
          ) {
        return new RemoveAssetBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.identityBreachGroupDetailFragmentFactoryProvider = new Provider<DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment.IdentityBreachGroupDetailFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment.IdentityBreachGroupDetailFragmentSubcomponent.Factory get(
          ) {
        return new IdentityBreachGroupDetailFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.idpsPlusFragmentFactoryProvider = new Provider<DWSFragmentModule_ContributeIDPSPlusFragment.IDPSPlusFragmentSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeIDPSPlusFragment.IDPSPlusFragmentSubcomponent.Factory get(
          ) {
        return new IDPSPlusFragmentSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.dwsCountryListSelectionBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet.DWSCountryListSelectionBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet.DWSCountryListSelectionBottomSheetSubcomponent.Factory get(
          ) {
        return new DWSCountryListSelectionBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.markAsAddressedDialogBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet.MarkAsAddressedDialogBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet.MarkAsAddressedDialogBottomSheetSubcomponent.Factory get(
          ) {
        return new MarkAsAddressedDialogBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.updatePrimaryEmailBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet.UpdatePrimaryEmailBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet.UpdatePrimaryEmailBottomSheetSubcomponent.Factory get(
          ) {
        return new UpdatePrimaryEmailBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
    this.listOfPrimaryEmailBottomSheetFactoryProvider = new Provider<DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet.ListOfPrimaryEmailBottomSheetSubcomponent.Factory>() {
      @Override
      public DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet.ListOfPrimaryEmailBottomSheetSubcomponent.Factory get(
          ) {
        return new ListOfPrimaryEmailBottomSheetSubcomponentFactory(DaggerAppComponents.this.appComponents);
      }
    };
  }

  /**
   * Sets the two members that OnBoardingMoveToNextScreenEx1Action needs on an object built
   * elsewhere. It returns that same instance rather than a copy, so callers can chain. Call it
   * only after initialize; before that backgroundInitializerProvider is null and the first
   * statement throws.
   */
  private OnBoardingMoveToNextScreenEx1Action injectMoveToNextScreenAction(
      OnBoardingMoveToNextScreenEx1Action instance) {
    // Hands over the shared BackgroundInitializer. Every action injected through here receives the
    // same object because the provider is DoubleCheck-wrapped. If no one has asked for the
    // initializer yet, this call is the one that constructs it, and the construction cost is paid
    // here.
    OnBoardingMoveToNextScreenEx1Action_MembersInjector.injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    // Runs after the initializer has been set. If appStateManager.get() throws, the instance has
    // already received its BackgroundInitializer but not its AppStateManager, and it is not
    // returned.
    OnBoardingMoveToNextScreenEx1Action_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

}
