/*
 * Declares the application-wide Dagger graph: the component annotation gathers the feature modules
 * whose bindings form one singleton-scoped object graph, and Dagger writes the implementing class
 * at build time. At startup the nested builder receives an Application, which then becomes
 * available to any provider that asks for it, such as the background initializer module. Objects
 * that the graph does not construct itself are filled in through the inject overloads: the
 * application class, chain steps and action classes. The remaining accessors hand out feature
 * components that reuse these bindings. Callers must build the component once and must call inject
 * on an object before reading its injected fields.
 */
package com.android.mcafee.dagger

import android.app.Application

import com.android.fw.dagger.SecurityModule
import com.android.fw.storage.dagger.StorageModule
import com.android.mcafee.action.ActionDownloadDynamicBranding
import com.android.mcafee.action.ActionDynamicBrandingSuccess
import com.android.mcafee.action.ActionLogoutAppStates
import com.android.mcafee.action.ActionLogoutOnSubscriptionSync
import com.android.mcafee.action.ActionResumeDebugMonitoring
import com.android.mcafee.action.LaunchOnBoardingAction
import com.android.mcafee.action.LaunchVSMCelebrationAction
import com.android.mcafee.action.LaunchVSMMainScanAction
import com.android.mcafee.action.appsflyer.ActionAFRegistrationSuccess
import com.android.mcafee.activation.dagger.ActivationComponent
import com.android.mcafee.activation.dagger.ActivationFragmentModule
import com.android.mcafee.activation.dagger.ActivationViewModelModule
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.app.PostRegistrationSetupAction
import com.android.mcafee.app.UserAttributeTokenSuccessAction
import com.android.mcafee.app.bus.actions.LogoutAction
import com.android.mcafee.chains.actions.ActionCSPInitFailed
import com.android.mcafee.chains.actions.ActionCSPInitSuccess
import com.android.mcafee.chains.actions.ActionGAFetchResponse
import com.android.mcafee.chains.actions.ActionMigrationFailed
import com.android.mcafee.chains.actions.ActionMigrationNotRequired
import com.android.mcafee.chains.actions.ActionMigrationSuccess
import com.android.mcafee.chains.actions.ActionPFSyncFailed
import com.android.mcafee.chains.actions.ActionPFSyncSuccess
import com.android.mcafee.chains.actions.AnonymousTokenFetchFailed
import com.android.mcafee.chains.actions.AnonymousTokenFetchSuccess
import com.android.mcafee.chains.actions.InitializeFailed
import com.android.mcafee.chains.actions.InitializeSuccess
import com.android.mcafee.chains.actions.PreInitFailed
import com.android.mcafee.chains.actions.PreInitSuccess
import com.android.mcafee.chains.onboarding.impl.BackgroundUpgradeFlowChain
import com.android.mcafee.chains.onboarding.impl.EulaCheckGuardChain
import com.android.mcafee.chains.onboarding.impl.InternetConnectivityCheckChain
import com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain
import com.android.mcafee.chains.onboarding.impl.MigrateFlowGuardChain
import com.android.mcafee.debug.monitor.dagger.DebugComponent
import com.android.mcafee.devicesync.dagger.DeviceSyncModule
import com.android.mcafee.entitlement.dagger.EntitlementModule
import com.android.mcafee.feature.actions.ActionCheckDeviceRootedCompleted
import com.android.mcafee.identity.dagger.DWSFragmentModule
import com.android.mcafee.identity.dagger.DWSViewModelModule
import com.android.mcafee.identity.dagger.IdentityComponent
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule
import com.android.mcafee.ledger.dagger.LedgerManagerModule
import com.android.mcafee.navigation.LaunchActivationScreenAction
import com.android.mcafee.network.fw.dagger.NetworkModule
import com.android.mcafee.ngm.dagger.NGMMessagingComponent
import com.android.mcafee.notification.dagger.AppNotificationModule
import com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationRequested
import com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationTriggered
import com.android.mcafee.orchestration.actions.ActionSetupOnMigrationFlowAV
import com.android.mcafee.orchestration.onboarding.BackgroundMMSToM1AUpgradeOrchestrator
import com.android.mcafee.productsettings.dagger.ProductSettingsModule
import com.android.mcafee.providers.dagger.ConfigManagerModule
import com.android.mcafee.pscore.dagger.PScoreMessagingComponent
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule
import com.android.mcafee.pscoreui.dagger.ProtectionScoreViewModelModule
import com.android.mcafee.purchase.dagger.PurchaseModule
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule
import com.android.mcafee.subscription.dagger.SubscriptionModule
import com.android.mcafee.time.dagger.TimeModule
import com.android.mcafee.ui.dashboard.action.ActionPdcGetScanResultFetchStatus
import com.android.mcafee.ui.dashboard.action.ActionPdcPDCEntitleSyncSuccess
import com.android.mcafee.ui.dashboard.action.ActionPdcScanFailedFetchStatus
import com.android.mcafee.ui.dashboard.action.AddOpenWifiCardAction
import com.android.mcafee.ui.dashboard.action.BreachPrimaryEmailVerifiedAction
import com.android.mcafee.ui.dashboard.action.BreachesCardAction
import com.android.mcafee.ui.dashboard.action.DwsScanNotDoneAction
import com.android.mcafee.ui.dashboard.action.LocationPermissionCardAction
import com.android.mcafee.ui.dashboard.action.OnPhoneNumberAddedAction
import com.android.mcafee.ui.dashboard.action.RemoveOpenWifiCardAction
import com.android.mcafee.ui.dashboard.dagger.DashboardModule
import com.android.mcafee.ui.dashboard.ruleengine.InitializeRuleEnginePropertiesAction
import com.android.mcafee.ui.dashboard.ruleengine.actions.AddSecureWifiCardAction
import com.android.mcafee.ui.dashboard.ruleengine.actions.AddUnsafeWifiCardAction
import com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveSecureWifiCardAction
import com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveUnsafeWifiCardAction
import com.android.mcafee.ui.framework.action.ActionRefreshToken
import com.android.mcafee.ui.framework.dagger.ViewModelModule
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenAction
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenEx1Action
import com.android.mcafee.upgrade.action.ActionAppUpgraded
import com.android.mcafee.upgrade.dagger.UpgradeComponent
import com.android.mcafee.upgrade.dagger.UpgradeModule
import com.android.mcafee.usermanagement.dagger.UserManagementComponent
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule
import com.android.mcafee.usermanagement.dagger.UserManagementViewModule
import com.zenrivio.android.analytics.dagger.AnalyticsComponent
import com.zenrivio.billingui.dagger.BillingUIFragmentModule
import com.zenrivio.billingui.dagger.BillingUIViewModelModule
import com.zenrivio.creditmonitoring.dagger.CMComponent
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule
import com.zenrivio.creditmonitoring.dagger.CMUIComponent
import com.zenrivio.creditmonitoring.dagger.CMViewModelModule
import com.zenrivio.creditmonitoring.dagger.TransUnionModule
import com.zenrivio.csp.dagger.CSPComponent
import com.zenrivio.dagger.BillingComponent
import com.zenrivio.dagger.MdmComponent
import com.zenrivio.dws.dagger.DWSComponent
import com.zenrivio.ga.dagger.GAComponent
import com.zenrivio.ga.dagger.GAManagerModule
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIComponent
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIFragmentModule
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationViewModelModule
import com.zenrivio.ispsdk.dagger.ISPSDKModule
import com.zenrivio.notification.dagger.NotificationComponent
import com.zenrivio.notification.dagger.NotificationFragmentModule
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceModule
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceModule
import com.zenrivio.oauth.dagger.AccessTokenProviderModule
import com.zenrivio.oauth.dagger.OauthComponent
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule
import com.zenrivio.onboarding.scan.dagger.OnboardViewModelModule
import com.zenrivio.pdc.dagger.PDCComponent
import com.zenrivio.pdc.dagger.PDCManagerModule
import com.zenrivio.pdc.ui.dagger.PDCUIComponent
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule
import com.zenrivio.pdc.ui.dagger.PDCUIManagerModule
import com.zenrivio.pdc.ui.dagger.PDCViewModelModule
import com.zenrivio.pps.messaging.dagger.FCMMessagingComponent
import com.zenrivio.pps.settings.dagger.SettingsComponent
import com.zenrivio.rootdetector.dagger.RootDetectorComponent
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule
import com.zenrivio.safebrowsing.dagger.SBComponent
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule
import com.zenrivio.safebrowsing.dagger.SBUIViewModelModule
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule
import com.zenrivio.safewifi.ui.dagger.WifiUiComponent
import com.zenrivio.safewifi.ui.dagger.WifiViewModelModule
import com.zenrivio.scheduler.dagger.ScheduleManagerModule
import com.zenrivio.scheduler.dagger.SchedulerComponent
import com.zenrivio.verizon.dagger.VZFeaturesModule
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule
import com.zenrivio.vpn.dagger.ServiceModule
import com.zenrivio.vpn.dagger.VPNManagerUIModule
import com.zenrivio.vpn.dagger.VpnComponent
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule
import com.zenrivio.vpn.ui.dagger.VpnViewModelModule
import com.zenrivio.vsm.dagger.VSMComponent
import com.zenrivio.vsm.dagger.VSMManagerModule
import com.zenrivio.vsm.ui.dagger.VSMServiceModule
import com.zenrivio.vsm.ui.dagger.VSMUIComponent
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule
import com.zenrivio.vsm.ui.dagger.VSMViewModelModule
import com.zenrivio.wifi.dagger.WiFiServiceModule
import com.zenrivio.wifi.dagger.WifiComponent
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [(NetworkModule::class), (StorageModule::class),
    (ServiceDiscoveryModule::class), (SubscriptionModule::class), (EntitlementModule::class),
    (DeviceSyncModule::class),
    (ProductSettingsModule::class), (SecurityModule::class), (ActivityModule::class),
    (ViewModelModule::class),
    (ActivityModule::class), (FragmentModule::class), (ConfigManagerModule::class)
    , (LedgerManagerModule::class), (ActivationFragmentModule::class), (ActivationViewModelModule::class),
    (ProtectionScoreFragmentModule::class), (ProtectionScoreViewModelModule::class),
    (DWSFragmentModule::class), (DWSViewModelModule::class),
    (CMFragmentModule::class), (CMViewModelModule::class),
    (AccessTokenProviderModule::class), (EulaTokenServiceModule::class),
    (EulaTokenServiceImplModule::class), (ViewModelModule::class), (OauthConfigProviderModule::class),
    (RefreshTokenServiceImplModule::class), (RefreshTokenServiceModule::class), (AndroidSupportInjectionModule::class),
    (AppNotificationModule::class), (ServiceModule::class), (WiFiServiceModule::class),
    (VSMServiceModule::class), (WifiRoomModule::class), (VPNManagerUIModule::class),
    (FetchInstalledAppsManagerModule::class), (VpnUiFragmentModule::class), (WifiStateDispatcherModule::class),
    (DashboardModule::class),
    (VpnViewModelModule::class), (UserManagementFragmentModule::class), (NotificationFragmentModule::class),
    (UserManagementViewModule::class), (VSMManagerModule::class), (PDCManagerModule::class),
    (LoggerModule::class), (BackgroundInitModule::class), (OrchestrationModule::class),
    (VSMViewModelModule::class), (VSMUiFragmentModule::class),
    (VSMUIManagerModule::class), (PDCViewModelModule::class),
    (PDCUIFragmentModule::class), (PDCUIManagerModule::class),
    (SBUIFragmentModule::class), (SBUIViewModelModule::class), (ScheduleManagerModule::class),
    (BillingUIViewModelModule::class), (BillingUIFragmentModule::class), (PurchaseModule::class),
    (ISPSDKModule::class), (GAManagerModule::class), (WifiUIFragmentModule::class),
    (WifiViewModelModule::class), (ModuleStateManagerModule::class), (OnboardUIFragmentModule::class),
    (OnboardViewModelModule::class), (GAManagerModule::class), (UpgradeModule::class),
    (RootDetectorProviderModule::class), (ConfigProviderModule::class), (Auth0CustomClaimsModule::class),
    (TimeModule::class), (TransUnionModule::class), (InsuranceRestorationUIFragmentModule::class),
    (InsuranceRestorationViewModelModule::class), (VZFeaturesModule::class), (VZConfigProviderModule::class)])
