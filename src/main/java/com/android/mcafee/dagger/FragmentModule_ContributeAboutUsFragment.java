/*
 * Declares the subcomponent that injects AboutUsFragment and attaches it, through this module, to
 * any component that includes the module. The fragment is passed in through Factory.create.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.settings.AboutUsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeAboutUsFragment {
  private FragmentModule_ContributeAboutUsFragment() {}

  @Subcomponent
  public interface AboutUsFragmentSubcomponent extends AndroidInjector<AboutUsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutUsFragment> {}
  }
}
