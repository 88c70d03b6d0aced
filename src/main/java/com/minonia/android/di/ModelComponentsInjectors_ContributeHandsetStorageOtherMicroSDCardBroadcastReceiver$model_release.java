/*
 * Makes HandsetStorageOther.MicroSDCardBroadcastReceiver injectable through dagger.android. The
 * module names a subcomponent for that nested receiver class and binds the subcomponent's factory
 * into the map of AndroidInjector factories under the receiver's class.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release {
  private ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(HandsetStorageOther.MicroSDCardBroadcastReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MicroSDCardBroadcastReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface MicroSDCardBroadcastReceiverSubcomponent extends AndroidInjector<HandsetStorageOther.MicroSDCardBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HandsetStorageOther.MicroSDCardBroadcastReceiver> {}
  }
}
