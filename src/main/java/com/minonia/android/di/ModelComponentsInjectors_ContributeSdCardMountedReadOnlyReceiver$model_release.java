/*
 * Registers SdCardMountedReadOnlyReceiver for dagger.android injection. A subcomponent is declared
 * for the receiver, and its factory is put into the AndroidInjector factory map under the
 * receiver's class.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release {
  private ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(SdCardMountedReadOnlyReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SdCardMountedReadOnlyReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface SdCardMountedReadOnlyReceiverSubcomponent extends AndroidInjector<SdCardMountedReadOnlyReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SdCardMountedReadOnlyReceiver> {}
  }
}
