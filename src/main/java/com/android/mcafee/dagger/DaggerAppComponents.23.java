package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.csp.action.CSPInitOnSplashCompleteAction;
import com.zenrivio.csp.action.CSPInitOnSplashCompleteAction_MembersInjector;
import com.zenrivio.csp.action.GetCSPTokensAction;
import com.zenrivio.csp.action.GetCSPTokensAction_MembersInjector;
import com.zenrivio.csp.action.InitServiceDiscoveryAction;
import com.zenrivio.csp.action.InitServiceDiscoveryAction_MembersInjector;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.dagger.CSPComponent;
import com.zenrivio.csp.services.CSPManager;
import com.zenrivio.csp.services.CSPSDManager;
import com.zenrivio.csp.services.CSPTokenManager;
import com.zenrivio.csp.services.dagger.CSPManagerModule;
import com.zenrivio.csp.services.dagger.CSPManagerModule_ProvideCSPClientBuilderFactory;
import com.zenrivio.csp.services.dagger.CSPManagerModule_ProvideExternalDataProviderFactory;
import com.zenrivio.dagger.MdmComponent;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.securityscancontrol.SecurityScanControl;
import com.zenrivio.securityscancontrol.SecurityScanControl_MembersInjector;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.VpnConnectionRulesManager;
import com.zenrivio.vpn.action.ActionAppUpgradeVPN;
import com.zenrivio.vpn.action.ActionAppUpgradeVPN_MembersInjector;
import com.zenrivio.vpn.action.ActionBandwidthScheduler;
import com.zenrivio.vpn.action.ActionBandwidthScheduler_MembersInjector;
import com.zenrivio.vpn.action.ActionCellularNetworkChange;
import com.zenrivio.vpn.action.ActionCellularNetworkChange_MembersInjector;
import com.zenrivio.vpn.action.ActionFetchApplicationsList;
import com.zenrivio.vpn.action.ActionFetchApplicationsList_MembersInjector;
import com.zenrivio.vpn.action.ActionInitializeVPN;
import com.zenrivio.vpn.action.ActionInitializeVPN_MembersInjector;
import com.zenrivio.vpn.action.ActionRestartVPN;
import com.zenrivio.vpn.action.ActionRestartVPN_MembersInjector;
import com.zenrivio.vpn.action.ActionUninitializeVPN;
import com.zenrivio.vpn.action.ActionUninitializeVPN_MembersInjector;
import com.zenrivio.vpn.action.ActionUnregisterVPN;
import com.zenrivio.vpn.action.ActionUnregisterVPN_MembersInjector;
import com.zenrivio.vpn.action.ApplyVpnRulesOnWifiConnected;
import com.zenrivio.vpn.action.ApplyVpnRulesOnWifiConnected_MembersInjector;
import com.zenrivio.vpn.action.OpenWifiDetectedVpnAction;
import com.zenrivio.vpn.action.OpenWifiDetectedVpnAction_MembersInjector;
import com.zenrivio.vpn.action.SafeWifiDetectedVpnAction;
import com.zenrivio.vpn.action.SafeWifiDetectedVpnAction_MembersInjector;
import com.zenrivio.vpn.action.SafeWifiNotificationCAAction;
import com.zenrivio.vpn.action.SafeWifiNotificationCAAction_MembersInjector;
import com.zenrivio.vpn.action.UnsafeWifiDetectedVpnAction;
import com.zenrivio.vpn.action.UnsafeWifiDetectedVpnAction_MembersInjector;
import com.zenrivio.vpn.action.UpdateFilterPodAction;
import com.zenrivio.vpn.action.UpdateFilterPodAction_MembersInjector;
import com.zenrivio.vpn.action.VPNBandwidthExpireAction;
import com.zenrivio.vpn.action.VPNBandwidthExpireAction_MembersInjector;
import com.zenrivio.vpn.action.VPNBandwidthResetAction;
import com.zenrivio.vpn.action.VPNBandwidthResetAction_MembersInjector;
import com.zenrivio.vpn.action.VPNPermissionRevokedAction;
import com.zenrivio.vpn.action.VPNPermissionRevokedAction_MembersInjector;
import com.zenrivio.vpn.action.VpnDataUsage;
import com.zenrivio.vpn.action.VpnDataUsage_MembersInjector;
import com.zenrivio.vpn.action.VpnUserProfile;
import com.zenrivio.vpn.action.VpnUserProfile_MembersInjector;
import com.zenrivio.vpn.action.WifiDisconnectAction;
import com.zenrivio.vpn.action.WifiDisconnectAction_MembersInjector;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule_ProvideAllAppsManagerFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vpn.dagger.VpnComponent;
import com.zenrivio.vpn.data.VpnDataManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn.scheduler.action.ActionOnBandwidthResetScheduledTaskTriggered;
import com.zenrivio.vpn.scheduler.action.ActionOnBandwidthResetScheduledTaskTriggered_MembersInjector;
import com.zenrivio.wifi.ActionInitWifi;
import com.zenrivio.wifi.ActionStopWifi;
import com.zenrivio.wifi.ActionStopWifi_MembersInjector;
import com.zenrivio.wifi.WiFiStateDispatcher;
import com.zenrivio.wifi.WifiServiceHandler;
import com.zenrivio.wifi.WifiServiceHandler_MembersInjector;
import com.zenrivio.wifi.dagger.WifiComponent;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/*
 * Generated dependency graph of the app. Its subcomponent implementations inject
 * the VPN, Wi-Fi, CSP and security scan actions.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * These provider and subcomponent-factory fields are not final, unlike the module fields below.
   * Code that reads them depends on them having been assigned before use.
   */
  private Provider<Application> applicationProvider;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactory;

  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory> exploreNewFeaturesFragmentSubcomponentFactory;

  private Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory> childLinkDownloadFragmentFactory;

  private Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory> createAppleIdFragmentSubcomponentFactory;

  /**
   * Self reference handed to each subcomponent constructor so nested classes reach the parent's
   * providers through one named field.
   */
  private final DaggerAppComponents appComponents = this;

  /**
   * Final module fields must be assigned during construction and never change afterwards. Every
   * subcomponent sees the same module instances.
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
   * Wi-Fi subcomponent. It is static and keeps an explicit reference to the parent graph, so every
   * dependency comes from the parent's providers and the subcomponent holds no bindings of its
   * own.
   */
  private static final class WifiComponentImpl implements WifiComponent {
    private final DaggerAppComponents appComponents;

    private ActionStopWifi injectActionStopWifi(ActionStopWifi wifi) {
      ActionStopWifi_MembersInjector.injectFeatureManager(wifi, (FeatureManager) appComponents.featureManager.get());
      ActionStopWifi_MembersInjector.injectMAppStateManager(wifi, (AppStateManager) appComponents.appStateManager.get());
      return wifi;
    }

    /**
     * Three fields are set in the order shown. The instance is returned so callers can chain. A
     * null handler fails at the first injector call.
     */
    private WifiServiceHandler injectWifiServiceHandler(WifiServiceHandler handler) {
      WifiServiceHandler_MembersInjector.injectMWiFiStateDispatcher(handler, (WiFiStateDispatcher) appComponents.wiFiStateDispatcher.get());
      // BackgroundInitializer is read through its Provider field on the parent, like the other
      // dependencies. The value is taken at injection time.
      WifiServiceHandler_MembersInjector.injectMBackgroundInitializer(handler, (BackgroundInitializer) appComponents.backgroundInitializerProvider.get());
      WifiServiceHandler_MembersInjector.injectMFeatureManager(handler, (FeatureManager) appComponents.featureManager.get());
      return handler;
    }

    /**
     * Delegates to injectActionInitWifi, which is not among the Wi-Fi injectors listed above.
     */
    @Override
    public void inject(ActionInitWifi wifi) {
      injectActionInitWifi(wifi);
    }

    /**
     * Private constructor. Only the enclosing graph creates this subcomponent, passing itself in.
     */
    private WifiComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(ActionStopWifi wifi) {
      injectActionStopWifi(wifi);
    }

    @Override
    public void inject(WifiServiceHandler handler) {
      injectWifiServiceHandler(handler);
    }
  }

  /**
   * VPN subcomponent. It only performs members injection into existing action objects and creates
   * none of them. Each inject method fills fields on the object passed in and leaves its other
   * state untouched.
   */
  private static final class VpnComponentImpl implements VpnComponent {
    private final DaggerAppComponents appComponents;

    /**
     * Parent reference through which every Provider lookup in this class is made.
     */
    private VpnComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * The casts on each Provider.get() result mean a provider yielding the wrong type fails with
     * ClassCastException here, when the action is injected, not when the graph is built.
     */
    private ActionAppUpgradeVPN injectActionAppUpgradeVpn(ActionAppUpgradeVPN instance) {
      ActionAppUpgradeVPN_MembersInjector.injectVpnDataManager(instance, (VpnDataManager) appComponents.vpnDataManager.get());
      ActionAppUpgradeVPN_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      ActionAppUpgradeVPN_MembersInjector.injectVpnConnectionRulesManager(instance, (VpnConnectionRulesManager) appComponents.vpnConnectionRulesManager.get());
      return instance;
    }

    private ActionBandwidthScheduler injectActionBandwidthScheduler(
        ActionBandwidthScheduler instance) {
      ActionBandwidthScheduler_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      ActionBandwidthScheduler_MembersInjector.injectFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      return instance;
    }

    private ActionCellularNetworkChange injectActionCellularNetworkChange(
        ActionCellularNetworkChange instance) {
      // VPNManagerUI comes from vpnManagerUiProvider. Whether repeated injections get the same
      // object depends on how that provider is scoped.
      ActionCellularNetworkChange_MembersInjector.injectVpnManager(instance, (VPNManagerUI) appComponents.vpnManagerUiProvider.get());
      ActionCellularNetworkChange_MembersInjector.injectExternalDependencyProvider(instance, (ExternalDependencyProvider) appComponents.vpnExternalDependencyProvider.get());
      return instance;
    }

    /**
     * The installed-apps dependency is asked of the module directly on every injection rather than
     * read from a Provider field. Whatever provideAllAppsManager returns for this module is what
     * each injected action gets.
     */
    private ActionFetchApplicationsList injectActionFetchApplicationsList(
        ActionFetchApplicationsList instance) {
      ActionFetchApplicationsList_MembersInjector.injectFetchInstalledApplicationsImpl(instance, FetchInstalledAppsManagerModule_ProvideAllAppsManagerFactory.provideAllAppsManager(appComponents.fetchInstalledAppsManagerModule));
      return instance;
    }

    private ActionInitializeVPN injectActionInitializeVpn(ActionInitializeVPN instance) {
      ActionInitializeVPN_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      ActionInitializeVPN_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManager.get());
      ActionInitializeVPN_MembersInjector.injectFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      return instance;
    }

    /**
     * Receives both the reset and the expired manager, each obtained by calling the parent's
     * getter once per injection.
     */
    private ActionOnBandwidthResetScheduledTaskTriggered injectActionOnBandwidthResetScheduledTaskTriggered(
        ActionOnBandwidthResetScheduledTaskTriggered instance) {
      // The reset manager is obtained through a getter on the parent, not a Provider field. A new
      // call is made for every injection.
      ActionOnBandwidthResetScheduledTaskTriggered_MembersInjector.injectMVpnResetManager(instance, appComponents.getVpnBandwidthResetManager());
      ActionOnBandwidthResetScheduledTaskTriggered_MembersInjector.injectMVPNExpiredManger(instance, appComponents.getVpnBandwidthExpiredManager());
      return instance;
    }

    private ActionRestartVPN injectActionRestartVpn(ActionRestartVPN instance) {
      ActionRestartVPN_MembersInjector.injectVpnDataManager(instance, (VpnDataManager) appComponents.vpnDataManager.get());
      ActionRestartVPN_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      ActionRestartVPN_MembersInjector.injectVpnConnectionRulesManager(instance, (VpnConnectionRulesManager) appComponents.vpnConnectionRulesManager.get());
      return instance;
    }

    private ActionUninitializeVPN injectActionUninitializeVpn(ActionUninitializeVPN instance) {
      ActionUninitializeVPN_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      ActionUninitializeVPN_MembersInjector.injectAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      ActionUninitializeVPN_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManager.get());
      ActionUninitializeVPN_MembersInjector.injectFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      return instance;
    }

    private ActionUnregisterVPN injectActionUnregisterVpn(ActionUnregisterVPN instance) {
      ActionUnregisterVPN_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      ActionUnregisterVPN_MembersInjector.injectAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      return instance;
    }

    private ApplyVpnRulesOnWifiConnected injectApplyVpnRulesOnWifiConnected(
        ApplyVpnRulesOnWifiConnected instance) {
      ApplyVpnRulesOnWifiConnected_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      ApplyVpnRulesOnWifiConnected_MembersInjector.injectVpnConnectionRulesManager(instance, (VpnConnectionRulesManager) appComponents.vpnConnectionRulesManager.get());
      return instance;
    }

    private OpenWifiDetectedVpnAction injectOpenWifiDetectedVpnAction(
        OpenWifiDetectedVpnAction instance) {
      OpenWifiDetectedVpnAction_MembersInjector.injectVpnManager(instance, (VPNManagerUI) appComponents.vpnManagerUiProvider.get());
      OpenWifiDetectedVpnAction_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      OpenWifiDetectedVpnAction_MembersInjector.injectVpnConnectionRulesManager(instance, (VpnConnectionRulesManager) appComponents.vpnConnectionRulesManager.get());
      OpenWifiDetectedVpnAction_MembersInjector.injectExternalDependencyProvider(instance, (ExternalDependencyProvider) appComponents.vpnExternalDependencyProvider.get());
      return instance;
    }

    private com.zenrivio.vpn.action.OpenWifiNotificationCAAction injectOpenWifiNotificationCAAction(
        com.zenrivio.vpn.action.OpenWifiNotificationCAAction instance) {
      com.zenrivio.vpn.action.OpenWifiNotificationCAAction_MembersInjector.injectExternalDependencyProvider(instance, (ExternalDependencyProvider) appComponents.vpnExternalDependencyProvider.get());
      return instance;
    }

    private SafeWifiDetectedVpnAction injectSafeWifiDetectedVpnAction(
        SafeWifiDetectedVpnAction instance) {
      SafeWifiDetectedVpnAction_MembersInjector.injectVpnManager(instance, (VPNManagerUI) appComponents.vpnManagerUiProvider.get());
      SafeWifiDetectedVpnAction_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      SafeWifiDetectedVpnAction_MembersInjector.injectExternalDependencyProvider(instance, (ExternalDependencyProvider) appComponents.vpnExternalDependencyProvider.get());
      return instance;
    }

    private SafeWifiNotificationCAAction injectSafeWifiNotificationCAAction(
        SafeWifiNotificationCAAction instance) {
      SafeWifiNotificationCAAction_MembersInjector.injectExternalDependencyProvider(instance, (ExternalDependencyProvider) appComponents.vpnExternalDependencyProvider.get());
      return instance;
    }

    private UnsafeWifiDetectedVpnAction injectUnsafeWifiDetectedVpnAction(
        UnsafeWifiDetectedVpnAction instance) {
      UnsafeWifiDetectedVpnAction_MembersInjector.injectExternalDependencyProvider(instance, (ExternalDependencyProvider) appComponents.vpnExternalDependencyProvider.get());
      return instance;
    }

    private UpdateFilterPodAction injectUpdateFilterPodAction(UpdateFilterPodAction instance) {
      UpdateFilterPodAction_MembersInjector.injectVpnConnectionRulesManager(instance, (VpnConnectionRulesManager) appComponents.vpnConnectionRulesManager.get());
      return instance;
    }

    /**
     * Same expired-manager getter as the scheduled-task action. Each injection calls it again.
     */
    private VPNBandwidthExpireAction injectVPNBandwidthExpireAction(
        VPNBandwidthExpireAction instance) {
      VPNBandwidthExpireAction_MembersInjector.injectMVPNBandwidthExpireManager(instance, appComponents.getVpnBandwidthExpiredManager());
      return instance;
    }

    private VPNBandwidthResetAction injectVPNBandwidthResetAction(VPNBandwidthResetAction instance) {
      VPNBandwidthResetAction_MembersInjector.injectMVPNBandwidthResetManager(instance, appComponents.getVpnBandwidthResetManager());
      return instance;
    }

    private VPNPermissionRevokedAction injectVPNPermissionRevokedAction(
        VPNPermissionRevokedAction instance) {
      VPNPermissionRevokedAction_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      VPNPermissionRevokedAction_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      VPNPermissionRevokedAction_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      return instance;
    }

    private VpnDataUsage injectVpnDataUsage(VpnDataUsage instance) {
      VpnDataUsage_MembersInjector.injectVpnDataManager(instance, (VpnDataManager) appComponents.vpnDataManager.get());
      return instance;
    }

    private VpnUserProfile injectVpnUserProfile(VpnUserProfile instance) {
      VpnUserProfile_MembersInjector.injectVpnDataManager(instance, (VpnDataManager) appComponents.vpnDataManager.get());
      return instance;
    }

    /**
     * A new CommonPhoneUtils is constructed for every WifiDisconnectAction injected. No instance
     * is shared between actions.
     */
    private WifiDisconnectAction injectWifiDisconnectAction(WifiDisconnectAction instance) {
      WifiDisconnectAction_MembersInjector.injectVpnManager(instance, (VPNManagerUI) appComponents.vpnManagerUiProvider.get());
      // No shared instance is used; see the note above about the per-injection construction of
      // CommonPhoneUtils.
      WifiDisconnectAction_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      WifiDisconnectAction_MembersInjector.injectExternalDependencyProvider(instance, (ExternalDependencyProvider) appComponents.vpnExternalDependencyProvider.get());
      return instance;
    }

    /**
     * The public inject overloads below only delegate to the private injectors. Overload
     * resolution uses the argument's static type, so an action must be passed as its own class to
     * get its fields filled.
     */
    @Override
    public void inject(ActionAppUpgradeVPN app) {
      injectActionAppUpgradeVpn(app);
    }

    @Override
    public void inject(ActionBandwidthScheduler scheduler) {
      injectActionBandwidthScheduler(scheduler);
    }

    @Override
    public void inject(ActionCellularNetworkChange action) {
      injectActionCellularNetworkChange(action);
    }

    @Override
    public void inject(ActionFetchApplicationsList act) {
      injectActionFetchApplicationsList(act);
    }

    @Override
    public void inject(ActionInitializeVPN vpn) {
      injectActionInitializeVpn(vpn);
    }

    /**
     * Delegates to the injector that sets both bandwidth managers.
     */
    @Override
    public void inject(
        ActionOnBandwidthResetScheduledTaskTriggered actionOnBandwidthResetScheduledTaskTriggered) {
      injectActionOnBandwidthResetScheduledTaskTriggered(actionOnBandwidthResetScheduledTaskTriggered);
    }

    @Override
    public void inject(ActionRestartVPN restartVPN) {
      injectActionRestartVpn(restartVPN);
    }

    @Override
    public void inject(ActionUninitializeVPN uninitializeVPN) {
      injectActionUninitializeVpn(uninitializeVPN);
    }

    @Override
    public void inject(ActionUnregisterVPN act) {
      injectActionUnregisterVpn(act);
    }

    @Override
    public void inject(ApplyVpnRulesOnWifiConnected applyVpnRulesOnWifiConnected) {
      injectApplyVpnRulesOnWifiConnected(applyVpnRulesOnWifiConnected);
    }

    @Override
    public void inject(OpenWifiDetectedVpnAction openWifiDetectedVpnAction) {
      injectOpenWifiDetectedVpnAction(openWifiDetectedVpnAction);
    }

    /**
     * This type is referenced by its full name, not imported.
     */
    @Override
    public void inject(
        com.zenrivio.vpn.action.OpenWifiNotificationCAAction openWifiNotificationCAAction) {
      injectOpenWifiNotificationCAAction(openWifiNotificationCAAction);
    }

    @Override
    public void inject(SafeWifiDetectedVpnAction safeWifiDetectedVpnAction) {
      injectSafeWifiDetectedVpnAction(safeWifiDetectedVpnAction);
    }

    @Override
    public void inject(SafeWifiNotificationCAAction safeWifiNotificationCAAction) {
      injectSafeWifiNotificationCAAction(safeWifiNotificationCAAction);
    }

    @Override
    public void inject(UnsafeWifiDetectedVpnAction unsafeWifiDetectedVpnAction) {
      injectUnsafeWifiDetectedVpnAction(unsafeWifiDetectedVpnAction);
    }

    @Override
    public void inject(UpdateFilterPodAction updateFilterPodAction) {
      injectUpdateFilterPodAction(updateFilterPodAction);
    }

    @Override
    public void inject(VPNBandwidthExpireAction vpnBandwidthExpireAction) {
      injectVPNBandwidthExpireAction(vpnBandwidthExpireAction);
    }

    @Override
    public void inject(VPNBandwidthResetAction vpnBandwidthResetAction) {
      injectVPNBandwidthResetAction(vpnBandwidthResetAction);
    }

    @Override
    public void inject(VPNPermissionRevokedAction vpnPermissionRevokedAction) {
      injectVPNPermissionRevokedAction(vpnPermissionRevokedAction);
    }

    @Override
    public void inject(VpnDataUsage vpnDataUsage) {
      injectVpnDataUsage(vpnDataUsage);
    }

    @Override
    public void inject(VpnUserProfile vpnUserProfile) {
      injectVpnUserProfile(vpnUserProfile);
    }

    @Override
    public void inject(WifiDisconnectAction wifiDisconnectAction) {
      injectWifiDisconnectAction(wifiDisconnectAction);
    }
  }

  /**
   * CSP subcomponent. Unlike the VPN, Wi-Fi and MDM subcomponents, it does not hand out shared
   * managers from the parent. Each injection builds a fresh manager, client builder and external
   * data provider, so no CSP manager state is carried from one injected action to the next.
   */
  private static final class CSPComponentImpl implements CSPComponent {
    private final DaggerAppComponents appComponents;

    private final CSPManagerModule cspManagerModule;

    /**
     * Builds a new CSPManager from a fresh client builder and external data provider on each call.
     */
    private CSPManager newCspManager() {
      return new CSPManager(cspClientBuilder(), externalDataProvider());
    }

    private CSPSDManager newCspSdManager() {
      return new CSPSDManager(cspClientBuilder(), externalDataProvider());
    }

    /**
     * Builds a new CSPTokenManager on each call. The same rule as for the other CSP managers
     * applies.
     */
    private CSPTokenManager newCspTokenManager() {
      return new CSPTokenManager(cspClientBuilder(), externalDataProvider());
    }

    /**
     * Called once per manager built. Each CSPManager, CSPSDManager or CSPTokenManager gets its own
     * builder, made from this component's module and the application held by the parent graph.
     */
    private CspApiClient.Builder cspClientBuilder() {
      return CSPManagerModule_ProvideCSPClientBuilderFactory.provideCSPClientBuilder(cspManagerModule, appComponents.application);
    }

    /**
     * Resolves AppStateManager and ConfigManager through the parent providers at the moment a
     * manager is built, not when the subcomponent is created.
     */
    private com.zenrivio.csp.data.ExternalDataProvider externalDataProvider() {
      return CSPManagerModule_ProvideExternalDataProviderFactory.provideExternalDataProvider(cspManagerModule, (AppStateManager) appComponents.appStateManager.get(), (ConfigManager) appComponents.configManager.get());
    }

    private CSPComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
      // The module is created here and held for the life of this subcomponent. Every CSP
      // subcomponent therefore has its own CSPManagerModule, which is not shared with other
      // CSPComponentImpl instances.
      this.cspManagerModule = new CSPManagerModule();
    }

    /**
     * Only this action receives the plain CSPManager. The other two CSP actions get the token and
     * service discovery managers.
     */
    private CSPInitOnSplashCompleteAction injectCSPInitOnSplashCompleteAction(
        CSPInitOnSplashCompleteAction instance) {
      CSPInitOnSplashCompleteAction_MembersInjector.injectCspManager(instance, newCspManager());
      return instance;
    }

    /**
     * The field set through injectCspManager receives a CSPTokenManager here, not a CSPManager.
     * Changing the supplied type requires the action's field type to still accept it.
     */
    private GetCSPTokensAction injectGetCSPTokensAction(GetCSPTokensAction instance) {
      GetCSPTokensAction_MembersInjector.injectCspManager(instance, newCspTokenManager());
      return instance;
    }

    /**
     * Same injector name as the splash action, but this one is given a CSPSDManager.
     */
    private InitServiceDiscoveryAction injectInitServiceDiscoveryAction(
        InitServiceDiscoveryAction instance) {
      InitServiceDiscoveryAction_MembersInjector.injectCspManager(instance, newCspSdManager());
      return instance;
    }

    @Override
    public void inject(CSPInitOnSplashCompleteAction cspInitOnSplashCompleteAction) {
      injectCSPInitOnSplashCompleteAction(cspInitOnSplashCompleteAction);
    }

    @Override
    public void inject(GetCSPTokensAction getCspTokensAction) {
      injectGetCSPTokensAction(getCspTokensAction);
    }

    @Override
    public void inject(InitServiceDiscoveryAction initServiceDiscoveryAction) {
      injectInitServiceDiscoveryAction(initServiceDiscoveryAction);
    }
  }

  /**
   * MDM subcomponent. It injects only SecurityScanControl, using five managers taken from the
   * parent graph.
   */
  private static final class MdmComponentImpl implements MdmComponent {
    private final DaggerAppComponents appComponents;

    private MdmComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    /**
     * Sets the state, local state, partner state, feature and ledger managers in that order, each
     * read from a parent Provider at this moment.
     */
    private SecurityScanControl injectSecurityScanControl(SecurityScanControl instance) {
      SecurityScanControl_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      SecurityScanControl_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      SecurityScanControl_MembersInjector.injectMPartnerAppStateManager(instance, (PartnerAppStateManager) appComponents.partnerAppStateManager.get());
      SecurityScanControl_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      SecurityScanControl_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManager.get());
      return instance;
    }

    @Override
    public void inject(SecurityScanControl securityScanControl) {
      injectSecurityScanControl(securityScanControl);
    }
  }
}
