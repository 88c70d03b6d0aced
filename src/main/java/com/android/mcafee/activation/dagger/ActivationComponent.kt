/*
 * Declares the Dagger subcomponent that wires the activation feature. The annotation lists the
 * modules whose provider methods Dagger merges into one generated object graph. Each inject method
 * takes an already constructed action or handler and fills its injected fields from that graph.
 * Any dependency these modules do not provide must come from the parent component that creates
 * this subcomponent. A missing or duplicated binding is reported when the code is compiled, not at
 * run time.
 */
package com.android.mcafee.activation.dagger

import com.android.mcafee.activation.DeviceLicenseSync.actions.ActionSyncDeviceLicense
import com.android.mcafee.activation.DeviceLicenseSync.dagger.DeviceLicenseSyncManagerModule
import com.android.mcafee.activation.auth0subscription.action.CreateSubscriptionAction
import com.android.mcafee.activation.auth0subscription.action.EncodedActCodeDecodeAction
import com.android.mcafee.activation.auth0subscription.action.FetchEntitlementStrategyAction
import com.android.mcafee.activation.auth0subscription.action.MoveFakeToRealAction
import com.android.mcafee.activation.auth0subscription.action.VerifyActivationCodeAction
import com.android.mcafee.activation.auth0subscription.dagger.Auth0SubscriptionManagerModule
import com.android.mcafee.activation.authstrategy.GetAuthStrategyAction
import com.android.mcafee.activation.authstrategy.dagger.AuthStrategyManagerModule
import com.android.mcafee.activation.claims.SyncClaimsAction
import com.android.mcafee.activation.claims.dagger.ClaimManagerModule
import com.android.mcafee.activation.configuration.action.RemoteConfigSuccessAction
import com.android.mcafee.activation.configuration.action.SyncRemoteConfigAction
import com.android.mcafee.activation.configuration.cloudservice.dagger.ConfigurationServiceModule
import com.android.mcafee.activation.devicesync.actions.ActionSyncDevice
import com.android.mcafee.activation.devicesync.dagger.DeviceSyncManagerModule
import com.android.mcafee.activation.entitlement.actions.SyncEntitlementAction
import com.android.mcafee.activation.entitlement.dagger.EntitlementSyncModule
import com.android.mcafee.activation.eula.action.ActionGetEulaDetails
import com.android.mcafee.activation.eula.action.EulaAcceptedAction
import com.android.mcafee.activation.eula.action.EulaOnRegistrationAction
import com.android.mcafee.activation.eula.action.OnPrefetchCSPTokens
import com.android.mcafee.activation.eula.action.SyncEulaAction
import com.android.mcafee.activation.eula.cloudservicecontext.dagger.EulaContextServiceImplModule
import com.android.mcafee.activation.eula.cloudservicecontext.dagger.EulaContextServiceModule
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceModule
import com.android.mcafee.activation.eula.cloudservicetrack.dagger.TrackEulaServiceImplModule
import com.android.mcafee.activation.eula.cloudservicetrack.dagger.TrackEulaServiceModule
import com.android.mcafee.activation.eula.dagger.EulaRepositoryModule
import com.android.mcafee.activation.featuresmetadata.actions.ActionFeaturesMetadata
import com.android.mcafee.activation.featuresmetadata.dagger.FeaturesMetadataSyncModule
import com.android.mcafee.activation.initialize.actions.ActionInitialize
import com.android.mcafee.activation.initialize.actions.CSPSecurityTokenFetchedForInitialize
import com.android.mcafee.activation.initialize.dagger.InitializeManagerModule
import com.android.mcafee.activation.linkphonenumber.LinkPhoneNumberAction
import com.android.mcafee.activation.linkphonenumber.cloudservice.dagger.LinkPhoneNumberServiceModule
import com.android.mcafee.activation.linkphonenumber.dagger.LinkPhonNumberManagerModule
import com.android.mcafee.activation.normalizedeventmap.dagger.ExternalToInternalEventMapConverterModule
import com.android.mcafee.activation.onboarding.action.SendMigrationCompleteAction
import com.android.mcafee.activation.onboarding.action.SendSignInSignUpAnalyticsAction
import com.android.mcafee.activation.pd.SyncPDAction
import com.android.mcafee.activation.pd.action.SendPDAnalyticAction
import com.android.mcafee.activation.pd.dagger.PDManagerModule
import com.android.mcafee.activation.preinitialize.PreIntializeAction
import com.android.mcafee.activation.preinitialize.dagger.PreInitializeManagerModule
import com.android.mcafee.activation.productfeature.ProdFeatureSyncAction
import com.android.mcafee.activation.productfeature.action.ActionProductFeatureWithFeatureCode
import com.android.mcafee.activation.productfeature.dagger.PFManagerModule
import com.android.mcafee.activation.providers.dagger.ConfigProviderModule
import com.android.mcafee.activation.providers.dagger.ExternalDataProviderModule
import com.android.mcafee.activation.registration.authstrategy.ActionAuthStrategyFailure
import com.android.mcafee.activation.registration.authstrategy.ActionAuthStrategySuccess
import com.android.mcafee.activation.registration.createsubscription.CreateSubscriptionFailure
import com.android.mcafee.activation.registration.createsubscription.CreateSubscriptionSuccess
import com.android.mcafee.activation.registration.customclaims.CustomClaimsFailure
import com.android.mcafee.activation.registration.customclaims.CustomClaimsSuccess
import com.android.mcafee.activation.registration.dagger.RegistrationManagerModule
import com.android.mcafee.activation.registration.enccodeverify.EncCodeVerificationFailure
import com.android.mcafee.activation.registration.enccodeverify.EncCodeVerificationSuccess
import com.android.mcafee.activation.registration.entitlestrategy.EntitlementStrategyFailure
import com.android.mcafee.activation.registration.entitlestrategy.EntitlementStrategySuccess
import com.android.mcafee.activation.registration.faketoreal.FakeToRealStrategyFailure
import com.android.mcafee.activation.registration.faketoreal.FakeToRealStrategySuccess
import com.android.mcafee.activation.registration.verifyactcode.ActCodeVerificationFailure
import com.android.mcafee.activation.registration.verifyactcode.ActCodeVerificationSuccess
import com.android.mcafee.activation.registration.webregistration.ActionGetRegistrationUrl
import com.android.mcafee.activation.registration.webregistration.ActionValidateRegistrationResponse
import com.android.mcafee.activation.scheduler.action.ActionOnScheduledTaskTriggered
import com.android.mcafee.activation.scheduler.action.ActionResetScheduledTask
import com.android.mcafee.activation.servicediscovery.actions.ScheduleServiceDiscoveryAction
import com.android.mcafee.activation.servicediscovery.actions.SyncServiceDiscoveryAction
import com.android.mcafee.activation.servicediscovery.actions.SyncServiceDiscoveryWithHeadersAction
import com.android.mcafee.activation.servicediscovery.dagger.ServiceDiscoveryManagerModule
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionAction
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionActionWithLiveData
import com.android.mcafee.activation.subscription.dagger.SubscriptionManagerModule

