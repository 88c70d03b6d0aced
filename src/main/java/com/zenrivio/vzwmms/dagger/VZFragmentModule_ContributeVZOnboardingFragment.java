/*
 * Declares a Dagger module adding a subcomponent that injects VZOnboardingRegistrationFragment.
 * The subcomponent lists no modules, so it sees only bindings from its parent, and its factory
 * yields one AndroidInjector per fragment instance.
 */
package com.zenrivio.vzwmms.dagger;

import com.zenrivio.vzwmms.ui.VZOnboardingRegistrationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = VZFragmentModule_ContributeVZOnboardingFragment.VZOnboardingRegistrationFragmentSubcomponent.class
)
public abstract class VZFragmentModule_ContributeVZOnboardingFragment {
  private VZFragmentModule_ContributeVZOnboardingFragment() {}

  @Subcomponent
  public interface VZOnboardingRegistrationFragmentSubcomponent extends AndroidInjector<VZOnboardingRegistrationFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VZOnboardingRegistrationFragment> {}
  }
}
