/*
 * Declares a Dagger subcomponent for injecting IdentityBreachFragment; a component installing this
 * module reaches it through the nested Factory, which takes an IdentityBreachFragment instance and
 * returns an AndroidInjector that fills that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityBreachFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityBreachFragment.IdentityBreachFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityBreachFragment {
  private DWSFragmentModule_ContributeIdentityBreachFragment() {}

  @Subcomponent
  public interface IdentityBreachFragmentSubcomponent extends AndroidInjector<IdentityBreachFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityBreachFragment> {}
  }
}
