/*
 * Registers an injector for VZAuthActivity: the @Binds method puts the subcomponent's factory into
 * a map keyed by the activity class, so a dagger.android injector can find it and build a
 * VZAuthActivitySubcomponent that injects the activity.
 */
package com.minonia.vzauthentication.di;

import com.minonia.vzauthentication.view.VZAuthActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent.class)
public abstract class ComponentsInjectors_ContributeAuthActivity {
  /**
   * The module is abstract and holds only declarations, so the private constructor keeps anyone
   * from creating it.
   */
  private ComponentsInjectors_ContributeAuthActivity() {}

  @Binds
  @ClassKey(VZAuthActivity.class)
  @IntoMap
  public abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(VZAuthActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface VZAuthActivitySubcomponent extends AndroidInjector<VZAuthActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VZAuthActivity> {}
  }
}
