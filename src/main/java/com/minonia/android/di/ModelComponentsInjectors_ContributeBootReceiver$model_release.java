/*
 * Registers a Dagger subcomponent that injects BootReceiver and binds its factory into the
 * class-keyed map of AndroidInjector factories, so injection finds this factory from the runtime
 * class of the receiver being injected.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.BootReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeBootReceiver$model_release {
  private ModelComponentsInjectors_ContributeBootReceiver$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(BootReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BootReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface BootReceiverSubcomponent extends AndroidInjector<BootReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BootReceiver> {}
  }
}
