/*
 * Declares the child Dagger subcomponent used to fill the @Inject members of a
 * VerificationSuccessFragment.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.VerificationSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeVerificationSuccessFragment.VerificationSuccessFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeVerificationSuccessFragment {
  /**
   * Abstract and privately constructed, so never instantiated; the class carries no bindings of
   * its own.
   */
  private CMFragmentModule_ContributeVerificationSuccessFragment() {}

  @Subcomponent
  public interface VerificationSuccessFragmentSubcomponent extends AndroidInjector<VerificationSuccessFragment> {
    /**
     * create(fragment) yields a subcomponent for that fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerificationSuccessFragment> {}
  }
}
