/*
 * Declares a Dagger module adding a subcomponent for VZPostEulaServicesFragment. Its factory
 * produces the AndroidInjector that dagger.android applies to that fragment, and the subcomponent
 * draws every binding from its parent because it declares no modules.
 */
package com.zenrivio.vzwmms.dagger;

import com.zenrivio.vzwmms.ui.VZPostEulaServicesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = VZFragmentModule_ContributeVZPostEulaServicesFragment.VZPostEulaServicesFragmentSubcomponent.class
)
public abstract class VZFragmentModule_ContributeVZPostEulaServicesFragment {
  private VZFragmentModule_ContributeVZPostEulaServicesFragment() {}

  @Subcomponent
  public interface VZPostEulaServicesFragmentSubcomponent extends AndroidInjector<VZPostEulaServicesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VZPostEulaServicesFragment> {}
  }
}
