package com.android.mcafee.dagger;

import android.app.Application;

import com.android.fw.dagger.SecurityModule;
import com.android.fw.dagger.SecurityModule_GetEncryptedPreferencesSettingsFactory;
import com.android.fw.dagger.SecurityModule_GetKeyMaterialFactory;
import com.android.fw.dagger.SecurityModule_GetSecurityServiceFactory;
import com.android.fw.dagger.SecurityModule_GetStorageNameFactory;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.app.PostRegistrationSetupAction;
import com.android.mcafee.app.PostRegistrationSetupAction_MembersInjector;
import com.android.mcafee.devicesync.dagger.DeviceSyncModule;
import com.android.mcafee.entitlement.EntitledFeatures;
import com.android.mcafee.entitlement.dagger.EntitlementModule;
import com.android.mcafee.entitlement.dagger.EntitlementModule_ProvideEntitlementFeatureFactory;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWScanProgressViewModel;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ledger.dagger.LedgerManagerModule;
import com.android.mcafee.ledger.dagger.LedgerManagerModule_GetCacheEnabledFactory;
import com.android.mcafee.ledger.dagger.LedgerManagerModule_GetLedgerDaoFactory;
import com.android.mcafee.ledger.dagger.LedgerManagerModule_GetLedgerManagerFactory;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.orchestration.OrchestrationFactory;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.productsettings.dagger.ProductSettingsModule;
import com.android.mcafee.productsettings.dagger.ProductSettingsModule_ProvideProductSettingsFactory;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.providers.dagger.ConfigManagerModule;
import com.android.mcafee.providers.dagger.ConfigManagerModule_GetConfigManagerFactory;
import com.android.mcafee.providers.dagger.ConfigManagerModule_GetUserInfoProviderFactory;
import com.android.mcafee.purchase.dagger.PurchaseModule;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.ruleengine.AppLocalStateManager_Factory;
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule;
import com.android.mcafee.storage.AppStateManager_Factory;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.subscription.dagger.SubscriptionModule;
import com.android.mcafee.subscription.dagger.SubscriptionModule_ProvideSubscriptionManagerFactory;
import com.android.mcafee.time.dagger.TimeModule;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule;
import com.android.mcafee.upgrade.dagger.UpgradeModule;
import com.android.mcafee.upgrade.dagger.UpgradeModule_ProvideMMSKeyStoreFactory;
import com.google.gson.Gson;
import com.zenrivio.android.debug.CipherLogger;
import com.zenrivio.android.debug.FileLogger;
import com.zenrivio.android.security.store.MMSSecureKeyStore;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeComparePlanFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributePlanDetailsFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributePurchaseCelebrationFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeSubscriptionDetailsFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeSubscriptionExpireFragment;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.ga.dagger.GAManagerModule;
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment;
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment;
import com.zenrivio.ispsdk.dagger.ISPSDKModule;
import com.zenrivio.oauth.auth0.AuthOManager;
import com.zenrivio.oauth.auth0.AuthOManager_Factory;
import com.zenrivio.oauth.auth0.AuthOStorage;
import com.zenrivio.oauth.auth0.AuthOStorage_Factory;
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule_GetOkHttpClientFactory;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule_GetTokenInterceptorFactory;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule_ProvideCustomClaimsManagerFactory;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule;
import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenServiceImpl;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule_GetRefreshTokenServiceImplFactory;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule_ProvideAcessTokenInterceptor$2_oauth_releaseFactory;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule_ProvidesAccessTokenInterceptorImpl$2_oauth_releaseFactory;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule;
import com.zenrivio.oauth.interceptor.RefreshTokenInterceptor;
import com.zenrivio.oauth.providers.OauthConfigProvider;
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule;
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule_GetOauthConfigProviderFactory;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory_Factory;
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_AllThreatResolvedScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ChildOnboardingCompleteFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeMainScanScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeOnboardThreatListScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeScanLocationReqScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeScanOnboardScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeWifiMoreInfoScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_HandlingThreatInfoFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_LocationPermissionSettingsFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_OnboardSuccessScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ScanNoThreatDetailScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ScanSuccessFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_SecurityRisksFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ThreatDetailsBottomSheet;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_WifiThreatBottomSheet;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_WifiThreatConfirmBottomSheet;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.dagger.PDCManagerModule_ProvideGson$3_personal_data_cleaner_releaseFactory;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeEditDOBBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeInProgressBrokersListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCProfileRegistrationFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCScanningFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSettingDetailsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSettingsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePdcSearchViewBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeRemovedBrokersListFragment;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBPreCheckScreen;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBUIPermissionSetupScreen;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBUISBSuccessScreen;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeDisconnectSuccessFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeLocationReminderFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeSafeWifiLandingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeSuggestDisconnectWifi;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiInfoFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiListFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiErrorScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiLocationPermission;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiNotificationSettingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScan;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanLearnMore;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanResultScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanStartScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiSettingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiStartInfoScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule;
import com.zenrivio.verizon.dagger.VZFeaturesModule;
import com.zenrivio.verizon.dagger.VZFeaturesModule_ProvideFeatureManagerFactory;
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vsm.dagger.VSMManagerModule;
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule;
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger component for the application graph. Fields wrapped with DoubleCheck.provider hold one
 * instance for the life of this component; the others call their factory again on every get().
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    /**
     * Only the cipher logger reaches this provider. It is scoped, so the clear policy it is built
     * with is resolved once, when the logger is first requested.
     */
    private Provider<CipherLogger> cipherLoggerProvider;
    private Provider<EntitledFeatures> entitledFeatures;
    /**
     * Scoped. Subscription, the feature manager, the access token factory and
     * injectPostRegistrationSetupAction all share this one LedgerManager.
     */
    private Provider<LedgerManager> ledgerManager;
    private Provider<Subscription> subscription;
    private Provider<BillingUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionLegalFragmentSubcomponent.Factory> subscriptionLegalFragmentSubcomponentFactory;
    private Provider<BillingUIFragmentModule_ContributePurchaseCelebrationFragment.PurchaseCelebrationFragmentSubcomponent.Factory> purchaseCelebrationFragmentSubcomponentFactory;
    private Provider<BillingUIFragmentModule_ContributeComparePlanFragment.ComparePlanFragmentSubcomponent.Factory> comparePlanFragmentSubcomponentFactory;
    private Provider<BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment.ChildSubscriptionExpiredFragmentSubcomponent.Factory> childSubscriptionExpiredFragmentSubcomponentFactory;
    private Provider<FeatureManager> featureManager;
    private Provider<WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent.Factory> safeWifiLandingFragmentSubcomponentFactory;
    private Provider<ProductSettings> productSettings;
    private Provider<UserInfoProvider> userInfoProvider;
    private Provider<AppLocalStateManager> appLocalStateManager;
    private Provider<WifiUIFragmentModule_ContributeWifiScanLearnMore.WiFiScanInfoFragmentSubcomponent.Factory> wiFiScanInfoFragmentSubcomponentFactory;
    private Provider<WifiUIFragmentModule_ContributeWifiLocationPermission.LocationPermissionRequestFragmentSubcomponent.Factory> locationPermissionRequestFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeWifiScan.WifiScanFragmentSubcomponent.Factory> wifiScanFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeWifiStartInfoScreen.WifiScanStartInfoFragmentSubcomponent.Factory> wifiScanStartInfoFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeWifiScanResultScreen.WifiScanResultFragmentSubcomponent.Factory> wifiScanResultFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeWifiSettingScreen.WifiSettingFragmentSubcomponent.Factory> wifiSettingFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeWifiNotificationSettingScreen.WifiNotificationSettingSubcomponent.Factory> wifiNotificationSettingFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeWifiScanStartScreen.WifiScanStartFragmentSubcomponent.Factory> wifiScanStartFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeWifiErrorScreen.WifiErrorFragmentSubcomponent.Factory> wifiErrorFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeLocationReminderFragment.LocationReminderFragmentSubcomponent.Factory> locationReminderFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeSuggestDisconnectWifi.SuggestDisconnectWifiSubcomponent.Factory> suggestDisconnectWifiFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeDisconnectSuccessFragment.DisconnectSuccessFragmentSubcomponent.Factory> disconnectSuccessFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeTrustedWifiListFragment.TrustedWifiListFragmentSubcomponent.Factory> trustedWifiListFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeTrustedWifiInfoFragment.TrustedWifiInfoFragmentSubcomponent.Factory> trustedWifiInfoFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment.TrustedWifiAddToListFragmentSubcomponent.Factory> trustedWifiAddToListFragmentFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet.RemoveTrustedWifiBottomSheetSubcomponent.Factory> removeTrustedWifiBottomSheetFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet.TrustWifiRenameBottomSheetSubcomponent.Factory> trustWifiRenameBottomSheetFactoryProvider;
    private Provider<WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet.TrustedWifiListActionBottomSheetSubcomponent.Factory> trustedWifiListActionBottomSheetFactoryProvider;
    private Provider<WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet.DeviceLocationEnableBottomSheetSubcomponent.Factory> deviceLocationEnableBottomSheetFactoryProvider;
    private Provider<AuthOManager> authOManager;
    private Provider<AccessTokenProvider> accessTokenProvider;
    /**
     * Unscoped. Every get() builds a new RefreshTokenServiceImpl with a fresh OkHttpClient and
     * interceptor chain underneath it.
     */
    private Provider<RefreshTokenServiceImpl> refreshTokenServiceImplProvider;
    private Provider<OauthConfigProvider> oauthConfigProviderProvider;
    private Provider<AccessTokenFactory> accessTokenFactoryProvider;
    /**
     * Unscoped. Each get() asks PDCManagerModule for a new Gson rather than reusing one.
     */
    private Provider<Gson> gsonProvider;
    private Provider<OnBoardingDWScanProgressViewModel> onBoardingDWScanProgressViewModelProvider;
    /**
     * The default policy and the on-enabled-logging policy are both built and passed to
     * clearPolicyFactoryProvider. The choice between them is made there, with appStateManager as
     * input.
     */
    private Provider<FileLogger.ClearPolicy> clearPolicyProvider;
    private Provider<FileLogger.ClearPolicy> clearPolicyOnEnabledLoggingProvider;
    private Provider<FileLogger.ClearPolicy> clearPolicyFactoryProvider;
    /**
     * Scoped. The key store is opened once, on first use, and then shared.
     */
    private Provider<MMSSecureKeyStore> secureKeyStore;
    private Provider<OrchestrationFactory> orchestrationFactory;
    private Provider<AuthOStorage> authOStorage;
    private Provider<RefreshTokenInterceptor> refreshTokenInterceptor;
    /**
     * Used only by the refresh token service. The auth0 custom claims client in
     * auth0OkHttpClientProvider is a separate OkHttpClient with its own interceptor.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Interceptor> interceptorProvider;
    private Provider<OkHttpClient> auth0OkHttpClientProvider;
    private Provider<Auth0CustomClaimsManager> auth0CustomClaimsManagerProvider;

    // Wires the fragment subcomponent factories and the security, ledger, auth and logging providers.
    private void initializeProviders2(ServiceDiscoveryModule serviceDiscoveryModule, SubscriptionModule subscriptionModule, EntitlementModule entitlementModule, DeviceSyncModule deviceSyncModule, ProductSettingsModule productSettingsModule, SecurityModule securityModule, ConfigManagerModule configManagerModule, LedgerManagerModule ledgerManagerModule, AccessTokenProviderModule accessTokenProviderModule, EulaTokenServiceImplModule eulaTokenServiceImplModule, OauthConfigProviderModule oauthConfigProviderModule, RefreshTokenServiceImplModule refreshTokenServiceImplModule, AppNotificationModule appNotificationModule, WifiRoomModule wifiRoomModule, VPNManagerUIModule vpnManagerUIModule, FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule, WifiStateDispatcherModule wifiStateDispatcherModule, DashboardModule dashboardModule, VSMManagerModule vSMManagerModule, PDCManagerModule pDCManagerModule, LoggerModule loggerModule, BackgroundInitModule backgroundInitModule, OrchestrationModule orchestrationModule, VSMUIManagerModule vSMUIManagerModule, ScheduleManagerModule scheduleManagerModule, PurchaseModule purchaseModule, ISPSDKModule iSPSDKModule, GAManagerModule gAManagerModule, ModuleStateManagerModule moduleStateManagerModule, UpgradeModule upgradeModule, RootDetectorProviderModule rootDetectorProviderModule, ConfigProviderModule configProviderModule, Auth0CustomClaimsModule auth0CustomClaimsModule, TimeModule timeModule, TransUnionModule transUnionModule, VZFeaturesModule vZFeaturesModule, VZConfigProviderModule vZConfigProviderModule, Application applicationParam) {
      // The PDC screens come first. Each binding is an anonymous Provider, so a subcomponent
      // factory is not created until Android injection asks for that screen.
      this.noDataBrokerSitesFragmentFactoryProvider = new Provider<PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment.NoDataBrokerSitesFragmentSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment.NoDataBrokerSitesFragmentSubcomponent.Factory get(
            ) {
          // A new factory is returned on every call. Nothing here caches it, so each injection of
          // this screen goes through a fresh factory bound to appComponents.
          return new NoDataBrokerSitesFragmentSubcomponentFactory(appComponents);
        }
      };
      this.pdcProfileRegistrationFragmentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCProfileRegistrationFragment.PDCProfileRegistrationFragmentSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePDCProfileRegistrationFragment.PDCProfileRegistrationFragmentSubcomponent.Factory get(
            ) {
          return new PDCProfileRegistrationFragmentSubcomponentFactory(appComponents);
        }
      };
      this.pdcScanningFragmentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCScanningFragment.PDCScanningFragmentSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePDCScanningFragment.PDCScanningFragmentSubcomponent.Factory get(
            ) {
          return new PDCScanningFragmentSubcomponentFactory(appComponents);
        }
      };
      this.pdcSeeAllBrokersListBottomSheetFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet.PDCSeeAllBrokersListBottomSheetSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet.PDCSeeAllBrokersListBottomSheetSubcomponent.Factory get(
            ) {
          return new PDCSeeAllBrokersListBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.pdcShowAllBrokersListFragmentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment.PDCShowAllBrokersListFragmentSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment.PDCShowAllBrokersListFragmentSubcomponent.Factory get(
            ) {
          return new PDCShowAllBrokersListFragmentSubcomponentFactory(appComponents);
        }
      };
      this.pdcBrokerSiteDetailsFragmentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment.PDCBrokerSiteDetailsFragmentSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment.PDCBrokerSiteDetailsFragmentSubcomponent.Factory get(
            ) {
          return new PDCBrokerSiteDetailsFragmentSubcomponentFactory(appComponents);
        }
      };
      this.pdcSettingsFragmentSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCSettingsFragment.PDCSettingsFragmentSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePDCSettingsFragment.PDCSettingsFragmentSubcomponent.Factory get(
            ) {
          return new PDCSettingsFragmentSubcomponentFactory(appComponents);
        }
      };
      this.pdcSettingDetailsFragmentSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCSettingDetailsFragment.PDCSettingDetailsFragmentSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePDCSettingDetailsFragment.PDCSettingDetailsFragmentSubcomponent.Factory get(
            ) {
          return new PDCSettingDetailsFragmentSubcomponentFactory(appComponents);
        }
      };
      this.pdcProfileDetailsMoreOptionsBottomSheetFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet.PDCProfileDetailsMoreOptionsBottomSheetSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet.PDCProfileDetailsMoreOptionsBottomSheetSubcomponent.Factory get(
            ) {
          return new PDCProfileDetailsMoreOptionsBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.addOrEditNameBottomSheetSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet.AddOrEditNameBottomSheetSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet.AddOrEditNameBottomSheetSubcomponent.Factory get(
            ) {
          return new AddOrEditNameBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.editDOBBottomSheetSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributeEditDOBBottomSheet.EditDOBBottomSheetSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributeEditDOBBottomSheet.EditDOBBottomSheetSubcomponent.Factory get(
            ) {
          return new EditDOBBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.addOrEditEmailBottomSheetSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet.AddOrEditEmailBottomSheetSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet.AddOrEditEmailBottomSheetSubcomponent.Factory get(
            ) {
          return new AddOrEditEmailBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.addOrEditPhoneNumberBottomSheetSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet.AddOrEditPhoneNumberBottomSheetSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet.AddOrEditPhoneNumberBottomSheetSubcomponent.Factory get(
            ) {
          return new AddOrEditPhoneNumberBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.addOrEditLocationBottomSheetSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet.AddOrEditLocationBottomSheetSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet.AddOrEditLocationBottomSheetSubcomponent.Factory get(
            ) {
          return new AddOrEditLocationBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.pdcRemoveItemBottomSheetSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet.PDCRemoveItemBottomSheetSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet.PDCRemoveItemBottomSheetSubcomponent.Factory get(
            ) {
          return new PDCRemoveItemBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.pdcSearchViewBottomSheetSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePdcSearchViewBottomSheet.PdcSearchViewBottomSheetSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributePdcSearchViewBottomSheet.PdcSearchViewBottomSheetSubcomponent.Factory get(
            ) {
          return new PdcSearchViewBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.inProgressBrokersListFragmentSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributeInProgressBrokersListFragment.InProgressBrokersListFragmentSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributeInProgressBrokersListFragment.InProgressBrokersListFragmentSubcomponent.Factory get(
            ) {
          return new InProgressBrokersListFragmentSubcomponentFactory(appComponents);
        }
      };
      this.removedBrokersListFragmentFactoryProvider = new Provider<PDCUIFragmentModule_ContributeRemovedBrokersListFragment.RemovedBrokersListFragmentSubcomponent.Factory>() {
        @Override
        public PDCUIFragmentModule_ContributeRemovedBrokersListFragment.RemovedBrokersListFragmentSubcomponent.Factory get(
            ) {
          return new RemovedBrokersListFragmentFactory(appComponents);
        }
      };
      // Safe browsing screens follow the same lazy, one-factory-per-get() pattern as the PDC
      // screens above.
      this.sbPermissionSetupFragmentFactoryProvider = new Provider<SBUIFragmentModule_ContributeSBUIPermissionSetupScreen.SBPermissionSetupFragmentSubcomponent.Factory>() {
        @Override
        public SBUIFragmentModule_ContributeSBUIPermissionSetupScreen.SBPermissionSetupFragmentSubcomponent.Factory get(
            ) {
          return new SBPermissionSetupFragmentFactory(appComponents);
        }
      };
      this.sbSuccessFragmentFactoryProvider = new Provider<SBUIFragmentModule_ContributeSBUISBSuccessScreen.SBSuccessFragmentSubcomponent.Factory>() {
        @Override
        public SBUIFragmentModule_ContributeSBUISBSuccessScreen.SBSuccessFragmentSubcomponent.Factory get(
            ) {
          return new SBSuccessFragmentFactory(appComponents);
        }
      };
      this.sbPreCheckFragmentFactoryProvider = new Provider<SBUIFragmentModule_ContributeSBPreCheckScreen.SBPreCheckFragmentSubcomponent.Factory>() {
        @Override
        public SBUIFragmentModule_ContributeSBPreCheckScreen.SBPreCheckFragmentSubcomponent.Factory get(
            ) {
          return new SBPreCheckFragmentFactory(appComponents);
        }
      };
      // Billing screens start here.
      this.subscriptionExpireFragmentFactoryProvider = new Provider<BillingUIFragmentModule_ContributeSubscriptionExpireFragment.SubscriptionExpireFragmentSubcomponent.Factory>() {
        @Override
        public BillingUIFragmentModule_ContributeSubscriptionExpireFragment.SubscriptionExpireFragmentSubcomponent.Factory get(
            ) {
          return new SubscriptionExpireFragmentFactory(appComponents);
        }
      };
      this.planDetailsFragmentFactoryProvider = new Provider<BillingUIFragmentModule_ContributePlanDetailsFragment.PlanDetailsFragmentSubcomponent.Factory>() {
        @Override
        public BillingUIFragmentModule_ContributePlanDetailsFragment.PlanDetailsFragmentSubcomponent.Factory get(
            ) {
          return new PlanDetailsFragmentFactory(appComponents);
        }
      };
      // The binding key is ContributeSubscriptionDetailsFragment, but the factory built is
      // SubscriptionLegalFragmentFactory. This is a different screen from the
      // SubscriptionDetailsFragmentSubcomponent bound by InsuranceRestorationUIFragmentModule
      // further down.
      this.subscriptionLegalFragmentSubcomponentFactory = new Provider<BillingUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionLegalFragmentSubcomponent.Factory>() {
        @Override
        public BillingUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionLegalFragmentSubcomponent.Factory get(
            ) {
          return new SubscriptionLegalFragmentFactory(appComponents);
        }
      };
      this.purchaseCelebrationFragmentSubcomponentFactory = new Provider<BillingUIFragmentModule_ContributePurchaseCelebrationFragment.PurchaseCelebrationFragmentSubcomponent.Factory>() {
        @Override
        public BillingUIFragmentModule_ContributePurchaseCelebrationFragment.PurchaseCelebrationFragmentSubcomponent.Factory get(
            ) {
          return new PurchaseCelebrationFragmentFactory(appComponents);
        }
      };
      this.comparePlanFragmentSubcomponentFactory = new Provider<BillingUIFragmentModule_ContributeComparePlanFragment.ComparePlanFragmentSubcomponent.Factory>() {
        @Override
        public BillingUIFragmentModule_ContributeComparePlanFragment.ComparePlanFragmentSubcomponent.Factory get(
            ) {
          return new ComparePlanFragmentFactory(appComponents);
        }
      };
      this.childSubscriptionExpiredFragmentSubcomponentFactory = new Provider<BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment.ChildSubscriptionExpiredFragmentSubcomponent.Factory>() {
        @Override
        public BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment.ChildSubscriptionExpiredFragmentSubcomponent.Factory get(
            ) {
          return new ChildSubscriptionExpiredFragmentFactory(appComponents);
        }
      };
      // Safe Wi-Fi screens and bottom sheets start here.
      this.safeWifiLandingFragmentSubcomponentFactory = new Provider<WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent.Factory get(
            ) {
          return new SafeWifiLandingFragmentFactory(appComponents);
        }
      };
      this.wiFiScanInfoFragmentSubcomponentFactory = new Provider<WifiUIFragmentModule_ContributeWifiScanLearnMore.WiFiScanInfoFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeWifiScanLearnMore.WiFiScanInfoFragmentSubcomponent.Factory get(
            ) {
          return new WiFiScanInfoFragmentFactory(appComponents);
        }
      };
      this.locationPermissionRequestFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeWifiLocationPermission.LocationPermissionRequestFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeWifiLocationPermission.LocationPermissionRequestFragmentSubcomponent.Factory get(
            ) {
          return new LocationPermissionRequestFragmentFactory(appComponents);
        }
      };
      this.wifiScanFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeWifiScan.WifiScanFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeWifiScan.WifiScanFragmentSubcomponent.Factory get(
            ) {
          return new WifiScanFragmentFactory(appComponents);
        }
      };
      this.wifiScanStartInfoFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeWifiStartInfoScreen.WifiScanStartInfoFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeWifiStartInfoScreen.WifiScanStartInfoFragmentSubcomponent.Factory get(
            ) {
          return new WifiScanStartInfoFragmentFactory(appComponents);
        }
      };
      this.wifiScanResultFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeWifiScanResultScreen.WifiScanResultFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeWifiScanResultScreen.WifiScanResultFragmentSubcomponent.Factory get(
            ) {
          return new WifiScanResultFragmentFactory(appComponents);
        }
      };
      this.wifiSettingFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeWifiSettingScreen.WifiSettingFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeWifiSettingScreen.WifiSettingFragmentSubcomponent.Factory get(
            ) {
          return new WifiSettingFragmentFactory(appComponents);
        }
      };
      this.wifiNotificationSettingFactoryProvider = new Provider<WifiUIFragmentModule_ContributeWifiNotificationSettingScreen.WifiNotificationSettingSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeWifiNotificationSettingScreen.WifiNotificationSettingSubcomponent.Factory get(
            ) {
          return new WifiNotificationSettingFactory(appComponents);
        }
      };
      this.wifiScanStartFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeWifiScanStartScreen.WifiScanStartFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeWifiScanStartScreen.WifiScanStartFragmentSubcomponent.Factory get(
            ) {
          return new WifiScanStartFragmentFactory(appComponents);
        }
      };
      this.wifiErrorFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeWifiErrorScreen.WifiErrorFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeWifiErrorScreen.WifiErrorFragmentSubcomponent.Factory get(
            ) {
          return new WifiErrorFragmentFactory(appComponents);
        }
      };
      this.locationReminderFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeLocationReminderFragment.LocationReminderFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeLocationReminderFragment.LocationReminderFragmentSubcomponent.Factory get(
            ) {
          return new LocationReminderFragmentFactory(appComponents);
        }
      };
      this.suggestDisconnectWifiFactoryProvider = new Provider<WifiUIFragmentModule_ContributeSuggestDisconnectWifi.SuggestDisconnectWifiSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeSuggestDisconnectWifi.SuggestDisconnectWifiSubcomponent.Factory get(
            ) {
          return new SuggestDisconnectWifiFactory(appComponents);
        }
      };
      this.disconnectSuccessFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeDisconnectSuccessFragment.DisconnectSuccessFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeDisconnectSuccessFragment.DisconnectSuccessFragmentSubcomponent.Factory get(
            ) {
          return new DisconnectSuccessFragmentFactory(appComponents);
        }
      };
      this.trustedWifiListFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeTrustedWifiListFragment.TrustedWifiListFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeTrustedWifiListFragment.TrustedWifiListFragmentSubcomponent.Factory get(
            ) {
          return new TrustedWifiListFragmentFactory(appComponents);
        }
      };
      this.trustedWifiInfoFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeTrustedWifiInfoFragment.TrustedWifiInfoFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeTrustedWifiInfoFragment.TrustedWifiInfoFragmentSubcomponent.Factory get(
            ) {
          return new TrustedWifiInfoFragmentFactory(appComponents);
        }
      };
      this.trustedWifiAddToListFragmentFactoryProvider = new Provider<WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment.TrustedWifiAddToListFragmentSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment.TrustedWifiAddToListFragmentSubcomponent.Factory get(
            ) {
          return new TrustedWifiAddToListFragmentFactory(appComponents);
        }
      };
      this.removeTrustedWifiBottomSheetFactoryProvider = new Provider<WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet.RemoveTrustedWifiBottomSheetSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet.RemoveTrustedWifiBottomSheetSubcomponent.Factory get(
            ) {
          return new RemoveTrustedWifiBottomSheetFactory(appComponents);
        }
      };
      this.trustWifiRenameBottomSheetFactoryProvider = new Provider<WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet.TrustWifiRenameBottomSheetSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet.TrustWifiRenameBottomSheetSubcomponent.Factory get(
            ) {
          return new TrustWifiRenameBottomSheetFactory(appComponents);
        }
      };
      this.trustedWifiListActionBottomSheetFactoryProvider = new Provider<WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet.TrustedWifiListActionBottomSheetSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet.TrustedWifiListActionBottomSheetSubcomponent.Factory get(
            ) {
          return new TrustedWifiListActionBottomSheetFactory(appComponents);
        }
      };
      this.deviceLocationEnableBottomSheetFactoryProvider = new Provider<WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet.DeviceLocationEnableBottomSheetSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet.DeviceLocationEnableBottomSheetSubcomponent.Factory get(
            ) {
          return new DeviceLocationEnableBottomSheetFactory(appComponents);
        }
      };
      this.unsafeWifiConfirmationBottomSheetFactoryProvider = new Provider<WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet.UnsafeWifiConfirmationBottomSheetSubcomponent.Factory>() {
        @Override
        public WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet.UnsafeWifiConfirmationBottomSheetSubcomponent.Factory get(
            ) {
          return new UnsafeWifiConfirmationBottomSheetFactory(appComponents);
        }
      };
      // Onboarding scan screens start here.
      this.scanLocationRequestFragmentFactoryProvider = new Provider<OnboardUIFragmentModule_ContributeScanLocationReqScreen.ScanLocationRequestFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_ContributeScanLocationReqScreen.ScanLocationRequestFragmentSubcomponent.Factory get(
            ) {
          return new ScanLocationRequestFragmentSubcomponentFactory(appComponents);
        }
      };
      this.scanFragmentFactoryProvider = new Provider<OnboardUIFragmentModule_ContributeScanOnboardScreen.ScanFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_ContributeScanOnboardScreen.ScanFragmentSubcomponent.Factory get(
            ) {
          return new ScanFragmentSubcomponentFactory(appComponents);
        }
      };
      this.mainScanFragmentFactoryProvider = new Provider<OnboardUIFragmentModule_ContributeMainScanScreen.MainScanFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_ContributeMainScanScreen.MainScanFragmentSubcomponent.Factory get(
            ) {
          return new MainScanFragmentSubcomponentFactory(appComponents);
        }
      };
      this.wifiSystemMoreInfoFragmentFactoryProvider = new Provider<OnboardUIFragmentModule_ContributeWifiMoreInfoScreen.WifiSystemMoreInfoFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_ContributeWifiMoreInfoScreen.WifiSystemMoreInfoFragmentSubcomponent.Factory get(
            ) {
          return new WifiSystemMoreInfoFragmentSubcomponentFactory(appComponents);
        }
      };
      this.onboardThreatListFragmentFactoryProvider = new Provider<OnboardUIFragmentModule_ContributeOnboardThreatListScreen.OnboardThreatListFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_ContributeOnboardThreatListScreen.OnboardThreatListFragmentSubcomponent.Factory get(
            ) {
          return new OnboardThreatListFragmentSubcomponentFactory(appComponents);
        }
      };
      this.allThreatResolvedSuccessFragmentFactoryProvider = new Provider<OnboardUIFragmentModule_AllThreatResolvedScreen.AllthreatResolvedSuccessFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_AllThreatResolvedScreen.AllthreatResolvedSuccessFragmentSubcomponent.Factory get(
            ) {
          return new AllthreatResolvedSuccessFragmentSubcomponentFactory(appComponents);
        }
      };
      this.childOnboardingCompleteFragmentFactoryProvider = new Provider<OnboardUIFragmentModule_ChildOnboardingCompleteFragment.ChildOnboardingCompleteFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_ChildOnboardingCompleteFragment.ChildOnboardingCompleteFragmentSubcomponent.Factory get(
            ) {
          return new ChildOnboardingCompleteFragmentSubcomponentFactory(appComponents);
        }
      };
      this.threatDetailsBottomSheetFactoryProvider = new Provider<OnboardUIFragmentModule_ThreatDetailsBottomSheet.ThreatDetailsBottomSheetSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_ThreatDetailsBottomSheet.ThreatDetailsBottomSheetSubcomponent.Factory get(
            ) {
          return new ThreatDetailsBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.securityRisksFragmentFactoryProvider = new Provider<OnboardUIFragmentModule_SecurityRisksFragment.SecurityRisksFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_SecurityRisksFragment.SecurityRisksFragmentSubcomponent.Factory get(
            ) {
          return new SecurityRisksFragmentSubcomponentFactory(appComponents);
        }
      };
      this.scanSuccessFragmentFactoryProvider = new Provider<OnboardUIFragmentModule_ScanSuccessFragment.ScanSuccessFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_ScanSuccessFragment.ScanSuccessFragmentSubcomponent.Factory get(
            ) {
          return new ScanSuccessFragmentSubcomponentFactory(appComponents);
        }
      };
      this.scanNoThreatDetailScreenSubcomponentFactoryProvider = new Provider<OnboardUIFragmentModule_ScanNoThreatDetailScreen.ScanNoThreatDetailScreenSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_ScanNoThreatDetailScreen.ScanNoThreatDetailScreenSubcomponent.Factory get(
            ) {
          return new ScanNoThreatDetailScreenSubcomponentFactory(appComponents);
        }
      };
      this.onboardSuccessFragmentSubcomponentFactoryProvider = new Provider<OnboardUIFragmentModule_OnboardSuccessScreen.OnboardSuccessFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_OnboardSuccessScreen.OnboardSuccessFragmentSubcomponent.Factory get(
            ) {
          return new OnboardSuccessFragmentSubcomponentFactory(appComponents);
        }
      };
      this.handlingThreatInfoFragmentSubcomponentFactoryProvider = new Provider<OnboardUIFragmentModule_HandlingThreatInfoFragment.HandlingThreatInfoFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_HandlingThreatInfoFragment.HandlingThreatInfoFragmentSubcomponent.Factory get(
            ) {
          return new HandlingThreatInfoFragmentSubcomponentFactory(appComponents);
        }
      };
      this.wifiThreatConfirmBottomSheetSubcomponentFactoryProvider = new Provider<OnboardUIFragmentModule_WifiThreatConfirmBottomSheet.WifiThreatConfirmBottomSheetSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_WifiThreatConfirmBottomSheet.WifiThreatConfirmBottomSheetSubcomponent.Factory get(
            ) {
          return new WifiThreatConfirmBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.wifiThreatBottomSheetSubcomponentFactoryProvider = new Provider<OnboardUIFragmentModule_WifiThreatBottomSheet.WifiThreatBottomSheetSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_WifiThreatBottomSheet.WifiThreatBottomSheetSubcomponent.Factory get(
            ) {
          return new WifiThreatBottomSheetSubcomponentFactory(appComponents);
        }
      };
      this.locationPermissionSettingsFragmentSubcomponentFactoryProvider = new Provider<OnboardUIFragmentModule_LocationPermissionSettingsFragment.LocationPermissionSettingsFragmentSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_LocationPermissionSettingsFragment.LocationPermissionSettingsFragmentSubcomponent.Factory get(
            ) {
          return new LocationPermissionSettingsFragmentSubcomponentFactory(appComponents);
        }
      };
      this.vzWifiBasicUserUpgradeBottomSheetSubcomponentFactoryProvider = new Provider<OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet.VZWifiBasicUserUpgradeBottomSheetSubcomponent.Factory>() {
        @Override
        public OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet.VZWifiBasicUserUpgradeBottomSheetSubcomponent.Factory get(
            ) {
          return new VZWifiBasicUserUpgradeBottomSheetSubcomponentFactory(appComponents);
        }
      };
      // Identity restoration and insurance screens. This SubscriptionDetailsFragment key belongs
      // to InsuranceRestorationUIFragmentModule, not to the billing module above, so the two
      // entries do not collide.
      this.subscriptionDetailsFragmentSubcomponentFactoryProvider = new Provider<InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.Factory>() {
        @Override
        public InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.Factory get(
            ) {
          return new SubscriptionDetailsFragmentSubcomponentFactory(appComponents);
        }
      };
      this.identityRestorationInsuranceFragmentSubcomponentFactoryProvider = new Provider<InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment.IdentityRestorationInsuranceFragmentSubcomponent.Factory>() {
        @Override
        public InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment.IdentityRestorationInsuranceFragmentSubcomponent.Factory get(
            ) {
          return new IdentityRestorationInsuranceFragmentSubcomponentFactory(appComponents);
        }
      };
      // Unscoped. The storage name is recomputed on each get(), but its only consumer is the
      // scoped preferencesSettings, so in practice it is read once.
      this.stringProvider = SecurityModule_GetStorageNameFactory.create(securityModule);
      // Unscoped key material. It is consumed only by the scoped storageEncryptorProvider, so it
      // is fetched when the encryptor is first built and not again.
      this.secondStringProvider = SecurityModule_GetKeyMaterialFactory.create(securityModule, applicationProvider);
      // The encryptor must be assigned before preferencesSettings, because the encrypted
      // preferences factory captures this provider.
      this.storageEncryptorProvider = DoubleCheck.provider(SecurityModule_GetSecurityServiceFactory.create(securityModule, applicationProvider, secondStringProvider));
      // Encrypted preferences are the root of most state below. configManager and appStateManager
      // read through this single scoped instance.
      this.preferencesSettings = DoubleCheck.provider(SecurityModule_GetEncryptedPreferencesSettingsFactory.create(securityModule, applicationProvider, stringProvider, storageEncryptorProvider));
      // Needs preferencesSettings already assigned. Later lines capture configManager for product
      // settings, user info, auth and OAuth config.
      this.configManager = DoubleCheck.provider(ConfigManagerModule_GetConfigManagerFactory.create(configManagerModule, applicationProvider, preferencesSettings));
      // appStateManager is captured by most of the providers that follow. It has to stay above all
      // of them.
      this.appStateManager = DoubleCheck.provider(AppStateManager_Factory.create(preferencesSettings, configManager));
      // Unscoped flag. It is read when the scoped ledger DAO is first built, so changing it later
      // has no effect on the DAO already created.
      this.booleanProvider = LedgerManagerModule_GetCacheEnabledFactory.create(ledgerManagerModule);
      // Scoped. A single DAO is shared by the one LedgerManager built on the next line.
      this.ledgerDaoProvider = DoubleCheck.provider(LedgerManagerModule_GetLedgerDaoFactory.create(ledgerManagerModule, applicationProvider, booleanProvider));
      this.ledgerManager = DoubleCheck.provider(LedgerManagerModule_GetLedgerManagerFactory.create(ledgerManagerModule, ledgerDaoProvider));
      // Must follow both appStateManager and ledgerManager, since both are captured here.
      this.subscription = DoubleCheck.provider(SubscriptionModule_ProvideSubscriptionManagerFactory.create(subscriptionModule, appStateManager, ledgerManager));
      // Depends on subscription, so it must come after it. Reordering these two would pass a null
      // provider to the feature manager factory.
      this.featureManager = DoubleCheck.provider(VZFeaturesModule_ProvideFeatureManagerFactory.create(vZFeaturesModule, appStateManager, subscription, ledgerManager));
      // Product settings need appStateManager and configManager. They must precede
      // userInfoProvider and accessTokenFactoryProvider, which both capture them.
      this.productSettings = DoubleCheck.provider(ProductSettingsModule_ProvideProductSettingsFactory.create(productSettingsModule, appStateManager, configManager));
      this.userInfoProvider = DoubleCheck.provider(ConfigManagerModule_GetUserInfoProviderFactory.create(configManagerModule, applicationProvider, configManager, productSettings));
      // No dependencies are passed. The scoped instance is created on first use and shared after
      // that.
      this.appLocalStateManager = DoubleCheck.provider(AppLocalStateManager_Factory.create());
      this.secureKeyStore = DoubleCheck.provider(UpgradeModule_ProvideMMSKeyStoreFactory.create(upgradeModule, applicationProvider));
      // Scoped orchestration factory, built from the application and appStateManager only.
      this.orchestrationFactory = DoubleCheck.provider(OrchestrationModule_GetOrchestrationFactoryFactory.create(orchestrationModule, applicationProvider, appStateManager));
      // authOStorage must be assigned before authOManager, which captures it.
      this.authOStorage = DoubleCheck.provider(AuthOStorage_Factory.create(appStateManager));
      // Scoped. The same AuthOManager backs both the auth0 token interceptor and the access token
      // factory.
      this.authOManager = DoubleCheck.provider(AuthOManager_Factory.create(configManager, authOStorage, userInfoProvider, appStateManager));
      // The next three lines form the refresh token HTTP chain: access token provider, then the
      // interceptor that uses it, then the client that installs the interceptor. None is scoped,
      // so each get() at the end of the chain rebuilds all three.
      this.accessTokenProvider = RefreshTokenServiceImplModule_ProvidesAccessTokenInterceptorImpl$2_oauth_releaseFactory.create(refreshTokenServiceImplModule, appStateManager);
      this.refreshTokenInterceptor = RefreshTokenServiceImplModule_ProvideAcessTokenInterceptor$2_oauth_releaseFactory.create(refreshTokenServiceImplModule, accessTokenProvider, appStateManager);
      this.okHttpClientProvider = RefreshTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory.create(refreshTokenServiceImplModule, refreshTokenInterceptor);
      // Scoped OAuth config. It is assigned before both the refresh token service and the custom
      // claims manager, which share this instance.
      this.oauthConfigProviderProvider = DoubleCheck.provider(OauthConfigProviderModule_GetOauthConfigProviderFactory.create(oauthConfigProviderModule, configManager));
      // Needs okHttpClientProvider and oauthConfigProviderProvider already set. Those two were
      // assigned on separate lines and are both required before this one.
      this.refreshTokenServiceImplProvider = RefreshTokenServiceImplModule_GetRefreshTokenServiceImplFactory.create(refreshTokenServiceImplModule, okHttpClientProvider, appStateManager, configManager, oauthConfigProviderProvider);
      // The token interceptor for auth0 custom claims calls depends on authOManager. It must
      // therefore come after authOManager's assignment.
      this.interceptorProvider = Auth0CustomClaimsModule_GetTokenInterceptorFactory.create(auth0CustomClaimsModule, authOManager, appStateManager);
      // Second OkHttpClient, separate from okHttpClientProvider. It carries only the custom claims
      // interceptor.
      this.auth0OkHttpClientProvider = Auth0CustomClaimsModule_GetOkHttpClientFactory.create(auth0CustomClaimsModule, applicationProvider, interceptorProvider);
      // Unscoped claims manager. Its only consumer here is the scoped access token factory, so it
      // is built once through that path.
      this.auth0CustomClaimsManagerProvider = Auth0CustomClaimsModule_ProvideCustomClaimsManagerFactory.create(auth0CustomClaimsModule, auth0OkHttpClientProvider, appStateManager, oauthConfigProviderProvider);
      // The last auth provider. It captures the refresh token service, the claims manager,
      // ledgerManager and productSettings, so every one of those has to be assigned above this
      // line.
      this.accessTokenFactoryProvider = DoubleCheck.provider(AccessTokenFactory_Factory.create(appStateManager, authOManager, (Provider) refreshTokenServiceImplProvider, auth0CustomClaimsManagerProvider, ledgerManager, applicationProvider, productSettings));
      // Default log clear policy, unscoped.
      this.clearPolicyProvider = LoggerModule_GetDefaultClearPolicyFactory.create(loggerModule);
      // Alternative clear policy for when logging is enabled, also unscoped.
      this.clearPolicyOnEnabledLoggingProvider = LoggerModule_GetClearPolicyOnEnabledLoggingFactory.create(loggerModule);
      // Both candidate policies must be assigned before this line, because the factory captures
      // them together with appStateManager.
      this.clearPolicyFactoryProvider = LoggerModule_GetClearPolicyFactory.create(loggerModule, appStateManager, clearPolicyProvider, clearPolicyOnEnabledLoggingProvider);
      // Scoped cipher logger. The clear policy is taken from clearPolicyFactoryProvider once, when
      // the logger is first created.
      this.cipherLoggerProvider = DoubleCheck.provider(LoggerModule_GetCipherFactory.create(loggerModule, applicationProvider, clearPolicyFactoryProvider));
      // Entitled features depend only on appStateManager. They are scoped, so they are created
      // once.
      this.entitledFeatures = DoubleCheck.provider(EntitlementModule_ProvideEntitlementFeatureFactory.create(entitlementModule, appStateManager));
      this.gsonProvider = PDCManagerModule_ProvideGson$3_personal_data_cleaner_releaseFactory.create(pDCManagerModule);
    }

    /**
     * Member injection for PostRegistrationSetupAction. It must run only after
     * initializeProviders2 has assigned ledgerManager; before that the field is null and get()
     * fails.
     */
    private PostRegistrationSetupAction injectPostRegistrationSetupAction(
        PostRegistrationSetupAction instance) {
      // get() on the scoped provider returns the shared LedgerManager and creates it on first
      // call, along with the ledger DAO beneath it.
      PostRegistrationSetupAction_MembersInjector.injectMLedgerManager(instance, ledgerManager.get());
      return instance;
    }
}
