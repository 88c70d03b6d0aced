/*
 * Dagger factory that assembles OfflineModeManager from eight providers. get() resolves seven of
 * them at once but hands on the IntentActivityManager provider unresolved. As a result, the
 * manager looks that dependency up on each use rather than at construction. create builds the
 * factory, and newInstance calls the constructor directly for callers that already hold the
 * dependencies.
 */
package com.bridato.syncdrive.android.model.gui.nativeintegration;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded only as metadata here. The factory itself keeps no instance, so
 * each get() constructs a new manager.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class OfflineModeManager_Factory implements Factory<OfflineModeManager> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a provider and passed on unchanged, to match the Provider parameter of the manager's
   * constructor.
   */
  private final Provider<IntentActivityManager> intentActivityManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<Log> logProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<HandlerFactory> handlerFactoryProvider;

  public OfflineModeManager_Factory(Provider<Context> contextProvider,
      Provider<IntentActivityManager> intentActivityManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider, Provider<Log> logProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<HandlerFactory> handlerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentActivityManagerProvider = intentActivityManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.logProvider = logProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.handlerFactoryProvider = handlerFactoryProvider;
  }

  @Override
  public OfflineModeManager get() {
    // Each call runs the other seven providers' lookups and then the constructor. The constructor
    // reads the stored login status, may register a preference listener and queries reachability,
    // so every call has those side effects.
    return newInstance(contextProvider.get(), intentActivityManagerProvider, reachabilityProvider.get(), authenticationStorageProvider.get(), logProvider.get(), preferenceManagerProvider.get(), looperUtilsProvider.get(), handlerFactoryProvider.get());
  }

  public static OfflineModeManager_Factory create(Provider<Context> contextProvider,
      Provider<IntentActivityManager> intentActivityManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider, Provider<Log> logProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<HandlerFactory> handlerFactoryProvider) {
    return new OfflineModeManager_Factory(contextProvider, intentActivityManagerProvider, reachabilityProvider, authenticationStorageProvider, logProvider, preferenceManagerProvider, looperUtilsProvider, handlerFactoryProvider);
  }

  /**
   * Takes the IntentActivityManager as a Provider, unlike the other parameters, which are plain
   * instances.
   */
  public static OfflineModeManager newInstance(Context context,
      Provider<IntentActivityManager> iamp, Reachability reachability,
      AuthenticationStorage authenticationStorage, Log log, PreferenceManager preferenceManager,
      LooperUtils mLooperUtils, HandlerFactory handlerFactory) {
    return new OfflineModeManager(context, iamp, reachability, authenticationStorage, log, preferenceManager, mLooperUtils, handlerFactory);
  }
}
