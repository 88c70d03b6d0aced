/*
 * Declares the Dagger child injector for VerifyIspErrorFragment, built on the bindings of the
 * component that lists this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.phonenumberverification.VerifyIspErrorFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeVerifyIspErrorFragment.VerifyIspErrorFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeVerifyIspErrorFragment {
  private ActivationFragmentModule_ContributeVerifyIspErrorFragment() {}

  @Subcomponent
  public interface VerifyIspErrorFragmentSubcomponent extends AndroidInjector<VerifyIspErrorFragment> {
    /**
     * Dagger generates this; create binds the fragment and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyIspErrorFragment> {}
  }
}
