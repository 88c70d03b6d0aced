/*
 * Registers WaitForWifiService for dagger.android injection. The subcomponent is declared below,
 * and its factory is bound into the AndroidInjector factory map under the service's class.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeWaitForWifiService$model_release {
  private ModelComponentsInjectors_ContributeWaitForWifiService$model_release() {}

  /**
   * The binding is abstract and only maps the key to the Factory type. Dagger supplies the actual
   * factory instance when it builds the map.
   */
  @Binds
  @IntoMap
  @ClassKey(WaitForWifiService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WaitForWifiServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface WaitForWifiServiceSubcomponent extends AndroidInjector<WaitForWifiService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WaitForWifiService> {}
  }
}
