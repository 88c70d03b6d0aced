/*
 * Registers a child subcomponent for injecting SupportFragment with any Dagger component that
 * includes this module.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.settings.support.SupportFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSupportFragment {
  private FragmentModule_ContributeSupportFragment() {}

  @Subcomponent
  public interface SupportFragmentSubcomponent extends AndroidInjector<SupportFragment> {
    /**
     * create takes the SupportFragment and returns the injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SupportFragment> {}
  }
}
