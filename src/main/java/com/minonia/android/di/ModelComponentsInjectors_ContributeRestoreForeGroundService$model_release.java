/*
 * Registers RestoreForeGroundService for member injection. The subcomponent declared below is
 * attached to this module, and its factory is bound into the class-keyed AndroidInjector factory
 * map under the service's class.
 */
package com.minonia.android.di;

import com.minonia.android.features.restore.RestoreForeGroundService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release {
  private ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(RestoreForeGroundService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RestoreForeGroundServiceSubcomponent.Factory builder);

  /**
   * Each create call on the factory builds a new subcomponent for one service instance, and that
   * subcomponent injects the service's members.
   */
  @Subcomponent
  public interface RestoreForeGroundServiceSubcomponent extends AndroidInjector<RestoreForeGroundService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RestoreForeGroundService> {}
  }
}
