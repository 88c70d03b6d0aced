package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.action.LaunchOnBoardingAction;
import com.android.mcafee.action.LaunchOnBoardingAction_MembersInjector;
import com.android.mcafee.action.LaunchVSMCelebrationAction;
import com.android.mcafee.action.LaunchVSMCelebrationAction_MembersInjector;
import com.android.mcafee.activation.licensecheck.LicenseCheckViewModel;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationViewModel;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModel;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModelEx1;
import com.android.mcafee.app.bus.actions.LogoutAction;
import com.android.mcafee.app.bus.actions.LogoutAction_MembersInjector;
import com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain;
import com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain_MembersInjector;
import com.android.mcafee.chains.onboarding.impl.MigrateFlowGuardChain;
import com.android.mcafee.chains.onboarding.impl.MigrateFlowGuardChain_MembersInjector;
import com.android.mcafee.entitlement.EntitledFeatures;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule_GetConfigProviderFactory;
import com.android.mcafee.identity.ui.viewmodel.BasicUpgradeViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSBreachCountScanProgressViewModel;
import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.pscoreui.fragment.viewmodel.ProtectionScoreGainedViewModel;
import com.android.mcafee.pscoreui.psinfo.PSInfoViewModel;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.ui.dashboard.action.LocationPermissionCardAction;
import com.android.mcafee.ui.dashboard.action.LocationPermissionCardAction_MembersInjector;
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenAction;
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenAction_MembersInjector;
import com.android.mcafee.util.CommonPhoneUtils;
import com.welrovex.mobile.android.FraudForceManager;
import com.zenrivio.android.debug.CipherLogger;
import com.zenrivio.android.debug.FileLogger;
import com.zenrivio.android.security.store.MMSSecureKeyStore;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule_GetFraudForceConfigurationFactory;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule_GetFraudForceManagerFactory;
import com.zenrivio.ispsdk.ISPSdk;
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule_ProvideCustomClaimsManagerFactory;
import com.zenrivio.oauth.providers.OauthConfigProvider;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetExternalDependencyProviderFactory;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Dagger component behind AppComponents. Module instances are held as final fields and passed to
 * the static factory methods, while other dependencies are fetched with Provider.get() at each
 * use. Whether a caller shares an instance therefore depends on each provider, not on the methods
 * here.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private Provider<LedgerManager> ledgerManager;

  private Provider<FeatureManager> featureManager;

  private Provider<ProductSettings> productSettings;

  private Provider<AppLocalStateManager> appLocalStateManager;

  private Provider<MMSSecureKeyStore> secureKeyStore;

  private Provider<OauthConfigProvider> oauthConfigProviderProvider;

  private Provider<Auth0CustomClaimsManager> auth0CustomClaimsManagerProvider;

  private Provider<SubscriptionIntroViewModel> subscriptionIntroViewModel;

  private Provider<AccessTokenFactory> accessTokenFactoryProvider;

  private Provider<LicenseCheckViewModel> licenseCheckViewModel;

  private Provider<FileLogger.ClearPolicy> clearPolicyProvider;

  private Provider<ISPSdk> ispSdkProvider;

  private Provider<FileLogger.ClearPolicy> defaultClearPolicyProvider;

  private Provider<PhoneNumberVerificationViewModel> phoneNumberVerificationViewModel;

  private Provider<FileLogger.ClearPolicy> enabledLoggingClearPolicyProvider;

  private Provider<SubscriptionIntroViewModelEx1> subscriptionIntroViewModelEx1;

  private Provider<CipherLogger> cipherLoggerProvider;

  private Provider<ProtectionScoreGainedViewModel> protectionScoreGainedViewModel;

  private Provider<EntitledFeatures> entitledFeatures;

  private Provider<PSInfoViewModel> psInfoViewModel;

  private Provider<BasicUpgradeViewModel> basicUpgradeViewModelProvider;

  private Provider<DWSBreachCountScanProgressViewModel> dwsBreachCountScanProgressViewModel;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<ConfigManager> configManager;

  private Provider<AppStateManager> appStateManager;

  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  private final Application application;

  private final ConfigProviderModule configProviderModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final TransUnionModule transUnionModule;

  private Auth0CustomClaimsManager auth0CustomClaimsManager() {
    // Every call asks the module for a new manager, and the app state and OAuth config are read at
    // that moment. A caller that needs one shared manager should go through
    // auth0CustomClaimsManagerProvider instead.
    return Auth0CustomClaimsModule_ProvideCustomClaimsManagerFactory.provideCustomClaimsManager(auth0CustomClaimsModule, okHttpClient(), appStateManager.get(),
        oauthConfigProviderProvider.get());
  }

  /**
   * Each member injector fills the fields of the object it is given and returns that same object,
   * so callers may ignore the return value.
   */
  private LaunchOnBoardingAction injectLaunchOnBoardingAction(LaunchOnBoardingAction action) {
    LaunchOnBoardingAction_MembersInjector.injectMAppStateManager(action, appStateManager.get());
    LaunchOnBoardingAction_MembersInjector.injectFeatureManager(action, featureManager.get());
    // darkWebBasicScan() constructs a new scan for every injected action, so no two actions share
    // one.
    LaunchOnBoardingAction_MembersInjector.injectDwsBasicScan(action, darkWebBasicScan());
    return action;
  }

  // Picks the log clear policy from the default one and the one used while logging is enabled.
  private FileLogger.ClearPolicy clearPolicy() {
    // Both candidate policies are built on every call, even though only the app state decides
    // which one is used. Neither should have side effects on construction.
    return LoggerModule_GetClearPolicyFactory.getClearPolicy(loggerModule, appStateManager.get(),
        LoggerModule_GetDefaultClearPolicyFactory.getDefaultClearPolicy(loggerModule),
        LoggerModule_GetClearPolicyOnEnabledLoggingFactory.getClearPolicyOnEnabledLogging(loggerModule));
  }

  private LaunchVSMCelebrationAction injectLaunchVSMCelebrationAction(LaunchVSMCelebrationAction action) {
    LaunchVSMCelebrationAction_MembersInjector.injectMAppStateManager(action, appStateManager.get());
    return action;
  }

  private com.android.mcafee.identity.providers.ConfigProvider configProvider() {
    return ConfigProviderModule_GetConfigProviderFactory.getConfigProvider(configProviderModule, configManager.get());
  }

  private LoadStaticConfigChain injectLoadStaticConfigChain(LoadStaticConfigChain chain) {
    LoadStaticConfigChain_MembersInjector.injectMConfigManager(chain, configManager.get());
    return chain;
  }

  private DarkWebBasicScan darkWebBasicScan() {
    return new DarkWebBasicScan(appStateManager.get(), productSettings.get());
  }

  private LocationPermissionCardAction injectLocationPermissionCardAction(LocationPermissionCardAction action) {
    LocationPermissionCardAction_MembersInjector.injectMAppLocalStateManager(action, appLocalStateManager.get());
    return action;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // Only the class-keyed fragment factories are supplied, and the string-keyed map is empty. An
    // object whose class is not a key in that map cannot be injected through this injector.
    return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactoryMap(), Collections.emptyMap());
  }

  /**
   * Fields are injected in this order. Every value except CommonPhoneUtils comes from a provider
   * at injection time, so a logout action built before a provider's state changes keeps what it
   * was given.
   */
  private LogoutAction injectLogoutAction(LogoutAction action) {
    LogoutAction_MembersInjector.injectAppStateManager(action, appStateManager.get());
    LogoutAction_MembersInjector.injectMLedgerManager(action, ledgerManager.get());
    LogoutAction_MembersInjector.injectAppLocalStateManager(action, appLocalStateManager.get());
    // A new CommonPhoneUtils is created for each injected action rather than being taken from a
    // provider.
    LogoutAction_MembersInjector.injectCommonPhoneUtils(action, new CommonPhoneUtils());
    LogoutAction_MembersInjector.injectMmsSecureKeyStore(action, secureKeyStore.get());
    return action;
  }

  private com.zenrivio.pdc.impl.provider.ExternalDependencyProvider externalDependencyProvider() {
    return PDCManagerModule_GetExternalDependencyProviderFactory.getExternalDependencyProvider(pdcManagerModule, appStateManager.get(),
        configManager.get());
  }

  private MigrateFlowGuardChain injectMigrateFlowGuardChain(MigrateFlowGuardChain chain) {
    MigrateFlowGuardChain_MembersInjector.injectMAppStateManager(chain, appStateManager.get());
    return chain;
  }

  /**
   * The same module instance supplies both the configuration and the manager, so the two always
   * come from one TransUnionModule.
   */
  private FraudForceManager fraudForceManager() {
    TransUnionModule module = transUnionModule;
    // The configuration is rebuilt on every call and passed in immediately, so each manager gets a
    // new configuration.
    return TransUnionModule_GetFraudForceManagerFactory.getFraudForceManager(module, application,
        TransUnionModule_GetFraudForceConfigurationFactory.getFraudForceConfiguration(module));
  }

  private OnBoardingMoveToNextScreenAction injectOnBoardingMoveToNextScreenAction(OnBoardingMoveToNextScreenAction action) {
    // The background initializer is injected before the app state manager, and both are fetched
    // from their providers on each injection.
    OnBoardingMoveToNextScreenAction_MembersInjector.injectMBackgroundInitializer(action, backgroundInitializerProvider.get());
    OnBoardingMoveToNextScreenAction_MembersInjector.injectMAppStateManager(action, appStateManager.get());
    return action;
  }
}
