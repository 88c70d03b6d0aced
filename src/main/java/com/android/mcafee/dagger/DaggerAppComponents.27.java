package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.DeviceLicenseSync.DeviceLicenseSyncManager;
import com.android.mcafee.activation.DeviceLicenseSync.cloudservice.DeviceLicenseSyncApi;
import com.android.mcafee.activation.DeviceLicenseSync.dagger.DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncApiFactory;
import com.android.mcafee.activation.DeviceLicenseSync.dagger.DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncManagerFactory;
import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager;
import com.android.mcafee.activation.auth0subscription.action.FetchEntitlementStrategyAction;
import com.android.mcafee.activation.auth0subscription.action.FetchEntitlementStrategyAction_MembersInjector;
import com.android.mcafee.activation.auth0subscription.action.MoveFakeToRealAction;
import com.android.mcafee.activation.auth0subscription.action.MoveFakeToRealAction_MembersInjector;
import com.android.mcafee.activation.auth0subscription.cloudservice.Auth0SubscriptionApi;
import com.android.mcafee.activation.auth0subscription.dagger.Auth0SubscriptionManagerModule;
import com.android.mcafee.activation.auth0subscription.dagger.Auth0SubscriptionManagerModule_GetAuth0SubscriptionApiFactory;
import com.android.mcafee.activation.auth0subscription.dagger.Auth0SubscriptionManagerModule_ProvideSubscriptionManagerFactory;
import com.android.mcafee.activation.authstrategy.GetAuthStrategyAction;
import com.android.mcafee.activation.authstrategy.GetAuthStrategyAction_MembersInjector;
import com.android.mcafee.activation.authstrategy.cloudservice.AuthStrategyManager;
import com.android.mcafee.activation.authstrategy.dagger.AuthStrategyManagerModule_ProvideAuthStrategManagerFactory;
import com.android.mcafee.activation.claims.ClaimsManager;
import com.android.mcafee.activation.claims.SyncClaimsAction;
import com.android.mcafee.activation.claims.SyncClaimsAction_MembersInjector;
import com.android.mcafee.activation.claims.cloudservice.ClaimsApi;
import com.android.mcafee.activation.claims.dagger.ClaimManagerModule_ProvideClaimApiFactory;
import com.android.mcafee.activation.claims.dagger.ClaimManagerModule_ProvideClaimManagerFactory;
import com.android.mcafee.activation.configuration.UpdateConfigManager;
import com.android.mcafee.activation.configuration.action.RemoteConfigSuccessAction;
import com.android.mcafee.activation.configuration.action.RemoteConfigSuccessAction_MembersInjector;
import com.android.mcafee.activation.configuration.cloudservice.dagger.ConfigurationServiceModule;
import com.android.mcafee.activation.configuration.cloudservice.dagger.ConfigurationServiceModule_GetUpdateConfigServiceFactory;
import com.android.mcafee.activation.dagger.ActivationComponent;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccount;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingFlowFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingWelcomeFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributePostRegistrationSetUpFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionIntro;
import com.android.mcafee.activation.devicesync.DeviceSyncManager;
import com.android.mcafee.activation.devicesync.cloudservice.DeviceSyncApi;
import com.android.mcafee.activation.devicesync.dagger.DeviceSyncManagerModule_ProvideDeviceSyncApiFactory;
import com.android.mcafee.activation.devicesync.dagger.DeviceSyncManagerModule_ProvideDeviceSyncManagerFactory;
import com.android.mcafee.activation.entitlement.EntitlementManager;
import com.android.mcafee.activation.entitlement.actions.SyncEntitlementAction;
import com.android.mcafee.activation.entitlement.actions.SyncEntitlementAction_MembersInjector;
import com.android.mcafee.activation.entitlement.cloudservice.EntitlementApi;
import com.android.mcafee.activation.entitlement.dagger.EntitlementSyncModule_GetEntitlementManagerFactory;
import com.android.mcafee.activation.entitlement.dagger.EntitlementSyncModule_ProvideEntitlementApiFactory;
import com.android.mcafee.activation.eula.action.EulaOnRegistrationAction;
import com.android.mcafee.activation.eula.action.EulaOnRegistrationAction_MembersInjector;
import com.android.mcafee.activation.eula.action.OnPrefetchCSPTokens;
import com.android.mcafee.activation.eula.action.OnPrefetchCSPTokens_MembersInjector;
import com.android.mcafee.activation.eula.action.SyncEulaAction;
import com.android.mcafee.activation.eula.action.SyncEulaAction_MembersInjector;
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule;
import com.android.mcafee.activation.eula.cloudservicetrack.EulaTrackApi;
import com.android.mcafee.activation.eula.cloudservicetrack.TrackEulaImpl;
import com.android.mcafee.activation.eula.cloudservicetrack.dagger.TrackEulaServiceImplModule;
import com.android.mcafee.activation.eula.cloudservicetrack.dagger.TrackEulaServiceImplModule_GetTrackEulaServiceImplFactory;
import com.android.mcafee.activation.initialize.dagger.InitializeManagerModule;
import com.android.mcafee.activation.onboarding.action.SendMigrationCompleteAction;
import com.android.mcafee.activation.onboarding.action.SendMigrationCompleteAction_MembersInjector;
import com.android.mcafee.activation.onboarding.action.SendSignInSignUpAnalyticsAction;
import com.android.mcafee.activation.onboarding.action.SendSignInSignUpAnalyticsAction_MembersInjector;
import com.android.mcafee.activation.pd.SyncPDAction;
import com.android.mcafee.activation.pd.SyncPDAction_MembersInjector;
import com.android.mcafee.activation.pd.action.SendPDAnalyticAction;
import com.android.mcafee.activation.pd.action.SendPDAnalyticAction_MembersInjector;
import com.android.mcafee.activation.preinitialize.PreIntializeAction;
import com.android.mcafee.activation.preinitialize.PreIntializeAction_MembersInjector;
import com.android.mcafee.activation.preinitialize.dagger.PreInitializeManagerModule;
import com.android.mcafee.activation.productfeature.ProdFeatureSyncAction;
import com.android.mcafee.activation.productfeature.ProdFeatureSyncAction_MembersInjector;
import com.android.mcafee.activation.registration.faketoreal.FakeToRealStrategyFailure;
import com.android.mcafee.activation.registration.faketoreal.FakeToRealStrategySuccess;
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager;
import com.android.mcafee.activation.servicediscovery.actions.ScheduleServiceDiscoveryAction;
import com.android.mcafee.activation.servicediscovery.actions.ScheduleServiceDiscoveryAction_MembersInjector;
import com.android.mcafee.activation.servicediscovery.dagger.ServiceDiscoveryManagerModule;
import com.android.mcafee.activation.servicediscovery.dagger.ServiceDiscoveryManagerModule_GetServiceDiscoveryManagerFactory;
import com.android.mcafee.activation.subscription.SubscriptionManager;
import com.android.mcafee.activation.subscription.cloudservice.SubscriptionApi;
import com.android.mcafee.activation.subscription.dagger.SubscriptionManagerModule;
import com.android.mcafee.activation.subscription.dagger.SubscriptionManagerModule_ProvideSubscriptionApiFactory;
import com.android.mcafee.activation.subscription.dagger.SubscriptionManagerModule_ProvideSubscriptionManagerFactory;
import com.android.mcafee.entitlement.EntitledFeatures;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachesScanProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSInfoFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityPrivacyDisclosure;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveItemBottomSheet;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.upgrade.provider.LegacyDataProvider;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.oauth.auth0.AuthOManager;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Root component holding the app-wide module instances and the providers that the activation
 * subcomponent reads directly. Those provider fields must be assigned before any activation
 * injection runs, or the first get() on them throws NullPointerException.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    /**
     * These fields are non-final and start as null. Each holds a Provider of a subcomponent
     * Factory, so a Factory is obtained only when get() is called on it.
     */
    private Provider<DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent.Factory> dwsBreachesScanProgressFragmentSubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent.Factory> removeItemBottomSheetSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory> vpnProtectionBottomSheetSubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet.IdentityBreachLearnMoreBottomSheetSubcomponent.Factory> identityBreachLearnMoreBottomSheetSubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet.BreachHashPwdInfoBottomSheetSubcomponent.Factory> breachHashPwdInfoBottomSheetSubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet.IdentityTextNotificationBottomSheetSubcomponent.Factory> identityTextNotificationBottomSheetSubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent.Factory> identityPrivacyDisclosureSubcomponentFactoryProvider;
    private Provider<ActivationFragmentModule_ContributeOnBoardingCreateAccount.OnBoardingCreateAccountSubcomponent.Factory> onBoardingCreateAccountSubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet.DWSAddPhoneNumberBottomSheetSubcomponent.Factory> dwsAddPhoneNumberBottomSheetSubcomponentFactoryProvider;
    private Provider<ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0.OnBoardingCreateAccountAuth0Subcomponent.Factory> onBoardingCreateAccountAuth0SubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent.Factory> phoneNumberVerificationBottomSheetSubcomponentFactoryProvider;
    private Provider<ActivationFragmentModule_ContributeOnBoardingFlowFragment.OnBoardingFlowFragmentSubcomponent.Factory> onBoardingFlowFragmentSubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet.IdentityAddPhoneNumberSuccessBottomSheetSubcomponent.Factory> identityAddPhoneNumberSuccessBottomSheetSubcomponentFactoryProvider;
    private Provider<ActivationFragmentModule_ContributeOnBoardingWelcomeFragment.OnBoardingWelcomeFragmentSubcomponent.Factory> onBoardingWelcomeFragmentSubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment.AddPhoneNumberFragmentSubcomponent.Factory> addPhoneNumberFragmentSubcomponentFactoryProvider;
    private Provider<ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet.QuickTourLearnMoreBottomSheetSubcomponent.Factory> quickTourLearnMoreBottomSheetSubcomponentFactoryProvider;
    private Provider<ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment.EulaCSPServicesErrorSupportFragmentSubcomponent.Factory> eulaCSPServicesErrorSupportFragmentSubcomponentFactoryProvider;
    private Provider<ActivationFragmentModule_ContributePostRegistrationSetUpFragment.PostRegistrationSetUpFragmentSubcomponent.Factory> postRegistrationSetUpFragmentSubcomponentFactoryProvider;
    private Provider<ActivationFragmentModule_ContributeSubscriptionIntro.SubscriptionIntroSubcomponent.Factory> subscriptionIntroSubcomponentFactoryProvider;
    private Provider<LegacyDataProvider> legacyDataProvider;
    /**
     * This exists alongside the final application field. updateConfigManager() reads the field,
     * not this provider.
     */
    private Provider<Application> applicationProvider;
    private Provider<BackgroundInitializer> backgroundInitializerProvider;
    private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> vzPreSplashFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory> addAppleIdBottomSheetSubcomponentFactoryProvider;
    private Provider<DWSFragmentModule_ContributeDWSInfoFragment.DWSInfoFragmentSubcomponent.Factory> dwsInfoFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory> createAppleIdBottomSheetSubcomponentFactoryProvider;
    /**
     * Final, so each is fixed once at construction. The nested activation class reaches these
     * through its appComponents reference.
     */
    private final LoggerModule loggerModule;
    private final PDCManagerModule pdcManagerModule;
    private final Application application;
    private final AppNotificationModule appNotificationModule;
    private final TransUnionModule transUnionModule;

    /**
     * Activation subcomponent: builds the activation managers and injects the activation actions.
     */
    private static final class ActivationComponentImpl implements ActivationComponent {
        /**
         * Non-final, so both must be assigned before trackEulaImpl() or any manager method below
         * dereferences them.
         */
        private Provider<EulaTrackApi> eulaTrackApiProvider;
        private Provider<com.android.mcafee.activation.providers.ExternalDataProvider> externalDataProvider;
        /**
         * The nested class is static and has no implicit outer instance. This explicit reference
         * is how it reaches the root's providers and application field, including the private
         * ones.
         */
        private final DaggerAppComponents appComponents;
        /**
         * Module instances are final and passed to every call of the matching factory method
         * below.
         */
        private final com.android.mcafee.activation.providers.dagger.ExternalDataProviderModule externalDataProviderModule;
        private final EulaGetLinkServiceImplModule eulaGetLinkServiceImplModule;
        private final com.android.mcafee.activation.providers.dagger.ConfigProviderModule configProviderModule;
        private final TrackEulaServiceImplModule trackEulaServiceImplModule;
        private final ConfigurationServiceModule configurationServiceModule;
        private final PreInitializeManagerModule preInitializeManagerModule;
        private final InitializeManagerModule initializeManagerModule;
        private final SubscriptionManagerModule subscriptionManagerModule;
        private final ServiceDiscoveryManagerModule serviceDiscoveryManagerModule;
        private final Auth0SubscriptionManagerModule auth0SubscriptionManagerModule;

        /**
         * Calls the module factory on every invocation and caches nothing here. Each caller, such
         * as injectScheduleServiceDiscoveryAction, gets whatever that factory returns for that
         * call. The LedgerManager cast is checked at runtime, so a provider yielding another type
         * fails here with ClassCastException rather than at compile time.
         */
        private ServiceDiscoveryManager serviceDiscoveryManager() {
            return ServiceDiscoveryManagerModule_GetServiceDiscoveryManagerFactory.getServiceDiscoveryManager(serviceDiscoveryManagerModule, serviceDiscoveryApi(),
                    externalDataProvider.get(), (LedgerManager) appComponents.ledgerManagerProvider.get());
        }

        /**
         * Returns the same object it was given after setting its field, so a caller can inject and
         * use it in one expression. The other inject methods follow the same pattern.
         */
        private EulaOnRegistrationAction injectEulaOnRegistrationAction(EulaOnRegistrationAction action) {
            EulaOnRegistrationAction_MembersInjector.injectEulaContextService(action, eulaContextService());
            return action;
        }

        /**
         * Builds the API from retrofit() on each call. Since subscriptionManager() calls this,
         * every manager request also makes a new API request to the module.
         */
        private SubscriptionApi subscriptionApi() {
            return SubscriptionManagerModule_ProvideSubscriptionApiFactory.provideSubscriptionApi(subscriptionManagerModule, retrofit());
        }

        /**
         * The state manager is set through the ActionBaseChainResponse injector, the shared base,
         * so Failure and Success use one injection path. Keep the two methods in step when that
         * base gains injected fields.
         */
        private FakeToRealStrategyFailure injectFakeToRealStrategyFailure(FakeToRealStrategyFailure failure) {
            com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(failure,
                    (AppStateManager) appComponents.appStateManagerProvider.get());
            return failure;
        }

        /**
         * Arguments are evaluated left to right: the API first (and with it retrofit()), then the
         * external data, subscription and ledger providers. The two casts are checked at runtime.
         */
        private SubscriptionManager subscriptionManager() {
            return SubscriptionManagerModule_ProvideSubscriptionManagerFactory.provideSubscriptionManager(subscriptionManagerModule, subscriptionApi(),
                    externalDataProvider.get(), (Subscription) appComponents.subscriptionProvider.get(), (LedgerManager) appComponents.ledgerManagerProvider.get());
        }

        /**
         * Mirrors injectFakeToRealStrategyFailure; both objects get the state manager from the
         * same root provider.
         */
        private FakeToRealStrategySuccess injectFakeToRealStrategySuccess(FakeToRealStrategySuccess success) {
            com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(success,
                    (AppStateManager) appComponents.appStateManagerProvider.get());
            return success;
        }

        /**
         * Reads eulaTrackApiProvider and externalDataProvider on every call. OnPrefetchCSPTokens
         * therefore gets a service assembled at its own injection time.
         */
        private TrackEulaImpl trackEulaImpl() {
            return TrackEulaServiceImplModule_GetTrackEulaServiceImplFactory.getTrackEulaServiceImpl(trackEulaServiceImplModule, eulaTrackApiProvider.get(),
                    externalDataProvider.get(), appComponents.trackEulaDependency());
        }

        /**
         * auth0SubscriptionManager() goes through the factory on each call, so this action and
         * MoveFakeToRealAction each make their own factory call. Whether they share one manager
         * instance is decided by the module, not here.
         */
        private FetchEntitlementStrategyAction injectFetchEntitlementStrategyAction(FetchEntitlementStrategyAction action) {
            FetchEntitlementStrategyAction_MembersInjector.injectMSubscriptionManager(action, auth0SubscriptionManager());
            return action;
        }

        /**
         * Passes the final application field directly, while the API and converter are requested
         * anew on each call.
         */
        private UpdateConfigManager updateConfigManager() {
            return ConfigurationServiceModule_GetUpdateConfigServiceFactory.getUpdateConfigService(configurationServiceModule, appComponents.application, remoteConfigApi(), externalToInternalEventMapConverter());
        }

        private GetAuthStrategyAction injectGetAuthStrategyAction(GetAuthStrategyAction action) {
            GetAuthStrategyAction_MembersInjector.injectAuthStrategyManager(action, authStrategyManager());
            return action;
        }

        /**
         * Same dependency as injectFetchEntitlementStrategyAction, built by a separate call to
         * auth0SubscriptionManager().
         */
        private MoveFakeToRealAction injectMoveFakeToRealAction(MoveFakeToRealAction action) {
            MoveFakeToRealAction_MembersInjector.injectMSubscriptionManager(action, auth0SubscriptionManager());
            return action;
        }

        /**
         * Sets two fields: the EULA tracking service and the module state manager.
         * externalDataProvider.get() is thus called twice per injection, once inside
         * trackEulaImpl() and once here.
         */
        private OnPrefetchCSPTokens injectOnPrefetchCSPTokens(OnPrefetchCSPTokens tokens) {
            OnPrefetchCSPTokens_MembersInjector.injectTrackEulaService(tokens, trackEulaImpl());
            OnPrefetchCSPTokens_MembersInjector.injectModuleStateManager(tokens, externalDataProvider.get());
            return tokens;
        }

        private PreIntializeAction injectPreIntializeAction(PreIntializeAction action) {
            PreIntializeAction_MembersInjector.injectPreInitializeManager(action, preInitializeManager());
            return action;
        }

        /**
         * Uses auth0SubscriptionRetrofit() rather than retrofit(), so this API can be bound to a
         * different Retrofit than subscriptionApi() and claimsApi().
         */
        private Auth0SubscriptionApi auth0SubscriptionApi() {
            return Auth0SubscriptionManagerModule_GetAuth0SubscriptionApiFactory.getAuth0SubscriptionApi(auth0SubscriptionManagerModule, auth0SubscriptionRetrofit());
        }

        private ProdFeatureSyncAction injectProdFeatureSyncAction(ProdFeatureSyncAction action) {
            ProdFeatureSyncAction_MembersInjector.injectPfManager(action, pfManager());
            return action;
        }

        /**
         * Each call also calls auth0SubscriptionApi(). One manager request therefore means one API
         * request and one Retrofit request.
         */
        private Auth0SubscriptionManager auth0SubscriptionManager() {
            return Auth0SubscriptionManagerModule_ProvideSubscriptionManagerFactory.provideSubscriptionManager(auth0SubscriptionManagerModule, auth0SubscriptionApi(),
                    externalDataProvider.get(), (AppStateManager) appComponents.appStateManagerProvider.get());
        }

        private RemoteConfigSuccessAction injectRemoteConfigSuccessAction(RemoteConfigSuccessAction action) {
            RemoteConfigSuccessAction_MembersInjector.injectUpdateConfigManager(action, updateConfigManager());
            return action;
        }

        /**
         * Unlike the other managers here, this one takes an OkHttpClient directly instead of an
         * API built from Retrofit. The AuthOManager cast is checked at runtime.
         */
        private AuthStrategyManager authStrategyManager() {
            return AuthStrategyManagerModule_ProvideAuthStrategManagerFactory.provideAuthStrategManager(authStrategyManagerModule, okHttpClient(),
                    configProvider.get(), (AuthOManager) appComponents.authOManagerProvider.get());
        }

        /**
         * The ledger manager reaches this action twice: once inside serviceDiscoveryManager() and
         * once directly. Both come from the same root provider, and whether they are one object
         * depends on that provider.
         */
        private ScheduleServiceDiscoveryAction injectScheduleServiceDiscoveryAction(ScheduleServiceDiscoveryAction action) {
            ScheduleServiceDiscoveryAction_MembersInjector.injectMServiceDiscoveryManager(action, serviceDiscoveryManager());
            ScheduleServiceDiscoveryAction_MembersInjector.injectMLedgerManager(action, (LedgerManager) appComponents.ledgerManagerProvider.get());
            return action;
        }

        /**
         * Shares retrofit() with subscriptionApi(), unlike the Auth0, device, device license and
         * entitlement APIs, which each use their own Retrofit method.
         */
        private ClaimsApi claimsApi() {
            return ClaimManagerModule_ProvideClaimApiFactory.provideClaimApi(claimManagerModule, retrofit());
        }

        private SendMigrationCompleteAction injectSendMigrationCompleteAction(SendMigrationCompleteAction action) {
            SendMigrationCompleteAction_MembersInjector.injectAppStateManager(action, (AppStateManager) appComponents.appStateManagerProvider.get());
            return action;
        }

        /**
         * Chain of claimsApi() and then retrofit(), all rebuilt per call; SyncClaimsAction
         * receives a manager made at its injection time.
         */
        private ClaimsManager claimsManager() {
            return ClaimManagerModule_ProvideClaimManagerFactory.provideClaimManager(claimManagerModule, claimsApi(), externalDataProvider.get());
        }

        /**
         * Four fields from four root providers. Each cast is checked at runtime, and a null
         * provider field fails here.
         */
        private SendPDAnalyticAction injectSendPDAnalyticAction(SendPDAnalyticAction action) {
            SendPDAnalyticAction_MembersInjector.injectFeatureManager(action, (FeatureManager) appComponents.featureManagerProvider.get());
            SendPDAnalyticAction_MembersInjector.injectSubscription(action, (Subscription) appComponents.subscriptionProvider.get());
            SendPDAnalyticAction_MembersInjector.injectMBackgroundInitializer(action, (BackgroundInitializer) appComponents.backgroundInitializerProvider.get());
            SendPDAnalyticAction_MembersInjector.injectAppStateManager(action, (AppStateManager) appComponents.appStateManagerProvider.get());
            return action;
        }

        /**
         * Built from deviceLicenseSyncRetrofit(), separate from the general retrofit().
         */
        private DeviceLicenseSyncApi deviceLicenseSyncApi() {
            return DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncApiFactory.provideDeviceLicenseSyncApi(deviceLicenseSyncManagerModule,
                    deviceLicenseSyncRetrofit());
        }

        private SendSignInSignUpAnalyticsAction injectSendSignInSignUpAnalyticsAction(SendSignInSignUpAnalyticsAction action) {
            SendSignInSignUpAnalyticsAction_MembersInjector.injectAppStateManager(action, (AppStateManager) appComponents.appStateManagerProvider.get());
            return action;
        }

        /**
         * Needs only the API and external data, with no root-level managers.
         */
        private DeviceLicenseSyncManager deviceLicenseSyncManager() {
            return DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncManagerFactory.provideDeviceLicenseSyncManager(deviceLicenseSyncManagerModule,
                    deviceLicenseSyncApi(), externalDataProvider.get());
        }

        private SyncClaimsAction injectSyncClaimsAction(SyncClaimsAction action) {
            SyncClaimsAction_MembersInjector.injectClaimsManager(action, claimsManager());
            return action;
        }

        /**
         * Built from deviceSyncRetrofit(), separate from the general retrofit().
         */
        private DeviceSyncApi deviceSyncApi() {
            return DeviceSyncManagerModule_ProvideDeviceSyncApiFactory.provideDeviceSyncApi(deviceSyncManagerModule, deviceSyncRetrofit());
        }

        private SyncEntitlementAction injectSyncEntitlementAction(SyncEntitlementAction action) {
            SyncEntitlementAction_MembersInjector.injectMEntitlementManager(action, entitlementManager());
            return action;
        }

        /**
         * Takes five dependencies. App state and ledger come from root providers,
         * permissionUtils() from this class, and the API is rebuilt per call.
         */
        private DeviceSyncManager deviceSyncManager() {
            return DeviceSyncManagerModule_ProvideDeviceSyncManagerFactory.provideDeviceSyncManager(deviceSyncManagerModule, deviceSyncApi(), externalDataProvider.get(),
                    (AppStateManager) appComponents.appStateManagerProvider.get(), permissionUtils(), (LedgerManager) appComponents.ledgerManagerProvider.get());
        }

        /**
         * The only injection here fed by a repository provider rather than a manager method.
         */
        private SyncEulaAction injectSyncEulaAction(SyncEulaAction action) {
            SyncEulaAction_MembersInjector.injectEulaRepo(action, eulaRepository.get());
            return action;
        }

        /**
         * Built from entitlementRetrofit(), separate from the general retrofit().
         */
        private EntitlementApi entitlementApi() {
            return EntitlementSyncModule_ProvideEntitlementApiFactory.provideEntitlementApi(entitlementSyncModule, entitlementRetrofit());
        }

        private SyncPDAction injectSyncPDAction(SyncPDAction action) {
            SyncPDAction_MembersInjector.injectPdManager(action, pdManager());
            return action;
        }

        /**
         * Entitled features come from the root provider, and the cast is checked at runtime. Each
         * call also rebuilds entitlementApi().
         */
        private EntitlementManager entitlementManager() {
            return EntitlementSyncModule_GetEntitlementManagerFactory.getEntitlementManager(entitlementSyncModule, entitlementApi(),
                    (EntitledFeatures) appComponents.entitledFeaturesProvider.get());
        }
    }
}