/**
 * Declared as an interface so that Dagger can generate the implementation. Its abstract methods
 * are the only way other code reaches the graph, and a binding that no entry point reaches is
 * never created.
 */
interface AppComponents {
    // Members-injection entry point: Dagger sets the @Inject-annotated fields and methods of the
    // given instance, including those declared in its superclasses, but not fields that exist only
    // in a subclass of the declared parameter type. So a subclass of BaseApplicationWithDagger
    // that adds its own @Inject fields needs its own overload. Injected fields stay unset until
    // this call returns, so nothing may read them earlier.
    fun inject(appController: BaseApplicationWithDagger)
    // These overloads are told apart only by parameter type, so each class may appear once, and a
    // second inject for the same type is a compile error. A new action or chain class with @Inject
    // members needs its own line here, because the injector is chosen from the declared type and
    // not the runtime type.
    fun inject(tokenSuccessAttributes: UserAttributeTokenSuccessAction)
    fun inject(postRegistrationSetupAction: PostRegistrationSetupAction)
    fun inject(eulaCheckGuardChain: EulaCheckGuardChain)
    fun inject(backgroundUpgradeFlowChain: BackgroundUpgradeFlowChain)
    fun inject(migrateFlowGuardChain: MigrateFlowGuardChain)
    // Sibling classes such as this success/failure pair cannot share one overload on a common
    // supertype, even if they had one. That overload would compile, but it would inject only the
    // members of the supertype and leave each class's own fields empty.
    fun inject(anonymousTokenFetchSuccess: AnonymousTokenFetchSuccess)
    fun inject(anonymousTokenFetchFailed: AnonymousTokenFetchFailed)
    fun inject(internetConnectivityCheckChain: InternetConnectivityCheckChain)
    fun inject(cspInitSuccess: ActionCSPInitSuccess)
    fun inject(cspInitFailed: ActionCSPInitFailed)
    fun inject(pfSyncSuccess: ActionPFSyncSuccess)
    fun inject(pfSyncFailed: ActionPFSyncFailed)
    fun inject(preInitializeSuccess: PreInitSuccess)
    fun inject(preInitializeFailed: PreInitFailed)
    fun inject(initializeSuccess: InitializeSuccess)
    fun inject(initializeFailed: InitializeFailed)
    fun inject(afRegistrationSuccess: ActionAFRegistrationSuccess)
    fun inject(gaFetchReponse: ActionGAFetchResponse)
    fun inject(migrationSuccess: ActionMigrationSuccess)
    fun inject(migrationFailed: ActionMigrationFailed)
    fun inject(migrationNotReq: ActionMigrationNotRequired)
    fun inject(logoutAction: LogoutAction)
    fun inject(loadStaticConfiguration: LoadStaticConfigChain)
    fun inject(launchOnBoardingAction: LaunchOnBoardingAction)
    fun inject(dynamicBrandingSuccess: ActionDynamicBrandingSuccess)
    fun inject(logoutOnSubSyncAction: ActionLogoutOnSubscriptionSync)
    fun inject(resumeDebugMonitoring: ActionResumeDebugMonitoring)
    fun inject(vsmCelebrationAction: LaunchVSMCelebrationAction)
    fun inject(logoutAppStates: ActionLogoutAppStates)
    fun inject(dynamicBrandingAction: ActionDownloadDynamicBranding)
    fun inject(pdcEntitleSyncSuccessAction: ActionPdcPDCEntitleSyncSuccess)
    fun inject(getScanResultFetchStatusAction: ActionPdcGetScanResultFetchStatus)
    fun inject(pdcScanFailedFetchStatusAction: ActionPdcScanFailedFetchStatus)
    fun inject(launchVSMMainScanAction: LaunchVSMMainScanAction)
    fun inject(emailVerifiedAction: BreachPrimaryEmailVerifiedAction)
    fun inject(breachesCardAction: BreachesCardAction)
    fun inject(dwsScanNotDoneAction: DwsScanNotDoneAction)
    fun inject(locationPermissionCardAction: LocationPermissionCardAction)
    fun inject(rootedCompletedAction: ActionCheckDeviceRootedCompleted)
    fun inject(launchActivationScreenAction: LaunchActivationScreenAction)
    fun inject(addOpenWifiCardAction: AddOpenWifiCardAction)
    fun inject(removeOpenWifiCardAction: RemoveOpenWifiCardAction)
    fun inject(onboardingOrchestrationRequestedAction: ActionOnBoardingOrchestrationRequested)
    fun inject(onboardingOrchestrationTriggeredAction: ActionOnBoardingOrchestrationTriggered)
    fun inject(setupOnMigrationFlowAV: ActionSetupOnMigrationFlowAV)
    fun inject(refreshTokenAction: ActionRefreshToken)
    fun inject(onBoardingMoveToNextScreenAction: OnBoardingMoveToNextScreenAction)
    fun inject(initRuleEnginePropertiesAction: InitializeRuleEnginePropertiesAction)
    fun inject(addSecureWifiCardAction: AddSecureWifiCardAction)
    fun inject(addUnsafeWifiCardAction: AddUnsafeWifiCardAction)
    fun inject(removeSecureWifiCardAction: RemoveSecureWifiCardAction)
    fun inject(removeUnsafeWifiCardAction: RemoveUnsafeWifiCardAction)
    fun inject(backgroundMMSToM1AUpgradeOrchestrator: BackgroundMMSToM1AUpgradeOrchestrator)
    fun inject(phoneNumberAction: OnPhoneNumberAddedAction)
    fun inject(onBoardingMoveToNextScreenEx1Action: OnBoardingMoveToNextScreenEx1Action)
    // An instance created outside the graph, for example with its constructor, must be passed here
    // before it runs. The component does not keep injected instances, so calling inject again on
    // the same object just assigns its fields again with fresh lookups; singleton-scoped values
    // come back as the same objects.
    fun inject(appUpgradedAction: ActionAppUpgraded)

