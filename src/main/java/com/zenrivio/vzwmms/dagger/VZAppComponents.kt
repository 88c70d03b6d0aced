/*
 * Declares the application's Dagger graph: at build time the annotation processor reads the module
 * list, generates a component class that resolves every binding those modules contribute, and
 * fails the build when a requested type has no binding or conflicting bindings. Startup code
 * creates the graph through the nested Builder by handing it the Application and then calling
 * build(). The resulting object holds all singleton-scoped instances. Objects constructed outside
 * the graph, such as the listed workers, actions and chains, get their dependencies by being
 * passed to one of the inject overloads, while oobeRegistration() pulls a fully built object out
 * of it.
 */
package com.zenrivio.vzwmms.dagger

import android.app.Application

import com.android.fw.dagger.SecurityModule
import com.android.fw.storage.dagger.StorageModule
import com.android.mcafee.activation.dagger.ActivationFragmentModule
import com.android.mcafee.activation.dagger.ActivationViewModelModule
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule
import com.android.mcafee.dagger.AppComponents
import com.android.mcafee.dagger.BackgroundInitModule
import com.android.mcafee.dagger.FragmentModule
import com.android.mcafee.dagger.LoggerModule
import com.android.mcafee.dagger.OrchestrationModule
import com.android.mcafee.devicesync.dagger.DeviceSyncModule
import com.android.mcafee.entitlement.dagger.EntitlementModule
import com.android.mcafee.identity.dagger.DWSFragmentModule
import com.android.mcafee.identity.dagger.DWSViewModelModule
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule
import com.android.mcafee.ledger.dagger.LedgerManagerModule
import com.android.mcafee.network.fw.dagger.NetworkModule
import com.android.mcafee.notification.dagger.AppNotificationModule
import com.android.mcafee.productsettings.dagger.ProductSettingsModule
import com.android.mcafee.providers.dagger.ConfigManagerModule
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule
import com.android.mcafee.pscoreui.dagger.ProtectionScoreViewModelModule
import com.android.mcafee.purchase.dagger.PurchaseModule
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule
import com.android.mcafee.subscription.dagger.SubscriptionModule
import com.android.mcafee.time.dagger.TimeModule
import com.android.mcafee.ui.dashboard.dagger.DashboardModule
import com.android.mcafee.ui.framework.dagger.ViewModelModule
import com.android.mcafee.upgrade.dagger.UpgradeModule
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule
import com.android.mcafee.usermanagement.dagger.UserManagementViewModule
import com.zenrivio.billingui.dagger.BillingUIFragmentModule
import com.zenrivio.billingui.dagger.BillingUIViewModelModule
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule
import com.zenrivio.creditmonitoring.dagger.CMViewModelModule
import com.zenrivio.creditmonitoring.dagger.TransUnionModule
import com.zenrivio.ga.dagger.GAManagerModule
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIFragmentModule
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationViewModelModule
import com.zenrivio.ispsdk.dagger.ISPSDKModule
import com.zenrivio.notification.dagger.NotificationFragmentModule
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceModule
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceModule
import com.zenrivio.oauth.dagger.AccessTokenProviderModule
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule
import com.zenrivio.onboarding.scan.dagger.OnboardViewModelModule
import com.zenrivio.pdc.dagger.PDCManagerModule
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule
import com.zenrivio.pdc.ui.dagger.PDCUIManagerModule
import com.zenrivio.pdc.ui.dagger.PDCViewModelModule
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule
import com.zenrivio.safebrowsing.dagger.SBUIViewModelModule
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule
import com.zenrivio.safewifi.ui.dagger.WifiViewModelModule
import com.zenrivio.scheduler.dagger.ScheduleManagerModule
import com.zenrivio.securityadvisor.dagger.SAViewModelModule
import com.zenrivio.securityadvisor.dagger.SecurityAdvisorFragmentModule
import com.zenrivio.securityadvisor.dagger.SecurityAdvisorModule
import com.zenrivio.securityadvisor.providers.dagger.SAExternalDependencyProviderModule
import com.zenrivio.verizon.dagger.VZFeaturesModule
import com.zenrivio.verizon.foundation.dagger.RetrofitModule
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule
import com.zenrivio.verizonoobe.IVZWMMSOOBERegistrationImpl
import com.zenrivio.verizonoobe.OOBERegistrationWorker
import com.zenrivio.verizonoobe.action.SPStubUpdateAction
import com.zenrivio.verizonoobe.action.SetupWizardPostEulaCompleteFailedAction
import com.zenrivio.verizonoobe.dagger.VZServiceModule
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule
import com.zenrivio.vpn.dagger.ServiceModule
import com.zenrivio.vpn.dagger.VPNManagerUIModule
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule
import com.zenrivio.vpn.ui.dagger.VpnViewModelModule
import com.zenrivio.vsm.dagger.VSMManagerModule
import com.zenrivio.vsm.ui.dagger.VSMServiceModule
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule
import com.zenrivio.vsm.ui.dagger.VSMViewModelModule
import com.zenrivio.vzwmms.action.ActionClearSetUpWizardData
import com.zenrivio.vzwmms.action.ActionCoreDeviceRegistrationFailure
import com.zenrivio.vzwmms.action.ActionCoreDeviceRegistrationSuccess
import com.zenrivio.vzwmms.action.ActionSendActivationCompletedAnalytics
import com.zenrivio.vzwmms.action.GetAuth0TokenSuccessAction
import com.zenrivio.vzwmms.action.GetAuthOTokenFailureAction
import com.zenrivio.vzwmms.action.ResetSettingsAction
import com.zenrivio.vzwmms.action.ResetSuccessAction
import com.zenrivio.vzwmms.action.SubscriptionSyncCompleteAction
import com.zenrivio.vzwmms.action.VZActionDwmEnrollment
import com.zenrivio.vzwmms.action.VZActionOnRTSOnClean
import com.zenrivio.vzwmms.action.VZActionVSMOnThreatDetected
import com.zenrivio.vzwmms.action.VZAnalyticsInitializationAction
import com.zenrivio.vzwmms.action.VZGetAuth0TokenAction
import com.zenrivio.vzwmms.action.VZGetAuth0TokenSuccessAction
import com.zenrivio.vzwmms.action.VZOnBoardingMoveToNextScreenAction
import com.zenrivio.vzwmms.action.VZWCreateSubscriptionAction
import com.zenrivio.vzwmms.action.VZWCreateSubscriptionFailure
import com.zenrivio.vzwmms.action.VZWCreateSubscriptionSuccessAction
import com.zenrivio.vzwmms.csid.data.IDTPEnrollmentWorker
import com.zenrivio.vzwmms.notifications.EulaAcceptNotificationWorker
import com.zenrivio.vzwmms.notifications.EulaRejectNotificationWorker
import com.zenrivio.vzwmms.preeula.VZProtectAppActivationCheckWorker
import com.zenrivio.vzwmms.providers.dagger.ExternalConfigProviderModule
import com.zenrivio.vzwmms.registration.CheckMDNChain
import com.zenrivio.vzwmms.registration.SyncSubscriptionChain
import com.zenrivio.vzwmms.registration.action.ActionReqDeviceRegistration
import com.zenrivio.vzwmms.registration.dagger.IspcapiManagerModule
import com.zenrivio.vzwmms.upgrade.dagger.IAUSDKModule
import com.zenrivio.wifi.dagger.WiFiServiceModule
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules =
[SAViewModelModule::class,
    SecurityAdvisorModule::class,
    SAExternalDependencyProviderModule::class,
    VZFragmentModule::class,
    IspcapiManagerModule::class,
    VZConfigProviderModule::class,
    RetrofitModule::class,
    ExternalConfigProviderModule::class,
    NetworkModule::class,
    StorageModule::class,
    ServiceDiscoveryModule::class,
    SubscriptionModule::class,
    EntitlementModule::class,
    DeviceSyncModule::class,
    ProductSettingsModule::class,
    SecurityModule::class,
    ActivityModule::class,
    ViewModelModule::class,
    ActivityModule::class,
    FragmentModule::class,
    ConfigManagerModule::class,
    LedgerManagerModule::class,
    ActivationFragmentModule::class,
    ActivationViewModelModule::class,
    ProtectionScoreFragmentModule::class,
    ProtectionScoreViewModelModule::class,
    DWSFragmentModule::class,
    DWSViewModelModule::class,
    CMFragmentModule::class,
    CMViewModelModule::class,
    AccessTokenProviderModule::class,
    EulaTokenServiceModule::class,
    EulaTokenServiceImplModule::class,
    ViewModelModule::class,
    OauthConfigProviderModule::class,
    RefreshTokenServiceImplModule::class,
    RefreshTokenServiceModule::class,
    AndroidSupportInjectionModule::class,
    AppNotificationModule::class,
    ServiceModule::class,
    WiFiServiceModule::class,
    VSMServiceModule::class,
    WifiRoomModule::class,
    VPNManagerUIModule::class,
    FetchInstalledAppsManagerModule::class,
    VpnUiFragmentModule::class,
    WifiStateDispatcherModule::class,
    DashboardModule::class,
    VpnViewModelModule::class,
    UserManagementFragmentModule::class,
    NotificationFragmentModule::class,
    UserManagementViewModule::class,
    VSMManagerModule::class,
    PDCManagerModule::class,
    LoggerModule::class,
    BackgroundInitModule::class,
    OrchestrationModule::class,
    VSMViewModelModule::class,
    VSMUiFragmentModule::class,
    VSMUIManagerModule::class,
    PDCViewModelModule::class,
    PDCUIFragmentModule::class,
    PDCUIManagerModule::class,
    SBUIFragmentModule::class,
    SBUIViewModelModule::class,
    ScheduleManagerModule::class,
    BillingUIViewModelModule::class,
    BillingUIFragmentModule::class,
    PurchaseModule::class,
    ISPSDKModule::class,
    GAManagerModule::class,
    WifiUIFragmentModule::class,
    WifiViewModelModule::class,
    ModuleStateManagerModule::class,
    OnboardUIFragmentModule::class,
    OnboardViewModelModule::class,
    VZViewModelModule::class,
    GAManagerModule::class,
    UpgradeModule::class,
    RootDetectorProviderModule::class,
    ConfigProviderModule::class,
    Auth0CustomClaimsModule::class,
    TimeModule::class,
    TransUnionModule::class,
    InsuranceRestorationUIFragmentModule::class,
    InsuranceRestorationViewModelModule::class,
    SecurityAdvisorFragmentModule::class,
    VZServiceModule::class,
    VZFeaturesModule::class,
    IAUSDKModule::class])

