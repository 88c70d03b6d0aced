/*
 * Registers a subcomponent that injects DashboardFragment. Its nested Factory builds an
 * AndroidInjector for each fragment instance handed to it, and that injector populates the
 * fragment's injected members.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.DashboardFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeDashboardFragment {
  private FragmentModule_ContributeDashboardFragment() {}

  @Subcomponent
  public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DashboardFragment> {}
  }
}