    // If the return type is a Dagger subcomponent, a no-argument accessor like this one acts as
    // its factory. The child can use every binding of this graph, singletons included. Each call
    // returns a new child, so child-scoped objects are shared only by callers that keep and reuse
    // the same returned instance.
    fun frameworkComponent(): FrameworkComponent
    fun appBusinessComponent(): AppBusinessComponent
    // For subcomponents, children returned here can use Application and any other binding from the
    // modules above without declaring it again. A child that adds its own binding for a type this
    // graph already binds causes a duplicate-binding error at compile time.
    fun debugComponent(): DebugComponent
    fun userManagementComponent(): UserManagementComponent
    fun analyticsComponent(): AnalyticsComponent
    fun eulaActionComponent(): ActivationComponent
    fun cspComponent(): CSPComponent
    fun dwsComponent(): DWSComponent
    fun cmComponent(): CMComponent
    fun oauthComponent(): OauthComponent
    fun fcmMessagingComponent(): FCMMessagingComponent
    fun ngmMessagingComponent(): NGMMessagingComponent
    fun pScoreMessagingComponent(): PScoreMessagingComponent
    fun notificationComponent(): NotificationComponent
    fun wifiComponent(): WifiComponent
    fun vsmComponent(): VSMComponent
    fun sbComponent(): SBComponent
    fun pdcComponent(): PDCComponent
    fun schedulerComponent(): SchedulerComponent
    fun wifiUiComponent(): WifiUiComponent
    fun settingsComponent(): SettingsComponent
    fun vsmUIComponent(): VSMUIComponent
    fun pdcUIComponent(): PDCUIComponent
    fun upgradeComponent(): UpgradeComponent
    fun vpnComponent(): VpnComponent
    fun cmUIComponent(): CMUIComponent
    fun identityComponent(): IdentityComponent
    fun gaComponent(): GAComponent
    fun billingComponent(): BillingComponent
    fun insuranceRestorationUIComponent(): InsuranceRestorationUIComponent
    fun rootDetectorComponent(): RootDetectorComponent
    // Nothing in this interface releases a returned component. Once every reference to a returned
    // child is dropped, the objects scoped to that child can be collected, while singletons of
    // this graph stay alive.
    fun mdnComponent(): MdmComponent

    // Dagger implements this builder contract. Modules in the list that have a usable no-argument
    // constructor, like BackgroundInitModule, are created automatically, so the builder only needs
    // values the graph cannot make itself, here the Application. Adding a module that needs
    // constructor arguments would require a matching setter here, or the build fails.
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        /**
         * The generated builder checks that application() was called and throws
         * IllegalStateException otherwise, because a non-null bound instance is required. Scoped
         * singletons are not created here; each one is created lazily the first time an entry
         * point requests it.
         */
        fun build(): AppComponents
    }
}
