/*
 * Declares a Dagger subcomponent that injects AppListFragment through a dagger.android
 * AndroidInjector. Any component that installs this module gets it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.fragment.AppListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeAppListFragment.AppListFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeAppListFragment {
  private VpnUiFragmentModule_ContributeAppListFragment() {}

  @Subcomponent
  public interface AppListFragmentSubcomponent extends AndroidInjector<AppListFragment> {
    /**
     * Dagger creates the subcomponent through this factory, from the AppListFragment it will
     * inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppListFragment> {}
  }
}
