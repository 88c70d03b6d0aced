/*
 * Registers UploadBroadcastReceiver for member injection. The receiver's subcomponent is declared
 * here, and its factory is bound into the AndroidInjector factory map under the receiver's class.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.actions.UploadBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release {
  private ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(UploadBroadcastReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UploadBroadcastReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface UploadBroadcastReceiverSubcomponent extends AndroidInjector<UploadBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UploadBroadcastReceiver> {}
  }
}
