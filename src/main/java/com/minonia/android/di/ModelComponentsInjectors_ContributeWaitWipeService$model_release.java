/*
 * Declares a subcomponent that injects WipeService and binds its factory into the class-keyed
 * AndroidInjector factory map, keyed by WipeService's class.
 */
package com.minonia.android.di;

import com.minonia.android.features.logout.WipeService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeWaitWipeService$model_release {
  private ModelComponentsInjectors_ContributeWaitWipeService$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(WipeService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WipeServiceSubcomponent.Factory builder);

  /**
   * Like the other subcomponents here, it adds no bindings and takes every dependency of
   * WipeService from its parent component.
   */
  @Subcomponent
  public interface WipeServiceSubcomponent extends AndroidInjector<WipeService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WipeService> {}
  }
}
