/*
 * Declares a Dagger subcomponent for injecting DWSBreachesScanProgressFragment; a component
 * installing this module reaches it through the nested Factory, which takes a
 * DWSBreachesScanProgressFragment instance and returns an AndroidInjector that fills that
 * instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSBreachesScanProgressFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeDWSBreachesScanProgressFragment {
  private DWSFragmentModule_ContributeDWSBreachesScanProgressFragment() {}

  @Subcomponent
  public interface DWSBreachesScanProgressFragmentSubcomponent extends AndroidInjector<DWSBreachesScanProgressFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DWSBreachesScanProgressFragment> {}
  }
}
