/*
 * Declares a Dagger subcomponent for injecting DWSMoreHelpFragment; a component installing this
 * module reaches it through the nested Factory, which takes a DWSMoreHelpFragment instance and
 * returns an AndroidInjector that fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSMoreHelpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeDWSMoreHelpFragment.DWSMoreHelpFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeDWSMoreHelpFragment {
  private DWSFragmentModule_ContributeDWSMoreHelpFragment() {}

  @Subcomponent
  public interface DWSMoreHelpFragmentSubcomponent extends AndroidInjector<DWSMoreHelpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DWSMoreHelpFragment> {}
  }
}
