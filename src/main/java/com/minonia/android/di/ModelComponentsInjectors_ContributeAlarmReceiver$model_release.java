/*
 * Registers the injector factory for AlarmReceiver by binding AlarmReceiverSubcomponent.Factory
 * into the class-keyed map under AlarmReceiver.class, which lets dagger.android create the
 * subcomponent that injects a receiver instance.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.AlarmReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module binding the injector factory for {@link AlarmReceiver}
 */
@dagger.Module(
    subcomponents = ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.class
)
public abstract class ModelComponentsInjectors_ContributeAlarmReceiver$model_release {
  private ModelComponentsInjectors_ContributeAlarmReceiver$model_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(AlarmReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlarmReceiverSubcomponent.Factory builder);

  /**
   * The subcomponent lists no modules of its own, so it sees only the bindings reachable from its
   * parent component.
   */
  @Subcomponent
  public interface AlarmReceiverSubcomponent extends AndroidInjector<AlarmReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlarmReceiver> { }
  }
}
