/*
 * Registers the child Dagger subcomponent that injects the @Inject members of a
 * VerificationFailureFragment.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.VerificationFailureFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeVerificationFailureFragment.VerificationFailureFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeVerificationFailureFragment {
  private CMFragmentModule_ContributeVerificationFailureFragment() {}

  /**
   * Lists no modules, so it resolves the fragment's dependencies only from the parent graph; a
   * missing binding there is a compile-time error.
   */
  @Subcomponent
  public interface VerificationFailureFragmentSubcomponent extends AndroidInjector<VerificationFailureFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerificationFailureFragment> {}
  }
}