import dagger.Subcomponent

/**
 * Bindings marked with this scope are created once per component instance and then reused.
 * Unscoped providers, such as every one in ConfigurationServiceModule, run again on each request.
 * Because this is a subcomponent, a parent component must create it, and its modules can depend on
 * bindings the parent offers. Two modules here must never bind the same type with the same
 * qualifier, or the graph fails to compile.
 */
@ActivationScope
@Subcomponent(modules = [
    EulaRepositoryModule::class,
    ExternalDataProviderModule::class,
    EulaGetLinkServiceModule::class,
    RegistrationManagerModule::class,
    ConfigProviderModule::class,
    TrackEulaServiceModule::class,
    TrackEulaServiceImplModule::class,
    EulaContextServiceModule::class,
    EulaContextServiceImplModule::class,
    LinkPhoneNumberServiceModule::class,
    LinkPhonNumberManagerModule::class,
    PDManagerModule::class,
    EntitlementSyncModule::class,
    PFManagerModule::class,
    DeviceSyncManagerModule::class,
    DeviceLicenseSyncManagerModule::class,
    ClaimManagerModule::class,
    RetrofitModule::class,
    EulaGetLinkServiceImplModule::class,
    ExternalToInternalEventMapConverterModule::class,
    PreInitializeManagerModule::class,
    InitializeManagerModule::class,
    ConfigurationServiceModule::class,
    ServiceDiscoveryManagerModule::class,
    AuthStrategyManagerModule::class,
    SubscriptionManagerModule::class,
    Auth0SubscriptionManagerModule::class,
    FeaturesMetadataSyncModule::class
])
interface ActivationComponent {
    /**
     * The parameter name differs from its type. Dagger looks only at the type, so this overload
     * serves ActionSyncDeviceLicense, and the ActionSyncDevice overload further down is a separate
     * injector.
     */
    fun inject(actionSyncDevice: ActionSyncDeviceLicense)
    /**
     * These overloads cover the action classes imported from the auth0subscription package, and
     * each has its own generated injector.
     */
    fun inject(createSubscriptionAction: CreateSubscriptionAction)
    fun inject(encodedActCodeDecodeAction: EncodedActCodeDecodeAction)
    fun inject(fetchEntitlementStrategyAction: FetchEntitlementStrategyAction)
    fun inject(moveFakeToRealAction: MoveFakeToRealAction)
    fun inject(verifyActivationCodeAction: VerifyActivationCodeAction)

