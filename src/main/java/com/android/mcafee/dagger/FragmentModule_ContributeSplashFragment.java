/*
 * Registers a subcomponent that injects VZPreSplashFragment. The graph calls the nested Factory
 * with a fragment instance to get an AndroidInjector, which then fills that fragment's injected
 * members.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.framework.VZPreSplashFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSplashFragment {
  private FragmentModule_ContributeSplashFragment() {}

  @Subcomponent
  public interface VZPreSplashFragmentSubcomponent extends AndroidInjector<VZPreSplashFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VZPreSplashFragment> {}
  }
}
