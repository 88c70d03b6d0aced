/*
 * Adds the ServiceUnavailableHandler.AlarmReceiver class to the Dagger Android map of injector
 * factories, backed by the AlarmReceiverSubcomponent declared here. When the receiver asks to be
 * injected, Dagger Android looks up its class in that map and uses this factory to build the
 * subcomponent that fills its fields.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.class
)
public abstract class DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release {
  /**
   * The class only declares abstract bindings, so it is never instantiated.
   */
  private DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(ServiceUnavailableHandler.AlarmReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlarmReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface AlarmReceiverSubcomponent extends AndroidInjector<ServiceUnavailableHandler.AlarmReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServiceUnavailableHandler.AlarmReceiver> {}
  }
}
