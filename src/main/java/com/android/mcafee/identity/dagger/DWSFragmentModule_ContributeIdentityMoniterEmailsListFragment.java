/*
 * Declares a Dagger subcomponent for injecting IdentityMoniterEmailsListFragment; a component that
 * installs this module reaches it through the nested Factory, which takes an
 * IdentityMoniterEmailsListFragment instance and returns an AndroidInjector that fills that
 * instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityMoniterEmailsListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment.IdentityMoniterEmailsListFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment {
  private DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment() {}

  @Subcomponent
  public interface IdentityMoniterEmailsListFragmentSubcomponent extends AndroidInjector<IdentityMoniterEmailsListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityMoniterEmailsListFragment> {}
  }
}
