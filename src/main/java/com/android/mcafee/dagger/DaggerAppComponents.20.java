package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.purchase.Purchase;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.billing.factory.IPayment;
import com.zenrivio.billing.factory.ISubscription;
import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.dagger.BillingComponent;
import com.zenrivio.dagger.BillingServiceModule;
import com.zenrivio.dagger.BillingServiceModule_ProvideBillingFactory;
import com.zenrivio.dagger.BillingServiceModule_ProvidePaymentTypeFactory;
import com.zenrivio.dagger.BillingServiceModule_ProvidePurchaseServiceFactory;
import com.zenrivio.dagger.BillingServiceModule_ProvideSubscriptionServiceFactory;
import com.zenrivio.ispsdk.ISPSDKManager;
import com.zenrivio.ispsdk.action.ActionISPSDKInitialize;
import com.zenrivio.ispsdk.action.ActionISPSDKInitialize_MembersInjector;
import com.zenrivio.ispsdk.action.ActionISPSubmitAction;
import com.zenrivio.ispsdk.action.ActionISPSubmitAction_MembersInjector;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.safebrowsing.SBManager;
import com.zenrivio.safebrowsing.action.DisableFilterPod;
import com.zenrivio.safebrowsing.action.DisableFilterPod_MembersInjector;
import com.zenrivio.safebrowsing.action.EnableFilterPod;
import com.zenrivio.safebrowsing.action.EnableFilterPod_MembersInjector;
import com.zenrivio.safebrowsing.action.InitializeSB;
import com.zenrivio.safebrowsing.action.InitializeSB_MembersInjector;
import com.zenrivio.safebrowsing.action.SBPermissionRevokedAction;
import com.zenrivio.safebrowsing.action.SBPermissionRevokedAction_MembersInjector;
import com.zenrivio.safebrowsing.action.SBStatusAction;
import com.zenrivio.safebrowsing.action.SBStatusAction_MembersInjector;
import com.zenrivio.safebrowsing.action.StartSBAction;
import com.zenrivio.safebrowsing.action.StartSBAction_MembersInjector;
import com.zenrivio.safebrowsing.action.StopSBAction;
import com.zenrivio.safebrowsing.action.StopSBAction_MembersInjector;
import com.zenrivio.safebrowsing.action.UnregisterSB;
import com.zenrivio.safebrowsing.action.UnregisterSB_MembersInjector;
import com.zenrivio.safebrowsing.dagger.SBComponent;
import com.zenrivio.safebrowsing.dagger.SBModule;
import com.zenrivio.safebrowsing.dagger.SBModule_GetConfigProviderFactory;
import com.zenrivio.safebrowsing.dagger.SBModule_GetExternalProviderFactory;
import com.zenrivio.safebrowsing.dagger.SBModule_GetSBManagerFactory;
import com.zenrivio.safebrowsing.dagger.SBModule_ProvideSafeBrowsingManagerFactory;
import com.zenrivio.safebrowsing.provider.ExternalProvider;
import com.zenrivio.sdk.billing.Billing;
import com.zenrivio.sdk.billing.PaymentType;
import com.zenrivio.sdk.billing.action.ActionAcknowledgePurchase;
import com.zenrivio.sdk.billing.action.ActionAcknowledgePurchase_MembersInjector;
import com.zenrivio.sdk.billing.action.ActionDebugGCOPurchase;
import com.zenrivio.sdk.billing.action.ActionDebugGCOPurchase_MembersInjector;
import com.zenrivio.sdk.billing.action.ActionGetActivePurchase;
import com.zenrivio.sdk.billing.action.ActionGetActivePurchase_MembersInjector;
import com.zenrivio.sdk.billing.action.ActionGetSubscriptions;
import com.zenrivio.sdk.billing.action.ActionGetSubscriptions_MembersInjector;
import com.zenrivio.sdk.billing.action.ActionLaunchPurchase;
import com.zenrivio.sdk.billing.action.ActionLaunchPurchase_MembersInjector;
import com.zenrivio.sdk.billing.action.ActionPurchase;
import com.zenrivio.sdk.billing.action.ActionPurchase_MembersInjector;
import com.zenrivio.sdk.billing.action.ActionSubscriptionSync;
import com.zenrivio.sdk.billing.action.ActionSubscriptionSync_MembersInjector;
import com.zenrivio.sdk.sb.SafeBrowsing;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vsm.actions.ActionInitializeVSM;
import com.zenrivio.vsm.actions.ActionInitializeVSM_MembersInjector;
import com.zenrivio.vsm.actions.ActionQueryVSMScanState;
import com.zenrivio.vsm.actions.ActionQueryVSMScanState_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMCancelScan;
import com.zenrivio.vsm.actions.ActionVSMCancelScan_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMCancelUpdate;
import com.zenrivio.vsm.actions.ActionVSMCancelUpdate_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMCheckThreatsVanished;
import com.zenrivio.vsm.actions.ActionVSMCheckThreatsVanished_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMCleanUpDanglingThreats;
import com.zenrivio.vsm.actions.ActionVSMCleanUpDanglingThreats_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMConfiguration;
import com.zenrivio.vsm.actions.ActionVSMConfiguration_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMDeleteFileThreats;
import com.zenrivio.vsm.actions.ActionVSMDeleteFileThreats_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMDeleteThreat;
import com.zenrivio.vsm.actions.ActionVSMDeleteThreat_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMGetThreats;
import com.zenrivio.vsm.actions.ActionVSMGetThreatsCount;
import com.zenrivio.vsm.actions.ActionVSMGetThreatsCount_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMGetThreats_MembersInjector;
import com.zenrivio.vsm.dagger.VSMComponent;
import com.zenrivio.vsm.ui.actions.ActionOnRTSScanCompleted;
import com.zenrivio.vsm.ui.actions.ActionResetScheduledScan;
import com.zenrivio.vsm.ui.actions.ActionStartVSMService;
import com.zenrivio.vsm.ui.actions.ActionStopVSMService;
import com.zenrivio.vsm.ui.actions.ActionVSMOnAppForegrounded;
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerGetList;
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerScanStopped;
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerScanTriggered;
import com.zenrivio.vsm.ui.actions.ActionVSMRTSScanStarted;
import com.zenrivio.vsm.ui.actions.ActionVSMScanStarted;
import com.zenrivio.vsm.ui.actions.ActionVSMSchedulePeriodicScan;
import com.zenrivio.vsm.ui.actions.ActionVSMStartFilterLogs;
import com.zenrivio.vsm.ui.actions.ActionVSMStateResponse;
import com.zenrivio.vsm.ui.dagger.VSMUIComponent;
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Not final because it is assigned during initialization, after the constructor body starts.
   * Subcomponents read it in their own initialize(), so they must be created only after it is set.
   */
  private Provider<Application> applicationProvider;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;

  /**
   * Subcomponents take this reference to reach the parent's shared providers. The parent's scoped
   * objects are therefore shared across all subcomponents, while each subcomponent's own
   * DoubleCheck providers are not.
   */
  private final DaggerAppComponents appComponents = this;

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
   * Subcomponent for VSM UI actions and SchedulerScanManager. Each inject method fills the given
   * instance in place and returns nothing.
   */
  private static final class VSMUIComponentImpl implements VSMUIComponent {

    @Override
    public void inject(ActionVSMOnAppForegrounded actionVSMOnAppForegrounded) {
      injectActionVSMOnAppForegrounded(actionVSMOnAppForegrounded);
    }

    @Override
    public void inject(ActionVSMOnSchedulerScanTriggered actionVSMOnSchedulerScanTriggered) {
      injectActionVSMOnSchedulerScanTriggered(actionVSMOnSchedulerScanTriggered);
    }

    @Override
    public void inject(ActionVSMSchedulePeriodicScan actionVSMSchedulePeriodicScan) {
      injectActionVSMSchedulePeriodicScan(actionVSMSchedulePeriodicScan);
    }

    @Override
    public void inject(ActionVSMOnSchedulerScanStopped actionVSMOnSchedulerScanStopped) {
      injectActionVSMOnSchedulerScanStopped(actionVSMOnSchedulerScanStopped);
    }

    @Override
    public void inject(ActionVSMOnSchedulerGetList actionVSMOnSchedulerGetList) {
      injectActionVSMOnSchedulerGetList(actionVSMOnSchedulerGetList);
    }

    @Override
    public void inject(ActionStartVSMService actionStartVSMService) {
      injectActionStartVSMService(actionStartVSMService);
    }

    @Override
    public void inject(ActionVSMStateResponse actionVSMStateResponse) {
      injectActionVSMStateResponse(actionVSMStateResponse);
    }

    @Override
    public void inject(ActionVSMScanStarted actionVSMScanStarted) {
      injectActionVSMScanStarted(actionVSMScanStarted);
    }

    @Override
    public void inject(ActionOnRTSScanCompleted actionOnRTSScanCompleted) {
      injectActionOnRTSScanCompleted(actionOnRTSScanCompleted);
    }

    @Override
    public void inject(ActionVSMRTSScanStarted actionVSMRTSScanStarted) {
      injectActionVSMRTSScanStarted(actionVSMRTSScanStarted);
    }

    @Override
    public void inject(SchedulerScanManager schedulerScanManager) {
      injectSchedulerScanManager(schedulerScanManager);
    }

    @Override
    public void inject(ActionStopVSMService actionStopVSMService) {
      injectActionStopVSMService(actionStopVSMService);
    }

    @Override
    public void inject(ActionResetScheduledScan actionResetScheduledScan) {
    }

    @Override
    public void inject(ActionVSMStartFilterLogs actionVSMStartFilterLogs) {
    }
  }

  /**
   * Subcomponent for safe browsing actions. Safe browsing objects are scoped here, while app
   * state, feature and ledger managers come from the parent on every injection.
   */
  private static final class SBComponentImpl implements SBComponent {
    private Provider<SafeBrowsing> provideSafeBrowsingManagerProvider;

    private Provider<com.zenrivio.safebrowsing.provider.ConfigProvider> getConfigProvider;

    private Provider<ExternalProvider> getExternalProvider;

    private Provider<SBManager> getSBManagerProvider;

    private final DaggerAppComponents appComponents;

    private final SBModule sBModule;

    /**
     * The constructor runs initialize() straight away, so all providers are ready before any
     * inject call.
     */
    private SBComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
      // A fresh module per subcomponent instance. Nothing from outside can replace SBModule for
      // this graph.
      this.sBModule = new SBModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck.provider memoizes the first get() and returns that object on every later call,
      // with locking for concurrent callers. The cache lives in this SBComponentImpl, so each new
      // SBComponentImpl builds its own SafeBrowsing, SBManager and providers, not one per app.
      this.provideSafeBrowsingManagerProvider = DoubleCheck.provider(SBModule_ProvideSafeBrowsingManagerFactory.create(sBModule, appComponents.applicationProvider));
      // This reads the parent's provideConfigProvider and provideAppStateManagerProvider fields as
      // they are now. The parent must have assigned them before this subcomponent is built, or the
      // factory holds null.
      this.getConfigProvider = DoubleCheck.provider(SBModule_GetConfigProviderFactory.create(sBModule, appComponents.provideConfigProvider, appComponents.provideAppStateManagerProvider));
      this.getExternalProvider = DoubleCheck.provider(SBModule_GetExternalProviderFactory.create(sBModule, appComponents.provideAppStateManagerProvider, appComponents.appLocalStateManagerProvider));
      // This must stay after the three assignments above: the factory stores the provider
      // references it is given, so moving it up would hand it null fields. It shares the already
      // wrapped SafeBrowsing, config and external providers, so SBManager and the actions injected
      // below see the same cached instances.
      this.getSBManagerProvider = DoubleCheck.provider(SBModule_GetSBManagerFactory.create(sBModule, appComponents.applicationProvider, provideSafeBrowsingManagerProvider, getConfigProvider, getExternalProvider, appComponents.provideAppStateManagerProvider));
    }

    /**
     * Each inject helper sets fields on the caller's object and returns that same object. The
     * public inject methods ignore the return value.
     */
    private DisableFilterPod injectDisableFilterPod(DisableFilterPod instance) {
      DisableFilterPod_MembersInjector.injectExternalProvider(instance, getExternalProvider.get());
      return instance;
    }

    private EnableFilterPod injectEnableFilterPod(EnableFilterPod instance) {
      EnableFilterPod_MembersInjector.injectExternalProvider(instance, getExternalProvider.get());
      return instance;
    }

    /**
     * The SBManager here is the one cached in this subcomponent. LedgerManager, FeatureManager and
     * AppStateManager are fetched from the parent each time, so whether they are shared depends on
     * the parent's providers.
     */
    private InitializeSB injectInitializeSB(InitializeSB instance) {
      InitializeSB_MembersInjector.injectSbManager(instance, getSBManagerProvider.get());
      InitializeSB_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManagerProvider.get());
      InitializeSB_MembersInjector.injectFeatureManager(instance, (FeatureManager) appComponents.featureManagerProvider.get());
      InitializeSB_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.provideAppStateManagerProvider.get());
      return instance;
    }

    private SBPermissionRevokedAction injectSBPermissionRevokedAction(
        SBPermissionRevokedAction instance) {
      // Only parent-owned managers are injected, so this action never touches this subcomponent's
      // SafeBrowsing objects.
      SBPermissionRevokedAction_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.provideAppStateManagerProvider.get());
      SBPermissionRevokedAction_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManagerProvider.get());
      return instance;
    }

    private SBStatusAction injectSBStatusAction(SBStatusAction instance) {
      SBStatusAction_MembersInjector.injectSbManager(instance, getSBManagerProvider.get());
      return instance;
    }

    private StartSBAction injectStartSBAction(StartSBAction instance) {
      StartSBAction_MembersInjector.injectSbManager(instance, getSBManagerProvider.get());
      StartSBAction_MembersInjector.injectExternalProvider(instance, getExternalProvider.get());
      return instance;
    }

    private StopSBAction injectStopSBAction(StopSBAction instance) {
      StopSBAction_MembersInjector.injectSbManager(instance, getSBManagerProvider.get());
      StopSBAction_MembersInjector.injectExternalProvider(instance, getExternalProvider.get());
      return instance;
    }

    /**
     * Pairs the subcomponent's cached SBManager with the parent's AppStateManager.
     */
    private UnregisterSB injectUnregisterSB(UnregisterSB instance) {
      UnregisterSB_MembersInjector.injectSbManager(instance, getSBManagerProvider.get());
      UnregisterSB_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.provideAppStateManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(EnableFilterPod enableFilterPod) {
      injectEnableFilterPod(enableFilterPod);
    }

    @Override
    public void inject(InitializeSB initializeSB) {
      injectInitializeSB(initializeSB);
    }

    @Override
    public void inject(DisableFilterPod disableFilterPod) {
      injectDisableFilterPod(disableFilterPod);
    }

    @Override
    public void inject(UnregisterSB unregisterSB) {
      injectUnregisterSB(unregisterSB);
    }

    @Override
    public void inject(SBPermissionRevokedAction sBPermissionRevokedAction) {
      injectSBPermissionRevokedAction(sBPermissionRevokedAction);
    }

    @Override
    public void inject(SBStatusAction sBStatusAction) {
      injectSBStatusAction(sBStatusAction);
    }

    @Override
    public void inject(StartSBAction startSBAction) {
      injectStartSBAction(startSBAction);
    }

    @Override
    public void inject(StopSBAction stopSBAction) {
      injectStopSBAction(stopSBAction);
    }
  }

  /**
   * Subcomponent for VSM actions. VSMManager and CapabilityManager come from the parent, and only
   * the module state manager is scoped here.
   */
  private static final class VSMComponentImpl implements VSMComponent {
    /**
     * Fully qualified for the same clash as its module. The VSM ModuleStateManager is a different
     * type from anything built by the parent's moduleStateManagerModule.
     */
    private Provider<com.zenrivio.vsm.storage.ModuleStateManager> getModuleStateManagerProvider;

    private final DaggerAppComponents appComponents;

    /**
     * Fully qualified because the imported ModuleStateManagerModule comes from a different package
     * with the same simple name. Only this VSM-specific module feeds
     * getModuleStateManagerProvider.
     */
    private final com.zenrivio.vsm.storage.dagger.ModuleStateManagerModule moduleStateManagerModule;

    private void initialize() {
      // Wrapped in DoubleCheck, so every VSM action injected through this component shares one
      // ModuleStateManager built from the parent's preferencesSettingsProvider.
      this.getModuleStateManagerProvider = DoubleCheck.provider(com.zenrivio.vsm.storage.dagger.ModuleStateManagerModule_GetModuleStateManagerFactory.create(moduleStateManagerModule, appComponents.preferencesSettingsProvider));
    }

    /**
     * Besides the parent's VSMManager, the VSM action also receives the subcomponent-scoped module
     * state manager.
     */
    private ActionInitializeVSM injectActionInitializeVSM(ActionInitializeVSM instance) {
      ActionInitializeVSM_MembersInjector.injectMVSMManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      ActionInitializeVSM_MembersInjector.injectMCapabilityManager(instance, (CapabilityManager) appComponents.provideCapabilityManagerProvider.get());
      ActionInitializeVSM_MembersInjector.injectMModuleStateMgr(instance, getModuleStateManagerProvider.get());
      return instance;
    }

    /**
     * Gets the same cached module state manager as ActionInitializeVSM from the same component.
     */
    private ActionQueryVSMScanState injectActionQueryVSMScanState(ActionQueryVSMScanState instance) {
      ActionQueryVSMScanState_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      ActionQueryVSMScanState_MembersInjector.injectMModuleStateMgr(instance, getModuleStateManagerProvider.get());
      return instance;
    }

    private ActionVSMCancelScan injectActionVSMCancelScan(ActionVSMCancelScan instance) {
      ActionVSMCancelScan_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      return instance;
    }

    private ActionVSMCancelUpdate injectActionVSMCancelUpdate(ActionVSMCancelUpdate instance) {
      ActionVSMCancelUpdate_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      return instance;
    }

    private ActionVSMCheckThreatsVanished injectActionVSMCheckThreatsVanished(
        ActionVSMCheckThreatsVanished instance) {
      ActionVSMCheckThreatsVanished_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      return instance;
    }

    private ActionVSMCleanUpDanglingThreats injectActionVSMCleanUpDanglingThreats(
        ActionVSMCleanUpDanglingThreats instance) {
      ActionVSMCleanUpDanglingThreats_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      return instance;
    }

    private ActionVSMConfiguration injectActionVSMConfiguration(ActionVSMConfiguration instance) {
      ActionVSMConfiguration_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      return instance;
    }

    private ActionVSMDeleteFileThreats injectActionVSMDeleteFileThreats(
        ActionVSMDeleteFileThreats instance) {
      ActionVSMDeleteFileThreats_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      return instance;
    }

    private ActionVSMDeleteThreat injectActionVSMDeleteThreat(ActionVSMDeleteThreat instance) {
      ActionVSMDeleteThreat_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      return instance;
    }

    private ActionVSMGetThreats injectActionVSMGetThreats(ActionVSMGetThreats instance) {
      ActionVSMGetThreats_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      return instance;
    }

    private ActionVSMGetThreatsCount injectActionVSMGetThreatsCount(
        ActionVSMGetThreatsCount instance) {
      ActionVSMGetThreatsCount_MembersInjector.injectMVsmManager(instance, (VSMManager) appComponents.provideVsmManagerProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for purchase, subscription and ISP SDK actions. Only Billing and its two services
   * are created here; everything else comes from the parent.
   */
  private static final class BillingComponentImpl implements BillingComponent {
    private Provider<PaymentType> providePaymentTypeProvider;

    private Provider<IPayment> providePurchaseServiceProvider;

    private Provider<ISubscription> provideSubscriptionServiceProvider;

    private Provider<Billing> provideBillingProvider;

    private final DaggerAppComponents appComponents;

    private final BillingServiceModule billingServiceModule;

    /**
     * The constructor runs initialize() straight away, so all providers are ready before any
     * inject call.
     */
    private BillingComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
      // A fresh module per subcomponent instance. The scoped billing objects are shared only among
      // actions injected through this same BillingComponentImpl.
      this.billingServiceModule = new BillingServiceModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // This is not wrapped in DoubleCheck, so every get() calls the module method again. The
      // purchase and subscription services each get their value from a separate call, and that
      // value is then fixed inside their own cached instance.
      this.providePaymentTypeProvider = BillingServiceModule_ProvidePaymentTypeFactory.create(billingServiceModule);
      this.providePurchaseServiceProvider = DoubleCheck.provider(BillingServiceModule_ProvidePurchaseServiceFactory.create(billingServiceModule, providePaymentTypeProvider));
      this.provideSubscriptionServiceProvider = DoubleCheck.provider(BillingServiceModule_ProvideSubscriptionServiceFactory.create(billingServiceModule, providePaymentTypeProvider));
      // Billing is built from the cached purchase and subscription services. It must be assigned
      // after them, since the factory captures the provider fields as they are at this moment.
      this.provideBillingProvider = DoubleCheck.provider(BillingServiceModule_ProvideBillingFactory.create(billingServiceModule, providePurchaseServiceProvider, provideSubscriptionServiceProvider));
    }

    private ActionAcknowledgePurchase injectActionAcknowledgePurchase(
        ActionAcknowledgePurchase instance) {
      // Every billing action injected through this component receives the same Billing instance.
      ActionAcknowledgePurchase_MembersInjector.injectBilling(instance, provideBillingProvider.get());
      ActionAcknowledgePurchase_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.provideAppStateManagerProvider.get());
      return instance;
    }

    private ActionDebugGCOPurchase injectActionDebugGCOPurchase(ActionDebugGCOPurchase instance) {
      ActionDebugGCOPurchase_MembersInjector.injectBilling(instance, provideBillingProvider.get());
      ActionDebugGCOPurchase_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.provideAppStateManagerProvider.get());
      return instance;
    }

    private ActionGetActivePurchase injectActionGetActivePurchase(ActionGetActivePurchase instance) {
      ActionGetActivePurchase_MembersInjector.injectBilling(instance, provideBillingProvider.get());
      ActionGetActivePurchase_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.provideAppStateManagerProvider.get());
      return instance;
    }

    /**
     * Receives only Billing and no AppStateManager, unlike the other purchase actions.
     */
    private ActionGetSubscriptions injectActionGetSubscriptions(ActionGetSubscriptions instance) {
      ActionGetSubscriptions_MembersInjector.injectBilling(instance, provideBillingProvider.get());
      return instance;
    }

    /**
     * No billing provider of this subcomponent is used; all three values come from the parent.
     */
    private ActionISPSDKInitialize injectActionISPSDKInitialize(ActionISPSDKInitialize instance) {
      ActionISPSDKInitialize_MembersInjector.injectIspSDKManager(instance, (ISPSDKManager) appComponents.ispsdkManagerProvider.get());
      ActionISPSDKInitialize_MembersInjector.injectPurchase(instance, (Purchase) appComponents.purchaseProvider.get());
      ActionISPSDKInitialize_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManagerProvider.get());
      return instance;
    }

    /**
     * All dependencies come from the parent; the access token factory is the same provider that
     * ActionSubscriptionSync uses.
     */
    private ActionISPSubmitAction injectActionISPSubmitAction(ActionISPSubmitAction instance) {
      ActionISPSubmitAction_MembersInjector.injectIspSDKManager(instance, (ISPSDKManager) appComponents.ispsdkManagerProvider.get());
      ActionISPSubmitAction_MembersInjector.injectTokenProvider(instance, (AccessTokenFactory) appComponents.accessTokenFactoryProvider.get());
      ActionISPSubmitAction_MembersInjector.injectExternalDependencyProvider(instance,
          (com.zenrivio.ispsdk.provider.ExternalDependencyProvider) appComponents.ispExternalDependencyProvider.get());
      return instance;
    }

    /**
     * Does not receive Billing; purchase and subscription come through the parent's Purchase and
     * Subscription objects.
     */
    private ActionLaunchPurchase injectActionLaunchPurchase(ActionLaunchPurchase instance) {
      ActionLaunchPurchase_MembersInjector.injectPurchase(instance, (Purchase) appComponents.purchaseProvider.get());
      ActionLaunchPurchase_MembersInjector.injectSubscription(instance, (Subscription) appComponents.provideSubscriptionProvider.get());
      // A new CommonPhoneUtils is created on each injection, so it is never shared between
      // ActionLaunchPurchase instances or with other actions.
      ActionLaunchPurchase_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      ActionLaunchPurchase_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.provideAppStateManagerProvider.get());
      ActionLaunchPurchase_MembersInjector.injectProductSettings(instance, (ProductSettings) appComponents.provideProductSettingsProvider.get());
      return instance;
    }

    /**
     * Gets this component's Billing together with the parent's Subscription and AppStateManager.
     */
    private ActionPurchase injectActionPurchase(ActionPurchase instance) {
      ActionPurchase_MembersInjector.injectBilling(instance, provideBillingProvider.get());
      ActionPurchase_MembersInjector.injectMSubscription(instance, (Subscription) appComponents.provideSubscriptionProvider.get());
      ActionPurchase_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.provideAppStateManagerProvider.get());
      return instance;
    }

    /**
     * Only parent-owned objects are injected; the subcomponent's Billing is not used.
     */
    private ActionSubscriptionSync injectActionSubscriptionSync(ActionSubscriptionSync instance) {
      ActionSubscriptionSync_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.provideAppStateManagerProvider.get());
      ActionSubscriptionSync_MembersInjector.injectTokenProvider(instance, (AccessTokenFactory) appComponents.accessTokenFactoryProvider.get());
      ActionSubscriptionSync_MembersInjector.injectSubscription(instance, (Subscription) appComponents.provideSubscriptionProvider.get());
      return instance;
    }

    @Override
    public void inject(ActionGetSubscriptions actionGetSubscriptions) {
      injectActionGetSubscriptions(actionGetSubscriptions);
    }

    @Override
    public void inject(ActionGetActivePurchase actionGetActivePurchase) {
      injectActionGetActivePurchase(actionGetActivePurchase);
    }

    @Override
    public void inject(ActionPurchase actionPurchase) {
      injectActionPurchase(actionPurchase);
    }

    @Override
    public void inject(ActionISPSubmitAction actionISPSubmitAction) {
      injectActionISPSubmitAction(actionISPSubmitAction);
    }

    @Override
    public void inject(ActionISPSDKInitialize actionISPSDKInitialize) {
      injectActionISPSDKInitialize(actionISPSDKInitialize);
    }

    @Override
    public void inject(ActionLaunchPurchase actionLaunchPurchase) {
      injectActionLaunchPurchase(actionLaunchPurchase);
    }

    @Override
    public void inject(ActionAcknowledgePurchase actionAcknowledgePurchase) {
      injectActionAcknowledgePurchase(actionAcknowledgePurchase);
    }

    @Override
    public void inject(ActionSubscriptionSync actionSubscriptionSync) {
      injectActionSubscriptionSync(actionSubscriptionSync);
    }

    @Override
    public void inject(ActionDebugGCOPurchase actionDebugGCOPurchase) {
      injectActionDebugGCOPurchase(actionDebugGCOPurchase);
    }
  }
}
