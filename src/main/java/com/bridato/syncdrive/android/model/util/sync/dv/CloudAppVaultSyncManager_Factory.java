/*
 * Dagger-generated factory for the Singleton CloudAppVaultSyncManager, holding one provider per
 * constructor dependency (eighteen in all). get() resolves sixteen of them and passes those values
 * to newInstance, which calls the manager's constructor. The FeatureManager and
 * CloudAppFeatureManager providers are forwarded unresolved, because the manager's constructor
 * takes Providers for them. create and the public constructor only store providers, so nothing is
 * resolved until get().
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded as metadata only. This factory does not cache, and every get()
 * constructs a new manager, so keeping a single instance is up to whatever wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudAppVaultSyncManager_Factory implements Factory<CloudAppVaultSyncManager> {
  // Every provider field is set once in the constructor and read only in get(). Each field
  // corresponds to one constructor parameter of CloudAppVaultSyncManager, in the same order.
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesEndPoint> pepProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<ThreadFactory> tFactoryProvider;

  // Its value is kept by CloudAppVaultSyncManager itself rather than passed to VaultSyncManager.
  // It supplies the private folder repo name.
  private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  // The resolved ClientSyncManagerFactory is the one the manager uses to create the private-folder
  // and legacy-repo sync managers.
  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  // Never resolved here. The manager receives the Provider and passes it on to VaultSyncManager.
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  // Never resolved here either. The manager calls get() on it at each sync completion to read the
  // private-folder flag.
  private final Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  // Despite its name, this field is a Provider of CoroutineContextProvider. It is resolved once
  // per get() call like the other regular dependencies.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Stores all eighteen providers without null checks. A null provider fails only when get()
  // dereferences it. The parameter order must stay aligned with create, newInstance and the
  // manager's constructor.
  public CloudAppVaultSyncManager_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<PreferencesEndPoint> pepProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<ThreadFactory> tFactoryProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.pepProvider = pepProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.tFactoryProvider = tFactoryProvider;
    this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.clientSyncConfigurableImplProvider = clientSyncConfigurableImplProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.cloudAppFeatureManagerProvider = cloudAppFeatureManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CloudAppVaultSyncManager get() {
    // Resolves sixteen providers in parameter order and passes two through as Providers. Whether
    // repeated calls share dependency instances depends on each provider's own binding, not on
    // this factory.
    return newInstance(logProvider.get(), contextProvider.get(), pepProvider.get(), preferenceManagerProvider.get(), looperUtilsProvider.get(), tFactoryProvider.get(), cloudAppApiConfigManagerProvider.get(), nabUtilProvider.get(), androidAccountHelperProvider.get(), clientSyncManagerFactoryProvider.get(), textUtilsProvider.get(), clientSyncConfigurableImplProvider.get(), authenticationManagerProvider.get(), featureManagerProvider, analyticsServiceProvider.get(), cloudAppFeatureManagerProvider, reachabilityProvider.get(), coroutineContextProvider.get());
  }

  // Static entry point that only wraps the eighteen providers in a new factory. No dependency is
  // resolved at this point.
  public static CloudAppVaultSyncManager_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<PreferencesEndPoint> pepProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<ThreadFactory> tFactoryProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new CloudAppVaultSyncManager_Factory(logProvider, contextProvider, pepProvider, preferenceManagerProvider, looperUtilsProvider, tFactoryProvider, cloudAppApiConfigManagerProvider, nabUtilProvider, androidAccountHelperProvider, clientSyncManagerFactoryProvider, textUtilsProvider, clientSyncConfigurableImplProvider, authenticationManagerProvider, featureManagerProvider, analyticsServiceProvider, cloudAppFeatureManagerProvider, reachabilityProvider, coroutineContextProvider);
  }

  // Constructs the manager directly from ready instances. The two feature-manager arguments must
  // still be Providers, because the manager's constructor takes them that way.
  public static CloudAppVaultSyncManager newInstance(Log log, Context context,
      PreferencesEndPoint pep, PreferenceManager preferenceManager, LooperUtils looperUtils,
      ThreadFactory tFactory, CloudAppApiConfigManager cloudAppApiConfigManager, NabUtil nabUtil,
      AndroidAccountHelper androidAccountHelper, ClientSyncManagerFactory clientSyncManagerFactory,
      TextUtils textUtils, ClientSyncConfigurableImpl clientSyncConfigurableImpl,
      AuthenticationManager authenticationManager, Provider<FeatureManager> featureManagerProvider,
      AnalyticsService analyticsService,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider, Reachability reachability,
      CoroutineContextProvider coroutineContextProvider) {
    return new CloudAppVaultSyncManager(log, context, pep, preferenceManager, looperUtils, tFactory, cloudAppApiConfigManager, nabUtil, androidAccountHelper, clientSyncManagerFactory, textUtils, clientSyncConfigurableImpl, authenticationManager, featureManagerProvider, analyticsService, cloudAppFeatureManagerProvider, reachability, coroutineContextProvider);
  }
}
