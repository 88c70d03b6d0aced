/*
 * Declares a Dagger subcomponent for injecting ChangePasswordHelpFragment; a component installing
 * this module reaches it through the nested Factory, which takes a ChangePasswordHelpFragment
 * instance and returns an AndroidInjector that fills that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.ChangePasswordHelpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeChangePasswordHelpFragment.ChangePasswordHelpFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeChangePasswordHelpFragment {
  private DWSFragmentModule_ContributeChangePasswordHelpFragment() {}

  @Subcomponent
  public interface ChangePasswordHelpFragmentSubcomponent extends AndroidInjector<ChangePasswordHelpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangePasswordHelpFragment> {}
  }
}
