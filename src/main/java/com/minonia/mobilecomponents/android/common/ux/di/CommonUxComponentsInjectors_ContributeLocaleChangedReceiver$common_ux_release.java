/*
 * Lets LocaleChangedBroadcastReceiver instances receive field injection. The module declares a
 * subcomponent for the receiver and binds that subcomponent's factory into the injector map under
 * the receiver's class key. When a dispatching injector gets a receiver instance, it looks up this
 * entry, creates the subcomponent and injects the receiver's members.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

import com.minonia.mobilecomponents.android.common.ux.localization.receiver.LocaleChangedBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CommonUxComponentsInjectors_ContributeLocaleChangedReceiver$common_ux_release.LocaleChangedBroadcastReceiverSubcomponent.class
)
public abstract class CommonUxComponentsInjectors_ContributeLocaleChangedReceiver$common_ux_release {
  private CommonUxComponentsInjectors_ContributeLocaleChangedReceiver$common_ux_release() {
  }

  /**
   * The map key is the receiver class itself, so two modules binding the same class would collide
   * in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(LocaleChangedBroadcastReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocaleChangedBroadcastReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface LocaleChangedBroadcastReceiverSubcomponent extends AndroidInjector<LocaleChangedBroadcastReceiver> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LocaleChangedBroadcastReceiver> {
    }
  }
}
