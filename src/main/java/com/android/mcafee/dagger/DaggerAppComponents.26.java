package com.android.mcafee.dagger;

import com.android.mcafee.activation.DeviceLicenseSync.actions.ActionSyncDeviceLicense;
import com.android.mcafee.activation.DeviceLicenseSync.actions.ActionSyncDeviceLicense_MembersInjector;
import com.android.mcafee.activation.DeviceLicenseSync.dagger.DeviceLicenseSyncManagerModule;
import com.android.mcafee.activation.DeviceLicenseSync.dagger.DeviceLicenseSyncManagerModule_ProvideRetrofitFactory;
import com.android.mcafee.activation.auth0subscription.action.CreateSubscriptionAction;
import com.android.mcafee.activation.auth0subscription.action.CreateSubscriptionAction_MembersInjector;
import com.android.mcafee.activation.auth0subscription.action.EncodedActCodeDecodeAction;
import com.android.mcafee.activation.auth0subscription.action.EncodedActCodeDecodeAction_MembersInjector;
import com.android.mcafee.activation.auth0subscription.dagger.Auth0SubscriptionManagerModule;
import com.android.mcafee.activation.auth0subscription.dagger.Auth0SubscriptionManagerModule_ProvideRetrofitFactory;
import com.android.mcafee.activation.claims.dagger.ClaimManagerModule;
import com.android.mcafee.activation.configuration.RemoteConfigManager;
import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigApi;
import com.android.mcafee.activation.configuration.cloudservice.dagger.ConfigurationServiceModule_GetRemoteConfigApiFactory;
import com.android.mcafee.activation.configuration.cloudservice.dagger.ConfigurationServiceModule_GetRemoteConfigServiceFactory;
import com.android.mcafee.activation.dagger.ActivationComponent;
import com.android.mcafee.activation.dagger.RetrofitModule;
import com.android.mcafee.activation.dagger.RetrofitModule_ProvideOkhttpClientWithoutAuth$3_activation_releaseFactory;
import com.android.mcafee.activation.dagger.RetrofitModule_ProvideRetrofitEinsteinFactory;
import com.android.mcafee.activation.dagger.RetrofitModule_ProvideRetrofitWithoutAuthenticationFactory;
import com.android.mcafee.activation.devicesync.actions.ActionSyncDevice;
import com.android.mcafee.activation.devicesync.actions.ActionSyncDevice_MembersInjector;
import com.android.mcafee.activation.entitlement.dagger.EntitlementSyncModule;
import com.android.mcafee.activation.entitlement.dagger.EntitlementSyncModule_ProvideRetrofitFactory;
import com.android.mcafee.activation.eula.EulaRepository;
import com.android.mcafee.activation.eula.EulaRepositoryImpl;
import com.android.mcafee.activation.eula.action.EulaAcceptedAction;
import com.android.mcafee.activation.eula.action.EulaAcceptedAction_MembersInjector;
import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaGetLinkServiceImpl;
import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaLinkApi;
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule;
import com.android.mcafee.activation.eula.cloudserviceeulalink.dagger.EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory;
import com.android.mcafee.activation.initialize.actions.CSPSecurityTokenFetchedForInitialize;
import com.android.mcafee.activation.initialize.actions.CSPSecurityTokenFetchedForInitialize_MembersInjector;
import com.android.mcafee.activation.pd.PDManager;
import com.android.mcafee.activation.pd.cloudservice.PDApi;
import com.android.mcafee.activation.pd.dagger.PDManagerModule;
import com.android.mcafee.activation.pd.dagger.PDManagerModule_ProvidePDApiFactory;
import com.android.mcafee.activation.pd.dagger.PDManagerModule_ProvidePDManagerFactory;
import com.android.mcafee.activation.preinitialize.PreInitializeManager;
import com.android.mcafee.activation.preinitialize.cloudservice.PreInitializeApi;
import com.android.mcafee.activation.preinitialize.dagger.PreInitializeManagerModule_GetPreInitializeApiFactory;
import com.android.mcafee.activation.preinitialize.dagger.PreInitializeManagerModule_GetPreInitializeManagerFactory;
import com.android.mcafee.activation.productfeature.PFManager;
import com.android.mcafee.activation.productfeature.action.ActionProductFeatureWithFeatureCode;
import com.android.mcafee.activation.productfeature.action.ActionProductFeatureWithFeatureCode_MembersInjector;
import com.android.mcafee.activation.productfeature.cloudservice.PFApi;
import com.android.mcafee.activation.productfeature.cloudservice.PFCApi;
import com.android.mcafee.activation.productfeature.dagger.PFManagerModule;
import com.android.mcafee.activation.productfeature.dagger.PFManagerModule_ProvidePFApiFactory;
import com.android.mcafee.activation.productfeature.dagger.PFManagerModule_ProvidePFCApiFactory;
import com.android.mcafee.activation.productfeature.dagger.PFManagerModule_ProvidePFManagerFactory;
import com.android.mcafee.activation.productfeature.dagger.PFManagerModule_ProvideRetrofitFactory;
import com.android.mcafee.activation.registration.createsubscription.CreateSubscriptionFailure;
import com.android.mcafee.activation.registration.createsubscription.CreateSubscriptionSuccess;
import com.android.mcafee.activation.registration.customclaims.CustomClaimsFailure;
import com.android.mcafee.activation.registration.customclaims.CustomClaimsSuccess;
import com.android.mcafee.activation.registration.enccodeverify.EncCodeVerificationFailure;
import com.android.mcafee.activation.registration.enccodeverify.EncCodeVerificationSuccess;
import com.android.mcafee.activation.registration.entitlestrategy.EntitlementStrategyFailure;
import com.android.mcafee.activation.registration.entitlestrategy.EntitlementStrategySuccess;
import com.android.mcafee.activation.registration.webregistration.ActionValidateRegistrationResponse;
import com.android.mcafee.activation.registration.webregistration.ActionValidateRegistrationResponse_MembersInjector;
import com.android.mcafee.activation.registration.webregistration.RegistrationManager;
import com.android.mcafee.activation.scheduler.action.ActionOnScheduledTaskTriggered;
import com.android.mcafee.activation.scheduler.action.ActionOnScheduledTaskTriggered_MembersInjector;
import com.android.mcafee.activation.scheduler.action.ActionResetScheduledTask;
import com.android.mcafee.activation.scheduler.action.ActionResetScheduledTask_MembersInjector;
import com.android.mcafee.activation.servicediscovery.cloudservice.ServiceDiscoveryApi;
import com.android.mcafee.activation.servicediscovery.dagger.ServiceDiscoveryManagerModule_GetServiceDiscoveryApiFactory;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBasicUpgradeFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeChangePasswordHelpFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachCountProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachesScanProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSInfoFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachDetailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityFixSuccessFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityPrivacyDisclosure;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWVerificationFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveItemBottomSheet;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.upgrade.provider.LegacyDataProvider;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Root component behind AppComponents. Each Provider field below holds the factory for one
 * fragment or activity subcomponent. The four module fields are kept so later provisions reuse the
 * same module instances.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory> newBreachesFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent.Factory> onBoardingDWVerificationFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory> addressedBreachesFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent.Factory> basicUpgradeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory> noInternetFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent.Factory> addEmailBottomSheetSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory> errorSupportFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent.Factory> dwsBreachCountScanProgressFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent.Factory> dwsBreachesScanProgressFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory> feedbackNegativeConfirmationFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent.Factory> onBoardingMonitoredEmailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory> trialExpiredFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent.Factory> identitySettingsFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent.Factory> removeItemBottomSheetSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent.Factory> identityPrivacyDisclosureSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent.Factory> phoneNumberVerificationBottomSheetSubcomponentFactoryProvider;

  private Provider<LegacyDataProvider> legacyDataProvider;

  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentityBreachDetailFragment.IdentityBreachDetailFragmentSubcomponent.Factory> identityBreachDetailFragmentFactoryProvider;

  private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeChangePasswordHelpFragment.ChangePasswordHelpFragmentSubcomponent.Factory> changePasswordHelpFragmentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentityFixSuccessFragment.IdentityFixSuccessFragmentSubcomponent.Factory> identityFixSuccessFragmentFactoryProvider;

  private Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory> childLinkDownloadFragmentFactoryProvider;

  private Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory> addAppleIdBottomSheetSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeDWSInfoFragment.DWSInfoFragmentSubcomponent.Factory> dWSInfoFragmentFactoryProvider;

  private Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory> createAppleIdBottomSheetSubcomponentFactoryProvider;

  private final PDCManagerModule pdcManagerModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final VPNManagerUIModule vPNManagerUIModule;

  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;

  // Activation subcomponent: injects the activation actions and builds the services they use.
  private static final class ActivationComponentImpl implements ActivationComponent {
    private final EulaGetLinkServiceImplModule eulaGetLinkServiceImplModule;

    private final RetrofitModule retrofitModule;

    private final PDManagerModule pdManagerModule;

    private final ClaimManagerModule claimManagerModule;

    /**
     * Back reference to the parent graph. Every app-wide binding used here, such as ledger,
     * feature, app state, subscription, product settings and the application, is read through it.
     * Holding it keeps the parent reachable for as long as this component is.
     */
    private final DaggerAppComponents appComponents;

    private final PFManagerModule pfManagerModule;

    private final DeviceLicenseSyncManagerModule deviceLicenseSyncManagerModule;

    /**
     * Supplies base configuration to the Retrofit builders below, except entitlementSyncRetrofit.
     */
    private Provider<com.android.mcafee.activation.providers.ConfigProvider> configProvider;

    private Provider<Retrofit> linkRetrofit;

    private Provider<EulaLinkApi> eulaLinkApi;

    private Provider<EulaGetLinkServiceImpl> eulaGetLinkServiceImpl;

    private Provider<EulaRepositoryImpl> eulaRepositoryImpl;

    private Provider<EulaRepository> eulaRepository;

    private Provider<RegistrationManager> registrationManager;

    private Provider<com.android.mcafee.activation.providers.ExternalDataProvider> externalDataProvider;

    private final Auth0SubscriptionManagerModule auth0SubscriptionManagerModule;

    private final EntitlementSyncModule entitlementSyncModule;

    /**
     * Each call builds the subscription, PF and service-discovery managers afresh for this one
     * instance. Nothing in this method caches them. Only the ledger manager comes from a parent
     * provider.
     */
    private ActionOnScheduledTaskTriggered injectActionOnScheduledTaskTriggered2(
        ActionOnScheduledTaskTriggered instance) {
      ActionOnScheduledTaskTriggered_MembersInjector.injectMSubscriptionManager(instance, createSubscriptionManager());
      ActionOnScheduledTaskTriggered_MembersInjector.injectMPfManager(instance, pfManager());
      ActionOnScheduledTaskTriggered_MembersInjector.injectMServiceDiscoveryManager(instance, createServiceDiscoveryManager());
      // The parent provider's value is cast here. A binding of another type fails with
      // ClassCastException when this action is injected, not when the graph is built.
      ActionOnScheduledTaskTriggered_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManager.get());
      return instance;
    }

    /**
     * The OkHttp client comes from provideOkhttpClientWithoutAuth rather than
     * retrofitOkHttpClient(). Service discovery is built on this instance. The Gson provision from
     * EulaGetLinkServiceImplModule also feeds the einstein, device-license, auth0-subscription and
     * entitlement builders, so changing it there changes parsing for all of them.
     */
    private Retrofit retrofitWithoutAuthentication() {
      return RetrofitModule_ProvideRetrofitWithoutAuthenticationFactory.provideRetrofitWithoutAuthentication(retrofitModule, EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory.provideGson$3_activation_release(eulaGetLinkServiceImplModule), RetrofitModule_ProvideOkhttpClientWithoutAuth$3_activation_releaseFactory.provideOkhttpClientWithoutAuth$3_activation_release(retrofitModule), configProvider.get());

    }

    private ActionProductFeatureWithFeatureCode injectActionProductFeatureWithFeatureCode2(
        ActionProductFeatureWithFeatureCode instance) {
      ActionProductFeatureWithFeatureCode_MembersInjector.injectPfManager(instance, pfManager());
      return instance;
    }

    /**
     * No Gson is passed, unlike the other builders. Only PFApi is built on this instance; pfcApi()
     * goes through retrofit() instead.
     */
    private Retrofit pfRetrofit() {
      return PFManagerModule_ProvideRetrofitFactory.provideRetrofit(pfManagerModule, retrofitOkHttpClient(), configProvider.get());

    }

    private ActionResetScheduledTask injectActionResetScheduledTask2(
        ActionResetScheduledTask instance) {
      ActionResetScheduledTask_MembersInjector.injectMSubscriptionManager(instance, createSubscriptionManager());
      ActionResetScheduledTask_MembersInjector.injectMPfManager(instance, pfManager());
      ActionResetScheduledTask_MembersInjector.injectMServiceDiscoveryManager(instance, createServiceDiscoveryManager());
      return instance;
    }

    /**
     * Same client, Gson and configuration as deviceLicenseSyncRetrofit. Only the module that
     * produces the instance differs.
     */
    private Retrofit einsteinRetrofit() {
      return RetrofitModule_ProvideRetrofitEinsteinFactory.provideRetrofitEinstein(retrofitModule, EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory.provideGson$3_activation_release(eulaGetLinkServiceImplModule), retrofitOkHttpClient(), configProvider.get());

    }

    private ActionSyncDevice injectActionSyncDevice2(ActionSyncDevice instance) {
      ActionSyncDevice_MembersInjector.injectMDeviceSyncManager(instance, createDeviceSyncManager());
      return instance;
    }

    private Retrofit deviceLicenseSyncRetrofit() {
      return DeviceLicenseSyncManagerModule_ProvideRetrofitFactory.provideRetrofit(deviceLicenseSyncManagerModule, EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory.provideGson$3_activation_release(eulaGetLinkServiceImplModule), retrofitOkHttpClient(), configProvider.get());

    }

    private ActionSyncDeviceLicense injectActionSyncDeviceLicense2(
        ActionSyncDeviceLicense instance) {
      ActionSyncDeviceLicense_MembersInjector.injectDeviceLicenseSyncManager(instance, createDeviceLicenseSyncManager());
      return instance;
    }

    /**
     * This is the only builder that uses auth0OkHttpClient(). The Gson and configProvider match
     * the other builders.
     */
    private Retrofit auth0SubscriptionRetrofit() {
      return Auth0SubscriptionManagerModule_ProvideRetrofitFactory.provideRetrofit(auth0SubscriptionManagerModule, EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory.provideGson$3_activation_release(eulaGetLinkServiceImplModule), auth0OkHttpClient(), configProvider.get());

    }

    private ActionValidateRegistrationResponse injectActionValidateRegistrationResponse2(
        ActionValidateRegistrationResponse instance) {
      // RegistrationManager comes through a provider field, unlike the managers built inline
      // elsewhere in this class. Whatever scoping that provider applies decides whether actions
      // share one instance.
      ActionValidateRegistrationResponse_MembersInjector.injectRegistrationManager(instance, registrationManager.get());
      return instance;
    }

    /**
     * Base configuration comes from externalDataProvider, not configProvider as in every other
     * builder here, and the client from entitlementOkHttpClient(). Keep both when moving this to
     * another module, or entitlement sync ends up on the wrong configuration.
     */
    private Retrofit entitlementSyncRetrofit() {
      return EntitlementSyncModule_ProvideRetrofitFactory.provideRetrofit(entitlementSyncModule, EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory.provideGson$3_activation_release(eulaGetLinkServiceImplModule), entitlementOkHttpClient(), externalDataProvider.get());

    }

    private CSPSecurityTokenFetchedForInitialize injectCSPSecurityTokenFetchedForInitialize2(
        CSPSecurityTokenFetchedForInitialize instance) {
      CSPSecurityTokenFetchedForInitialize_MembersInjector.injectMInitializeManager(instance, initializeManager());
      return instance;
    }

    /**
     * pdApi() and pfcApi() both sit on retrofit() rather than on a dedicated builder like the
     * other APIs.
     */
    private PDApi pdApi() {
      return PDManagerModule_ProvidePDApiFactory.providePDApi(pdManagerModule, retrofit());

    }

    private CreateSubscriptionAction injectCreateSubscriptionAction2(
        CreateSubscriptionAction instance) {
      CreateSubscriptionAction_MembersInjector.injectMSubscriptionManager(instance, createAuth0SubscriptionManager());
      return instance;
    }

    /**
     * Builds a new PDApi on every call, so each PDManager is given its own API object.
     */
    private PDManager pdManager() {
      return PDManagerModule_ProvidePDManagerFactory.providePDManager(pdManagerModule, pdApi(), externalDataProvider.get(), (FeatureManager) appComponents.featureManager.get());

    }

    /**
     * Every success and failure chain response receives only the AppStateManager. The injection
     * goes through the injector of the shared ActionBaseChainResponse base, so all these
     * subclasses get the same single member.
     */
    private CreateSubscriptionFailure injectCreateSubscriptionFailure2(
        CreateSubscriptionFailure instance) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }

    private PFApi pfApi() {
      return PFManagerModule_ProvidePFApiFactory.providePFApi(pfManagerModule, pfRetrofit());

    }

    private CreateSubscriptionSuccess injectCreateSubscriptionSuccess2(
        CreateSubscriptionSuccess instance) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }

    private PFCApi pfcApi() {
      return PFManagerModule_ProvidePFCApiFactory.providePFCApi(pfManagerModule, retrofit());

    }

    private CustomClaimsFailure injectCustomClaimsFailure2(CustomClaimsFailure instance) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }

    /**
     * Every call makes new pfApi() and pfcApi() objects, and so asks the module for a Retrofit
     * again, before handing them to the module. Injecting several actions repeats this work each
     * time. The other arguments come from the parent's providers.
     */
    private PFManager pfManager() {
      return PFManagerModule_ProvidePFManagerFactory.providePFManager(pfManagerModule, appComponents.application, pfApi(), pfcApi(), externalDataProvider.get(), (FeatureManager) appComponents.featureManager.get(), (Subscription) appComponents.subscription.get(), (ProductSettings) appComponents.productSettings.get(), (LedgerManager) appComponents.ledgerManager.get());

    }

    private CustomClaimsSuccess injectCustomClaimsSuccess2(CustomClaimsSuccess instance) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }

    /**
     * A new instance per call, built directly from the application rather than through a module.
     */
    private PermissionUtils permissionUtils() {
      return new PermissionUtils(appComponents.application);
    }

    private EncCodeVerificationFailure injectEncCodeVerificationFailure2(
        EncCodeVerificationFailure instance) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }

    private PreInitializeApi preInitializeApi() {
      return PreInitializeManagerModule_GetPreInitializeApiFactory.getPreInitializeApi(preInitializeManagerModule, provideRetrofitWithoutAuth());

    }

    private EncCodeVerificationSuccess injectEncCodeVerificationSuccess2(
        EncCodeVerificationSuccess instance) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }

    /**
     * Module state comes from the parent's getModuleStateManager() accessor rather than from a
     * provider field. The API is rebuilt on each call.
     */
    private PreInitializeManager preInitializeManager() {
      return PreInitializeManagerModule_GetPreInitializeManagerFactory.getPreInitializeManager(preInitializeManagerModule, appComponents.application, preInitializeApi(), externalDataProvider.get(), appComponents.getModuleStateManager());

    }

    private EncodedActCodeDecodeAction injectEncodedActCodeDecodeAction2(
        EncodedActCodeDecodeAction instance) {
      EncodedActCodeDecodeAction_MembersInjector.injectMSubscriptionManager(instance, createAuth0SubscriptionManager());
      return instance;
    }

    private RemoteConfigApi remoteConfigApi() {
      return ConfigurationServiceModule_GetRemoteConfigApiFactory.getRemoteConfigApi(configurationServiceModule, provideConfigurationRetrofit());

    }

    private EntitlementStrategyFailure injectEntitlementStrategyFailure2(
        EntitlementStrategyFailure instance) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }

    /**
     * Rebuilds remoteConfigApi() and its Retrofit on every call before passing them to the module.
     */
    private RemoteConfigManager remoteConfigManager() {
      return ConfigurationServiceModule_GetRemoteConfigServiceFactory.getRemoteConfigService(configurationServiceModule, appComponents.application, externalDataProvider.get(), remoteConfigApi());

    }

    private EntitlementStrategySuccess injectEntitlementStrategySuccess2(
        EntitlementStrategySuccess instance) {
      com.android.mcafee.chain.ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }

    private ServiceDiscoveryApi serviceDiscoveryApi() {
      return ServiceDiscoveryManagerModule_GetServiceDiscoveryApiFactory.getServiceDiscoveryApi(serviceDiscoveryManagerModule, retrofitWithoutAuthentication());

    }

    /**
     * Gets four members: three app-wide managers from the parent's providers and a PermissionUtils
     * made on the spot.
     */
    private EulaAcceptedAction injectEulaAcceptedAction2(EulaAcceptedAction instance) {
      EulaAcceptedAction_MembersInjector.injectAppstatemanger(instance, (AppStateManager) appComponents.appStateManager.get());
      EulaAcceptedAction_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManager.get());
      EulaAcceptedAction_MembersInjector.injectFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      EulaAcceptedAction_MembersInjector.injectMPermissionUtils(instance, permissionUtils());
      return instance;
    }
  }
}