    fun inject(getAuthStrategyAction: GetAuthStrategyAction)
    fun inject(syncClaimsAction: SyncClaimsAction)
    /**
     * The two configuration actions injected here can draw on the RemoteConfigManager and
     * UpdateConfigManager bindings from ConfigurationServiceModule. Because those providers are
     * unscoped, each injection gets new instances.
     */
    fun inject(remoteConfigSuccessAction: RemoteConfigSuccessAction)
    fun inject(syncRemoteConfigAction: SyncRemoteConfigAction)
    fun inject(actionSyncDevice: ActionSyncDevice)
    fun inject(syncEntitlementAction: SyncEntitlementAction)
    /**
     * Several overloads name their parameter action. Overload resolution and code generation use
     * only the parameter type, so the shared name has no effect.
     */
    fun inject(action: ActionGetEulaDetails)
    fun inject(eulaAcceptedAction: EulaAcceptedAction)
    fun inject(eulaOnRegistrationAction: EulaOnRegistrationAction)
    fun inject(onPrefetchCSPTokens: OnPrefetchCSPTokens)
    fun inject(action: SyncEulaAction)
    fun inject(actionFeaturesMetadata: ActionFeaturesMetadata)
    fun inject(actionInitialize: ActionInitialize)
    fun inject(cspSecurityTokenFetchedForInitialize: CSPSecurityTokenFetchedForInitialize)
    fun inject(linkPhoneNumberAction: LinkPhoneNumberAction)
    fun inject(sendMigrationCompleteAction: SendMigrationCompleteAction)
    fun inject(sendSignInSignUpAnalyticsAction: SendSignInSignUpAnalyticsAction)
    fun inject(syncPDAction: SyncPDAction)
    fun inject(sendPDAnalyticAction: SendPDAnalyticAction)
    fun inject(preIntializeAction: PreIntializeAction)
    fun inject(prodFeatureSyncAction: ProdFeatureSyncAction)
    fun inject(actionProductFeatureWithFeatureCode: ActionProductFeatureWithFeatureCode)
    /**
     * From here to ActCodeVerificationSuccess, the registration handlers come as failure and
     * success pairs, with one overload for each class. A new outcome class needs its own method,
     * because members injection is generated per declared type.
     */
    fun inject(actionAuthStrategyFailure: ActionAuthStrategyFailure)
    fun inject(actionAuthStrategySuccess: ActionAuthStrategySuccess)
    fun inject(createSubscriptionFailure: CreateSubscriptionFailure)
    fun inject(createSubscriptionSuccess: CreateSubscriptionSuccess)
    fun inject(customClaimsFailure: CustomClaimsFailure)
    fun inject(customClaimsSuccess: CustomClaimsSuccess)
    fun inject(encCodeVerificationFailure: EncCodeVerificationFailure)
    fun inject(encCodeVerificationSuccess: EncCodeVerificationSuccess)
    fun inject(entitlementStrategyFailure: EntitlementStrategyFailure)
    fun inject(entitlementStrategySuccess: EntitlementStrategySuccess)
    fun inject(fakeToRealStrategyFailure: FakeToRealStrategyFailure)
    fun inject(fakeToRealStrategySuccess: FakeToRealStrategySuccess)
    fun inject(actCodeVerificationFailure: ActCodeVerificationFailure)
    fun inject(actCodeVerificationSuccess: ActCodeVerificationSuccess)
    fun inject(action: ActionGetRegistrationUrl)
    fun inject(action: ActionValidateRegistrationResponse)
    /**
     * Scheduler and service-discovery actions follow. Classes in the same package still each need
     * their own overload.
     */
    fun inject(actionOnScheduledTaskTriggered: ActionOnScheduledTaskTriggered)
    fun inject(actionResetScheduledTask: ActionResetScheduledTask)
    fun inject(scheduleServiceDiscoveryAction: ScheduleServiceDiscoveryAction)
    fun inject(syncServiceDiscoveryAction: SyncServiceDiscoveryAction)
    fun inject(syncServiceDiscoveryWithHeadersAction: SyncServiceDiscoveryWithHeadersAction)
    /**
     * The two subscription actions have separate injectors. Removing either overload makes any
     * call for that type fail to compile, unless another overload accepts one of its supertypes.
     */
    fun inject(syncSubscriptionAction: SyncSubscriptionAction)
    fun inject(syncSubscriptionActionWithLiveData: SyncSubscriptionActionWithLiveData)
}
