/*
 * Supplies NabApi from a NetworkManager: get() resolves the manager and passes it to the module's
 * provide method, and a null result is rejected. Unlike the other factories here, its scope
 * metadata is empty, so the binding is unscoped and each request may yield a fresh NabApi unless
 * the module reuses one.
 */
package com.minonia.vzauthentication.di;

import com.minonia.android.nabretrofit.interfaces.NabApi;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VZAuthenticationModule_ProvideNabApi$application_authentication_vz_releaseFactory implements Factory<NabApi> {
  private final VZAuthenticationModule module;

  // A NetworkManager is resolved on every get() call, whatever that provider's scope is.
  private final Provider<NetworkManager> networkManagerProvider;

  public VZAuthenticationModule_ProvideNabApi$application_authentication_vz_releaseFactory(
      VZAuthenticationModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public NabApi get() {
    // Nothing is cached here, so repeated injection calls the module and the NetworkManager
    // provider again.
    return provideNabApi$application_authentication_vz_release(module, networkManagerProvider.get());
  }

  public static VZAuthenticationModule_ProvideNabApi$application_authentication_vz_releaseFactory create(
      VZAuthenticationModule module, Provider<NetworkManager> networkManagerProvider) {
    return new VZAuthenticationModule_ProvideNabApi$application_authentication_vz_releaseFactory(module, networkManagerProvider);
  }

  public static NabApi provideNabApi$application_authentication_vz_release(
      VZAuthenticationModule instance, NetworkManager networkManager) {
    // A null NabApi from the module causes checkNotNullFromProvides to throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNabApi$application_authentication_vz_release(networkManager));
  }
}
