/*
 * Builds BackUpSkipAnalyticsProvider objects for the dependency graph from twelve injected
 * providers. The constructor or the static create method only stores the providers. Each get()
 * call resolves ten of them and passes the other two, the analytics service and the sync
 * configuration helper, through unresolved; newInstance then hands all twelve to the target
 * constructor. Callers that already hold the values can call newInstance directly and skip the
 * providers.
 */
package com.minonia.android.backupskip;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here: get() keeps no cached instance and builds a new
 * object on every call, so single-instance behaviour depends on whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackUpSkipAnalyticsProvider_Factory implements Factory<BackUpSkipAnalyticsProvider> {
  // Passed on as a Provider rather than a value, so building the target never looks up the
  // analytics service; the target decides when, or whether, to call get() on it.
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  // Like the analytics provider, this one goes to the target unresolved instead of being turned
  // into a value in get().
  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<MessagesService.Factory> messagesServiceFactoryProvider;

  private final Provider<NabSyncManager> nabSyncManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  // Stores the providers without calling any of them, so constructing the factory triggers no
  // dependency lookups; create forwards its arguments in this same order.
  public BackUpSkipAnalyticsProvider_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<MessagesService.Factory> messagesServiceFactoryProvider,
      Provider<NabSyncManager> nabSyncManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.messagesServiceFactoryProvider = messagesServiceFactoryProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  // Java evaluates arguments left to right, so the ten resolved providers are called in parameter
  // order, from the API config manager to the log. If one throws, the later ones are not called
  // and no object is built. Every call resolves them afresh, so each new object receives whatever
  // those providers return at that moment.
  @Override
  public BackUpSkipAnalyticsProvider get() {
    return newInstance(analyticsServiceProvider, apiConfigManagerProvider.get(), preferenceManagerProvider.get(), syncConfigurationPrefHelperProvider, reachabilityProvider.get(), coroutineContextProvider.get(), authenticationStorageProvider.get(), messagesServiceFactoryProvider.get(), nabSyncManagerProvider.get(), nabUtilProvider.get(), contextProvider.get(), logProvider.get());
  }

  // Only wraps the twelve providers in a new factory; nothing is resolved until get() is called.
  public static BackUpSkipAnalyticsProvider_Factory create(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<MessagesService.Factory> messagesServiceFactoryProvider,
      Provider<NabSyncManager> nabSyncManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<Context> contextProvider, Provider<Log> logProvider) {
    return new BackUpSkipAnalyticsProvider_Factory(analyticsServiceProvider, apiConfigManagerProvider, preferenceManagerProvider, syncConfigurationPrefHelperProvider, reachabilityProvider, coroutineContextProvider, authenticationStorageProvider, messagesServiceFactoryProvider, nabSyncManagerProvider, nabUtilProvider, contextProvider, logProvider);
  }

  // Mixed signature: the first and fourth parameters stay Provider types while the rest are plain
  // values, matching the target constructor. A caller outside the graph must therefore supply
  // providers for those two.
  public static BackUpSkipAnalyticsProvider newInstance(
      Provider<AnalyticsService> analyticsServiceProvider, ApiConfigManager apiConfigManager,
      PreferenceManager preferenceManager,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Reachability reachability, CoroutineContextProvider coroutineContextProvider,
      AuthenticationStorage authenticationStorage,
      MessagesService.Factory messagesServiceFactory, NabSyncManager nabSyncManager, NabUtil nabUtil,
      Context context, Log log) {
    return new BackUpSkipAnalyticsProvider(analyticsServiceProvider, apiConfigManager, preferenceManager, syncConfigurationPrefHelperProvider, reachability, coroutineContextProvider, authenticationStorage, messagesServiceFactory, nabSyncManager, nabUtil, context, log);
  }
}
