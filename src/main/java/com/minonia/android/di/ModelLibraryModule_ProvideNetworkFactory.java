/*
 * Supplies the Network binding by taking a NetworkImpl from its provider and passing it to
 * ModelLibraryModule.provideNetwork, whose result is returned as the Network. The constructor and
 * create() only store the module and the provider, and get() does the work each time it is called.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.Network;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideNetworkFactory implements Factory<Network> {
  private final ModelLibraryModule module;

  private final Provider<NetworkImpl> networkProvider;

  public ModelLibraryModule_ProvideNetworkFactory(ModelLibraryModule module,
      Provider<NetworkImpl> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  @Override
  public Network get() {
    return provideNetwork(module, networkProvider.get());
  }

  public static ModelLibraryModule_ProvideNetworkFactory create(ModelLibraryModule module,
      Provider<NetworkImpl> networkProvider) {
    return new ModelLibraryModule_ProvideNetworkFactory(module, networkProvider);
  }

  public static Network provideNetwork(ModelLibraryModule instance, NetworkImpl network) {
    // A null from the module method raises an exception here instead of reaching callers. Every
    // call re-invokes the module, because the factory keeps no instance despite its Singleton
    // metadata.
    return Preconditions.checkNotNullFromProvides(instance.provideNetwork(network));
  }
}
