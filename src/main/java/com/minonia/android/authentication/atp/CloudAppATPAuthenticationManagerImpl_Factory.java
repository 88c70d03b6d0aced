/*
 * Builds CloudAppATPAuthenticationManagerImpl objects for Dagger from thirteen providers stored at
 * construction. get() resolves twelve of them, passes the AuthenticationListener provider
 * unresolved, and hands everything to newInstance(), which calls the manager's constructor
 * directly. create() only bundles a set of providers into a new factory. No instance is cached
 * here, so each get() makes a new manager; the singleton scope noted on the class is enforced by
 * the code that wraps this factory.
 */
package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppATPAuthenticationManagerImpl_Factory implements Factory<CloudAppATPAuthenticationManagerImpl> {
  /**
   * Each field is filled once in the constructor and read on every get(), so one factory can serve
   * any number of requests.
   */
  private final Provider<AtpHelper> atpHelperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  /**
   * Kept as a Provider all the way into the manager, so no AuthenticationListener is created when
   * the manager is built.
   */
  private final Provider<AuthenticationListener> authenticationListenerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

  private final Provider<AuthFallback> authFallbackProvider;

  private final Provider<AuthenticationSdk> authenticationSdkProvider;

  /**
   * Supplies the configuration bound under the name atp, not an unqualified AtpConfiguration.
   */
  private final Provider<AtpConfiguration> atpConfigurationProvider;

  private final Provider<AtpCondition> atpConditionProvider;

  private final Provider<SncConfigFetcher> sncConfigFetcherProvider;

  private final Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider;

  /**
   * Parameter order matches the manager's constructor and is repeated in create() and
   * newInstance(); keep all three in step when a dependency is added or removed.
   */
  public CloudAppATPAuthenticationManagerImpl_Factory(Provider<AtpHelper> atpHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<AuthenticationListener> authenticationListenerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
      Provider<AuthFallback> authFallbackProvider,
      Provider<AuthenticationSdk> authenticationSdkProvider,
      Provider<AtpConfiguration> atpConfigurationProvider, Provider<AtpCondition> atpConditionProvider,
      Provider<SncConfigFetcher> sncConfigFetcherProvider,
      Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider) {
    this.atpHelperProvider = atpHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.authenticationListenerProvider = authenticationListenerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.authFallbackProvider = authFallbackProvider;
    this.authenticationSdkProvider = authenticationSdkProvider;
    this.atpConfigurationProvider = atpConfigurationProvider;
    this.atpConditionProvider = atpConditionProvider;
    this.sncConfigFetcherProvider = sncConfigFetcherProvider;
    this.atpAuthAnalyticsEventProvider = atpAuthAnalyticsEventProvider;
  }

  @Override
  public CloudAppATPAuthenticationManagerImpl get() {
    // Twelve dependencies are resolved now in constructor order; authenticationListenerProvider is
    // passed as is, letting the manager or its superclass fetch the listener only when it needs
    // one.
    return newInstance(atpHelperProvider.get(), apiConfigManagerProvider.get(), logProvider.get(), authenticationListenerProvider, authenticationStorageProvider.get(), textUtilsProvider.get(), threadUtilsProvider.get(), authFallbackProvider.get(), authenticationSdkProvider.get(), atpConfigurationProvider.get(), atpConditionProvider.get(), sncConfigFetcherProvider.get(), atpAuthAnalyticsEventProvider.get());
  }

  /**
   * Static entry point for obtaining a factory; it does nothing beyond calling the constructor
   * with the same providers.
   */
  public static CloudAppATPAuthenticationManagerImpl_Factory create(
      Provider<AtpHelper> atpHelperProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider,
      Provider<AuthenticationListener> authenticationListenerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
      Provider<AuthFallback> authFallbackProvider,
      Provider<AuthenticationSdk> authenticationSdkProvider,
      Provider<AtpConfiguration> atpConfigurationProvider, Provider<AtpCondition> atpConditionProvider,
      Provider<SncConfigFetcher> sncConfigFetcherProvider,
      Provider<AtpAuthAnalyticsEvent> atpAuthAnalyticsEventProvider) {
    return new CloudAppATPAuthenticationManagerImpl_Factory(atpHelperProvider, apiConfigManagerProvider, logProvider, authenticationListenerProvider, authenticationStorageProvider, textUtilsProvider, threadUtilsProvider, authFallbackProvider, authenticationSdkProvider, atpConfigurationProvider, atpConditionProvider, sncConfigFetcherProvider, atpAuthAnalyticsEventProvider);
  }

  /**
   * Builds a manager from already-resolved objects, with only the listener still behind a
   * Provider; get() relies on it, and it can also construct the manager outside Dagger.
   */
  public static CloudAppATPAuthenticationManagerImpl newInstance(AtpHelper atpHelper,
      ApiConfigManager apiConfModel, Log log,
      Provider<AuthenticationListener> authenticationListenerProvider,
      AuthenticationStorage authenticationStorage, TextUtils textUtils,
      com.minonia.mockable.java.lang.ThreadUtils threadUtils,
      AuthFallback authFallback, AuthenticationSdk authenticationSdk,
      AtpConfiguration atpClientConfiguration, AtpCondition atpCondition,
      SncConfigFetcher sncConfigFetcher, AtpAuthAnalyticsEvent atpAuthAnalyticsEvent) {
    return new CloudAppATPAuthenticationManagerImpl(atpHelper, apiConfModel, log, authenticationListenerProvider, authenticationStorage, textUtils, threadUtils, authFallback, authenticationSdk, atpClientConfiguration, atpCondition, sncConfigFetcher, atpAuthAnalyticsEvent);
  }
}
