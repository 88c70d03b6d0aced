/*
 * Provides the including component with a child subcomponent that injects NoInternetFragment from
 * the parent's bindings.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.nointernet.fragment.NoInternetFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeNoInternetFragment {
  private FragmentModule_ContributeNoInternetFragment() {}

  @Subcomponent
  public interface NoInternetFragmentSubcomponent extends AndroidInjector<NoInternetFragment> {
    /**
     * Dagger implements this factory; create takes the NoInternetFragment to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NoInternetFragment> {}
  }
}
