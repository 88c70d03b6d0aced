/*
 * Builds VzPrivateFolderAuthenticationService as a Dagger Factory from six dependencies: a logger,
 * an Android Context, the API config manager, authentication storage, an extended application
 * authentication service and an SDK error displayer. The scope metadata records Singleton, but
 * this class keeps no instance. Every get() resolves all six providers and constructs a new
 * service, so a single shared instance can come only from whatever wraps this factory. The
 * services it builds are what VzPrivateFolderService_Factory receives through its
 * authentication-service provider.
 */
package com.minonia.verizon.lockedfolder.auth;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Log;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer;
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderAuthenticationService_Factory implements Factory<VzPrivateFolderAuthenticationService> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<ApplicationAuthenticationServiceExt> vzAuthenticationServiceProvider;

  private final Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider;

  @Override
  public VzPrivateFolderAuthenticationService get() {
    // The providers are resolved left to right in constructor order, so the Context and config
    // manager are obtained before the authentication service and the error displayer. If one
    // provider throws, construction stops before any later provider is asked.
    return newInstance(
        logProvider.get(),
        contextProvider.get(),
        apiConfigManagerProvider.get(),
        authenticationStorageProvider.get(),
        vzAuthenticationServiceProvider.get(),
        solutionSDKErrorDisplayerProvider.get());
  }

  /**
   * Stores the six providers without checking them; none of them is resolved until get().
   */
  public VzPrivateFolderAuthenticationService_Factory(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ApplicationAuthenticationServiceExt> vzAuthenticationServiceProvider,
      Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.vzAuthenticationServiceProvider = vzAuthenticationServiceProvider;
    this.solutionSDKErrorDisplayerProvider = solutionSDKErrorDisplayerProvider;
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static VzPrivateFolderAuthenticationService_Factory create(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ApplicationAuthenticationServiceExt> vzAuthenticationServiceProvider,
      Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider) {
    return new VzPrivateFolderAuthenticationService_Factory(logProvider, contextProvider, apiConfigManagerProvider, authenticationStorageProvider, vzAuthenticationServiceProvider, solutionSDKErrorDisplayerProvider);
  }

  /**
   * Use this path when the caller already holds resolved values. It bypasses the providers, and
   * the caller must supply the arguments in this order.
   */
  public static VzPrivateFolderAuthenticationService newInstance(
      Log log, Context context, ApiConfigManager apiConfigManager,
      AuthenticationStorage authenticationStorage,
      ApplicationAuthenticationServiceExt vzAuthenticationService,
      SolutionSDKErrorDisplayer solutionSDKErrorDisplayer) {
    return new VzPrivateFolderAuthenticationService(log, context, apiConfigManager, authenticationStorage, vzAuthenticationService, solutionSDKErrorDisplayer);
  }
}
