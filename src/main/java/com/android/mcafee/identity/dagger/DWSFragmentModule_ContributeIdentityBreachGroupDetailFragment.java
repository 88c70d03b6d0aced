/*
 * Declares a Dagger subcomponent for injecting IdentityBreachGroupDetailFragment; a component that
 * installs this module reaches it through the nested Factory, which takes an
 * IdentityBreachGroupDetailFragment instance and returns an AndroidInjector that fills that
 * instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityBreachGroupDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment.IdentityBreachGroupDetailFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment {
  private DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment() {}

  @Subcomponent
  public interface IdentityBreachGroupDetailFragmentSubcomponent extends AndroidInjector<IdentityBreachGroupDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityBreachGroupDetailFragment> {}
  }
}
