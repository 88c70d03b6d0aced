/*
 * Builds VzPrivateFolderService as a Dagger Factory. It is the widest binding here, with eleven
 * dependencies, including the token store, OTT manager, SNC config request, network and preference
 * managers, the exit handler, and the authentication service built by
 * VzPrivateFolderAuthenticationService_Factory. Construction always runs from get() to newInstance
 * to the service constructor, and every provider is resolved on each call. The Singleton scope is
 * only recorded as metadata, and the factory caches nothing. A second get() therefore yields a
 * second service, and also a second authentication service unless that provider caches.
 */
package com.minonia.verizon.lockedfolder.auth;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManageable;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderService_Factory implements Factory<VzPrivateFolderService> {
  private final Provider<Log> logProvider;

  private final Provider<AppTokenStore> appTokenStoreProvider;

  private final Provider<OttManageable> ottManagerProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  /**
   * Resolving this provider may run the full authentication-service construction, which also pulls
   * in a Context, storage and an error displayer.
   */
  private final Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider;

  private final Provider<ExitHandler> exitHandlerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * This is the same SolutionSDKErrorDisplayer type that the authentication service takes. Whether
   * the two share one instance is decided by the provider, not here.
   */
  private final Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider;

  private final Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

  @Override
  public VzPrivateFolderService get() {
    // All eleven providers are resolved left to right in this order, from the log first to the
    // feature manager last. If any get() throws, nothing after it is resolved and no service is
    // built. Example: two calls make 22 provider requests and produce two separate services.
    return newInstance(logProvider.get(), appTokenStoreProvider.get(), ottManagerProvider.get(), sncConfigRequestProvider.get(), vzPrivateFolderAuthenticationServiceProvider.get(), exitHandlerProvider.get(), networkManagerProvider.get(), preferenceManagerProvider.get(), apiConfigManagerProvider.get(), solutionSDKErrorDisplayerProvider.get(), cloudAppFeatureManagerProvider.get());
  }

  /**
   * Takes providers rather than values, so nothing is built when the factory is created. Null is
   * not checked, and a missing provider shows up only as a NullPointerException inside get().
   */
  public VzPrivateFolderService_Factory(Provider<Log> logProvider,
      Provider<AppTokenStore> appTokenStoreProvider, Provider<OttManageable> ottManagerProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider,
      Provider<ExitHandler> exitHandlerProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider) {
    this.logProvider = logProvider;
    this.appTokenStoreProvider = appTokenStoreProvider;
    this.ottManagerProvider = ottManagerProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.vzPrivateFolderAuthenticationServiceProvider = vzPrivateFolderAuthenticationServiceProvider;
    this.exitHandlerProvider = exitHandlerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.solutionSDKErrorDisplayerProvider = solutionSDKErrorDisplayerProvider;
    this.cloudAppFeatureManagerProvider = cloudAppFeatureManagerProvider;
  }

  /**
   * Static alias for the constructor, with the same parameter order.
   */
  public static VzPrivateFolderService_Factory create(Provider<Log> logProvider,
      Provider<AppTokenStore> appTokenStoreProvider, Provider<OttManageable> ottManagerProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider,
      Provider<ExitHandler> exitHandlerProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider) {
    return new VzPrivateFolderService_Factory(logProvider, appTokenStoreProvider, ottManagerProvider, sncConfigRequestProvider, vzPrivateFolderAuthenticationServiceProvider, exitHandlerProvider, networkManagerProvider, preferenceManagerProvider, apiConfigManagerProvider, solutionSDKErrorDisplayerProvider, cloudAppFeatureManagerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the service directly. The parameter
   * order mirrors the constructor and must be kept in step with it whenever a dependency is added.
   */
  public static VzPrivateFolderService newInstance(Log log, AppTokenStore appTokenStore,
      OttManageable ottManager, SncConfigRequest sncConfigRequest,
      VzPrivateFolderAuthenticationService vzPrivateFolderAuthenticationService,
      ExitHandler exitHandler, NetworkManager networkManager, PreferenceManager preferenceManager,
      ApiConfigManager apiConfigManager,
      SolutionSDKErrorDisplayer solutionSDKErrorDisplayer,
      CloudAppFeatureManager cloudAppFeatureManager) {
    return new VzPrivateFolderService(log, appTokenStore, ottManager, sncConfigRequest, vzPrivateFolderAuthenticationService, exitHandler, networkManager, preferenceManager, apiConfigManager, solutionSDKErrorDisplayer, cloudAppFeatureManager);
  }
}
