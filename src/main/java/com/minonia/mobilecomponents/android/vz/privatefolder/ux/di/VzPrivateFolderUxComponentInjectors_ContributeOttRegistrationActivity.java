/*
 * Adds OttRegistrationActivity to Dagger's map of Android injector factories under its class key.
 * A dispatching injector finds the entry by the activity's runtime class and uses it to fill the
 * activity's injected fields.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent.class
)
public abstract class VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity {
  private VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity() {}

  @Binds
  @IntoMap
  @ClassKey(OttRegistrationActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OttRegistrationActivitySubcomponent.Factory builder);

  /**
   * Only exposes inject for OttRegistrationActivity and resolves against the parent component's
   * bindings, so anything the activity asks for must be bound there.
   */
  @Subcomponent
  public interface OttRegistrationActivitySubcomponent extends AndroidInjector<OttRegistrationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OttRegistrationActivity> {}
  }
}
