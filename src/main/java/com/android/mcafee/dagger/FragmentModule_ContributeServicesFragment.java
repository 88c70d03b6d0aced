/*
 * Registers a subcomponent that injects ServicesFragment. The nested Factory creates an
 * AndroidInjector bound to a specific fragment instance, and that injector supplies the fragment's
 * injected members.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.services.ServicesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeServicesFragment {
  private FragmentModule_ContributeServicesFragment() {}

  @Subcomponent
  public interface ServicesFragmentSubcomponent extends AndroidInjector<ServicesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServicesFragment> {}
  }
}
