/*
 * Registers with Dagger a subcomponent able to inject AddressedBreachesFragment. The module
 * carries no provider methods, only this subcomponent declaration.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeAddressedBreachesFragment {
  private FragmentModule_ContributeAddressedBreachesFragment() {}

  @Subcomponent
  public interface AddressedBreachesFragmentSubcomponent extends AndroidInjector<AddressedBreachesFragment> {
    /**
     * Dagger implements this factory; its create takes the fragment instance, which the
     * subcomponent then injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddressedBreachesFragment> {}
  }
}
