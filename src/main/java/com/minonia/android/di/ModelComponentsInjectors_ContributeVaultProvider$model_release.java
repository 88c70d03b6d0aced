/*
 * Binds the factory of a subcomponent that injects VaultProvider into the class-keyed
 * AndroidInjector factory map, so the provider's class is the key that selects this factory.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeVaultProvider$model_release {
  private ModelComponentsInjectors_ContributeVaultProvider$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(VaultProvider.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VaultProviderSubcomponent.Factory builder);

  /**
   * The provider instance is passed to the factory's create method, and the subcomponent that
   * results injects the provider's members.
   */
  @Subcomponent
  public interface VaultProviderSubcomponent extends AndroidInjector<VaultProvider> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VaultProvider> {}
  }
}