/**
 * Because this interface extends AppComponents, the generated class must also implement every
 * method declared there, so this same module set has to satisfy that interface's needs as well.
 * Code that depends only on AppComponents can still be given an instance of this component.
 */
interface VZAppComponents : AppComponents {

    // Members-injection method: Dagger's generated body assigns the @Inject-annotated fields and
    // methods of the instance passed in, which suits objects that Dagger does not construct
    // itself. It injects only the members visible through the declared parameter type and its
    // supertypes, so a subclass of OOBERegistrationWorker passed here would have its own @Inject
    // members left unassigned. The fields stay unassigned until this call returns, so it must run
    // before the object reads them.
    fun inject(oobeRegistrationManager: OOBERegistrationWorker)

    // Each action type gets its own overload rather than sharing one method for a common base
    // type, because members injection is generated per concrete class at compile time. A new
    // action class with @Inject members needs a matching overload added here.
    fun inject(spStubUpdateAction: SPStubUpdateAction)

    fun inject(setupWizardPostEulaCompleteFailedAction: SetupWizardPostEulaCompleteFailedAction)

    fun inject(actionClearSetUpWizardData: ActionClearSetUpWizardData)

    fun inject(actionCoreDeviceRegistrationFailure: ActionCoreDeviceRegistrationFailure)

