/*
 * Builds VzPrivateFolderTokenProvider objects for Dagger's dependency graph from six injected
 * providers. The constructor only stores the providers. Each get() call pulls one value from every
 * provider in a fixed order and hands them to newInstance, which calls the
 * VzPrivateFolderTokenProvider constructor directly. create is the static entry point the graph
 * uses to wire the providers in, and newInstance lets callers that already hold the six values
 * build an instance without providers.
 */
package com.minonia.verizon.lockedfolder.network.token;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.CloudAppTokenStore;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderAuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderTokenProvider_Factory implements Factory<VzPrivateFolderTokenProvider> {
  private final Provider<AtpHelper> atpHelperProvider;

  private final Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<CloudAppTokenStore> appTokenStoreProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<Log> logProvider;

  public VzPrivateFolderTokenProvider_Factory(
      Provider<AtpHelper> atpHelperProvider,
      Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<CloudAppTokenStore> appTokenStoreProvider, Provider<TextUtils> textUtilsProvider,
      Provider<Log> logProvider) {
    this.atpHelperProvider = atpHelperProvider;
    this.vzPrivateFolderAuthenticationServiceProvider = vzPrivateFolderAuthenticationServiceProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.appTokenStoreProvider = appTokenStoreProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.logProvider = logProvider;
  }

  @Override
  public VzPrivateFolderTokenProvider get() {
    // Every provider's get() runs at this moment, in argument order, so a provider that fails or
    // returns a new object per call does so once per get() here; the argument order must match
    // newInstance's parameter list exactly.
    return newInstance(atpHelperProvider.get(), vzPrivateFolderAuthenticationServiceProvider.get(), authenticationStorageProvider.get(), appTokenStoreProvider.get(), textUtilsProvider.get(), logProvider.get());
  }

  public static VzPrivateFolderTokenProvider_Factory create(
      Provider<AtpHelper> atpHelperProvider,
      Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<CloudAppTokenStore> appTokenStoreProvider, Provider<TextUtils> textUtilsProvider,
      Provider<Log> logProvider) {
    return new VzPrivateFolderTokenProvider_Factory(atpHelperProvider, vzPrivateFolderAuthenticationServiceProvider, authenticationStorageProvider, appTokenStoreProvider, textUtilsProvider, logProvider);
  }

  /**
   * Takes already-resolved values rather than providers, so no provider lookup happens, and the
   * arguments reach the constructor in the order they arrive.
   */
  public static VzPrivateFolderTokenProvider newInstance(AtpHelper atpHelper,
      VzPrivateFolderAuthenticationService vzPrivateFolderAuthenticationService,
      AuthenticationStorage authenticationStorage, CloudAppTokenStore appTokenStore,
      TextUtils textUtils, Log log) {
    return new VzPrivateFolderTokenProvider(atpHelper, vzPrivateFolderAuthenticationService, authenticationStorage, appTokenStore, textUtils, log);
  }
}
