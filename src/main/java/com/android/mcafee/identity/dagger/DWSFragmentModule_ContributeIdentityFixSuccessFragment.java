/*
 * Declares a Dagger subcomponent for injecting IdentityFixSuccessFragment; a component installing
 * this module reaches it through the nested Factory, which takes an IdentityFixSuccessFragment
 * instance and returns an AndroidInjector that fills that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityFixSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityFixSuccessFragment.IdentityFixSuccessFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityFixSuccessFragment {
  private DWSFragmentModule_ContributeIdentityFixSuccessFragment() {}

  @Subcomponent
  public interface IdentityFixSuccessFragmentSubcomponent extends AndroidInjector<IdentityFixSuccessFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityFixSuccessFragment> {}
  }
}