    fun inject(actionCoreDeviceRegistrationSuccess: ActionCoreDeviceRegistrationSuccess)

    fun inject(actionSendActivationCompletedAnalytics: ActionSendActivationCompletedAnalytics)

    fun inject(getAuth0TokenSuccessAction: GetAuth0TokenSuccessAction)

    fun inject(getAuth0TokenFailureAction: GetAuthOTokenFailureAction)

    fun inject(resetSettingsAction: ResetSettingsAction)

    fun inject(resetSuccessAction: ResetSuccessAction)

    fun inject(subscriptionSyncCompleteAction: SubscriptionSyncCompleteAction)

    fun inject(vzActionDwmEnrollment: VZActionDwmEnrollment)

    fun inject(vzActionOnRTSOnClean: VZActionOnRTSOnClean)

    fun inject(vzActionVSMOnThreatDetected: VZActionVSMOnThreatDetected)

    fun inject(vzAnalyticsInitializationAction: VZAnalyticsInitializationAction)

    fun inject(vzGetAuth0TokenAction: VZGetAuth0TokenAction)

    fun inject(vzGetAuth0TokeSuccessAction: VZGetAuth0TokenSuccessAction)

    fun inject(vzOnBoardingMoveToNextScreenAction: VZOnBoardingMoveToNextScreenAction)

    fun inject(vzwCreateSubscriptionAction: VZWCreateSubscriptionAction)

    fun inject(vzwCreateSubscriptionFailure: VZWCreateSubscriptionFailure)

    fun inject(vzwCreateSubscriptionSuccessAction: VZWCreateSubscriptionSuccessAction)

    // The overload is chosen by the static type of the argument at the call site. A caller holding
    // the worker under a wider type has to cast it to IDTPEnrollmentWorker for this method to be
    // the one resolved.
    fun inject(idtpEnrollmentWorker: IDTPEnrollmentWorker)

    fun inject(eulaAcceptNotificationWorker: EulaAcceptNotificationWorker)

    fun inject(eulaRejectNotificationWorker: EulaRejectNotificationWorker)

    fun inject(vzProtectAppActivationCheckWorker: VZProtectAppActivationCheckWorker)

    // An injected member with an unscoped binding receives a fresh instance on each inject call. A
    // @Singleton binding hands every injected chain, action and worker the same shared instance
    // for the life of this component.
    fun inject(checkMDNChain: CheckMDNChain)

    fun inject(syncSubscriptionChain: SyncSubscriptionChain)

    fun inject(actionReqDeviceRegistration: ActionReqDeviceRegistration)

    // The registration binder behind VerizonOOBEService (a new instance per call).
    fun oobeRegistration(): IVZWMMSOOBERegistrationImpl

    // Dagger generates the implementation of this builder, and the generated component class
    // exposes it through a static builder() method. Because this builder is declared, it is the
    // only route to a component instance.
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): VZAppComponents.Builder

        /**
         * The generated build() throws IllegalStateException if application(...) has not been
         * called first, so the setter must come before it. Each call produces a separate component
         * with its own singleton instances, so the app should keep a single result and reuse it.
         */
        fun build(): VZAppComponents
    }
}
