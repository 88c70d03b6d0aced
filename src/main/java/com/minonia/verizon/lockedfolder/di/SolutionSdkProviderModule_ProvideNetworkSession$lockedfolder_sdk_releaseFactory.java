/*
 * Binds the NetworkSession type to a SolutionSdkNetworkSession. get() takes the session from its
 * provider and hands it to the module's provideNetworkSession$lockedfolder_sdk_release method,
 * whose result must not be null. Construction only stores the module and provider, so no session
 * is created until get() runs.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.android.network.core.NetworkSession;
import com.minonia.verizon.lockedfolder.network.SolutionSdkNetworkSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideNetworkSession$lockedfolder_sdk_releaseFactory implements Factory<NetworkSession> {
  private final SolutionSdkProviderModule module;

  /**
   * Supplies the concrete session that the module method turns into the NetworkSession result.
   */
  private final Provider<SolutionSdkNetworkSession> solutionSdkNetworkSessionProvider;

  public SolutionSdkProviderModule_ProvideNetworkSession$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module,
      Provider<SolutionSdkNetworkSession> solutionSdkNetworkSessionProvider) {
    this.module = module;
    this.solutionSdkNetworkSessionProvider = solutionSdkNetworkSessionProvider;
  }

  @Override
  public NetworkSession get() {
    // This class keeps no instance of its own, so whether repeated calls yield one session depends
    // on the provider passed in.
    return provideNetworkSession$lockedfolder_sdk_release(module, solutionSdkNetworkSessionProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideNetworkSession$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module,
      Provider<SolutionSdkNetworkSession> solutionSdkNetworkSessionProvider) {
    return new SolutionSdkProviderModule_ProvideNetworkSession$lockedfolder_sdk_releaseFactory(module, solutionSdkNetworkSessionProvider);
  }

  public static NetworkSession provideNetworkSession$lockedfolder_sdk_release(
      SolutionSdkProviderModule instance, SolutionSdkNetworkSession solutionSdkNetworkSession) {
    // A null return from the module method raises a NullPointerException here instead of reaching
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkSession$lockedfolder_sdk_release(solutionSdkNetworkSession));
  }
}
