/*
 * Supplies a DvNonIdempotentApi the same way the DvApi factory supplies a DvApi: it resolves a
 * NetworkManager from its provider and passes it to the module's release-variant provide method
 * for this interface. It keeps no scope and no cache, so every get call reaches the module again,
 * and any reuse depends on what that method returns.
 */
package com.minonia.mobilecomponents.android.dvapi.di;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory implements Factory<DvNonIdempotentApi> {
  private final DvApiModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory(DvApiModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DvNonIdempotentApi get() {
    return provideDvNonIdempotentApi$dvapi_release(module, networkManagerProvider.get());
  }

  public static DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory create(
      DvApiModule module, Provider<NetworkManager> networkManagerProvider) {
    return new DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory(module, networkManagerProvider);
  }

  /**
   * The module's result goes through checkNotNullFromProvides, which throws a NullPointerException
   * on null instead of passing it to the caller.
   */
  public static DvNonIdempotentApi provideDvNonIdempotentApi$dvapi_release(DvApiModule module,
      NetworkManager networkManager) {
    return Preconditions.checkNotNullFromProvides(module.provideDvNonIdempotentApi$dvapi_release(networkManager));
  }
}
