/*
 * Declares the DataclassesProvider subcomponent and puts its factory into the class-keyed map of
 * AndroidInjector factories. This lets DataclassesProvider obtain its members injector by looking
 * up its own class.
 */
package com.minonia.android.settings;

import com.minonia.android.settings.provider.dataclasses.DataclassesProvider;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = SettingsDataStoreComponentInjectors_ContributeDataclassesProvider.DataclassesProviderSubcomponent.class
)
public abstract class SettingsDataStoreComponentInjectors_ContributeDataclassesProvider {
  private SettingsDataStoreComponentInjectors_ContributeDataclassesProvider() {}

  /**
   * The binding goes into the shared injector map, keyed by DataclassesProvider.class.
   */
  @Binds
  @IntoMap
  @ClassKey(DataclassesProvider.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DataclassesProviderSubcomponent.Factory builder);

  @Subcomponent
  public interface DataclassesProviderSubcomponent extends AndroidInjector<DataclassesProvider> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataclassesProvider> {}
  }
}
