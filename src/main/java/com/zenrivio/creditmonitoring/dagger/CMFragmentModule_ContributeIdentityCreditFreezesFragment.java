/*
 * Adds to the Dagger graph a child subcomponent whose only job is field injection into an
 * AccountFreezesFragment.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.AccountFreezesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeIdentityCreditFreezesFragment.AccountFreezesFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeIdentityCreditFreezesFragment {
  /**
   * Private and abstract, so the module is never instantiated; it carries no bindings, only the
   * subcomponents entry.
   */
  private CMFragmentModule_ContributeIdentityCreditFreezesFragment() {}

  @Subcomponent
  public interface AccountFreezesFragmentSubcomponent extends AndroidInjector<AccountFreezesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountFreezesFragment> {}
  }
}
