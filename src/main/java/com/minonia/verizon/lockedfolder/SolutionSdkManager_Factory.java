/*
 * Builds SolutionSdkManager instances for Dagger from twelve providers covering logging, the
 * Android Context, exit handling, networking, configuration, permissions, the SDK network session,
 * CleanupService, preferences and capability setup. create() stores the providers, get() resolves
 * every one of them in constructor order, and newInstance() passes the results to the
 * SolutionSdkManager constructor. The ScopeMetadata records javax.inject.Singleton, yet this
 * factory keeps no instance itself, so a single shared manager relies on the code that calls get()
 * keeping the result.
 */
package com.minonia.verizon.lockedfolder;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;
import com.minonia.verizon.lockedfolder.capability.SolutionSdkCapabilityInitializer;
import com.minonia.verizon.lockedfolder.network.SolutionSdkNetworkSession;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkManager_Factory implements Factory<SolutionSdkManager> {
  private final Provider<Log> logProvider;

  /**
   * The Context is resolved through a provider like any other dependency; which Context it yields
   * is decided by the binding that supplies this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ExitHandler> exitHandlerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<CloudAppPermissionManager> permissionManagerProvider;

  private final Provider<SolutionSdkNetworkSession> solutionSdkNetworkSessionProvider;

  /**
   * If this provider is a CleanupService_Factory, each get() here also builds a new
   * CleanupService, since that factory constructs one on every call; a provider that keeps its
   * instance would instead hand every manager the same one.
   */
  private final Provider<CleanupService> cleanupServiceProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SolutionSdkCapabilityInitializer> capabilityInitializerProvider;

  /**
   * All twelve providers are kept unresolved, so constructing the factory triggers no dependency
   * creation, CleanupService included.
   */
  public SolutionSdkManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<ExitHandler> exitHandlerProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppPermissionManager> permissionManagerProvider,
      Provider<SolutionSdkNetworkSession> solutionSdkNetworkSessionProvider,
      Provider<CleanupService> cleanupServiceProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SolutionSdkCapabilityInitializer> capabilityInitializerProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.exitHandlerProvider = exitHandlerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.solutionSdkNetworkSessionProvider = solutionSdkNetworkSessionProvider;
    this.cleanupServiceProvider = cleanupServiceProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.capabilityInitializerProvider = capabilityInitializerProvider;
  }

  /**
   * Every call resolves all twelve providers, left to right in parameter order, then constructs a
   * new SolutionSdkManager; for example, two calls on this factory alone produce two managers and
   * two rounds of provider lookups.
   */
  @Override
  public SolutionSdkManager get() {
    return newInstance(logProvider.get(), contextProvider.get(), exitHandlerProvider.get(), networkManagerProvider.get(), debugPropertiesProvider.get(), apiConfigManagerProvider.get(), permissionManagerProvider.get(), solutionSdkNetworkSessionProvider.get(), cleanupServiceProvider.get(), preferencesEndPointProvider.get(), preferenceManagerProvider.get(), capabilityInitializerProvider.get());
  }

  /**
   * Same as the constructor; it is the static creation point and resolves nothing.
   */
  public static SolutionSdkManager_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<ExitHandler> exitHandlerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppPermissionManager> permissionManagerProvider,
      Provider<SolutionSdkNetworkSession> solutionSdkNetworkSessionProvider,
      Provider<CleanupService> cleanupServiceProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SolutionSdkCapabilityInitializer> capabilityInitializerProvider) {
    return new SolutionSdkManager_Factory(logProvider, contextProvider, exitHandlerProvider, networkManagerProvider, debugPropertiesProvider, apiConfigManagerProvider, permissionManagerProvider, solutionSdkNetworkSessionProvider, cleanupServiceProvider, preferencesEndPointProvider, preferenceManagerProvider, capabilityInitializerProvider);
  }

  /**
   * Constructs a manager directly from resolved dependencies; unlike
   * CleanupService_Factory.newInstance(), every parameter here is a plain instance, with no
   * Provider passed through.
   */
  public static SolutionSdkManager newInstance(Log log, Context context,
      ExitHandler exitHandler, NetworkManager networkManager, DebugProperties debugProperties,
      ApiConfigManager apiConfigManager, CloudAppPermissionManager permissionManager,
      SolutionSdkNetworkSession solutionSdkNetworkSession, CleanupService cleanupService,
      PreferencesEndPoint preferencesEndPoint, PreferenceManager preferenceManager,
      SolutionSdkCapabilityInitializer capabilityInitializer) {
    return new SolutionSdkManager(log, context, exitHandler, networkManager, debugProperties, apiConfigManager, permissionManager, solutionSdkNetworkSession, cleanupService, preferencesEndPoint, preferenceManager, capabilityInitializer);
  }
}
