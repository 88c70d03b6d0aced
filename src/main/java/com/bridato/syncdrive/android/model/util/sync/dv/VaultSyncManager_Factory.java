/*
 * Dagger Factory for VaultSyncManager that holds one provider for each of its sixteen constructor
 * dependencies. get resolves fifteen of them and passes the FeatureManager provider through
 * unresolved, then hands everything to newInstance, which calls the VaultSyncManager constructor
 * in the same fixed order. create wraps a set of providers into a factory. The ScopeMetadata
 * annotation records the Singleton scope, but this class keeps no instance and builds a new
 * VaultSyncManager on each get.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.Context;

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
 * get below never caches, so single-instance behaviour depends on how the component uses this
 * factory, not on this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VaultSyncManager_Factory implements Factory<VaultSyncManager> {
  // Each field holds the provider for one VaultSyncManager constructor argument, declared in
  // constructor order.
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesEndPoint> pepProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<ThreadFactory> tFactoryProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  // Stored like the others, but unlike them it is passed to VaultSyncManager as the Provider
  // itself.
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Reachability> reachabilityProvider;

  // Named without the usual Provider suffix, it is a Provider of CoroutineContextProvider, and get
  // passes the resolved CoroutineContextProvider on.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Only stores the providers; none of them is resolved until get is called.
  public VaultSyncManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<PreferencesEndPoint> pepProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<ThreadFactory> tFactoryProvider,
      Provider<NabUtil> nabUtilProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.pepProvider = pepProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.tFactoryProvider = tFactoryProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.clientSyncConfigurableImplProvider = clientSyncConfigurableImplProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public VaultSyncManager get() {
    // Each call resolves fifteen providers anew and builds a new VaultSyncManager. The
    // FeatureManager provider goes through unresolved to match the Provider<FeatureManager>
    // parameter of newInstance, which leaves when and how often it is read to VaultSyncManager.
    return newInstance(logProvider.get(), contextProvider.get(), pepProvider.get(), preferenceManagerProvider.get(), looperUtilsProvider.get(), tFactoryProvider.get(), nabUtilProvider.get(), androidAccountHelperProvider.get(), clientSyncManagerFactoryProvider.get(), textUtilsProvider.get(), clientSyncConfigurableImplProvider.get(), authenticationManagerProvider.get(), featureManagerProvider, analyticsServiceProvider.get(), reachabilityProvider.get(), coroutineContextProvider.get());
  }

  // Static counterpart of the constructor, taking the same sixteen providers in the same order.
  public static VaultSyncManager_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<PreferencesEndPoint> pepProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<ThreadFactory> tFactoryProvider,
      Provider<NabUtil> nabUtilProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new VaultSyncManager_Factory(logProvider, contextProvider, pepProvider, preferenceManagerProvider, looperUtilsProvider, tFactoryProvider, nabUtilProvider, androidAccountHelperProvider, clientSyncManagerFactoryProvider, textUtilsProvider, clientSyncConfigurableImplProvider, authenticationManagerProvider, featureManagerProvider, analyticsServiceProvider, reachabilityProvider, coroutineContextProvider);
  }

  // Builds a VaultSyncManager from values that are already resolved, without touching any
  // provider. Its argument order is what must stay aligned with the VaultSyncManager constructor.
  public static VaultSyncManager newInstance(Log log, Context context, PreferencesEndPoint pep,
      PreferenceManager preferenceManager, LooperUtils looperUtils, ThreadFactory tFactory,
      NabUtil nabUtil, AndroidAccountHelper androidAccountHelper,
      ClientSyncManagerFactory clientSyncManagerFactory, TextUtils textUtils,
      ClientSyncConfigurableImpl clientSyncConfigurableImpl,
      AuthenticationManager authenticationManager, Provider<FeatureManager> featureManagerProvider,
      AnalyticsService analyticsService, Reachability reachability,
      CoroutineContextProvider coroutineContextProvider) {
    return new VaultSyncManager(log, context, pep, preferenceManager, looperUtils, tFactory, nabUtil, androidAccountHelper, clientSyncManagerFactory, textUtils, clientSyncConfigurableImpl, authenticationManager, featureManagerProvider, analyticsService, reachability, coroutineContextProvider);
  }
}
