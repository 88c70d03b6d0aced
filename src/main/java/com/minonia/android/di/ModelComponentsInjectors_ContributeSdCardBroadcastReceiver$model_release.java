/*
 * Binds the factory of a subcomponent that injects SdCardBroadcastReceiver into the class-keyed
 * map of AndroidInjector factories, so the receiver's class is the key used to find it.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release {
  private ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(SdCardBroadcastReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SdCardBroadcastReceiverSubcomponent.Factory builder);

  /**
   * The subcomponent lists no modules of its own. The receiver's dependencies must therefore come
   * from the component that installs this module.
   */
  @Subcomponent
  public interface SdCardBroadcastReceiverSubcomponent extends AndroidInjector<SdCardBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SdCardBroadcastReceiver> {}
  }
}
