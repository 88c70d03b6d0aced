/*
 * Supplies a DvApi by resolving a NetworkManager from its provider and handing it to the module's
 * release-variant provide method. With no scope in its metadata, each get call asks the module
 * again, so reuse of one DvApi depends on the module method itself.
 */
package com.minonia.mobilecomponents.android.dvapi.di;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DvApiModule_ProvideDvApi$dvapi_releaseFactory implements Factory<DvApi> {
  private final DvApiModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public DvApiModule_ProvideDvApi$dvapi_releaseFactory(DvApiModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DvApi get() {
    return provideDvApi$dvapi_release(module, networkManagerProvider.get());
  }

  public static DvApiModule_ProvideDvApi$dvapi_releaseFactory create(DvApiModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new DvApiModule_ProvideDvApi$dvapi_releaseFactory(module, networkManagerProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
   * missing DvApi fails here rather than at its first use.
   */
  public static DvApi provideDvApi$dvapi_release(DvApiModule module,
      NetworkManager networkManager) {
    return Preconditions.checkNotNullFromProvides(module.provideDvApi$dvapi_release(networkManager));
  }
}
