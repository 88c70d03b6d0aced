/*
 * Dagger factory that builds AuthFallbackImpl from a NetworkManager and a Log, each taken from its
 * own Provider. The component calls create once with both providers and then calls get whenever it
 * needs an instance; newInstance builds one directly from ready-made arguments.
 */
package com.bridato.syncdrive.android.model.nab;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthFallbackImpl_Factory implements Factory<AuthFallbackImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<Log> logProvider;

  public AuthFallbackImpl_Factory(Provider<NetworkManager> networkManagerProvider,
      Provider<Log> logProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AuthFallbackImpl get() {
    // Each call resolves both providers again and constructs a new AuthFallbackImpl, because this
    // factory keeps no instance of its own.
    return newInstance(networkManagerProvider.get(), logProvider.get());
  }

  public static AuthFallbackImpl_Factory create(Provider<NetworkManager> networkManagerProvider,
      Provider<Log> logProvider) {
    return new AuthFallbackImpl_Factory(networkManagerProvider, logProvider);
  }

  public static AuthFallbackImpl newInstance(NetworkManager networkManager, Log log) {
    return new AuthFallbackImpl(networkManager, log);
  }
}
