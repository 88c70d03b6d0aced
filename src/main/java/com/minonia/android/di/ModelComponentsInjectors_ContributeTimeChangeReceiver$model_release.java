/*
 * Declares a subcomponent that injects TimeChangeReceiver and binds its factory into the
 * class-keyed AndroidInjector factory map, so injection of a TimeChangeReceiver instance resolves
 * to it.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.application.TimeChangeReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release {
  private ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(TimeChangeReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimeChangeReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface TimeChangeReceiverSubcomponent extends AndroidInjector<TimeChangeReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeChangeReceiver> {}
  }
}
