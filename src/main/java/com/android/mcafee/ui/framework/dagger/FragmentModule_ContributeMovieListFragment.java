/*
 * Declares a Dagger module that registers a subcomponent for injecting a VZPreSplashFragment,
 * whose nested Factory builds one injector per fragment instance; the private constructor stops
 * the module from being instantiated.
 */
package com.android.mcafee.ui.framework.dagger;

import com.android.mcafee.ui.framework.VZPreSplashFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentModule_ContributeMovieListFragment.VZPreSplashFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMovieListFragment {
  private FragmentModule_ContributeMovieListFragment() {}

  @Subcomponent
  public interface VZPreSplashFragmentSubcomponent
      extends AndroidInjector<VZPreSplashFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VZPreSplashFragment> {}
  }
}
