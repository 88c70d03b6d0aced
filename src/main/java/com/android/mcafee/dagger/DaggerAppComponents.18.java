package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.init.BackgroundInitializer_MembersInjector;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ledger.action.AddStateToLedgerAction;
import com.android.mcafee.ledger.action.AddStateToLedgerAction_MembersInjector;
import com.android.mcafee.ledger.action.ResetLedgerAction;
import com.android.mcafee.ledger.action.ResetLedgerAction_MembersInjector;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.purchase.Purchase;
import com.android.mcafee.purchase.UpdatePurchaseDataAction;
import com.android.mcafee.purchase.UpdatePurchaseDataAction_MembersInjector;
import com.android.mcafee.receivers.LocaleBroadcastReceiver;
import com.android.mcafee.receivers.LocaleBroadcastReceiver_MembersInjector;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.google.gson.Gson;
import com.zenrivio.creditmonitoring.CMRepository;
import com.zenrivio.creditmonitoring.action.ActionConfirmOTPVerificationMethod;
import com.zenrivio.creditmonitoring.action.ActionCreditAlertDetails;
import com.zenrivio.creditmonitoring.action.ActionCreditAlertLists;
import com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatus;
import com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatusBackground;
import com.zenrivio.creditmonitoring.action.ActionEnrollCreditLockType;
import com.zenrivio.creditmonitoring.action.ActionEnrollCreditMonitorType;
import com.zenrivio.creditmonitoring.action.ActionEnrollCreditMonitorType_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionGetAuthStatus;
import com.zenrivio.creditmonitoring.action.ActionGetAuthStatus_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionGetCreditBureaus;
import com.zenrivio.creditmonitoring.action.ActionGetCreditBureaus_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionGetCreditLockStatus;
import com.zenrivio.creditmonitoring.action.ActionGetCreditLockStatus_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionGetReport;
import com.zenrivio.creditmonitoring.action.ActionGetReport_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionResendOrVerifyOTP;
import com.zenrivio.creditmonitoring.action.ActionResendOrVerifyOTP_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionSetupCreditMonitoring;
import com.zenrivio.creditmonitoring.action.ActionSetupCreditMonitoring_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionUpdateCreditLockStatus;
import com.zenrivio.creditmonitoring.action.ActionUpdateCreditLockStatus_MembersInjector;
import com.zenrivio.creditmonitoring.action.ActionVerifyKBA;
import com.zenrivio.creditmonitoring.action.ActionVerifyKBA_MembersInjector;
import com.zenrivio.creditmonitoring.cloudservice.BureauAPI;
import com.zenrivio.creditmonitoring.cloudservice.CreditMonitoringApi;
import com.zenrivio.creditmonitoring.dagger.BureauModule;
import com.zenrivio.creditmonitoring.dagger.CMComponent;
import com.zenrivio.creditmonitoring.dagger.CMModule;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.safewifi.ui.action.ActionAddTrustedWifi;
import com.zenrivio.safewifi.ui.action.ActionAddTrustedWifi_MembersInjector;
import com.zenrivio.safewifi.ui.action.ActionDeleteTrustedWifi;
import com.zenrivio.safewifi.ui.action.ActionDeleteTrustedWifi_MembersInjector;
import com.zenrivio.safewifi.ui.action.ActionLaunchDisconnectWifiSuccess;
import com.zenrivio.safewifi.ui.action.ActionLaunchDisconnectWifiSuccess_MembersInjector;
import com.zenrivio.safewifi.ui.action.ActionLogout;
import com.zenrivio.safewifi.ui.action.ActionLogout_MembersInjector;
import com.zenrivio.safewifi.ui.action.ActionSaveWifiState;
import com.zenrivio.safewifi.ui.action.ActionSaveWifiState_MembersInjector;
import com.zenrivio.safewifi.ui.action.ActionSecureWifiConnect;
import com.zenrivio.safewifi.ui.action.ActionSecureWifiConnect_MembersInjector;
import com.zenrivio.safewifi.ui.action.ActionShowOpenWifiNotification;
import com.zenrivio.safewifi.ui.action.ActionShowOpenWifiNotification_MembersInjector;
import com.zenrivio.safewifi.ui.action.ActionTrustedWifiRename;
import com.zenrivio.safewifi.ui.action.ActionTrustedWifiRename_MembersInjector;
import com.zenrivio.safewifi.ui.action.ActionWifiScanSkippedOnboarding;
import com.zenrivio.safewifi.ui.action.ActionWifiScanSkippedOnboarding_MembersInjector;
import com.zenrivio.safewifi.ui.action.OpenWifiNotificationCAAction;
import com.zenrivio.safewifi.ui.action.OpenWifiNotificationCAAction_MembersInjector;
import com.zenrivio.safewifi.ui.action.unsafe.AttackNotificationWorker;
import com.zenrivio.safewifi.ui.action.unsafe.AttackNotificationWorker_MembersInjector;
import com.zenrivio.safewifi.ui.action.unsafe.UnsafeWifiDetectedAction;
import com.zenrivio.safewifi.ui.action.unsafe.UnsafeWifiDetectedAction_MembersInjector;
import com.zenrivio.safewifi.ui.dagger.WifiUiComponent;
import com.zenrivio.safewifi.ui.database.WifiDBManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Provider fields are not final, unlike the module and Application fields below. Reading one
   * before it has been assigned gives null, and the first get() then fails.
   */
  private Provider<Application> applicationProvider;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  /**
   * Each field holds a factory that creates the subcomponent for one activity or fragment type.
   */
  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> vZPreSplashFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;

  /**
   * Always equal to this. Passing it to a subcomponent constructor gives that subcomponent access
   * to every provider field and helper method of this instance.
   */
  private final DaggerAppComponents appComponents = this;

  /**
   * Final, so each module instance stays fixed for the life of this component.
   */
  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  private final Application application;

  private final ModuleStateManagerModule moduleStateManagerModule;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final VPNManagerUIModule vPNManagerUIModule;

  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;

  private final TransUnionModule transUnionModule;

  /**
   * Subcomponent that injects the credit monitoring actions.
   */
  private static final class CMComponentImpl implements CMComponent {
    /**
     * Not final, and none of these is assigned in the constructor body itself. Any get() on one of
     * them before initialize() has assigned it throws NullPointerException.
     */
    private Provider<Gson> gsonProvider;

    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<com.zenrivio.creditmonitoring.provider.ExternalDependencyProvider> externalDependencyProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<CreditMonitoringApi> creditMonitoringApiProvider;

    /**
     * This is a second Builder, client builder, dependency provider and Retrofit chain, held in
     * separate fields from the first. Folding it into the first set would hand both chains the
     * same objects.
     */
    private Provider<Retrofit.Builder> retrofitBuilderProvider2;

    private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider2;

    private Provider<com.zenrivio.creditmonitoring.provider.ExternalDependencyProvider> externalDependencyProvider2;

    private Provider<Retrofit> retrofitProvider2;

    private Provider<BureauAPI> bureauAPIProvider;

    /**
     * Both CoroutineScope providers share one type, so swapping them still compiles.
     * ActionGetReport takes defaultProvider for its default scope and cMComponentScopeProvider for
     * its ordinary scope, and every other action here uses only the second.
     */
    private Provider<CoroutineScope> defaultProvider;

    private Provider<CMRepository> cMRepositoryProvider;

    private Provider<CoroutineScope> cMComponentScopeProvider;

    private final DaggerAppComponents appComponents;

    private final CMModule cmModule;

    private final BureauModule bureauModule;

    /**
     * Member injection into an action that was constructed elsewhere, so its members stay unset
     * until this runs. Each call takes new values from the providers. Whether the actions share
     * one repository or scope depends on how those providers are scoped, not on this method.
     */
    private ActionEnrollCreditMonitorType injectActionEnrollCreditMonitorType(
        ActionEnrollCreditMonitorType instance) {
      ActionEnrollCreditMonitorType_MembersInjector.injectRepository(instance, cMRepositoryProvider.get());
      // The provider's value is cast at injection time. If the parent's appStateManagerProvider
      // ever yields another type, this fails with ClassCastException here rather than at compile
      // time. The same holds for every cast in this file.
      ActionEnrollCreditMonitorType_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionEnrollCreditMonitorType_MembersInjector.injectCoroutineScope(instance, cMComponentScopeProvider.get());
      return instance;
    }

    private ActionGetAuthStatus injectActionGetAuthStatus(ActionGetAuthStatus instance) {
      ActionGetAuthStatus_MembersInjector.injectRepository(instance, cMRepositoryProvider.get());
      ActionGetAuthStatus_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      // FraudForceManager comes from a method call on the parent on every injection, not from a
      // cached provider field. ActionSetupCreditMonitoring receives it the same way.
      ActionGetAuthStatus_MembersInjector.injectFraudForceManager(instance, appComponents.createFraudForceManager());
      ActionGetAuthStatus_MembersInjector.injectCoroutineScope(instance, cMComponentScopeProvider.get());
      return instance;
    }

    /**
     * This action gets only the repository and the component scope, with no AppStateManager.
     */
    private ActionGetCreditBureaus injectActionGetCreditBureaus(ActionGetCreditBureaus instance) {
      ActionGetCreditBureaus_MembersInjector.injectRepository(instance, cMRepositoryProvider.get());
      ActionGetCreditBureaus_MembersInjector.injectCoroutineScope(instance, cMComponentScopeProvider.get());
      return instance;
    }

    private ActionGetCreditLockStatus injectActionGetCreditLockStatus(
        ActionGetCreditLockStatus instance) {
      ActionGetCreditLockStatus_MembersInjector.injectRepository(instance, cMRepositoryProvider.get());
      ActionGetCreditLockStatus_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionGetCreditLockStatus_MembersInjector.injectCoroutineScope(instance, cMComponentScopeProvider.get());
      return instance;
    }

    /**
     * This is the only action here that receives two coroutine scopes.
     */
    private ActionGetReport injectActionGetReport(ActionGetReport instance) {
      ActionGetReport_MembersInjector.injectRepository(instance, cMRepositoryProvider.get());
      ActionGetReport_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionGetReport_MembersInjector.injectCoroutineScope(instance, cMComponentScopeProvider.get());
      ActionGetReport_MembersInjector.injectCoroutineScopeDefault(instance, defaultProvider.get());
      return instance;
    }

    private ActionResendOrVerifyOTP injectActionResendOrVerifyOTP(ActionResendOrVerifyOTP instance) {
      ActionResendOrVerifyOTP_MembersInjector.injectRepository(instance, cMRepositoryProvider.get());
      ActionResendOrVerifyOTP_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionResendOrVerifyOTP_MembersInjector.injectCoroutineScope(instance, cMComponentScopeProvider.get());
      return instance;
    }

    private ActionSetupCreditMonitoring injectActionSetupCreditMonitoring(
        ActionSetupCreditMonitoring instance) {
      ActionSetupCreditMonitoring_MembersInjector.injectRepository(instance, cMRepositoryProvider.get());
      ActionSetupCreditMonitoring_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionSetupCreditMonitoring_MembersInjector.injectFraudForceManager(instance, appComponents.createFraudForceManager());
      ActionSetupCreditMonitoring_MembersInjector.injectCoroutineScope(instance, cMComponentScopeProvider.get());
      return instance;
    }

    private ActionUpdateCreditLockStatus injectActionUpdateCreditLockStatus(
        ActionUpdateCreditLockStatus instance) {
      ActionUpdateCreditLockStatus_MembersInjector.injectRepository(instance, cMRepositoryProvider.get());
      ActionUpdateCreditLockStatus_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionUpdateCreditLockStatus_MembersInjector.injectCoroutineScope(instance, cMComponentScopeProvider.get());
      return instance;
    }

    private ActionVerifyKBA injectActionVerifyKBA(ActionVerifyKBA instance) {
      ActionVerifyKBA_MembersInjector.injectRepository(instance, cMRepositoryProvider.get());
      ActionVerifyKBA_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionVerifyKBA_MembersInjector.injectCoroutineScope(instance, cMComponentScopeProvider.get());
      return instance;
    }

    /**
     * Public entry points delegate to the private inject methods and discard the returned
     * instance. Callers keep their own reference, which is filled in place.
     */
    @Override
    public void inject(ActionSetupCreditMonitoring instance) {
      injectActionSetupCreditMonitoring(instance);
    }

    /**
     * Private, so only DaggerAppComponents can build this subcomponent. The parent reference and
     * both modules are assigned before initialize() runs, so anything initialize() reads from them
     * is already set; calling it earlier would leave them null. Each instance creates its own
     * CMModule and BureauModule, so two CMComponentImpl objects never share module instances.
     */
    private CMComponentImpl(DaggerAppComponents appComponentsParam) {
      this.appComponents = appComponentsParam;
      this.cmModule = new CMModule();
      this.bureauModule = new BureauModule();
      initialize();
    }

    @Override
    public void inject(ActionCreditMonitoringStatusBackground instance) {
      injectActionCreditMonitoringStatusBackground(instance);
    }

    @Override
    public void inject(ActionConfirmOTPVerificationMethod instance) {
      injectActionConfirmOTPVerificationMethod(instance);
    }

    @Override
    public void inject(ActionGetAuthStatus instance) {
      injectActionGetAuthStatus(instance);
    }

    @Override
    public void inject(ActionResendOrVerifyOTP instance) {
      injectActionResendOrVerifyOTP(instance);
    }

    @Override
    public void inject(ActionVerifyKBA instance) {
      injectActionVerifyKBA(instance);
    }

    @Override
    public void inject(ActionGetReport instance) {
      injectActionGetReport(instance);
    }

    @Override
    public void inject(ActionCreditMonitoringStatus instance) {
      injectActionCreditMonitoringStatus(instance);
    }

    @Override
    public void inject(ActionCreditAlertLists instance) {
      injectActionCreditAlertLists(instance);
    }

    @Override
    public void inject(ActionCreditAlertDetails instance) {
      injectActionCreditAlertDetails(instance);
    }

    @Override
    public void inject(ActionGetCreditLockStatus instance) {
      injectActionGetCreditLockStatus(instance);
    }

    @Override
    public void inject(ActionUpdateCreditLockStatus instance) {
      injectActionUpdateCreditLockStatus(instance);
    }

    @Override
    public void inject(ActionEnrollCreditLockType instance) {
      injectActionEnrollCreditLockType(instance);
    }

    @Override
    public void inject(ActionGetCreditBureaus instance) {
      injectActionGetCreditBureaus(instance);
    }

    @Override
    public void inject(ActionEnrollCreditMonitorType instance) {
      injectActionEnrollCreditMonitorType(instance);
    }
  }

  /**
   * Subcomponent that injects the ledger, purchase and startup framework classes.
   */
  private static final class LedgerFrameworkComponentImpl implements FrameworkComponent {
    /**
     * This is the only state. Every dependency is fetched from the parent at injection time, so
     * this subcomponent adds no scoping of its own.
     */
    private final DaggerAppComponents appComponents;

    private AddStateToLedgerAction injectAddStateToLedgerAction(AddStateToLedgerAction instance) {
      // The same ledgerManagerProvider feeds AddStateToLedgerAction, ResetLedgerAction,
      // LocaleBroadcastReceiver and BackgroundInitializer. Whether they all see one LedgerManager
      // depends on that provider.
      AddStateToLedgerAction_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManagerProvider.get());
      return instance;
    }

    /**
     * Five members come from the parent. The notification manager and clear policy come from
     * method calls made on every injection, and the rest come from provider fields. The
     * initializer must not touch any of them before this has run.
     */
    private BackgroundInitializer injectBackgroundInitializer(BackgroundInitializer instance) {
      BackgroundInitializer_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      BackgroundInitializer_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManagerProvider.get());
      BackgroundInitializer_MembersInjector.injectMAppNotificationManager(instance, appComponents.provideAppNotificationManager());
      BackgroundInitializer_MembersInjector.injectMSubscription(instance, (Subscription) appComponents.subscriptionProvider.get());
      BackgroundInitializer_MembersInjector.injectMClearPolicy(instance, appComponents.createClearPolicy());
      return instance;
    }

    private LocaleBroadcastReceiver injectLocaleBroadcastReceiver(
        LocaleBroadcastReceiver instance) {
      LocaleBroadcastReceiver_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManagerProvider.get());
      return instance;
    }

    private ResetLedgerAction injectResetLedgerAction(ResetLedgerAction instance) {
      ResetLedgerAction_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManagerProvider.get());
      return instance;
    }

    private UpdatePurchaseDataAction injectUpdatePurchaseDataAction(
        UpdatePurchaseDataAction instance) {
      UpdatePurchaseDataAction_MembersInjector.injectPurchase(instance, (Purchase) appComponents.purchaseProvider.get());
      return instance;
    }

    @Override
    public void inject(UpdatePurchaseDataAction instance) {
      injectUpdatePurchaseDataAction(instance);
    }

    /**
     * Keeps only the parent reference. Unlike CMComponentImpl, it has no modules and no
     * initialize() step.
     */
    private LedgerFrameworkComponentImpl(DaggerAppComponents appComponentsParam) {
      this.appComponents = appComponentsParam;
    }

    @Override
    public void inject(AddStateToLedgerAction instance) {
      injectAddStateToLedgerAction(instance);
    }

    @Override
    public void inject(ResetLedgerAction instance) {
      injectResetLedgerAction(instance);
    }

    @Override
    public void inject(BackgroundInitializer instance) {
      injectBackgroundInitializer(instance);
    }

    @Override
    public void inject(LocaleBroadcastReceiver instance) {
      injectLocaleBroadcastReceiver(instance);
    }
  }

  /**
   * Subcomponent that injects the safe Wi-Fi UI actions.
   */
  private static final class WifiUiComponentImpl implements WifiUiComponent {
    /**
     * This is the only state. All Wi-Fi database managers, state managers and the FeatureManager
     * are read from the parent's providers on each injection.
     */
    private final DaggerAppComponents appComponents;

    private ActionAddTrustedWifi injectActionAddTrustedWifi(ActionAddTrustedWifi instance) {
      ActionAddTrustedWifi_MembersInjector.injectTrustedWifiDBManager(instance, (TrustedWifiDBManager) appComponents.trustedWifiDbManagerProvider.get());
      return instance;
    }

    private ActionDeleteTrustedWifi injectActionDeleteTrustedWifi(
        ActionDeleteTrustedWifi instance) {
      ActionDeleteTrustedWifi_MembersInjector.injectTrustedWifiDBManager(instance, (TrustedWifiDBManager) appComponents.trustedWifiDbManagerProvider.get());
      return instance;
    }

    private ActionLaunchDisconnectWifiSuccess injectActionLaunchDisconnectWifiSuccess(
        ActionLaunchDisconnectWifiSuccess instance) {
      ActionLaunchDisconnectWifiSuccess_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionLaunchDisconnectWifiSuccess_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManagerProvider.get());
      return instance;
    }

    /**
     * Logout receives all three Wi-Fi database managers plus AppStateManager. Any other Wi-Fi
     * store it must reach has to be injected here as well.
     */
    private ActionLogout injectActionLogout(ActionLogout instance) {
      ActionLogout_MembersInjector.injectWifiDBManager(instance, (WifiDBManager) appComponents.wifiDBManagerProvider.get());
      ActionLogout_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionLogout_MembersInjector.injectWifiSetupDBManager(instance, (WifiSetupDBManager) appComponents.wifiSetupDBManagerProvider.get());
      ActionLogout_MembersInjector.injectTrustedWifiDBManager(instance, (TrustedWifiDBManager) appComponents.trustedWifiDbManagerProvider.get());
      return instance;
    }

    private ActionSaveWifiState injectActionSaveWifiState(ActionSaveWifiState instance) {
      ActionSaveWifiState_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionSaveWifiState_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManagerProvider.get());
      return instance;
    }

    private ActionSecureWifiConnect injectActionSecureWifiConnect(
        ActionSecureWifiConnect instance) {
      ActionSecureWifiConnect_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionSecureWifiConnect_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManagerProvider.get());
      ActionSecureWifiConnect_MembersInjector.injectWifiDBManager(instance, (WifiDBManager) appComponents.wifiDBManagerProvider.get());
      // PermissionUtils comes from a parent method call on each injection, not from a cached
      // provider field. ActionShowOpenWifiNotification and AttackNotificationWorker receive it the
      // same way.
      ActionSecureWifiConnect_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
      ActionSecureWifiConnect_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManagerProvider.get());
      // The injector method name for the trusted Wi-Fi manager differs between actions, for
      // example injectTrustedDBManager, injectMTrustedWifiDBManager and injectTrustWifiDBManager.
      // Every one of them takes its value from trustedWifiDbManagerProvider.
      ActionSecureWifiConnect_MembersInjector.injectTrustedDBManager(instance, (TrustedWifiDBManager) appComponents.trustedWifiDbManagerProvider.get());
      return instance;
    }

    private ActionShowOpenWifiNotification injectActionShowOpenWifiNotification(
        ActionShowOpenWifiNotification instance) {
      ActionShowOpenWifiNotification_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionShowOpenWifiNotification_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManagerProvider.get());
      ActionShowOpenWifiNotification_MembersInjector.injectWifiDBManager(instance, (WifiDBManager) appComponents.wifiDBManagerProvider.get());
      ActionShowOpenWifiNotification_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
      ActionShowOpenWifiNotification_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManagerProvider.get());
      ActionShowOpenWifiNotification_MembersInjector.injectMTrustedWifiDBManager(instance, (TrustedWifiDBManager) appComponents.trustedWifiDbManagerProvider.get());
      return instance;
    }

    private ActionTrustedWifiRename injectActionTrustedWifiRename(
        ActionTrustedWifiRename instance) {
      ActionTrustedWifiRename_MembersInjector.injectTrustedWifiDBManager(instance, (TrustedWifiDBManager) appComponents.trustedWifiDbManagerProvider.get());
      return instance;
    }

    private ActionWifiScanSkippedOnboarding injectActionWifiScanSkippedOnboarding(
        ActionWifiScanSkippedOnboarding instance) {
      ActionWifiScanSkippedOnboarding_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      ActionWifiScanSkippedOnboarding_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManagerProvider.get());
      ActionWifiScanSkippedOnboarding_MembersInjector.injectWifiSetupDBManager(instance, (WifiSetupDBManager) appComponents.wifiSetupDBManagerProvider.get());
      ActionWifiScanSkippedOnboarding_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManagerProvider.get());
      return instance;
    }

    private AttackNotificationWorker injectAttackNotificationWorker(
        AttackNotificationWorker instance) {
      AttackNotificationWorker_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      AttackNotificationWorker_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManagerProvider.get());
      AttackNotificationWorker_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
      return instance;
    }

    private OpenWifiNotificationCAAction injectOpenWifiNotificationCAAction(
        OpenWifiNotificationCAAction instance) {
      OpenWifiNotificationCAAction_MembersInjector.injectTrustWifiDBManager(instance, (TrustedWifiDBManager) appComponents.trustedWifiDbManagerProvider.get());
      OpenWifiNotificationCAAction_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManagerProvider.get());
      OpenWifiNotificationCAAction_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      return instance;
    }

    private UnsafeWifiDetectedAction injectUnsafeWifiDetectedAction(
        UnsafeWifiDetectedAction instance) {
      UnsafeWifiDetectedAction_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManagerProvider.get());
      return instance;
    }

    /**
     * Each public inject delegates to its private counterpart and drops the returned instance.
     */
    @Override
    public void inject(ActionSaveWifiState actionSaveWifiState) {
      injectActionSaveWifiState(actionSaveWifiState);
    }

    /**
     * Private, so only the enclosing component creates it. It needs no initialization beyond
     * storing the parent.
     */
    private WifiUiComponentImpl(DaggerAppComponents appComponentsParam) {
      this.appComponents = appComponentsParam;
    }

    @Override
    public void inject(ActionSecureWifiConnect actionSecureWifiConnect) {
      injectActionSecureWifiConnect(actionSecureWifiConnect);
    }

    @Override
    public void inject(ActionShowOpenWifiNotification actionShowOpenWifiNotification) {
      injectActionShowOpenWifiNotification(actionShowOpenWifiNotification);
    }

    @Override
    public void inject(ActionLogout actionLogout) {
      injectActionLogout(actionLogout);
    }

    @Override
    public void inject(ActionWifiScanSkippedOnboarding actionWifiScanSkippedOnboarding) {
      injectActionWifiScanSkippedOnboarding(actionWifiScanSkippedOnboarding);
    }

    @Override
    public void inject(ActionLaunchDisconnectWifiSuccess actionLaunchDisconnectWifiSuccess) {
      injectActionLaunchDisconnectWifiSuccess(actionLaunchDisconnectWifiSuccess);
    }

    @Override
    public void inject(ActionDeleteTrustedWifi actionDeleteTrustedWifi) {
      injectActionDeleteTrustedWifi(actionDeleteTrustedWifi);
    }
  }
}
