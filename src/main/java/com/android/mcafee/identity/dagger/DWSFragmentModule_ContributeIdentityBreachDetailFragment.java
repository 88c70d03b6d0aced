/*
 * Declares a Dagger subcomponent for injecting IdentityBreachDetailFragment; a component
 * installing this module reaches it through the nested Factory, which takes an
 * IdentityBreachDetailFragment instance and returns an AndroidInjector that fills that instance's
 * injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityBreachDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityBreachDetailFragment.IdentityBreachDetailFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityBreachDetailFragment {
  private DWSFragmentModule_ContributeIdentityBreachDetailFragment() {}

  @Subcomponent
  public interface IdentityBreachDetailFragmentSubcomponent extends AndroidInjector<IdentityBreachDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityBreachDetailFragment> {}
  }
}
