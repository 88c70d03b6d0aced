/*
 * Adds to the including Dagger component a subcomponent for injecting ErrorSupportFragment.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.error.ErrorSupportFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeErrorSupportFragment {
  private FragmentModule_ContributeErrorSupportFragment() {}

  /**
   * Subcomponents see their parent's bindings, so the fragment's dependencies come from the
   * component that includes this module.
   */
  @Subcomponent
  public interface ErrorSupportFragmentSubcomponent extends AndroidInjector<ErrorSupportFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ErrorSupportFragment> {}
  }
}
