/*
 * Declares a Dagger subcomponent for injecting DWSBreachCountScanProgressFragment, whose name
 * differs from the module's; a component installing this module reaches it through the nested
 * Factory, which takes such an instance and returns an AndroidInjector that fills its injected
 * members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSBreachCountScanProgressFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeDWSBreachCountProgressFragment {
  private DWSFragmentModule_ContributeDWSBreachCountProgressFragment() {}

  @Subcomponent
  public interface DWSBreachCountScanProgressFragmentSubcomponent extends AndroidInjector<DWSBreachCountScanProgressFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DWSBreachCountScanProgressFragment> {}
  }
}
