/*
 * Declares a Dagger subcomponent for injecting IDPSPlusFragment; a component installing this
 * module reaches it through the nested Factory, which takes an IDPSPlusFragment instance and
 * returns an AndroidInjector that fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IDPSPlusFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIDPSPlusFragment.IDPSPlusFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIDPSPlusFragment {
  private DWSFragmentModule_ContributeIDPSPlusFragment() {}

  @Subcomponent
  public interface IDPSPlusFragmentSubcomponent extends AndroidInjector<IDPSPlusFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IDPSPlusFragment> {}
  }
}
