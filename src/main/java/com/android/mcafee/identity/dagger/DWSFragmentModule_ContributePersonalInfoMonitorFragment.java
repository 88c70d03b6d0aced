/*
 * Makes DWSMainFragment injectable: the module lists one subcomponent, an AndroidInjector for that
 * fragment, which any component that includes the module can instantiate.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSMainFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributePersonalInfoMonitorFragment.DWSMainFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributePersonalInfoMonitorFragment {
  /**
   * Private so the abstract module is never instantiated; Dagger reads only its annotation.
   */
  private DWSFragmentModule_ContributePersonalInfoMonitorFragment() {}

  @Subcomponent
  public interface DWSMainFragmentSubcomponent extends AndroidInjector<DWSMainFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DWSMainFragment> {}
  }
}
