/*
 * Declares a Dagger module contributing a subcomponent for VZWEulaFragment. The nested factory
 * lets dagger.android create the AndroidInjector for each such fragment from the parent
 * component's bindings.
 */
package com.zenrivio.vzwmms.dagger;

import com.zenrivio.vzwmms.ui.VZWEulaFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = VZFragmentModule_ContributeVZWEulaFragment.VZWEulaFragmentSubcomponent.class
)
public abstract class VZFragmentModule_ContributeVZWEulaFragment {
  private VZFragmentModule_ContributeVZWEulaFragment() {}

  @Subcomponent
  public interface VZWEulaFragmentSubcomponent extends AndroidInjector<VZWEulaFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VZWEulaFragment> {}
  }
}
