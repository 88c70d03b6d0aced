/*
 * Declares a Dagger module adding a subcomponent for VZPostRegistrationFragment. The nested
 * factory interface gives dagger.android a way to build an AndroidInjector for that fragment,
 * using only bindings inherited from the enclosing component.
 */
package com.zenrivio.vzwmms.dagger;

import com.zenrivio.vzwmms.ui.VZPostRegistrationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = VZFragmentModule_ContributeVZPostRegistrationFragment.VZPostRegistrationFragmentSubcomponent.class
)
public abstract class VZFragmentModule_ContributeVZPostRegistrationFragment {
  private VZFragmentModule_ContributeVZPostRegistrationFragment() {}

  @Subcomponent
  public interface VZPostRegistrationFragmentSubcomponent extends AndroidInjector<VZPostRegistrationFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VZPostRegistrationFragment> {}
  }
}
